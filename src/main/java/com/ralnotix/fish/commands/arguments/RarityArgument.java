package com.ralnotix.fish.commands.arguments;

import com.ralnotix.fish.FishPlugin;
import com.ralnotix.fish.fishing.items.Rarity;

public final class RarityArgument extends IdArgument<Rarity> {
	public RarityArgument() {
		// Unknown rarity ids fail at parse time.
		super("rarity", FishPlugin.rarities::get);
	}
}
