/*
 * Opens the /morearmour menu on the test server and checks its layout, giving a piece by left
 * click, giving through right click plus a head page, page turning, and the return to survival on
 * close. Each test starts a fresh server over its own temporary folder.
 */
package me.gartafen.morearmour;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandinServer;

/** J3 the /morearmour menu, J4 giving to yourself, J5 giving to another through the head pages, J6 closing. */
class AdminMenuTest {
	@TempDir
	Path dir;

	/**
	 * Grants ma.admin, which the give tests add; the layout and close tests open the menu with a
	 * plain joined player.
	 */
	private static Player admin(StandinServer server, String name) {
		Player player = server.join(name);
		Host.state(player).permissions.add("ma.admin");
		return player;
	}

	private static String title(Player player) {
		return player.getOpenInventory().getTitle();
	}

	@Test
	void menuCommandSwitchesToSpectatorMovesUpAndLaysOutThePieces() throws Exception {
		StandinServer server = Host.start(dir);
		Player alex = server.join("Alex");
		server.dispatch(alex, "morearmour");
		assertEquals(GameMode.SPECTATOR, alex.getGameMode());
		assertEquals(65.0, alex.getLocation().getY());
		assertEquals("MoreArmour", title(alex));

		Inventory menu = alex.getOpenInventory().getTopInventory();
		assertEquals(Material.LECTERN, menu.getItem(4).getType());
		// Pieces sit at slot 10 + 9 * row + 2 * column: wchestplate, row 1 column 1, lands on 10 +
		// 9 + 2 = 21, the slot the next test left-clicks, and ghelmet, row 0 column 2, on 14, the
		// one right-clicked below.
		ItemStack[][] rows = { { Items.dhelmet, Items.whelmet, Items.ghelmet, Items.rhelmet },
				{ Items.dchestplate, Items.wchestplate, Items.gchestplate, Items.rchestplate },
				{ Items.dleggings, Items.wleggings, Items.gleggings, Items.rleggings },
				{ Items.dboots, Items.wboots, Items.gboots, Items.rboots },
				{ Items.dessence, Items.wessence, Items.gessence, Items.ressence } };
		for (int r = 0; r < rows.length; r++) {
			for (int c = 0; c < 4; c++) {
				assertEquals(rows[r][c], menu.getItem(10 + 9 * r + 2 * c), "row " + r + " piece " + c);
			}
		}
		// Slot 11 lies between the first two pieces, so panes fill the gaps between pieces as well
		// as border slots such as 0, 9, 44 and 53.
		for (int slot : new int[] { 0, 9, 11, 44, 53 }) {
			assertTrue(menu.getItem(slot).getType().name().endsWith("GLASS_PANE"), "slot " + slot);
		}
	}

	@Test
	void leftClickGivesThePieceToTheClickerAndAPaneGivesNothing() throws Exception {
		StandinServer server = Host.start(dir);
		Player alex = admin(server, "Alex");
		server.dispatch(alex, "morearmour");
		// The click is cancelled, so the menu keeps its own item, yet the piece still arrives in
		// the clicker's slot 0.
		assertTrue(server.click(alex, 21, ClickType.LEFT).isCancelled());
		assertEquals(Items.wchestplate, alex.getInventory().getItem(0));

		// Slot 11 holds a pane, so nothing is given and nothing is left on the cursor.
		assertTrue(server.click(alex, 11, ClickType.LEFT).isCancelled());
		assertNull(alex.getInventory().getItem(1));
		assertNull(Host.state(alex).props.get("ItemOnCursor"));
	}

	@Test
	void rightClickThenAHeadGivesTheOtherPlayerThePiece() throws Exception {
		StandinServer server = Host.start(dir);
		Player alex = admin(server, "Alex");
		Player bob = server.join("Bob");
		server.tick(21); // heads are recorded on tick 1, the head pages rebuilt on tick 21
		server.dispatch(alex, "morearmour");
		// A right click on ghelmet opens the first head page instead of giving the piece to the
		// clicker.
		server.click(alex, 14, ClickType.RIGHT);
		assertEquals("Pick, Esc To Exit Pg:0", title(alex));
		assertNull(alex.getInventory().getItem(0));

		Inventory page = alex.getOpenInventory().getTopInventory();
		// Bob's head fills slot 2, and clicking it sends the piece to Bob rather than to the
		// clicker.
		assertEquals("Bob", page.getItem(2).getItemMeta().getDisplayName());
		assertTrue(server.click(alex, 2, ClickType.LEFT).isCancelled());
		assertEquals(Items.ghelmet, bob.getInventory().getItem(0));
		assertNull(alex.getInventory().getItem(0));

		// Slot 53 turns to the next page and slot 45 turns back.
		server.click(alex, 53, ClickType.LEFT);
		assertEquals("Pick, Esc To Exit Pg:1", title(alex));
		server.click(alex, 45, ClickType.LEFT);
		assertEquals("Pick, Esc To Exit Pg:0", title(alex));

		// a click outside the page fails no handler
		List<LogRecord> failures = new ArrayList<>();
		// Any record logged to the Minecraft logger during the click below counts as a failure.
		Logger.getLogger("Minecraft").addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				failures.add(record);
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		// -999 is the slot Bukkit reports for a click outside the window.
		server.click(alex, -999, ClickType.LEFT);
		assertEquals(List.of(), failures);
	}

	@Test
	void closingTheMenuGivesBackSurvival() throws Exception {
		StandinServer server = Host.start(dir);
		Player alex = server.join("Alex");
		server.dispatch(alex, "morearmour");
		assertEquals(GameMode.SPECTATOR, alex.getGameMode());
		server.close(alex);
		assertEquals(GameMode.SURVIVAL, alex.getGameMode());
	}
}
