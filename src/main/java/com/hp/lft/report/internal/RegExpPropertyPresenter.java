package com.hp.lft.report.internal;

import com.hp.lft.sdk.RegExpProperty;

/**
 * Shows the pattern between slashes, so it reads as a regular expression.
 */
public class RegExpPropertyPresenter implements ObjectValuePresenter {
	@Override
	public String present(Object obj) {
		return String.format("/%s/", ((RegExpProperty) obj).getValue());
	}
}
