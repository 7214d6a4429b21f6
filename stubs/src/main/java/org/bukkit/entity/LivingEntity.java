// Part of the stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.potion.PotionEffect;
import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Entity, ProjectileSource {
	Location getEyeLocation();

	Block getTargetBlock(Set<Material> transparent, int maxDistance);

	List<Block> getLineOfSight(Set<Material> transparent, int maxDistance);

	boolean addPotionEffect(PotionEffect effect);

	void damage(double amount);

	void setHealth(double health);

	Player getKiller();

	void setAI(boolean ai);

	void setCollidable(boolean collidable);
}
