// Stands in for the host server's Server.
package com.wm.app.b2b.server;

public class Server {

	public static Resources getResources() {
		return new Resources();
	}
}
