// Part of the stand-in for the Bukkit server API.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

import com.google.common.collect.Multimap;

public interface ItemMeta extends Cloneable {
	String getDisplayName();

	void setDisplayName(String name);

	boolean hasLocalizedName();

	String getLocalizedName();

	void setLocalizedName(String name);

	boolean hasLore();

	List<String> getLore();

	void setLore(List<String> lore);

	void setCustomModelData(Integer data);

	boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);

	void addItemFlags(ItemFlag... flags);

	void setUnbreakable(boolean unbreakable);

	Multimap<Attribute, AttributeModifier> getAttributeModifiers();

	boolean addAttributeModifier(Attribute attribute, AttributeModifier modifier);

	boolean removeAttributeModifier(Attribute attribute);

	ItemMeta clone();
}
