// Stand-in for the test-automation SDK (not to be had here): an operation event on an application-model object.
package com.hp.lft.sdk.internal;

import com.hp.lft.sdk.TestObject;

public class AppModelTestObjectOperationEventArgs extends TestObjectOperationEventArgs {
	private final Object appModelInfo;

	public AppModelTestObjectOperationEventArgs(String methodName, Object[] arguments, TestObject testObject, Object additionalInfo, Object appModelInfo) {
		super(methodName, arguments, testObject, additionalInfo);
		this.appModelInfo = appModelInfo;
	}

	public Object getAppModelInfo() {
		return appModelInfo;
	}
}
