// Part of the stand-in for the Bukkit server API.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {
	Block getBlockAt(int x, int y, int z);

	List<Entity> getEntities();

	Collection<Entity> getNearbyEntities(Location location, double x, double y, double z);

	Entity spawnEntity(Location location, EntityType type);

	Item dropItemNaturally(Location location, ItemStack item);

	boolean createExplosion(Location location, float power);
}
