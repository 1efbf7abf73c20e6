// Stands in for the host server's Values: here only a holder of one IData.
package com.wm.util;

import com.wm.data.IData;

public class Values {

	private final IData data;

	private Values(IData data) {
		this.data = data;
	}

	public static Values use(IData data) {
		return new Values(data);
	}

	public IData getIData() {
		return data;
	}
}
