/*
 * Builds every custom armour piece and crafting essence in the plugin as Bukkit ItemStacks,
 * reading names, lore text and a few numbers from the config of Main.plg. init calls one builder
 * per item. Each builder stores its result in a matching static field, and all of them append to
 * the shared Main.items collection, so other code can reach a piece either by field or through
 * that collection. The texture_mode, durability and full_set_bonus flags are read once, when the
 * class loads, and they steer every builder. In NOPACK mode, helmets become skulls or heads and
 * some pieces become dyed leather, with explicit attribute modifiers. Otherwise, netherite items
 * are tagged with custom model data.
 */
package me.gartafen.morearmour;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Holds no instance state: everything is static, so a rebuild through init overwrites the same
 * fields and appends to Main.items again.
 */
public class Items {

	/**
	 * Returns one player head whose skin is chosen by owner name and whose display name is that
	 * same string. Callers such as createGHelmet may later replace the display name.
	 */
	public static ItemStack getPlayerHead(String player) {
		ItemStack head = new ItemStack(Material.PLAYER_HEAD);
		SkullMeta meta = (SkullMeta) head.getItemMeta();
		// Sets the owner by name string rather than by profile object, so the skin depends on the
		// server resolving that name.
		meta.setOwner(player);
		meta.setDisplayName(player);
		head.setItemMeta(meta);
		return head;
	}

