// Stand-in for Bukkit's JavaPlugin; the server sets its meta and data folder.
package org.bukkit.plugin.java;

import io.papermc.paper.plugin.configuration.PluginMeta;
import io.papermc.paper.plugin.lifecycle.event.LifecycleEventManager;
import java.io.File;

public abstract class JavaPlugin {
	public final LifecycleEventManager<JavaPlugin> lifecycleManager = new LifecycleEventManager<>();
	public PluginMeta pluginMeta;
	public File dataFolder;

	public abstract void onEnable();

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginMeta getPluginMeta() {
		return pluginMeta;
	}

	public LifecycleEventManager<JavaPlugin> getLifecycleManager() {
		return lifecycleManager;
	}
}
