// Stand-in for Vault's Economy.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {
	/**
	 * Returns nothing, unlike Vault's EconomyResponse.
	 */
	void depositPlayer(Player player, double amount);
}
