// Part of the stand-in for the Bukkit server API.
package org.bukkit.entity;

public interface Arrow extends AbstractArrow {
}
