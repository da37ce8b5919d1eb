package com.hp.lft.report.internal;

import java.util.Objects;

/**
 * One object of a test object's path: its "technology.type" key and its display name. Two are
 * equal when both match.
 */
public class TestObjectData {
	private final String type;
	private String name;

	public TestObjectData(String type, String name) {
		this.type = type;
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object obj) {
		TestObjectData other = ReportUtils.as(TestObjectData.class, obj);
		return other != null && Objects.equals(type, other.type) && Objects.equals(name, other.name);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, name);
	}
}
