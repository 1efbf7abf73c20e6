// Stands in for the host server's IDataBinCoder: the binary form is Java serialization.
package com.wm.util.coder;

import com.wm.data.IData;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class IDataBinCoder {

	public void encode(OutputStream out, IData data) throws IOException {
		ObjectOutputStream objects = new ObjectOutputStream(out);
		objects.writeObject(data);
		objects.flush();
	}

	public IData decode(InputStream in) throws IOException, ClassNotFoundException {
		return (IData) new ObjectInputStream(in).readObject();
	}
}
