// Part of the stand-in for the Bukkit server API.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
	private final Plugin owner;
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin owner) {
		super(name);
		this.owner = owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Hands the command to its executor; a disabled plug-in or one with no executor handles nothing. */
	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		// Bukkit throws for a disabled plug-in.
		if (executor == null || !owner.isEnabled()) {
			return false;
		}
		return executor.onCommand(sender, this, commandLabel, args);
	}
}
