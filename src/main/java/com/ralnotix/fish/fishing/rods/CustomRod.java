package com.ralnotix.fish.fishing.rods;

import java.util.Map;
import net.kyori.adventure.text.Component;
import org.bukkit.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public record CustomRod(String id, String name) {
	public static final NamespacedKey KEY = new NamespacedKey("fish", "rod");

	public static CustomRod of(String id, Map<String, Object> section) {
		return new CustomRod(id, (String) section.get("name"));
	}

	public ItemStack createItem() {
		final var item = new ItemStack(Material.FISHING_ROD);
		item.editMeta(meta -> {
			meta.displayName(Component.text(name));
			meta.getPersistentDataContainer().set(KEY, PersistentDataType.STRING, id);
		});
		return item;
	}
}
