package com.ralnotix.fish.baits;

import java.util.*;
import net.kyori.adventure.text.Component;
import org.bukkit.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

/** A bait draws only its rarities; a rod keeps the ids of the baits applied to it, joined by commas. */
public record BaitHandler(String id, List<String> rarities) {
	public static final NamespacedKey KEY = new NamespacedKey("fish", "bait");
	public static final NamespacedKey ROD_KEY = new NamespacedKey("fish", "baits");

	public static BaitHandler of(String id, Map<String, Object> section) {
		return new BaitHandler(id, (List<String>) section.get("rarities"));
	}

	public ItemStack createItem(int quantity) {
		final var item = new ItemStack(Material.WHEAT_SEEDS, quantity);
		item.editMeta(meta -> {
			meta.displayName(Component.text(id + " bait"));
			meta.getPersistentDataContainer().set(KEY, PersistentDataType.STRING, id);
		});
		return item;
	}

	public static List<String> onRod(ItemStack rod) {
		final var baits = rod.getItemMeta().getPersistentDataContainer().get(ROD_KEY, PersistentDataType.STRING);
		return baits == null || baits.isEmpty() ? List.of() : List.of(baits.split(","));
	}

	public static void setOnRod(ItemStack rod, List<String> baits) {
		rod.editMeta(meta -> meta.getPersistentDataContainer().set(ROD_KEY, PersistentDataType.STRING, String.join(",", baits)));
	}
}
