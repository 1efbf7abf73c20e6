/*
 * Applies externalized property values to adapter connection nodes on disk, and lists the current
 * values as a template. process() works in two passes. First it groups the incoming properties and
 * merges every setting of the same node into one ConnectionDynamicVariable in a static map. Then
 * it reads each existing node.ndf with an XMLCoder, overwrites matching entries inside the
 * Base64-encoded connection properties, and writes the file back. getTemplateProperties() goes the
 * other way: it asks the server for each adapter type's connections and turns their string
 * settings into keys of the same dotted shape.
 */
package com.wm.pkg.art.externalization;

import com.softwareag.is.dynamicvariables.DynamicVariablesException;
import com.softwareag.is.dynamicvariables.DynamicVariablesHelper;
import com.softwareag.is.dynamicvariables.processors.IDataXMLCoderDynamicVariablesProcessor;
import com.wm.app.b2b.server.Service;
import com.wm.app.b2b.server.ns.Namespace;
import com.wm.data.IData;
import com.wm.data.IDataCursor;
import com.wm.data.IDataFactory;
import com.wm.data.IDataUtil;
import com.wm.lang.ns.NSName;
import com.wm.lang.ns.NSNode;
import com.wm.util.Values;
import com.wm.util.coder.XMLCoder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class ConnectionDynamicVariablesProcessor extends IDataXMLCoderDynamicVariablesProcessor {

	/**
	 * Static, so entries survive across calls and instances; each process() call merges into what
	 * earlier calls left and rewrites every file still recorded here. Keyed by node path, e.g.
	 * "Pkg.folder.conn".
	 */
	private static HashMap<String, ConnectionDynamicVariable> dynamicVarMap = new HashMap<>();
	private XMLCoder coder;

	public ConnectionDynamicVariablesProcessor() {
		this.coder = new XMLCoder();
	}

	@Override
	public String getType() {
		return DynamicVariablesConstants.ARTCONNECTION_NAMESPACE;
	}

	/**
	 * The pkg argument is the property group name and con is the key within it. The node file
	 * comes from all but the last token of con, and that last token becomes the first config
	 * entry. Any failure is rethrown as DynamicVariablesException.
	 */
	private ConnectionDynamicVariable createConnectionDynamicVariable(String pkg, String con, String value)
			throws DynamicVariablesException {
		try {
			ConnectionDynamicVariable info = new ConnectionDynamicVariable(DynamicVariablesUtils.omitLastToken(con),
					pkg);
			String filePath = DynamicVariablesUtils.constructFilePath(pkg, con);
			File f = new File(filePath);
			checkIfFileExists(f);

			info.setPath(filePath);
			info.setFile(f);
			info.getConfigMap().put(DynamicVariablesUtils.getLastToken(con), value);

			return info;

		} catch (Exception e) {
			throw new DynamicVariablesException(e);
		}
	}

	/**
	 * Decodes the Base64 binary IRTNODE_PROPERTY of a node and returns its connectionProperties
	 * record, or null when the property is absent or cannot be decoded.
	 */
	private IData getConnectionProperties(IData nodeIData) {
		IDataCursor cursor = nodeIData.getCursor();

		String encodedProperties = IDataUtil.getString(cursor, DynamicVariablesConstants.IRTNODE_PROPERTY);
		IData nodeProperties = null;
		if (null != encodedProperties) {
			nodeProperties = DynamicVariablesUtils.stringToIDataNodeProperties(encodedProperties);
			if (null != nodeProperties) {
				IDataCursor connPropertiesCursor = nodeProperties.getCursor();

				return (IData) IDataUtil.get(connPropertiesCursor, DynamicVariablesConstants.CONNECTION_PROPERTIES);
			}
		}
		return null;
	}

	/**
	 * Only keys already present in the node's connection properties are replaced; settings with no
	 * matching key are ignored.
	 */
	private void processConnectionNode(IData nodeIData, HashMap<String, String> connectionProperties, File nodeFile)
			throws DynamicVariablesException {
		IDataCursor cursor = nodeIData.getCursor();

		String encodedProperties = IDataUtil.getString(cursor, DynamicVariablesConstants.IRTNODE_PROPERTY);
		IData nodeProperties = null;
		if (null != encodedProperties) {
			nodeProperties = DynamicVariablesUtils.stringToIDataNodeProperties(encodedProperties);
			boolean isModified = false;

			if (null != nodeProperties) {
				IDataCursor connPropertiesCursor = nodeProperties.getCursor();

				IData connectionNodeProperties = (IData) IDataUtil.get(connPropertiesCursor,
						DynamicVariablesConstants.CONNECTION_PROPERTIES);
				IDataCursor iDataCursor = connectionNodeProperties.getCursor();
				for (Map.Entry<String, String> entry : connectionProperties.entrySet()) {
					// first(key) positions the cursor on the existing entry, so put replaces that
					// value in place instead of adding a new key.
					if (iDataCursor.first(entry.getKey())) {
						IDataUtil.put(iDataCursor, entry.getKey(), entry.getValue());
						isModified = true;
					}
				}

				// The record is re-encoded and stored back into the node data before writing,
				// since the file holds the properties only in encoded form.
				String propertiesToString = DynamicVariablesUtils.iDataNodePropertiesToString(nodeProperties);

				IDataUtil.put(cursor, DynamicVariablesConstants.IRTNODE_PROPERTY, propertiesToString);
				// The file is rewritten only when at least one key matched.
				if (isModified) {
					try {
						coder.writeToFile(nodeFile, Values.use(nodeIData));
					} catch (IOException e) {
						throw new DynamicVariablesException(e);
					}
				}
			}
		}
	}

	@Override
	public void process(Properties p) throws DynamicVariablesException {
		try {

			Map<String, Properties> artConnectionProperties = DynamicVariablesHelper.groupProperties(p);

			Set<String> artConnections = artConnectionProperties.keySet();
			for (String con : artConnections) {
				ConnectionDynamicVariable var = null;

				Properties conProp = artConnectionProperties.get(con);
				Set<String> keys = conProp.stringPropertyNames();
				for (String key : keys) {

					// Example: group "Pkg" and key "folder.conn.user" give "Pkg.folder.conn", so
					// user, password and the other settings of one node share one entry.
					String dynamicKey = DynamicVariablesUtils.omitLastToken((con
							+ DynamicVariablesConstants.DOT + key).trim());

					if (null == (var = dynamicVarMap.get(dynamicKey))) {
						dynamicVarMap.put(dynamicKey, createConnectionDynamicVariable(con, key, conProp.getProperty(key)));
					} else {
						// The first setting of a node created the entry above; later settings only
						// add to its config map.
						if (null != DynamicVariablesUtils.getLastToken(key.trim()))
							var.getConfigMap().put(DynamicVariablesUtils.getLastToken(key), conProp.getProperty(key));
					}
				}
			}

			if (dynamicVarMap.size() > 0) {
				Set<String> dynamicVarKeys = dynamicVarMap.keySet();

				for (String key : dynamicVarKeys) {
					// Entries whose node file does not exist are skipped rather than created.
					if (dynamicVarMap.get(key).getFile().exists()) {
						processConnectionNode(coder.readFromFile(dynamicVarMap.get(key).getFile()).getIData(),
								dynamicVarMap.get(key).getConfigMap(), dynamicVarMap.get(key).getFile());
					}
				}
			}
		} catch (Exception e) {
			throw new DynamicVariablesException(e);
		}
	}

	public Properties getTemplateProperties() {
		Properties template = new Properties();
		for (int i = 0; i < DynamicVariablesConstants.adapterTypes.length; i++) {
			IData input = IDataFactory.create();
			IDataCursor cursor = input.getCursor();
			IDataUtil.put(cursor, DynamicVariablesConstants.ADAPTER_TYPE_NAME, DynamicVariablesConstants.adapterTypes[i]);
			IData result;
			// The catch sits inside the adapter-type loop, so a failure for one adapter type drops
			// only that type's connections from the template.
			try {
				result = Service.doInvoke(
						NSName.create(DynamicVariablesConstants.LISTADAPTERCONNECTIONS_SERVICE), input);
				IDataCursor iDataCursor = result.getCursor();
				IData[] iDataArray = IDataUtil.getIDataArray(iDataCursor, DynamicVariablesConstants.CONNECTION_DATA_LIST);

				for (IData iData : iDataArray) {
					IDataCursor connectionCursor = iData.getCursor();
					String connName = IDataUtil.getString(connectionCursor, DynamicVariablesConstants.CONNECTION_ALIAS);
					String pkgName = IDataUtil.getString(connectionCursor, DynamicVariablesConstants.PACKAGE_NAME);
					NSNode node = Namespace.current().getNode(NSName.create(connName));
					// A connection without a node or connection properties has nothing to list.
					if (null == node)
						continue;
					IData asData = node.getAsData();
					IData connectionNodeProperties = getConnectionProperties(asData);
					if (null == connectionNodeProperties)
						continue;
					iDataCursor = connectionNodeProperties.getCursor();
					while (iDataCursor.next()) {
						String key = iDataCursor.getKey();
						// Example: package "Pkg", alias "folder:conn" and key "user" give
						// "artConnection.Pkg.folder.conn.user".
						String propertyKey = DynamicVariablesConstants.ARTCONNECTION_NAMESPACE
								+ DynamicVariablesConstants.DOT + pkgName + DynamicVariablesConstants.DOT
								+ connName.replace(":", DynamicVariablesConstants.DOT) + DynamicVariablesConstants.DOT
								+ key;
						// Only string settings are listed, as process() writes strings.
						Object value = iDataCursor.getValue();
						if (value instanceof String)
							template.setProperty(propertyKey, (String) value);
					}
				}
			} catch (Exception e) {
			}
		}
		return template;
	}

}
