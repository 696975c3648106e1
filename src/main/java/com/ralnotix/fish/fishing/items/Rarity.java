/*
 * A rarity read from config, with its selection weight, price per centimetre and fish.
 */
package com.ralnotix.fish.fishing.items;

import java.util.*;

public record Rarity(String id, int weight, double worth, List<Fish> fish) {
	public static Rarity of(String id, Map<String, Object> section) {
		final var fish = (Map<String, Map<String, Object>>) section.get("fish");
		// The weight must be a YAML integer, while worth, min and max accept any number.
		// Requirements default to none when a fish has no such section.
		return new Rarity(id, (Integer) section.get("weight"), ((Number) section.get("worth")).doubleValue(), fish.keySet().stream()
				.map(name -> new Fish(id, name, ((Number) fish.get(name).get("min")).doubleValue(), ((Number) fish.get(name).get("max")).doubleValue(),
						(String) fish.get(name).get("item"), (Map<String, String>) fish.get(name).getOrDefault("requirements", Map.of()))).toList());
	}
}
