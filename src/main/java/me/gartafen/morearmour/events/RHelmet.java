/*
 * Lets a sneaking player who holds a sword, and wears a helmet whose meta has a localized name
 * containing "r", fire a ravager with a left click. onRHelmet launches a silent, gravity-free
 * arrow and spawns an AI-less ravager at it. Each tick it moves the ravager onto the arrow and
 * damages the living entities touching it. After 200 ticks both are removed and the task is
 * cancelled. Ravager ids go into uuids, which invunerable checks to cancel damage to them, and
 * cooldown holds per-name expiry times in milliseconds.
 */
package me.gartafen.morearmour.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.gartafen.morearmour.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Ravager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RHelmet implements Listener{

	List<UUID> uuids = new ArrayList<UUID>();
	Map<String, Long>cooldown = new HashMap<String, Long>();
	/**
	 * Read once, when the listener is created.
	 */
	Float rhelmet_cooldown = (float) Main.plg.getConfig().getDouble("rhelmet_cooldown");
	Float rhelmet_damage = (float) Main.plg.getConfig().getDouble("rhelmet_damage");
	
	
	@EventHandler
	public void onRHelmet(PlayerInteractEvent e) {
	
		
		if(e.getAction().equals(Action.LEFT_CLICK_AIR) || e.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
			if(e.getPlayer().getInventory().getHelmet() != null) {
				if (e.getPlayer().isSneaking() == true) {
					ItemStack helmet = e.getPlayer().getInventory().getHelmet();
					ItemMeta meta = helmet.getItemMeta();
					if(meta.hasLocalizedName() && meta.getLocalizedName().contains("r")) {
						ItemStack item = e.getPlayer().getInventory().getItemInMainHand();
						
						if(item != null && (item.getType().equals(Material.NETHERITE_SWORD) ||
								item.getType().equals(Material.DIAMOND_SWORD) ||  
								item.getType().equals(Material.IRON_SWORD) ||
								item.getType().equals(Material.GOLDEN_SWORD)  ||
								item.getType().equals(Material.WOODEN_SWORD) ||
								item.getType().equals(Material.STONE_SWORD))) {					
							
							
							Player p = e.getPlayer();
							if((cooldown != null && cooldown.containsKey(p.getName())) && cooldown.get(p.getName()) > System.currentTimeMillis()){
								long timeleft = (cooldown.get(p.getName()) - System.currentTimeMillis()) / 1000;
								p.sendMessage(ChatColor.GOLD + "You Can Summon Another Ravager in " + timeleft + " Second(s)");
								return;
							}
							else {
							
								// The arrow carries the ravager: without gravity it keeps its
								// launch line, and with zero damage it hurts nothing itself,
								// leaving hits to the contact check below.
								Arrow proj = p.launchProjectile(Arrow.class);
								proj.setGravity(false);
								proj.setInvulnerable(true);
								proj.setSilent(true);
								proj.setDamage(0);
								proj.setPickupStatus(AbstractArrow.PickupStatus.DISALLOWED);
								proj.setBounce(false);
								Ravager rav = (Ravager) p.getWorld().spawnEntity(proj.getLocation(), EntityType.RAVAGER);
								// With AI and awareness off, the ravager does not move or act on
								// its own, so it only goes where the task teleports it.
								rav.setAI(false);
								rav.setInvulnerable(true);
								rav.setAware(false);
								uuids.add(rav.getUniqueId());
								rav.setCollidable(false);
		
								Integer task = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.plg, new Runnable() {
		
									@Override
									public void run() {
										Location loc = proj.getLocation();
										// The ravager faces the player's current look direction,
										// not the arrow's, so it turns as the player looks around.
										loc.setDirection(p.getLocation().getDirection());
										rav.teleport(loc);
										if(rav.getNearbyEntities(0.5, 0.5, 0.5) == null) {
											return;
										}
										else {
											// Every living entity other than the player inside a
											// 0.5-block box takes half of rhelmet_damage each
											// tick; e.g. 8 deals 4 per tick for as long as it
											// stays in contact.
											for(Entity ent : rav.getNearbyEntities(0.5, 0.5, 0.5)) {
												if(ent instanceof LivingEntity && ent != p) {
													LivingEntity lent = (LivingEntity) ent;
													lent.damage(rhelmet_damage / 2);
												}
											}
										}
		
									}
		
								}, 0, 1);
								
		
							//REMOVE ENTITY
								Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plg, new Runnable() {
		
									@Override
									public void run() {
										// Fires after a fixed 200 ticks, 10 seconds at 20 ticks
										// per second, however rhelmet_cooldown is set. Once the id
										// leaves uuids, damage to that entity is no longer
										// cancelled.
										proj.remove();
										rav.remove();
										uuids.remove(rav.getUniqueId());
										Bukkit.getScheduler().cancelTask(task);
		
		
									}
		
								}, 200);
								
								if(!(p.hasPermission("ma.rhspam"))) {
		
									// Players with ma.rhspam skip this. For others, a cooldown of
									// 15 stores now plus 15000 ms, and fractions of a second in
									// the config are dropped by intValue.
									cooldown.put(p.getName(), (System.currentTimeMillis() + (rhelmet_cooldown.intValue()*1000)));
		
								}
								
							}
							
						}
						else {
							return;
						}
		
					}
					
					else {
						return;
					}
		
		
				}
				else {
					return;
				}
				
			}
			else {
				return;
			}
			
		}
		else {
			return;
		}
	
	}
	@EventHandler
	public void invunerable(EntityDamageEvent e) {
		
		if(e.getEntity() == null) {
			return;
		}
		else if(uuids.contains(e.getEntity().getUniqueId())) {
			e.setCancelled(true);
		}
		else {
			return;
		}
		
	}
	
}
