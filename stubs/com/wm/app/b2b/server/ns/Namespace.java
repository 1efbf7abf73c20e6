// Stands in for the host server's Namespace: reads nodes from <package>/ns/<name as folders>/node.ndf.
package com.wm.app.b2b.server.ns;

import com.wm.app.b2b.server.Server;
import com.wm.lang.ns.NSName;
import com.wm.lang.ns.NSNode;
import com.wm.util.coder.XMLCoder;

import java.io.File;
import java.io.IOException;

public class Namespace {

	public static Namespace current() {
		return new Namespace();
	}

	/**
	 * Looks in every package; null where none holds the node.
	 */
	public NSNode getNode(NSName name) throws IOException {
		String path = "ns/" + name.toString().replace('.', '/').replace(':', '/') + "/node.ndf";
		File[] packages = Server.getResources().getPackagesDir().listFiles();
		for (File pkg : packages == null ? new File[0] : packages) {
			File file = new File(pkg, path);
			if (file.isFile()) {
				return new NSNode(new XMLCoder().readFromFile(file).getIData());
			}
		}
		return null;
	}
}
