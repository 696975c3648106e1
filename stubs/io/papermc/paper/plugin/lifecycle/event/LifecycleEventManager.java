// Stand-in for Paper's LifecycleEventManager: the COMMANDS handler is the only one.
package io.papermc.paper.plugin.lifecycle.event;

import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;
import java.util.function.Consumer;

public final class LifecycleEventManager<O> {
	public Consumer<Object> handler;

	public <E> void registerEventHandler(LifecycleEvents<E> type, Consumer<E> handler) {
		this.handler = event -> handler.accept((E) event);
	}
}
