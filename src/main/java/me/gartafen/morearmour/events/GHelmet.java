/*
 * Gives a worn guardian helmet a sneak-and-left-click beam. With a sword in hand, onGHelmet spawns
 * an invisible, invulnerable guardian above the player's eyes and a hidden squid on the block they
 * look at, then makes the guardian target the squid. A repeating task re-aims both every tick and
 * deals damage, and a delayed task removes them and stops that task. The helpers are tracked in
 * guardianList and squid so onHurt can cancel damage to them, and ghcooldown holds per-name expiry
 * times in milliseconds.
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
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Squid;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class GHelmet implements Listener{

	/**
	 * Maps a player name to the System.currentTimeMillis value at which their next beam is
	 * allowed.
	 */
	Map<String, Long>ghcooldown = new HashMap<String, Long>();
	/**
	 * Each activation stores its squid under a fresh random UUID, so several beams can exist at
	 * once without sharing an entry.
	 */
	Map<UUID, Squid>squid = new HashMap<UUID, Squid>();
	List<LivingEntity>guardianList = new ArrayList<LivingEntity>();
	/**
	 * These config values are read once, when this listener is created, so later config changes
	 * are not seen by this instance.
	 */
	public Boolean ghelmet =  Main.plg.getConfig().getBoolean("ghelmet");
	public Float ghelmet_cooldown = (float) Main.plg.getConfig().getDouble("ghelmet_cooldown");
	public Float ghelmet_range = (float) Main.plg.getConfig().getDouble("ghelmet_range");
	public Float ghelmet_damage = (float) Main.plg.getConfig().getDouble("ghelmet_damage");

	
	/**
	 * Hides a helper entity: invisibility for Integer.MAX_VALUE ticks, no damage, no gravity and
	 * no collisions, so it stays where it is teleported and does not push players.
	 */
	public void setClear(LivingEntity e){
        
		e.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1, true));
        e.setInvulnerable(true);
        e.setGravity(false);
        e.setCollidable(false);
        	
    }

	// Moves the hidden squid onto the target block so the guardian's beam points at it
	public void moveSquid(UUID uuid, Location l, Block b, Guardian g) {
		// Needs a squid already stored under uuid, since get is used without a check.
		squid.get(uuid).teleport(b.getLocation());
		g.setTarget(squid.get(uuid));	
	}
	
	@EventHandler
	public void onHurt(EntityDamageEvent e) {
		// Cancels damage of any kind to the helper guardians and squids, which keeps them alive
		// until the delayed cleanup removes them.
		if(guardianList.contains(e.getEntity()) || squid.containsValue(e.getEntity())) {
			e.setCancelled(true);
		}
	}


	@EventHandler
	public void onGHelmet(PlayerInteractEvent e) {
		
		Player p = e.getPlayer();
		ItemStack item = p.getInventory().getItemInMainHand();
		
		if (ghelmet == true && (e.getPlayer().getGameMode() != GameMode.SPECTATOR)) {
			
			if((e.getAction() != null && e.getAction().equals(Action.LEFT_CLICK_AIR)) || e.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
				
				// Only a helmet whose lore equals the lore of Items.ghelmet counts; any other
				// helmet, or none, ends the handler.
				if((p.getInventory().getHelmet() == null) || (p.getInventory().getHelmet().getItemMeta().getLore() == null) || (!p.getInventory().getHelmet().getItemMeta().getLore().equals(Items.ghelmet.getItemMeta().getLore()))) {
					
					return;
				}
				
				if(item != null && (item.getType().equals(Material.NETHERITE_SWORD) ||
						item.getType().equals(Material.DIAMOND_SWORD) ||  
						item.getType().equals(Material.IRON_SWORD) ||
						item.getType().equals(Material.GOLDEN_SWORD)  ||
						item.getType().equals(Material.WOODEN_SWORD) ||
						item.getType().equals(Material.STONE_SWORD))) {
					
					
					if(p.isSneaking()) {
						
						// The remaining time is shown in whole seconds, cut down by integer
						// division: an expiry 3500 ms away prints 3.
						if((ghcooldown != null && ghcooldown.containsKey(p.getName())) && ghcooldown.get(p.getName()) > System.currentTimeMillis()){
							long timeleft = (ghcooldown.get(p.getName()) - System.currentTimeMillis()) / 1000;
							p.sendMessage(ChatColor.GOLD + "You Can Shoot Another Beam In " + timeleft + " Second(s)");
							return;
						}
						
						
						UUID uuid = UUID.randomUUID();
						Guardian guardian = (Guardian) p.getWorld().spawnEntity(p.getEyeLocation().add(0, 0.5, 0), EntityType.GUARDIAN);
						this.setClear(guardian); 
						guardianList.add(guardian);
						// The squid appears 1000 blocks above the target block, gets invisibility
						// there and only then is teleported onto the block. getTargetBlock with a
						// null set treats only air as transparent, and its distance is
						// ghelmet_range cut to an int.
						LivingEntity squidE = (LivingEntity) p.getWorld().spawnEntity(p.getTargetBlock(null, ghelmet_range.intValue()).getLocation().add(0, 1000,0), EntityType.SQUID);
						squidE.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1, true));
						squidE.teleport(p.getTargetBlock(null, ghelmet_range.intValue()).getLocation());
						this.setClear(squidE); 
						squid.put(uuid, (Squid) squidE);
						
						moveSquid(uuid, p.getLocation(), p.getTargetBlock(null, ghelmet_range.intValue()), guardian);
						
						
						// Runs every tick from tick 0; its id is kept so the cleanup task can
						// cancel it.
						Integer task = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.plg, new Runnable() {

							@Override
							public void run() {
								

								// In liquid, the guardian is sent 1000 blocks up, and each tick a
								// new critical trident carrying ghelmet_damage is fired along the
								// player's look direction; it cannot be picked up.
								if(p.getLocation().getBlock().isLiquid() == true) {
									guardian.teleport(p.getEyeLocation().add(0, 1000, 0));
							
									moveSquid(uuid, p.getLocation(), p.getTargetBlock(null, ghelmet_range.intValue()), guardian);
									
									Trident arrow = p.launchProjectile(Trident.class);
									arrow.setVelocity(p.getLocation().getDirection().multiply(1));
									arrow.setShooter(p);
									arrow.setBounce(true);
									arrow.setPickupStatus(AbstractArrow.PickupStatus.DISALLOWED);
									arrow.setCritical(true);
									arrow.setDamage(ghelmet_damage);
									// Each trident is removed after twice the range in ticks, e.g.
									// a range of 20 gives 40 ticks.
									Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plg, new Runnable() {

										@Override
										public void run() {
											arrow.remove();

										}

									}, ghelmet_range.intValue() * 2);
								}
								
								else {
									guardian.teleport(p.getEyeLocation().add(0, 0.5, 0));
							
									moveSquid(uuid, p.getLocation(), p.getTargetBlock(null, ghelmet_range.intValue()), guardian);
									
									// Out of liquid, each block on the line of sight up to the
									// range is checked. Every living entity other than the player
									// inside a 0.5-block box around that block's location takes
									// ghelmet_damage, once per block and per tick, so an entity
									// near two sight blocks is hit twice.
									if(p.getLineOfSight(null, ghelmet_range.intValue()) == null) {
										return;
									}
									else {
										for(Block b : p.getLineOfSight(null, ghelmet_range.intValue())) {

											for(Entity ent : b.getWorld().getNearbyEntities(b.getLocation(), 0.5, 0.5, 0.5)) {
												if(ent.getType().isAlive() && ent != p) {
													LivingEntity lent = (LivingEntity) ent;
													lent.damage(ghelmet_damage);
													
												}
											}
										}
									}
								}
								
								
							}

							
						}, 0, 1);
					
							
						// Cleanup fires after ghelmet_cooldown seconds at 20 ticks each, so the
						// beam lasts as long as the cooldown; 2.5 is cut to 2 and gives 40 ticks.
						// It drops the squid from the map, stops the repeating task and removes
						// the guardian.
						Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plg, new Runnable() {

							@Override
							public void run() {
								
								squid.get(uuid).remove();
								squid.remove(uuid);
								Bukkit.getScheduler().cancelTask(task);
								guardian.remove();
								guardianList.remove(guardian);
							}

						}, ghelmet_cooldown.intValue() * 20);
						
						
						
						// Players with ma.ghspam get no cooldown entry; for others a cooldown of
						// 10 stores now plus 10000 ms.
						if (!(p.hasPermission("ma.ghspam")) ) {
						
							ghcooldown.put(p.getName(), (System.currentTimeMillis() + (ghelmet_cooldown.intValue() * 1000)));

						}
						
					}
					
				}
				
			}
			
		}
		
	}
	
}
