// Plays the host server's part: starts the processor on the packages folder named by -Dpackages.dir.
import com.wm.pkg.art.externalization.ConnectionDynamicVariablesProcessor;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class ConnectionVariablesExample {

	/**
	 * "template" prints the template properties; "apply FILE" hands the properties of FILE named
	 * artConnection.* to the processor, with that prefix removed, as the host does.
	 */
	public static void main(String[] args) throws Exception {
		ConnectionDynamicVariablesProcessor processor = new ConnectionDynamicVariablesProcessor();
		if (args.length == 1 && "template".equals(args[0])) {
			processor.getTemplateProperties().store(System.out, "template of " + processor.getType() + " properties");
		} else if (args.length == 2 && "apply".equals(args[0])) {
			Properties file = new Properties();
			try (InputStream in = new FileInputStream(args[1])) {
				file.load(in);
			}
			// Only names that start with the type and a dot are passed on, shortened:
			// "<type>.Pkg.a.b.user" reaches process() as "Pkg.a.b.user". Other names are dropped.
			String prefix = processor.getType() + ".";
			Properties own = new Properties();
			for (String name : file.stringPropertyNames()) {
				if (name.startsWith(prefix)) {
					own.setProperty(name.substring(prefix.length()), file.getProperty(name));
				}
			}
			processor.process(own);
			System.out.println("Applied " + own.size() + " " + prefix + "* properties");
		} else {
			System.err.println("usage: ConnectionVariablesExample template | apply FILE");
			// Status 2 marks wrong arguments. A failure in process() ends main with an exception
			// instead.
			System.exit(2);
		}
	}
}
