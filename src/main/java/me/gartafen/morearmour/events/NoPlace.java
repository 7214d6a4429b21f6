package me.gartafen.morearmour.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stops the helmets, which carry "NOPLACE" in their localized name, from being placed as heads.
 */
public class NoPlace implements Listener {

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		ItemMeta meta = e.getItemInHand().getItemMeta();
		// Only items whose localized name holds NOPLACE are stopped; any other block is placed as
		// usual.
		if (meta.hasLocalizedName() && meta.getLocalizedName().contains("NOPLACE")) {
			e.setCancelled(true);
		}
	}

}
