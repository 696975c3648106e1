// Stand-in for Paper's ArgumentTypes: a player's name, @s or @a.
package io.papermc.paper.command.brigadier.argument;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import io.papermc.paper.command.brigadier.argument.resolvers.selector.PlayerSelectorArgumentResolver;
import org.bukkit.Bukkit;

public final class ArgumentTypes {
	public static ArgumentType<PlayerSelectorArgumentResolver> player() {
		return players();
	}

	public static ArgumentType<PlayerSelectorArgumentResolver> players() {
		return name -> source -> {
			final var players = Bukkit.getOnlinePlayers().stream().filter(player -> name.equals("@a") || player.getName().equals(name)
					|| name.equals("@s") && player == source.getExecutor()).toList();
			if (players.isEmpty()) {
				throw new CommandSyntaxException("No player was found");
			}
			return players;
		};
	}
}
