/*
 * Runs the player-facing commands: help, the next scheduled competition, the leaderboard, loading
 * baits onto a rod, the fish shop and selling, the catch journal, a menu GUI and the per-player
 * toggles. The shop, journal and toggle logic sit in nested classes held as fields, so the GUI
 * buttons and the sell-all command reuse the same instances. Both shop paths treat an item as a
 * fish only when its stored rarity is still configured; the journal reads grouped catch counts
 * from the database.
 */
package com.ralnotix.fish.commands.main;

import static com.ralnotix.fish.FishPlugin.tell;
import static org.bukkit.persistence.PersistentDataType.*;

import com.ralnotix.fish.FishPlugin;
import com.ralnotix.fish.baits.BaitHandler;
import com.ralnotix.fish.commands.admin.AdminCommand;
import com.ralnotix.fish.competition.Competition;
import com.ralnotix.fish.fishing.items.*;
import com.ralnotix.fish.gui.Gui;
import java.util.*;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class MainCommand {
	final ShopSubcommand shopSubcommand = new ShopSubcommand();
	final JournalSubcommand journalSubcommand = new JournalSubcommand();
	final AdminCommand adminCommand = new AdminCommand();
	final ToggleSubcommand toggleSubcommand = new ToggleSubcommand();

	void onDefault(CommandSender sender) {
		onHelp(sender);
	}

	void onHelp(CommandSender sender) {
		tell(sender, "/emf shop [target] | next | applybaits | top | journal [rarity] | sellall | gui | toggle [bossbar|fishing] | admin");
	}

	void onNext(CommandSender sender) {
		final var next = Competition.untilNext();
		// toMinutes truncates, so 90 seconds shows as 1 min.
		tell(sender, next == null ? "No competition is scheduled." : "The next competition is in " + next.toMinutes() + " min.");
	}

	void onTop(CommandSender sender) {
		if (Competition.running(sender)) {
			sender.sendMessage(Competition.leaderboard());
		}
	}

	void onApplyBaits(CommandSender sender, Player player) {
		final var rod = player.getInventory().getItemInMainHand();
		if (rod.getType() != Material.FISHING_ROD) {
			tell(sender, "Hold a fishing rod.");
			return;
		}
		final var baits = new ArrayList<>(BaitHandler.onRod(rod));
		// Slots 0 to 35 are the hotbar and main storage; armour and the off hand are not scanned.
		for (var slot = 0; slot < 36; slot++) {
			final var item = player.getInventory().getItem(slot);
			final var bait = item == null ? null : item.getItemMeta().getPersistentDataContainer().get(BaitHandler.KEY, STRING);
			if (bait != null) {
				// A stack of n bait items adds n copies of its id. The baits already on the rod
				// stay first, so they are used up before the new ones: a rod with [worm] plus four
				// fly seeds becomes [worm, fly, fly, fly, fly].
				baits.addAll(Collections.nCopies(item.getAmount(), bait));
				// The whole bait stack is taken, since all of it has been moved onto the rod.
				player.getInventory().setItem(slot, null);
			}
		}
		BaitHandler.setOnRod(rod, baits);
		tell(sender, "The rod has " + baits.size() + " baits.");
	}

	void onSellAll(CommandSender sender, Player player) {
		shopSubcommand.sell(sender, player);
	}

	void onGui(CommandSender sender, Player player) {
		// Each button runs a subcommand with the clicking player as both sender and target.
		player.openInventory(new Gui("Fish", 9).button(0, Material.COD, "Shop", () -> shopSubcommand.execute(player, player))
				.button(1, Material.BOOK, "Journal", () -> journalSubcommand.execute(player, player))
				.button(2, Material.FISHING_ROD, "Toggle fishing", () -> toggleSubcommand.onFishing(player, player))
				.button(3, Material.WHEAT_SEEDS, "Apply baits", () -> onApplyBaits(player, player))
				.button(4, Material.GOLD_INGOT, "Sell all", () -> onSellAll(player, player)).getInventory());
	}

	static final class ShopSubcommand {
		void execute(CommandSender sender, Player player) {
			execute(sender, player, player);
		}

		void execute(CommandSender sender, Player player, Player target) {
			// Opening the shop needs an economy, since selling deposits money.
			if (FishPlugin.economy == null) {
				tell(sender, "The economy is off.");
				return;
			}
			final var fish = fish(target);
			// Slot 44 stays free because fish are copied into the same slot numbers they hold in
			// the player's inventory, 0 to 35. The button rescans the inventory when clicked, so
			// the amount sold can differ from the label if the inventory changed in between.
			final var gui = new Gui("Fish shop of " + target.getName(), 45).button(44, Material.GOLD_INGOT, "Sell " + summary(fish), () -> {
				sell(target, target);
				target.closeInventory();
			});
			// The TreeMap gives the fish in ascending slot order.
			fish.forEach(gui.getInventory()::setItem);
			target.openInventory(gui.getInventory());
			if (target != player) {
				tell(sender, "Opened the fish shop of " + target.getName() + ".");
			}
		}

		void sell(CommandSender sender, Player player) {
			final var economy = FishPlugin.economy;
			final var fish = fish(player);
			if (economy != null) {
				// Slots are emptied only when an economy exists, so nothing is taken without
				// payment.
				fish.keySet().forEach(slot -> player.getInventory().setItem(slot, null));
				// The total is worth summed over the collected stacks, computed after their slots
				// were cleared.
				economy.depositPlayer(player, fish.values().stream().mapToDouble(ShopSubcommand::worth).sum());
			}
			tell(sender, economy == null ? "The economy is off." : "Sold " + summary(fish));
		}

		private static Map<Integer, ItemStack> fish(Player player) {
			// A TreeMap keyed by slot keeps the fish in slot order.
			final Map<Integer, ItemStack> fish = new TreeMap<>();
			for (var slot = 0; slot < 36; slot++) {
				if (worth(player.getInventory().getItem(slot)) > 0) {
					fish.put(slot, player.getInventory().getItem(slot));
				}
			}
			return fish;
		}

		private static String summary(Map<Integer, ItemStack> fish) {
			// Formats the total to two decimals, for example "3 fish for $12.50".
			return fish.size() + " fish for $" + String.format("%.2f", fish.values().stream().mapToDouble(ShopSubcommand::worth).sum());
		}

		private static double worth(ItemStack item) {
			final var data = item == null ? null : item.getItemMeta().getPersistentDataContainer();
			final var rarity = data == null ? null : FishPlugin.rarities.get(data.get(Fish.RARITY_KEY, STRING));
			// Non-fish and fish whose rarity is no longer configured are worth 0 and so are never
			// sold. A rarity worth 0.5 with a 40 cm fish in a stack of 2 gives 0.5 × 40 × 2 = 40.
			return rarity == null ? 0 : rarity.worth() * data.get(Fish.LENGTH_KEY, DOUBLE) * item.getAmount();
		}
	}

	static final class JournalSubcommand {
		void execute(CommandSender sender, Player player) {
			execute(sender, player, FishPlugin.rarities.values());
		}

		void execute(CommandSender sender, Player player, Rarity rarity) {
			execute(sender, player, List.of(rarity));
		}

		private void execute(CommandSender sender, Player player, Collection<Rarity> rarities) {
			// Keys have the form "rarity/fish", the same form that Database.journal builds.
			final var caught = FishPlugin.database.journal(player.getUniqueId());
			var lines = "Journal:";
			for (final var rarity : rarities) {
				for (final var fish : rarity.fish()) {
					// Every configured fish gets a line, such as "common Cod: caught 3, longest
					// 42.1cm", and fish never caught say so.
					lines += "\n" + rarity.id() + " " + fish.name() + ": " + caught.getOrDefault(rarity.id() + "/" + fish.name(), "not caught yet");
				}
			}
			tell(sender, lines);
		}
	}

	static final class ToggleSubcommand {
		/**
		 * The bare toggle command defaults to toggling fishing.
		 */
		void executes(CommandSender sender, Player player) {
			onFishing(sender, player);
		}

		void onFishing(CommandSender sender, Player player) {
			tell(sender, "Custom fishing is " + (toggle(FishPlugin.fishingOff, player) ? "off." : "on."));
		}

		void onBossBar(CommandSender sender, Player player) {
			tell(sender, "The boss bar is " + (toggle(FishPlugin.bossBarHidden, player) ? "hidden." : "shown."));
			// Extending by zero leaves the time unchanged and only redraws who sees the boss bar,
			// so the new setting takes effect at once.
			Competition.extend(0);
		}

		private static boolean toggle(Set<UUID> players, Player player) {
			// add is true when the player was absent, so the result means "now in the set". If the
			// player was present, add fails, remove succeeds, and the result is false.
			return players.add(player.getUniqueId()) || !players.remove(player.getUniqueId());
		}
	}
}
