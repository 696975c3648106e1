package com.ralnotix.fish.competition.configs;

import com.ralnotix.fish.competition.CompetitionType;
import java.time.LocalTime;
import java.util.*;

public record CompetitionFile(String id, CompetitionType type, int duration, List<LocalTime> times, Map<Integer, List<String>> rewards) {
	public static CompetitionFile of(String id, Map<String, Object> section) {
		return new CompetitionFile(id, CompetitionType.valueOf((String) section.get("type")), (Integer) section.get("duration"),
				((List<String>) section.get("times")).stream().map(LocalTime::parse).toList(), (Map<Integer, List<String>>) section.get("rewards"));
	}
}
