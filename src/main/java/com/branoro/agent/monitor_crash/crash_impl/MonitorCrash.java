/*
 * Sets up crash capture once per process, then wires up the handlers. init copies the APM identity
 * into CrashConstant, records in a CrashInitParameters which of Java, native and ANR capture is
 * wanted, and resolves the package, process name and log directory. start must come after init,
 * because it reads those params to set up file management, the activity monitor and each enabled
 * handler, and it runs file maintenance last.
 */
package com.branoro.agent.monitor_crash.crash_impl;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.branoro.agent.common.ApmEnv;
import com.branoro.agent.common.utils.ApmHandlerThread;
import com.branoro.agent.common.utils.DumpInfoUtil;
import com.branoro.agent.common.utils.ThreadUtils;
import com.branoro.agent.monitor_crash.handler.AnrHandler;
import com.branoro.agent.monitor_crash.handler.JavaCrashHandler;
import com.branoro.agent.monitor_crash.handler.NativeHandler;
import com.branoro.agent.monitor_crash.tombstone.FileManager;
import com.branoro.agent.monitor_crash.utils.ActivityMonitorUtil;

/*
 * 功能：初始化crash各个节点
 */
public final class MonitorCrash {
    private CrashInitParameters params = null;

    int pid;
    String packageName = null;
    String processName = null;

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public synchronized void init(Context context, boolean java_crash, boolean native_crash, boolean anr_crash) {
        // These four copies run on every call, before the initialized check, so later calls still
        // refresh them.
        CrashConstant.appKey = ApmEnv.getAppKey();
        CrashConstant.appVersion = ApmEnv.getAppVersionName();
        CrashConstant.deviceId = ApmEnv.getDeviceId();
        CrashConstant.sessionId = ApmEnv.getSessionId();

        // Because the flag is static, only the first init in the process reaches the code below.
        if (CrashConstant.initialized) {
            return;
        }

        CrashConstant.initialized = true;

        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }

        // 只需要 初始化一遍初始参
        params = new CrashInitParameters(appContext);

        //设置是否开启各项监控
        if (java_crash)
            params.enableJavaCrashHandler();
        else
            params.disableJavaCrashHandler();
        if (native_crash)
            params.enableNativeCrashHandler();
        else
            params.disableNativeCrashHandler();
        if (anr_crash)
            params.enableAnrCrashHandler();
        else
            params.disableAnrCrashHandler();

        // 设置占位文件个数及每个文件大小
        params.setPlaceholderCountMax(0).setPlaceholderSizeKb(512);

        packageName = ApmEnv.getAppPackage();
        CrashConstant.appId = packageName;
        // A null or empty package name gives the appId "unknown" instead.
        if (TextUtils.isEmpty(packageName)) {
            CrashConstant.appId = "unknown";
        }

        CrashConstant.appVersion = ApmEnv.getAppVersionName();
        CrashConstant.nativeLibDir = appContext.getApplicationInfo().nativeLibraryDir;
        CrashConstant.logDir = params.getLogDir();
        // Writes the log directory just read from params back into them, so params and
        // CrashConstant hold the same value.
        params.setLogDir(CrashConstant.getLogDir());

        pid = android.os.Process.myPid();
        if (params.isEnableJavaCrashHandler() || params.isEnableAnrHandler()) {
            processName = DumpInfoUtil.getProcessName(appContext, pid);
            // ANR capture stays on only when this process is named exactly after the package. For
            // example, a process "app:remote" in package "app" fails the equals check, so ANR
            // capture is turned off.
            if (params.isEnableAnrHandler() && (TextUtils.isEmpty(processName) || !processName.equals(packageName))) {
                params.disableAnrCrashHandler();
            }

        }
    }

    public void start() {

        // FileManager is initialized before any handler starts.
        FileManager.getInstance().initialize(params);

        if (params.isEnableJavaCrashHandler() || params.isEnableNativeCrashHandler() || params.isEnableAnrHandler()) {
            ActivityMonitorUtil.getInstance().initialize(ApmEnv.getApplication());
        }

        if (params.isEnableJavaCrashHandler()) {
            JavaCrashHandler.getInstance().initialize(pid, processName, params);
        }
        if (params.isEnableAnrHandler()) {
            // Below Lollipop the AnrHandler covers ANRs. From Lollipop on, ANR capture goes
            // through NativeHandler in the check below.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                AnrHandler.getInstance().initialize(ApmEnv.getApplication(), pid, processName, CrashConstant.appVersion, params);
            }
        }

        if (params.isEnableNativeCrashHandler() || (params.isEnableAnrHandler() && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP))) {

            // NativeHandler is always initialized on the main thread. When start runs on another
            // thread the call is posted to the main handler, so maintain may run before it
            // completes.
            if (ThreadUtils.isMainThread()) {
                NativeHandler.getInstance().initialize(ApmEnv.getApplication(), CrashConstant.appId, CrashConstant.appVersion, params);
            } else {
                ApmHandlerThread.getDefaultMainHandler().post(() -> {
                    NativeHandler.getInstance().initialize(ApmEnv.getApplication(), CrashConstant.appId, CrashConstant.appVersion, params);
                });
            }
        }

        FileManager.getInstance().maintain();
    }
}
