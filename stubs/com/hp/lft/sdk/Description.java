// Stand-in for the test-automation SDK (not to be had here): a test object's description; its properties are its getters.
package com.hp.lft.sdk;

public interface Description {
}
