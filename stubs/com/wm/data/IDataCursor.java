// Stands in for the host server's IDataCursor; a new cursor stands before the first entry.
package com.wm.data;

import java.util.ArrayList;
import java.util.List;

public class IDataCursor {

	final IData data;
	private int position = -1;

	IDataCursor(IData data) {
		this.data = data;
	}

	public boolean first(String key) {
		return (position = keys().indexOf(key)) >= 0;
	}

	public boolean next() {
		return ++position < data.size();
	}

	public String getKey() {
		return keys().get(position);
	}

	public Object getValue() {
		return data.get(getKey());
	}

	private List<String> keys() {
		return new ArrayList<>(data.keySet());
	}
}
