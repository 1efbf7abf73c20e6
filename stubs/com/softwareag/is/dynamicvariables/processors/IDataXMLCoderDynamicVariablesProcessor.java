// Stands in for the host server's IDataXMLCoderDynamicVariablesProcessor.
package com.softwareag.is.dynamicvariables.processors;

import com.softwareag.is.dynamicvariables.DynamicVariablesException;

import java.io.File;
import java.util.Properties;

/**
 * The host hands process() only the properties named <getType()>.*, with that prefix removed.
 */
public abstract class IDataXMLCoderDynamicVariablesProcessor {

	public abstract String getType();

	public abstract void process(Properties properties) throws DynamicVariablesException;

	protected void checkIfFileExists(File file) throws DynamicVariablesException {
		if (!file.exists()) {
			throw new DynamicVariablesException("File not found: " + file);
		}
	}
}
