// Stand-in for Bukkit's server access.
package org.bukkit;

import java.util.*;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static final Map<String, Player> players = new LinkedHashMap<>();
	private static final PluginManager pluginManager = new PluginManager();
	private static final BukkitScheduler scheduler = new BukkitScheduler();
	private static final ServicesManager servicesManager = new ServicesManager();

	/** The named player, who joins on first use. */
	public static Player join(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public static Inventory createInventory(InventoryHolder holder, int size, Component title) {
		return new Inventory(holder, size, PlainTextComponentSerializer.plainText().serialize(title));
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static ServicesManager getServicesManager() {
		return servicesManager;
	}

	public static String getVersion() {
		return "console host";
	}
}
