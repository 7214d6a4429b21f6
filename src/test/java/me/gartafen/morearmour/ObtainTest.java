/*
 * Kills bosses and fills a workbench on a server started through Host, then checks what appears.
 * In the shipped mode a player-killed Ender Dragon drops Dragon pieces at its body, with one roll
 * per Looting level. In CRAFT mode kills drop essences at each set's own chance, and Dragon
 * essences laid in four shapes craft the four pieces. Drops are found by diffing the world's Item
 * entities, and crafts by reading the result slot after one interval.
 */
package me.gartafen.morearmour;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandinServer;

/** J10 boss drops, J11 essences, J12 crafting the pieces from essences. */
class ObtainTest {
	/**
	 * Chances of 100 make every roll yield at least one piece, which the lower size bounds below
	 * rely on.
	 */
	private static final String[] ALL_DRAGON_CHANCES_100 = { "helmet_drop_chances: 100",
			"chestplate_drop_chances: 100", "leggings_drop_chances: 100", "boots_drop_chances: 100" };

	@TempDir
	Path dir;

	@Test
	void bossKilledByAPlayerDropsItsPiecesAtTheBodyAndLootingGivesMoreRolls() throws Exception {
		StandinServer server = Host.start(dir, ALL_DRAGON_CHANCES_100);
		Player alex = server.join("Alex");
		List<Item> drops = killBy(server, EntityType.ENDER_DRAGON, alex);
		// every roll lands in the helmet (1-99) or the chestplate (0-69) band; one roll drops 1 to 4 pieces
		assertTrue(drops.size() >= 1 && drops.size() <= 4, drops.toString());
		for (Item drop : drops) {
			assertTrue(List.of(Items.dhelmet, Items.dchestplate, Items.dleggings, Items.dboots)
					.contains(drop.getItemStack()), drop.getItemStack().toString());
			// All three coordinates must equal the spawn point killBy uses, not the killer's
			// position.
			assertEquals(List.of(10.5, 70.0, 10.5), List.of(drop.getLocation().getX(), drop.getLocation().getY(),
					drop.getLocation().getZ()));
		}
		// A non-boss mob and a dragon with no player killer must both drop nothing.
		assertEquals(List.of(), killBy(server, EntityType.BAT, alex));
		assertEquals(List.of(), killBy(server, EntityType.ENDER_DRAGON, null));

		Host.equip(alex, 0, looting(5));
		// five rolls of at least one piece each: more than one roll can give
		assertTrue(killBy(server, EntityType.ENDER_DRAGON, alex).size() >= 5);
	}

	private static ItemStack looting(int level) {
		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta meta = sword.getItemMeta();
		// The true flag lifts the level cap, so level 5 is kept although Looting normally stops at
		// 3.
		meta.addEnchant(Enchantment.LOOT_BONUS_MOBS, level, true);
		sword.setItemMeta(meta);
		return sword;
	}

	@Test
	void craftModeKillDropsDropRollTimeEssences() throws Exception {
		// With a chance of 100 and drop_roll_time 3, a kill without Looting yields exactly three
		// essences.
		StandinServer server = Host.start(dir, "obtain_mode: CRAFT", "essence_drop_chance: 100", "drop_roll_time: 3");
		List<Item> drops = killBy(server, EntityType.ENDER_DRAGON, server.join("Alex"));
		assertEquals(3, drops.size());
		for (Item drop : drops) {
			assertEquals(Material.PURPLE_DYE, drop.getItemStack().getType());
			assertEquals(List.of("Used To Craft Dragon Armour"), drop.getItemStack().getItemMeta().getLore());
		}
	}

	@Test
	void eachSetsEssenceTakesItsOwnChance() throws Exception {
		// Dragon essences at 0 and wessence at 100: the dragon gives nothing and the wither one
		// COAL, so each set reads its own key.
		StandinServer server = Host.start(dir, "obtain_mode: CRAFT", "essence_drop_chance: 0", "wessence_drop_chance: 100");
		Player alex = server.join("Alex");
		assertEquals(List.of(), killBy(server, EntityType.ENDER_DRAGON, alex));
		assertEquals(List.of(Material.COAL),
				killBy(server, EntityType.WITHER, alex).stream().map(i -> i.getItemStack().getType()).toList());
		// with Looting, one roll a level, each on the set's own chance
		Host.equip(alex, 0, looting(2));
		assertEquals(List.of(), killBy(server, EntityType.ENDER_DRAGON, alex));
		// Looting 2 gives two wither drops, not three, so the level replaces the single base roll
		// rather than adding to it.
		assertEquals(2, killBy(server, EntityType.WITHER, alex).size());
	}

	@Test
	void essencesInEachShapeGiveThePieceAndAWrongShapeNothing() throws Exception {
		StandinServer server = Host.start(dir);
		Player alex = server.join("Alex");
		Inventory table = server.open(alex, InventoryType.WORKBENCH).getTopInventory();
		// Slots 1 to 9 are the grid row by row and slot 0 is the result, so 1, 2, 3, 4, 6 is the
		// top row plus the two ends of the middle row.
		assertEquals(Items.dhelmet, craft(server, table, 1, 2, 3, 4, 6));
		assertEquals(Items.dchestplate, craft(server, table, 1, 3, 4, 5, 6, 7, 8, 9));
		assertEquals(Items.dleggings, craft(server, table, 1, 2, 3, 4, 6, 7, 9));
		assertEquals(Items.dboots, craft(server, table, 4, 6, 7, 9));
		// the boots shape one row up
		assertNull(craft(server, table, 1, 3, 4, 6));
	}

	/** Spawns the mob at 10.5, 70, 10.5, has it killed and returns the items that appeared. */
	private static List<Item> killBy(StandinServer server, EntityType type, Player killer) {
		// Drops from earlier kills on the same server stay in the world; taking this snapshot
		// first keeps them out of the result.
		List<?> before = server.world.getEntities();
		server.kill((LivingEntity) server.world.spawnEntity(new Location(server.world, 10.5, 70, 10.5), type), killer);
		return server.world.getEntities().stream().filter(e -> e instanceof Item && !before.contains(e))
				.map(e -> (Item) e).toList();
	}

	/** Lays Dragon essences in the grid slots, waits one interval and returns the result slot; then clears the table. */
	private static ItemStack craft(StandinServer server, Inventory table, int... slots) {
		for (int slot : slots) {
			table.setItem(slot, Items.createDEssence());
		}
		// Twenty ticks match the shipped morearmour_intervals of 20 that StartTest reads.
		server.tick(20);
		ItemStack result = table.getItem(0);
		// Slot 0 is cleared as well, so a result left by this shape cannot be read as the next
		// shape's answer.
		for (int slot = 0; slot <= 9; slot++) {
			table.setItem(slot, null);
		}
		return result;
	}
}
