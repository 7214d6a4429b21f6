// Part of the stand-in for the Minecraft server: its one world, blocks kept by position and a list of entities.
package standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class StandinWorld implements World {
	final Map<List<Integer>, Material> blocks = new HashMap<>();
	final List<Entity> entities = new ArrayList<>();
	private final StandinServer server;

	StandinWorld(StandinServer server) {
		this.server = server;
	}

	@Override
	public Block getBlockAt(int x, int y, int z) {
		return new StandinBlock(this, x, y, z);
	}

	@Override
	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}

	@Override
	public Collection<Entity> getNearbyEntities(Location at, double x, double y, double z) {
		return entities.stream().filter(e -> {
			Location l = e.getLocation();
			return Math.abs(l.getX() - at.getX()) <= x && Math.abs(l.getY() - at.getY()) <= y
					&& Math.abs(l.getZ() - at.getZ()) <= z;
		}).toList();
	}

	@Override
	public Entity spawnEntity(Location at, EntityType type) {
		return add(new EntityState(server, type, at, UUID.randomUUID()));
	}

	Entity add(EntityState state) {
		entities.add(state.entity);
		return state.entity;
	}

	@Override
	public Item dropItemNaturally(Location at, ItemStack item) {
		Item drop = (Item) spawnEntity(at, EntityType.DROPPED_ITEM);
		StandinServer.state(drop).props.put("ItemStack", item.clone());
		return drop;
	}

	/** Hurts the living entities within the power in blocks, through the damage events, and clears the blocks there. */
	@Override
	public boolean createExplosion(Location at, float power) {
		for (Entity e : getNearbyEntities(at, power, power, power)) {
			if (e instanceof LivingEntity) {
				// Each living entity in the cube takes the same 2 × power, with no falloff by
				// distance as in the game. Power 4 deals 8 to everything within 4 blocks on each
				// axis.
				server.damage(e, null, DamageCause.BLOCK_EXPLOSION, 2.0 * power);
			}
		}
		blocks.keySet().removeIf(k -> Math.abs(k.get(0) + 0.5 - at.getX()) <= power
				&& Math.abs(k.get(1) + 0.5 - at.getY()) <= power && Math.abs(k.get(2) + 0.5 - at.getZ()) <= power);
		return true;
	}

	/** One tick: every entity ages, and projectiles move by their velocity. */
	void tick() {
		for (Entity e : getEntities()) {
			EntityState state = StandinServer.state(e);
			state.props.merge("TicksLived", 1, (a, b) -> (Integer) a + (Integer) b);
			if (e instanceof Projectile) {
				Vector v = e.getVelocity();
				// This is straight-line motion with no gravity or drag, unlike projectiles in the
				// game.
				e.teleport(e.getLocation().add(v.getX(), v.getY(), v.getZ()));
			}
		}
	}
}
