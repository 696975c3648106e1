// Stand-in for Paper's LifecycleEvents; each is its own event type.
package io.papermc.paper.plugin.lifecycle.event.types;

import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.plugin.lifecycle.event.registrar.ReloadableRegistrarEvent;

public final class LifecycleEvents<E> {
	public static final LifecycleEvents<ReloadableRegistrarEvent<Commands>> COMMANDS = new LifecycleEvents<>();
}
