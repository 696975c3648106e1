// Stand-in for Paper's PluginMeta.
package io.papermc.paper.plugin.configuration;

public record PluginMeta(String getVersion) {
}
