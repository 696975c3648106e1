// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
	AIR, BOOK, COD, EMERALD, FISHING_ROD, GOLD_INGOT, SALMON, TROPICAL_FISH, WHEAT_SEEDS
}
