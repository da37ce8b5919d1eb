// Stand-in for the test-automation SDK (not to be had here): a test object as the SDK's runtime hands it over,
// with its technology and type names.
package com.hp.lft.sdk.internal;

import com.hp.lft.sdk.Description;
import com.hp.lft.sdk.TestObject;

public class TestObjectBase implements TestObject {
	private final String technologyName;
	private final String leanFtTypeName;
	private final String displayName;
	private final Description description;
	private final TestObject parent;

	public TestObjectBase(String technologyName, String leanFtTypeName, String displayName, Description description, TestObject parent) {
		this.technologyName = technologyName;
		this.leanFtTypeName = leanFtTypeName;
		this.displayName = displayName;
		this.description = description;
		this.parent = parent;
	}

	public String getTechnologyName() {
		return technologyName;
	}

	public String getLeanFtTypeName() {
		return leanFtTypeName;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public Description getDescription() {
		return description;
	}

	@Override
	public TestObject getParent() {
		return parent;
	}
}
