package com.ralnotix.fish.fishing.items;

import com.ralnotix.fish.fishing.RequirementType;
import java.util.*;
import java.util.concurrent.ThreadLocalRandom;
import net.kyori.adventure.text.Component;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public record Fish(String rarity, String name, double min, double max, String item, Map<String, String> requirements) {
	public static final NamespacedKey RARITY_KEY = new NamespacedKey("fish", "rarity");
	public static final NamespacedKey LENGTH_KEY = new NamespacedKey("fish", "length");

	static Fish of(String rarity, String name, Map<String, Object> section) {
		return new Fish(rarity, name, ((Number) section.get("min")).doubleValue(), ((Number) section.get("max")).doubleValue(),
				(String) section.get("item"), (Map<String, String>) section.getOrDefault("requirements", Map.of()));
	}

	public boolean allows(Player player) {
		return requirements.keySet().stream().allMatch(type -> RequirementType.valueOf(type).check(player, requirements.get(type)));
	}

	public double randomLength() {
		return Math.round(ThreadLocalRandom.current().nextDouble(min, Math.nextUp(max)) * 10) / 10d;
	}

	public ItemStack createItem(double length) {
		final var stack = ItemAddon.create(item);
		stack.editMeta(meta -> {
			meta.displayName(Component.text(name));
			meta.lore(List.of(Component.text(rarity + ", " + length + "cm")));
			meta.getPersistentDataContainer().set(RARITY_KEY, PersistentDataType.STRING, rarity);
			meta.getPersistentDataContainer().set(LENGTH_KEY, PersistentDataType.DOUBLE, length);
		});
		return stack;
	}
}
