// Part of the stand-in for the Bukkit server API.
package org.bukkit.potion;

import java.util.Objects;

public class PotionEffect {
	/**
	 * Readable only through equals and toString here; Bukkit offers getType, getDuration and
	 * getAmplifier.
	 */
	private final PotionEffectType type;
	private final int duration, amplifier;
	private final boolean ambient;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this(type, duration, amplifier, false);
	}

	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof PotionEffect e && e.type == type && e.duration == duration && e.amplifier == amplifier
				&& e.ambient == ambient;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, duration, amplifier, ambient);
	}

	@Override
	public String toString() {
		return type + ":" + duration + "t*" + amplifier;
	}
}
