package com.ralnotix.fish.commands.admin.subcommand;

import com.ralnotix.fish.FishPlugin;
import net.kyori.adventure.text.Component;
import org.bukkit.command.CommandSender;

public final class DatabaseSubcommand {
	public void onHelp(CommandSender sender) {
		sender.sendMessage(Component.text("/emf admin database clean-flyway|drop-flyway|repair-flyway|migrate-to-latest"));
	}

	public void onCleanFlyway(CommandSender sender) {
		sender.sendMessage(Component.text("Cleaned " + FishPlugin.getInstance().database.flyway.clean().schemasCleaned));
	}

	public void onDropFlyway(CommandSender sender) {
		FishPlugin.getInstance().database.execute("DROP TABLE IF EXISTS \"flyway_schema_history\"");
		sender.sendMessage(Component.text("Dropped the schema history."));
	}

	public void onRepairFlyway(CommandSender sender) {
		sender.sendMessage(Component.text("Repaired " + FishPlugin.getInstance().database.flyway.repair().repairActions));
	}

	public void onMigrateToLatest(CommandSender sender) {
		sender.sendMessage(Component.text("Migrated to version " + FishPlugin.getInstance().database.migrate()));
	}
}
