/*
 * Teleports a sneaking player who right-clicks air with a sword while wearing a chestplate whose
 * whole lore equals that of Items.dchestplate, then applies a per-player cooldown. Unlike the
 * other abilities, this chestplate check compares the entire lore list, not one line.
 * Right-clicking a block only sends a message and does not start the cooldown.
 */
package me.gartafen.morearmour.events;

import java.util.HashMap;
import java.util.Map;

import me.gartafen.morearmour.Items;
import me.gartafen.morearmour.utils.Variables;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class TPChestplate implements Listener {

	/**
	 * Maps a player name to the millisecond at which teleporting is allowed again.
	 */
	Map<String, Long> tpcooldown = new HashMap<String, Long>();

	@EventHandler
	public void onPlayerR(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Skipping the off-hand event keeps the handler to one run per click.
		if (Variables.tpchestplate && e.getHand() != EquipmentSlot.OFF_HAND) {
			if (p.isSneaking()) {
				ItemStack item = p.getInventory().getItemInMainHand();
				if (p.getInventory().getChestplate() != null && p.getInventory().getChestplate().getItemMeta().getLore() != null && p.getInventory().getChestplate().getItemMeta().getLore().equals(Items.dchestplate.getItemMeta().getLore())) {
					if (item != null && (item.getType().equals(Material.NETHERITE_SWORD)
							|| item.getType().equals(Material.DIAMOND_SWORD)
							|| item.getType().equals(Material.IRON_SWORD)
							|| item.getType().equals(Material.GOLDEN_SWORD)
							|| item.getType().equals(Material.WOODEN_SWORD)
							|| item.getType().equals(Material.STONE_SWORD))) {
						if (tpcooldown != null && tpcooldown.containsKey(p.getName())) {
							if (tpcooldown.get(p.getName()) > System.currentTimeMillis()) {
								long timeleft = (tpcooldown.get(p.getName()) - System.currentTimeMillis()) / 1000;
								p.sendMessage(ChatColor.GOLD + "You Can Telepot Again In " + timeleft + " Second(s)");
								return;
							}
						}
						if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
							p.sendMessage(ChatColor.GOLD + "There Are Blocks In The Way");
						} else if (e.getAction().equals(Action.RIGHT_CLICK_AIR)) {
							Float yaw = p.getLocation().getYaw();
							Float pitch = p.getLocation().getPitch();
							World world = p.getWorld();
							// With a null transparent set, Bukkit looks through air only. This
							// returns the first solid block along the view, or the block at
							// tpdistance if nothing is hit.
							Block b = p.getTargetBlock(null, Variables.tpdistance.intValue());
							// Lands on top of the target at its integer block corner and keeps the
							// view angles: a block at 10, 64, -5 sends the player to 10, 65, -5.
							p.teleport(new Location(world, b.getX(), b.getY() + 1, b.getZ(), yaw, pitch));
							p.playSound(p.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 1, 1);
							if (!p.hasPermission("ma.tpspam")) {
								tpcooldown.put(p.getName(), System.currentTimeMillis() + (Variables.tpchestplate_cooldown.intValue() * 1000));
							}
						}
					}
				}
			}
		}
	}
}
