package com.hp.lft.report.internal;

import java.util.Collection;
import java.util.Map;

/**
 * A report node for an operation on a test object, or for the context of one.
 */
public interface RunUnitOperationNode extends RunUnitNodeBase {
	String getObjectType();
	void setObjectType(String objectType);

	void setTechnology(String technology);

	String getOperation();
	void setOperation(String operation);

	String getNativeType();
	void setNativeType(String nativeType);

	Map<String, String> getProperties();
	void setProperties(Map<String, String> properties);

	Collection<TestObjectData> getObjectPathList();
	void setObjectPathList(Collection<TestObjectData> objectPathList);

	Map<String, Object> getAppModelData();
	void setAppModelData(Map<String, Object> appModelData);
}
