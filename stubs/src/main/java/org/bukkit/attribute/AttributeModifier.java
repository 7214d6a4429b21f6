// Part of the stand-in for the Bukkit server API.
package org.bukkit.attribute;

import java.util.Objects;
import java.util.UUID;

import org.bukkit.inventory.EquipmentSlot;

public class AttributeModifier {
	private final UUID uuid;
	private final String name;
	private final double amount;
	private final Operation operation;
	private final EquipmentSlot slot;

	/**
	 * No null checks here; Bukkit's constructor rejects a null uuid, name or operation with
	 * IllegalArgumentException.
	 */
	public AttributeModifier(UUID uuid, String name, double amount, Operation operation, EquipmentSlot slot) {
		this.uuid = uuid;
		this.name = name;
		this.amount = amount;
		this.operation = operation;
		this.slot = slot;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AttributeModifier m && m.uuid.equals(uuid) && m.name.equals(name) && m.amount == amount
				&& m.operation == operation && m.slot == slot;
	}

	@Override
	public int hashCode() {
		return Objects.hash(uuid, name, amount, operation, slot);
	}

	@Override
	public String toString() {
		return name + " " + operation + " " + amount + " " + slot;
	}

	public enum Operation {
		ADD_NUMBER
	}
}
