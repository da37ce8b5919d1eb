// Stand-in for the test-automation SDK (not to be had here): the sender of mobile device lock events.
package com.hp.lft.sdk.internal.mobile;

public class MobileCenterLab {
}
