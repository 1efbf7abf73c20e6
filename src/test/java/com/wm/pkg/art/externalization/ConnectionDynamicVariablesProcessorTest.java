/*
 * Each test points packages.dir at a fresh temporary folder, writes node.ndf files through
 * writeNode, and then calls process or getTemplateProperties. It then checks the result by reading
 * a node back with readSettings, by a file's modification time, or by the returned properties.
 * Node files and the property names given to the processor must agree on package and alias for a
 * setting to be found.
 */
package com.wm.pkg.art.externalization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.softwareag.is.dynamicvariables.DynamicVariablesException;
import com.wm.data.IData;
import com.wm.data.IDataCursor;
import com.wm.data.IDataFactory;
import com.wm.data.IDataUtil;
import com.wm.util.Values;
import com.wm.util.coder.XMLCoder;

import java.io.File;
import java.util.Properties;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the processor as the host does, on node files in a temporary packages folder. The
 * processor's map is static, so each test names its own connections.
 */
public class ConnectionDynamicVariablesProcessorTest {

	/**
	 * JUnit creates this folder before each test and deletes it afterwards, so node files never
	 * carry over between tests.
	 */
	@Rule
	public TemporaryFolder packages = new TemporaryFolder();

	/**
	 * JUnit builds a new test instance, and with it a new processor, for each test method.
	 */
	private ConnectionDynamicVariablesProcessor processor = new ConnectionDynamicVariablesProcessor();

	@Before
	public void usePackagesFolder() {
		// The stub Resources reads packages.dir on every call, so setting it here before each test
		// is enough to redirect every lookup into this test's folder.
		System.setProperty("packages.dir", packages.getRoot().getPath());
	}

	@Test
	public void processOverridesOnlyKnownSettings() throws Exception {
		// Stored at Pkg/ns/conns/one/db/node.ndf; the matching property name is package, then the
		// alias with ':' as '.', then the setting, as on the next line.
		File node = writeNode("Pkg", "conns.one:db", "JDBCAdapter", "user", "old", "password", "secret");

		// Names come without the artConnection. prefix, as the host hands them to process.
		processor.process(properties("Pkg.conns.one.db.user", "new", "Pkg.conns.one.db.unknown", "x"));

		IDataCursor settings = readSettings(node);
		assertEquals("new", IDataUtil.getString(settings, "user"));
		assertEquals("secret", IDataUtil.getString(settings, "password"));
		assertNull(IDataUtil.get(settings, "unknown"));
	}

	@Test
	public void processFailsWithoutNodeAndSkipsUnknownSettings() throws Exception {
		try {
			// No node file exists for conns:absent, so process must throw rather than skip it.
			processor.process(properties("Pkg.conns.absent.user", "u"));
			fail("a connection with no node file was accepted");
		} catch (DynamicVariablesException expected) {
		}

		File node = writeNode("Pkg", "conns.two:mq", "wmMQAdapter", "user", "u");
		// Pinning the modification time to a known value shows whether process rewrote the file;
		// with only an unknown setting it must leave the node untouched.
		node.setLastModified(100000L);
		processor.process(properties("Pkg.conns.two.mq.unknown", "x"));
		assertEquals(100000L, node.lastModified());
	}

	@Test
	public void templateListsSettingsOfListedAdapterTypes() throws Exception {
		// JDBCAdapter and WmSAP nodes are expected in the template; the OtherAdapter node is not.
		writeNode("Pkg", "conns:db", "JDBCAdapter", "user", "u1");
		writeNode("Other", "sap.conns:erp", "WmSAP", "client", "100", "user", "u2");
		writeNode("Pkg", "conns:other", "OtherAdapter", "user", "u3");
		// Listed before conns:db; neither may end the listing
		writeNode("Pkg", "conns:bad", "JDBCAdapter", "port", 5, "user", "u4");
		// A node with no settings has no connectionProperties and adds nothing to the template.
		writeNode("Pkg", "conns:bare", "JDBCAdapter");

		// Properties equality compares entries only, so listing order plays no part here; the port
		// 5 of conns:bad is an Integer and is expected to be left out.
		assertEquals(properties("artConnection.Pkg.conns.db.user", "u1", "artConnection.Pkg.conns.bad.user", "u4",
				"artConnection.Other.sap.conns.erp.client", "100",
				"artConnection.Other.sap.conns.erp.user", "u2"), processor.getTemplateProperties());
	}

	/**
	 * Takes names and values in alternating pairs; an odd count throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static Properties properties(String... namesAndValues) {
		Properties properties = new Properties();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			properties.setProperty(namesAndValues[i], namesAndValues[i + 1]);
		}
		return properties;
	}

	/**
	 * Writes a connection node as the host keeps it: its settings in connectionProperties, encoded
	 * into IRTNODE_PROPERTY. With no settings the node has no connectionProperties.
	 */
	private File writeNode(String pkg, String alias, String adapterType, Object... settings) throws Exception {
		IData connectionProperties = IDataFactory.create();
		for (int i = 0; i < settings.length; i += 2) {
			IDataUtil.put(connectionProperties.getCursor(), (String) settings[i], settings[i + 1]);
		}
		IData nodeProperties = IDataFactory.create();
		// Kept out when empty, so the bare-node case matches a node with no settings at all.
		if (settings.length > 0)
			IDataUtil.put(nodeProperties.getCursor(), DynamicVariablesConstants.CONNECTION_PROPERTIES, connectionProperties);
		IData node = IDataFactory.create();
		IDataCursor cursor = node.getCursor();
		IDataUtil.put(cursor, DynamicVariablesConstants.NODE_NSNAME, alias);
		IDataUtil.put(cursor, DynamicVariablesConstants.NODE_PKG, pkg);
		IDataUtil.put(cursor, DynamicVariablesConstants.ADAPTER_TYPE_NAME, adapterType);
		IDataUtil.put(cursor, DynamicVariablesConstants.IRTNODE_PROPERTY,
				DynamicVariablesUtils.iDataNodePropertiesToString(nodeProperties));

		// "conns.one:db" in package Pkg maps to Pkg/ns/conns/one/db/node.ndf, the same layout the
		// stub Namespace searches.
		File file = new File(packages.getRoot(), pkg + "/ns/" + alias.replace('.', '/').replace(':', '/') + "/node.ndf");
		// FileOutputStream does not create missing folders, so they are made first.
		file.getParentFile().mkdirs();
		new XMLCoder().writeToFile(file, Values.use(node));
		return file;
	}

	private static IDataCursor readSettings(File node) throws Exception {
		IData data = new XMLCoder().readFromFile(node).getIData();
		IData nodeProperties = DynamicVariablesUtils.stringToIDataNodeProperties(
				IDataUtil.getString(data.getCursor(), DynamicVariablesConstants.IRTNODE_PROPERTY));
		// Throws NullPointerException for a node written without settings.
		return ((IData) IDataUtil.get(nodeProperties.getCursor(), DynamicVariablesConstants.CONNECTION_PROPERTIES))
				.getCursor();
	}
}
