/*
 * Base for command arguments that read one word and map it to a value through a lookup function. A
 * null result from the lookup becomes a Brigadier syntax error naming the kind and the id.
 */
package com.ralnotix.fish.commands.arguments;

import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.exceptions.*;
import io.papermc.paper.command.brigadier.MessageComponentSerializer;
import io.papermc.paper.command.brigadier.argument.CustomArgumentType;
import java.util.function.Function;
import net.kyori.adventure.text.Component;

abstract class IdArgument<T> implements CustomArgumentType.Converted<T, String> {
	private final String kind;
	private final Function<String, T> lookup;

	IdArgument(String kind, Function<String, T> lookup) {
		this.kind = kind;
		this.lookup = lookup;
	}

	public T convert(String id) throws CommandSyntaxException {
		final var value = lookup.apply(id);
		if (value == null) {
			throw new SimpleCommandExceptionType(MessageComponentSerializer.message().serialize(Component.text("Unknown " + kind + ": " + id))).create();
		}
		return value;
	}

	public ArgumentType<String> getNativeType() {
		// word() accepts only an unquoted token without spaces, so names that contain spaces need
		// another encoding to be typed.
		return StringArgumentType.word();
	}
}
