package com.hp.lft.report.internal;

import java.util.Map;

/**
 * Reads an object's properties as presented strings, by property name.
 */
public interface ObjectPropertiesReader {
	Map<String, String> getPropertiesMap(Object obj);
}
