// Part of the stand-in for the Bukkit server API.
package org.bukkit;

public enum Sound {
	BLOCK_LEVER_CLICK, ENTITY_ENDERMAN_TELEPORT, ENTITY_ENDER_DRAGON_SHOOT, ENTITY_RAVAGER_STEP, ENTITY_WITHER_SHOOT
}
