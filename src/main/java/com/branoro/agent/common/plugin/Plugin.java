/*
 * Keeps each plugin's life cycle in one volatile status value and passes every change to the
 * PluginListener given at init. reportData forwards an issue only while the status is started;
 * otherwise it recycles the issue.
 */
package com.branoro.agent.common.plugin;

import android.app.Application;

import com.branoro.agent.common.AgentConfig;
import com.branoro.agent.common.logger.ApmLog;
import com.branoro.agent.common.report.Issue;
import com.google.gson.JsonObject;

/**
 * 监控插件基类。
 * <p>
 * Life cycle: init, then start and stop any number of times, then destroy. init registers the
 * plugin with {@link PluginManager}; destroy removes it. Issues reported while the plugin is not
 * started are dropped.
 */
public abstract class Plugin {
    private static final String TAG = "Apm.Plugin";

    private static final int STATUS_NONE = 0;
    private static final int STATUS_INITED = 1;
    private static final int STATUS_STARTED = 2;
    private static final int STATUS_STOPPED = 3;
    private static final int STATUS_DESTROYED = 4;

    /**
     * volatile because it is read from other threads, such as OOMPlugin's check task on the worker
     * thread.
     */
    private volatile int status = STATUS_NONE;
    private PluginListener pluginListener;

    public abstract PluginManager.PluginTag getPluginTag();

    public void init(Application app, PluginListener listener, AgentConfig config, boolean isMainProcess) {
        this.pluginListener = listener;
        // init sets the status from any state, so a destroyed plugin can be initialised and
        // registered again.
        status = STATUS_INITED;
        PluginManager.addPlugin(this);
    }

    public void start() {
        // Start is allowed from inited, started or stopped; calling it again while started fires
        // onStart again.
        if (status == STATUS_NONE || status == STATUS_DESTROYED) {
            ApmLog.e(TAG, "%s start before init", getPluginTag());
            return;
        }
        status = STATUS_STARTED;
        if (pluginListener != null) {
            pluginListener.onStart(this);
        }
    }

    public void stop() {
        // Only a started plugin stops, so repeated calls do nothing.
        if (status != STATUS_STARTED) {
            return;
        }
        status = STATUS_STOPPED;
        if (pluginListener != null) {
            pluginListener.onStop(this);
        }
    }

    public void destroy() {
        // Stopping first means the listener hears onStop before onDestroy.
        if (status == STATUS_STARTED) {
            stop();
        }
        // Runs from any state, even before init, and always unregisters.
        status = STATUS_DESTROYED;
        PluginManager.removePlugin(this);
        if (pluginListener != null) {
            pluginListener.onDestroy(this);
        }
    }

    /**
     * 服务端或本地开关改变某个功能的状态；子类按需处理
     */
    public void doComponent(AgentConfig.AgentFunction agentFunction, boolean enable, JsonObject config) {
        ApmLog.d(TAG, "%s doComponent %s enable:%s", getPluginTag(), agentFunction, enable);
    }

    public void reportData(Issue issue) {
        if (issue == null) {
            return;
        }
        if (!isPluginStarted() || pluginListener == null) {
            ApmLog.d(TAG, "%s not started, issue dropped", getPluginTag());
            // A dropped issue is recycled, together with any objects attached to it.
            issue.recycle();
            return;
        }
        // The issue records its source plugin before the listener receives it.
        issue.setPlugin(this);
        pluginListener.onReportIssue(issue);
    }

    public boolean isInitialized() {
        return status != STATUS_NONE && status != STATUS_DESTROYED;
    }

    public boolean isPluginStarted() {
        return status == STATUS_STARTED;
    }
}
