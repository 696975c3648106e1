package com.ralnotix.fish.competition;

import com.ralnotix.fish.FishPlugin;
import net.kyori.adventure.text.Component;
import org.bukkit.entity.Player;

public enum RewardType {
	MONEY,
	MESSAGE;

	/** Gives a reward written "TYPE:value". */
	public static void give(Player player, String reward) {
		final var parts = reward.split(":", 2);
		if (valueOf(parts[0]) == MESSAGE) {
			player.sendMessage(Component.text(parts[1]));
		} else if (FishPlugin.getInstance().economy != null) {
			FishPlugin.getInstance().economy.depositPlayer(player, Double.parseDouble(parts[1]));
		}
	}
}
