// Part of the stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

import standin.StandinServer;

/** A plug-in's main class. The host sets {@link StandinServer#loading} before it creates one. */
public abstract class JavaPlugin implements Plugin {
	private final PluginDescriptionFile description;
	private final File dataFolder;
	private final ClassLoader classLoader;
	private final Logger logger;
	private FileConfiguration config;
	private boolean enabled;

	public JavaPlugin() {
		// Bukkit reads these from its plug-in class loader; here they come from
		// StandinServer.loading, and if that is null this throws NullPointerException.
		StandinServer.Loading loading = StandinServer.loading;
		description = loading.description();
		dataFolder = loading.dataFolder();
		classLoader = loading.classLoader();
		logger = Logger.getLogger(description.getName());
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	@Override
	public final boolean isEnabled() {
		return enabled;
	}

	public final Server getServer() {
		return Bukkit.getServer();
	}

	public final File getDataFolder() {
		return dataFolder;
	}

	@Override
	public final PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public final Logger getLogger() {
		return logger;
	}

	public PluginCommand getCommand(String name) {
		return getServer().getPluginCommand(name);
	}

	/** The data folder's config.yml, with the config.yml in the plug-in's jar as its defaults. */
	@Override
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			try (InputStream in = classLoader.getResourceAsStream("config.yml")) {
				if (in != null) {
					Map<?, ?> defaults = new Yaml().load(in);
					defaults.forEach((key, value) -> config.addDefault(String.valueOf(key), value));
				}
			} catch (IOException e) {
				logger.log(Level.SEVERE, "Cannot read the default config.yml", e);
			}
		}
		return config;
	}

	/** Writes the jar's config.yml into the data folder unless a config.yml is already there. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) {
			return;
		}
		try (InputStream in = classLoader.getResourceAsStream("config.yml")) {
			// With no config.yml in the jar nothing is written or thrown, whereas Bukkit's
			// saveResource throws IllegalArgumentException.
			if (in != null) {
				dataFolder.mkdirs();
				Files.copy(in, file.toPath());
			}
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Cannot save config.yml to " + file, e);
		}
	}
}
