// Part of the stand-in for the Minecraft server: its console, which may run every command.
package standin;

import org.bukkit.command.CommandSender;

class ConsoleSender implements CommandSender {
	private final StandinServer server;

	ConsoleSender(StandinServer server) {
		this.server = server;
	}

	@Override
	public void sendMessage(String message) {
		server.print(getName(), message);
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public boolean isOp() {
		return true;
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}
}
