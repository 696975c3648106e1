/*
 * Turns a command word into a competition type by exact, case-sensitive constant name:
 * LARGEST_FISH is accepted, largest_fish is rejected.
 */
package com.ralnotix.fish.commands.arguments;

import com.ralnotix.fish.competition.CompetitionType;
import java.util.stream.Stream;

public final class CompetitionTypeArgument extends IdArgument<CompetitionType> {
	public CompetitionTypeArgument() {
		super("type", id -> Stream.of(CompetitionType.values()).filter(type -> type.name().equals(id)).findAny().orElse(null));
	}
}
