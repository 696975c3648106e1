// Stand-ins for Brigadier; each package is a holder interface.
package com.mojang;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import java.util.function.Predicate;

public interface brigadier {
	interface Command<S> {
		int SINGLE_SUCCESS = 1;
		int run(CommandContext<S> context) throws CommandSyntaxException;
	}
	interface arguments {
		interface ArgumentType<T> { T parse(String word) throws CommandSyntaxException; }
		class IntegerArgumentType {
			public static ArgumentType<Integer> integer(int min, int max) {
				return word -> {
					// Only one to nine digits are read, so a ten-digit value inside the range
					// fails, unlike Brigadier, which reads any int.
					if (!word.matches("-?\\d{1,9}") || Integer.parseInt(word) < min || Integer.parseInt(word) > max) {
						throw new CommandSyntaxException("Expected an integer from " + min + " to " + max + ", found " + word);
					}
					return Integer.parseInt(word);
				};
			}
			public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }
		}
		class StringArgumentType {
			public static ArgumentType<String> word() { return word -> word; }
		}
	}
	interface context {
		record CommandContext<S>(S getSource, Map<String, ?> arguments) {
			public <V> V getArgument(String name, Class<V> type) { return type.cast(arguments.get(name)); }
		}
	}
	interface exceptions {
		class CommandSyntaxException extends Exception {
			public CommandSyntaxException(String message) { super(message); }
		}
		record SimpleCommandExceptionType(String message) {
			public CommandSyntaxException create() { return new CommandSyntaxException(message); }
		}
	}
	interface tree {
		class LiteralCommandNode<S> {
			final List<LiteralCommandNode<S>> children = new ArrayList<>();
			public final String name;
			final ArgumentType<?> type;
			Predicate<S> requirement = source -> true;
			Command<S> command;
			public LiteralCommandNode(String name, ArgumentType<?> type) { this.name = name; this.type = type; }
			public LiteralCommandNode<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
			public LiteralCommandNode<S> executes(Command<S> command) { this.command = command; return this; }
			public LiteralCommandNode<S> then(LiteralCommandNode<S> child) { children.add(child); return this; }
			public LiteralCommandNode<S> build() { return this; }
			public void execute(S source, String[] words) throws CommandSyntaxException {
				final Map<String, Object> arguments = new HashMap<>();
				var node = this;
				for (var i = 0; node != null && node.requirement.test(source) && ++i < words.length; ) {
					final var word = words[i];
					// The first child that is an argument or has the word's name wins, so an
					// argument added before a literal shadows it; Brigadier prefers a matching
					// literal.
					node = node.children.stream().filter(child -> child.type != null || child.name.equals(word)).findFirst().orElse(null);
					if (node != null && node.type != null) { arguments.put(node.name, node.type.parse(word)); }
				}
				if (node == null || !node.requirement.test(source) || node.command == null) { throw new CommandSyntaxException("Unknown or incomplete command"); }
				node.command.run(new CommandContext<>(source, arguments));
			}
		}
	}
}
