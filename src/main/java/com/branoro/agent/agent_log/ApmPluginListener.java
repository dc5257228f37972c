/*
 * Listener handed to plugins that passes every reported issue straight to the DataCenter
 * singleton; the init, start, stop and destroy callbacks are empty, and the stored context is not
 * read here.
 */
package com.branoro.agent.agent_log;

import android.content.Context;

import com.branoro.agent.agent_log.process.DataCenter;
import com.branoro.agent.common.plugin.Plugin;
import com.branoro.agent.common.plugin.PluginListener;
import com.branoro.agent.common.report.Issue;

public class ApmPluginListener implements PluginListener {
    private static final String TAG = "Apm.agent_log.ApmPluginListener";

    private final Context context;

    public ApmPluginListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDestroy(Plugin plugin) {
    }

    /**
     * 当plugin插件调用report方法，将数据上传
     */
    @Override
    public void onReportIssue(Issue issue) {
       // Forwarded on the caller's thread with no filtering; DataCenter decides what happens next.
       DataCenter.getInstance().onReportIssue(issue);
    }

    @Override
    public void onInit(Plugin plugin) {
    }

    @Override
    public void onStart(Plugin plugin) {
    }

    @Override
    public void onStop(Plugin plugin) {
    }

}
