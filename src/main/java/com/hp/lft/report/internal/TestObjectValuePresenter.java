package com.hp.lft.report.internal;

import com.hp.lft.sdk.TestObject;
import com.hp.lft.sdk.internal.TestObjectBase;

/**
 * The test object's display name, else its type in brackets, for example "[Button]".
 */
public class TestObjectValuePresenter implements ObjectValuePresenter {
	@Override
	public String present(Object obj) {
		String displayName = ((TestObject) obj).getDisplayName();
		if (!ReportUtils.isNullOrEmpty(displayName)) {
			return displayName;
		}
		return "[" + ((TestObjectBase) obj).getLeanFtTypeName() + "]";
	}
}
