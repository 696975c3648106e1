// Stand-in for Brigadier's StringArgumentType.
package com.mojang.brigadier.arguments;

public final class StringArgumentType {
	public static ArgumentType<String> word() {
		return word -> word;
	}
}
