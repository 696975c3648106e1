package com.ralnotix.fish.fishing.items;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public enum ItemAddon {
	MINECRAFT;

	/** The item an id such as "minecraft:cod" names, by its addon. */
	public static ItemStack create(String id) {
		final var parts = id.toUpperCase().split(":");
		return switch (valueOf(parts[0])) {
			case MINECRAFT -> new ItemStack(Material.valueOf(parts[1]));
		};
	}
}
