// Stand-in for Bukkit's CommandSender: an op whose messages print with its name.
package org.bukkit.command;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

public interface CommandSender extends Audience {
	String getName();

	default boolean hasPermission(String permission) {
		return true;
	}

	default void sendMessage(Component message) {
		System.out.println("[" + getName() + "] " + PlainTextComponentSerializer.plainText().serialize(message));
	}
}
