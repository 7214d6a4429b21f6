// Part of the stand-in for the Bukkit server API.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	/**
	 * Replaces any server already set; Bukkit's own setServer throws once a server has been set.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static String getName() {
		return server.getName();
	}

	public static String getVersion() {
		return server.getVersion();
	}

	public static boolean getOnlineMode() {
		return server.getOnlineMode();
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static Player getPlayerExact(String name) {
		return server.getPlayerExact(name);
	}

	public static List<World> getWorlds() {
		return server.getWorlds();
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return server.createInventory(owner, size, title);
	}
}
