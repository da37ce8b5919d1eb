// Stand-in for the test-automation SDK (not to be had here): the description of a mobile device to lock.
package com.hp.lft.sdk.mobile;

public class DeviceDescription {
	private final String name;

	public DeviceDescription(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
