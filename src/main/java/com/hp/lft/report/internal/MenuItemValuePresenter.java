/*
 * Shows a menu item by its getPath value; other types fail the cast.
 */
package com.hp.lft.report.internal;

import com.hp.lft.sdk.MenuItemBase;

public class MenuItemValuePresenter implements ObjectValuePresenter {
	@Override
	public String present(Object obj) {
		return ((MenuItemBase) obj).getPath();
	}
}
