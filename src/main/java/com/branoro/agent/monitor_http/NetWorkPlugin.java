/*
 * Network monitoring plugin, held as a lazily created singleton. init posts threshold setup and
 * start to the handler from ApmHandlerThread.getDefaultHandler. doComponent stops and destroys the
 * plugin when the NETWORK function is switched off. reportData fills in a default type and display
 * name before passing issues on to Plugin.
 */
package com.branoro.agent.monitor_http;

import android.app.Application;
import android.text.TextUtils;

import com.branoro.agent.common.AgentConfig;
import com.branoro.agent.common.data.TYPE;
import com.branoro.agent.common.plugin.Plugin;
import com.branoro.agent.common.plugin.PluginListener;
import com.branoro.agent.common.plugin.PluginManager;
import com.branoro.agent.common.report.Issue;
import com.branoro.agent.common.utils.ApmHandlerThread;
import com.branoro.agent.monitor_http.model.HttpTraceData;
import com.google.gson.JsonObject;

public class NetWorkPlugin extends Plugin {
    /**
     * volatile makes the double-checked lock in getInstance publish a fully constructed instance.
     */
    private volatile static NetWorkPlugin instance = null;

    private NetWorkPlugin() {

    }

    public static NetWorkPlugin getInstance() {
        if (instance == null) {
            synchronized (NetWorkPlugin.class) {
                if (instance == null) {
                    instance = new NetWorkPlugin();
                }
            }
        }
        return instance;
    }


    @Override
    public PluginManager.PluginTag getPluginTag() {
        return PluginManager.PluginTag.PLUGIN_NETWORK;
    }

    @Override
    public void init(Application app, PluginListener listener, AgentConfig config, boolean enableFun) {
        // When the function is disabled, super.init is skipped as well, so the plugin stays
        // uninitialised.
        if (!enableFun) return;
        super.init(app, listener, config, enableFun);
        // Thresholds are set before start in the same task, so monitoring begins with the
        // configured call time and body size limits; init returns before either of them has run.
        ApmHandlerThread.getDefaultHandler().post(() -> {
            HttpTraceData.setThreshold(config.getParameter().getHttpCallTimeThreshold(), config.getParameter().getHttpRequestBodySizeThreshold(), config.getParameter().getHttpResponseBodySizeThreshold());
            this.start();
        });
    }

    @Override
    public void doComponent(AgentConfig.AgentFunction agentFunction, boolean enable, JsonObject jsObj) {
        super.doComponent(agentFunction, enable, jsObj);
        if (agentFunction == AgentConfig.AgentFunction.NETWORK) {
            // Only disabling is handled; enabling NETWORK again does not restart the plugin here.
            if (!enable) {
                this.stop();
                this.destroy();
            }
        }
    }

    @Override
    public void reportData(Issue issue) {
        // Issues without a type are reported as app_http_service, and those with an empty show
        // name get a fixed network-data label.
        if (issue.getType() == null) {
            issue.setType(TYPE.app_http_service);
        }
        if (TextUtils.isEmpty(issue.getShowName())) {
            issue.setShowName("网络数据");
        }
        super.reportData(issue);
    }
}
