/*
 * Describes one fish of a rarity by its length range, item id and requirements, and builds tagged
 * item stacks for it. Catches and admin gives use these stacks, and the shop prices them from the
 * stored rarity and length. ItemAddon turns "namespace:material" ids into stacks carrying a
 * display name and one persistent tag.
 */
package com.ralnotix.fish.fishing.items;

import static org.bukkit.persistence.PersistentDataType.*;

import java.util.*;
import java.util.concurrent.ThreadLocalRandom;
import net.kyori.adventure.text.Component;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public record Fish(String rarity, String name, double min, double max, String item, Map<String, String> requirements) {
	public static final NamespacedKey RARITY_KEY = new NamespacedKey("fish", "rarity");
	public static final NamespacedKey NAME_KEY = new NamespacedKey("fish", "name");
	public static final NamespacedKey LENGTH_KEY = new NamespacedKey("fish", "length");

	public enum RequirementType {
		PERMISSION;

		public boolean check(Player player, String value) {
			return player.hasPermission(value);
		}
	}

	public enum ItemAddon {
		MINECRAFT;

		public static ItemStack create(String id, int amount, String name, NamespacedKey key, String value) {
			// Uppercased so "minecraft:cod" resolves to MINECRAFT and the COD material constant;
			// an unknown namespace or material makes valueOf throw.
			final var parts = id.toUpperCase().split(":");
			final var item = switch (valueOf(parts[0])) {
				case MINECRAFT -> new ItemStack(Material.valueOf(parts[1]), amount);
			};
			item.editMeta(meta -> {
				meta.displayName(Component.text(name));
				meta.getPersistentDataContainer().set(key, STRING, value);
			});
			return item;
		}
	}

	public boolean allows(Player player) {
		// Each requirement key must name a RequirementType and pass its check; a fish with no
		// requirements allows everyone.
		return requirements.keySet().stream().allMatch(type -> RequirementType.valueOf(type).check(player, requirements.get(type)));
	}

	public double randomLength() {
		// Math.nextUp makes max reachable, and min must not exceed max. Scaling by 10 and rounding
		// keeps one decimal: 12.345 becomes 123.45, rounds to 123, then gives 12.3.
		return Math.round(ThreadLocalRandom.current().nextDouble(min, Math.nextUp(max)) * 10) / 10d;
	}

	public ItemStack createItem(double length) {
		// The name tag comes from create; rarity and length are added next so the shop can price
		// the stack.
		final var stack = ItemAddon.create(item, 1, name, NAME_KEY, name);
		stack.editMeta(meta -> {
			meta.lore(List.of(Component.text(rarity + ", " + length + "cm")));
			meta.getPersistentDataContainer().set(RARITY_KEY, STRING, rarity);
			meta.getPersistentDataContainer().set(LENGTH_KEY, DOUBLE, length);
		});
		return stack;
	}
}
