/*
 * Keeps a process-wide registry of plugins in a static HashSet, where callers add and remove
 * plugins and look one up by its enum tag.
 */
package com.branoro.agent.common.plugin;

import java.util.HashSet;
import java.util.Set;

/**
 * 管理 {@link Plugin}
 */
public class PluginManager {

    public static enum PluginTag {
        PLUGIN_CRASH(),
        OOM_CRASH(),
        PLUGIN_REPORT(),
        PLUGIN_NETWORK(),
        PLUGIN_TRACE();
    }

    /**
     * Membership follows HashSet rules, so adding a plugin that is already present leaves a single
     * entry.
     */
    private static final Set<Plugin> plugins = new HashSet<>();

    /**
     * 添加 plugin
     */
    public static void addPlugin(Plugin plugin) {
        plugins.add(plugin);
    }

    /**
     * 通过唯一标识获取 plugin
     */
    public static Plugin getPluginByTag(PluginTag tag) {
        // Linear scan that returns the first match in HashSet iteration order, or null when no
        // plugin carries the tag; if several share a tag, which one wins is not fixed.
        for (Plugin plugin : plugins) {
            if (plugin.getPluginTag() == tag) {
                return plugin;
            }
        }

        return null;
    }

    /**
     * 移除 plugin
     */
    public static void removePlugin(Plugin plugin) {
        plugins.remove(plugin);
    }
}
