/*
 * Shows a Class value by its fully qualified name, e.g. java.lang.String.
 */
package com.hp.lft.report.internal;

public class ClassValuePresenter implements ObjectValuePresenter {
	@Override
	public String present(Object obj) {
		return ((Class<?>) obj).getName();
	}
}
