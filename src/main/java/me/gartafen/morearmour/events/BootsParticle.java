/*
 * Adds a smithing recipe: netherite boots in slot 0 with a wither skeleton skull, dragon head or
 * conduit in slot 1 give a clone of the boots with new attribute modifiers in result slot 2. A
 * click on any other smithing slot waits one tick, so the click has changed the slots, and then
 * rebuilds the result. A click on the result slot with an empty cursor puts that item on the
 * cursor. One tick later it clears the boots and uses up one of the second ingredient. Both config
 * values are read once, when the listener is built.
 */
package me.gartafen.morearmour.events;

import java.util.UUID;

import me.gartafen.morearmour.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.SmithingInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class BootsParticle implements Listener {

    /**
     * This value is added to the boots' movement speed. It is cached here, so a changed config
     * only takes effect in a new listener instance.
     */
    public Float particle_boots_speed = (float) Main.plg.getConfig().getDouble("particle_boots_speed");
    /**
     * When this is false, the smithing branch below is skipped, and no custom result is built or
     * taken.
     */
    public Boolean particles = Main.plg.getConfig().getBoolean("particles");


    //Whats happening here is the  plugin is shooting off a synchronised scheduler after 1 tick to do the check.
    @EventHandler
    public void onInvMove(InventoryClickEvent e) {
        // Only these six slot types go on; any other click, such as one outside the window, is
        // ignored.
        if (e.getSlotType().equals(InventoryType.SlotType.RESULT) || e.getSlotType().equals(InventoryType.SlotType.QUICKBAR) || e.getSlotType().equals(InventoryType.SlotType.FUEL) || e.getSlotType().equals(InventoryType.SlotType.CRAFTING) || e.getSlotType().equals(InventoryType.SlotType.ARMOR) || e.getSlotType().equals(InventoryType.SlotType.CONTAINER)) {
            if (e.getClickedInventory().getType().equals(InventoryType.SMITHING)) {
                // A reference check that skips clicks in the player's own inventory, which shows
                // under the smithing grid.
                if (e.getClickedInventory() != e.getWhoClicked().getInventory()) {
                    if (e.getCursor() != null && particles) {
                        SmithingInventory inv = (SmithingInventory) e.getClickedInventory();//we get clicked inventory
                        // Slots 0 and 1 are the inputs and slot 2 is the result. Any click other
                        // than on the result makes the output be recomputed.
                        if (e.getSlot() != 2) {
                            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plg, new Runnable() {

                                @Override
                                public void run() {
                                    // Runs on the main thread one tick after the click, so the
                                    // slot contents already show the item just placed or removed.
                                    if (inv.getItem(0) != null && inv.getItem(1) != null) {
                                        if (inv.getItem(0).getType() == Material.NETHERITE_BOOTS) {//get first item
                                            if (inv.getItem(1).getType().equals(Material.WITHER_SKELETON_SKULL) || inv.getItem(1).getType().equals(Material.DRAGON_HEAD) || inv.getItem(1).getType().equals(Material.CONDUIT)) {
                                                if (inv.getItem(0) == null)
                                                    return;
                                                // The boots are cloned so that the boots in slot 0
                                                // stay as they are until the result is taken.
                                                ItemStack item = inv.getItem(0).clone();
                                                ItemMeta meta = item.getItemMeta();
                                                // These four attributes are cleared first, so boots
                                                // that already carry modifiers from an earlier craft
                                                // end up with one set, not doubled ones.
                                                if (meta.getAttributeModifiers() != null) {
                                                    if (meta.getAttributeModifiers().containsKey(Attribute.GENERIC_MOVEMENT_SPEED))
                                                        meta.removeAttributeModifier(Attribute.GENERIC_MOVEMENT_SPEED);
                                                    meta.removeAttributeModifier(Attribute.GENERIC_ARMOR);
                                                    meta.removeAttributeModifier(Attribute.GENERIC_ARMOR_TOUGHNESS);
                                                    meta.removeAttributeModifier(Attribute.GENERIC_KNOCKBACK_RESISTANCE);
                                                }
                                                // Each modifier gets a random UUID, applies only in
                                                // the FEET slot, and is added to the base value. For
                                                // example, a particle_boots_speed of 0.02 on a base
                                                // of 0.1 gives 0.12.
                                                AttributeModifier speedModifier = new AttributeModifier(UUID.randomUUID(), "generic.movement_speed", particle_boots_speed, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.FEET);
                                                AttributeModifier knockbackModifier = new AttributeModifier(UUID.randomUUID(), "generic.knockback_resistance", 0.1, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.FEET);
                                                AttributeModifier armorModifier = new AttributeModifier(UUID.randomUUID(), "generic.armor", 3, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.FEET);
                                                AttributeModifier toughnessModifier = new AttributeModifier(UUID.randomUUID(), "generic.armor_toughness", 3, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.FEET);
                                                // Custom modifiers replace the item's default
                                                // attributes. For that reason armor 3, toughness 3
                                                // and knockback resistance 0.1 are set explicitly
                                                // along with speed.
                                                meta.addAttributeModifier(Attribute.GENERIC_ARMOR, armorModifier);
                                                meta.addAttributeModifier(Attribute.GENERIC_ARMOR_TOUGHNESS, toughnessModifier);
                                                meta.addAttributeModifier(Attribute.GENERIC_KNOCKBACK_RESISTANCE, knockbackModifier);
                                                meta.addAttributeModifier(Attribute.GENERIC_MOVEMENT_SPEED, speedModifier);
                                                item.setItemMeta(meta);
                                                inv.setItem(2, item);
                                            }
                                        }
                                    }
                                }
                            }, 1);
                        } else if (e.getSlot() == 2) {
                            // Only an empty cursor takes the result, so nothing held is lost.
                            if (inv.getItem(0) != null && inv.getItem(1) != null && inv.getItem(2) != null && e.getCursor().getType() == Material.AIR) {
                                // The recipe is checked again at take time, so the inputs are only
                                // used up when they still match.
                                if (inv.getItem(0).getType().equals(Material.NETHERITE_BOOTS) && (inv.getItem(1).getType().equals(Material.WITHER_SKELETON_SKULL) || inv.getItem(1).getType().equals(Material.DRAGON_HEAD) || inv.getItem(1).getType().equals(Material.CONDUIT))) {                      //set cursor item
                                    HumanEntity p = e.getWhoClicked();
                                    // The result stack in slot 2 goes straight onto the cursor.
                                    // The inputs are only used up a tick later.
                                    p.setItemOnCursor(inv.getItem(2));
                                    // Delayed one tick so the consumption runs after the server
                                    // has finished handling this click.
                                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plg, new Runnable() {

                                        @Override
                                        public void run() {
                                            // The boots slot is emptied completely, so one pair of
                                            // boots gives one result.
                                            inv.setItem(0, new ItemStack(Material.AIR));
                                            // The second ingredient goes down by one; for example,
                                            // 3 skulls become 2. A last single item empties the
                                            // slot.
                                            if (inv.getItem(1).getAmount() > 1) {
                                                inv.getItem(1).setAmount(inv.getItem(1).getAmount() - 1);
                                            } else {//we negate item form inventory
                                                inv.setItem(1, new ItemStack(Material.AIR));
                                            }
                                        }
                                    }, 1);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
