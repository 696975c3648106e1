package com.ralnotix.fish.commands.arguments;

import com.ralnotix.fish.competition.CompetitionType;
import java.util.Arrays;

public final class CompetitionTypeArgument extends IdArgument<CompetitionType> {
	public CompetitionTypeArgument() {
		super("type", id -> Arrays.stream(CompetitionType.values()).filter(type -> type.name().equalsIgnoreCase(id)).findFirst().orElse(null));
	}
}
