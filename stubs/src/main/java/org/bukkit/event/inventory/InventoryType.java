// Part of the stand-in for the Bukkit server API.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST, CRAFTING, PLAYER, SMITHING, WORKBENCH;

	public enum SlotType {
		ARMOR, CONTAINER, CRAFTING, FUEL, OUTSIDE, QUICKBAR, RESULT
	}
}
