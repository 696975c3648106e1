/*
 * Holds the state of the one running competition in static fields, where a non-null file means a
 * competition is running. start sets the file and the time, onCatch scores catches, and extend
 * runs once a second to count down, redraw the boss bar and call end at zero. end announces the
 * leaderboard, gives rewards by place and resets the state. clock starts definitions whose
 * scheduled time matches the current minute.
 */
package com.ralnotix.fish.competition;

import com.ralnotix.fish.FishPlugin;
import com.ralnotix.fish.competition.configs.CompetitionFile;
import com.ralnotix.fish.competition.configs.CompetitionFile.RewardType;
import java.time.*;
import java.util.*;
import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.bossbar.BossBar;
import net.kyori.adventure.text.Component;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/** The one running competition: scores, a boss bar with the time left, rewards by place. */
public final class Competition {
	private static final BossBar bar = BossBar.bossBar(Component.empty(), 1, BossBar.Color.BLUE, BossBar.Overlay.PROGRESS);
	/**
	 * Scores are keyed by Player and hold the value that the competition type computes.
	 */
	private static final Map<Player, Double> scores = new HashMap<>();
	private static CompetitionFile file;
	/**
	 * Seconds remaining; end resets it to 0, so start's extend sets it to exactly the duration.
	 */
	private static int left;

	public static boolean start(CompetitionFile file, int duration) {
		// Only one competition at a time; the caller learns of a refusal through the false result.
		if (Competition.file != null) {
			return false;
		}
		Competition.file = file;
		scores.clear();
		extend(duration);
		return true;
	}

	public static boolean running(CommandSender sender) {
		if (file == null) {
			FishPlugin.tell(sender, "No competition is running.");
		}
		return file != null;
	}

	public static void clock() {
		// Seconds and nanos are dropped, so a time like 18:00 matches during that minute; a
		// configured time with seconds never matches.
		final var now = LocalTime.now().withSecond(0).withNano(0);
		FishPlugin.competitionFiles.values().stream().filter(next -> next.times().contains(now)).findAny().ifPresent(next -> start(next, next.duration()));
	}

	public static Duration untilNext() {
		// A time already past today gets a day added: at 23:30, a 00:15 start is 45 minutes away,
		// not -23h15m.
		return FishPlugin.competitionFiles.values().stream().flatMap(next -> next.times().stream())
				.map(time -> Duration.between(LocalTime.now(), time)).map(until -> until.isNegative() ? until.plusDays(1) : until).min(Duration::compareTo).orElse(null);
	}

	public static void onCatch(Player player, double length) {
		if (file != null) {
			scores.put(player, file.type().score(scores.getOrDefault(player, 0d), length));
		}
	}

	public static void extend(int seconds) {
		if (file == null) {
			return;
		}
		left += seconds;
		bar.name(Component.text(file.id() + ": " + left + "s left"));
		for (final var player : Bukkit.getOnlinePlayers()) {
			// The bar is hidden once time runs out or for players who opted out of it.
			if (left > 0 && !FishPlugin.bossBarHidden.contains(player.getUniqueId())) {
				player.showBossBar(bar);
			} else {
				player.hideBossBar(bar);
			}
		}
		if (left <= 0) {
			end();
		}
	}

	public static void end() {
		// The leaderboard is announced before the state is reset, while the scores still exist.
		Audience.audience(Bukkit.getOnlinePlayers()).sendMessage(Component.text(file.id() + " has ended! ").append(leaderboard()));
		final var ranked = ranked();
		for (var place = 0; place < ranked.size(); place++) {
			// Places are 1-based in the rewards map: {1: [MONEY:100]} pays 100 to the top scorer,
			// and places with no entry get nothing.
			for (final var reward : file.rewards().getOrDefault(place + 1, List.of())) {
				RewardType.give(ranked.get(place), reward);
			}
		}
		// Clearing the file marks the competition as over; extend then does nothing until the next
		// start.
		file = null;
		left = 0;
		Bukkit.getOnlinePlayers().forEach(player -> player.hideBossBar(bar));
	}

	public static Component leaderboard() {
		var lines = "Leaderboard:";
		final var ranked = ranked();
		for (var place = 1; place <= ranked.size(); place++) {
			lines += "\n" + place + ". " + ranked.get(place - 1).getName() + ": " + scores.get(ranked.get(place - 1));
		}
		return Component.text(lines);
	}

	private static List<Player> ranked() {
		// Sorted by score, highest first.
		return scores.keySet().stream().sorted(Comparator.comparing(scores::get).reversed()).toList();
	}
}
