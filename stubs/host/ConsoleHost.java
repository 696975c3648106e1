// Stand-in for the Paper server: enables the plug-in and runs lines as the console or as players.
package host;

import io.papermc.paper.command.brigadier.*;
import io.papermc.paper.plugin.configuration.PluginMeta;
import io.papermc.paper.plugin.lifecycle.event.registrar.ReloadableRegistrarEvent;
import java.io.*;
import java.util.*;
import net.kyori.adventure.text.Component;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class ConsoleHost {
	final Commands commands = new Commands();
	public ConsoleHost(File dataFolder) throws ReflectiveOperationException {
		final Map<Player, Double> balances = new HashMap<>();
		Bukkit.getServicesManager().put(Economy.class, (Economy) (player, amount) -> player.sendMessage(
				Component.text("deposited " + amount + ", balance " + balances.merge(player, amount, Double::sum))));
		final Map<String, String> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		final var plugin = (JavaPlugin) Class.forName(yml.get("main")).getConstructor().newInstance();
		plugin.pluginMeta = new PluginMeta(yml.get("version"));
		plugin.dataFolder = dataFolder;
		plugin.onEnable();
		plugin.lifecycleManager.handler.accept(new ReloadableRegistrarEvent<>(commands));
	}
	public String run(String line) {
		final var out = System.out;
		final var printed = new ByteArrayOutputStream();
		// Scheduled tasks lock the same scheduler, so none runs while System.out captures this
		// line; Paper runs them on the main thread instead.
		synchronized (Bukkit.getScheduler()) {
			System.setOut(new PrintStream(printed));
			try {
				final var words = line.split(" ");
				final var player = line.startsWith("@") ? Bukkit.join(words[0].substring(1)) : null;
				if (line.endsWith(" fish")) {
					final var caught = new Item(new ItemStack(Material.COD));
					Bukkit.getPluginManager().callEvent(new PlayerFishEvent(player, caught, PlayerFishEvent.State.CAUGHT_FISH));
					player.getInventory().addItem(caught.getItemStack());
				} else if (line.matches("@\\S+ click \\d+") && player.open != null) {
					final var event = new InventoryClickEvent(player.open, Integer.parseInt(words[2]), new boolean[1]);
					Bukkit.getPluginManager().callEvent(event);
					if (!event.cancelled()[0]) {
						// Uncancelled, the slot's item is copied into the player's inventory and
						// also stays in the slot; a real click moves it to the cursor.
						player.getInventory().addItem(event.getInventory().getItem(event.getSlot()));
					}
				} else if (line.endsWith(" inv")) {
					player.sendMessage(Component.text(player.getInventory().toString()));
				} else {
					commands.dispatch(new CommandSourceStack(player == null ? () -> "CONSOLE" : player, player), line.substring(line.indexOf('/') + 1));
				}
			} finally {
				System.setOut(out);
			}
		}
		return printed.toString();
	}
	public static void main(String[] args) throws Exception {
		final var host = new ConsoleHost(new File("plugins/Fish"));
		new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> System.out.print(host.run(line)));
		System.exit(0);
	}
}
