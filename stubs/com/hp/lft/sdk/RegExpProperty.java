// Stand-in for the test-automation SDK (not to be had here): a description property given as a regular expression.
package com.hp.lft.sdk;

public class RegExpProperty extends StringProperty {
	public RegExpProperty(String pattern) {
		super(pattern);
	}
}
