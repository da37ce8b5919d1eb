// Stand-in for the test-automation SDK (not to be had here): a web object described by a CSS selector.
package com.hp.lft.sdk.web;

import com.hp.lft.sdk.Description;

public class CSSDescription implements Description {
	private final String selector;

	public CSSDescription(String selector) {
		this.selector = selector;
	}

	@Override
	public String toString() {
		return selector;
	}
}
