// Part of the stand-in for the Bukkit server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
	private final HumanEntity whoClicked;
	private final Inventory clickedInventory;
	private final InventoryType.SlotType slotType;
	private final int slot;
	private final ClickType click;
	private final ItemStack cursor;
	private boolean cancelled;

	/**
	 * Bukkit takes a view, raw slot and action, and derives the clicked inventory and cursor from
	 * them; here each is given directly.
	 */
	public InventoryClickEvent(HumanEntity whoClicked, Inventory clickedInventory, InventoryType.SlotType slotType,
			int slot, ClickType click, ItemStack cursor) {
		this.whoClicked = whoClicked;
		this.clickedInventory = clickedInventory;
		this.slotType = slotType;
		this.slot = slot;
		this.click = click;
		this.cursor = cursor;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	public Inventory getClickedInventory() {
		return clickedInventory;
	}

	public InventoryType.SlotType getSlotType() {
		return slotType;
	}

	public int getSlot() {
		return slot;
	}

	public ClickType getClick() {
		return click;
	}

	public ItemStack getCursor() {
		return cursor;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
