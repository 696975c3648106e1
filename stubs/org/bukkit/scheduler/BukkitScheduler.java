// Stand-in for Bukkit's scheduler: a tick is 50 ms, and tasks hold this object's lock, as the host's lines do.
package org.bukkit.scheduler;

import java.util.concurrent.*;
import org.bukkit.plugin.java.JavaPlugin;

public final class BukkitScheduler {
	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(Thread.ofPlatform().daemon().factory());

	public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
		final var future = executor.scheduleAtFixedRate(() -> {
			synchronized (this) {
				task.run();
			}
		}, delay * 50, period * 50, TimeUnit.MILLISECONDS);
		return () -> future.cancel(false);
	}
}
