// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.List;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.persistence.PersistentDataContainer;

public final class ItemMeta {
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
