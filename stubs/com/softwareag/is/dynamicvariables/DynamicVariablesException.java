// Stands in for the host server's DynamicVariablesException.
package com.softwareag.is.dynamicvariables;

public class DynamicVariablesException extends Exception {

	private static final long serialVersionUID = 1L;

	public DynamicVariablesException(String message) {
		super(message);
	}

	public DynamicVariablesException(Throwable cause) {
		super(cause);
	}
}
