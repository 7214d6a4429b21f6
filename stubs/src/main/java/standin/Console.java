// Part of the stand-in for the Minecraft server: its console, the runnable jar's main class.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * java -jar bukkit-standin-1.0-server.jar PLUGIN.jar starts a server in the working folder, loads the plug-in and
 * reads lines: join NAME, quit NAME, tick N, as NAME COMMAND..., stop; any other line is a console command.
 */
public final class Console {
	private Console() {
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: java -jar bukkit-standin-1.0-server.jar PLUGIN.jar");
			System.exit(2);
		}
		StandinServer server = new StandinServer(new File("").getAbsoluteFile());
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			String[] words = line.trim().split("\\s+", 3);
			try {
				switch (words[0]) {
				case "" -> {
				}
				case "join" -> server.join(words[1]);
				case "quit" -> server.quit(server.getPlayerExact(words[1]));
				case "tick" -> server.tick(Integer.parseInt(words[1]));
				case "as" -> server.dispatch(server.getPlayerExact(words[1]), words[2]);
				default -> server.dispatch(server.console, line);
				}
			} catch (RuntimeException e) {
				System.err.println("Cannot run \"" + line + "\": " + e);
			}
		}
		server.stop();
		System.exit(0);
	}
}
