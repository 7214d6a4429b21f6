package me.gartafen.morearmour.data;

import java.io.File;
import java.io.IOException;

import me.gartafen.morearmour.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A YAML file in the plugin's data folder, made when it is missing. Its contents are held in the static config,
 * which every reader shares.
 */
public abstract class AbstractFile {

	/**
	 * Each construction replaces this shared config, so it holds whichever file was made last.
	 */
	public static FileConfiguration config;

	private File file;

	public AbstractFile(Main main, String fileName) {
		file = new File(main.getDataFolder(), fileName);
		// A failed create is only printed; loading still goes ahead and gives an empty config for
		// a missing file.
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		config = YamlConfiguration.loadConfiguration(file);
	}

	/**
	 * Writes the shared config to this instance's file; a failed write is printed and not thrown,
	 * so callers cannot tell.
	 */
	public void save() {
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
