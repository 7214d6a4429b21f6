/*
 * Starts the plug-in through Host with the shipped config and checks what enable leaves behind:
 * the written data files, the three registered commands and the built items. It then checks that
 * stop saves a joined player's particle entry, and that the give command fills the named player's
 * inventory or answers with three help lines.
 */
package me.gartafen.morearmour;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandinServer;

/** J1 enable and disable, J2 giving a piece by command. */
class StartTest {
	@TempDir
	Path dir;

	@Test
	void enableWritesTheFilesRegistersTheCommandsAndBuildsTheItems() throws Exception {
		// No overrides are given, so Host writes no config.yml and the file read below is the one
		// the plug-in itself wrote.
		StandinServer server = Host.start(dir);
		Path data = dir.resolve("plugins/MoreArmour");
		YamlConfiguration written = YamlConfiguration.loadConfiguration(data.resolve("config.yml").toFile());
		assertEquals("NOPACK", written.getString("texture_mode"));
		assertEquals(20, written.getInt("morearmour_intervals"));
		assertTrue(Files.exists(data.resolve("BootsParticlesData.yml")));
		assertTrue(Files.exists(dir.resolve("plugins/bStats/config.yml")));
		for (String command : List.of("morearmour", "morearmor", "bootsparticle")) {
			assertTrue(server.getPluginCommand(command) != null, command);
		}

		assertEquals(20, Main.items.size());
		assertEquals(Material.DRAGON_HEAD, Items.dhelmet.getType());
		assertEquals(Material.WITHER_SKELETON_SKULL, Items.whelmet.getType());
		assertEquals(Material.PLAYER_HEAD, Items.ghelmet.getType());
		// In NOPACK mode this piece is leather; PackModeTest shows the same piece as netherite
		// under PACK.
		assertEquals(Material.LEATHER_CHESTPLATE, Items.rchestplate.getType());
		assertEquals("Dragon Helmet", Items.dhelmet.getItemMeta().getDisplayName());
		// The last two lines are the full-set bonus text: with full_set_bonus false, PackModeTest
		// counts three lines.
		assertEquals(List.of("Forged From Dragon Scales", "Can Shoot Dragons Breath With",
				"SHIFT + LEFT CLICK + ANY SWORD IN HAND", "\u00a7kO\u00a7rFull Set Bonus\u00a7kO\u00a7r",
				"PRESS Q WITH A SWORD IN YOUR HAND TO ACTIVATE"), Items.dhelmet.getItemMeta().getLore());
		assertEquals(3, Items.dhelmet.getItemMeta().getAttributeModifiers().size());
		assertEquals("Can Teleport 10.0 Blocks Forward", Items.dchestplate.getItemMeta().getLore().get(1));

		Player alex = server.join("Alex");
		server.stop();
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(data.resolve("BootsParticlesData.yml").toFile());
		// The capital F shows that the plug-in saves the string False; a YAML boolean would load
		// through SnakeYAML as Boolean false and read back as "false".
		assertEquals("False", saved.getString(alex.getUniqueId().toString()));
	}

	@Test
	void giveCommandPutsThePieceInTheNamedPlayersInventory() throws Exception {
		StandinServer server = Host.start(dir);
		Player alex = server.join("Alex");
		// The first piece lands in slot 0 and the second in slot 1, whichever sender and alias ran
		// the command.
		server.dispatch(server.console, "morearmour gboots Alex");
		server.dispatch(alex, "morearmor rleggings Alex");
		assertEquals(Items.gboots, alex.getInventory().getItem(0));
		assertEquals(Items.rleggings, alex.getInventory().getItem(1));

		server.dispatch(alex, "morearmour xhelmet Alex");
		assertEquals(3, Host.state(alex).messages.size());
		assertTrue(Host.state(alex).messages.get(2).endsWith("E.g : /morearmour dchestplate Alex"));
		assertNull(alex.getInventory().getItem(2));

		// a player who is not online: the same help lines
		server.dispatch(alex, "morearmour whelmet Bob");
		List<String> messages = Host.state(alex).messages;
		assertEquals(messages.subList(0, 3), messages.subList(3, messages.size()));
	}
}
