/*
 * Runs the plug-in end to end inside one ConsoleHost built over a temporary data folder, and each
 * test sends command lines through check and matches their joined output. Lines starting with
 * "@name" run as that player, created on first use, and the rest run as the console. The host and
 * its players persist across tests, and each test acts through its own player names.
 */
package com.ralnotix.fish;

import static org.junit.jupiter.api.Assertions.assertTrue;

import host.ConsoleHost;
import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class FishTest {
	/**
	 * Static, so JUnit makes one folder for the whole class before start runs, and every test sees
	 * the same config.yml.
	 */
	@TempDir
	static File folder;
	static ConsoleHost host;

	@BeforeAll
	static void start() throws Exception {
		host = new ConsoleHost(folder);
	}

	static void check(String pattern, String... lines) {
		var out = "";
		for (final var line : lines) {
			out += host.run(line);
		}
		// The (?s) flag lets . cross newlines, so the pattern may sit anywhere in the combined
		// output, while its own .* gaps make its fragments match in order; on failure the message
		// is the full output.
		assertTrue(out.matches("(?s).*" + pattern + ".*"), out);
	}

	@Test
	void admin() throws Exception {
		final var config = new File(folder, "config.yml").toPath();
		// Inserts an Epic rarity first under "rarities:" in config.yml, and after the reload below
		// the rarity list is expected to start with Epic.
		Files.writeString(config, Files.readString(config).replaceFirst("rarities:", "rarities:\n  Epic: {weight: 0, worth: 1, fish: {}}"));
		check("journal.*fish <rarity>.*Fish 1.0.0.*Reloaded.*\\[Epic, Common, Rare].*\\[Cod].*PERMISSION.*MINECRAFT.*MONEY.*Unknown rarity", "/emf help", "/emf admin",
				"/emf admin version", "/emf admin reload", "/emf admin list rarities", "/emf admin list fish Common", "/emf admin list requirementTypes",
				"/emf admin list itemAddons", "/emf admin list rewardTypes", "/emf admin list fish X");
		check("clean-flyway.*\\[PUBLIC].*1.*Dropped.*Repaired.*1", "/emf admin database", "/emf admin database clean-flyway", "/emf admin database migrate-to-latest",
				"/emf admin database drop-flyway", "/emf admin database repair-flyway", "/emf admin migrate");
	}

	@Test
	void items() {
		// A receives the Koi through its own command and the Cod from the console, so A's
		// inventory listing should show a Golden Koi in slot 0 and the Cod in slot 2.
		check("0: TROPICAL_FISH x1 \\{name:Golden Koi, lore:\\[Rare.*2: COD.*targets.*no fish X", "@A /emf admin fish Rare Golden_Koi 2", "/emf admin fish Common Cod 1 A",
				"@A inv", "/emf admin fish Common Cod", "/emf admin fish Common X 1 A");
		check("found 0.*has 2.*Beginner's Rod.*Shrimp,Shrimp.*No item.*Cleared 2.*Hold", "@B /emf admin custom-rod Beginner", "@B /emf admin bait Shrimp 0",
				"@B /emf admin bait Shrimp 2", "@B /emf applybaits", "@B /emf admin rawItem", "/emf admin rawItem", "/emf admin clearbaits B", "@C /emf applybaits");
	}

	@Test
	void fishing() {
		check("Koi!.*off.*on.*caught.*\nRare Golden Koi: caught \\d, longest .*Common Cod", "@D /emf admin custom-rod Beginner", "@D /emf admin bait Shrimp 1", "@D /emf applybaits",
				"@D fish", "@D /emf toggle", "@D fish", "@D /emf toggle fishing", "@D fish", "@D /emf journal Rare", "@D /emf journal");
	}

	@Test
	void competition() {
		check("No comp.*start <file>.*No comp.*is in.*E\\] boss bar: Evening: 300s.*running.*E: .*Evening has ended.*100.0.*You won", "/emf top", "/emf admin competition",
				"/emf admin competition extend 5", "/emf next", "@E inv", "@F /emf toggle bossbar", "/emf admin competition start Evening", "/emf admin competition test",
				"@E fish", "@E /emf toggle bossbar", "@E /emf top", "/emf admin competition end");
	}

	@Test
	void economy() {
		check("shop of G\n 0: COD.*Sell 2 fish.*Opened.*Sold 2.*\\[G] inventory\n.*Sold 0 fish.*Sell all.*Journal", "@G /emf admin fish Common Cod 2", "@H /emf shop G",
				"@G click 0", "@G click 44", "@G inv", "@G /emf sellall", "@I /emf gui", "@I click 1");
	}
}
