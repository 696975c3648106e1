// Stand-ins for the Bukkit API; each package is a holder interface.
package org;

import io.papermc.paper.plugin.configuration.PluginMeta;
import io.papermc.paper.plugin.lifecycle.event.LifecycleEventManager;
import java.io.File;
import java.lang.annotation.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Consumer;
import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.bossbar.BossBar;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.inventory.*;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

public interface bukkit {
	class Bukkit {
		static final Map<String, Player> players = new LinkedHashMap<>();
		static final PluginManager pluginManager = new PluginManager();
		static final BukkitScheduler scheduler = new BukkitScheduler();
		static final ServicesManager servicesManager = new ServicesManager();
		/**
		 * A name joins on first use and never leaves, so players persist for the whole run.
		 */
		public static Player join(String name) { return players.computeIfAbsent(name, Player::new); }
		public static Collection<Player> getOnlinePlayers() { return players.values(); }
		public static PluginManager getPluginManager() { return pluginManager; }
		public static BukkitScheduler getScheduler() { return scheduler; }
		public static ServicesManager getServicesManager() { return servicesManager; }
		public static String getVersion() { return "console host"; }
		public static Inventory createInventory(InventoryHolder holder, int size, Component title) { return new Inventory(holder, title, new ItemStack[size]); }
	}
	class PluginManager extends ArrayList<Listener> {
		public void registerEvents(Listener listener, JavaPlugin plugin) { add(listener); }
		public void callEvent(Object event) {
			for (final var listener : this) {
				for (final var method : listener.getClass().getMethods()) {
					if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
						try { method.invoke(listener, event); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e.getCause()); }
					}
				}
			}
		}
	}
	class ServicesManager extends HashMap<Class<?>, Object> {
		public <T> T load(Class<T> service) { return service.cast(get(service)); }
	}
	class BukkitScheduler {
		final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(Thread.ofPlatform().daemon().factory());
		/**
		 * Ticks become 50 ms on one daemon thread, and each run holds the scheduler lock; Bukkit
		 * runs such tasks on the main thread and returns a task handle.
		 */
		public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
			executor.scheduleAtFixedRate(() -> {
				synchronized (this) { task.run(); }
			}, delay * 50, period * 50, TimeUnit.MILLISECONDS);
		}
	}
	enum Material {
		AIR, BOOK, COD, FISHING_ROD, GOLD_INGOT, TROPICAL_FISH, WHEAT_SEEDS
	}
	record NamespacedKey(String namespace, String key) {
		public String toString() { return namespace + ":" + key; }
	}
	interface command {
		interface CommandSender extends Audience {
			String getName();
			/**
			 * Every permission check passes, unlike Bukkit.
			 */
			default boolean hasPermission(String permission) { return true; }
			default void sendMessage(Component message) { System.out.println("[" + getName() + "] " + PlainTextComponentSerializer.plainText().serialize(message)); }
		}
	}
	interface entity {
		interface Entity { }
		class Item implements Entity {
			ItemStack itemStack;
			public Item(ItemStack itemStack) { this.itemStack = itemStack; }
			public ItemStack getItemStack() { return itemStack; }
			public void setItemStack(ItemStack itemStack) { this.itemStack = itemStack; }
		}
		class Player implements Entity, CommandSender {
			final String name;
			final Inventory inventory = new Inventory(null, Component.text("inventory"), new ItemStack[36]);
			public Inventory open;
			final Set<BossBar> bossBars = new HashSet<>();
			public Player(String name) { this.name = name; }
			public String getName() { return name; }
			public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
			public void showBossBar(BossBar bar) { if (bossBars.add(bar)) { sendMessage(Component.text("boss bar: ").append(bar.name())); } }
			public void hideBossBar(BossBar bar) { bossBars.remove(bar); }
			public Inventory getInventory() { return inventory; }
			public void openInventory(Inventory inventory) { sendMessage(Component.text((open = inventory).toString())); }
			public void closeInventory() { open = null; }
		}
	}
	interface event {
		@Retention(RetentionPolicy.RUNTIME)
		@interface EventHandler { }
		interface Listener { }
		interface player {
			record PlayerFishEvent(Player getPlayer, Entity getCaught, State getState) {
				public enum State { CAUGHT_FISH }
			}
		}
		interface inventory {
			record InventoryClickEvent(Inventory getInventory, int getSlot, boolean[] cancelled) {
				public void setCancelled(boolean cancel) { cancelled[0] = cancel; }
			}
		}
	}
	interface inventory {
		interface InventoryHolder { Inventory getInventory(); }
		record Inventory(InventoryHolder getHolder, Component title, ItemStack[] items) {
			public ItemStack getItem(int slot) { return items[slot]; }
			public ItemStack getItemInMainHand() { return items[0] == null ? new ItemStack(Material.AIR) : items[0]; }
			public void setItem(int slot, ItemStack item) { items[slot] = item; }
			public void addItem(ItemStack... stacks) {
				// Each stack fills the first empty slot without merging, and a full inventory
				// throws instead of returning leftovers as Bukkit does.
				for (final var stack : stacks) { items[Arrays.asList(items).indexOf(null)] = stack; }
			}
			public String toString() {
				var text = PlainTextComponentSerializer.plainText().serialize(title);
				for (var slot = 0; slot < items.length; slot++) { text += items[slot] == null ? "" : "\n " + slot + ": " + items[slot]; }
				return text;
			}
		}
		/**
		 * getItemMeta hands out the stack's own meta, so edits stick without setItemMeta; Bukkit
		 * returns a copy.
		 */
		record ItemStack(Material getType, int getAmount, ItemMeta getItemMeta) {
			public ItemStack(Material type) { this(type, 1); }
			public ItemStack(Material type, int amount) { this(type, amount, new ItemMeta()); }
			public void editMeta(Consumer<ItemMeta> editor) { editor.accept(getItemMeta); }
			public String toString() { return getType + " x" + getAmount + " " + getItemMeta.getAsString(); }
		}
		class ItemMeta {
			final PersistentDataContainer container = new PersistentDataContainer();
			Component displayName = Component.empty();
			List<Component> lore = List.of();
			public void displayName(Component displayName) { this.displayName = displayName; }
			public void lore(List<Component> lore) { this.lore = lore; }
			public PersistentDataContainer getPersistentDataContainer() { return container; }
			public String getAsString() {
				final var plain = PlainTextComponentSerializer.plainText();
				return "{name:" + plain.serialize(displayName) + ", lore:" + lore.stream().map(plain::serialize).toList() + ", data:" + container + "}";
			}
		}
		class PersistentDataContainer extends LinkedHashMap<NamespacedKey, Object> {
			public <C> void set(NamespacedKey key, PersistentDataType<C> type, C value) { put(key, value); }
			/**
			 * The type argument is ignored, so no type is checked.
			 */
			public <C> C get(NamespacedKey key, PersistentDataType<C> type) { return (C) get(key); }
		}
	}
	interface persistence {
		interface PersistentDataType<C> {
			PersistentDataType<String> STRING = new PersistentDataType<>() { };
			PersistentDataType<Double> DOUBLE = new PersistentDataType<>() { };
		}
	}
	interface plugin {
		interface java {
			abstract class JavaPlugin {
				public final LifecycleEventManager<JavaPlugin> lifecycleManager = new LifecycleEventManager<>();
				public PluginMeta pluginMeta;
				public File dataFolder;
				public abstract void onEnable();
				public File getDataFolder() { return dataFolder; }
				public PluginMeta getPluginMeta() { return pluginMeta; }
				public LifecycleEventManager<JavaPlugin> getLifecycleManager() { return lifecycleManager; }
			}
		}
	}
}
