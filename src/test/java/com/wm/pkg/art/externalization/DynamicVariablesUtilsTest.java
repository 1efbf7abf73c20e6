/*
 * Pins how names are split into dot tokens and that node properties survive an encode and decode
 * round trip.
 */
package com.wm.pkg.art.externalization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.wm.data.IData;
import com.wm.data.IDataFactory;
import com.wm.data.IDataUtil;

import org.junit.Test;

public class DynamicVariablesUtilsTest {

	@Test
	public void tokens() {
		// With one or two tokens the result is the first token plus a dot; with three, only the
		// last token and its dot are dropped.
		assertEquals("a.", DynamicVariablesUtils.omitLastToken("a"));
		assertEquals("a.", DynamicVariablesUtils.omitLastToken("a.b"));
		assertEquals("a.b", DynamicVariablesUtils.omitLastToken("a.b.c"));
		// A name with no dot is its own last token.
		assertEquals("a", DynamicVariablesUtils.getLastToken("a"));
		assertEquals("b", DynamicVariablesUtils.getLastToken("a.b"));
		assertEquals("c", DynamicVariablesUtils.getLastToken("a.b.c"));
	}

	@Test
	public void nodePropertiesRoundTrip() {
		IData settings = IDataFactory.create();
		IDataUtil.put(settings.getCursor(), "user", "u");
		IData properties = IDataFactory.create();
		IDataUtil.put(properties.getCursor(), DynamicVariablesConstants.CONNECTION_PROPERTIES, settings);

		IData decoded = DynamicVariablesUtils.stringToIDataNodeProperties(
				DynamicVariablesUtils.iDataNodePropertiesToString(properties));
		IData decodedSettings = (IData) IDataUtil.get(decoded.getCursor(), DynamicVariablesConstants.CONNECTION_PROPERTIES);
		assertEquals("u", IDataUtil.getString(decodedSettings.getCursor(), "user"));
		// A string that does not decode gives null rather than an exception.
		assertNull(DynamicVariablesUtils.stringToIDataNodeProperties("not a node"));
	}
}
