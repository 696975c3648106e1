package com.ralnotix.fish.commands.main.subcommand;

import static com.ralnotix.fish.FishPlugin.tell;

import com.ralnotix.fish.FishPlugin;
import com.ralnotix.fish.fishing.items.Rarity;
import java.util.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class JournalSubcommand {
	public void execute(CommandSender sender, Player player) {
		execute(sender, player, FishPlugin.getInstance().rarities.values());
	}

	public void execute(CommandSender sender, Player player, Rarity rarity) {
		execute(sender, player, List.of(rarity));
	}

	private void execute(CommandSender sender, Player player, Collection<Rarity> rarities) {
		final var caught = FishPlugin.getInstance().database.journal(player.getUniqueId());
		var lines = "Journal:";
		for (final var rarity : rarities) {
			for (final var fish : rarity.fish()) {
				lines += "\n" + rarity.id() + " " + fish.name() + ": " + caught.getOrDefault(rarity.id() + "/" + fish.name(), "not caught yet");
			}
		}
		tell(sender, lines);
	}
}
