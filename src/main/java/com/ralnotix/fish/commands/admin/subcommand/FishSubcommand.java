/*
 * Gives copies of a named fish from one rarity to the targets, defaulting to one fish and to the
 * sender as the target.
 */
package com.ralnotix.fish.commands.admin.subcommand;

import static com.ralnotix.fish.FishPlugin.tell;

import com.ralnotix.fish.commands.admin.AdminCommand;
import com.ralnotix.fish.fishing.items.Rarity;
import java.util.List;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class FishSubcommand {
	public void onDefault(CommandSender sender) {
		tell(sender, "/emf admin fish <rarity> <fish> [amount] [targets]");
	}

	public void execute(CommandSender sender, Rarity rarity, String fishStr) {
		execute(sender, rarity, fishStr, 1);
	}

	public void execute(CommandSender sender, Rarity rarity, String fishStr, int amount) {
		AdminCommand.forSender(sender, targets -> execute(sender, rarity, fishStr, amount, targets));
	}

	public void execute(CommandSender sender, Rarity rarity, String fishStr, int amount, List<Player> targets) {
		// Command words cannot hold spaces, so underscores stand in for them: Big_Cod matches a
		// fish named "Big Cod". Every copy gets its own random length, and a name with no match
		// only produces a message.
		rarity.fish().stream().filter(fish -> fish.name().equals(fishStr.replace('_', ' '))).findFirst().ifPresentOrElse(
				fish -> AdminCommand.give(sender, targets, amount, () -> fish.createItem(fish.randomLength())),
				() -> tell(sender, rarity.id() + " has no fish " + fishStr));
	}
}
