/*
 * Plugin entry point that builds shared menu buttons, loads the config and data folder, registers
 * commands and listeners, then schedules a repeating main-thread task that rebuilds paged
 * head-selection inventories. Player heads are built off the main thread when players join and
 * cached in heads, keyed by Player, and removed when they quit. The repeating task reads that
 * cache to fill the pages in invs, with count holding how many 52-head pages the online players
 * need. Static fields plg, items, invs, count and the button stacks are shared with other classes
 * through Main. plg must be set and the config loaded before the commands are created, because
 * GiveArmour reads the config while being constructed.
 */
package me.gartafen.morearmour;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.gartafen.morearmour.commands.BootsParticles;
import me.gartafen.morearmour.commands.GiveArmour;
import me.gartafen.morearmour.data.BootsParticlesData;
import me.gartafen.morearmour.data.dataBoots;
import me.gartafen.morearmour.events.ArmourDrop;
import me.gartafen.morearmour.events.BootsParticle;
import me.gartafen.morearmour.events.DChestplate;
import me.gartafen.morearmour.events.DHelmet;
import me.gartafen.morearmour.events.FullSetBonus;
import me.gartafen.morearmour.events.GBoots;
import me.gartafen.morearmour.events.GChestplate;
import me.gartafen.morearmour.events.GHelmet;
import me.gartafen.morearmour.events.ItemGui;
import me.gartafen.morearmour.events.ItemGuiClose;
import me.gartafen.morearmour.events.NoPlace;
import me.gartafen.morearmour.events.RHelmet;
import me.gartafen.morearmour.events.Rleggings;
import me.gartafen.morearmour.events.UpdateCheckerMessage;
import me.gartafen.morearmour.events.WBoots;
import me.gartafen.morearmour.events.WChestplate;
import me.gartafen.morearmour.events.WSkull;
import me.gartafen.morearmour.events.Wleggings;
import me.gartafen.morearmour.utils.CraftingLoops;
import me.gartafen.morearmour.utils.loops;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Builds a player-head stack labelled with the given name; the skin owner is only set when the
	 * server runs in online mode, so offline servers get a plain head carrying just the display
	 * name.
	 */
	public ItemStack getPlayerHead(String player) {
        ItemStack head = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) head.getItemMeta();
        if (Bukkit.getServer().getOnlineMode()) {
            meta.setOwner(player);
            }
        meta.setDisplayName(player);
        head.setItemMeta(meta);        
        return head;        
	}
	
	/**
	 * Head stacks per online player; a concurrent map because the join and quit tasks write it
	 * from async threads while the repeating page task reads it on the main thread.
	 */
	public Map<Player, ItemStack> heads = new ConcurrentHashMap<Player, ItemStack>();
	
	/**
	 * Set in onEnable before any command or listener is created; other classes reach the config
	 * through it.
	 */
	public static Plugin plg;
	
	private BootsParticlesData bootsparticlesdata;
	
	public static List<ItemStack> items = new ArrayList<ItemStack>(); 
	/**
	 * Head-selection pages rebuilt by the repeating task; the first page is stored under key 0 and
	 * each later one under the map's size plus one at the time it is stored.
	 */
	public static Map<Integer, Inventory> invs = new HashMap<>();
	/**
	 * Number of pages needed at 52 heads each, rounded up; for example 60 online players give 2.
	 */
	public static Integer count;
	/**
	 * Work queue for the repeating task: refilled with every online player on each run and drained
	 * from the front as heads are placed.
	 */
	public List<Player> notdone = new ArrayList<>();
	
	/**
	 * Shared button stacks for the head pages: an instructions lectern and arrows for moving
	 * forward and backward between pages.
	 */
	public static ItemStack instructions, forward, backward;
	
	@Override
	public void onEnable() {
		
		instructions = new ItemStack(Material.LECTERN);
    	ItemMeta meta = instructions.getItemMeta();
    	meta.setDisplayName("Instructions");
    	// A Luck enchantment with HIDE_ENCHANTS gives the lectern a glint without showing an
    	// enchantment line; the arrows below use the same trick.
    	meta.addEnchant(Enchantment.LUCK, 1, true);
    	meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
    	meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
    	instructions.setItemMeta(meta);
		
    	forward = new ItemStack(Material.ARROW);
    	ItemMeta fmeta = forward.getItemMeta();
    	fmeta.setDisplayName("Forward");
    	fmeta.addEnchant(Enchantment.LUCK, 1, true);
    	fmeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
    	fmeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
    	forward.setItemMeta(fmeta);
    	
    	backward = new ItemStack(Material.ARROW);
    	// Backward's meta is taken from the forward arrow's stack and then renamed, so both share
    	// the arrow's base meta.
    	ItemMeta bmeta = forward.getItemMeta();
    	bmeta.setDisplayName("Backward");
    	bmeta.addEnchant(Enchantment.LUCK, 1, true);
    	bmeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
    	bmeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
    	backward.setItemMeta(bmeta);
    	
    	List<String> lore = new ArrayList<>();
    	lore.add("Left Click A Player To Give Them The Selected Armour");
    	
    	// The lore is added to meta after it was first applied, so the stack is given the meta
    	// again for the lore to appear.
    	meta.setLore(lore);
    	instructions.setItemMeta(meta);

		
		// Empties the static item list so each enable starts without entries left from before.
		items.clear();
		
    	// The data folder has to exist before BootsParticlesData is created with this plugin and
    	// its file name.
    	if(!getDataFolder().exists()) {
    		getDataFolder().mkdirs();
    	}
    	
    	bootsparticlesdata = new BootsParticlesData(this, "bootsparticlesdata");
    	
		// Must come before GiveArmour is constructed, since its field initializer calls
		// Main.plg.getConfig().
		plg = this;
        loadConfig();
        
  
        
        getCommand("morearmour").setExecutor(new GiveArmour());
        getCommand("morearmor").setExecutor(new GiveArmour());
        getCommand("bootsparticle").setExecutor(new BootsParticles());
        
        // These three listeners are only registered when their config flag is true; a missing key
        // reads as false.
        Boolean gchestplate = plg.getConfig().getBoolean("gchestplate");
        Boolean gboots = plg.getConfig().getBoolean("gboots");
        Boolean ghelmet = plg.getConfig().getBoolean("ghelmet");
        if(gchestplate) {
        	getServer().getPluginManager().registerEvents(new GChestplate(), this);
        }
        if(gboots) {
        	getServer().getPluginManager().registerEvents(new GBoots(), this);
        }
        if(ghelmet) {
        	getServer().getPluginManager().registerEvents(new GHelmet(), this);
        }
        
        getServer().getPluginManager().registerEvents(new ItemGuiClose(), this);
        getServer().getPluginManager().registerEvents(new ItemGui(), this);
        getServer().getPluginManager().registerEvents(new dataBoots(), this);
        getServer().getPluginManager().registerEvents(new BootsParticle(), this);
        getServer().getPluginManager().registerEvents(new Wleggings(), this);
        getServer().getPluginManager().registerEvents(new WChestplate(), this);
        getServer().getPluginManager().registerEvents(new WBoots(), this);
        getServer().getPluginManager().registerEvents(new DHelmet(), this);
        getServer().getPluginManager().registerEvents(new ArmourDrop(), this);
        getServer().getPluginManager().registerEvents(new DChestplate(), this);
        getServer().getPluginManager().registerEvents(new UpdateCheckerMessage(),this);
        getServer().getPluginManager().registerEvents(new WSkull(),this);
        getServer().getPluginManager().registerEvents(new NoPlace(),this);
        getServer().getPluginManager().registerEvents(new FullSetBonus(),this);
        getServer().getPluginManager().registerEvents(new RHelmet(),this);
        getServer().getPluginManager().registerEvents(new Rleggings(),this);
        // Registers this class so the join and quit handlers below receive events.
        getServer().getPluginManager().registerEvents(this, this);

        // Periodically rebuild the paged player-head selection inventories
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			
			@Override
			public void run() {
				// Runs on the main thread every morearmour_intervals ticks from the config,
				// starting at once; with nobody online the previous pages are left as they were.
				if(Bukkit.getOnlinePlayers().isEmpty()) {return;}
				invs.clear();
				
				for(Player p : Bukkit.getOnlinePlayers()) {
					notdone.add(p);
				}
				
				// Dividing by 52.0 keeps the division in floating point so ceil rounds up; 1 to 52
				// players give 1, 53 give 2.
				count = (int) Math.ceil(Bukkit.getOnlinePlayers().size()/52.0);
				
				Inventory inv;
				
				// The loop runs count + 2 times: every pass but the last builds a page with a
				// forward arrow at slot 53, plus a backward arrow at slot 45 unless it is the
				// first page, and the last pass, i == count + 1, builds a page with only a
				// backward arrow. With 60 players count is 2, passes 0 to 2 build forward pages
				// and pass 3 the last one.
				for(int i = 0; i < count + 2; i++) {
					if(i != count + 1) {
						if(invs.isEmpty()){
							inv = Bukkit.createInventory(null, 54, "Pick, Esc To Exit Pg:" + invs.size());
							inv.setItem(53, forward);
						} else {
							inv = Bukkit.createInventory(null,54,"Pick, Esc To Exit Pg:" + invs.size());
							inv.setItem(45, backward);
							inv.setItem(53, forward);
						}
						// addItem puts the lectern in the first empty slot, slot 0, because the
						// arrows were already placed at fixed slots.
						inv.addItem(instructions);
						// Takes up to 52 players off the front of notdone; a player whose head is
						// not cached yet is still removed, so they are skipped until the next run.
						for(int n = 0; (n <= 51) && !notdone.isEmpty(); n++) {		
							if(heads.get(notdone.get(0)) != null)
							inv.addItem(heads.get(notdone.get(0)));
							notdone.remove(0);
						}
						if(invs.isEmpty()) {
							invs.put(0, inv);
						} else {
							invs.put(invs.size() + 1, inv);
						}
						
						
						
					} else {
						
						inv = Bukkit.createInventory(null,54,"Pick, Esc To Exit Pg:" + invs.size());
						inv.addItem(instructions);
						inv.setItem(45, backward);
						for(int n = 0; (n <= 51) && !notdone.isEmpty(); n++) {		
							if(heads.get(notdone.get(0)) != null)
							inv.addItem(heads.get(notdone.get(0)));
							notdone.remove(0);
						}
						
						invs.put(invs.size() + 1, inv);
						
					}
				}
				
				return;
			}
		}, 0L, (long)plg.getConfig().getDouble("morearmour_intervals"));

        // bStats plugin id passed to Metrics for usage reporting.
        int pluginId = 10166;

        new Metrics(this, pluginId);
        
		// Runs only after the config, commands, listeners and page task are set up.
		Items.init();
		loops.loop();
		CraftingLoops.CraftingLoop();
		
	}
	
	
	@Override
	public void onDisable() {
		// Writes the particle opt-out data on shutdown; bootsparticlesdata is set during onEnable.
		bootsparticlesdata.save();
	}
	
	public void loadConfig() {
		// Copies default values into the loaded config and writes the bundled config.yml only when
		// none exists yet.
		getConfig().options().copyDefaults(true);
        saveDefaultConfig();
	}

	@EventHandler
    public void onPlayerJoin(PlayerJoinEvent e){
        // When the textures flag is set, each joining player is sent the plugin's resource pack.
        if(plg.getConfig().getBoolean("textures")) {
            e.getPlayer().setTexturePack("https://downloads.example/textures.zip");
        }

        // The head is built off the main thread from the display name at join time and stored
        // under the Player object.
        Bukkit.getScheduler().runTaskAsynchronously(this, new Runnable() {
			
			@Override
			public void run() {
				heads.put(e.getPlayer(), getPlayerHead(e.getPlayer().getDisplayName()));
			}
		});

    }
	
	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent e) {
	      // Removal also runs asynchronously; the concurrent map keeps it from clashing with the
	      // page task's reads.
	      Bukkit.getScheduler().runTaskAsynchronously(this, new Runnable() {
				
				@Override
				public void run() {
					heads.remove(e.getPlayer());
				}
			});

	}
	
}
