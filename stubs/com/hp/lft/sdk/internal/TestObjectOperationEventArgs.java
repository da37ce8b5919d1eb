// Stand-in for the test-automation SDK (not to be had here): the data of an operation event, the operated
// method, its arguments, the test object and the additional information the runtime sends.
package com.hp.lft.sdk.internal;

import com.hp.lft.sdk.TestObject;

public class TestObjectOperationEventArgs {
	public static class MethodInfo {
		private final String name;

		MethodInfo(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	private final MethodInfo methodInfo;
	private final Object[] arguments;
	private final TestObject testObject;
	private final Object additionalInfo;

	public TestObjectOperationEventArgs(String methodName, Object[] arguments, TestObject testObject, Object additionalInfo) {
		this.methodInfo = new MethodInfo(methodName);
		this.arguments = arguments;
		this.testObject = testObject;
		this.additionalInfo = additionalInfo;
	}

	public MethodInfo getMethodInfo() {
		return methodInfo;
	}

	public Object[] getArguments() {
		return arguments;
	}

	public TestObject getTestObject() {
		return testObject;
	}

	public Object getAdditionalInfo() {
		return additionalInfo;
	}
}
