/*
 * Holds the pending updates for one connection node: the connection path, its package, the
 * node.ndf file and path, and a map of setting names to new values.
 * ConnectionDynamicVariablesProcessor fills this object and later writes it into that file.
 */
package com.wm.pkg.art.externalization;

import java.io.File;
import java.util.HashMap;

public class ConnectionDynamicVariable {

	private String connection;
	private String pckage;
	private File file;
	private String path;
	/**
	 * Keyed by the last dotted token of each property key, so "folder.conn.user" is stored under
	 * "user"; a later duplicate key replaces the earlier value.
	 */
	private HashMap<String, String> configMap;
	
	public ConnectionDynamicVariable() {
		this.configMap = new HashMap<>();
	}

	public ConnectionDynamicVariable(String connection, String pckage) {
		this();

		if (null != connection) {
			this.connection = connection;
		}

		if (null != pckage) {
			this.pckage = pckage;
		}
	}

	public String getConnection() {
		return connection;
	}

	public void setConnection(String connection) {
		this.connection = connection;
	}

	public String getPackage() {
		return pckage;
	}

	public void setPackage(String pckage) {
		this.pckage = pckage;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public HashMap<String, String> getConfigMap() {
		return configMap;
	}

	public void setConfigMap(HashMap<String, String> configMap) {
		this.configMap = configMap;
	}

}
