// Part of the stand-in for the Minecraft server: a smithing table, inputs in slots 0 and 1, result in slot 2.
package standin;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.SmithingInventory;

class SmithingInv extends StandinInventory implements SmithingInventory {
	SmithingInv() {
		super(InventoryType.SMITHING, 3, "Upgrade Gear");
	}
}
