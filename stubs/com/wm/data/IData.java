// Stands in for the host server's IData: an ordered document of keys and values.
package com.wm.data;

import java.util.LinkedHashMap;

public class IData extends LinkedHashMap<String, Object> {

	/**
	 * Fixed, so node properties already written keep reading.
	 */
	private static final long serialVersionUID = 1L;

	public IDataCursor getCursor() {
		return new IDataCursor(this);
	}
}
