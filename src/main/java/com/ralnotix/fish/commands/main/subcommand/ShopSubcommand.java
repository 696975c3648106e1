package com.ralnotix.fish.commands.main.subcommand;

import static com.ralnotix.fish.FishPlugin.tell;

import com.ralnotix.fish.FishPlugin;
import com.ralnotix.fish.fishing.items.*;
import com.ralnotix.fish.gui.Gui;
import java.util.*;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public final class ShopSubcommand {
	public void execute(CommandSender sender, Player player) {
		execute(sender, player, player);
	}

	/** The executor gets a menu of the target's fish, whose button sells them. */
	public void execute(CommandSender sender, Player player, Player target) {
		final var gui = new Gui(45, "Fish shop of " + target.getName()).button(44, Material.EMERALD, "Sell " + summary(fish(target)), clicker -> {
			clicker.closeInventory();
			sell(clicker, target);
		});
		gui.getInventory().addItem(fish(target).values().toArray(new ItemStack[0]));
		if (FishPlugin.getInstance().economy == null) {
			tell(sender, "The economy is off.");
		} else {
			gui.open(player);
		}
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
