package com.ralnotix.fish.commands.main.subcommand;

import static com.ralnotix.fish.FishPlugin.tell;

import com.ralnotix.fish.FishPlugin;
import com.ralnotix.fish.competition.Competition;
import java.util.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class ToggleSubcommand {
	public void executes(CommandSender sender, Player player) {
		onFishing(sender, player);
	}

	public void onFishing(CommandSender sender, Player player) {
		tell(sender, "Custom fishing is " + (toggle(FishPlugin.getInstance().fishingOff, player) ? "off." : "on."));
	}

	public void onBossBar(CommandSender sender, Player player) {
		tell(sender, "The boss bar is " + (toggle(FishPlugin.getInstance().bossBarHidden, player) ? "hidden." : "shown."));
		Competition.extend(0);
	}

	private static boolean toggle(Set<UUID> players, Player player) {
		return players.add(player.getUniqueId()) || !players.remove(player.getUniqueId());
	}
}
