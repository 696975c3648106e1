/*
 * Holds one competition definition read from config: its type, duration in seconds, daily start
 * times and rewards by place. Each reward is a "TYPE:value" string that RewardType.give carries
 * out.
 */
package com.ralnotix.fish.competition.configs;

import com.ralnotix.fish.FishPlugin;
import com.ralnotix.fish.competition.CompetitionType;
import java.time.LocalTime;
import java.util.*;
import org.bukkit.entity.Player;

public record CompetitionFile(String id, CompetitionType type, int duration, List<LocalTime> times, Map<Integer, List<String>> rewards) {
	public enum RewardType {
		MONEY,
		MESSAGE;

		public static void give(Player player, String reward) {
			// The limit of 2 keeps later colons in the value: "MESSAGE:Well done: first place"
			// sends "Well done: first place". The prefix must be an exact constant name, or
			// valueOf throws.
			final var parts = reward.split(":", 2);
			if (valueOf(parts[0]) == MESSAGE) {
				FishPlugin.tell(player, parts[1]);
			} else if (FishPlugin.economy != null) {
				FishPlugin.economy.depositPlayer(player, Double.parseDouble(parts[1]));
			}
		}
	}

	public static CompetitionFile of(String id, Map<String, Object> section) {
		// Each time is parsed by LocalTime.parse, for example "18:00", and the type must match a
		// constant name exactly.
		return new CompetitionFile(id, CompetitionType.valueOf((String) section.get("type")), (Integer) section.get("duration"),
				((List<String>) section.get("times")).stream().map(LocalTime::parse).toList(), (Map<Integer, List<String>>) section.get("rewards"));
	}
}
