// Stands in for the host server's XMLCoder: a node file as java.beans XML.
package com.wm.util.coder;

import com.wm.data.IData;
import com.wm.util.Values;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class XMLCoder {

	public Values readFromFile(File file) throws IOException {
		try (XMLDecoder in = new XMLDecoder(new FileInputStream(file))) {
			return Values.use((IData) in.readObject());
		}
	}

	/**
	 * Writes java.beans XML, not the host server's own Values XML format.
	 */
	public void writeToFile(File file, Values values) throws IOException {
		try (XMLEncoder out = new XMLEncoder(new FileOutputStream(file))) {
			out.writeObject(values.getIData());
		}
	}
}
