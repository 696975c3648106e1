package com.ralnotix.fish.commands.main.subcommand;

import com.ralnotix.fish.FishPlugin;
import java.util.*;
import net.kyori.adventure.text.Component;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class ToggleSubcommand {
	public void executes(CommandSender sender, Player player) {
		onFishing(sender, player);
	}

	public void onFishing(CommandSender sender, Player player) {
		sender.sendMessage(Component.text("Custom fishing is " + (toggle(FishPlugin.getInstance().fishingOff, player) ? "off." : "on.")));
	}

	public void onBossBar(CommandSender sender, Player player) {
		final var plugin = FishPlugin.getInstance();
		sender.sendMessage(Component.text("The boss bar is " + (toggle(plugin.bossBarHidden, player) ? "hidden." : "shown.")));
		if (plugin.competition != null) {
			plugin.competition.extend(0);
		}
	}

	private static boolean toggle(Set<UUID> players, Player player) {
		return players.add(player.getUniqueId()) || !players.remove(player.getUniqueId());
	}
}
