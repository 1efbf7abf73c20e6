/*
 * Static helpers for splitting dotted keys, for converting connection properties between IData and
 * the Base64 text stored in node data, and for locating a node's node.ndf file.
 */
package com.wm.pkg.art.externalization;

import com.wm.app.b2b.server.Server;
import com.wm.data.IData;
import com.wm.util.Base64;
import com.wm.util.coder.IDataBinCoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

public class DynamicVariablesUtils {

	/**
	 * Example: "a.b.c" gives "a.b", and "a.b.c.d" gives "a.b.c".
	 */
	public static String omitLastToken(String self) {
		String[] tokens = self.split("\\.");
		String ret = null;
		if (tokens.length > 0) {
			ret = tokens[0] + DynamicVariablesConstants.DOT;
			// joins every dot-separated token except the last one
			for (int i = 1; i < tokens.length - 1; i++) {
				ret = ret + tokens[i];
				if (i != tokens.length - 2) {
					ret = ret + DynamicVariablesConstants.DOT;
				}
			}
		}
		return ret;
	}

	/**
	 * Example: "folder.conn.user" gives "user".
	 */
	public static String getLastToken(String self) {
		String[] tokens = self.split("\\.");

		return (tokens.length > 0) ? tokens[tokens.length - 1] : null;
	}

	/**
	 * Encodes with IDataBinCoder, then Base64. Any Throwable yields null instead of an exception,
	 * so callers see a failure only as a null result.
	 */
	public static String iDataNodePropertiesToString(IData data) {
		ByteArrayOutputStream bos = null;
		try {
			IDataBinCoder coder = new IDataBinCoder();
			bos = new ByteArrayOutputStream(1024);

			coder.encode(bos, data);

			return new String(Base64.encode(bos.toByteArray(), false), DynamicVariablesConstants.DEFAULT_ENCODING);
		} catch (Throwable e) {
			return null;
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (Throwable e) {
				}
				bos = null;
			}
		}
	}

	/**
	 * Reverses iDataNodePropertiesToString and returns null on any failure, including null or
	 * malformed input.
	 */
	public static IData stringToIDataNodeProperties(String encodedData) {
		ByteArrayInputStream bis = null;
		try {
			IDataBinCoder coder = new IDataBinCoder();

			bis = new ByteArrayInputStream(Base64.decode(encodedData.getBytes(DynamicVariablesConstants.DEFAULT_ENCODING)));

			return coder.decode(bis);
		} catch (Throwable e) {
			return null;
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (Throwable e) {
				}
				bis = null;
			}
		}
	}

	/**
	 * Example: con "folder.conn.user" in package "Pkg" gives the Pkg package directory followed by
	 * ns/folder/conn/node.ndf.
	 */
	public static String constructFilePath(String pkg, String con) {
		return Server.getResources().getPackageDir(pkg) + DynamicVariablesConstants.NS_DIRECTORY + omitLastToken(con).replace(DynamicVariablesConstants.DOT, File.separator)
				+ DynamicVariablesConstants.NODE_NDF_FILE;
	}
}
