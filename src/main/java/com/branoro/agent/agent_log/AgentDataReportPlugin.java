/*
 * Singleton plugin that owns the custom-event switch and can force pending report data out. init
 * does nothing when enable is false; otherwise it runs the base init, obtains the ParamApi
 * instance, sets eventEnable from the configured component list and calls start(). doComponent can
 * later clear the switch, and flushData flushes JSON storage before scheduling an upload.
 */
package com.branoro.agent.agent_log;

import android.app.Application;

import com.branoro.agent.agent_log.storage.JsonDBStorage;
import com.branoro.agent.agent_log.upload.ReportDataManager;
import com.branoro.agent.common.AgentConfig;
import com.branoro.agent.common.http.ParamApi;
import com.branoro.agent.common.plugin.Plugin;
import com.branoro.agent.common.plugin.PluginListener;
import com.branoro.agent.common.plugin.PluginManager;
import com.google.gson.JsonObject;

/*
 * Description :数据上报组件
 */
public class AgentDataReportPlugin extends Plugin {
    private static final String TAG = "Apm.AgentDataReportPlugin";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile AgentDataReportPlugin instance = null;

    //标记自定义事件是否启用
    private boolean eventEnable = true;

    private AgentDataReportPlugin() {
    }

    public static AgentDataReportPlugin getInstance() {
        if (instance == null) {
            synchronized (AgentDataReportPlugin.class) {
                if (instance == null) {
                    instance = new AgentDataReportPlugin();
                }
            }
        }
        return instance;
    }

    @Override
    public void doComponent(AgentConfig.AgentFunction type, boolean old, JsonObject conf) {
        super.doComponent(type, old, conf);
       // Only a CUSTOM_EVENT call with old false changes the flag, and only to false; nothing here
       // sets it back to true.
       if (type == AgentConfig.AgentFunction.CUSTOM_EVENT && !old) {
                    this.eventEnable = false;
                }
    }

    public void flushData() {
        JsonDBStorage.getInstance().flush();
        ReportDataManager.getInstance().forceUploadDataDelayed(2000L);
    }

    public boolean getEventEnable() {
        return eventEnable;
    }

    @Override
    public PluginManager.PluginTag getPluginTag() {
        return PluginManager.PluginTag.PLUGIN_REPORT;
    }

    @Override
    public void init(Application application, PluginListener listener, AgentConfig config, boolean enable) {
        // When disabled, eventEnable keeps its default true and start() is never called.
        if (!enable) {
            return;
        }
        super.init(application, listener, config, enable);
        // The returned instance is discarded; the call only obtains the shared ParamApi before
        // start() runs.
        ParamApi.getInstance();

        // The flag follows the config: an absent CUSTOM_EVENT switches custom events off.
        eventEnable = config.getComponentEnableList().contains(AgentConfig.AgentFunction.CUSTOM_EVENT);
        start();
    }
}
