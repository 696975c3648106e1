// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import java.util.function.Consumer;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public record ItemStack(Material getType, int getAmount, ItemMeta getItemMeta) {
	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, new ItemMeta());
	}

	public void editMeta(Consumer<ItemMeta> editor) {
		editor.accept(getItemMeta);
	}

	public String toString() {
		return getType + " x" + getAmount + " " + getItemMeta.getAsString();
	}
}
