/*
 * Starts the APM agent and routes on/off switches, from the configuration and from a server-sent
 * authority bitmask, to its plugins. init sets up the environment, the shared plugin listener and
 * the report plugin. It then applies the authority through checkAuth, which drops disabled
 * functions from the config's enable list before initPlugin starts a plugin for each remaining
 * function. ParamApi later re-runs checkAuth with a null config, so new authority values can only
 * switch running plugins off. Most public methods return at once while the persisted SDK-enable
 * flag is false; enable, getCpuInfoAsync and getMemInfoAsync are not gated.
 */
package com.branoro.agent.mobile_app_agent;

import android.app.Application;

import androidx.annotation.NonNull;

import com.branoro.agent.agent_log.AgentDataReportPlugin;
import com.branoro.agent.agent_log.ApmPluginListener;
import com.branoro.agent.agent_log.model.ReportHeader;
import com.branoro.agent.agent_oom.OOMPlugin;
import com.branoro.agent.common.AgentConfig;
import com.branoro.agent.common.AgentSelf;
import com.branoro.agent.common.ApmEnv;
import com.branoro.agent.common.AppActiveDelegate;
import com.branoro.agent.common.callback.CpuInfoListener;
import com.branoro.agent.common.callback.MemInfoListener;
import com.branoro.agent.common.http.ParamApi;
import com.branoro.agent.common.logger.ApmLog;
import com.branoro.agent.common.logger.ILoggerCallBack;
import com.branoro.agent.common.plugin.Plugin;
import com.branoro.agent.common.plugin.PluginListener;
import com.branoro.agent.common.plugin.PluginManager;
import com.branoro.agent.common.system.SystemInfoRecord;
import com.branoro.agent.common.utils.ApmHandlerThread;
import com.branoro.agent.common.utils.ApmSpInfoUtil;
import com.branoro.agent.common.utils.BitUtil;
import com.branoro.agent.common.utils.ProcessUtils;
import com.branoro.agent.monitor_crash.CrashPlugin;
import com.branoro.agent.monitor_http.InjectOkHttp;
import com.branoro.agent.monitor_http.NetWorkPlugin;
import com.branoro.agent.monitor_http.callback.TraceDataCallback;
import com.branoro.agent.monitor_http.okhttp.TraceDataProcess;
import com.branoro.agent.trace.TracePlugin;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

/**
 * APM入口
 */
