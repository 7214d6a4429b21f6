/*
 * On each player join, this writes a "False" opt-out entry for the player's UUID unless one
 * already exists, so a saved choice is never overwritten.
 */
package me.gartafen.morearmour.data;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class dataBoots implements Listener {

	@EventHandler
	public void dataBootsJoin(PlayerJoinEvent e) {
		if (!BootsParticlesData.config.contains(e.getPlayer().getUniqueId().toString())) {
			BootsParticlesData.config.set(e.getPlayer().getUniqueId().toString(), "False");
		}
	}

}
