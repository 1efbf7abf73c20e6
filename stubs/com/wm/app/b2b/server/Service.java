// Stands in for the host server's Service: runs only pub.art.connection:listAdapterConnections.
package com.wm.app.b2b.server;

import com.wm.data.IData;
import com.wm.data.IDataFactory;
import com.wm.lang.ns.NSName;
import com.wm.util.coder.XMLCoder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Service {

	/**
	 * Lists, for the input's adapterTypeName, every connection node of that type under the
	 * packages folder in path order, with its connectionAlias and packageName.
	 */
	public static IData doInvoke(NSName service, IData input) throws Exception {
		if (!"pub.art.connection:listAdapterConnections".equals(service.toString())) {
			throw new Exception("No such service: " + service);
		}
		List<Path> nodeFiles;
		try (Stream<Path> files = Files.walk(Server.getResources().getPackagesDir().toPath())) {
			nodeFiles = files.filter(file -> file.endsWith("node.ndf")).sorted().collect(Collectors.toList());
		}
		List<IData> connections = new ArrayList<>();
		for (Path file : nodeFiles) {
			IData node = new XMLCoder().readFromFile(file.toFile()).getIData();
			if (input.get("adapterTypeName").equals(node.get("adapterTypeName"))) {
				IData connection = IDataFactory.create();
				connection.put("connectionAlias", node.get("node_nsName"));
				connection.put("packageName", node.get("node_pkg"));
				connections.add(connection);
			}
		}
		IData output = IDataFactory.create();
		output.put("connectionDataList", connections.toArray(new IData[0]));
		return output;
	}
}