	// Builds a player head whose skin texture is loaded from the given URL
	public static ItemStack getUrlPlayerHead(String url) {
		// The stack is created before the empty check so that an empty url still yields a usable,
		// untextured player head. The url must be non-null, because isEmpty is called on it
		// directly.
		ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1, (short) 3);
		if (url.isEmpty())
			return item;
		SkullMeta itemMeta = (SkullMeta) item.getItemMeta();
		// A fresh random UUID and a null name make a throwaway profile that exists only to carry
		// the texture property.
		GameProfile profile = new GameProfile(UUID.randomUUID(), null);
		byte[] encodedData = Base64.getEncoder()
				.encode(String.format("{textures:{SKIN:{url:\"%s\"}}}", url).getBytes());
		// The property is stored under the key "textures" in the profile's property map, and the
		// property name is also "textures".
		profile.getProperties().put("textures", new Property("textures", new String(encodedData)));
		Field profileField = null;
		try {
			// getDeclaredField only searches the exact runtime class of the meta object, not its
			// superclasses, so the field must be declared directly on that implementation class.
			profileField = itemMeta.getClass().getDeclaredField("profile");
			profileField.setAccessible(true);
			profileField.set(itemMeta, profile);
		} catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
        // getItemMeta hands out a copy, so the profile only reaches the stack once the meta is
        // written back here.
        item.setItemMeta(itemMeta);
		return item;
	}


	/**
	 * These three values are read during static initialisation, so Main.plg and its config must be
	 * ready before any code first touches Items. texture_mode must be non-null, because the
	 * builders call equals on it directly.
	 */
	public static String texture_mode = Main.plg.getConfig().getString("texture_mode");
	/**
	 * When false, every builder marks its piece unbreakable. getBoolean yields false for a missing
	 * key, so a missing key also makes pieces unbreakable.
	 */
	public static Boolean durability = Main.plg.getConfig().getBoolean("durability");
	/**
	 * When true, the Dragon and Wither builders append two extra lore lines about the full set
	 * bonus. The Guardian and Ravager builders ignore this flag.
	 */
	public static Boolean full_set_bonus = Main.plg.getConfig().getBoolean("full_set_bonus");
	/**
	 * The twenty item fields stay null until init, or the matching create method, has run.
	 */
	public static ItemStack dhelmet;
	public static ItemStack dleggings;
	public static ItemStack dboots;
	public static ItemStack dchestplate;
	public static ItemStack dessence;
	public static ItemStack whelmet;
	public static ItemStack wchestplate;
	public static ItemStack wleggings;
	public static ItemStack wboots;
	public static ItemStack wessence;
	public static ItemStack ghelmet;
	public static ItemStack gchestplate;
	public static ItemStack gleggings;
	public static ItemStack gboots;
	public static ItemStack gessence;
	public static ItemStack rhelmet;
	public static ItemStack rchestplate;
	public static ItemStack rleggings;
	public static ItemStack rboots;
	public static ItemStack ressence;

	/**
	 * Builds the sets in the order Dragon, Wither, Guardian, Ravager, and this sequence is the
	 * order the items land in Main.items. Within the Dragon set, leggings and boots come before
	 * the chestplate. Calling init twice appends a second copy of every armour piece.
	 */
	public static void init() {
		//Create Dragon armor
		createDHelmet();
		createDLeggings();
		createDBoots();
		createDChestplate();
		createDEssence();

		//Create wither Armour
		createWHelmet();
		createWChestplate();
		createWLeggings();
		createWBoots();
		createWEssence();
		
		//Create Guardian Armour
		createGHelmet();
		createGChestplate();
		createGLeggings();
		createGBoots();
		createGEssence();

		//Create Ravager Armour
		createRHelmet();
		createRChestplate();
		createRLeggings();
		createRBoots();
		createREssence();
	}

	// Dragon Armor
	public static void createDHelmet() {
		// getString returns null for a missing key. That null is passed to setDisplayName and
		// added to the lore as-is.
		String helmet_name = Main.plg.getConfig().getString("helmet_name");
		String helmet_lore = Main.plg.getConfig().getString("helmet_lore");
		ItemStack item = new ItemStack(Material.NETHERITE_HELMET);
		ItemMeta meta = item.getItemMeta();
		// In NOPACK mode the netherite helmet is swapped for a mob head, and the meta is
		// re-fetched from the new stack. The modifiers below supply the protection values.
		if (texture_mode.equals("NOPACK")) {
			item = new ItemStack(Material.DRAGON_HEAD);
			meta = item.getItemMeta();
			// Each modifier gets a random UUID and only applies in the HEAD slot. ADD_NUMBER adds
			// flat amounts: +3 armour, +3 toughness and +0.1 knockback resistance.
			AttributeModifier knockbackModifier = new AttributeModifier(UUID.randomUUID(),
					"generic.knockback_resistance", 0.1, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HEAD);
			AttributeModifier armorModifier = new AttributeModifier(UUID.randomUUID(), "generic.armor", 3,
					AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HEAD);
			AttributeModifier toughnessModifier = new AttributeModifier(UUID.randomUUID(), "generic.armor_toughness",
					3, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HEAD);
			meta.addAttributeModifier(Attribute.GENERIC_ARMOR, armorModifier);
			meta.addAttributeModifier(Attribute.GENERIC_ARMOR_TOUGHNESS, toughnessModifier);
			meta.addAttributeModifier(Attribute.GENERIC_KNOCKBACK_RESISTANCE, knockbackModifier);
		}
		// This check runs after the NOPACK swap so that it marks whichever stack is actually
		// returned.
		if (!durability) {
			meta.setUnbreakable(true);
		}
		meta.setDisplayName(helmet_name);
		// The same fixed tag string is used by the guardian helmet, so the tag alone does not tell
		// the sets apart. The custom model data does.
		meta.setLocalizedName("NOPLACE, Helmet");
		// The value 1 marks Dragon pieces. The other builders use 2 for Wither, 3 for Guardian and
		// 4 for Ravager.
		meta.setCustomModelData(1);
		List<String> lore = new ArrayList<String>();
		lore.add(helmet_lore);
		lore.add("Can Shoot Dragons Breath With");
		lore.add("SHIFT + LEFT CLICK + ANY SWORD IN HAND");
		if (full_set_bonus) {
			// §k applies a formatting code to each O, and §r resets it so that "Full Set Bonus"
			// itself displays plainly.
			lore.add("§kO§rFull Set Bonus§kO§r");
			lore.add("PRESS Q WITH A SWORD IN YOUR HAND TO ACTIVATE");
		}
		meta.setLore(lore);
		item.setItemMeta(meta);
		// Stores the stack in the static field and also adds the same reference to Main.items.
		dhelmet = item;
		Main.items.add(item);
	}

	public static void createDChestplate() {
		String chestplate_name = Main.plg.getConfig().getString("chestplate_name");
		String chestplate_lore = Main.plg.getConfig().getString("chestplate_lore");
		// The double is narrowed to float and then printed through Float's toString. A config
		// value of 5 shows as "Can Teleport 5.0 Blocks Forward".
		Float tpdistance = (float) Main.plg.getConfig().getDouble("tpdistance");
		ItemStack item = new ItemStack(Material.NETHERITE_CHESTPLATE);
		ItemMeta meta = item.getItemMeta();
		// This builder has no NOPACK branch, so the chestplate stays netherite in every texture
		// mode and only the durability flag decides whether it breaks.
		meta.setLocalizedName("Chestplate");
		meta.setDisplayName(chestplate_name);
		meta.setCustomModelData(1);
		if (!durability) {
			meta.setUnbreakable(true);
		}
		List<String> lore = new ArrayList<String>();
		lore.add(chestplate_lore);
		lore.add("Can Teleport " + tpdistance + " Blocks Forward");
		lore.add("SHIFT + RCLICK + ANY SWORD IN HAND");
		if (full_set_bonus) {
			lore.add("§kO§rFull Set Bonus§kO§r");
			lore.add("PRESS Q WITH A SWORD IN YOUR HAND TO ACTIVATE");
		}
		meta.setLore(lore);
		item.setItemMeta(meta);
		dchestplate = item;
		Main.items.add(item);
	}

	public static void createDLeggings() {
		String leggings_name = Main.plg.getConfig().getString("leggings_name");
		String leggings_lore = Main.plg.getConfig().getString("leggings_lore");
		ItemStack item = new ItemStack(Material.NETHERITE_LEGGINGS);
		ItemMeta meta = item.getItemMeta();
		// Unlike the helmet, the leggings stay netherite in NOPACK mode, and that mode alone is
		// enough to make them unbreakable.
		if (!durability || texture_mode.equals("NOPACK")) {
			meta.setUnbreakable(true);
		}
		meta.setDisplayName(leggings_name);
		meta.setLocalizedName("Leggings");
		List<String> lore = new ArrayList<String>();
		lore.add(leggings_lore);
		lore.add("Gives Fire Resistance");
		if (full_set_bonus) {
			lore.add("§kO§rFull Set Bonus§kO§r");
			lore.add("PRESS Q WITH A SWORD IN YOUR HAND TO ACTIVATE");
		}
		meta.setCustomModelData(1);
		meta.setLore(lore);
		item.setItemMeta(meta);
		dleggings = item;
		Main.items.add(item);
	}

	public static void createDBoots() {
		String boots_name = Main.plg.getConfig().getString("boots_name");
		String boots_lore = Main.plg.getConfig().getString("boots_lore");
		ItemStack item = new ItemStack(Material.NETHERITE_BOOTS);
		ItemMeta meta = item.getItemMeta();
		// Follows the same rule as the leggings: unbreakable if durability is off or the mode is
		// NOPACK.
		if (!durability || texture_mode.equals("NOPACK")) {
			meta.setUnbreakable(true);
		}
		meta.setLocalizedName("Boots");
		meta.setDisplayName(boots_name);
		List<String> lore = new ArrayList<String>();
		lore.add(boots_lore);
		lore.add("Gives Slow Falling On Player Shift");
		if (full_set_bonus) {
			lore.add("§kO§rFull Set Bonus§kO§r");
			lore.add("PRESS Q WITH A SWORD IN YOUR HAND TO ACTIVATE");
		}
		meta.setCustomModelData(1);
		meta.setLore(lore);
		item.setItemMeta(meta);
		dboots = item;
		Main.items.add(item);
	}

	/**
	 * Unlike the armour builders, this one returns the stack, so callers can build a fresh essence
	 * on demand. Each call also replaces the dessence field.
	 */
	public static ItemStack createDEssence() {
		ItemStack item = new ItemStack(Material.PURPLE_DYE);
		ItemMeta meta = item.getItemMeta();
		// A new random UUID string becomes the localized name on each call, so stacks from
		// separate calls carry different meta.
		meta.setLocalizedName(UUID.randomUUID().toString());
		meta.setDisplayName("Dragon Essence");
		// Luck at level 1, combined with the HIDE_ENCHANTS flag below, gives the item an enchanted
		// glint without showing an enchantment line.
		meta.addEnchant(Enchantment.LUCK, 1, false);
		meta.setCustomModelData(1);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		List<String> lore = new ArrayList<String>();
		lore.add("Used To Craft Dragon Armour");
		meta.setLore(lore);
		item.setItemMeta(meta);
		dessence = item;
		// The check uses the collection's contains on this exact stack, so the same stack is not
		// appended twice.
		if (!Main.items.contains(item)) {
			Main.items.add(item);
		}
		return item;
	}

	// Create Withers
	public static void createWHelmet() {

		// Get The wither helmet name
		String whelmet_name = Main.plg.getConfig().getString("whelmet_name");
		String whelmet_lore = Main.plg.getConfig().getString("whelmet_lore");
		ItemStack item = new ItemStack(Material.NETHERITE_HELMET);
		ItemMeta meta = item.getItemMeta();
		// The NOPACK variant uses a wither skeleton skull carrying the same +3 armour, +3
		// toughness and +0.1 knockback modifiers as the dragon helmet.
		if (texture_mode.equals("NOPACK")) {
			item = new ItemStack(Material.WITHER_SKELETON_SKULL);
			meta = item.getItemMeta();
			AttributeModifier knockbackModifier = new AttributeModifier(UUID.randomUUID(),
					"generic.knockback_resistance", 0.1, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HEAD);
			AttributeModifier armorModifier = new AttributeModifier(UUID.randomUUID(), "generic.armor", 3,
					AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HEAD);
			AttributeModifier toughnessModifier = new AttributeModifier(UUID.randomUUID(), "generic.armor_toughness",
					3, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HEAD);
			meta.addAttributeModifier(Attribute.GENERIC_ARMOR, armorModifier);
			meta.addAttributeModifier(Attribute.GENERIC_ARMOR_TOUGHNESS, toughnessModifier);
			meta.addAttributeModifier(Attribute.GENERIC_KNOCKBACK_RESISTANCE, knockbackModifier);
		}
		if (!durability) {
			meta.setUnbreakable(true);
		}
		meta.setDisplayName(whelmet_name);
		// This tag has no space after the comma, unlike the dragon and guardian helmets, so any
		// exact string match must use this spelling.
		meta.setLocalizedName("NOPLACE,Helmet");
		// The value 2 marks the Wither pieces for the resource pack.
		meta.setCustomModelData(2);
		List<String> lore = new ArrayList<String>();
		lore.add(whelmet_lore);
		lore.add("Can Shoot Wither Skulls");
		lore.add("SHIFT + LEFT CLICK + ANY SWORD IN HAND");
		if (full_set_bonus) {
			lore.add("§kO§rFull Set Bonus§kO§r");
			lore.add("PRESS Q WITH A SWORD IN YOUR HAND TO ACTIVATE");
		}
		meta.setLore(lore);
		item.setItemMeta(meta);
		whelmet = item;
		Main.items.add(item);
	}

	// Create The Wither Chestplate
	public static void createWChestplate() {
		String wchestplate_name = Main.plg.getConfig().getString("wchestplate_name");
		String wchestplate_lore = Main.plg.getConfig().getString("wchestplate_lore");
		ItemStack item = new ItemStack(Material.NETHERITE_CHESTPLATE);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(wchestplate_name);
		meta.setLocalizedName("Chestplate");
		List<String> lore = new ArrayList<String>();
		// The chestplate keeps its netherite base in NOPACK mode, and that mode alone makes it
		// unbreakable.
		if (!durability || texture_mode.equals("NOPACK")) {
			meta.setUnbreakable(true);
		}
		lore.add(wchestplate_lore);
		lore.add("Create An Explosion That Destucts");
		lore.add("SHIFT + RIGHT CLICK + Any Sword In Hand");
		if (full_set_bonus) {
			lore.add("§kO§rFull Set Bonus§kO§r");
			lore.add("PRESS Q WITH A SWORD IN YOUR HAND TO ACTIVATE");
		}
		meta.setCustomModelData(2);
		meta.setLore(lore);
		item.setItemMeta(meta);
		wchestplate = item;
		Main.items.add(item);
	}

	// Creates The Wither Leggings
	public static void createWLeggings() {
		String wleggings_name = Main.plg.getConfig().getString("wleggings_name");
		String wleggings_lore = Main.plg.getConfig().getString("wleggings_lore");
		ItemStack item = new ItemStack(Material.NETHERITE_LEGGINGS);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(wleggings_name);
		if (!durability || texture_mode.equals("NOPACK")) {
			meta.setUnbreakable(true);
		}
		meta.setLocalizedName("Leggings");
		List<String> lore = new ArrayList<String>();
		lore.add(wleggings_lore);
		lore.add("Grants Immunity To Arrows And Wither Effect");
		lore.add("Increases Wither Skull Drop Chance");
		// The order relative to the lore does not matter, because everything is applied in one
		// setItemMeta call at the end.
		meta.setCustomModelData(2);
		if (full_set_bonus) {
			lore.add("§kO§rFull Set Bonus§kO§r");
			lore.add("PRESS Q WITH A SWORD IN YOUR HAND TO ACTIVATE");
		}
		meta.setLore(lore);
		item.setItemMeta(meta);
		wleggings = item;
		Main.items.add(item);
	}

	// Creates The Wither Boots
	public static void createWBoots() {
		String wboots_name = Main.plg.getConfig().getString("wboots_name");
		String wboots_lore = Main.plg.getConfig().getString("wboots_lore");
		ItemStack item = new ItemStack(Material.NETHERITE_BOOTS);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(wboots_name);
		if (!durability || texture_mode.equals("NOPACK")) {
			meta.setUnbreakable(true);
		}
		meta.setLocalizedName("Boots");
		List<String> lore = new ArrayList<String>();
		lore.add(wboots_lore);
		lore.add("Summons Minions From The Underworld");
		// This is the only piece whose lore names an axe instead of a sword as the held item.
		lore.add("SHIFT + RIGHT CLICK + ANY AXE IN HAND");
		meta.setCustomModelData(2);
		if (full_set_bonus) {
			lore.add("§kO§rFull Set Bonus§kO§r");
			lore.add("PRESS Q WITH A SWORD IN YOUR HAND TO ACTIVATE");
		}
		meta.setLore(lore);
		item.setItemMeta(meta);
		wboots = item;
		Main.items.add(item);
	}

	// Create "Wither Essence"
	public static ItemStack createWEssence() {
		// Built like the other essences: a random localized name, a hidden Luck glint and model
		// data 1. Only the base material and the text differ.
		ItemStack item = new ItemStack(Material.COAL);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("Wither Essence");
		meta.addEnchant(Enchantment.LUCK, 1, false);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		meta.setLocalizedName(UUID.randomUUID().toString());
		meta.setCustomModelData(1);
		List<String> lore = new ArrayList<String>();
		lore.add("Used To Craft Wither Armour");
		meta.setLore(lore);
		item.setItemMeta(meta);
		wessence = item;
		if (!Main.items.contains(item)) {
			Main.items.add(item);
		}
		return item;
	}

	// Create Ravager Armour
	public static void createRHelmet() {
		String rhelmet_name = Main.plg.getConfig().getString("rhelmet_name");
		ItemStack item = new ItemStack(Material.NETHERITE_HELMET);
		ItemMeta meta = item.getItemMeta();
		// In NOPACK mode the helmet becomes a head textured from a fixed URL. If reflection fails
		// inside getUrlPlayerHead, the head stays plain but still receives the modifiers below.
		if (texture_mode.equals("NOPACK")) {
			item = getUrlPlayerHead(
					"http://textures.minecraft.net/texture/3b62501cd1b87b37f628018210ec5400cb65a4d1aab74e6a3f7f62aa85db97ee");
			// Re-fetching the meta from the head keeps the texture profile that getUrlPlayerHead
			// stored. Reusing the netherite helmet's meta would drop it.
			meta = item.getItemMeta();
			AttributeModifier knockbackModifier = new AttributeModifier(UUID.randomUUID(),
					"generic.knockback_resistance", 0.10, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HEAD);
			AttributeModifier armorModifier = new AttributeModifier(UUID.randomUUID(), "generic.armor", 3,
					AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HEAD);
			AttributeModifier toughnessModifier = new AttributeModifier(UUID.randomUUID(), "generic.armor_toughness",
					3, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HEAD);
			meta.addAttributeModifier(Attribute.GENERIC_ARMOR, armorModifier);
			meta.addAttributeModifier(Attribute.GENERIC_ARMOR_TOUGHNESS, toughnessModifier);
			meta.addAttributeModifier(Attribute.GENERIC_KNOCKBACK_RESISTANCE, knockbackModifier);
		}
		if (!durability) {
			meta.setUnbreakable(true);
		}
		// The value 4 marks Ravager pieces.
		meta.setCustomModelData(4);
		// The extra ", r" suffix makes this helmet's tag differ from the dragon and guardian
		// helmet tags.
		meta.setLocalizedName("NOPLACE, Helmet, r");
		meta.setDisplayName(rhelmet_name);
		// Ravager pieces read only a name from config. Their lore is fixed text, with no
		// configurable first line and no full set bonus lines.
		List<String> lore = new ArrayList<String>();
		lore.add("Summon A Charging Ravager In Front Of You");
		lore.add("SHIFT + LEFT CLICK + ANY SWORD IN HAND");
		meta.setLore(lore);
		item.setItemMeta(meta);
		rhelmet = item;
		Main.items.add(item);
	}

	public static void createRChestplate() {
		String rchestplate_name = Main.plg.getConfig().getString("rchestplate_name");
		ItemStack item = new ItemStack(Material.NETHERITE_CHESTPLATE);
		ItemMeta meta = item.getItemMeta();
		// In NOPACK mode the chestplate becomes gray leather. Leather meta is needed both for
		// setColor and so the modifiers are attached to the stack that is actually returned.
		if (texture_mode.equals("NOPACK")) {
			item = new ItemStack(Material.LEATHER_CHESTPLATE);
			LeatherArmorMeta leatherMeta = (LeatherArmorMeta) item.getItemMeta();
			// The chestplate's amounts come from config rather than constants. getDouble returns 0
			// for a missing key, which turns that modifier into a no-op. A config of kb 0.2,
			// armour 8 and toughness 3 adds exactly those amounts in the CHEST slot.
			AttributeModifier knockbackModifier = new AttributeModifier(UUID.randomUUID(),
					"generic.knockback_resistance", Main.plg.getConfig().getDouble("rchestplate_kb"),
					AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.CHEST);
			AttributeModifier armorModifier = new AttributeModifier(UUID.randomUUID(), "generic.armor",
					Main.plg.getConfig().getDouble("rchestplate_armour"), AttributeModifier.Operation.ADD_NUMBER,
					EquipmentSlot.CHEST);
			AttributeModifier toughnessModifier = new AttributeModifier(UUID.randomUUID(), "generic.armor_toughness",
					Main.plg.getConfig().getDouble("rchestplate_toughness"), AttributeModifier.Operation.ADD_NUMBER,
					EquipmentSlot.CHEST);
			leatherMeta.addAttributeModifier(Attribute.GENERIC_ARMOR, armorModifier);
			leatherMeta.addAttributeModifier(Attribute.GENERIC_ARMOR_TOUGHNESS, toughnessModifier);
			leatherMeta.addAttributeModifier(Attribute.GENERIC_KNOCKBACK_RESISTANCE, knockbackModifier);
			leatherMeta.setColor(Color.GRAY);
			// Leather replacements are made unbreakable whatever the durability flag says.
			leatherMeta.setUnbreakable(true);
			// The leather meta replaces meta, so the name, lore and model data set below land on
			// the leather stack's meta, not the discarded netherite one.
			meta = leatherMeta;
		}
		meta.setDisplayName(rchestplate_name);
		meta.setLocalizedName("Chestplate");
		List<String> lore = new ArrayList<String>();
		if (!durability) {
			meta.setUnbreakable(true);
		}
		lore.add("Reinforced Chestplate");
		lore.add("Ravager Skin Is Obscenely Tough");
		meta.setLore(lore);
		meta.setCustomModelData(4);
		item.setItemMeta(meta);
		rchestplate = item;
		Main.items.add(item);
	}

	public static void createRLeggings() {
		String rleggings_name = Main.plg.getConfig().getString("rleggings_name");
		ItemStack item = new ItemStack(Material.NETHERITE_LEGGINGS);
		ItemMeta meta = item.getItemMeta();
		if (texture_mode.equals("NOPACK")) {
			// The leggings use the same swap as the chestplate, but with fixed amounts (+3, +3,
			// +0.1) in the LEGS slot and black dye.
			item = new ItemStack(Material.LEATHER_LEGGINGS);
			LeatherArmorMeta leatherMeta = (LeatherArmorMeta) item.getItemMeta();
			AttributeModifier knockbackModifier = new AttributeModifier(UUID.randomUUID(),
					"generic.knockback_resistance", 0.1, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.LEGS);
			AttributeModifier armorModifier = new AttributeModifier(UUID.randomUUID(), "generic.armor", 3,
					AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.LEGS);
			AttributeModifier toughnessModifier = new AttributeModifier(UUID.randomUUID(), "generic.armor_toughness",
					3, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.LEGS);
			leatherMeta.addAttributeModifier(Attribute.GENERIC_ARMOR, armorModifier);
			leatherMeta.addAttributeModifier(Attribute.GENERIC_ARMOR_TOUGHNESS, toughnessModifier);
			leatherMeta.addAttributeModifier(Attribute.GENERIC_KNOCKBACK_RESISTANCE, knockbackModifier);
			leatherMeta.setUnbreakable(true);
			leatherMeta.setColor(Color.BLACK);
			meta = leatherMeta;
		}
		meta.setLocalizedName("Leggings");
		meta.setDisplayName(rleggings_name);
		if (!durability) {
			meta.setUnbreakable(true);
		}
		List<String> lore = new ArrayList<String>();
		// The activation hint is given only in lore. This is the one Ravager piece triggered by Q.
		lore.add("Dash Forward At Incredible Speeds");
		lore.add("Press Q While Holding A Sword");
		meta.setLore(lore);
		meta.setCustomModelData(4);
		item.setItemMeta(meta);
		rleggings = item;
		Main.items.add(item);
	}

	public static void createRBoots() {
		String rboots_name = Main.plg.getConfig().getString("rboots_name");
		ItemStack item = new ItemStack(Material.NETHERITE_BOOTS);
		ItemMeta meta = item.getItemMeta();
		if (texture_mode.equals("NOPACK")) {
			// The boots swap mirrors the leggings: black leather with fixed modifiers in the FEET
			// slot.
			item = new ItemStack(Material.LEATHER_BOOTS);
			LeatherArmorMeta leatherMeta = (LeatherArmorMeta) item.getItemMeta();
			AttributeModifier knockbackModifier = new AttributeModifier(UUID.randomUUID(),
					"generic.knockback_resistance", 0.1, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.FEET);
			AttributeModifier armorModifier = new AttributeModifier(UUID.randomUUID(), "generic.armor", 3,
					AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.FEET);
			AttributeModifier toughnessModifier = new AttributeModifier(UUID.randomUUID(), "generic.armor_toughness",
					3, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.FEET);
			leatherMeta.addAttributeModifier(Attribute.GENERIC_ARMOR, armorModifier);
			leatherMeta.addAttributeModifier(Attribute.GENERIC_ARMOR_TOUGHNESS, toughnessModifier);
			leatherMeta.addAttributeModifier(Attribute.GENERIC_KNOCKBACK_RESISTANCE, knockbackModifier);
			leatherMeta.setUnbreakable(true);
			leatherMeta.setColor(Color.BLACK);
			meta = leatherMeta;
		}
		meta.setDisplayName(rboots_name);
		if (!durability) {
			meta.setUnbreakable(true);
		}
		List<String> lore = new ArrayList<String>();
		lore.add("Increases Your Walk Speed");
		meta.setLore(lore);
		// The tag is "RBoots" rather than the "Boots" used by the other sets' boots, so code
		// matching on "Boots" will not see it.
		meta.setLocalizedName("RBoots");
		if (!durability) {
			meta.setUnbreakable(true);
		}
		meta.setCustomModelData(4);
		item.setItemMeta(meta);
		rboots = item;
		Main.items.add(item);
	}

	public static ItemStack createREssence() {
		// Brown dye is the Ravager essence's base material. Its glint, tag and registration follow
		// the other essence builders.
		ItemStack item = new ItemStack(Material.BROWN_DYE);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("Ravager Essence");
		meta.addEnchant(Enchantment.LUCK, 1, false);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		meta.setLocalizedName(UUID.randomUUID().toString());
		meta.setCustomModelData(1);
		List<String> lore = new ArrayList<String>();
		lore.add("Used To Craft Ravager Armour");
		meta.setLore(lore);
		item.setItemMeta(meta);
		ressence = item;
		if (!Main.items.contains(item)) {
			Main.items.add(item);
		}
		return item;
	}

	// Create The Guardian Armour
	public static void createGHelmet() {

		// Get The guardian helmet name
		String ghelmet_name = Main.plg.getConfig().getString("ghelmet_name");
		String ghelmet_lore = Main.plg.getConfig().getString("ghelmet_lore");
		ItemStack item = new ItemStack(Material.NETHERITE_HELMET);
		ItemMeta meta = item.getItemMeta();
		if (texture_mode.equals("NOPACK")) {
			// The head's skin is chosen by the fixed owner name. The display name that
			// getPlayerHead set is overwritten a few lines below with ghelmet_name.
			item = getPlayerHead("MHF_EGuardian");
			meta = item.getItemMeta();
			AttributeModifier knockbackModifier = new AttributeModifier(UUID.randomUUID(),
					"generic.knockback_resistance", 0.1, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HEAD);
			AttributeModifier armorModifier = new AttributeModifier(UUID.randomUUID(), "generic.armor", 3,
					AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HEAD);
			AttributeModifier toughnessModifier = new AttributeModifier(UUID.randomUUID(), "generic.armor_toughness",
					3, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HEAD);
			meta.addAttributeModifier(Attribute.GENERIC_ARMOR, armorModifier);
			meta.addAttributeModifier(Attribute.GENERIC_ARMOR_TOUGHNESS, toughnessModifier);
			meta.addAttributeModifier(Attribute.GENERIC_KNOCKBACK_RESISTANCE, knockbackModifier);
		}
		if (!durability) {
			meta.setUnbreakable(true);
		}
		meta.setLocalizedName("NOPLACE, Helmet");
		meta.setDisplayName(ghelmet_name);
		meta.setCustomModelData(3);
		// Guardian lore includes the configurable first line but never the full set bonus lines.
		List<String> lore = new ArrayList<String>();
		lore.add(ghelmet_lore);
		lore.add("Shoot A Beam From Your Eyes");
		lore.add("SHIFT + LEFT CLICK + ANY SWORD IN HAND");
		meta.setLore(lore);
		item.setItemMeta(meta);
		ghelmet = item;
		Main.items.add(item);
	}

	// Create The Guardian Chestplate
	public static void createGChestplate() {
		String gchestplate_name = Main.plg.getConfig().getString("gchestplate_name");
		String gchestplate_lore = Main.plg.getConfig().getString("gchestplate_lore");
		ItemStack item = new ItemStack(Material.NETHERITE_CHESTPLATE);
		ItemMeta meta = item.getItemMeta();
		// In NOPACK mode the chestplate becomes aqua leather with fixed +3 armour, +3 toughness
		// and +0.1 knockback in the CHEST slot.
		if (texture_mode.equals("NOPACK")) {
			item = new ItemStack(Material.LEATHER_CHESTPLATE);
			LeatherArmorMeta leatherMeta = (LeatherArmorMeta) item.getItemMeta();
			AttributeModifier knockbackModifier = new AttributeModifier(UUID.randomUUID(),
					"generic.knockback_resistance", 0.1, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.CHEST);
			AttributeModifier armorModifier = new AttributeModifier(UUID.randomUUID(), "generic.armor", 3,
					AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.CHEST);
			AttributeModifier toughnessModifier = new AttributeModifier(UUID.randomUUID(), "generic.armor_toughness",
					3, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.CHEST);
			leatherMeta.addAttributeModifier(Attribute.GENERIC_ARMOR, armorModifier);
			leatherMeta.addAttributeModifier(Attribute.GENERIC_ARMOR_TOUGHNESS, toughnessModifier);
			leatherMeta.addAttributeModifier(Attribute.GENERIC_KNOCKBACK_RESISTANCE, knockbackModifier);
			leatherMeta.setColor(Color.AQUA);
			leatherMeta.setUnbreakable(true);
			meta = leatherMeta;
		}
		meta.setDisplayName(gchestplate_name);
		meta.setLocalizedName("Chestplate");
		List<String> lore = new ArrayList<String>();
		if (!durability) {
			meta.setUnbreakable(true);
		}
		lore.add(gchestplate_lore);
		lore.add("Armour That Causes Pain To Others");
		lore.add("Grant Immunity To Thorns");
		meta.setLore(lore);
		meta.setCustomModelData(3);
		item.setItemMeta(meta);
		gchestplate = item;
		Main.items.add(item);
	}

	// Creates The Guardian Leggings
	public static void createGLeggings() {
		String gleggings_name = Main.plg.getConfig().getString("gleggings_name");
		String gleggings_lore = Main.plg.getConfig().getString("gleggings_lore");
		ItemStack item = new ItemStack(Material.NETHERITE_LEGGINGS);
		ItemMeta meta = item.getItemMeta();
		// The leggings and boots both use blue leather, so only the slot, name and lore separate
		// them from each other.
		if (texture_mode.equals("NOPACK")) {
			item = new ItemStack(Material.LEATHER_LEGGINGS);
			LeatherArmorMeta leatherMeta = (LeatherArmorMeta) item.getItemMeta();
			AttributeModifier knockbackModifier = new AttributeModifier(UUID.randomUUID(),
					"generic.knockback_resistance", 0.1, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.LEGS);
			AttributeModifier armorModifier = new AttributeModifier(UUID.randomUUID(), "generic.armor", 3,
					AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.LEGS);
			AttributeModifier toughnessModifier = new AttributeModifier(UUID.randomUUID(), "generic.armor_toughness",
					3, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.LEGS);
			leatherMeta.addAttributeModifier(Attribute.GENERIC_ARMOR, armorModifier);
			leatherMeta.addAttributeModifier(Attribute.GENERIC_ARMOR_TOUGHNESS, toughnessModifier);
			leatherMeta.addAttributeModifier(Attribute.GENERIC_KNOCKBACK_RESISTANCE, knockbackModifier);
			leatherMeta.setUnbreakable(true);
			leatherMeta.setColor(Color.BLUE);
			meta = leatherMeta;
		}
		meta.setLocalizedName("Leggings");
		meta.setDisplayName(gleggings_name);
		if (!durability) {
			meta.setUnbreakable(true);
		}
		List<String> lore = new ArrayList<String>();
		lore.add(gleggings_lore);
		lore.add("Breathe Forever Underwater");
		lore.add("Swim Faster Than Dolphins");
		meta.setLore(lore);
		meta.setCustomModelData(3);
		item.setItemMeta(meta);
		gleggings = item;
		Main.items.add(item);
	}

	// Creates The Guardian Boots
	public static void createGBoots() {
		String gboots_name = Main.plg.getConfig().getString("gboots_name");
		String gboots_lore = Main.plg.getConfig().getString("gboots_lore");
		// The radius is narrowed to float for display only. A config value of 4 shows as "4.0
		// Block Radius" in the last lore line.
		Float gboots_radius = (float) Main.plg.getConfig().getDouble("gboots_radius");
		ItemStack item = new ItemStack(Material.NETHERITE_BOOTS);
		ItemMeta meta = item.getItemMeta();
		if (texture_mode.equals("NOPACK")) {
			item = new ItemStack(Material.LEATHER_BOOTS);
			LeatherArmorMeta leatherMeta = (LeatherArmorMeta) item.getItemMeta();
			AttributeModifier knockbackModifier = new AttributeModifier(UUID.randomUUID(),
					"generic.knockback_resistance", 0.1, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.FEET);
			AttributeModifier armorModifier = new AttributeModifier(UUID.randomUUID(), "generic.armor", 3,
					AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.FEET);
			AttributeModifier toughnessModifier = new AttributeModifier(UUID.randomUUID(), "generic.armor_toughness",
					3, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.FEET);
			leatherMeta.addAttributeModifier(Attribute.GENERIC_ARMOR, armorModifier);
			leatherMeta.addAttributeModifier(Attribute.GENERIC_ARMOR_TOUGHNESS, toughnessModifier);
			leatherMeta.addAttributeModifier(Attribute.GENERIC_KNOCKBACK_RESISTANCE, knockbackModifier);
			leatherMeta.setUnbreakable(true);
			leatherMeta.setColor(Color.BLUE);
			meta = leatherMeta;
		}
		meta.setDisplayName(gboots_name);
		if (!durability) {
			meta.setUnbreakable(true);
		}
		List<String> lore = new ArrayList<String>();
		lore.add(gboots_lore);
		lore.add("Grants Zero Gravity Underwater");
		// This lore line names a sponge, not a sword, as the held item for this action.
		lore.add("SHIFT + LEFT CLICK + SPONGE IN HAND");
		lore.add("This Will Remove Water In A " + gboots_radius + " Block Radius");
		meta.setLore(lore);
		meta.setLocalizedName("Boots");
		if (!durability) {
			meta.setUnbreakable(true);
		}
		meta.setCustomModelData(3);
		item.setItemMeta(meta);
		gboots = item;
		Main.items.add(item);
	}

	// Create "Guardian Essence"
	public static ItemStack createGEssence() {
		// A prismarine shard is the Guardian essence's base material. This builder is the last
		// call in init's Guardian block and runs before any Ravager item.
		ItemStack item = new ItemStack(Material.PRISMARINE_SHARD);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("Guardian Essence");
		meta.addEnchant(Enchantment.LUCK, 1, false);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		meta.setLocalizedName(UUID.randomUUID().toString());
		meta.setCustomModelData(1);
		List<String> lore = new ArrayList<String>();
		lore.add("Used To Craft Guardian Armour");
		meta.setLore(lore);
		item.setItemMeta(meta);
		gessence = item;
		// Guards against adding this exact stack to Main.items twice, matching the other essence
		// builders.
		if (!Main.items.contains(item)) {
			Main.items.add(item);
		}
		return item;
	}
}
