package com.ralnotix.fish.commands.admin.subcommand;

import com.ralnotix.fish.FishPlugin;
import com.ralnotix.fish.competition.RewardType;
import com.ralnotix.fish.fishing.RequirementType;
import com.ralnotix.fish.fishing.items.*;
import java.util.*;
import net.kyori.adventure.text.Component;
import org.bukkit.command.CommandSender;

public final class ListSubcommand {
	public void onDefault(CommandSender sender) {
		sender.sendMessage(Component.text("/emf admin list rarities|fish <rarity>|requirementTypes|itemAddons|rewardTypes"));
	}

	public void onRarities(CommandSender sender) {
		list(sender, FishPlugin.getInstance().rarities.keySet());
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
		sender.sendMessage(Component.text(entries.toString()));
	}
}
