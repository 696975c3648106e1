package com.ralnotix.fish.fishing;

import org.bukkit.entity.Player;

public enum RequirementType {
	PERMISSION;

	public boolean check(Player player, String value) {
		return switch (this) {
			case PERMISSION -> player.hasPermission(value);
		};
	}
}
