// Stand-in for Paper's MessageComponentSerializer: a message is plain text here.
package io.papermc.paper.command.brigadier;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

public final class MessageComponentSerializer {
	public static PlainTextComponentSerializer message() {
		return PlainTextComponentSerializer.plainText();
	}
}
