/*
 * Holds a custom rod's id and display name, read from a config map's "name" entry, and makes one
 * fishing-rod item by passing the name, KEY and id to ItemAddon.create.
 */
package com.ralnotix.fish.fishing.rods;

import com.ralnotix.fish.fishing.items.Fish.ItemAddon;
import java.util.Map;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;

public record CustomRod(String id, String name) {
	public static final NamespacedKey KEY = new NamespacedKey("fish", "rod");

	public static CustomRod of(String id, Map<String, Object> section) {
		return new CustomRod(id, (String) section.get("name"));
	}

	public ItemStack createItem() {
		return ItemAddon.create("minecraft:fishing_rod", 1, name, KEY, id);
	}
}
