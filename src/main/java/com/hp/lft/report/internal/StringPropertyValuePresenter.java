/*
 * Presents a string description property as its plain value, unquoted and unchanged.
 */
package com.hp.lft.report.internal;

import com.hp.lft.sdk.StringProperty;

public class StringPropertyValuePresenter implements ObjectValuePresenter {
	@Override
	public String present(Object obj) {
		return ((StringProperty) obj).getValue();
	}
}
