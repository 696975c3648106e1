// Stand-in for Bukkit's ItemStack, with its meta and persistent data.
package org.bukkit.inventory;

import java.util.*;
import java.util.function.Consumer;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.*;
import org.bukkit.persistence.PersistentDataType;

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

	public static final class ItemMeta {
		private final PersistentDataContainer container = new PersistentDataContainer();
		private Component displayName = Component.empty();
		private List<Component> lore = List.of();

		public void displayName(Component displayName) {
			this.displayName = displayName;
		}

		public void lore(List<Component> lore) {
			this.lore = lore;
		}

		public PersistentDataContainer getPersistentDataContainer() {
			return container;
		}

		public String getAsString() {
			final var plain = PlainTextComponentSerializer.plainText();
			return "{name:" + plain.serialize(displayName) + ", lore:" + lore.stream().map(plain::serialize).toList() + ", data:" + container + "}";
		}
	}

	public static final class PersistentDataContainer extends LinkedHashMap<NamespacedKey, Object> {
		public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) {
			put(key, value);
		}

		public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) {
			return (C) get(key);
		}
	}
}
