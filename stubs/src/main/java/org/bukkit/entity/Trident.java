// Part of the stand-in for the Bukkit server API.
package org.bukkit.entity;

public interface Trident extends AbstractArrow {
}
