package com.ralnotix.fish.commands.admin.subcommand;

import com.ralnotix.fish.competition.*;
import com.ralnotix.fish.competition.configs.CompetitionFile;
import java.util.*;
import net.kyori.adventure.text.Component;
import org.bukkit.command.CommandSender;

public final class CompetitionSubcommand {
	public void onDefault(CommandSender sender) {
		sender.sendMessage(Component.text("/emf admin competition start <file> [duration] | test [duration] [type] | extend <duration> | end"));
	}

	public void onStart(CommandSender sender, CompetitionFile file) {
		onStart(sender, file, file.duration());
	}

	public void onStart(CommandSender sender, CompetitionFile file, int duration) {
		sender.sendMessage(Component.text(Competition.start(file, duration) ? "Started " + file.id() + "." : "A competition is running."));
	}

	public void onTest(CommandSender sender) {
		onTest(sender, 60);
	}

	public void onTest(CommandSender sender, int duration) {
		onTest(sender, duration, CompetitionType.LARGEST_FISH);
	}

	public void onTest(CommandSender sender, int duration, CompetitionType type) {
		onStart(sender, new CompetitionFile("Test", type, duration, List.of(), Map.of()), duration);
	}

	public void onExtend(CommandSender sender, int duration) {
		final var competition = Competition.running(sender);
		if (competition != null) {
			competition.extend(duration);
		}
	}

	public void onEnd(CommandSender sender) {
		final var competition = Competition.running(sender);
		if (competition != null) {
			competition.end();
		}
	}
}
