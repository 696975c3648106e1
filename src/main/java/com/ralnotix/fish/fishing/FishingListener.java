/*
 * Replaces the vanilla catch with a custom fish. The listener takes the first bait from the rod,
 * picks a rarity by weight among those with a fish the player may catch, and picks one of those
 * fish at random. It then logs the catch to the database, scores it in any running competition and
 * tells the player the length.
 */
package com.ralnotix.fish.fishing;

import com.ralnotix.fish.FishPlugin;
import com.ralnotix.fish.baits.BaitHandler;
import com.ralnotix.fish.competition.Competition;
import java.util.*;
import java.util.concurrent.ThreadLocalRandom;
import org.bukkit.entity.Item;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerFishEvent;

public final class FishingListener implements Listener {
	@EventHandler
	public void onFish(PlayerFishEvent event) {
		final var player = event.getPlayer();
		// Only finished catches that produced an item entity are replaced, and players who turned
		// custom fishing off keep vanilla loot.
		if (event.getState() != PlayerFishEvent.State.CAUGHT_FISH || !(event.getCaught() instanceof final Item caught) || FishPlugin.fishingOff.contains(player.getUniqueId())) {
			return;
		}
		final var rod = player.getInventory().getItemInMainHand();
		final var baits = BaitHandler.onRod(rod);
		// A bait id no longer in the config counts as no bait, so all rarities apply, yet the bait
		// is still used up.
		final var bait = baits.isEmpty() ? null : FishPlugin.baits.get(baits.getFirst());
		if (!baits.isEmpty()) {
			// Consumes one bait per catch by storing the rest of the list back on the rod.
			BaitHandler.setOnRod(rod, baits.subList(1, baits.size()));
		}
		final var random = ThreadLocalRandom.current();
		final var rarities = (bait == null ? FishPlugin.rarities.values().stream() : bait.rarities().stream().map(FishPlugin.rarities::get))
				.filter(rarity -> rarity.fish().stream().anyMatch(fish -> fish.allows(player))).flatMap(rarity -> Collections.nCopies(rarity.weight(), rarity).stream()).toList();
		// nextInt needs a positive bound, so at least one eligible rarity must exist.
		final var rarity = rarities.get(random.nextInt(rarities.size()));
		final var choices = rarity.fish().stream().filter(fish -> fish.allows(player)).toList();
		// Within the rarity every allowed fish is equally likely.
		final var fish = choices.get(random.nextInt(choices.size()));
		final var length = fish.randomLength();
		caught.setItemStack(fish.createItem(length));
		FishPlugin.database.logCatch(player.getUniqueId(), rarity.id(), fish.name(), length);
		Competition.onCatch(player, length);
		FishPlugin.tell(player, "You caught a " + length + "cm " + fish.name() + "!");
	}
}
