package com.hp.lft.report.internal;

import com.hp.lft.sdk.internal.ContainerItem;

/**
 * A container item shows as its text. In a collection the items' kind names the row, in its first
 * cell, and each item adds a value cell.
 */
public class ContainerItemValuePresenter implements CollectionObjectValuePresenter {
	@Override
	public String present(Object obj) {
		return ((ContainerItem) obj).getText();
	}

	@Override
	public String presentArgumentName(Object obj) {
		return "<td class='ex-name'>" + obj.getClass().getSimpleName() + "</td>";
	}

	@Override
	public String presentArgumentValue(Object obj) {
		return "<td class='ex-value'>" + present(obj) + "</td>";
	}
}
