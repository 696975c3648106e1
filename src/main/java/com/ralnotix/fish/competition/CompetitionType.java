/*
 * Scores a catch: LARGEST_FISH keeps the longest length, so max(30, 25) stays 30, while MOST_FISH
 * adds one per catch.
 */
package com.ralnotix.fish.competition;

public enum CompetitionType {
	LARGEST_FISH,
	MOST_FISH;

	public double score(double score, double length) {
		return this == LARGEST_FISH ? Math.max(score, length) : score + 1;
	}
}
