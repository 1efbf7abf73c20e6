// Stands in for the host server's DynamicVariablesHelper.
package com.softwareag.is.dynamicvariables;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class DynamicVariablesHelper {

	/**
	 * Groups by the first dot-separated token; the rest of the name is the key in the group:
	 * "P.a.b.user" gives group "P", key "a.b.user". A name without a dot has no key and is left out.
	 */
	public static Map<String, Properties> groupProperties(Properties properties) {
		Map<String, Properties> groups = new HashMap<>();
		for (String name : properties.stringPropertyNames()) {
			int dot = name.indexOf('.');
			if (dot >= 0) {
				groups.computeIfAbsent(name.substring(0, dot), group -> new Properties())
						.setProperty(name.substring(dot + 1), properties.getProperty(name));
			}
		}
		return groups;
	}
}
