/*
 * Covers the /bootsparticle toggle, kept in the shared AbstractFile config under the player's
 * UUID, the smithing-table upgrade that turns netherite boots and an upgrade item into boots with
 * four attribute modifiers, and the redstone trail shown to the wearer and to other players while
 * the wearer's entry allows it.
 */
package me.gartafen.morearmour;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import me.gartafen.morearmour.data.AbstractFile;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandinServer;

/** J7 /bootsparticle, J8 the smithing-table boots upgrade, J9 the boots' particle trail. */
class BootsParticlesTest {
	@TempDir
	Path dir;

	@Test
	void bootsparticleTwiceFlipsTheEntryAndTellsThePlayer() throws Exception {
		StandinServer server = Host.start(dir);
		Player alex = server.join("Alex");
		String key = alex.getUniqueId().toString();
		// Joining writes "False" for a new player; the messages below show that "True" turns the
		// trail off, so the first toggle reports Disabled.
		assertEquals("False", AbstractFile.config.getString(key));
		server.dispatch(alex, "bootsparticle");
		assertEquals("True", AbstractFile.config.getString(key));
		server.dispatch(alex, "bootsparticle");
		assertEquals("False", AbstractFile.config.getString(key));
		assertEquals(List.of("\u00a76Boots Particles Are Now Disabled", "\u00a76Boots Particles Are Now Enabled"),
				Host.state(alex).messages);
	}

	/** Opens a smithing table, lays netherite boots and the upgrade in it by clicks and waits a tick. */
	private static Inventory smithing(StandinServer server, Player player, ItemStack upgrade) {
		Inventory table = server.open(player, InventoryType.SMITHING).getTopInventory();
		player.setItemOnCursor(new ItemStack(Material.NETHERITE_BOOTS));
		server.click(player, 0, ClickType.LEFT);
		player.setItemOnCursor(upgrade);
		server.click(player, 1, ClickType.LEFT);
		server.tick(1);
		return table;
	}

	@Test
	void smithingResultCarriesTheFourModifiersAndTakingItUsesTheInputs() throws Exception {
		StandinServer server = Host.start(dir);
		Player alex = server.join("Alex");
		// Two skulls go in, so the count left after taking the result shows how many one upgrade
		// uses.
		Inventory table = smithing(server, alex, new ItemStack(Material.WITHER_SKELETON_SKULL, 2));

		ItemStack result = table.getItem(2);
		assertEquals(Material.NETHERITE_BOOTS, result.getType());
		Set<String> modifiers = result.getItemMeta().getAttributeModifiers().entries().stream()
				.map(e -> e.getKey() + " " + e.getValue()).collect(Collectors.toSet());
		// The speed modifier carries float rounding, so the expected text widens 0.02f to double
		// the same way instead of writing 0.02.
		assertEquals(Set.of("GENERIC_MOVEMENT_SPEED generic.movement_speed ADD_NUMBER " + (double) 0.02f + " FEET",
				"GENERIC_ARMOR generic.armor ADD_NUMBER 3.0 FEET",
				"GENERIC_ARMOR_TOUGHNESS generic.armor_toughness ADD_NUMBER 3.0 FEET",
				"GENERIC_KNOCKBACK_RESISTANCE generic.knockback_resistance ADD_NUMBER 0.1 FEET"), modifiers);

		server.click(alex, 2, ClickType.LEFT);
		// Taking the result puts it on the cursor; after the next tick the boots are gone and one
		// of the two skulls is left.
		assertEquals(result, Host.state(alex).props.get("ItemOnCursor"));
		server.tick(1);
		assertNull(table.getItem(0));
		assertEquals(1, table.getItem(1).getAmount());
	}

	@Test
	void theResultIsTakenOnlyWithAnEmptyCursorAndBootsStillInSlotZero() throws Exception {
		StandinServer server = Host.start(dir);
		Player alex = server.join("Alex");
		Inventory table = smithing(server, alex, new ItemStack(Material.DRAGON_HEAD));

		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
		// With an item already on the cursor, the click on the result takes nothing and the sword
		// stays on the cursor.
		alex.setItemOnCursor(sword);
		server.click(alex, 2, ClickType.LEFT);
		assertEquals(sword, Host.state(alex).props.get("ItemOnCursor"));

		// the boots swapped for the sword, then the result clicked with an empty cursor
		server.click(alex, 0, ClickType.LEFT);
		alex.setItemOnCursor(null);
		server.tick(1);
		server.click(alex, 2, ClickType.LEFT);
		server.tick(1);
		// Once the sword sits in slot 0 the result is not taken, so both inputs are left as they
		// were.
		assertEquals(sword, table.getItem(0));
		assertEquals(new ItemStack(Material.DRAGON_HEAD), table.getItem(1));
	}

	@Test
	void trailShowsForFalseAndNotForTrue() throws Exception {
		StandinServer server = Host.start(dir);
		Player alex = server.join("Alex");
		Player bob = server.join("Bob");
		ItemStack boots = new ItemStack(Material.NETHERITE_BOOTS);
		ItemMeta meta = boots.getItemMeta();
		meta.addAttributeModifier(Attribute.GENERIC_MOVEMENT_SPEED, new AttributeModifier(UUID.randomUUID(),
				"generic.movement_speed", 0.02, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.FEET));
		boots.setItemMeta(meta);
		// Slot 36 holds the boots; plain netherite boots with a 0.02 movement-speed modifier are
		// enough to start the trail.
		Host.equip(alex, 36, boots);
		server.tick(1);
		// After one tick the wearer and another player each get one redstone particle.
		assertEquals(List.of(Particle.REDSTONE), Host.state(alex).particles);
		assertEquals(List.of(Particle.REDSTONE), Host.state(bob).particles);

		server.dispatch(alex, "bootsparticle");
		// After the toggle to "True", twenty more ticks add no particle for either player.
		server.tick(20);
		assertEquals(1, Host.state(bob).particles.size());
		assertEquals(1, Host.state(alex).particles.size());
	}
}
