/*
 * Wraps a file-based H2 database in the plugin folder behind Flyway, which migrates the schema at
 * startup. The database logs each catch and summarizes catches per player for the journal. Every
 * query goes through execute, which opens a connection, binds the parameters by position and
 * copies out the rows before the connection closes.
 */
package com.ralnotix.fish.database;

import com.ralnotix.fish.FishPlugin;
import java.sql.SQLException;
import java.util.*;
import org.flywaydb.core.Flyway;

/** Once the schema history is dropped, migrating takes the schema as its baseline. */
public final class Database {
	public final Flyway flyway;

	public Database(FishPlugin plugin) {
		// Clean is enabled so the admin clean command can run.
		flyway = Flyway.configure(plugin.getClass().getClassLoader()).dataSource("jdbc:h2:" + plugin.getDataFolder().getAbsolutePath() + "/fish", "sa", "")
				.cleanDisabled(false).baselineOnMigrate(true).load();
	}

	public String migrate() {
		flyway.migrate();
		// Returns the version that the schema has reached after migrating.
		return flyway.info().current().getVersion().getVersion();
	}

	public void logCatch(UUID player, String rarity, String fish, double length) {
		execute("INSERT INTO catches VALUES (?, ?, ?, ?)", player.toString(), rarity, fish, length);
	}

	public Map<String, String> journal(UUID player) {
		final Map<String, String> journal = new HashMap<>();
		for (final var row : execute("SELECT rarity, fish, COUNT(*), MAX(length) FROM catches WHERE player = ? GROUP BY rarity, fish", player.toString())) {
			// The keys match the "rarity/fish" form the journal looks up; the values read like
			// "caught 3, longest 42.1cm".
			journal.put(row[0] + "/" + row[1], "caught " + row[2] + ", longest " + row[3] + "cm");
		}
		return journal;
	}

	public List<Object[]> execute(String sql, Object... values) {
		// Both the connection and the statement close when the block ends, so the rows are copied
		// into plain arrays first.
		try (var connection = flyway.getConfiguration().getDataSource().getConnection(); var statement = connection.prepareStatement(sql)) {
			for (var i = 0; i < values.length; i++) {
				// JDBC parameters are 1-based, hence i + 1.
				statement.setObject(i + 1, values[i]);
			}
			final List<Object[]> rows = new ArrayList<>();
			// execute is true only for a statement that returns a result set; an INSERT yields an
			// empty list.
			final var result = statement.execute() ? statement.getResultSet() : null;
			while (result != null && result.next()) {
				// Exactly four columns are read from each row, so queries passed here must select
				// at least four.
				rows.add(new Object[] {result.getObject(1), result.getObject(2), result.getObject(3), result.getObject(4)});
			}
			return rows;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
