/*
 * Prints the rarity ids, the fish names of one rarity, or the constants of the requirement, item
 * addon and reward enums, each as a single bracketed list.
 */
package com.ralnotix.fish.commands.admin.subcommand;

import com.ralnotix.fish.FishPlugin;
import com.ralnotix.fish.competition.configs.CompetitionFile.RewardType;
import com.ralnotix.fish.fishing.items.*;
import com.ralnotix.fish.fishing.items.Fish.*;
import java.util.*;
import org.bukkit.command.CommandSender;

public final class ListSubcommand {
	public void onDefault(CommandSender sender) {
		FishPlugin.tell(sender, "/emf admin list rarities|fish <rarity>|requirementTypes|itemAddons|rewardTypes");
	}

	public void onRarities(CommandSender sender) {
		// Rarities print in config order because that registry is insertion-ordered.
		list(sender, FishPlugin.rarities.keySet());
	}

	public void onFish(CommandSender sender, Rarity rarity) {
		list(sender, rarity.fish().stream().map(Fish::name).toList());
	}

	public void onRequirementTypes(CommandSender sender) {
		list(sender, List.of(RequirementType.values()));
	}

	public void onItemAddons(CommandSender sender) {
		list(sender, List.of(ItemAddon.values()));
	}

	public void onRewardTypes(CommandSender sender) {
		list(sender, List.of(RewardType.values()));
	}

	private static void list(CommandSender sender, Collection<?> entries) {
		// Collection toString gives a form such as [common, rare].
		FishPlugin.tell(sender, entries.toString());
	}
}
