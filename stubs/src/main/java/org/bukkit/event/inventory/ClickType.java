// Part of the stand-in for the Bukkit server API.
package org.bukkit.event.inventory;

public enum ClickType {
	LEFT, RIGHT, WINDOW_BORDER_RIGHT
}
