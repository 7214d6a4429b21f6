// Part of the stand-in for the Bukkit server API.
package org.bukkit.inventory;

public abstract class InventoryView {
	public abstract Inventory getTopInventory();

	public abstract String getTitle();
}
