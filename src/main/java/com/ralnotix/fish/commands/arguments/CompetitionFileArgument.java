/*
 * Turns a command word into a configured competition definition, looked up in the live registry so
 * reloaded entries are seen.
 */
package com.ralnotix.fish.commands.arguments;

import com.ralnotix.fish.FishPlugin;
import com.ralnotix.fish.competition.configs.CompetitionFile;

public final class CompetitionFileArgument extends IdArgument<CompetitionFile> {
	public CompetitionFileArgument() {
		super("competition", FishPlugin.competitionFiles::get);
	}
}
