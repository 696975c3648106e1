/*
 * Sets up the plugin and holds its shared state. That state is the static registries loaded from
 * config.yml, the per-player opt-out sets, and the economy and database handles that commands and
 * listeners read directly. Enabling runs reload first, so the registries exist before the database
 * is migrated, the listeners and commands are registered and the competition timers start. Reload
 * refills each final map in place, so lookups bound to those maps keep seeing current contents.
 */
package com.ralnotix.fish;

import com.ralnotix.fish.baits.BaitHandler;
import com.ralnotix.fish.commands.main.MainCommandBrigadier;
import com.ralnotix.fish.competition.Competition;
import com.ralnotix.fish.competition.configs.CompetitionFile;
import com.ralnotix.fish.database.Database;
import com.ralnotix.fish.fishing.FishingListener;
import com.ralnotix.fish.fishing.items.Rarity;
import com.ralnotix.fish.fishing.rods.CustomRod;
import com.ralnotix.fish.gui.Gui;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.function.BiFunction;
import net.kyori.adventure.text.Component;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class FishPlugin extends JavaPlugin {
	private static FishPlugin instance;
	/**
	 * Insertion-ordered, so rarities keep their config order in the journal and in the rarity
	 * listing.
	 */
	public static final Map<String, Rarity> rarities = new LinkedHashMap<>();
	public static final Map<String, BaitHandler> baits = new HashMap<>();
	public static final Map<String, CustomRod> rods = new HashMap<>();
	public static final Map<String, CompetitionFile> competitionFiles = new HashMap<>();
	public static final Set<UUID> fishingOff = new HashSet<>();
	public static final Set<UUID> bossBarHidden = new HashSet<>();
	/**
	 * Null when no Economy provider is registered; the shop and money rewards check for that.
	 */
	public static Economy economy;
	public static Database database;

	public static FishPlugin getInstance() {
		return instance;
	}

	public static void tell(CommandSender sender, String message) {
		sender.sendMessage(Component.text(message));
	}

	@Override
	public void onEnable() {
		instance = this;
		reload();
		database = new Database(this);
		database.migrate();
		economy = Bukkit.getServicesManager().load(Economy.class);
		Bukkit.getPluginManager().registerEvents(new FishingListener(), this);
		Bukkit.getPluginManager().registerEvents(new Gui.ClickListener(), this);
		getLifecycleManager().registerEventHandler(LifecycleEvents.COMMANDS, event -> MainCommandBrigadier.register(event.registrar()));
		// With 20 ticks to a second, a running competition loses one second each second, and the
		// 1200-tick timer checks the schedules once a minute.
		Bukkit.getScheduler().runTaskTimer(this, () -> Competition.extend(-1), 20, 20);
		Bukkit.getScheduler().runTaskTimer(this, Competition::clock, 1200, 1200);
	}

	public void reload() {
		final var file = new File(getDataFolder(), "config.yml");
		try {
			// mkdirs is true only when the folder was just created, so the file cannot exist yet;
			// Files.copy would throw if the target were already there.
			if (getDataFolder().mkdirs() || !file.exists()) {
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
			}
			final Map<String, Map<String, Map<String, Object>>> config = new Yaml().load(new FileReader(file));
			load(rarities, config.get("rarities"), Rarity::of);
			load(baits, config.get("baits"), BaitHandler::of);
			load(rods, config.get("rods"), CustomRod::of);
			load(competitionFiles, config.get("competitions"), CompetitionFile::of);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static <T> void load(Map<String, T> registry, Map<String, Map<String, Object>> sections, BiFunction<String, Map<String, Object>, T> factory) {
		// Clearing first drops ids that were removed from the config since the last load.
		registry.clear();
		sections.forEach((id, section) -> registry.put(id, factory.apply(id, section)));
	}
}
