/*
 * Handles the morearmour commands: with no arguments a player is switched to spectator, lifted one
 * block and shown a 54-slot menu of the plugin's armour; with a piece name and a player name it
 * gives that piece to the named online player. The menu layout comes from filling every free slot
 * in order with glass panes, clear ones marking the 20 armour slots, then placing each entry of
 * Main.items in the first clear slot of the row its name matches. The sender's previous game mode
 * is stored in itemgui before it is changed.
 */
package me.gartafen.morearmour.commands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.gartafen.morearmour.Items;
import me.gartafen.morearmour.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

@SuppressWarnings("deprecation")
public class GiveArmour implements CommandExecutor{
	/**
	 * Read from the config each time an executor is built, so Main.plg must already be set.
	 */
	public Float particle_boots_speed = (float) Main.plg.getConfig().getDouble("particle_boots_speed");
	
	/**
	 * Maps each player who opened the menu to the game mode they had before it; a repeat command
	 * overwrites the entry with the current mode, which may already be spectator.
	 */
	public static Map<Player, GameMode> itemgui = new HashMap<Player, GameMode>();

	
	  /**
	   * Feet-slot modifier that adds particle_boots_speed to movement speed, with a fresh random
	   * UUID per executor.
	   */
	  AttributeModifier speedModifier = new AttributeModifier(UUID.randomUUID(), "generic.movement_speed", particle_boots_speed, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.FEET);
	
