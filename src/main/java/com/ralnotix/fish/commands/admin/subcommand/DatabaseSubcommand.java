/*
 * Admin maintenance of the Flyway-managed H2 database: clean, drop the history table, repair, and
 * migrate.
 */
package com.ralnotix.fish.commands.admin.subcommand;

import static com.ralnotix.fish.FishPlugin.tell;

import com.ralnotix.fish.FishPlugin;
import org.bukkit.command.CommandSender;

public final class DatabaseSubcommand {
	public void onHelp(CommandSender sender) {
		tell(sender, "/emf admin database clean-flyway|drop-flyway|repair-flyway|migrate-to-latest");
	}

	public void onCleanFlyway(CommandSender sender) {
		// clean drops every object in the managed schemas; it runs only because Database turns off
		// Flyway's clean guard.
		tell(sender, "Cleaned " + FishPlugin.database.flyway.clean().schemasCleaned);
	}

	public void onDropFlyway(CommandSender sender) {
		// Quoted so H2 matches the lowercase name instead of folding it to upper case.
		FishPlugin.database.execute("DROP TABLE IF EXISTS \"flyway_schema_history\"");
		tell(sender, "Dropped the schema history.");
	}

	public void onRepairFlyway(CommandSender sender) {
		tell(sender, "Repaired " + FishPlugin.database.flyway.repair().repairActions);
	}

	public void onMigrateToLatest(CommandSender sender) {
		tell(sender, "Migrated to version " + FishPlugin.database.migrate());
	}
}
