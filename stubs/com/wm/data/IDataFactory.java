// Stands in for the host server's IDataFactory.
package com.wm.data;

public class IDataFactory {

	public static IData create() {
		return new IData();
	}
}
