// Part of the stand-in for the Bukkit server API.
package org.bukkit;

public final class Color {
	public static final Color AQUA = fromBGR(255, 255, 0);
	public static final Color BLACK = fromBGR(0, 0, 0);
	public static final Color BLUE = fromBGR(255, 0, 0);
	public static final Color GRAY = fromBGR(128, 128, 128);

	private final int red, green, blue;

	private Color(int red, int green, int blue) {
		if ((red | green | blue) < 0 || red > 255 || green > 255 || blue > 255) {
			throw new IllegalArgumentException("Colour channels must be 0-255");
		}
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public static Color fromBGR(int blue, int green, int red) {
		return new Color(red, green, blue);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Color c && c.red == red && c.green == green && c.blue == blue;
	}

	@Override
	public int hashCode() {
		// Packed RGB here; Bukkit's Color XORs that value with the hash code of Color.class.
		return (red << 16) | (green << 8) | blue;
	}

	@Override
	public String toString() {
		return "Color(" + red + "," + green + "," + blue + ")";
	}
}
