// Part of the stand-in for the Minecraft server: a view of one block position in the world.
package standin;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

record StandinBlock(StandinWorld world, int x, int y, int z) implements Block {
	private List<Integer> key() {
		return List.of(x, y, z);
	}

	@Override
	public World getWorld() {
		return world;
	}

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getY() {
		return y;
	}

	@Override
	public int getZ() {
		return z;
	}

	@Override
	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	@Override
	public Material getType() {
		return world.blocks.getOrDefault(key(), Material.AIR);
	}

	@Override
	public void setType(Material type) {
		if (type == Material.AIR) {
			world.blocks.remove(key());
		} else {
			world.blocks.put(key(), type);
		}
	}

	/**
	 * Only water counts as liquid here, whereas a Bukkit block also reports lava as liquid.
	 */
	@Override
	public boolean isLiquid() {
		return getType() == Material.WATER;
	}
}
