/*
 * Defines a bait by the rarities it limits catches to and creates bait items tagged with the bait
 * id. It keeps the baits loaded on a rod as one comma-joined string in the rod's persistent data.
 */
package com.ralnotix.fish.baits;

import static org.bukkit.persistence.PersistentDataType.*;

import com.ralnotix.fish.fishing.items.Fish.ItemAddon;
import java.util.*;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;

public record BaitHandler(String id, List<String> rarities) {
	public static final NamespacedKey KEY = new NamespacedKey("fish", "bait");
	public static final NamespacedKey ROD_KEY = new NamespacedKey("fish", "baits");

	public static BaitHandler of(String id, Map<String, Object> section) {
		return new BaitHandler(id, (List<String>) section.get("rarities"));
	}

	public ItemStack createItem(int quantity) {
		return ItemAddon.create("minecraft:wheat_seeds", quantity, id + " bait", KEY, id);
	}

	public static List<String> onRod(ItemStack rod) {
		final var baits = rod.getItemMeta().getPersistentDataContainer().get(ROD_KEY, STRING);
		// Splitting an empty string yields one empty element, hence the separate empty case.
		// "worm,worm,fly" gives three entries, so bait ids must not contain commas.
		return baits == null || baits.isEmpty() ? List.of() : List.of(baits.split(","));
	}

	public static void setOnRod(ItemStack rod, List<String> baits) {
		rod.editMeta(meta -> meta.getPersistentDataContainer().set(ROD_KEY, STRING, String.join(",", baits)));
	}
}
