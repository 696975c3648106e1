package com.ralnotix.fish.commands.main;

import static com.ralnotix.fish.FishPlugin.tell;

import com.ralnotix.fish.baits.BaitHandler;
import com.ralnotix.fish.commands.admin.AdminCommand;
import com.ralnotix.fish.commands.main.subcommand.*;
import com.ralnotix.fish.competition.Competition;
import com.ralnotix.fish.gui.Gui;
import java.util.*;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.persistence.PersistentDataType;

public final class MainCommand {
	public final ShopSubcommand shopSubcommand = new ShopSubcommand();
	public final JournalSubcommand journalSubcommand = new JournalSubcommand();
	public final AdminCommand adminCommand = new AdminCommand();
	public final ToggleSubcommand toggleSubcommand = new ToggleSubcommand();

	public void onDefault(CommandSender sender) {
		onHelp(sender);
	}

	public void onHelp(CommandSender sender) {
		tell(sender, """
				/emf shop [target]
				/emf next
				/emf applybaits
				/emf top
				/emf journal [rarity]
				/emf sellall
				/emf gui
				/emf toggle [bossbar|fishing]
				/emf admin""");
	}

	public void onNext(CommandSender sender) {
		final var next = Competition.untilNext();
		tell(sender, next == null ? "No competition is scheduled." : "The next competition is in " + next.toMinutes() + " min.");
	}

	public void onTop(CommandSender sender) {
		if (Competition.running(sender)) {
			sender.sendMessage(Competition.leaderboard());
		}
	}

	public void onApplyBaits(CommandSender sender, Player player) {
		final var rod = player.getInventory().getItemInMainHand();
		if (rod.getType() != Material.FISHING_ROD) {
			tell(sender, "Hold a fishing rod.");
			return;
		}
		final var baits = new ArrayList<>(BaitHandler.onRod(rod));
		for (var slot = 0; slot < 36; slot++) {
			final var item = player.getInventory().getItem(slot);
			final var bait = item == null ? null : item.getItemMeta().getPersistentDataContainer().get(BaitHandler.KEY, PersistentDataType.STRING);
			if (bait != null) {
				baits.addAll(Collections.nCopies(item.getAmount(), bait));
				player.getInventory().setItem(slot, null);
			}
		}
		BaitHandler.setOnRod(rod, baits);
		tell(sender, "The rod has " + baits.size() + " baits.");
	}

	public void onSellAll(CommandSender sender, Player player) {
		shopSubcommand.sell(sender, player);
	}

	public void onGui(CommandSender sender, Player player) {
		new Gui(9, "Fish").button(0, Material.EMERALD, "Shop", clicker -> shopSubcommand.execute(clicker, clicker))
				.button(1, Material.BOOK, "Journal", clicker -> journalSubcommand.execute(clicker, clicker))
				.button(2, Material.FISHING_ROD, "Toggle fishing", clicker -> toggleSubcommand.onFishing(clicker, clicker))
				.button(3, Material.WHEAT_SEEDS, "Apply baits", clicker -> onApplyBaits(clicker, clicker))
				.button(4, Material.GOLD_INGOT, "Sell all", clicker -> onSellAll(clicker, clicker)).open(player);
	}
}
