// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

import java.util.Arrays;
import org.bukkit.Material;

public class Inventory {
	private final InventoryHolder holder;
	private final ItemStack[] items;
	private final String title;

	public Inventory(InventoryHolder holder, int size, String title) {
		this.holder = holder;
		this.items = new ItemStack[size];
		this.title = title;
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public ItemStack getItemInMainHand() {
		return items[0] == null ? new ItemStack(Material.AIR) : items[0];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public void addItem(ItemStack... stacks) {
		for (final var stack : stacks) {
			final var slot = Arrays.asList(items).indexOf(null);
			if (slot >= 0) {
				items[slot] = stack;
			}
		}
	}

	public String toString() {
		var text = title;
		for (var slot = 0; slot < items.length; slot++) {
			text += items[slot] == null ? "" : "\n " + slot + ": " + items[slot];
		}
		return text;
	}
}
