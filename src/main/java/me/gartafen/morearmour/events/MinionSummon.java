/*
 * Spawns a configured number of tamed, buffed wolves for a sneaking player who right-clicks with
 * an axe in the main hand while wearing the matching boots. The handler filters by hand, click
 * type, sneak, flag and axe, then boots, then a per-player cooldown, and only then spawns. Each
 * wolf gets its own delayed server task, owned by Main.plg, that removes it after
 * Variables.minion_time seconds.
 */
package me.gartafen.morearmour.events;

import java.util.HashMap;
import java.util.Map;

import me.gartafen.morearmour.Main;
import me.gartafen.morearmour.Items;
import me.gartafen.morearmour.utils.Variables;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Shift plus right-click with any axe while wearing boots whose second lore line matches
 * Items.wboots summons Variables.minions tamed wolves.
 */
public class MinionSummon implements Listener {

	/**
	 * Maps a player name to the millisecond after which summoning is allowed again. One map in
	 * this listener instance serves every player.
	 */
	Map<String, Long> mcooldown = new HashMap<String, Long>();

	@EventHandler
	public void onMinionSummon(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		ItemStack item = null;
		if (p.getInventory().getItemInMainHand() != null) {
			item = p.getInventory().getItemInMainHand();
		}
		// Bukkit fires PlayerInteractEvent once for each hand, so limiting this to the main hand
		// stops one click from summoning twice.
		if (e.getHand() == EquipmentSlot.HAND && (e.getAction() == Action.RIGHT_CLICK_AIR
			|| e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
			if (p.isSneaking()) {
				if (Variables.wboots && item != null
					&& (item.getType().equals(Material.NETHERITE_AXE)
						|| item.getType().equals(Material.DIAMOND_AXE)
						|| item.getType().equals(Material.IRON_AXE)
						|| item.getType().equals(Material.GOLDEN_AXE)
						|| item.getType().equals(Material.WOODEN_AXE)
						|| item.getType().equals(Material.STONE_AXE))) {
					World w = p.getWorld();
					Location loc = p.getLocation();
					// The boots check happens after the axe check. Boots with fewer than two lore
					// lines don't match.
					if (p.getInventory().getBoots() != null
						&& p.getInventory().getBoots().getItemMeta().getLore() != null
						&& p.getInventory().getBoots().getItemMeta().getLore().size() > 1
						&& p.getInventory().getBoots().getItemMeta().getLore().get(1).equals(Items.wboots.getItemMeta().getLore().get(1))) {
						if (mcooldown != null && mcooldown.containsKey(p.getName())) {
							if (mcooldown.get(p.getName()) > System.currentTimeMillis()) {
								long timeleft = (mcooldown.get(p.getName()) - System.currentTimeMillis()) / 1000;
								p.sendMessage(ChatColor.GOLD + "You Can Summon Minions In " + timeleft + " Second(s)");
								return;
							}
						}
						if (!p.hasPermission("ma.mspam")) {
							// The cooldown is stored before any wolf spawns. A setting of 30
							// seconds makes it now plus 30000 ms.
							mcooldown.put(p.getName(), System.currentTimeMillis() + (Variables.wboots_cooldown.intValue() * 1000));
						}
						// Runs Variables.minions times. A value of 0 or less spawns nothing, but
						// the cooldown above has already been set.
						for (int n = 1; n <= Variables.minions; n++) {
							// Every wolf spawns at the single player location read before the
							// loop.
							Wolf wolf = (Wolf) w.spawnEntity(loc, EntityType.WOLF);
							wolf.setCustomName(p.getDisplayName() + "'s Minion");
							wolf.setCustomNameVisible(true);
							wolf.setTamed(true);
							wolf.setOwner(p);
							wolf.setAdult();
							wolf.setCollarColor(DyeColor.BLACK);
							wolf.setHealth(20.0);
							wolf.setAngry(true);
							wolf.setSilent(true);
							// Each effect lasts 1200 ticks, which is 60 seconds at the normal 20
							// ticks per second, at amplifier 1, meaning level II.
							wolf.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 1200, 1));
							wolf.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 1200, 1));
							wolf.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 1200, 1));
							wolf.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_FALLING, 1200, 1));
							wolf.setCollidable(false);
							wolf.setAngry(true);
							wolf.setBreed(false);
							// despawn the minion after the configured number of seconds
							Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plg,
								new Runnable() {
									@Override
									public void run() {
										wolf.remove();
									}
								},
								Variables.minion_time.intValue() * 20L);
						}
					}
				}
			}
		}
	}
}
