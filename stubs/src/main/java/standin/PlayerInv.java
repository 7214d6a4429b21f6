// Part of the stand-in for the Minecraft server: a player's inventory, with the real slot numbers
// (0-8 hotbar, the main hand being slot 0; 9-35 storage; 36 boots, 37 leggings, 38 chestplate, 39 helmet).
package standin;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

class PlayerInv extends StandinInventory implements PlayerInventory {
	PlayerInv() {
		super(InventoryType.PLAYER, 41, "Inventory", 36);
	}

	@Override
	public ItemStack getItemInMainHand() {
		// Fixed to slot 0; Bukkit uses the held slot.
		return items[0] == null ? new ItemStack(Material.AIR) : items[0];
	}

	@Override
	public ItemStack getBoots() {
		return items[36];
	}

	@Override
	public ItemStack getLeggings() {
		return items[37];
	}

	@Override
	public ItemStack getChestplate() {
		return items[38];
	}

	@Override
	public ItemStack getHelmet() {
		return items[39];
	}
}
