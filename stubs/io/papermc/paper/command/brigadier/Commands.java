// Stand-in for Paper's Commands: keeps the registered trees and runs lines on them.
package io.papermc.paper.command.brigadier;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.*;
import net.kyori.adventure.text.Component;

public final class Commands extends HashMap<String, LiteralCommandNode<CommandSourceStack>> {
	public static LiteralCommandNode<CommandSourceStack> literal(String literal) {
		return new LiteralCommandNode<>(literal, null);
	}

	public static LiteralCommandNode<CommandSourceStack> argument(String name, ArgumentType<?> type) {
		return new LiteralCommandNode<>(name, type);
	}

	public void register(LiteralCommandNode<CommandSourceStack> node, String description, Collection<String> aliases) {
		put("/" + node.name, node);
	}

	public void dispatch(CommandSourceStack source, String line) {
		final var words = line.split(" +");
		try {
			getOrDefault(words[0], literal("")).execute(source, words);
		} catch (CommandSyntaxException e) {
			source.getSender().sendMessage(Component.text(e.getMessage()));
		}
	}
}
