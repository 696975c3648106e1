/*
 * Turns a command word into a configured bait and rejects ids missing from the current registry.
 */
package com.ralnotix.fish.commands.arguments;

import com.ralnotix.fish.FishPlugin;
import com.ralnotix.fish.baits.BaitHandler;

public final class BaitArgument extends IdArgument<BaitHandler> {
	public BaitArgument() {
		super("bait", FishPlugin.baits::get);
	}
}
