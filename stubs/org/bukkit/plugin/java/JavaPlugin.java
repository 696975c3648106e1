// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import io.papermc.paper.plugin.configuration.PluginMeta;
import io.papermc.paper.plugin.lifecycle.event.LifecycleEventManager;
import java.io.File;

public abstract class JavaPlugin {
	private final LifecycleEventManager<JavaPlugin> lifecycleManager = new LifecycleEventManager<>();
	private PluginMeta pluginMeta;
	private File dataFolder;

	public final void init(PluginMeta pluginMeta, File dataFolder) {
		this.pluginMeta = pluginMeta;
		this.dataFolder = dataFolder;
	}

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
