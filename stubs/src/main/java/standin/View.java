// Part of the stand-in for the Minecraft server: what a player has open.
package standin;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

class View extends InventoryView {
	private final Inventory top;

	View(Inventory top) {
		this.top = top;
	}

	@Override
	public Inventory getTopInventory() {
		return top;
	}

	@Override
	public String getTitle() {
		return ((StandinInventory) top).title;
	}
}
