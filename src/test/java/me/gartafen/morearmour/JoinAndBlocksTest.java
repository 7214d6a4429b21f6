/*
 * Starts the plug-in through Host in a fresh folder and checks two behaviours: a held Dragon
 * helmet cannot be placed while a sponge can, and whether a joining player is told about a served
 * version depends on that version and on update_message_op.
 */
package me.gartafen.morearmour;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandinServer;
import standin.UpdateServer;

/** J28 helmets are not placed, J29 the update message on join. */
class JoinAndBlocksTest {
	/**
	 * JUnit gives each test its own empty folder, so files the plug-in writes there never carry
	 * over between tests.
	 */
	@TempDir
	Path dir;

	@Test
	void helmetsAreNotPlacedOtherBlocksAre() throws Exception {
		StandinServer server = Host.start(dir);
		Player alex = Host.equip(server.join("Alex"), 0, Items.dhelmet);
		Block block = alex.getWorld().getBlockAt(0, 64, 2);
		assertFalse(server.place(alex, block));
		assertEquals(Material.AIR, block.getType());

		Host.equip(alex, 0, new ItemStack(Material.SPONGE));
		assertTrue(server.place(alex, block));
		assertEquals(Material.SPONGE, block.getType());
	}

	/**
	 * Puts update_url, pointing at a local UpdateServer, ahead of the caller's overrides; Host
	 * rebuilds config.yml from the shipped file on each such call, so two calls in one test do not
	 * share settings.
	 */
	private List<String> joinWithServedVersion(String version, String... overrides) throws Exception {
		try (UpdateServer update = new UpdateServer(version, 0)) {
			String[] config = new String[overrides.length + 1];
			config[0] = "update_url: " + update.url();
			System.arraycopy(overrides, 0, config, 1, overrides.length);
			StandinServer server = Host.start(dir, config);
			Player alex = server.join("Alex");
			server.tick(2);
			return Host.state(alex).messages;
		}
	}

	@Test
	void aNewerVersionIsAnnouncedToAJoiningPlayer() throws Exception {
		// The shipped settings give Alex nothing even for 2.0, as the next test shows, so
		// update_message_op: false is what lets this message through.
		List<String> messages = joinWithServedVersion("2.0", "update_message_op: false");
		assertEquals(1, messages.size());
		assertTrue(messages.get(0).startsWith("\u00a76[MoreArmour]"));
		assertTrue(messages.get(0).contains("2.0") && messages.get(0).contains("1.0"));
	}

	@Test
	void theSameVersionOrANonOpWithOpOnlyMessagesGetsNothing() throws Exception {
		assertEquals(List.of(), joinWithServedVersion("1.0", "update_message_op: false"));
		assertEquals(List.of(), joinWithServedVersion("2.0"));
	}
}
