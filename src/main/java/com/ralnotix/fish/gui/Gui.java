/*
 * Builds inventory menus whose slots run a callback when clicked. button puts the item in the
 * inventory and its Runnable in actions under the same slot, returning this so calls chain.
 * ClickListener recognizes a menu by its holder being a Gui, cancels every click in it so items
 * stay put, and runs that slot's action.
 */
package com.ralnotix.fish.gui;

import java.util.*;
import net.kyori.adventure.text.Component;
import org.bukkit.*;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.*;

public final class Gui implements InventoryHolder {
	private final Inventory inventory;
	private final Map<Integer, Runnable> actions = new HashMap<>();

	public Gui(String title, int size) {
		inventory = Bukkit.createInventory(this, size, Component.text(title));
	}

	public Gui button(int slot, Material material, String name, Runnable action) {
		final var item = new ItemStack(material);
		item.editMeta(meta -> meta.displayName(Component.text(name)));
		inventory.setItem(slot, item);
		// A second button on the same slot replaces both the item and the action.
		actions.put(slot, action);
		return this;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public static final class ClickListener implements Listener {
		@EventHandler
		public void onClick(InventoryClickEvent event) {
			if (event.getInventory().getHolder() instanceof final Gui gui) {
				event.setCancelled(true);
				// Slots without a button fall back to a no-op.
				gui.actions.getOrDefault(event.getSlot(), () -> {}).run();
			}
		}
	}
}
