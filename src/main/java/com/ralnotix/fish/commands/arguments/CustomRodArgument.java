/*
 * Turns a command word into a configured custom rod and rejects unknown ids.
 */
package com.ralnotix.fish.commands.arguments;

import com.ralnotix.fish.FishPlugin;
import com.ralnotix.fish.fishing.rods.CustomRod;

public final class CustomRodArgument extends IdArgument<CustomRod> {
	public CustomRodArgument() {
		super("rod", FishPlugin.rods::get);
	}
}
