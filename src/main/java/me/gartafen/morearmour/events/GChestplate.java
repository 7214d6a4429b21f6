/*
 * Reacts to one entity damaging a player whose chestplate has the same lore as the guardian
 * chestplate: a thorns hit on the wearer is cancelled, and a hit from any other living damager
 * costs that damager gchestplate_damage.
 */
package me.gartafen.morearmour.events;

import me.gartafen.morearmour.Items;
import me.gartafen.morearmour.Main;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Listener for the guardian chestplate: whoever hits the wearer takes gchestplate_damage, and thorns do not hurt the
 * wearer.
 */
public class GChestplate implements Listener {

	/**
	 * Both settings are read once, when the listener is built, so a later config reload does not
	 * reach this instance.
	 */
	public Boolean gchestplate = Main.plg.getConfig().getBoolean("gchestplate");
	public Float gchestplate_damage = (float) Main.plg.getConfig().getDouble("gchestplate_damage");

	@EventHandler
	public void onGChestplate(EntityDamageByEntityEvent e) {
		if (gchestplate && e.getEntity() instanceof Player) {
			ItemStack chestplate = ((Player) e.getEntity()).getInventory().getChestplate();
			// Only the lore is compared, and a chestplate without lore is skipped before the
			// equals call.
			if (chestplate != null && chestplate.getItemMeta().getLore() != null && chestplate.getItemMeta().getLore().equals(Items.gchestplate.getItemMeta().getLore())) {
				if (e.getCause().equals(EntityDamageEvent.DamageCause.THORNS)) {
					e.setCancelled(true);
				} else if (e.getDamager() instanceof LivingEntity) {
					((LivingEntity) e.getDamager()).damage(gchestplate_damage);
				}
			}
		}
	}

}
