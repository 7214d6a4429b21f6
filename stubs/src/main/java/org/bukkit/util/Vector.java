// Part of the stand-in for the Bukkit server API.
package org.bukkit.util;

/**
 * Vectors compare by identity here; Bukkit's compare coordinates.
 */
public class Vector {
	private double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Vector setY(double y) {
		this.y = y;
		return this;
	}

	public Vector multiply(int m) {
		x *= m;
		y *= m;
		z *= m;
		return this;
	}

	@Override
	public String toString() {
		return "Vector(" + x + "," + y + "," + z + ")";
	}
}
