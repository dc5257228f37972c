/*
 * Reports the SDK's own errors: reportError fills an Issue with the app_agent_self type, error
 * level, the given name and message, and hands it to the plugin set through setReportPlugin. With
 * no plugin set, the issue is logged as dropped and recycled.
 */
package com.branoro.agent.common;

import com.branoro.agent.common.data.EXCEPTION_TYPE;
import com.branoro.agent.common.data.LEVEL;
import com.branoro.agent.common.data.TYPE;
import com.branoro.agent.common.logger.ApmLog;
import com.branoro.agent.common.plugin.Plugin;
import com.branoro.agent.common.report.Issue;

/**
 * Apm自身发生的错误，使用插件AgentSelf上报
 */
public class AgentSelf {

    private static final String TAG = "Apm.AgentSelf";

    private static Plugin REPORT_PLUGIN;

    public static void reportError(String showName, String message) {
        Issue issue = Issue.obtain();
        issue.setType(TYPE.app_agent_self);
        issue.setLevel(LEVEL.error);
        issue.setShowName(showName);
        issue.addParams("message", message);
        issue.addParams("type", EXCEPTION_TYPE.exception);

        reportIssue(issue);
    }

    private static void reportIssue(Issue issue) {
        // Reading the field once makes the null check and the call use the same plugin, even if
        // setReportPlugin runs in between.
        Plugin plugin = REPORT_PLUGIN;
        if (plugin != null) {
            plugin.reportData(issue);
        } else {
            ApmLog.d(TAG, "AgentSelf closed, unable to collect data.");
            issue.recycle();
        }
    }

    /**
     * Passing null turns reporting off, so later errors are recycled instead of sent.
     */
    public static void setReportPlugin(Plugin plugin) {
        AgentSelf.REPORT_PLUGIN = plugin;
    }
}
