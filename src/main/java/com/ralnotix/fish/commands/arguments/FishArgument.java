/*
 * Passes the command word through unchanged, so it never fails; the name is matched against fish
 * later.
 */
package com.ralnotix.fish.commands.arguments;

public final class FishArgument extends IdArgument<String> {
	public FishArgument() {
		super("fish", id -> id);
	}
}
