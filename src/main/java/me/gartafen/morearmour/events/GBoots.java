/*
 * While a player wears boots with the lore of Items.gboots and holds a sponge, a sneaking
 * left-click turns every water block in a cube around them into air. Cooldowns are per player name
 * unless the player has ma.gbspam. Config values are read once, at construction.
 */
package me.gartafen.morearmour.events;

import java.util.HashMap;
import java.util.Map;

import me.gartafen.morearmour.Items;
import me.gartafen.morearmour.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class GBoots implements Listener {

    /**
     * Maps each player name to the epoch millisecond when the sponge can next be used.
     */
    Map<String, Long> gbcooldown = new HashMap<String, Long>();
    public Boolean gboots = Main.plg.getConfig().getBoolean("gboots");
    public Float gboots_radius = (float) Main.plg.getConfig().getDouble("gboots_radius");
    public Float gboots_cooldown = (float) Main.plg.getConfig().getDouble("gboots_cooldown");
    public Float gboots_drop_chance = (float) Main.plg.getConfig().getDouble("gboots_drop_chance");

    @EventHandler //If Player Has gboots And Sponge In Hand And Holds Left click
    public void onGboots(PlayerInteractEvent event) {
        Player p = event.getPlayer();
        Action action = event.getAction();
        if ((action.equals(Action.LEFT_CLICK_AIR) || action.equals(Action.LEFT_CLICK_BLOCK)) && p.getInventory().getItemInMainHand().getType().equals(Material.SPONGE)) {
            if (p.getInventory().getBoots() != null) {
                ItemStack item = p.getInventory().getBoots();
                if (item.getItemMeta().getLore() != null && item.getItemMeta().getLore().equals(Items.gboots.getItemMeta().getLore())) {
                    // The cooldown is checked before sneaking, so the wait message also shows on a
                    // plain left-click.
                    if (gbcooldown != null && gbcooldown.containsKey(p.getName()) && gbcooldown.get(p.getName()) > System.currentTimeMillis()) {
                        long timeleft = (gbcooldown.get(p.getName()) - System.currentTimeMillis()) / 1000;
                        p.sendMessage(ChatColor.GOLD + "You Can Use The Infinite Sponge Again In " + timeleft + " Second(s)");

                    } else if (p.isSneaking()) {
                        //Remove water blocks within gboots_radius of the player
                        Location loc = p.getLocation();
                        int bx = loc.getBlockX();
                        int by = loc.getBlockY();
                        int bz = loc.getBlockZ();
                        // The lower bound is truncated to an int, while the upper bound is
                        // compared as a float. A radius of 2.5 gives offsets -2 to 2, a cube of 5
                        // × 5 × 5 = 125 blocks.
                        for (int fx = -gboots_radius.intValue(); fx <= gboots_radius; fx++) {
                            for (int fy = -gboots_radius.intValue(); fy <= gboots_radius; fy++) {
                                for (int fz = -gboots_radius.intValue(); fz <= gboots_radius; fz++) {
                                    Block block = p.getWorld().getBlockAt(bx + fx,by + fy,bz + fz);
                                    // Only blocks whose type is WATER are cleared; other block
                                    // types are left as they are.
                                    if (block.getType().equals(Material.WATER)) {
                                        block.setType(Material.AIR);
                                    }
                                }
                            }
                        }
                        if (!p.hasPermission("ma.gbspam")) {
                            // The cooldown is truncated to whole seconds; for example, 3.9 becomes
                            // 3000 ms.
                            gbcooldown.put(p.getName(), System.currentTimeMillis() + (gboots_cooldown.intValue() * 1000));
                        }
                    }
                }
            }
        }
    }
}
