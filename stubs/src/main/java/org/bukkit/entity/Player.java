// Part of the stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
	String getDisplayName();

	boolean isSneaking();

	float getWalkSpeed();

	void setWalkSpeed(float value);

	void playSound(Location location, Sound sound, float volume, float pitch);

	<T> void spawnParticle(Particle particle, Location location, int count, T data);

	void setTexturePack(String url);

	void updateInventory();
}
