/*
 * Gives a short-range teleport to a player who wears a chestplate whose lore equals that of
 * Items.dchestplate. Sneaking and right-clicking air with any sword puts the player on top of the
 * block they look at, up to tpdistance blocks away. Right-clicking a block is refused. A per-name
 * cooldown limits use unless the player has ma.tpspam. Config values are read once, when the
 * listener is built.
 */
package me.gartafen.morearmour.events;

import java.util.HashMap;
import java.util.Map;

import me.gartafen.morearmour.Items;
import me.gartafen.morearmour.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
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

public class DChestplate implements Listener {

    /**
     * Maps each player name to the epoch millisecond when their next teleport is allowed. Entries
     * are replaced but never removed.
     */
    Map<String, Long> tpcooldown = new HashMap<String, Long>();
    public Boolean tpchestplate = Main.plg.getConfig().getBoolean("tpchestplate");
    public Float tpdistance = (float) Main.plg.getConfig().getDouble("tpdistance");
    public Float tpchestplate_cooldown = (float) Main.plg.getConfig().getDouble("tpchestplate_cooldown");

    @EventHandler
    public void onPlayerR(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        // Off-hand events are skipped, so a click that fires once for each hand is handled only
        // once.
        if (tpchestplate && p.getGameMode() != GameMode.SPECTATOR && e.getHand() != EquipmentSlot.OFF_HAND) {
            if (p.isSneaking()) {
                ItemStack item = p.getInventory().getItemInMainHand();
                if (p.getInventory().getChestplate() != null && p.getInventory().getChestplate().getItemMeta().getLore() != null) {
                    // The armor is recognised by equal lore, not by its material or display name.
                    if (p.getInventory().getChestplate().getItemMeta().getLore().equals(Items.dchestplate.getItemMeta().getLore())) {
                        if (item != null) {
                            if (item.getType().equals(Material.NETHERITE_SWORD) || item.getType().equals(Material.DIAMOND_SWORD) || item.getType().equals(Material.IRON_SWORD) || item.getType().equals(Material.GOLDEN_SWORD) || item.getType().equals(Material.WOODEN_SWORD) || item.getType().equals(Material.STONE_SWORD)) {

                                if (tpcooldown != null && tpcooldown.containsKey(p.getName()) && tpcooldown.get(p.getName()) > System.currentTimeMillis()) {
                                    // Integer division rounds down, so 2.9 seconds left shows as
                                    // 2.
                                    long timeleft = (tpcooldown.get(p.getName()) - System.currentTimeMillis()) / 1000;
                                    p.sendMessage(ChatColor.GOLD + "You Can Teleport Again In " + timeleft + " Second(s)");

                                } else if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
                                    p.sendMessage(ChatColor.GOLD + "There Are Blocks In The Way");
                                } else if (e.getAction().equals(Action.RIGHT_CLICK_AIR)) {

                                    Float yaw = p.getLocation().getYaw();
                                    Float pitch = p.getLocation().getPitch();
                                    World world = p.getWorld();
                                    // With a null set, only air counts as see-through. The
                                    // distance is truncated, so a tpdistance of 7.8 gives 7
                                    // blocks.
                                    Block block = p.getTargetBlock(null, tpdistance.intValue());
                                    // The player lands on the block's whole-number corner one
                                    // block above it. Yaw and pitch are kept, so the view
                                    // direction does not change.
                                    p.teleport(new Location(world, block.getX(), block.getY() + 1, block.getZ(), yaw, pitch));
                                    p.playSound(p.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 1, 1);
                                    if (!p.hasPermission("ma.tpspam")) {
                                        // The cooldown is truncated to whole seconds first; for
                                        // example, 2.5 becomes 2, which is 2000 ms.
                                        tpcooldown.put(p.getName(), System.currentTimeMillis() + (tpchestplate_cooldown.intValue() * 1000));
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
