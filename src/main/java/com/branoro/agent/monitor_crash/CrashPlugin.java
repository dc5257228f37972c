/*
 * Process-wide crash monitoring plugin. init waits five seconds on the shared APM handler, then
 * builds a MonitorCrash from the Java, native and ANR switches in the agent config and starts it.
 * Later config changes that reach doComponent shut the whole plugin down as soon as any of those
 * three switches turns off. reportData fills in a default type and display name before handing an
 * issue to the base plugin.
 */
package com.branoro.agent.monitor_crash;

import android.app.Application;
import android.text.TextUtils;

import com.branoro.agent.common.AgentConfig;
import com.branoro.agent.common.data.TYPE;
import com.branoro.agent.common.logger.ApmLog;
import com.branoro.agent.common.plugin.Plugin;
import com.branoro.agent.common.plugin.PluginListener;
import com.branoro.agent.common.plugin.PluginManager;
import com.branoro.agent.common.report.Issue;
import com.branoro.agent.common.utils.ApmHandlerThread;
import com.branoro.agent.monitor_crash.crash_impl.MonitorCrash;
import com.google.gson.JsonObject;

/**
 * crash监控插件
 */
public class CrashPlugin extends Plugin {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private volatile static CrashPlugin instance = null;
    MonitorCrash monitorCrash;
    /**
     * Set on the first disable request and never cleared here, so repeated disables post stop and
     * destroy only once.
     */
    boolean closing = false;

    private CrashPlugin() {
    }

    public static CrashPlugin getInstance() {
        if (instance == null) {
            synchronized (CrashPlugin.class) {
                if (instance == null) {
                    instance = new CrashPlugin();
                }
            }
        }
        return instance;
    }

    /**
     * crash监控功能的开启 或者 关闭
     */
    @Override
    public void doComponent(AgentConfig.AgentFunction agentFunction, boolean status, JsonObject jsonObject) {
        super.doComponent(agentFunction, status, jsonObject);
        if (agentFunction == AgentConfig.AgentFunction.CRASH_JAVA
                || agentFunction == AgentConfig.AgentFunction.CRASH_NATIVE
                || agentFunction == AgentConfig.AgentFunction.CRASH_ANR) {
            // Turning a crash function on does nothing here; only a false status for one of the
            // three crash functions has an effect.
            if (!status) {
                // 任一Crash子功能项关闭时，插件关闭
                if (!closing) {
                    closing = true;
                    ApmHandlerThread.getDefaultHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            stop();
                            destroy();
                        }
                    });
                }
            }
        }
    }

    @Override
    public PluginManager.PluginTag getPluginTag() {
        return PluginManager.PluginTag.PLUGIN_CRASH;
    }

    @Override
    public void init(Application application, PluginListener pluginListener, AgentConfig config, boolean isMainProcess) {
        ApmLog.d("Apm.CrashPlugin", "CrashPlugin Init");
        super.init(application, pluginListener, config, isMainProcess);
        // The monitor is created and started 5 * 1000 = 5000 ms after init returns. Until that
        // task runs, monitorCrash stays null, so start must not be called before it.
        ApmHandlerThread.getDefaultHandler().postDelayed(() -> {
            monitorCrash = new MonitorCrash();
            monitorCrash.init(application,
                    config.isEnable(AgentConfig.AgentFunction.CRASH_JAVA),
                    config.isEnable(AgentConfig.AgentFunction.CRASH_NATIVE),
                    config.isEnable(AgentConfig.AgentFunction.CRASH_ANR));

            start();

        }, 5 * 1000);

    }

    @Override
    public void reportData(Issue issue) {
        if (issue.getType() == null) {
            issue.setType(TYPE.app_usual_crash);
        }
        // isEmpty is true for both null and the empty string, so either case gets the default
        // name.
        if (TextUtils.isEmpty(issue.getShowName())) {
            issue.setShowName("Crash 异常");
        }
        super.reportData(issue);
    }

    @Override
    public void start() {
        super.start();
        monitorCrash.start();
    }
}
