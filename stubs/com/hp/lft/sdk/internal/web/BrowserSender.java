// Stand-in for the test-automation SDK (not to be had here): the sender of browser launch and attach events.
package com.hp.lft.sdk.internal.web;

public class BrowserSender {
}
