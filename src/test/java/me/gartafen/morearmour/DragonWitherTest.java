/*
 * Exercises each dragon and wither piece's ability on the test server, changing one config key per
 * test through Host.start, and the full-set bonus triggered by dropping the held sword. Helpers
 * gather world entities of one type and read the last chat message a player got.
 */
package me.gartafen.morearmour;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandinServer;

/** J13-J16 and J18-J20: the Dragon and Wither pieces' abilities and the full-set bonus. */
class DragonWitherTest {
	@TempDir
	Path dir;

	private static List<Entity> all(StandinServer server, EntityType type) {
		return server.world.getEntities().stream().filter(e -> e.getType() == type).toList();
	}

	private static String last(Player player) {
		List<String> messages = Host.state(player).messages;
		return messages.get(messages.size() - 1);
	}

	private static ItemStack sword() {
		return new ItemStack(Material.IRON_SWORD);
	}

	@Test
	void dragonHelmetTakesAFireChargeForAFireballThenCoolsDown() throws Exception {
		// With dfireball_cost on, the fireball needs a fire charge in the inventory.
		StandinServer server = Host.start(dir, "dfireball_cost: true");
		Player alex = Host.sneak(Host.equip(server.join("Alex"), 39, Items.dhelmet, 0, sword()));
		server.interact(alex, Action.LEFT_CLICK_AIR);
		// Without a charge the player is told, and no fireball is spawned.
		assertEquals("\u00a7cYou Do Not Have Any Fire Charges To Use The Ability!", last(alex));
		assertEquals(List.of(), all(server, EntityType.DRAGON_FIREBALL));

		Host.equip(alex, 1, new ItemStack(Material.FIRE_CHARGE));
		server.interact(alex, Action.LEFT_CLICK_BLOCK);
		Entity ball = all(server, EntityType.DRAGON_FIREBALL).get(0);
		// A z velocity of 1 shows the fireball leaves along the player's facing, +z here, and the
		// single charge is used up.
		assertEquals(1.0, ball.getVelocity().getZ());
		assertEquals(List.of(Sound.ENTITY_ENDER_DRAGON_SHOOT), Host.state(alex).sounds);
		assertFalse(alex.getInventory().contains(Material.FIRE_CHARGE));

		// The next press brings the cooldown message, and the fireball count stays at one.
		server.interact(alex, Action.LEFT_CLICK_AIR);
		assertTrue(last(alex).startsWith("\u00a76You Can Shoot Another Fireball In "), last(alex));
		assertEquals(1, all(server, EntityType.DRAGON_FIREBALL).size());
	}

	@Test
	void dragonChestplateTeleportsOntoTheBlockAheadButNotOnABlockClick() throws Exception {
		StandinServer server = Host.start(dir);
		Player alex = Host.sneak(Host.equip(server.join("Alex"), 38, Items.dchestplate, 0, sword()));
		alex.teleport(new Location(server.world, 0.5, 64, 0.5, 90, 0)); // facing -x
		// The sponge at x = -4 is the block ahead; a block click only reports blocks in the way
		// and leaves x at 0.5.
		server.world.getBlockAt(-4, 65, 0).setType(Material.SPONGE);
		server.interact(alex, Action.RIGHT_CLICK_BLOCK);
		assertEquals("\u00a76There Are Blocks In The Way", last(alex));
		assertEquals(0.5, alex.getLocation().getX());

		server.interact(alex, Action.RIGHT_CLICK_AIR);
		Location at = alex.getLocation();
		// An air click lands on top of the sponge, at y 66 above its block at 65, keeping yaw 90.
		assertEquals(List.of(-4.0, 66.0, 0.0, 90.0), List.of(at.getX(), at.getY(), at.getZ(), (double) at.getYaw()));
		assertEquals(List.of(Sound.ENTITY_ENDERMAN_TELEPORT), Host.state(alex).sounds);
	}

