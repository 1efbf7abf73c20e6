/*
 * Shared string constants: pieces of the node file path, keys read from node data and service
 * results, and the adapter types whose connections are listed.
 */
package com.wm.pkg.art.externalization;

import java.io.File;

public class DynamicVariablesConstants {
	
	/**
	 * DynamicVariablesUtils.constructFilePath joins this with NODE_NDF_FILE as packageDir + "/ns/"
	 * + folder path + "/node.ndf", using the platform separator.
	 */
	public static final String NS_DIRECTORY = File.separator + "ns" + File.separator;
	public static final String NODE_NDF_FILE = File.separator + "node.ndf";
	public static final String DOT = ".";
	public static final String EQUALS = "=";
	public static final String DEFAULT_ENCODING = "UTF-8";

	/**
	 * Key of the node field that holds the Base64 binary encoding of the properties record
	 * containing connectionProperties.
	 */
	public static final String IRTNODE_PROPERTY = "IRTNODE_PROPERTY";
	public static final String CONNECTION_PROPERTIES = "connectionProperties";
	public static final String ARTCONNECTION_NAMESPACE = "artConnection";
	public static final  String NODE_NSNAME ="node_nsName";
	public static final  String NODE_PKG ="node_pkg";
	
	public static final String JDBC_ADAPTER ="JDBCAdapter";
	public static final String MQ_ADAPTER ="wmMQAdapter";
	public static final String SAP_ADAPTER ="WmSAP";
	
	public static final String ADAPTER_TYPE_NAME="adapterTypeName";
	public static final String LISTADAPTERCONNECTIONS_SERVICE ="pub.art.connection:listAdapterConnections";
	public static final String CONNECTION_DATA_LIST ="connectionDataList";
	public static final String CONNECTION_ALIAS ="connectionAlias";
	public static final String PACKAGE_NAME ="packageName";
	
	/**
	 * getTemplateProperties queries listAdapterConnections once per entry, in this order.
	 */
	public static final String[] adapterTypes = new String[] {JDBC_ADAPTER,MQ_ADAPTER,SAP_ADAPTER};
	
}
