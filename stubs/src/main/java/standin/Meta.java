// Part of the stand-in for the Minecraft server: the one meta class behind every ItemStack.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.Color;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import com.mojang.authlib.GameProfile;

/** Serves ItemMeta, SkullMeta and LeatherArmorMeta; metas compare by value. */
public class Meta implements SkullMeta, LeatherArmorMeta {
	private String displayName, localizedName, owner;
	private List<String> lore;
	private Integer customModelData;
	public Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
	private Set<ItemFlag> flags = new LinkedHashSet<>();
	private boolean unbreakable;
	private Multimap<Attribute, AttributeModifier> modifiers = LinkedHashMultimap.create();
	private Color color;
	/** Set by reflection, as plug-ins do to give a head a textured profile. */
	private GameProfile profile;

	@Override
	public String getDisplayName() {
		return displayName == null ? "" : displayName;
	}

	@Override
	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public boolean hasLocalizedName() {
		return localizedName != null;
	}

	@Override
	public String getLocalizedName() {
		return localizedName == null ? "" : localizedName;
	}

	@Override
	public void setLocalizedName(String name) {
		localizedName = name;
	}

	@Override
	public boolean hasLore() {
		return lore != null;
	}

	@Override
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	@Override
	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	@Override
	public void setCustomModelData(Integer data) {
		customModelData = data;
	}

	@Override
	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		return !Objects.equals(enchants.put(ench, level), level);
	}

	@Override
	public void addItemFlags(ItemFlag... itemFlags) {
		flags.addAll(Arrays.asList(itemFlags));
	}

	@Override
	public void setUnbreakable(boolean unbreakable) {
		this.unbreakable = unbreakable;
	}

	/** A copy of the modifiers, or null when there are none. */
	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers() {
		return modifiers.isEmpty() ? null : ImmutableMultimap.copyOf(modifiers);
	}

	@Override
	public boolean addAttributeModifier(Attribute attribute, AttributeModifier modifier) {
		return modifiers.put(attribute, modifier);
	}

	@Override
	public boolean removeAttributeModifier(Attribute attribute) {
		return !modifiers.removeAll(attribute).isEmpty();
	}

	/**
	 * This always returns true and stores any name. Bukkit's skull meta refuses an owner name
	 * longer than 16 characters and returns false.
	 */
	@Override
	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}

	@Override
	public void setColor(Color color) {
		this.color = color;
	}

	@Override
	public Meta clone() {
		try {
			Meta copy = (Meta) super.clone();
			copy.lore = getLore();
			copy.enchants = new LinkedHashMap<>(enchants);
			copy.flags = new LinkedHashSet<>(flags);
			copy.modifiers = LinkedHashMultimap.create(modifiers);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	private List<Object> fields() {
		return Arrays.asList(displayName, localizedName, owner, lore, customModelData, enchants, flags, unbreakable,
				modifiers, color, profile);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Meta m && fields().equals(m.fields());
	}

	@Override
	public int hashCode() {
		return fields().hashCode();
	}

	@Override
	public String toString() {
		return "Meta" + fields();
	}
}