	@Override 
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Only a player with no arguments gets the menu; everything else goes to the give branch.
		if(sender instanceof Player && args.length == 0) {
			itemgui.put((Player)sender, ((Player)sender).getGameMode());
			if(!((Player)sender).getGameMode().equals(GameMode.SPECTATOR)) {((Player)sender).setGameMode(GameMode.SPECTATOR);}
			((Player)sender).teleport(((Player)sender).getLocation().add(0, 1, 0));

			// Six rows of nine slots, numbered 0 to 53.
			Inventory inv = Bukkit.createInventory(null, 54, "MoreArmour");
			
			ItemStack item = new ItemStack(Material.LECTERN);
	    	ItemMeta meta = item.getItemMeta();
	    	meta.setDisplayName("Instructions");
	    	meta.addEnchant(Enchantment.LUCK, 1, true);
	    	meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
	    	meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
	    	List<String> lore = new ArrayList<>();
	    	lore.add("Left Click An Item To Give To Self");
	    	lore.add("Right Click An Item To Give To Other");
	    	meta.setLore(lore);
	    	item.setItemMeta(meta);

	    	// The lectern takes slot 4 before the filler loop, so from n = 4 on each addItem lands
	    	// in slot n + 1.
	    	inv.setItem(4, item);
	    	
			ItemStack placeitem1 = new ItemStack(Material.GLASS_PANE);
			ItemStack placeitem2 = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
			
			// Random localized names keep the filler panes from stacking
			for(int n = 0; n < 53; n++) {
				// With that shift, n = 9, 11, 13, 15 fill slots 10, 12, 14, 16, and so on down to
				// n = 45 to 51 filling slots 46 to 52. Those 20 slots get clear panes and are the
				// ones the placement loop looks for; all others get black panes. The 53 passes
				// fill every slot left after the lectern.
				if((n != 9) && (n != 11) && (n != 13) && (n != 15) &&
				(n != 18) && (n != 20) && (n != 22) && (n != 24) &&
				(n != 27) && (n != 29) && (n != 31) && (n != 33) &&
				(n != 36) && (n != 38) && (n != 40) && (n != 42) &&
				(n != 45) && (n != 47) && (n != 49) && (n != 51)) {
					ItemMeta meta1 = placeitem2.getItemMeta();
					meta1.setDisplayName(" ");
					meta1.setLocalizedName(Integer.toString((int)(Math.random()*1e8)));
					placeitem2.setItemMeta(meta1);
					inv.addItem(placeitem2);
				
				} else {
					ItemMeta meta1 = placeitem1.getItemMeta();
					meta1.setDisplayName(" ");
					meta1.setLocalizedName(Integer.toString((int)(Math.random()*1e9)));
					placeitem1.setItemMeta(meta1);
					inv.addItem(placeitem1);
				}
			}    	
			
	    	// The order of Main.items decides which slot in its row each piece takes.
	    	for(ItemStack item2 : Main.items) {
	    		
	    		// Each item goes into the first slot of its row still holding a clear pane:
	    		// helmets by localized name into 10 to 16, chestplates into 19 to 25, leggings
	    		// into 28 to 34, boots into 37 to 43, and items with Essence in the display name
	    		// into 46 to 52. For example, the third helmet finds 10 and 12 taken and lands in
	    		// 14. A fifth helmet, or an item matching none of the words, is not placed.
	    		if (inv.getItem(10).getType().equals(Material.GLASS_PANE) && (item2.getItemMeta().getLocalizedName().contains("Helmet"))) {
		    		inv.setItem(10, item2);
		    	} else if (inv.getItem(12).getType().equals(Material.GLASS_PANE) && (item2.getItemMeta().getLocalizedName().contains("Helmet"))) {
		    		inv.setItem(12, item2);	    		
		    	} else if (inv.getItem(14).getType().equals(Material.GLASS_PANE) && (item2.getItemMeta().getLocalizedName().contains("Helmet"))) {
		    		inv.setItem(14, item2);    		
		    	} else if (inv.getItem(16).getType().equals(Material.GLASS_PANE) && (item2.getItemMeta().getLocalizedName().contains("Helmet"))) {
		    		inv.setItem(16, item2);    	
		    	} else if (inv.getItem(19).getType().equals(Material.GLASS_PANE) && (item2.getItemMeta().getLocalizedName().contains("Chestplate"))) {
		    		inv.setItem(19, item2);    			    		
		    	} else if (inv.getItem(21).getType().equals(Material.GLASS_PANE) && (item2.getItemMeta().getLocalizedName().contains("Chestplate"))) {
		    		inv.setItem(21, item2);    		     		
		    	} else if (inv.getItem(23).getType().equals(Material.GLASS_PANE) && (item2.getItemMeta().getLocalizedName().contains("Chestplate"))) {
		    		inv.setItem(23, item2);    		
		    	} else if (inv.getItem(25).getType().equals(Material.GLASS_PANE) && (item2.getItemMeta().getLocalizedName().contains("Chestplate"))) {
		    		inv.setItem(25, item2);     	
		    	} else if (inv.getItem(37).getType().equals(Material.GLASS_PANE) && (item2.getItemMeta().getLocalizedName().contains("Boots"))) {
		    		inv.setItem(37, item2);     		
		    	} else if (inv.getItem(39).getType().equals(Material.GLASS_PANE) && (item2.getItemMeta().getLocalizedName().contains("Boots"))) {
		    		inv.setItem(39, item2);     	
		    	} else if (inv.getItem(41).getType().equals(Material.GLASS_PANE) && (item2.getItemMeta().getLocalizedName().contains("Boots"))) {
		    		inv.setItem(41, item2);     		
		    	} else if (inv.getItem(43).getType().equals(Material.GLASS_PANE) && (item2.getItemMeta().getLocalizedName().contains("Boots"))) {
		    		inv.setItem(43, item2);     
		    	} else if (inv.getItem(28).getType().equals(Material.GLASS_PANE) && (item2.getItemMeta().getLocalizedName().contains("Leggings"))) {
		    		inv.setItem(28, item2);     		
		    	} else if (inv.getItem(30).getType().equals(Material.GLASS_PANE) && (item2.getItemMeta().getLocalizedName().contains("Leggings"))) {
		    		inv.setItem(30, item2);     
		    	} else if (inv.getItem(32).getType().equals(Material.GLASS_PANE) && (item2.getItemMeta().getLocalizedName().contains("Leggings"))) {
		    		inv.setItem(32, item2);    		
		    	} else if (inv.getItem(34).getType().equals(Material.GLASS_PANE) && (item2.getItemMeta().getLocalizedName().contains("Leggings"))) {
		    		inv.setItem(34, item2);   			    		
		    	} else if (inv.getItem(46).getType().equals(Material.GLASS_PANE) && (item2.getItemMeta().getDisplayName().contains("Essence"))) {
		    		inv.setItem(46, item2);     		
		    	} else if (inv.getItem(48).getType().equals(Material.GLASS_PANE) && (item2.getItemMeta().getDisplayName().contains("Essence"))) {
		    		inv.setItem(48, item2);   
		    	} else if (inv.getItem(50).getType().equals(Material.GLASS_PANE) && (item2.getItemMeta().getDisplayName().contains("Essence"))) {
		    		inv.setItem(50, item2);     	
		    	} else if (inv.getItem(52).getType().equals(Material.GLASS_PANE) && (item2.getItemMeta().getDisplayName().contains("Essence"))) {
		    		inv.setItem(52, item2);    			    	
		    	}    		
	    	}
	    	
			((Player)sender).openInventory(inv);
		} else {
			
			// Any argument count other than two, from a player or the console, falls through to
			// return false with no message.
			if(args.length == 2) {
				// getPlayerExact matches the full name only and gives null when no online player
				// has it.
				Player p = Bukkit.getPlayerExact(args[1]);
				// A player who is not online gets the help lines of a wrong piece name
				switch(p == null ? "" : args[0]) {
				// Each case adds the matching Items stack to the target's inventory and reports
				// success.
				case "whelmet":
					p.getInventory().addItem(Items.whelmet);
					return true;
				case "ghelmet":
					p.getInventory().addItem(Items.ghelmet);
					return true;
				case "rhelmet":
					p.getInventory().addItem(Items.rhelmet);
					return true;
				case "dhelmet":
					p.getInventory().addItem(Items.dhelmet);
					return true;
				case "wchestplate":
					p.getInventory().addItem(Items.wchestplate);
					return true;
				case "gchestplate":
					p.getInventory().addItem(Items.gchestplate);
					return true;
				case "rchestplate":
					p.getInventory().addItem(Items.rchestplate);
					return true;
				case "dchestplate":
					p.getInventory().addItem(Items.dchestplate);
					return true;
				case "wboots":
					p.getInventory().addItem(Items.wboots);
					return true;
				case "gboots":
					p.getInventory().addItem(Items.gboots);
					return true;
				case "rboots":
					p.getInventory().addItem(Items.rboots);
					return true;
				case "dboots":
					p.getInventory().addItem(Items.dboots);
					return true;
				case "wleggings":
					p.getInventory().addItem(Items.wleggings);
					return true;
				case "gleggings":
					p.getInventory().addItem(Items.gleggings);
					return true;
				case "rleggings":
					p.getInventory().addItem(Items.rleggings);
					return true;
				case "dleggings":
					p.getInventory().addItem(Items.dleggings);
					return true;
				default:
					// Reached for an unknown piece name or a target who is not online; after the
					// three help lines the method returns false.
					sender.sendMessage(ChatColor.GOLD + "[MoreArmour] The Arguements That You Have Entered Are Insufficient or Wrong");
					sender.sendMessage(ChatColor.GOLD + "[MoreArmour] Please Use {The first letter of the armour sets boss} + {The armour piece}");
					sender.sendMessage(ChatColor.GOLD + "[MoreArmour] E.g : /morearmour dchestplate " + sender.getName());
				}
			}

			// Returning false lets Bukkit show the command's usage text.
			return false;
		}
		
		// Reached only after the menu has been opened.
		return true;
		
	}
	
}
