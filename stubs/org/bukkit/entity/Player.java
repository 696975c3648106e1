// Stand-in for Bukkit's Player: shown boss bars and opened inventories print too.
package org.bukkit.entity;

import java.util.*;
import net.kyori.adventure.bossbar.BossBar;
import net.kyori.adventure.text.Component;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public final class Player implements Entity, CommandSender {
	private final String name;
	private final Inventory inventory = new Inventory(null, 36, "inventory");
	private final Set<BossBar> bossBars = new HashSet<>();
	private Inventory openInventory;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(name.getBytes());
	}

	public void showBossBar(BossBar bar) {
		if (bossBars.add(bar)) {
			sendMessage(Component.text("boss bar: ").append(bar.name()));
		}
	}

	public void hideBossBar(BossBar bar) {
		bossBars.remove(bar);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		sendMessage(Component.text("opened " + inventory));
	}

	public void closeInventory() {
		openInventory = null;
	}
}
