// Stands in for the host server's IDataUtil.
package com.wm.data;

public class IDataUtil {

	public static Object get(IDataCursor cursor, String key) {
		return cursor.data.get(key);
	}

	public static String getString(IDataCursor cursor, String key) {
		Object value = get(cursor, key);
		return value instanceof String ? (String) value : null;
	}

	public static IData[] getIDataArray(IDataCursor cursor, String key) {
		return (IData[]) get(cursor, key);
	}

	/**
	 * Replaces the value of an existing key in place, else adds the key at the end.
	 */
	public static void put(IDataCursor cursor, String key, Object value) {
		cursor.data.put(key, value);
	}
}
