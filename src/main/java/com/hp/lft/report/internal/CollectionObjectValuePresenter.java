package com.hp.lft.report.internal;

/**
 * Presents an element of a collection as table cells: a name cell (ex-name) and a value cell
 * (ex-value).
 */
public interface CollectionObjectValuePresenter extends ObjectValuePresenter {
	String presentArgumentName(Object obj);

	String presentArgumentValue(Object obj);
}
