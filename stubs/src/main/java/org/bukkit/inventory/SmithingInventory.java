// Part of the stand-in for the Bukkit server API.
package org.bukkit.inventory;

public interface SmithingInventory extends Inventory {
}
