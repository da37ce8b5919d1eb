/*
 * Formats a Date to millisecond precision, with a new SimpleDateFormat on each call.
 */
package com.hp.lft.report.internal;

import java.text.SimpleDateFormat;

public class DateValuePresenter implements ObjectValuePresenter {
	@Override
	public String present(Object obj) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(obj);
	}
}
