// Part of the stand-in for the Bukkit server API.
package org.bukkit.entity;

public interface AbstractArrow extends Projectile {
	void setDamage(double damage);

	void setCritical(boolean critical);

	void setPickupStatus(PickupStatus status);

	enum PickupStatus {
		DISALLOWED
	}
}
