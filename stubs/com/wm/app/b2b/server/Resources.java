// Stands in for the host server's Resources: the packages folder is the system property packages.dir.
package com.wm.app.b2b.server;

import java.io.File;

public class Resources {

	/**
	 * Read at each call, default "packages".
	 */
	public File getPackagesDir() {
		return new File(System.getProperty("packages.dir", "packages"));
	}

	public File getPackageDir(String pkg) {
		return new File(getPackagesDir(), pkg);
	}
}
