// Part of the stand-in for the Bukkit server API.
package org.bukkit.enchantments;

public abstract class Enchantment {
	public static final Enchantment LUCK = new Enchantment("luck_of_the_sea") {
	};
	public static final Enchantment LOOT_BONUS_MOBS = new Enchantment("looting") {
	};

	private final String key;

	protected Enchantment(String key) {
		this.key = key;
	}

	@Override
	public String toString() {
		return key;
	}
}
