// Stand-in for the test-automation SDK (not to be had here): the event of an operation that threw.
package com.hp.lft.sdk.internal;

import com.hp.lft.sdk.TestObject;

public class TestObjectOperationErrorEventArgs extends TestObjectOperationEventArgs {
	private final Exception exception;

	public TestObjectOperationErrorEventArgs(String methodName, Object[] arguments, TestObject testObject, Exception exception) {
		super(methodName, arguments, testObject, null);
		this.exception = exception;
	}

	public Exception getException() {
		return exception;
	}
}
