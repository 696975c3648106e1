// Stand-in for Brigadier's SimpleCommandExceptionType.
package com.mojang.brigadier.exceptions;

public record SimpleCommandExceptionType(String message) {
	public CommandSyntaxException create() {
		return new CommandSyntaxException(message);
	}
}
