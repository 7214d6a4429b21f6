// Part of the stand-in for the Minecraft server: the server that loads a plug-in and plays the host's part.
package standin;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * The server the tests, the examples and the console share: it loads plug-ins, advances ticks and does the player
 * actions that fire the events a plug-in listens to, then what a server does when the event was not cancelled.
 */
public class StandinServer implements Server {
	/** What the next JavaPlugin is made with; set by {@link #load(ClassLoader)}. */
	public record Loading(PluginDescriptionFile description, File dataFolder, ClassLoader classLoader) {
	}

	public static Loading loading;

	public final File folder;
	public final StandinWorld world = new StandinWorld(this);
	public final CommandSender console = new ConsoleSender(this);
	public PrintStream out = System.out;
	final Events events = new Events();
	private final Scheduler scheduler = new Scheduler();
	private final List<Player> players = new ArrayList<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	/** What players who quit had, by name, as a server keeps their player data. */
	private final Map<String, EntityState> offline = new HashMap<>();

	/** Starts a server in the folder; plug-ins keep their data in its plugins folder. */
	public StandinServer(File folder) {
		this.folder = folder;
		Bukkit.setServer(this);
	}

	public static EntityState state(Entity entity) {
		return (EntityState) Proxy.getInvocationHandler(entity);
	}

