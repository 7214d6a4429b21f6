// Part of the stand-in for the Bukkit server API.
package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	FileConfiguration getConfig();

	PluginDescriptionFile getDescription();

	Logger getLogger();

	boolean isEnabled();
}
