// Part of the stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
	UUID getUniqueId();

	EntityType getType();

	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	void setRotation(float yaw, float pitch);

	List<Entity> getNearbyEntities(double x, double y, double z);

	Vector getVelocity();

	void setVelocity(Vector velocity);

	int getTicksLived();

	boolean setPassenger(Entity passenger);

	Entity getVehicle();

	String getCustomName();

	void setCustomName(String name);

	void setCustomNameVisible(boolean flag);

	void setGravity(boolean gravity);

	void setSilent(boolean flag);

	void setInvulnerable(boolean flag);

	boolean isDead();

	void remove();
}
