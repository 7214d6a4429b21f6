// Part of the stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.DyeColor;

public interface Wolf extends LivingEntity {
	void setTamed(boolean tame);

	void setOwner(AnimalTamer tamer);

	void setAdult();

	void setBreed(boolean breed);

	void setAngry(boolean angry);

	void setCollarColor(DyeColor color);
}
