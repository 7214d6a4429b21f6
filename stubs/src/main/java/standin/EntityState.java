// Part of the stand-in for the Minecraft server: the state behind one entity, players included.
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

/**
 * Every entity is a proxy over one of these. A call goes to the public method here with the same name and
 * parameters; any other setX(v) stores v under "X" in {@link #props}, and getX()/isX() read it back (false, 0 or
 * null when unset), so what a plug-in sets on an entity stays there for the server and the tests to see.
 */
public class EntityState implements InvocationHandler {
	public final Map<String, Object> props = new HashMap<>();
	public final List<String> messages = new ArrayList<>();
	public final List<Sound> sounds = new ArrayList<>();
	public final List<Particle> particles = new ArrayList<>();
	public final List<PotionEffect> effects = new ArrayList<>();
	public final Set<String> permissions = new HashSet<>();
	public final Entity entity;
	final StandinServer server;
	private final EntityType type;
	private final UUID uuid;
	private Location location;
	PlayerInventory inventory;
	private final InventoryView crafting = new View(new StandinInventory(InventoryType.CRAFTING, 5, "Crafting"));
	private InventoryView view = crafting;

	EntityState(StandinServer server, EntityType type, Location location, UUID uuid) {
		this.server = server;
		this.type = type;
		this.location = location.clone();
		this.uuid = uuid;
		props.put("Velocity", new Vector(0, 0, 0));
		props.put("TicksLived", 0);
		props.put("Gravity", true);
		if (type.isAlive()) {
			props.put("Health", 20.0);
		}
		entity = (Entity) Proxy.newProxyInstance(EntityState.class.getClassLoader(),
				new Class<?>[] { type.getEntityClass() }, this);
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		args = args == null ? new Object[0] : args;
		String name = method.getName();
		switch (name) {
		case "equals":
			return proxy == args[0];
		case "hashCode":
			return System.identityHashCode(proxy);
		case "toString":
			return type + (props.containsKey("Name") ? " " + props.get("Name") : "") + " at " + location;
		default:
		}
		try {
			return EntityState.class.getMethod(name, method.getParameterTypes()).invoke(this, args);
		} catch (NoSuchMethodException e) {
			// not one of the methods above: a plain property
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		if (name.startsWith("set")) {
			props.put(name.substring(3), args.length == 1 ? args[0] : true);
			return method.getReturnType() == boolean.class ? true : null;
		}
		Object value = props.get(name.replaceFirst("^(get|is)", ""));
		Class<?> r = method.getReturnType();
		if (value != null || !r.isPrimitive() || r == void.class) {
			return value;
		}
		return r == boolean.class ? (Object) false : r == float.class ? 0f : r == double.class ? 0d : r == long.class ? 0L : 0;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getEyeLocation() {
		// Every entity gets eyes 1.62 above its feet; a server uses each type's own eye height,
		// and less for a sneaking player.
		return getLocation().add(0, 1.62, 0);
	}

	public boolean teleport(Location to) {
		// The move always succeeds and fires no event; a server fires a cancellable teleport event
		// for players.
		location = to.clone();
		return true;
	}

	public void setRotation(float yaw, float pitch) {
		location = new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(), yaw, pitch);
	}

	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<>(getWorld().getNearbyEntities(location, x, y, z));
		near.remove(entity);
		return near;
	}

	public boolean setPassenger(Entity passenger) {
		props.put("Passenger", passenger);
		StandinServer.state(passenger).props.put("Vehicle", entity);
		passenger.teleport(location);
		return true;
	}

	public void remove() {
		props.put("Dead", true);
		((StandinWorld) getWorld()).entities.remove(entity);
		if (props.get("Passenger") instanceof Entity passenger) {
			StandinServer.state(passenger).props.remove("Vehicle");
		}
	}

	public void damage(double amount) {
		server.damage(entity, null, DamageCause.CUSTOM, amount);
	}

	public boolean addPotionEffect(PotionEffect effect) {
		return effects.add(effect);
	}

	/** The blocks from the eyes along the look direction, up to and with the first one that is not transparent. */
	public List<Block> getLineOfSight(Set<Material> transparent, int maxDistance) {
		Location eye = getEyeLocation();
		Vector d = eye.getDirection();
		List<Block> line = new ArrayList<>();
		for (double t = 0; t <= maxDistance; t += 0.05) {
			Block block = getWorld().getBlockAt((int) Math.floor(eye.getX() + d.getX() * t),
					(int) Math.floor(eye.getY() + d.getY() * t), (int) Math.floor(eye.getZ() + d.getZ() * t));
			if (line.contains(block)) {
				continue;
			}
			line.add(block);
			if (transparent == null ? block.getType() != Material.AIR : !transparent.contains(block.getType())) {
				break;
			}
		}
		return line;
	}

	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		List<Block> line = getLineOfSight(transparent, maxDistance);
		return line.get(line.size() - 1);
	}

	/** Spawns the projectile at the eyes, moving one block a tick along the look direction. */
	public Entity launchProjectile(Class<?> projectile) {
		EntityType kind = Arrays.stream(EntityType.values()).filter(t -> t.getEntityClass() == projectile).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("Not a projectile: " + projectile));
		Entity launched = getWorld().spawnEntity(getEyeLocation(), kind);
		launched.setVelocity(getLocation().getDirection());
		StandinServer.state(launched).props.put("Shooter", entity);
		return launched;
	}

	public void sendMessage(String message) {
		messages.add(message);
		server.print(String.valueOf(props.get("Name")), message);
	}

	public boolean hasPermission(String permission) {
		// Only op or an entry in permissions grants; a permission a server would give to everyone
		// by default reads false here.
		return Boolean.TRUE.equals(props.get("Op")) || permissions.contains(permission);
	}

	public void playSound(Location at, Sound sound, float volume, float pitch) {
		// Only the sound is kept; place, volume and pitch are ignored, while a server plays it for
		// the player.
		sounds.add(sound);
	}

	public void spawnParticle(Particle particle, Location at, int count, Object data) {
		// Likewise only the particle is kept; place, count and data are ignored.
		particles.add(particle);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public InventoryView getOpenInventory() {
		return view;
	}

	/** Closes what is open, as a server does, then shows the inventory. */
	public InventoryView openInventory(Inventory inventory) {
		closeInventory();
		// No open event is fired first, unlike a server, whose InventoryOpenEvent a listener can
		// cancel.
		view = new View(inventory);
		return view;
	}

	public void closeInventory() {
		if (view != crafting) {
			InventoryView closed = view;
			view = crafting;
			server.events.callEvent(new InventoryCloseEvent(closed, (org.bukkit.entity.HumanEntity) entity));
		}
	}
}
