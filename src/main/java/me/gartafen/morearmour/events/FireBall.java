/*
 * Launches a dragon fireball for a sneaking player who left-clicks with a sword while wearing the
 * matching helmet, as long as the Variables flag is on. A single handler runs a chain of checks
 * (flag, click, helmet, sword, sneak, cooldown) and only then may take fire charges before firing.
 * A map from player name to expiry time in milliseconds spaces out the shots, and players with
 * ma.fbspam never get an entry.
 */
package me.gartafen.morearmour.events;

import java.util.HashMap;
import java.util.Map;

import me.gartafen.morearmour.Items;
import me.gartafen.morearmour.utils.Variables;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.DragonFireball;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Shift plus left-click with any sword while wearing a helmet whose second lore line matches
 * Items.dhelmet launches a dragon fireball.
 */
public class FireBall implements Listener {
	
	/**
	 * Maps a player name to the epoch millisecond when the next shot is allowed. Entries are only
	 * overwritten, never removed, so an expired entry simply stops blocking.
	 */
	Map<String, Long> fbcooldown = new HashMap<String, Long>();
	
	@EventHandler
	public void onFireBall(PlayerInteractEvent e) {
		
		Player p = e.getPlayer();
		ItemStack item = p.getInventory().getItemInMainHand();
		
		if (Variables.dfireball) {
			if (e.getAction() != null && e.getAction().equals(Action.LEFT_CLICK_AIR) || e.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
				// Matching uses lore index 1 only, so a helmet whose lore has fewer than two lines
				// does not match.
				if (p.getInventory().getHelmet() != null && p.getInventory().getHelmet().getItemMeta().getLore() != null &&
						p.getInventory().getHelmet().getItemMeta().getLore().size() > 1 &&
						p.getInventory().getHelmet().getItemMeta().getLore().get(1).equals(Items.dhelmet.getItemMeta().getLore().get(1))) {
					if (item != null &&
							(item.getType().equals(Material.NETHERITE_SWORD)
									|| item.getType().equals(Material.DIAMOND_SWORD)
									|| item.getType().equals(Material.IRON_SWORD)
									|| item.getType().equals(Material.GOLDEN_SWORD)
									|| item.getType().equals(Material.WOODEN_SWORD)
									|| item.getType().equals(Material.STONE_SWORD))) {
						if (p.isSneaking()) {
							if (fbcooldown != null && fbcooldown.containsKey(p.getName())) {
								if (fbcooldown.get(p.getName()) > System.currentTimeMillis()) {
									// Whole seconds left, truncated: an expiry 4500 ms ahead shows
									// 4, and anything under a second shows 0.
									long timeleft = (fbcooldown.get(p.getName()) - System.currentTimeMillis()) / 1000;
									p.sendMessage(ChatColor.GOLD + "You Can Shoot Another Fireball In " + timeleft + " Second(s)");
									return;
								}
							}
							if (Variables.dfireball_cost) {
								// The first check tells an empty inventory apart from a short one,
								// so each case gets its own message. The second check needs at
								// least the configured amount summed over all stacks, so stacks of
								// 3 and 2 cover an amount of 5.
								if (p.getInventory().contains(Material.FIRE_CHARGE)) {
									if (p.getInventory().contains(Material.FIRE_CHARGE, Variables.dfireball_cost_amount.intValue())) {
										p.getInventory().removeItem(new ItemStack(Material.FIRE_CHARGE, Variables.dfireball_cost_amount.intValue()));
										DragonFireball fb = p.launchProjectile(DragonFireball.class);
										// The look direction is a unit vector, and multiply(1)
										// keeps its length, so the fireball flies at that speed.
										fb.setVelocity(p.getLocation().getDirection().multiply(1));
										p.playSound(p.getLocation(), Sound.ENTITY_ENDER_DRAGON_SHOOT, 1, 1);
										if (!p.hasPermission("ma.fbspam")) {
											// The cooldown is set only after a launch, so a failed
											// cost check lets the player try again at once. A
											// setting of 10 seconds stores now plus 10000 ms.
											fbcooldown.put(p.getName(), System.currentTimeMillis() + (Variables.dfireball_cooldown.intValue() * 1000));
										}
									} else {
										p.sendMessage(ChatColor.RED + "You Do Not Have Enough Firecharges To Use The Ability");
									}
								} else {
									p.sendMessage(ChatColor.RED + "You Do Not Have Any Fire Charges To Use The Ability!");
								}
							} else {
								DragonFireball fb = p.launchProjectile(DragonFireball.class);
								fb.setVelocity(p.getLocation().getDirection().multiply(1));
								p.playSound(p.getLocation(), Sound.ENTITY_ENDER_DRAGON_SHOOT, 1, 1);
								if (!p.hasPermission("ma.fbspam")) {
									fbcooldown.put(p.getName(), System.currentTimeMillis() + (Variables.dfireball_cooldown.intValue() * 1000));
								}
							}
						}
					}
				}
			}
		}
	}
}
