// Part of the stand-in for the Bukkit server API.
package org.bukkit.inventory;

public enum EquipmentSlot {
	HEAD, CHEST, LEGS, FEET
}
