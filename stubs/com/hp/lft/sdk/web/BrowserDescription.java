// Stand-in for the test-automation SDK (not to be had here): the description of a browser to attach to.
package com.hp.lft.sdk.web;

import com.hp.lft.sdk.Description;

public class BrowserDescription implements Description {
	private final BrowserType type;

	public BrowserDescription(BrowserType type) {
		this.type = type;
	}

	public BrowserType getType() {
		return type;
	}
}
