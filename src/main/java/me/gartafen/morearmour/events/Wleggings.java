/*
 * Gives special leggings two effects, each recognised by one exact line in the item's lore. A
 * player wearing them takes no projectile or wither damage, and their kills of wither skeletons
 * can drop an extra skull. The enabled flag and the increase factor come from the config when the
 * listener is constructed.
 */
package me.gartafen.morearmour.events;

import me.gartafen.morearmour.Main;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class Wleggings implements Listener{

	
	public Boolean wleggings=Main.plg.getConfig().getBoolean("wleggings");
	
	public Float wleggings_drop_chance = (float) Main.plg.getConfig().getDouble("wleggings_drop_chance");
	
	public Float wleggings_increase = (float) Main.plg.getConfig().getDouble("wleggings_increase");

	@EventHandler
	public void onPlayerDamage(EntityDamageEvent e) {
		if(wleggings&&e.getEntityType()!=null&&e.getEntityType().equals(EntityType.PLAYER)) {
			// The cast relies on the PLAYER entity-type check just above.
			Player p = (Player) e.getEntity();
			if(p.getInventory().getLeggings()!=null&&p.getInventory().getLeggings().hasItemMeta()&&p.getInventory().getLeggings().getItemMeta().getLore()!=null&&
					p.getInventory().getLeggings().getItemMeta().getLore().contains("Grants Immunity To Arrows And Wither Effect")) {
				// Cancelling the event drops all of its damage, so an arrow hit or a wither-effect
				// tick does nothing to the wearer.
				if(e.getCause()!=null&&(e.getCause().equals(EntityDamageEvent.DamageCause.PROJECTILE)||e.getCause().equals(EntityDamageEvent.DamageCause.WITHER))) {
					e.setCancelled(true);
				}
			}
		}
	}
	
	@EventHandler
	 public void onWitherSkelKill(EntityDeathEvent event) {
		// Only a killer wearing the leggings gets the increased skull drop chance.
		Player killer = event.getEntity().getKiller();
		if(wleggings&&event.getEntityType()!=null&&event.getEntityType().equals(EntityType.WITHER_SKELETON)&&killer!=null&&killer.getInventory().getLeggings()!=null&&killer.getInventory().getLeggings().hasItemMeta()&&
				killer.getInventory().getLeggings().getItemMeta().getLore()!=null&&killer.getInventory().getLeggings().getItemMeta().getLore().contains("Increases Wither Skull Drop Chance")) {
			LivingEntity en = event.getEntity();
			// chance is a whole number from 0 to 99, and 0 never drops; with wleggings_increase 4
			// the bound is 10, so values 1 to 9 drop, about a 9 percent chance.
			Integer chance=(int)(Math.random() * 100.0);
			if(chance>0&&chance<(2.5*wleggings_increase)) {
				// The skull is dropped in the world separately, in addition to the event's own
				// drops.
				en.getLocation().getWorld().dropItemNaturally(en.getLocation(), new ItemStack(Material.WITHER_SKELETON_SKULL));
			}
		}

	 }
}