@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public class MobileAppAgent {
    private static final String TAG = "Apm.MobileAppAgent";
    // Created once in init and handed to every plugin in initPlugin; it must be set before
    // initPlugin runs, since onInit is called on it for each plugin started.
    private static PluginListener pluginListener;
    // Guards the plugin loop so a second call never walks the enable list again; it is set before
    // the loop, so it stays true even if a plugin init throws.
    private static boolean pluginInit;


    /**
     * Agent 的初始化
     */
    public static synchronized void init(@NotNull Application app, @NotNull AgentConfig config) {
        // Checked before the null test, so with the SDK disabled even a null app returns quietly.
        if (!ApmSpInfoUtil.getSdkEnable()) {
            return;
        }
        if (app == null) {
            throw new RuntimeException("Apm init, application is null");
        }

        // Makes repeat calls return without running setup again; the method is synchronized, so
        // concurrent callers are serialized.
        if (ApmEnv.isInstalled()) {
            ApmLog.d(TAG, "Apm Already initialized");
            return;
        }
        ApmEnv.init(app, config);
        // A negative value makes checkAuth skip all switching, leaving the config as given.
        int authority = ApmSpInfoUtil.getAuthority();
        ApmLog.d(TAG, "Setup AppAgent - switch:" + authority);

        pluginListener = new ApmPluginListener(app);
        AppActiveDelegate.INSTANCE.init(app);
        boolean isMainProcess = ProcessUtils.isMainProcess();
        AgentDataReportPlugin.getInstance().init(app, pluginListener, config, isMainProcess);
        // Registered before checkAuth so that a cleared SELF bit can reset it to null at once;
        // swapping these two lines would restore the report plugin after it was turned off.
        AgentSelf.setReportPlugin(AgentDataReportPlugin.getInstance());
        // Must run before initPlugin: it removes disabled functions from the config's enable list,
        // so their plugins are never started.
        checkAuth(config, authority);
        initPlugin(app, config, isMainProcess);
        // 服务端下发新的权限后重新关闭对应组件
        ParamApi.setCallback(newAuthority -> checkAuth(null, newAuthority));
        SystemInfoRecord.getInstance().recodeCpuInfo();
    }

    private synchronized static void initPlugin(@NonNull Application app, @NonNull AgentConfig config, boolean isMainProcess) {
        if (pluginInit) {
            return;
        }
        pluginInit = true;
        // Several functions map to one plugin, so the same plugin may be visited more than once;
        // the isInitialized check in the helper keeps it to a single init.
        for (AgentConfig.AgentFunction agentFunction : config.getComponentEnableList()) {
            initPlugin(agentFunction, app, config, isMainProcess);
        }
    }

    // For example, with CRASH_JAVA and CRASH_ANR both enabled, CrashPlugin is initialized and
    // passed to onInit once, on the first of them in list order.
    private static void initPlugin(AgentConfig.AgentFunction component, Application app, AgentConfig config, boolean isMainProcess) {
        Plugin targetPlugin;
        switch (component) {
            case CRASH_JAVA:
            case CRASH_NATIVE:
            case CRASH_ANR:
                targetPlugin = CrashPlugin.getInstance();
                break;
            case DISK:
            case LAG_IDLE_HANDLER:
            case LAG_FPS:
            case LAG_SLOW_METHOD:
            case START_UP:
            case UI_PAGE:
                targetPlugin = TracePlugin.getInstance();
                break;
            case OOM_JAVA:
                targetPlugin = OOMPlugin.getInstance();
                break;
            case NETWORK:
                targetPlugin = NetWorkPlugin.getInstance();
                break;
            // Functions with no case here, such as SELF and CUSTOM_EVENT, start no plugin and are
            // skipped.
            default:
                targetPlugin = null;
        }
        if (targetPlugin != null && !targetPlugin.isInitialized()) {
            targetPlugin.init(app, pluginListener, config, isMainProcess);
            pluginListener.onInit(targetPlugin);
        }
    }

    public static void setDefaultOkhttpInterception(Boolean intercept) {
        if (!ApmSpInfoUtil.getSdkEnable()) {
            return;
        }
        InjectOkHttp.setDefaultInterception(intercept);
    }

    public static void setHttpDataCallback(TraceDataCallback callback) {
        if (!ApmSpInfoUtil.getSdkEnable()) {
            return;
        }
        TraceDataProcess.setTraceDataCallback(callback);
    }

    public static void setLogCallback(ILoggerCallBack callback) {
        if (!ApmSpInfoUtil.getSdkEnable()) {
            return;
        }
        ApmLog.setLogCallBack(callback);
    }

    /**
     * 为 OkHttp 添加白名单
     */
    public static void addOkhttpWhitelist(OkHttpClient.Builder builder) {
        if (!ApmSpInfoUtil.getSdkEnable()) {
            return;
        }
        InjectOkHttp.addWhitelist(builder);
    }

    public static void addOkhttpBlacklist(OkHttpClient.Builder builder) {
        if (!ApmSpInfoUtil.getSdkEnable()) {
            return;
        }
        InjectOkHttp.addBlacklist(builder);
    }

    // Bit indexes 7 down to 0, as read by BitUtil.getBitValue, gate SELF, CUSTOM_EVENT, DISK,
    // UI_PAGE, START_UP, NETWORK, the LAG group plus OOM_JAVA, and the crash group; only zero bits
    // act, and set bits change nothing. For example, if only index 1 reads 0, LAG_FPS,
    // LAG_IDLE_HANDLER, LAG_SLOW_METHOD and OOM_JAVA are closed and everything else is kept.
    private synchronized static void checkAuth(AgentConfig config, int authority) {
        if (authority < 0) {
            ApmLog.e("apm", "authority is NULL! ");
            return;
        }
        if (BitUtil.getBitValue(authority, 7) == 0) {
            ApmLog.d(TAG, "Close Component:[SELF]");
            closeComponent(config, AgentConfig.AgentFunction.SELF);
        }
        if (BitUtil.getBitValue(authority, 6) == 0) {
            ApmLog.d(TAG, "Close Component:[CUSTOM_EVENT]");
            closeComponent(config, AgentConfig.AgentFunction.CUSTOM_EVENT);
        }
        if (BitUtil.getBitValue(authority, 5) == 0) {
            ApmLog.d(TAG, "Close Component:[DISK]");
            closeComponent(config, AgentConfig.AgentFunction.DISK);
        }
        if (BitUtil.getBitValue(authority, 4) == 0) {
            ApmLog.d(TAG, "Close Component:[UI_PAGE]");
            closeComponent(config, AgentConfig.AgentFunction.UI_PAGE);
        }
        if (BitUtil.getBitValue(authority, 3) == 0) {
            ApmLog.d(TAG, "Close Component:[START_UP]");
            closeComponent(config, AgentConfig.AgentFunction.START_UP);
        }
        if (BitUtil.getBitValue(authority, 2) == 0) {
            ApmLog.d(TAG, "Close Component:[NETWORK]");
            closeComponent(config, AgentConfig.AgentFunction.NETWORK);
        }
        // OOM_JAVA has no bit of its own and is closed together with the LAG functions.
        if (BitUtil.getBitValue(authority, 1) == 0) {
            ApmLog.d(TAG, "Close Component:[LAG]");
            closeComponent(config, AgentConfig.AgentFunction.LAG_FPS);
            closeComponent(config, AgentConfig.AgentFunction.LAG_IDLE_HANDLER);
            closeComponent(config, AgentConfig.AgentFunction.LAG_SLOW_METHOD);
            closeComponent(config, AgentConfig.AgentFunction.OOM_JAVA);
        }
        if (BitUtil.getBitValue(authority, 0) == 0) {
            ApmLog.d(TAG, "Close Component:[CRASH]");
            closeComponent(config, AgentConfig.AgentFunction.CRASH_ANR);
            closeComponent(config, AgentConfig.AgentFunction.CRASH_JAVA);
            closeComponent(config, AgentConfig.AgentFunction.CRASH_NATIVE);
        }
    }

    private static void closeComponent(AgentConfig config, AgentConfig.AgentFunction component) {
        Plugin plugin;
        // A null config comes from the ParamApi callback, after plugins have started, so there is
        // no list to edit.
        if (config != null) {
            config.getComponentEnableList().remove(component);
        }
        switch (component) {
            case CRASH_JAVA:
            case CRASH_NATIVE:
            case CRASH_ANR:
                plugin = PluginManager.getPluginByTag(PluginManager.PluginTag.PLUGIN_CRASH);
                break;
            case START_UP:
            case UI_PAGE:
            case LAG_FPS:
            case LAG_SLOW_METHOD:
            case LAG_IDLE_HANDLER:
            case DISK:
                plugin = PluginManager.getPluginByTag(PluginManager.PluginTag.PLUGIN_TRACE);
                break;
            case NETWORK:
                plugin = PluginManager.getPluginByTag(PluginManager.PluginTag.PLUGIN_NETWORK);
                break;
            case CUSTOM_EVENT:
                plugin = PluginManager.getPluginByTag(PluginManager.PluginTag.PLUGIN_REPORT);
                break;
            case OOM_JAVA:
                plugin = PluginManager.getPluginByTag(PluginManager.PluginTag.OOM_CRASH);
                break;
            // Falls through to default: clearing the self-report plugin is the whole action, and
            // plugin stays null, so no doComponent call follows.
            case SELF:
                AgentSelf.setReportPlugin(null);
            default:
                plugin = null;
        }
        // Plugins are found by tag through PluginManager here, whereas startup used the
        // getInstance singletons; a null lookup result skips the call.
        if (plugin != null) {
            plugin.doComponent(component, false, null);
        }
    }

    /**
     * 可以添加userid埋点信息
     */
    public static void setUserId(String userId) {
        if (!ApmSpInfoUtil.getSdkEnable()) {
            return;
        }
        ApmEnv.setUserId(userId);
        // The header refresh runs after the id is stored, on the APM handler thread rather than
        // the caller's.
        ApmHandlerThread.getDefaultHandler().post(() -> {
            // 刷新 头部数据
            ReportHeader.getInstance().refreshInfo();
        });
    }

    /**
     * 保存SDK是否启用
     */
    public static void enable(boolean enable) {
        // Not gated by getSdkEnable, so it is the only method here that can turn the SDK back on;
        // the stored flag takes effect on later calls, including init.
        ApmSpInfoUtil.saveSdkEnable(enable);
    }

    /**
     * 开放 异步获取 CPU 信息
     */
    public static void getCpuInfoAsync(CpuInfoListener cpuInfoListener) {
        // Not gated by the enable flag; the result is delivered through the listener rather than
        // returned.
        SystemInfoRecord.getInstance().getCpuInfoAsync(cpuInfoListener);
    }

    /**
     * 开放 异步获取 内存 信息
     */
    public static void getMemInfoAsync(MemInfoListener memInfoListener) {
        // Like the CPU query, this is ungated, and the result is delivered through the listener.
        SystemInfoRecord.getInstance().getMemInfoAsync(memInfoListener);
    }
}
