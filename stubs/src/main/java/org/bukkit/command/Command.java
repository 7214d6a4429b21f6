// Part of the stand-in for the Bukkit server API.
package org.bukkit.command;

public abstract class Command {
	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

	@Override
	public String toString() {
		return "/" + name;
	}
}
