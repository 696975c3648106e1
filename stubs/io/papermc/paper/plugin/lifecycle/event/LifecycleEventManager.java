// Stand-in for Paper's LifecycleEventManager.
package io.papermc.paper.plugin.lifecycle.event;

import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;
import java.util.*;
import java.util.function.Consumer;

public final class LifecycleEventManager<O> {
	private final Map<LifecycleEvents<?>, Consumer<?>> handlers = new HashMap<>();

	public <E> void registerEventHandler(LifecycleEvents<E> type, Consumer<E> handler) {
		handlers.put(type, handler);
	}

	public <E> void fire(LifecycleEvents<E> type, E event) {
		((Consumer<E>) handlers.get(type)).accept(event);
	}
}
