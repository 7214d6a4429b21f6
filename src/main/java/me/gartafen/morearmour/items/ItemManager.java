/*
 * Builds twelve custom netherite armour pieces, a helmet, chestplate, leggings and boots for each
 * of three sets, each with a display name and first lore line from Variables followed by fixed
 * lore lines describing an ability. init calls every create method once. Each method stores its
 * ItemStack in the matching public static field and passes the same instance to Main.items.add.
 * The fields stay null until init runs, and a second init would rebuild every stack, reassign the
 * fields and add twelve more entries.
 */
package me.gartafen.morearmour.items;

import java.util.ArrayList;
import java.util.List;

import me.gartafen.morearmour.Main;
import me.gartafen.morearmour.utils.Variables;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemManager {
	
	/**
	 * The d-prefixed set, assigned only by the createD methods; the w and g groups below follow
	 * the same pattern.
	 */
	public static ItemStack dhelmet;
	public static ItemStack dleggings;
	public static ItemStack dboots;
	public static ItemStack dchestplate;
	
	public static ItemStack whelmet;
	public static ItemStack wchestplate;
	public static ItemStack wleggings;
	public static ItemStack wboots;
	
	public static ItemStack ghelmet;
	public static ItemStack gchestplate;
	public static ItemStack gleggings;
	public static ItemStack gboots;
	
	/**
	 * Fixes the order in which Main.items receives the stacks: the d set as helmet, leggings,
	 * boots, chestplate, then the w and g sets as helmet, chestplate, leggings, boots. Any code
	 * that reads Main.items by position depends on this order.
	 */
	public static void init() {
		
		createDHelmet();
		createDLeggings();
		createDBoots();
		createDChestplate();
		createWHelmet();
		createWChestplate();
		createWLeggings();
		createWBoots();
		createGHelmet();
		createGChestplate();
		createGLeggings();
		createGBoots();
		
	}
	
public static void createDHelmet() {
		
		ItemStack item = new ItemStack(Material.NETHERITE_HELMET);
		// Bukkit returns a copy of the meta here, so the name and lore set below only reach the
		// stack through setItemMeta.
		ItemMeta meta = item.getItemMeta();
		
		meta.setDisplayName(Variables.helmet_name);
		
		// Line one is configurable text from Variables; the lines after it are fixed strings that
		// tell the player how to trigger the ability.
		List<String> lore = new ArrayList<>();
		lore.add(Variables.helmet_lore);
		lore.add("Can Shoot Dragons Breath With");
		lore.add("SHIFT + LEFT CLICK + ANY SWORD IN HAND");
		meta.setLore(lore);
		
		// Without this write-back the stack would keep its default name and have no lore.
		item.setItemMeta(meta);
		// The field and the entry in Main.items are the same object, so a change made through one
		// is visible through the other.
		dhelmet = item;
		Main.items.add(item);
	}
	
	public static void createDChestplate() {
		
		ItemStack item = new ItemStack(Material.NETHERITE_CHESTPLATE);
		ItemMeta meta = item.getItemMeta();
		
		meta.setDisplayName(Variables.chestplate_name);
		
		List<String> lore = new ArrayList<>();
		lore.add(Variables.chestplate_lore);
		// The distance is concatenated when the item is built, so with tpdistance 10 the line
		// reads "Can Teleport 10 Blocks Forward". Changing Variables.tpdistance later leaves this
		// stack's lore as it was.
		lore.add("Can Teleport " + Variables.tpdistance + " Blocks Forward");
		lore.add("SHIFT + RCLICK + ANY SWORD IN HAND");
		meta.setLore(lore);
		
		item.setItemMeta(meta);
		
		dchestplate = item;
		Main.items.add(item);
	}
	
	public static void createDLeggings() {
		
		ItemStack item = new ItemStack(Material.NETHERITE_LEGGINGS);
		ItemMeta meta = item.getItemMeta();
		
		meta.setDisplayName(Variables.leggings_name);
		
		List<String> lore = new ArrayList<>();
		lore.add(Variables.leggings_lore);
		lore.add("Gives Fire Resistance");
		meta.setLore(lore);
		
		item.setItemMeta(meta);
		
		dleggings = item;
		Main.items.add(item);
		
	}
	
	public static void createDBoots() {
		
		ItemStack item = new ItemStack(Material.NETHERITE_BOOTS);
		ItemMeta meta = item.getItemMeta();
		
		meta.setDisplayName(Variables.boots_name);
		
		List<String> lore = new ArrayList<>();
		lore.add(Variables.boots_lore);
		lore.add("Gives Slow Falling On Player Shift");
		meta.setLore(lore);
		
		item.setItemMeta(meta);
		
		dboots = item;
		Main.items.add(item);
		
	}
	
	public static void createWHelmet() {
		ItemStack item = new ItemStack(Material.NETHERITE_HELMET);
		ItemMeta meta = item.getItemMeta();
		
		meta.setDisplayName(Variables.whelmet_name);
		
		List<String> lore = new ArrayList<>();
		lore.add(Variables.whelmet_lore);
		lore.add("Can Shoot Wither Skulls");
		lore.add("SHIFT + LEFT CLICK + ANY SWORD IN HAND");
		meta.setLore(lore);
		
		item.setItemMeta(meta);
		
		whelmet = item;
		Main.items.add(item);
	}
	
	public static void createWChestplate() {
		ItemStack item = new ItemStack(Material.NETHERITE_CHESTPLATE);
		ItemMeta meta = item.getItemMeta();
		
		meta.setDisplayName(Variables.wchestplate_name);
		
		List<String> lore = new ArrayList<>();
		lore.add(Variables.wchestplate_lore);
		// The lore text is kept exactly as written, because any code that compares lore strings
		// must match it character for character.
		lore.add("Create An Explosion That Destucts");
		lore.add("SHIFT + RIGHT CLICK + Any Sword In Hand");
		meta.setLore(lore);
		
		item.setItemMeta(meta);
		
		wchestplate = item;
		Main.items.add(item);
	}
	
	public static void createWLeggings() {
		ItemStack item = new ItemStack(Material.NETHERITE_LEGGINGS);
		ItemMeta meta = item.getItemMeta();
		
		meta.setDisplayName(Variables.wleggings_name);
		
		List<String> lore = new ArrayList<>();
		lore.add(Variables.wleggings_lore);
		lore.add("Grants Immunity To Arrows And Wither Effect");
		lore.add("Increases Wither Skull Drop Chance");
		meta.setLore(lore);
		
		item.setItemMeta(meta);
		
		wleggings = item;
		Main.items.add(item);
	}
	
	public static void createWBoots() {
		ItemStack item = new ItemStack(Material.NETHERITE_BOOTS);
		ItemMeta meta = item.getItemMeta();
		
		meta.setDisplayName(Variables.wboots_name);
		
		List<String> lore = new ArrayList<>();
		lore.add(Variables.wboots_lore);
		lore.add("Summons Minions From The Underworld");
		// Of all the lore lines, only this one names an axe rather than a sword or sponge as the
		// item to hold.
		lore.add("SHIFT + RIGHT CLICK + ANY AXE IN HAND");
		meta.setLore(lore);
		
		item.setItemMeta(meta);
		
		wboots = item;
		Main.items.add(item);
	}
	
	public static void createGHelmet() {
		
		ItemStack item = new ItemStack(Material.NETHERITE_HELMET);
		ItemMeta meta = item.getItemMeta();
		
		meta.setDisplayName(Variables.ghelmet_name);
		
		List<String> lore = new ArrayList<>();
		lore.add(Variables.ghelmet_lore);
		lore.add("Shoot A Beam From Your Eyes");
		lore.add("SHIFT + LEFT CLICK + ANY SWORD IN HAND");
		meta.setLore(lore);
		
		item.setItemMeta(meta);
		ghelmet = item;
		Main.items.add(item);
		
	}
	
	public static void createGChestplate() {
		
		ItemStack item = new ItemStack(Material.NETHERITE_CHESTPLATE);
		ItemMeta meta = item.getItemMeta();
		
		meta.setDisplayName(Variables.gchestplate_name);
		
		List<String> lore = new ArrayList<>();
		lore.add(Variables.gchestplate_lore);
		lore.add("Armour That Causes Pain To Others");
		// Unlike most chestplates here, this one lists two passive effects and no key combination.
		lore.add("Grant Immunity To Thorns");
		meta.setLore(lore);
		
		item.setItemMeta(meta);
		
		gchestplate = item;
		Main.items.add(item);
		
	}
	
	public static void createGLeggings() {
		ItemStack item = new ItemStack(Material.NETHERITE_LEGGINGS);
		ItemMeta meta = item.getItemMeta();
		
		meta.setDisplayName(Variables.gleggings_name);
		
		List<String> lore = new ArrayList<>();
		lore.add(Variables.gleggings_lore);
		lore.add("Breathe Forever Underwater");
		lore.add("Swim Faster Than Dolphins");
		meta.setLore(lore);
		
		item.setItemMeta(meta);
		
		gleggings = item;
		Main.items.add(item);
		
	}
	
	public static void createGBoots() {
		ItemStack item = new ItemStack(Material.NETHERITE_BOOTS);
		ItemMeta meta = item.getItemMeta();
		
		meta.setDisplayName(Variables.gboots_name);
		
		List<String> lore = new ArrayList<>();
		lore.add(Variables.gboots_lore);
		lore.add("Grants Zero Gravity Underwater");
		lore.add("SHIFT + LEFT CLICK + SPONGE IN HAND");
		// The radius is captured at build time, so with gboots_radius 5 the line reads "This Will
		// Remove Water In A 5 Block Radius". This is the only item with four lore lines.
		lore.add("This Will Remove Water In A " + Variables.gboots_radius + " Block Radius");
		meta.setLore(lore);
		
		item.setItemMeta(meta);
		
		gboots = item;
		Main.items.add(item);
	}
	
}