	public JavaPlugin load(File jar) throws Exception {
		return load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, StandinServer.class.getClassLoader()));
	}

	/** Reads the loader's plugin.yml, makes its main class with its description and data folder, and enables it. */
	public JavaPlugin load(ClassLoader loader) throws Exception {
		Map<String, Object> yml;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			yml = new Yaml().load(in);
		}
		String name = String.valueOf(yml.get("name"));
		loading = new Loading(new PluginDescriptionFile(name, String.valueOf(yml.get("version"))),
				new File(folder, "plugins/" + name), loader);
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(yml.get("main"))).getConstructor().newInstance();
		Map<?, ?> declared = (Map<?, ?>) yml.getOrDefault("commands", Map.of());
		declared.forEach((label, properties) -> {
			PluginCommand command = new PluginCommand(label.toString(), plugin);
			commands.put(label.toString().toLowerCase(), command);
			Object aliases = properties instanceof Map<?, ?> map ? map.get("aliases") : null;
			for (Object alias : aliases instanceof List<?> list ? list : aliases == null ? List.of() : List.of(aliases)) {
				commands.putIfAbsent(alias.toString().toLowerCase(), command);
			}
		});
		plugins.add(plugin);
		plugin.setEnabled(true);
		return plugin;
	}

	/** Disables the plug-ins, the last loaded first. */
	public void stop() {
		for (int i = plugins.size() - 1; i >= 0; i--) {
			plugins.get(i).setEnabled(false);
		}
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			scheduler.tick();
			world.tick();
		}
	}

	void print(String name, String message) {
		out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	/** Runs a command line such as "morearmour whelmet Alex" for the sender. */
	public boolean dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		String label = words[0].startsWith("/") ? words[0].substring(1) : words[0];
		PluginCommand command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			return command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			return false;
		}
	}

	/**
	 * A player joins with what they had when they quit; the first time at 0.5, 64, 0.5 facing +z, in survival, with
	 * the offline-mode UUID of the name.
	 */
	public Player join(String name) {
		EntityState state = offline.remove(name.toLowerCase());
		if (state == null) {
			state = new EntityState(this, EntityType.PLAYER, new Location(world, 0.5, 64, 0.5),
					UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
			state.props.put("Name", name);
			state.props.put("DisplayName", name);
			state.props.put("GameMode", GameMode.SURVIVAL);
			state.props.put("WalkSpeed", 0.2f);
			state.inventory = new PlayerInv();
		}
		Player player = (Player) world.add(state);
		players.add(player);
		events.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(Player player) {
		events.callEvent(new PlayerQuitEvent(player));
		players.remove(player);
		world.entities.remove(player);
		offline.put(player.getName().toLowerCase(), state(player));
	}

	/** A click with the main hand; a right click on a block is then handed on to the off hand, as a server does. */
	public void interact(Player player, Action action) {
		events.callEvent(new PlayerInteractEvent(player, action, EquipmentSlot.HAND));
		if (action == Action.RIGHT_CLICK_BLOCK) {
			events.callEvent(new PlayerInteractEvent(player, action, EquipmentSlot.OFF_HAND));
		}
	}

	/** Throws the main-hand stack (slot 0) out as an Item entity; a cancelled drop puts it back. */
	public Item drop(Player player) {
		ItemStack stack = player.getInventory().getItem(0);
		if (stack == null) {
			return null;
		}
		player.getInventory().setItem(0, null);
		Item item = world.dropItemNaturally(player.getEyeLocation(), stack);
		PlayerDropItemEvent event = new PlayerDropItemEvent(player, item);
		events.callEvent(event);
		if (event.isCancelled()) {
			item.remove();
			player.getInventory().setItem(0, stack);
			return null;
		}
		return item;
	}

	/** Opens a crafting table (result 0, grid 1-9) or a smithing table (inputs 0 and 1, result 2). */
	public InventoryView open(Player player, InventoryType type) {
		return player.openInventory(type == InventoryType.SMITHING ? new SmithingInv()
				: new StandinInventory(type, type == InventoryType.WORKBENCH ? 10 : 27, "Crafting"));
	}

	/**
	 * Clicks a raw slot of the open view (the top inventory first, then the player's storage and hotbar; below 0 is
	 * outside). Unless cancelled, an empty cursor picks the slot's stack up, a held one is put down or swapped (not into a
	 * result slot).
	 */
	public InventoryClickEvent click(Player player, int rawSlot, ClickType click) {
		StandinInventory top = (StandinInventory) player.getOpenInventory().getTopInventory();
		Inventory clicked = rawSlot < 0 ? null : rawSlot < top.items.length ? top : player.getInventory();
		int slot = rawSlot - top.items.length;
		slot = clicked == top || clicked == null ? rawSlot : slot < 27 ? slot + 9 : slot - 27;
		SlotType type = clicked == null ? SlotType.OUTSIDE
				: clicked == top ? top.slotType(slot) : slot < 9 ? SlotType.QUICKBAR : SlotType.CONTAINER;
		EntityState state = state(player);
		ItemStack cursor = (ItemStack) state.props.get("ItemOnCursor");
		cursor = cursor == null || cursor.getType() == Material.AIR ? null : cursor;
		InventoryClickEvent event = new InventoryClickEvent(player, clicked, type, slot, click,
				cursor == null ? new ItemStack(Material.AIR) : cursor);
		events.callEvent(event);
		if (!event.isCancelled() && clicked != null) {
			ItemStack inSlot = clicked.getItem(slot);
			if (cursor == null) {
				state.props.put("ItemOnCursor", inSlot);
				clicked.setItem(slot, null);
			} else if (type != SlotType.RESULT) {
				clicked.setItem(slot, cursor);
				state.props.put("ItemOnCursor", inSlot);
			}
		}
		return event;
	}

	public void close(Player player) {
		player.closeInventory();
	}

	/** Places the main-hand stack as the block; returns whether it was placed. */
	public boolean place(Player player, Block block) {
		ItemStack hand = player.getInventory().getItem(0);
		if (hand == null) {
			return false;
		}
		BlockPlaceEvent event = new BlockPlaceEvent(hand);
		events.callEvent(event);
		if (event.isCancelled()) {
			return false;
		}
		block.setType(hand.getType());
		hand.setAmount(hand.getAmount() - 1);
		player.getInventory().setItem(0, hand.getAmount() > 0 ? hand : null);
		return true;
	}

	/** Damages the entity by the cause, from the damager if one is given; unless cancelled, its health goes down. */
	public boolean damage(Entity target, Entity damager, DamageCause cause, double amount) {
		EntityDamageEvent event = damager == null ? new EntityDamageEvent(target, cause, amount)
				: new EntityDamageByEntityEvent(damager, target, cause, amount);
		events.callEvent(event);
		if (event.isCancelled()) {
			return false;
		}
		// The raw amount is used, so a handler's setDamage has no effect and armour is not
		// counted, unlike on a server.
		state(target).props.merge("Health", -amount, (a, b) -> Math.max(0, (Double) a + (Double) b));
		return true;
	}

	/** The entity dies, killed by the player or by nothing (null), and is removed. */
	public void kill(LivingEntity entity, Player killer) {
		state(entity).props.put("Killer", killer);
		state(entity).props.put("Health", 0.0);
		events.callEvent(new EntityDeathEvent(entity));
		entity.remove();
	}

	@Override
	public String getName() {
		return "Standin";
	}

	@Override
	public String getVersion() {
		return "standin-1.0 (MC: 1.20.4)";
	}

	@Override
	public boolean getOnlineMode() {
		// Fixed false here; a real server reads this from its settings.
		return false;
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<>(players);
	}

	@Override
	public Player getPlayerExact(String name) {
		return players.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	@Override
	public List<World> getWorlds() {
		return List.of(world);
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public Events getPluginManager() {
		return events;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// No size check here; Bukkit throws unless the size is a multiple of 9 from 9 to 54.
		return new StandinInventory(InventoryType.CHEST, size, title);
	}
}
