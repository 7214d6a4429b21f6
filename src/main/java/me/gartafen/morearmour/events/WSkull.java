/*
 * Lets a player wearing a helmet whose lore equals that of Items.whelmet fire a wither skull by
 * left-clicking with any sword while sneaking or riding a vehicle. The config values are read once
 * when the listener is built. A per-player map of expiry times enforces the cooldown: it is
 * checked before the shot and written only after the skull is launched.
 */
package me.gartafen.morearmour.events;

import java.util.HashMap;
import java.util.Map;

import me.gartafen.morearmour.Items;
import me.gartafen.morearmour.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.entity.WitherSkull;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class WSkull implements Listener{
	
	//Wither Helmet
			Map<String,Long> wscooldown =new HashMap<>();//Shot wither skull Cooldown
			
			public Boolean wskull=Main.plg.getConfig().getBoolean("wskull");
			
			public Float wskull_cooldown=(float) Main.plg.getConfig().getDouble("wskull_cooldown");
			
			public Double whelmet_drop_chance = Main.plg.getConfig().getDouble("whelmet_drop_chance");
			
			
			@EventHandler
			public void onWitherSkull(PlayerInteractEvent e) {
				if(e.getPlayer().getInventory()!=null) { //If player has an inventory
					Player p = e.getPlayer();
					ItemStack item = p.getInventory().getItemInMainHand();
					// The spectator check applies to both left-click actions, on air and on a
					// block.
					if(wskull!=false&&e.getPlayer().getGameMode()!=GameMode.SPECTATOR&&(e.getAction()!=null&&e.getAction().equals(Action.LEFT_CLICK_AIR)||e.getAction().equals(Action.LEFT_CLICK_BLOCK))) { //If ability is enabled & player is not in spectator and left-clicked
						if(p.getInventory().getHelmet()!=null&&p.getInventory().getHelmet().getItemMeta().getLore()!=null&&
								p.getInventory().getHelmet().getItemMeta().getLore().equals(Items.whelmet.getItemMeta().getLore())){
							if(item!=null&&
									(item.getType().equals(Material.NETHERITE_SWORD)||item.getType().equals(Material.DIAMOND_SWORD)||item.getType().equals(Material.IRON_SWORD)||item.getType().equals(Material.GOLDEN_SWORD)||item.getType().equals(Material.WOODEN_SWORD)||item.getType().equals(Material.STONE_SWORD))){
								// Sitting in a vehicle counts the same as sneaking, so a mounted
								// player fires without crouching.
								if(p.isSneaking()||p.getVehicle()!=null) {
									if(wscooldown!=null) {
										if(wscooldown.containsKey(p.getName())) {
											if(wscooldown.get(p.getName()).longValue()>System.currentTimeMillis()) {
												// Integer division gives whole seconds, so 1,999 ms
												// left reads as 1.
												long timeleft=(wscooldown.get(p.getName()).longValue()-System.currentTimeMillis())/1000;
												p.sendMessage(ChatColor.GOLD+"You Can Shoot Another Skull In "+timeleft+" Second(s)");
												return;
											}
											
										}
									}
									WitherSkull projectile = p.launchProjectile(WitherSkull.class);
									// getDirection returns a unit vector, so multiplying by 1
									// keeps the skull's velocity at length 1 along the player's
									// view.
									projectile.setVelocity(p.getLocation().getDirection().multiply(1));
									p.playSound(p.getLocation(), Sound.ENTITY_WITHER_SHOOT	, 1, 1);
									// The cooldown starts only after a launch; holders of ma.wspam
									// get no new entry, and the seconds are truncated first, so a
									// setting of 1.5 gives a 1,000 ms wait.
									if(!p.hasPermission("ma.wspam")) {
										wscooldown.put(p.getName(), System.currentTimeMillis()+(wskull_cooldown.intValue()*1000));
									}
								}
							}
						}
					}
				}
			}
}
