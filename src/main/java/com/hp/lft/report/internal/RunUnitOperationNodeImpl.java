/*
 * Holds what an operation node records about its test object and operation, as get/set pairs. The
 * public constructor makes a Step, while the protected one lets RunUnitContextNodeImpl reuse these
 * fields for a Context node that also has children.
 */
package com.hp.lft.report.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * A step: one operation on a test object.
 */
public class RunUnitOperationNodeImpl extends RunUnitNodeBaseImpl implements RunUnitOperationNode {
	private String objectType;
	private String technology;
	private String operation;
	private String nativeType;
	private Map<String, String> properties;
	/**
	 * Starts as an empty list, while properties and appModelData stay null until set.
	 */
	private Collection<TestObjectData> objectPathList = new ArrayList<TestObjectData>();
	private Map<String, Object> appModelData;

	public RunUnitOperationNodeImpl() {
		this(RunUnitNodeType.Step);
	}

	/**
	 * Lets a subclass pick another node type; RunUnitContextNodeImpl passes Context.
	 */
	protected RunUnitOperationNodeImpl(RunUnitNodeType nodeType) {
		super(nodeType);
	}

	@Override
	public String getObjectType() {
		return objectType;
	}

	@Override
	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	@Override
	public void setTechnology(String technology) {
		this.technology = technology;
	}

	@Override
	public String getOperation() {
		return operation;
	}

	@Override
	public void setOperation(String operation) {
		this.operation = operation;
	}

	@Override
	public String getNativeType() {
		return nativeType;
	}

	@Override
	public void setNativeType(String nativeType) {
		this.nativeType = nativeType;
	}

	@Override
	public Map<String, String> getProperties() {
		return properties;
	}

	@Override
	public void setProperties(Map<String, String> properties) {
		this.properties = properties;
	}

	@Override
	public Collection<TestObjectData> getObjectPathList() {
		return objectPathList;
	}

	@Override
	public void setObjectPathList(Collection<TestObjectData> objectPathList) {
		this.objectPathList = objectPathList;
	}

	@Override
	public Map<String, Object> getAppModelData() {
		return appModelData;
	}

	@Override
	public void setAppModelData(Map<String, Object> appModelData) {
		this.appModelData = appModelData;
	}
}
