// Stand-in for the test-automation SDK (not to be had here): the browsers a test can launch.
package com.hp.lft.sdk.web;

public enum BrowserType {
	CHROME("Chrome"),
	FIREFOX("Firefox");

	private final String browserTypeString;

	BrowserType(String browserTypeString) {
		this.browserTypeString = browserTypeString;
	}

	public String getBrowserTypeString() {
		return browserTypeString;
	}
}
