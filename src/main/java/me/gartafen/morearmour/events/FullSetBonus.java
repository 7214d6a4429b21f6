/*
 * Dropping a sword while wearing all four armor pieces of one set starts a set ability. The set is
 * chosen by comparing each piece's lore with the w- or d-items in Items. The w-set spawns a wither
 * that the player rides, steered toward an invisible bat kept under the player's gaze, for
 * full_set_duration seconds. The d-set throws every entity within 10 blocks upward. The drop is
 * cancelled in both cases. Both abilities share one cooldown map.
 */
package me.gartafen.morearmour.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.gartafen.morearmour.Items;
import me.gartafen.morearmour.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wither;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class FullSetBonus implements Listener {

	/**
	 * Given in seconds and turned into ticks below, at 20 per second.
	 */
	public int full_set_duration = Main.plg.getConfig().getInt("full_set_duration");
	public int full_set_cooldown = Main.plg.getConfig().getInt("full_set_cooldown");

	Map<String, Long> cooldown = new HashMap<String, Long>();
	/**
	 * Holds each active wither by UUID from the time it spawns until its timed cleanup.
	 */
	public Map<UUID, Wither> stop = new HashMap<UUID, Wither>();

	@EventHandler
	public void onFullSetBonus(PlayerDropItemEvent e) {
		// Read on every drop, unlike the cached fields, so a change to this toggle in the config
		// takes effect without a new listener.
		if (Main.plg.getConfig().getBoolean("full_set_bonus")) {
			List<Material> list = new ArrayList<Material>();
			list.add(Material.DIAMOND_SWORD);
			list.add(Material.NETHERITE_SWORD);
			list.add(Material.GOLDEN_SWORD);
			list.add(Material.IRON_SWORD);
			list.add(Material.WOODEN_SWORD);
			list.add(Material.STONE_SWORD);
			// Get player and their items
			if (e.getPlayer().getInventory().getItemInMainHand() != null && list.contains(e.getItemDrop().getItemStack().getType())) {
				if (e.getPlayer().getInventory().getHelmet() != null && e.getPlayer().getInventory().getChestplate() != null
						&& e.getPlayer().getInventory().getLeggings() != null && e.getPlayer().getInventory().getBoots() != null) {
					PlayerInventory inv = e.getPlayer().getInventory();
					ItemStack helmet = inv.getHelmet();
					ItemStack chestplate = inv.getChestplate();
					ItemStack leggings = inv.getLeggings();
					ItemStack boots = inv.getBoots();
					if (helmet.getItemMeta().getLore() != null) {
						if (chestplate.getItemMeta().getLore() != null) {
							if (leggings.getItemMeta().getLore() != null) {
								if (boots.getItemMeta().getLore() != null) {
									if (helmet.getItemMeta().getLore().equals(Items.whelmet.getItemMeta().getLore())
											&& chestplate.getItemMeta().getLore().equals(Items.wchestplate.getItemMeta().getLore())
											&& leggings.getItemMeta().getLore().equals(Items.wleggings.getItemMeta().getLore())
											&& boots.getItemMeta().getLore().equals(Items.wboots.getItemMeta().getLore())) {
										Player p = e.getPlayer();
										// Cancelling the drop keeps the sword with the player.
										e.setCancelled(true);
										// One map serves both sets, so using either ability starts
										// the cooldown for both.
										if (cooldown != null && cooldown.containsKey(p.getName()) && cooldown.get(p.getName()) > System.currentTimeMillis()) {
											long timeleft = (cooldown.get(p.getName()) - System.currentTimeMillis()) / 1000;
											p.sendMessage(ChatColor.GOLD + "You Can Use The Full Set Ability Again In " + timeleft + " Second(s)");

										} else {
											if (!p.hasPermission("ma.fspam")) {
												// full_set_cooldown is in whole seconds; for
												// example, 30 becomes 30000 ms.
												cooldown.put(p.getName(), System.currentTimeMillis() + (full_set_cooldown * 1000));
											}
											Wither wither = (Wither) p.getWorld().spawnEntity(p.getLocation(), EntityType.WITHER);
											UUID uuid = wither.getUniqueId();
											stop.put(uuid, wither);
											// The bat is placed at the block looked at within 10
											// blocks. The wither targets the bat and so heads
											// where the player looks.
											Location eye = p.getTargetBlock(null, 10).getLocation();
											final LivingEntity target = (LivingEntity) eye.getWorld().spawnEntity(eye, EntityType.BAT);
											// A duration of Integer.MAX_VALUE keeps the bat
											// invisible for its whole life.
											target.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1, true));
											target.setGravity(false);
											target.setSilent(true);
											target.setInvulnerable(true);
											target.setCollidable(false);
											wither.setTarget(target);
											wither.setAI(true);
											wither.setPassenger(p);
											// Runs every tick from now on. It moves the bat 2
											// blocks below the looked-at block and turns the
											// wither to the rider's yaw and pitch.
											final Integer task = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.plg, new Runnable() {

												@Override
												public void run() {

													target.teleport(p.getTargetBlock(null, 10).getLocation().add(0, -2, 0));
													wither.setRotation(p.getLocation().getYaw(), p.getLocation().getPitch());

												}

											}, 0L, 1l);

											// After 20 × full_set_duration ticks (10 seconds gives
											// 200) this removes the bat, stops the steering task,
											// drops the map entry and removes the wither.
											Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plg, new Runnable() {

												@Override
												public void run() {
													target.remove();
													Bukkit.getScheduler().cancelTask(task);
													stop.remove(uuid);
													wither.remove();

												}

											}, 20 * full_set_duration);
										}
									} else if (helmet.getItemMeta().getLore().equals(Items.dhelmet.getItemMeta().getLore())
											&& chestplate.getItemMeta().getLore().equals(Items.dchestplate.getItemMeta().getLore())
											&& leggings.getItemMeta().getLore().equals(Items.dleggings.getItemMeta().getLore())
											&& boots.getItemMeta().getLore().equals(Items.dboots.getItemMeta().getLore())) {
										Player p = e.getPlayer();
										e.setCancelled(true);

										if (cooldown != null && cooldown.containsKey(p.getName()) && cooldown.get(p.getName()) > System.currentTimeMillis()) {
											long timeleft = (cooldown.get(p.getName()) - System.currentTimeMillis()) / 1000;
											p.sendMessage(ChatColor.GOLD + "You Can Use The Full Set Ability Again In " + timeleft + " Second(s)");

										} else {
											if (!p.hasPermission("ma.fspam")) {
												cooldown.put(p.getName(), System.currentTimeMillis() + (full_set_cooldown * 1000));
											}

											// Each entity in a 10-block box on each axis keeps its
											// horizontal motion and has its vertical velocity set
											// to 3.
											if (p.getNearbyEntities(10, 10, 10) != null) {
												for (Entity ent : p.getNearbyEntities(10, 10, 10)) {

													ent.setVelocity(ent.getVelocity().setY(3));
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
