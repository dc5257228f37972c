/*
 * Callbacks a Plugin makes when its status changes and when it passes on an issue for reporting.
 */
package com.branoro.agent.common.plugin;

import com.branoro.agent.common.report.Issue;

/**
 * 插件状态及数据上报监听
 */
public interface PluginListener {
    void onInit(Plugin plugin);

    void onStart(Plugin plugin);

    void onStop(Plugin plugin);

    void onDestroy(Plugin plugin);

    /**
     * 插件上报数据
     */
    void onReportIssue(Issue issue);
}
