// Stand-in for Paper's CustomArgumentType.
package io.papermc.paper.command.brigadier.argument;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface CustomArgumentType<T, N> extends ArgumentType<T> {
	ArgumentType<N> getNativeType();

	interface Converted<T, N> extends CustomArgumentType<T, N> {
		T convert(N nativeType) throws CommandSyntaxException;

		default T parse(String word) throws CommandSyntaxException {
			return convert(getNativeType().parse(word));
		}
	}
}
