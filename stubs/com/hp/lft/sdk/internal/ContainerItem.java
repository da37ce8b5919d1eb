// Stand-in for the test-automation SDK (not to be had here): an item of a container object, such as a list, by its text.
package com.hp.lft.sdk.internal;

public class ContainerItem {
	private final String text;

	public ContainerItem(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
