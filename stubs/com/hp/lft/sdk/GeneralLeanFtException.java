// Stand-in for the test-automation SDK (not to be had here): the SDK's general checked exception.
package com.hp.lft.sdk;

public class GeneralLeanFtException extends Exception {
	public GeneralLeanFtException(String message) {
		super(message);
	}
}
