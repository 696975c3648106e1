// Stand-in for Bukkit's Item entity.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public final class Item implements Entity {
	private ItemStack itemStack;

	public Item(ItemStack itemStack) {
		this.itemStack = itemStack;
	}

	public ItemStack getItemStack() {
		return itemStack;
	}

	public void setItemStack(ItemStack itemStack) {
		this.itemStack = itemStack;
	}
}
