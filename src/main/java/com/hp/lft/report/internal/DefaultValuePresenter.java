/*
 * Shows any value through String.valueOf, so null becomes the text "null".
 */
package com.hp.lft.report.internal;

public class DefaultValuePresenter implements ObjectValuePresenter {
	@Override
	public String present(Object obj) {
		return String.valueOf(obj);
	}
}
