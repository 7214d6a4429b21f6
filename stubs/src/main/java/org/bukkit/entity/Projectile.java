// Part of the stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface Projectile extends Entity {
	void setShooter(ProjectileSource source);

	void setBounce(boolean doesBounce);
}