	@Test
	void dragonLeggingsGiveFireResistanceAndDragonBootsSlowFallingWhileSneaking() throws Exception {
		StandinServer server = Host.start(dir);
		Player alex = Host.equip(server.join("Alex"), 37, Items.dleggings, 36, Items.dboots);
		// Effects last 21 ticks and are given again every 20, so each overlaps the next by one
		// tick.
		PotionEffect fire = new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 21, 1);
		server.tick(1);
		assertEquals(List.of(fire), Host.state(alex).effects);
		Host.sneak(alex);
		server.tick(20);
		// Twenty ticks later, now sneaking, fire resistance is given a second time and the boots
		// add slow falling.
		assertEquals(List.of(fire, fire, new PotionEffect(PotionEffectType.SLOW_FALLING, 21, 0)),
				Host.state(alex).effects);
	}

	@Test
	void witherHelmetLaunchesASkullWhenRidingThenCoolsDown() throws Exception {
		StandinServer server = Host.start(dir);
		Player alex = Host.equip(server.join("Alex"), 39, Items.whelmet, 0, sword());
		server.interact(alex, Action.LEFT_CLICK_AIR);
		assertEquals(List.of(), all(server, EntityType.WITHER_SKULL)); // neither sneaking nor riding

		// Sitting as a passenger on a bat counts as riding, which lets the helmet fire without
		// sneaking.
		server.world.spawnEntity(alex.getLocation(), EntityType.BAT).setPassenger(alex);
		server.interact(alex, Action.LEFT_CLICK_AIR);
		Entity skull = all(server, EntityType.WITHER_SKULL).get(0);
		// The skull leaves along +z at speed 1, with the wither shoot sound.
		assertEquals(1.0, skull.getVelocity().getZ());
		assertEquals(List.of(Sound.ENTITY_WITHER_SHOOT), Host.state(alex).sounds);

		server.interact(alex, Action.LEFT_CLICK_AIR);
		assertTrue(last(alex).startsWith("\u00a76You Can Shoot Another Skull In "), last(alex));
		assertEquals(1, all(server, EntityType.WITHER_SKULL).size());
	}

	@Test
	void witherLeggingsCancelProjectileAndWitherDamageAndSkeletonsDropSkulls() throws Exception {
		StandinServer server = Host.start(dir, "wleggings_increase: 40");
		Player alex = Host.equip(server.join("Alex"), 37, Items.wleggings);
		// Projectile and wither damage are cancelled, while a 4-point attack goes through, taking
		// the player from 20 to 16.
		assertFalse(server.damage(alex, null, DamageCause.PROJECTILE, 4));
		assertFalse(server.damage(alex, null, DamageCause.WITHER, 4));
		assertTrue(server.damage(alex, null, DamageCause.ENTITY_ATTACK, 4));
		assertEquals(16.0, Host.state(alex).props.get("Health"));

		// Rolls 1 to 99 drop the skull and a roll of 0 does not, so a few deaths are enough.
		for (int i = 0; i < 5 && all(server, EntityType.DROPPED_ITEM).isEmpty(); i++) {
			server.kill((LivingEntity) server.world.spawnEntity(new Location(server.world, 3, 64, 3),
					EntityType.WITHER_SKELETON), alex);
		}
		Item skull = (Item) all(server, EntityType.DROPPED_ITEM).get(0);
		assertEquals(new ItemStack(Material.WITHER_SKELETON_SKULL), skull.getItemStack());

		// a killer without the leggings gets no extra skulls
		Player bob = server.join("Bob");
		// Five more kills by a player without the leggings leave the count at the one skull from
		// before, so a wither skeleton drops nothing of its own here.
		for (int i = 0; i < 5; i++) {
			server.kill((LivingEntity) server.world.spawnEntity(new Location(server.world, 3, 64, 3),
					EntityType.WITHER_SKELETON), bob);
		}
		assertEquals(1, all(server, EntityType.DROPPED_ITEM).size());
	}

	@Test
	void witherLeggingsSwitchedOffGiveNoImmunity() throws Exception {
		// With wleggings off, the projectile hit goes through.
		StandinServer server = Host.start(dir, "wleggings: false");
		Player alex = Host.equip(server.join("Alex"), 37, Items.wleggings);
		assertTrue(server.damage(alex, null, DamageCause.PROJECTILE, 4));
	}

	@Test
	void witherBootsSummonTamedNamedWolvesGoneAfterMinionTime() throws Exception {
		// minion_time is in seconds: 2 s makes 40 ticks, so the wolves are still there after 39
		// ticks and gone on the 40th.
		StandinServer server = Host.start(dir, "minion_time: 2");
		// A stone axe in hand is enough to summon.
		Player alex = Host.sneak(Host.equip(server.join("Alex"), 36, Items.wboots, 0, new ItemStack(Material.STONE_AXE)));
		server.interact(alex, Action.RIGHT_CLICK_AIR);
		List<Entity> wolves = all(server, EntityType.WOLF);
		assertEquals(3, wolves.size());
		// Each of the three wolves is tamed, owned by Alex, with a black collar and the name
		// Alex's Minion.
		for (Entity wolf : wolves) {
			Map<String, Object> props = Host.state(wolf).props;
			assertEquals(List.of(true, alex, DyeColor.BLACK, "Alex's Minion"), List.of(props.get("Tamed"),
					props.get("Owner"), props.get("CollarColor"), wolf.getCustomName()));
		}
		server.interact(alex, Action.RIGHT_CLICK_AIR);
		assertTrue(last(alex).startsWith("\u00a76You Can Summon Minions In "), last(alex));

		server.tick(39);
		assertEquals(3, all(server, EntityType.WOLF).size());
		server.tick(1);
		assertEquals(List.of(), all(server, EntityType.WOLF));
	}

	@Test
	void fullSetDropRidesAWitherAtABatOrLaunchesNearbyEntities() throws Exception {
		// A full_set_duration of 1 gives 20 ticks, after which the wither and its bat are gone.
		StandinServer server = Host.start(dir, "full_set_duration: 1");
		Player alex = Host.equip(server.join("Alex"), 39, Items.whelmet, 38, Items.wchestplate, 37, Items.wleggings,
				36, Items.wboots, 0, sword());
		// The sword stays in slot 0, so the drop is stopped rather than throwing it.
		assertNull(server.drop(alex));
		assertEquals(sword(), alex.getInventory().getItem(0));
		Entity wither = alex.getVehicle();
		assertEquals(EntityType.WITHER, wither.getType());
		// The wither's target is a bat, which after one tick sits at block y 63, z 10.
		Entity bat = (Entity) Host.state(wither).props.get("Target");
		server.tick(1);
		assertEquals(List.of(EntityType.BAT, 63, 10),
				List.of(bat.getType(), bat.getLocation().getBlockY(), bat.getLocation().getBlockZ()));
		server.tick(19);
		// Only Alex is left in the world, and he no longer rides the wither.
		assertEquals(List.of(alex), server.world.getEntities());
		assertNull(alex.getVehicle());

		Player bea = Host.equip(server.join("Bea"), 39, Items.dhelmet, 38, Items.dchestplate, 37, Items.dleggings,
				36, Items.dboots, 0, sword());
		Entity near = server.world.spawnEntity(new Location(server.world, 5, 64, 5), EntityType.BAT);
		// For the dragon set, the drop gives the nearby bat an upward velocity of 3.
		assertNull(server.drop(bea));
		assertEquals(3.0, near.getVelocity().getY());
	}
}
