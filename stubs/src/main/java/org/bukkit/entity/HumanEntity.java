// Part of the stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity, AnimalTamer {
	String getName();

	PlayerInventory getInventory();

	InventoryView getOpenInventory();

	InventoryView openInventory(Inventory inventory);

	void closeInventory();

	GameMode getGameMode();

	void setGameMode(GameMode mode);

	void setItemOnCursor(ItemStack item);
}
