/*
 * Launches a dragon fireball when a player who wears a helmet with the lore of Items.dhelmet
 * sneaks and left-clicks with any sword. If dfireball_cost is on, each shot takes
 * dfireball_cost_amount fire charges from the inventory. A per-name cooldown map limits shots
 * unless the player has ma.fbspam. Config values are read once, at construction.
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
import org.bukkit.entity.DragonFireball;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class DHelmet implements Listener {

    /**
     * Maps each player name to the epoch millisecond when the next fireball is allowed.
     */
    Map<String, Long> fbcooldown = new HashMap<String, Long>();
    public Float dfireball_cost_amount = (float) Main.plg.getConfig().getDouble("dfireball_cost_amount");
    public Boolean dfireball_cost = Main.plg.getConfig().getBoolean("dfireball_cost");
    public Float dfireball_cooldown = (float) Main.plg.getConfig().getDouble("dfireball_cooldown");
    public Boolean dfireball = Main.plg.getConfig().getBoolean("dfireball");

    @EventHandler //Fireball ability
    public void onFireBall(PlayerInteractEvent e) {
        Player p = e.getPlayer();

        ItemStack item = p.getInventory().getItemInMainHand();
        if (dfireball && e.getPlayer().getGameMode() != GameMode.SPECTATOR) {
            if (e.getAction() != null && e.getAction().equals(Action.LEFT_CLICK_AIR) || e.getAction().equals(Action.LEFT_CLICK_BLOCK)) {

                if (p.getInventory().getHelmet() != null) {
                    if (p.getInventory().getHelmet().getItemMeta().getLore() != null && p.getInventory().getHelmet().getItemMeta().getLore().equals(Items.dhelmet.getItemMeta().getLore())) {
                        if (item != null && (item.getType().equals(Material.NETHERITE_SWORD) || item.getType().equals(Material.DIAMOND_SWORD) || item.getType().equals(Material.IRON_SWORD) || item.getType().equals(Material.GOLDEN_SWORD) || item.getType().equals(Material.WOODEN_SWORD) || item.getType().equals(Material.STONE_SWORD))) {
                            if (p.isSneaking()) {

                                // The cooldown is checked before any cost is taken, so no charges
                                // are used while a player is waiting.
                                if (fbcooldown != null && fbcooldown.containsKey(p.getName()) && fbcooldown.get(p.getName()) > System.currentTimeMillis()) {
                                    long timeleft = (fbcooldown.get(p.getName()) - System.currentTimeMillis()) / 1000;
                                    p.sendMessage(ChatColor.GOLD + "You Can Shoot Another Fireball In " + timeleft + " Second(s)");

                                } else if (dfireball_cost) {

                                    // Two checks choose between the "none at all" message and the
                                    // "not enough" message.
                                    if (p.getInventory().contains(Material.FIRE_CHARGE)) {

                                        // This checks that the fire charges across all stacks add
                                        // up to at least the cost, truncated to an int; for
                                        // example, 2.7 needs 2.
                                        if (p.getInventory().contains(Material.FIRE_CHARGE, dfireball_cost_amount.intValue())) {

                                            // Removes the cost from the inventory even when the
                                            // charges are spread over several stacks.
                                            p.getInventory().removeItem(new ItemStack(Material.FIRE_CHARGE, dfireball_cost_amount.intValue()));
                                            DragonFireball ball = p.launchProjectile(DragonFireball.class);
                                            // Velocity is the unit look direction, so the ball
                                            // starts at about one block per tick along the
                                            // player's gaze.
                                            ball.setVelocity(p.getLocation().getDirection().multiply(1));
                                            p.playSound(p.getLocation(), Sound.ENTITY_ENDER_DRAGON_SHOOT, 1, 1);


                                            if (!p.hasPermission("ma.fbspam")) {
                                                // The cooldown starts only after a shot is fired. A
                                                // dfireball_cooldown of 5.0 gives 5000 ms.
                                                fbcooldown.put(p.getName(), System.currentTimeMillis() + (dfireball_cooldown.intValue() * 1000));
                                            }
                                        } else {

                                            p.sendMessage(ChatColor.RED + "You Do Not Have Enough Firecharges To Use The Ability");
                                        }
                                    } else {

                                        p.sendMessage(ChatColor.RED + "You Do Not Have Any Fire Charges To Use The Ability!");
                                    }
                                } else {

                                    // The free branch, used when dfireball_cost is off, fires at
                                    // once with no inventory check.
                                    DragonFireball ball = p.launchProjectile(DragonFireball.class);
                                    ball.setVelocity(p.getLocation().getDirection().multiply(1));
                                    p.playSound(p.getLocation(), Sound.ENTITY_ENDER_DRAGON_SHOOT, 1, 1);

                                    if (!p.hasPermission("ma.fbspam")) {
                                        fbcooldown.put(p.getName(), System.currentTimeMillis() + (dfireball_cooldown.intValue() * 1000));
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
