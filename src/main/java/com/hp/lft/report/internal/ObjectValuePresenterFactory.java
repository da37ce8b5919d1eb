/*
 * Chooses the presenter that turns a given value into report text.
 */
package com.hp.lft.report.internal;

public interface ObjectValuePresenterFactory {
	ObjectValuePresenter getPresenter(Object obj);
}
