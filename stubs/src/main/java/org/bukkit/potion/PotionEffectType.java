// Part of the stand-in for the Bukkit server API.
package org.bukkit.potion;

/**
 * Only these eight constants exist, with no lookup by name or key as Bukkit offers.
 */
public abstract class PotionEffectType {
	public static final PotionEffectType DOLPHINS_GRACE = new PotionEffectType("dolphins_grace") {
	};
	public static final PotionEffectType FIRE_RESISTANCE = new PotionEffectType("fire_resistance") {
	};
	public static final PotionEffectType INCREASE_DAMAGE = new PotionEffectType("strength") {
	};
	public static final PotionEffectType INVISIBILITY = new PotionEffectType("invisibility") {
	};
	public static final PotionEffectType REGENERATION = new PotionEffectType("regeneration") {
	};
	public static final PotionEffectType SLOW_FALLING = new PotionEffectType("slow_falling") {
	};
	public static final PotionEffectType SPEED = new PotionEffectType("speed") {
	};
	public static final PotionEffectType WATER_BREATHING = new PotionEffectType("water_breathing") {
	};

	private final String key;

	protected PotionEffectType(String key) {
		this.key = key;
	}

	@Override
	public String toString() {
		return key;
	}
}
