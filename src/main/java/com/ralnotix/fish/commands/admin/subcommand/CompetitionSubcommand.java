/*
 * Admin controls for the single running competition: starting a configured one or an ad hoc test,
 * extending it, and ending it early.
 */
package com.ralnotix.fish.commands.admin.subcommand;

import static com.ralnotix.fish.FishPlugin.tell;

import com.ralnotix.fish.competition.*;
import com.ralnotix.fish.competition.configs.CompetitionFile;
import java.util.*;
import org.bukkit.command.CommandSender;

public final class CompetitionSubcommand {
	public void onDefault(CommandSender sender) {
		tell(sender, "/emf admin competition start <file> [duration] | test [duration] [type] | extend <duration> | end");
	}

	public void onStart(CommandSender sender, CompetitionFile file) {
		onStart(sender, file, file.duration());
	}

	public void onStart(CommandSender sender, CompetitionFile file, int duration) {
		// start refuses while another competition is running and reports that instead.
		tell(sender, Competition.start(file, duration) ? "Started " + file.id() + "." : "A competition is running.");
	}

	public void onTest(CommandSender sender) {
		onTest(sender, 60);
	}

	public void onTest(CommandSender sender, int duration) {
		onTest(sender, duration, CompetitionType.LARGEST_FISH);
	}

	public void onTest(CommandSender sender, int duration, CompetitionType type) {
		// The test definition has no scheduled times and no rewards, so the clock never starts it
		// and ending it gives nothing out.
		onStart(sender, new CompetitionFile("Test", type, duration, List.of(), Map.of()), duration);
	}

	public void onExtend(CommandSender sender, int duration) {
		if (Competition.running(sender)) {
			// A negative duration shortens the competition. With 30 seconds left, extending by -40
			// reaches -10 and ends it.
			Competition.extend(duration);
		}
	}

	public void onEnd(CommandSender sender) {
		// end needs a running competition, which this check ensures.
		if (Competition.running(sender)) {
			Competition.end();
		}
	}
}
