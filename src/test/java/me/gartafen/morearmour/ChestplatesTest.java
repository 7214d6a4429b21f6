/*
 * Checks the wither chestplate's sneak-and-right-click explosion with its immunity and cooldown,
 * and the guardian chestplate's reflected damage and thorns guard, on the test server.
 */
package me.gartafen.morearmour;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandinServer;

/** J17 the Wither chestplate's explosion, J22 the Guardian chestplate's thorns. */
class ChestplatesTest {
	@TempDir
	Path dir;

	private static double health(org.bukkit.entity.Entity entity) {
		return (Double) Host.state(entity).props.get("Health");
	}

	private static LivingEntity bat(Player near) {
		return (LivingEntity) near.getWorld().spawnEntity(near.getLocation().add(0, 0, 2), EntityType.BAT);
	}

	@Test
	void witherChestplateExplodesWithoutHurtingTheWearerThenCoolsDown() throws Exception {
		StandinServer server = Host.start(dir);
		// Slot 38 holds the chestplate and slot 0 the sword in hand, with the player sneaking,
		// which WChestplate needs.
		Player alex = Host.sneak(Host.equip(server.join("Alex"), 38, Items.wchestplate, 0, new ItemStack(Material.IRON_SWORD)));
		LivingEntity bat = bat(alex);
		Block block = alex.getWorld().getBlockAt(0, 63, 1);
		block.setType(Material.SPONGE);

		server.interact(alex, Action.RIGHT_CLICK_AIR);
		assertEquals(Material.AIR, block.getType());
		assertTrue(health(bat) < 20);
		// The sponge destroyed and the bat hurt show the explosion went off, while the wearer
		// stays at 20 through the immunity.
		assertEquals(20, health(alex));

		// This click falls inside the cooldown: no new explosion, so the bat stays at 12, and the
		// whole-second division shows 29 once any millisecond of the 30 has passed.
		server.interact(alex, Action.RIGHT_CLICK_BLOCK);
		assertEquals(12, health(bat));
		assertTrue(Host.state(alex).messages.get(0).matches(".*You Can Create Another Explosion In (29|30) Second\\(s\\)"));
	}

	@Test
	void explosionImmunityEndsAfterItsDurationAndSpamPermissionSkipsTheCooldown() throws Exception {
		// A zero duration ends the immunity at once and ma.wcspam skips the cooldown, so both
		// explosions hit the wearer, taking them from 20 to 4, with no cooldown message.
		StandinServer server = Host.start(dir, "wchestplate_duration: 0");
		Player alex = Host.sneak(Host.equip(server.join("Alex"), 38, Items.wchestplate, 0, new ItemStack(Material.IRON_SWORD)));
		Host.state(alex).permissions.add("ma.wcspam");

		server.interact(alex, Action.RIGHT_CLICK_AIR);
		server.interact(alex, Action.RIGHT_CLICK_AIR);
		assertEquals(4, health(alex));
		assertTrue(Host.state(alex).messages.isEmpty());
	}

	@Test
	void guardianChestplateHurtsTheAttackerAndStopsThorns() throws Exception {
		StandinServer server = Host.start(dir);
		Player alex = Host.equip(server.join("Alex"), 38, Items.gchestplate);
		LivingEntity bat = bat(alex);

		// The bat loses 2 from gchestplate_damage and the wearer takes the 3 dealt; the thorns hit
		// after it is cancelled and leaves the wearer at 17.
		assertTrue(server.damage(alex, bat, DamageCause.ENTITY_ATTACK, 3));
		assertEquals(18, health(bat));
		assertEquals(17, health(alex));
		assertFalse(server.damage(alex, bat, DamageCause.THORNS, 3));
		assertEquals(17, health(alex));

		// With the wither chestplate the lore no longer matches, so the bat is not hurt again.
		Host.equip(alex, 38, Items.wchestplate);
		server.damage(alex, bat, DamageCause.ENTITY_ATTACK, 3);
		assertEquals(18, health(bat));
	}
}
