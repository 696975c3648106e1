// Stand-in for Bukkit's PlayerFishEvent.
package org.bukkit.event.player;

import org.bukkit.entity.*;

public record PlayerFishEvent(Player getPlayer, Entity getCaught, State getState) {
	public enum State { CAUGHT_FISH }
}
