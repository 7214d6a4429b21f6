package me.gartafen.morearmour.events;

import java.util.HashMap;
import java.util.Map;

import me.gartafen.morearmour.Items;
import me.gartafen.morearmour.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

/**
 * Listener for the wither chestplate: sneak plus right click with any sword makes an explosion at the wearer, who
 * takes no explosion damage for wchestplate_duration seconds.
 */
public class WChestplate implements Listener {

	/**
	 * Player name to the epoch millisecond when the next explosion is allowed.
	 */
	Map<String, Long> wccooldown = new HashMap<String, Long>();
	/**
	 * Player name to the epoch millisecond until which explosions do not hurt them.
	 */
	Map<String, Long> immune = new HashMap<String, Long>();
	/**
	 * Read once, when the listener is made.
	 */
	public Boolean wchestplate = Main.plg.getConfig().getBoolean("wchestplate");
	public Float wchestplate_explosion = (float) Main.plg.getConfig().getDouble("wchestplate_explosion");
	public Float wchestplate_duration = (float) Main.plg.getConfig().getDouble("wchestplate_duration");
	public Float wchestplate_cooldown = (float) Main.plg.getConfig().getDouble("wchestplate_cooldown");

	@EventHandler
	public void onWChestplate(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		ItemStack item = p.getInventory().getItemInMainHand();
		// The event fires once for each hand; checking HAND keeps one explosion per click.
		if (wchestplate && p.getGameMode() != GameMode.SPECTATOR && p.isSneaking() && e.getHand() == EquipmentSlot.HAND && (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
			// The chestplate counts by its lore alone, whatever its material.
			if (p.getInventory().getChestplate() != null && p.getInventory().getChestplate().getItemMeta().getLore() != null && p.getInventory().getChestplate().getItemMeta().getLore().equals(Items.wchestplate.getItemMeta().getLore())) {
				if (item != null && (item.getType().equals(Material.NETHERITE_SWORD) || item.getType().equals(Material.DIAMOND_SWORD) || item.getType().equals(Material.IRON_SWORD) || item.getType().equals(Material.GOLDEN_SWORD) || item.getType().equals(Material.WOODEN_SWORD) || item.getType().equals(Material.STONE_SWORD))) {
					// The check is strict, so the explosion is allowed again from the stored
					// millisecond on.
					if (wccooldown.containsKey(p.getName()) && wccooldown.get(p.getName()) > System.currentTimeMillis()) {
						// Integer division rounds down: 29600 ms left shows as 29.
						long timeleft = (wccooldown.get(p.getName()) - System.currentTimeMillis()) / 1000;
						p.sendMessage(ChatColor.GOLD + "You Can Create Another Explosion In " + timeleft + " Second(s)");
						return;
					}
					// Immunity is set before the explosion so the wearer is already covered by it.
					immune.put(p.getName(), System.currentTimeMillis() + (long) (wchestplate_duration * 1000));
					p.getWorld().createExplosion(p.getLocation(), wchestplate_explosion);
					// Holders of ma.wcspam get no cooldown but still get the immunity.
					if (!p.hasPermission("ma.wcspam")) {
						// intValue drops the fraction: a cooldown of 2.5 gives 2000 ms, while the
						// duration above keeps it, 2.5 giving 2500 ms.
						wccooldown.put(p.getName(), System.currentTimeMillis() + (wchestplate_cooldown.intValue() * 1000));
					}
				}
			}
		}
	}

	@EventHandler
	public void onExplosionDamage(EntityDamageEvent e) {
		if (e.getEntity() instanceof Player && (e.getCause() == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION || e.getCause() == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION)) {
			String name = ((Player) e.getEntity()).getName();
			// Any block or entity explosion is cancelled in the window, not only the wearer's own;
			// with a duration of 0 the stored time is never later than now, so nothing is
			// cancelled.
			if (immune.containsKey(name) && immune.get(name) > System.currentTimeMillis()) {
				e.setCancelled(true);
			}
		}
	}

}
