package me.gartafen.morearmour.events;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import me.gartafen.morearmour.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Tells a joining player (only an op when update_message_op is true) when the version read from update_url differs
 * from the running one.
 */
public class UpdateCheckerMessage implements Listener {

	/**
	 * Read once, when the listener is made; every later join uses these values.
	 */
	public Boolean updatechecker = Main.plg.getConfig().getBoolean("updatechecker");
	public Boolean update_message_op = Main.plg.getConfig().getBoolean("update_message_op");
	public String update_url = Main.plg.getConfig().getString("update_url");

	@EventHandler
	public void onJoinUpdate(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// With update_message_op false every joining player is told; with it true only ops are.
		if (updatechecker && (p.isOp() || !update_message_op)) {
			// The address is read off the main thread; the message is sent back on it.
			Bukkit.getScheduler().runTaskAsynchronously(Main.plg, new Runnable() {

				@Override
				public void run() {
					String version;
					try (InputStream in = new URL(update_url).openStream()) {
						// The whole trimmed body is the version; any difference from the running
						// one, older or newer, triggers the message.
						version = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
					} catch (IOException ex) {
						// A failed read is logged and the player is told nothing.
						Main.plg.getLogger().warning("Could not check for updates at " + update_url + ": " + ex);
						return;
					}
					String running = Main.plg.getDescription().getVersion();
					if (!version.equals(running)) {
						Bukkit.getScheduler().runTask(Main.plg, new Runnable() {

							@Override
							public void run() {
								p.sendMessage(ChatColor.GOLD + "[MoreArmour] A New Version Is Available: " + version + " (You Are Running " + running + ")");
							}
						});
					}
				}
			});
		}
	}

}
