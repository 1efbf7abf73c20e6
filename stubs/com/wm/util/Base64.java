// Stands in for the host server's Base64, handing on to java.util.Base64.
package com.wm.util;

public class Base64 {

	public static byte[] encode(byte[] data, boolean lineBreaks) {
		return (lineBreaks ? java.util.Base64.getMimeEncoder() : java.util.Base64.getEncoder()).encode(data);
	}

	/**
	 * Takes the encoded form with or without line breaks.
	 */
	public static byte[] decode(byte[] data) {
		return java.util.Base64.getMimeDecoder().decode(data);
	}
}
