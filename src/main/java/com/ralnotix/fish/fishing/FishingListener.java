package com.ralnotix.fish.fishing;

import com.ralnotix.fish.FishPlugin;
import com.ralnotix.fish.baits.BaitHandler;
import com.ralnotix.fish.fishing.items.Rarity;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;
import net.kyori.adventure.text.Component;
import org.bukkit.entity.Item;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerFishEvent;

public final class FishingListener implements Listener {
	@EventHandler
	public void onFish(PlayerFishEvent event) {
		final var plugin = FishPlugin.getInstance();
		final var player = event.getPlayer();
		if (event.getState() != PlayerFishEvent.State.CAUGHT_FISH || !(event.getCaught() instanceof final Item caught) || plugin.fishingOff.contains(player.getUniqueId())) {
			return;
		}
		// The held rod's first bait is used up and limits the roll to its rarities.
		final var rod = player.getInventory().getItemInMainHand();
		final var baits = BaitHandler.onRod(rod);
		final var bait = baits.isEmpty() ? null : plugin.baits.get(baits.getFirst());
		if (!baits.isEmpty()) {
			BaitHandler.setOnRod(rod, baits.subList(1, baits.size()));
		}
		final var rarities = (bait == null ? plugin.rarities.values().stream() : bait.rarities().stream().map(Rarity::get).filter(Objects::nonNull))
				.filter(rarity -> rarity.fish().stream().anyMatch(fish -> fish.allows(player))).toList();
		final var random = ThreadLocalRandom.current();
		var roll = random.nextInt(rarities.stream().mapToInt(Rarity::weight).sum());
		var index = 0;
		while ((roll -= rarities.get(index).weight()) >= 0) {
			index++;
		}
		final var rarity = rarities.get(index);
		final var choices = rarity.fish().stream().filter(fish -> fish.allows(player)).toList();
		final var fish = choices.get(random.nextInt(choices.size()));
		final var length = fish.randomLength();
		caught.setItemStack(fish.createItem(length));
		plugin.database.logCatch(player.getUniqueId(), rarity.id(), fish.name(), length);
		if (plugin.competition != null) {
			plugin.competition.onCatch(player, length);
		}
		player.sendMessage(Component.text("You caught a " + length + "cm " + fish.name() + "!"));
	}
}
