/*
 * Runs the guardian and ravager abilities on the test server, then the texture pack sent on join.
 * Tests equip a piece and, where needed, a held item, then tick the server to check damage,
 * effects, timers and cleanup.
 */
package me.gartafen.morearmour;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandinServer;

/** J21, J23-J27 (the Guardian and Ravager abilities) and J30 (the texture pack on join). */
class GuardianRavagerTest {
	@TempDir
	Path dir;

	private static ItemStack sword() {
		return new ItemStack(Material.IRON_SWORD);
	}

	private static List<Entity> all(StandinServer server, EntityType type) {
		return server.world.getEntities().stream().filter(e -> e.getType() == type).toList();
	}

	private static Object prop(Entity entity, String name) {
		return Host.state(entity).props.get(name);
	}

	private static String lastMessage(Player player) {
		List<String> messages = Host.state(player).messages;
		return messages.get(messages.size() - 1);
	}

	@Test
	void guardianHelmetBeamHurtsTheMobInFrontShootsTridentsInWaterAndEnds() throws Exception {
		StandinServer server = Host.start(dir);
		Player alex = Host.sneak(Host.equip(server.join("Alex"), 0, sword(), 39, Items.ghelmet));
		// The bat stands 5 blocks ahead along +z, in the beam's path.
		Entity bat = server.world.spawnEntity(new Location(server.world, 0, 65, 5), EntityType.BAT);
		server.interact(alex, Action.LEFT_CLICK_AIR);
		server.interact(alex, Action.LEFT_CLICK_AIR);
		// The second press hits the cooldown; a guardian spawned by the first press targets a
		// squid.
		assertTrue(lastMessage(alex).contains("You Can Shoot Another Beam In "));
		Entity squid = all(server, EntityType.SQUID).get(0);
		assertEquals(squid, prop(all(server, EntityType.GUARDIAN).get(0), "Target"));

		server.tick(10);
		// Ten ticks of beam take the bat to 10; once the player stands in water, the next tick
		// shoots a trident and the bat is not hurt further.
		assertEquals(10.0, prop(bat, "Health"));
		alex.getLocation().getBlock().setType(Material.WATER);
		server.tick(1);
		assertEquals(10.0, prop(bat, "Health"));
		assertEquals(1, all(server, EntityType.TRIDENT).size());

		server.tick(89);
		// By tick 100 in all, the guardian and the squid are removed.
		assertTrue(all(server, EntityType.GUARDIAN).isEmpty());
		assertTrue(all(server, EntityType.SQUID).isEmpty());
	}

	@Test
	void guardianLeggingsGiveDolphinsGraceAndWaterBreathingInWater() throws Exception {
		StandinServer server = Host.start(dir);
		Player alex = Host.equip(server.join("Alex"), 37, Items.gleggings);
		// Out of water the leggings give nothing; in water the next 20-tick cycle gives dolphin's
		// grace and water breathing, 21 ticks each.
		server.tick(1);
		assertTrue(Host.state(alex).effects.isEmpty());
		alex.getLocation().getBlock().setType(Material.WATER);
		server.tick(20);
		assertEquals(List.of(new PotionEffect(PotionEffectType.DOLPHINS_GRACE, 21, 1),
				new PotionEffect(PotionEffectType.WATER_BREATHING, 21, 0)), Host.state(alex).effects);
	}

	@Test
	void guardianBootsFloatInWaterAndTheSpongeClearsTheWaterAround() throws Exception {
		StandinServer server = Host.start(dir);
		Player alex = Host.sneak(Host.equip(server.join("Alex"), 0, new ItemStack(Material.SPONGE), 36, Items.gboots));
		Block feet = alex.getLocation().getBlock();
		Block inside = server.world.getBlockAt(5, 69, -5);
		Block outside = server.world.getBlockAt(6, 64, 0);
		for (Block b : List.of(feet, inside, outside)) {
			b.setType(Material.WATER);
		}
		server.tick(1);
		// Standing in water with the boots turns the player's gravity off.
		assertEquals(false, prop(alex, "Gravity"));

		server.interact(alex, Action.LEFT_CLICK_AIR);
		// The sponge clears feet and inside but leaves outside, which marks the edge of the
		// cleared area.
		assertEquals(Material.AIR, feet.getType());
		assertEquals(Material.AIR, inside.getType());
		assertEquals(Material.WATER, outside.getType());
		server.tick(5);
		// Within five ticks of the clearing, gravity is back on.
		assertEquals(true, prop(alex, "Gravity"));

		server.interact(alex, Action.LEFT_CLICK_AIR);
		// A second sponge use hits its cooldown.
		assertTrue(lastMessage(alex).contains("You Can Use The Infinite Sponge Again In "));
	}

