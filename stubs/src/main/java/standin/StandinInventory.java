// Part of the stand-in for the Minecraft server: an inventory that keeps its own copies of what is put in it.
package standin;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class StandinInventory implements Inventory {
	final String title;
	final ItemStack[] items;
	private final InventoryType type;
	/** Slots 0 to storage - 1 take what addItem gives. */
	private final int storage;

	public StandinInventory(InventoryType type, int size, String title) {
		this(type, size, title, size);
	}

	StandinInventory(InventoryType type, int size, String title, int storage) {
		this.type = type;
		this.title = title;
		this.items = new ItemStack[size];
		this.storage = storage;
	}

	SlotType slotType(int slot) {
		return switch (type) {
		case WORKBENCH, CRAFTING -> slot == 0 ? SlotType.RESULT : SlotType.CRAFTING;
		case SMITHING -> slot == 2 ? SlotType.RESULT : SlotType.CRAFTING;
		default -> SlotType.CONTAINER;
		};
	}

	@Override
	public InventoryType getType() {
		return type;
	}

	@Override
	public ItemStack getItem(int index) {
		return items[index];
	}

	@Override
	public void setItem(int index, ItemStack item) {
		items[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
	}

	/** Tops up similar stacks first, then fills the first empty slots; returns what did not fit, by argument index. */
	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int k = 0; k < stacks.length; k++) {
			ItemStack stack = stacks[k];
			int amount = stack.getAmount(), max = stack.getType().getMaxStackSize();
			for (int i = 0; i < storage && amount > 0; i++) {
				if (items[i] != null && items[i].isSimilar(stack) && items[i].getAmount() < max) {
					int n = Math.min(amount, max - items[i].getAmount());
					items[i].setAmount(items[i].getAmount() + n);
					amount -= n;
				}
			}
			for (int i = 0; i < storage && amount > 0; i++) {
				if (items[i] == null) {
					items[i] = stack.clone();
					items[i].setAmount(Math.min(amount, max));
					amount -= items[i].getAmount();
				}
			}
			if (amount > 0) {
				left.put(k, withAmount(stack, amount));
			}
		}
		return left;
	}

	/** Takes the amounts from similar stacks; returns what was not there, by argument index. */
	@Override
	public HashMap<Integer, ItemStack> removeItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int k = 0; k < stacks.length; k++) {
			int amount = stacks[k].getAmount();
			// This goes over every slot, not only the storage slots. On a player inventory it can
			// therefore also take from the armour slots, where Bukkit removes only from storage
			// contents.
			for (int i = 0; i < items.length && amount > 0; i++) {
				if (items[i] != null && items[i].isSimilar(stacks[k])) {
					int n = Math.min(amount, items[i].getAmount());
					items[i].setAmount(items[i].getAmount() - n);
					items[i] = items[i].getAmount() == 0 ? null : items[i];
					amount -= n;
				}
			}
			if (amount > 0) {
				left.put(k, withAmount(stacks[k], amount));
			}
		}
		return left;
	}

	private static ItemStack withAmount(ItemStack stack, int amount) {
		ItemStack copy = stack.clone();
		copy.setAmount(amount);
		return copy;
	}

	@Override
	public boolean contains(Material material) {
		return contains(material, 1);
	}

	@Override
	public boolean contains(Material material, int amount) {
		int total = 0;
		for (ItemStack item : items) {
			total += item != null && item.getType() == material ? item.getAmount() : 0;
		}
		return total >= amount;
	}
}
