/*
 * Restores the game mode saved in GiveArmour.itemgui when a player closes a view whose title
 * contains "MoreArmour" or "Esc To Exit", undoing the spectator switch made while picking.
 */
package me.gartafen.morearmour.events;

import me.gartafen.morearmour.commands.GiveArmour;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class ItemGuiClose implements Listener{
	
	
	@EventHandler
	public void onGuiClose(InventoryCloseEvent event) {
		
		
		if((event.getView().getTitle().contains("MoreArmour") || event.getView().getTitle().contains("Esc To Exit"))){
			event.getPlayer().setGameMode(GiveArmour.itemgui.get(event.getPlayer()));
		}

		
	}
	
}
