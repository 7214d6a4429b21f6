package me.gartafen.morearmour;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import standin.EntityState;
import standin.StandinServer;

/** Starts the stand-in server in a folder and enables the plug-in as a server does, with the shipped config.yml. */
public final class Host {
	private Host() {
	}

	/** Each override is a "key: value" line that replaces the shipped one. */
	public static StandinServer start(Path folder, String... overrides) throws Exception {
		// Overrides are written before load, because enabling reads config.yml.
		StandinServer server = new StandinServer(folder.toFile());
		if (overrides.length > 0) {
			String config;
			try (InputStream in = Host.class.getResourceAsStream("/config.yml")) {
				config = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			for (String line : overrides) {
				// A line without a colon throws here. The key is matched as a regex at a line
				// start, so a key missing from the shipped file changes nothing.
				String key = line.substring(0, line.indexOf(':'));
				// quoteReplacement keeps a '$' or '\' in the value, as in a URL, literal.
				config = config.replaceAll("(?m)^" + key + ":.*$", Matcher.quoteReplacement(line));
			}
			Path file = folder.resolve("plugins/MoreArmour/config.yml");
			Files.createDirectories(file.getParent());
			Files.writeString(file, config);
		}
		server.load(Host.class.getClassLoader());
		return server;
	}

	public static EntityState state(Entity entity) {
		return StandinServer.state(entity);
	}

	/** Puts the stacks into the raw slots, in pairs: slot 0 is the main hand, 36-39 boots to helmet. */
	public static Player equip(Player player, Object... slotsAndStacks) {
		// Arguments go in slot and stack pairs. An odd count throws on the last slot, and a slot
		// that is not an Integer throws too.
		for (int i = 0; i < slotsAndStacks.length; i += 2) {
			player.getInventory().setItem((Integer) slotsAndStacks[i], (ItemStack) slotsAndStacks[i + 1]);
		}
		return player;
	}

	/** Sets whether the player sneaks. */
	public static Player sneak(Player player) {
		state(player).props.put("Sneaking", true);
		return player;
	}
}
