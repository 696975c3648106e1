/*
 * Runs the admin subcommands for giving items, reloading, version, raw item data and clearing rod
 * baits. Shorter overloads fill in defaults: quantity 1, and targets taken from forSender, which
 * works only when the sender is a player. give calls its supplier once per item, so every item is
 * a fresh stack.
 */
package com.ralnotix.fish.commands.admin;

import static com.ralnotix.fish.FishPlugin.tell;

import com.ralnotix.fish.FishPlugin;
import com.ralnotix.fish.baits.BaitHandler;
import com.ralnotix.fish.commands.admin.subcommand.DatabaseSubcommand;
import com.ralnotix.fish.fishing.rods.CustomRod;
import java.util.List;
import java.util.function.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class AdminCommand {
	public void onDefault(CommandSender sender) {
		onHelp(sender);
	}

	public void onHelp(CommandSender sender) {
		tell(sender, "/emf admin bait <bait> [quantity] [targets] | custom-rod <rod> [targets] | fish <rarity> <fish> [amount] [targets] | clearbaits [targets]"
				+ " | rawItem | list | competition | database | migrate | reload | version");
	}

	public void onBait(CommandSender sender, BaitHandler bait) {
		onBait(sender, bait, 1);
	}

	public void onBait(CommandSender sender, BaitHandler bait, int quantity) {
		forSender(sender, targets -> onBait(sender, bait, quantity, targets));
	}

	public void onBait(CommandSender sender, BaitHandler bait, int quantity, List<Player> targets) {
		// Gives one stack of quantity bait items, not quantity separate stacks.
		give(sender, targets, 1, () -> bait.createItem(quantity));
	}

	public void onReload(CommandSender sender) {
		FishPlugin.getInstance().reload();
		tell(sender, "Reloaded the config.");
	}

	public void onVersion(CommandSender sender) {
		tell(sender, "Fish " + FishPlugin.getInstance().getPluginMeta().getVersion() + " on " + Bukkit.getVersion());
	}

	public void onRawItem(CommandSender sender) {
		// A non-player has no hand, so it is treated as holding air.
		final var item = sender instanceof final Player player ? player.getInventory().getItemInMainHand() : new ItemStack(Material.AIR);
		tell(sender, item.getType() == Material.AIR ? "No item is held." : item.getType() + " " + item.getItemMeta().getAsString());
	}

	public void onCustomRod(CommandSender sender, CustomRod rod) {
		forSender(sender, targets -> onCustomRod(sender, rod, targets));
	}

	public void onCustomRod(CommandSender sender, CustomRod rod, List<Player> targets) {
		give(sender, targets, 1, rod::createItem);
	}

	public void onMigrate(CommandSender sender) {
		new DatabaseSubcommand().onMigrateToLatest(sender);
	}

	public void onClearBaits(CommandSender sender) {
		forSender(sender, targets -> onClearBaits(sender, targets));
	}

	public void onClearBaits(CommandSender sender, List<Player> targets) {
		for (final var target : targets) {
			final var rod = target.getInventory().getItemInMainHand();
			// The count is read before clearing; after setOnRod the rod would report zero.
			tell(sender, "Cleared " + BaitHandler.onRod(rod).size() + " baits of " + target.getName() + ".");
			BaitHandler.setOnRod(rod, List.of());
		}
	}

	/**
	 * Console and other non-player senders must name targets explicitly, and the action is not run
	 * for them.
	 */
	public static void forSender(CommandSender sender, Consumer<List<Player>> action) {
		if (sender instanceof final Player player) {
			action.accept(List.of(player));
		} else {
			tell(sender, "Name the targets.");
		}
	}

	public static void give(CommandSender sender, List<Player> targets, int count, Supplier<ItemStack> item) {
		for (final var target : targets) {
			for (var i = 0; i < count; i++) {
				// Calling the supplier for each item matters for fish, where every call rolls a
				// new random length.
				target.getInventory().addItem(item.get());
			}
			tell(sender, "Gave " + target.getName() + " " + count + " items.");
		}
	}
}
