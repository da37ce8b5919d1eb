// Stand-in for the test-automation SDK (not to be had here): a description property given as a string.
package com.hp.lft.sdk;

public class StringProperty {
	private final String value;

	public StringProperty(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
