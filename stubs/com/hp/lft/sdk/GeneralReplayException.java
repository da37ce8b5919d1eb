// Stand-in for the test-automation SDK (not to be had here): the exception of an operation that failed to replay.
package com.hp.lft.sdk;

public class GeneralReplayException extends GeneralLeanFtException {
	public GeneralReplayException(String message) {
		super(message);
	}
}
