// Stand-in for the test-automation SDK (not to be had here): a web object described by an XPath.
package com.hp.lft.sdk.web;

import com.hp.lft.sdk.Description;

public class XPathDescription implements Description {
	private final String xpath;

	public XPathDescription(String xpath) {
		this.xpath = xpath;
	}

	@Override
	public String toString() {
		return xpath;
	}
}