	@Test
	void ravagerHelmetSendsAnInvulnerableRavagerAlongAnArrowHurtingWhatItTouches() throws Exception {
		StandinServer server = Host.start(dir);
		Player alex = Host.sneak(Host.equip(server.join("Alex"), 0, sword(), 39, Items.rhelmet));
		Entity bat = server.world.spawnEntity(new Location(server.world, 0.5, 65.5, 5.5), EntityType.BAT);
		server.interact(alex, Action.LEFT_CLICK_AIR);
		server.interact(alex, Action.LEFT_CLICK_AIR);
		assertTrue(lastMessage(alex).contains("You Can Summon Another Ravager in "));

		server.tick(10);
		// After ten ticks the ravager has hurt the bat to 18 and stands at z 9.5.
		assertEquals(18.0, prop(bat, "Health"));
		Entity ravager = all(server, EntityType.RAVAGER).get(0);
		assertEquals(9.5, ravager.getLocation().getZ());
		// Damage to the ravager is cancelled.
		assertFalse(server.damage(ravager, null, DamageCause.CUSTOM, 5));

		server.tick(190);
		// After 200 ticks the ravager and the arrow it travels along are both gone.
		assertTrue(all(server, EntityType.RAVAGER).isEmpty());
		assertTrue(all(server, EntityType.ARROW).isEmpty());
	}

	@Test
	void ravagerLeggingsDashOnDroppingASwordForOneHundredTicks() throws Exception {
		// a long interval keeps the loop's walk-speed reset (first run on tick 1) out of the dash
		StandinServer server = Host.start(dir, "morearmour_intervals: 1000");
		Player alex = Host.equip(server.join("Alex"), 0, sword(), 37, Items.rleggings);
		server.tick(1);
		// Dropping the sword keeps it in slot 0 and raises the walk speed from 0.2 to 0.5.
		assertNull(server.drop(alex));
		assertEquals(sword(), alex.getInventory().getItem(0));
		assertEquals(0.5f, alex.getWalkSpeed());

		server.tick(99);
		assertEquals(0.5f, alex.getWalkSpeed());
		server.tick(1);
		// The speed falls back on the 100th tick, and the next drop hits the cooldown.
		assertEquals(0.2f, alex.getWalkSpeed());
		server.drop(alex);
		assertTrue(lastMessage(alex).contains("You Can Dash Again In "));

		// without a cooldown, a dash during another still ends at the speed from before both
		Player bob = Host.equip(server.join("Bob"), 0, sword(), 37, Items.rleggings);
		// With ma.rlspam, a second dash starts 5 ticks into the first; 100 ticks later the speed
		// is the 0.2 from before the first dash.
		Host.state(bob).permissions.add("ma.rlspam");
		server.drop(bob);
		server.tick(5);
		server.drop(bob);
		server.tick(100);
		assertEquals(0.2f, bob.getWalkSpeed());

		alex.setWalkSpeed(0.5f);
		server.quit(alex);
		// A player who quits mid-dash comes back at 0.2.
		assertEquals(0.2f, server.join("Alex").getWalkSpeed());
	}

	@Test
	void ravagerBootsSetTheWalkSpeedEachIntervalWhileWorn() throws Exception {
		StandinServer server = Host.start(dir);
		Player alex = Host.equip(server.join("Alex"), 36, Items.rboots);
		server.tick(1);
		// Worn boots set 0.3 on the first tick, and taking them off brings back 0.2 within 20
		// ticks.
		assertEquals(0.3f, alex.getWalkSpeed());
		alex.getInventory().setItem(36, null);
		server.tick(20);
		assertEquals(0.2f, alex.getWalkSpeed());
	}

	@Test
	void texturesTrueSendsTheTexturePackOnJoin() throws Exception {
		StandinServer server = Host.start(dir, "textures: true");
		// With textures on, joining sets the player's texture pack.
		assertEquals("https://downloads.example/textures.zip", prop(server.join("Alex"), "TexturePack"));
	}
}
