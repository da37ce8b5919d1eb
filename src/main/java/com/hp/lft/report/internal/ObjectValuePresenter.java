package com.hp.lft.report.internal;

/**
 * Presents a value as report text.
 */
public interface ObjectValuePresenter {
	String present(Object obj);
}
