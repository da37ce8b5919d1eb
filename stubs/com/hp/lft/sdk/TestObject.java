// Stand-in for the test-automation SDK (not to be had here): an object of the application under test.
package com.hp.lft.sdk;

public interface TestObject {
	Description getDescription() throws GeneralLeanFtException;

	TestObject getParent();

	String getDisplayName();
}
