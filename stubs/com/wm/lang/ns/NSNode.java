// Stands in for the host server's NSNode: a node with the data of its node file.
package com.wm.lang.ns;

import com.wm.data.IData;

public class NSNode {

	private final IData data;

	public NSNode(IData data) {
		this.data = data;
	}

	public IData getAsData() {
		return data;
	}
}
