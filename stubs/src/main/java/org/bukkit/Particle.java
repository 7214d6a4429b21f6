// Part of the stand-in for the Bukkit server API.
package org.bukkit;

public enum Particle {
	REDSTONE;

	public static class DustOptions {
		private final Color color;
		private final float size;

		public DustOptions(Color color, float size) {
			this.color = color;
			this.size = size;
		}

		@Override
		public String toString() {
			return color + " x" + size;
		}
	}
}
