package com.ralnotix.fish.competition;

import com.ralnotix.fish.FishPlugin;
import com.ralnotix.fish.competition.configs.CompetitionFile;
import java.time.*;
import java.time.temporal.ChronoUnit;
import java.util.*;
import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.bossbar.BossBar;
import net.kyori.adventure.text.Component;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public final class Competition {
	private final CompetitionFile file;
	private final Map<Player, Double> scores = new HashMap<>();
	private final BossBar bar = BossBar.bossBar(Component.empty(), 1, BossBar.Color.BLUE, BossBar.Overlay.PROGRESS);
	private final BukkitTask task = Bukkit.getScheduler().runTaskTimer(FishPlugin.getInstance(), () -> extend(-1), 20, 20);
	private int left;

	private Competition(CompetitionFile file, int duration) {
		this.file = file;
		this.left = duration;
	}

	public static boolean start(CompetitionFile file, int duration) {
		final var plugin = FishPlugin.getInstance();
		if (plugin.competition != null) {
			return false;
		}
		plugin.competition = new Competition(file, duration);
		Audience.audience(Bukkit.getOnlinePlayers()).sendMessage(Component.text(file.id() + " (" + file.type() + ") has started!"));
		plugin.competition.extend(0);
		return true;
	}

	/** The running competition; with none, the sender is told so. */
	public static Competition running(CommandSender sender) {
		final var competition = FishPlugin.getInstance().competition;
		if (competition == null) {
			sender.sendMessage(Component.text("No competition is running."));
		}
		return competition;
	}

	/** Run each minute: starts the competition whose time of day it is. */
	public static void clock() {
		final var now = LocalTime.now().truncatedTo(ChronoUnit.MINUTES);
		FishPlugin.getInstance().competitionFiles.values().stream().filter(file -> file.times().contains(now)).findFirst().ifPresent(file -> start(file, file.duration()));
	}

	public static Duration untilNext() {
		return FishPlugin.getInstance().competitionFiles.values().stream().flatMap(file -> file.times().stream())
				.map(time -> Duration.between(LocalTime.now(), time)).map(until -> until.isNegative() ? until.plusDays(1) : until).min(Duration::compareTo).orElse(null);
	}

	public void onCatch(Player player, double length) {
		scores.put(player, file.type().score(scores.getOrDefault(player, 0d), length));
	}

	/** Adds seconds, shows the time left to the players who did not hide the bar, and ends at none left. */
	public void extend(int seconds) {
		left += seconds;
		bar.name(Component.text(file.id() + ": " + left + "s left"));
		for (final var player : Bukkit.getOnlinePlayers()) {
			if (left > 0 && !FishPlugin.getInstance().bossBarHidden.contains(player.getUniqueId())) {
				player.showBossBar(bar);
			} else {
				player.hideBossBar(bar);
			}
		}
		if (left <= 0 && FishPlugin.getInstance().competition == this) {
			end();
		}
	}

	/** Announces the places and pays each its rewards. */
	public void end() {
		task.cancel();
		FishPlugin.getInstance().competition = null;
		extend(-left);
		Audience.audience(Bukkit.getOnlinePlayers()).sendMessage(Component.text(file.id() + " has ended! ").append(leaderboard()));
		final var ranked = ranked();
		for (var place = 1; place <= ranked.size(); place++) {
			final var player = ranked.get(place - 1);
			file.rewards().getOrDefault(place, List.of()).forEach(reward -> RewardType.give(player, reward));
		}
	}

	public Component leaderboard() {
		var lines = "Leaderboard:";
		final var ranked = ranked();
		for (var place = 1; place <= ranked.size(); place++) {
			lines += "\n" + place + ". " + ranked.get(place - 1).getName() + ": " + scores.get(ranked.get(place - 1));
		}
		return Component.text(lines);
	}

	private List<Player> ranked() {
		return scores.keySet().stream().sorted(Comparator.comparing(scores::get).reversed()).toList();
	}
}
