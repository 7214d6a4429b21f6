/*
 * Turns dropping a sword, while wearing leggings whose lore matches Items.rleggings, into a timed
 * dash. The drop is cancelled and walk speed is set to rleggings_speed. A ravager step sound plays
 * every 20 ticks, and after 100 ticks the saved speed comes back. cooldown holds per-name expiry
 * times, and walkspeeds keeps the speed to restore.
 */
package me.gartafen.morearmour.events;

import java.util.HashMap;
import java.util.Map;

import me.gartafen.morearmour.Items;
import me.gartafen.morearmour.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class Rleggings implements Listener{

	Map<String, Long> cooldown = new HashMap<String, Long>();
	Map<String, Float> walkspeeds = new HashMap<String, Float>();
	
	@EventHandler
	public void onRleggings(PlayerDropItemEvent e) {	

		ItemStack item = e.getItemDrop().getItemStack();
		
		if(item != null && (item.getType().equals(Material.NETHERITE_SWORD) ||
				item.getType().equals(Material.DIAMOND_SWORD) ||  
				item.getType().equals(Material.IRON_SWORD) ||
				item.getType().equals(Material.GOLDEN_SWORD)  ||
				item.getType().equals(Material.WOODEN_SWORD) ||
				item.getType().equals(Material.STONE_SWORD))  && 
			(e.getPlayer().getInventory().getLeggings() != null) && 
			(e.getPlayer().getInventory().getLeggings().getItemMeta().getLore() != null) && 
			(e.getPlayer().getInventory().getLeggings().getItemMeta().getLore().equals(Items.rleggings.getItemMeta().getLore()))) {
			
			Player p = e.getPlayer();
			e.setCancelled(true);
			
			
			// The remaining time is printed in whole seconds, rounded down by integer division.
			if(cooldown != null && cooldown.containsKey(p.getName()) && cooldown.get(p.getName()) > System.currentTimeMillis()){
				long timeleft = (cooldown.get(p.getName()) - System.currentTimeMillis()) / 1000;
				p.sendMessage(ChatColor.GOLD + "You Can Dash Again In " + timeleft + " Second(s)");
				return;
			}
			
			else {
				
				// Saved so the original speed comes back after the dash; a dash during another
				// keeps the speed saved before the first.
				walkspeeds.putIfAbsent(p.getName(), p.getWalkSpeed());
				Float walkspeed = walkspeeds.get(p.getName());

				
				// The speed and cooldown are read from the config on every dash, so changes apply
				// without creating a new listener.
				p.setWalkSpeed((float) (Main.plg.getConfig().getDouble("rleggings_speed")));
			
				// Plays at once and then every 20 ticks until the restore task cancels it at tick
				// 100.
				Integer task = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.plg, new Runnable() {

					@Override
					public void run() {
						p.playSound(p.getLocation(), Sound.ENTITY_RAVAGER_STEP, 1, 1);

					}
					
				}, 0, 20);
				
				//RESTORE WALK SPEED
				Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plg, new Runnable() {

					@Override
					public void run() {
						Bukkit.getScheduler().cancelTask(task);
						walkspeeds.remove(p.getName());
						p.setWalkSpeed(walkspeed);

					}

				}, 100);
				
				
				if(!(p.hasPermission("ma.rlspam")) ) {

					// Fractional seconds are kept here: a cooldown of 2.5 stores now plus 2500 ms.
					cooldown.put(p.getName(), (long) (System.currentTimeMillis() + (Main.plg.getConfig().getDouble("rleggings_cooldown") * 1000)));

				}
				
				
			}
			
		}
		else {
			return;
		}
		
		
	}
	
	
	@EventHandler
	public void onRLeggingsJoin(PlayerJoinEvent e) {	
		// Every join resets walk speed to 0.2, the Bukkit default walk speed.
		e.getPlayer().setWalkSpeed(0.2F);

	}
	
}
