// Part of the stand-in for the Bukkit server API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	private final YamlConfigurationOptions options = new YamlConfigurationOptions();

	@Override
	public YamlConfigurationOptions options() {
		return options;
	}

	/** Loads the file; a missing file gives an empty configuration, an unreadable one is logged. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				config.load(reader);
			} catch (IOException | RuntimeException e) {
				Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, e);
			}
		}
		return config;
	}

	void load(Reader reader) {
		Map<?, ?> map = new Yaml().load(reader);
		if (map != null) {
			// Only top-level keys are stored, and a nested mapping stays one Map value, where
			// Bukkit builds a section reachable by dotted paths.
			map.forEach((key, value) -> values.put(String.valueOf(key), value));
		}
	}

	@Override
	protected String saveToString() {
		Map<String, Object> out = new LinkedHashMap<>();
		if (options.copyDefaults()) {
			out.putAll(defaults);
		}
		out.putAll(values);
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String header = options.header() == null ? "" : "# " + options.header().replace("\n", "\n# ") + "\n\n";
		return header + (out.isEmpty() ? "" : new Yaml(dumper).dump(out));
	}
}
