// Part of the stand-in for the Bukkit server API.
package org.bukkit.attribute;

public enum Attribute {
	GENERIC_ARMOR, GENERIC_ARMOR_TOUGHNESS, GENERIC_KNOCKBACK_RESISTANCE, GENERIC_MOVEMENT_SPEED
}
