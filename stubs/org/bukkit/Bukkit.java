// Stand-in for Bukkit's server: its players, listeners, services and scheduler (a tick is 50 ms; tasks hold the scheduler's lock, as the host's lines do).
package org.bukkit;

import java.util.*;
import java.util.concurrent.*;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
	private static final Map<String, Player> players = new LinkedHashMap<>();
	private static final PluginManager pluginManager = new PluginManager();
	private static final BukkitScheduler scheduler = new BukkitScheduler();
	private static final ServicesManager servicesManager = new ServicesManager();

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

	public static final class PluginManager extends ArrayList<Listener> {
		public void registerEvents(Listener listener, JavaPlugin plugin) {
			add(listener);
		}

		public void callEvent(Object event) {
			for (final var listener : this) {
				for (final var method : listener.getClass().getMethods()) {
					if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
						try {
							method.invoke(listener, event);
						} catch (ReflectiveOperationException e) {
							throw new IllegalStateException(e.getCause());
						}
					}
				}
			}
		}
	}

	public static final class ServicesManager extends HashMap<Class<?>, Object> {
		public <T> T load(Class<T> service) {
			return service.cast(get(service));
		}
	}

	public static final class BukkitScheduler {
		private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(Thread.ofPlatform().daemon().factory());

		public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
			executor.scheduleAtFixedRate(() -> {
				synchronized (this) {
					task.run();
				}
			}, delay * 50, period * 50, TimeUnit.MILLISECONDS);
		}
	}
}
