// Stand-in for Brigadier's command nodes, built in place (an argument node has a type), with the walk that runs a line.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import java.util.function.Predicate;

public final class LiteralCommandNode<S> {
	final List<LiteralCommandNode<S>> children = new ArrayList<>();
	public final String name;
	final ArgumentType<?> type;
	Predicate<S> requirement = source -> true;
	Command<S> command;

	public LiteralCommandNode(String name, ArgumentType<?> type) {
		this.name = name;
		this.type = type;
	}

	public LiteralCommandNode<S> requires(Predicate<S> requirement) {
		this.requirement = requirement;
		return this;
	}

	public LiteralCommandNode<S> executes(Command<S> command) {
		this.command = command;
		return this;
	}

	public LiteralCommandNode<S> then(LiteralCommandNode<S> child) {
		children.add(child);
		return this;
	}

	public LiteralCommandNode<S> build() {
		return this;
	}

	/** Runs a line's words from this node, the first being its own; a node whose requirement fails is hidden. */
	public void execute(S source, String[] words) throws CommandSyntaxException {
		final Map<String, Object> arguments = new HashMap<>();
		var node = this;
		for (var i = 0; node != null && node.requirement.test(source) && ++i < words.length; ) {
			final var word = words[i];
			node = node.children.stream().filter(child -> child.type != null || child.name.equals(word)).findFirst().orElse(null);
			if (node != null && node.type != null) {
				arguments.put(node.name, node.type.parse(word));
			}
		}
		if (node == null || !node.requirement.test(source) || node.command == null) {
			throw new CommandSyntaxException("Unknown or incomplete command");
		}
		node.command.run(new CommandContext<>(source, arguments));
	}
}
