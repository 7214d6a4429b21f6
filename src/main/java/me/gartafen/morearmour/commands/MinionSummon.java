package me.gartafen.morearmour.commands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
import org.bukkit.entity.Entity;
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

public class MinionSummon implements Listener {
	
	Map<String, Long> mcooldown = new HashMap<String, Long>();
	public static List<Entity> en1;
	// returns the first unnamed wolf in en1, or null if there is none
	public Entity entityFind() {
		for (Entity ent : en1) {
			if (ent.getCustomName() != null) {
				continue;
			}
			if (ent.getType().equals(EntityType.WOLF)) {
				return ent;
			}
		}
		return null;
	}
	
	@EventHandler
	public void onMinionSummon(PlayerInteractEvent event) {
		final Player player = event.getPlayer();
		ItemStack item = player.getInventory().getItemInMainHand();
		if (event.getHand() == EquipmentSlot.HAND && (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK)) {
			if (player.isSneaking() && Variables.wboots) {
				if (item != null) {
					if (item.getType().equals(Material.NETHERITE_AXE) || item.getType().equals(Material.DIAMOND_AXE) || item.getType().equals(Material.IRON_AXE) || item.getType().equals(Material.GOLDEN_AXE) || item.getType().equals(Material.WOODEN_AXE) || item.getType().equals(Material.STONE_AXE)) {
						World world = player.getWorld();
						Location loc = player.getLocation();
						if (player.getInventory().getBoots() != null) {
							ItemStack boots = player.getInventory().getBoots();
							// The boots are matched on their second lore line only, so any boots
							// whose lore line 1 equals that of Items.wboots pass.
							if (boots.hasItemMeta() && boots.getItemMeta().hasLore() && boots.getItemMeta().getLore().size() > 1
									&& boots.getItemMeta().getLore().get(1).equals(Items.wboots.getItemMeta().getLore().get(1))) {
								if (mcooldown != null) {
									if (mcooldown.containsKey(player.getName())) {
										if (mcooldown.get(player.getName()) > System.currentTimeMillis()) {
											// Integer division truncates, so 1999 ms left reports
											// 1 second, and under 1000 ms reports 0.
											long timeleft = (mcooldown.get(player.getName()) - System.currentTimeMillis()) / 1000;
											player.sendMessage(ChatColor.GOLD + "You Can Summon Minions in " + timeleft + " Second(s)");
											return;
										}
									}
								}
								// Holders of ma.mspam never get an entry, so the cooldown check
								// above always lets them through.
								if (!player.hasPermission("ma.mspam")) {
									// Cooldown is stored as an absolute expiry time in
									// milliseconds, e.g. 30 seconds from 1000 ms gives 31000.
									mcooldown.put(player.getName(), System.currentTimeMillis() + (Variables.wboots_cooldown.intValue() * 1000));
								}												
								// All wolves are spawned first, then claimed one by one from the
								// spawned ones, so no wolf already nearby is claimed.
								List<Entity> spawned = new ArrayList<Entity>();
								for (int i = 1; i <= Variables.minions; i++) {
									spawned.add(world.spawnEntity(loc, EntityType.WOLF));
								}
								for (int i = 1; i <= Variables.minions; i++) {
									// Each pass rescans the spawned wolves because a wolf only leaves
									// the unnamed set once it gets a custom name below; without
									// the rename the same wolf would be found again.
									en1 = spawned;
									Entity ent = entityFind();
									if (ent == null) {
										break;
									}
									ent.setCustomName(player.getDisplayName() + "'s Minion");
									ent.setCustomNameVisible(true);
									final Wolf wolf = (Wolf) ent;
									wolf.setTamed(true);
									wolf.setOwner(player);
									wolf.setAdult();
									wolf.setCollarColor(DyeColor.BLACK);
									wolf.setHealth(20d);
									wolf.setAngry(true);
									wolf.setSilent(true);
									//gives the wolf some effects(buff)
									wolf.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 20*60, 1));
									wolf.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20*60, 1));
									wolf.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 20*60, 1));
									wolf.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_FALLING, 20*60, 1));
									wolf.setCollidable(false);
									wolf.setAngry(true);
									Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plg, new Runnable() {
										@Override
										public void run() {
											wolf.remove();
											
										}  
							        }, Variables.minion_time.intValue() * 20L);
								}
							}
						}
					}
				}
			}
		}
	}
}
