package com.ralnotix.fish;

import static org.junit.jupiter.api.Assertions.assertTrue;

import host.ConsoleHost;
import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class FishTest {
	@TempDir
	static File folder;
	static ConsoleHost host;

	@BeforeAll
	static void start() throws Exception {
		host = new ConsoleHost(folder);
	}

	/** Runs the lines through the console host; what they print must match the pattern. */
	static void check(String pattern, String... lines) {
		var out = "";
		for (final var line : lines) {
			out += host.run(line);
		}
		assertTrue(out.matches("(?s).*" + pattern + ".*"), out);
	}

	@Test
	void help() {
		check("journal \\[rarity].*journal \\[rarity]", "/emf", "/emf help");
		check("admin fish <rarity>.*admin fish <rarity>", "/emf admin", "/emf admin help");
		check("Fish 1.0.0 on console host", "/emf admin version");
	}

	@Test
	void reloadAndList() throws Exception {
		final var config = new File(folder, "config.yml").toPath();
		Files.writeString(config, Files.readString(config).replaceFirst("rarities:", "rarities:\n  Epic: {weight: 0, worth: 1, fish: {Whale: {min: 1, max: 2, item: minecraft:cod}}}"));
		check("3 rarities, 1 baits.*\\[Epic, Common, Rare].*\\[Cod, Salmon].*\\[PERMISSION].*\\[MINECRAFT].*\\[MONEY, MESSAGE].*Unknown rarity: Nope", "/emf admin reload", "/emf admin list rarities",
				"/emf admin list fish Common", "/emf admin list requirementTypes", "/emf admin list itemAddons", "/emf admin list rewardTypes", "/emf admin list fish Nope");
	}

	@Test
	void items() {
		check("inventory\n 0: TROPICAL_FISH x1 \\{name:Golden Koi, lore:\\[Rare, \\d+.\\dcm].*\n 1: TROPICAL.*\n 2: COD.*Name the targets.*no fish Nope",
				"@Ann /emf admin fish Rare Golden_Koi 2", "/emf admin fish Common Cod 1 Ann", "@Ann inv", "/emf admin fish Common Cod", "/emf admin fish Common Nope 1 Ann");
		check("found 0.*has 2 baits.*FISHING_ROD \\{name:Beginner's Rod.*fish:baits=Shrimp,Shrimp.*No item is held.*Cleared 2 baits.*Hold a fishing rod",
				"@Bo /emf admin custom-rod Beginner", "@Bo /emf admin bait Shrimp 0", "@Bo /emf admin bait Shrimp 2", "@Bo /emf applybaits", "@Bo /emf admin rawItem",
				"/emf admin rawItem", "/emf admin clearbaits Bo", "@Cy /emf applybaits");
	}

	@Test
	void fishingAndJournal() {
		check("caught a .*Golden Koi.*is off.*is on.*You caught", "@Di /emf admin custom-rod Beginner", "@Di /emf admin bait Shrimp 1", "@Di /emf applybaits", "@Di fish",
				"@Di /emf toggle", "@Di fish", "@Di /emf toggle fishing", "@Di fish");
		check("Journal:\nRare Golden Koi: caught \\d, longest .*cm\n.*Common Salmon", "@Di /emf journal Rare", "@Di /emf journal");
	}

	@Test
	void database() {
		check("migrate-to-latest.*Cleaned \\[PUBLIC].*version 1.*Dropped.*Repaired.*version 1", "/emf admin database", "/emf admin database clean-flyway",
				"/emf admin database migrate-to-latest", "/emf admin database drop-flyway", "/emf admin database repair-flyway", "/emf admin migrate");
	}

	@Test
	void competition() {
		check("No competition.*start <file>.*No competition.*next competition is in", "/emf top", "/emf admin competition", "/emf admin competition extend 5", "/emf next");
		check("Ed\\] boss bar: Evening: 300s.*Started Evening.*running.*Ed\\] boss bar hidden.*1. Ed: .*Evening has ended.*deposited 100.0.*You won",
				"@Ed /emf admin custom-rod Beginner", "@Fay /emf toggle bossbar", "/emf admin competition start Evening", "/emf admin competition test", "@Ed fish",
				"@Ed /emf toggle bossbar", "/emf admin competition extend 5", "@Ed /emf top", "/emf admin competition end");
	}

	@Test
	void economyAndMenus() {
		check("Sold 2 fish for \\$.*inventory\n$", "@Gus /emf admin fish Common Cod 2", "@Gus /emf sellall", "@Gus inv");
		check("Gus\\] opened Fish shop\n 0: TROPICAL_FISH.*44: EMERALD.*Sell 1 fish.*Opened the shop for Gus.*click cancelled.*Sold 1 fish.*inventory\n$",
				"@Gus /emf admin fish Rare Golden_Koi", "@Hal /emf shop Gus", "@Gus click 0", "@Gus click 44", "@Gus inv");
		check("opened Fish\n.*Custom fishing is off", "@Ivy /emf gui", "@Ivy click 2");
	}
}
