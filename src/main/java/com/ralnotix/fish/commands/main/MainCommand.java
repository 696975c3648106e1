package com.ralnotix.fish.commands.main;

import static com.ralnotix.fish.FishPlugin.tell;

import com.ralnotix.fish.FishPlugin;
import com.ralnotix.fish.baits.BaitHandler;
import com.ralnotix.fish.commands.admin.AdminCommand;
import com.ralnotix.fish.competition.Competition;
import com.ralnotix.fish.fishing.items.*;
import java.util.*;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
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
		onHelp(sender);
	}

	public static final class ShopSubcommand {
		public void execute(CommandSender sender, Player player) {
			execute(sender, player, player);
		}

		/** Prices the target's fish; sellall sells them. */
		public void execute(CommandSender sender, Player player, Player target) {
			tell(sender, FishPlugin.getInstance().economy == null ? "The economy is off." : "Fish shop of " + target.getName() + ": " + summary(fish(target)));
		}

		public void sell(CommandSender sender, Player player) {
			final var economy = FishPlugin.getInstance().economy;
			final var fish = fish(player);
			if (economy != null) {
				fish.keySet().forEach(slot -> player.getInventory().setItem(slot, null));
				economy.depositPlayer(player, fish.values().stream().mapToDouble(ShopSubcommand::worth).sum());
			}
			tell(sender, economy == null ? "The economy is off." : "Sold " + summary(fish));
		}

		private static Map<Integer, ItemStack> fish(Player player) {
			final Map<Integer, ItemStack> fish = new TreeMap<>();
			for (var slot = 0; slot < 36; slot++) {
				if (worth(player.getInventory().getItem(slot)) > 0) {
					fish.put(slot, player.getInventory().getItem(slot));
				}
			}
			return fish;
		}

		private static String summary(Map<Integer, ItemStack> fish) {
			return fish.size() + " fish for $" + String.format("%.2f", fish.values().stream().mapToDouble(ShopSubcommand::worth).sum());
		}

		private static double worth(ItemStack item) {
			final var data = item == null ? null : item.getItemMeta().getPersistentDataContainer();
			final var rarity = data == null ? null : Rarity.get(data.get(Fish.RARITY_KEY, PersistentDataType.STRING));
			return rarity == null ? 0 : rarity.worth() * data.get(Fish.LENGTH_KEY, PersistentDataType.DOUBLE) * item.getAmount();
		}
	}

	public static final class JournalSubcommand {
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

	public static final class ToggleSubcommand {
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
}
