package com.branoro.agent.monitor_crash.handler;

import android.content.Context;

import com.branoro.agent.common.logger.ApmLog;
import com.branoro.agent.monitor_crash.crash_impl.CrashConstant;
import com.branoro.agent.monitor_crash.crash_impl.CrashInitParameters;

/**
 * Native 崩溃及 ANR（API 21 起）捕获。
 * <p>
 * Catching native signals needs the agent's native library, which this build does not carry, so
 * initialization only records that native crashes and ANRs are not captured here. Java crashes
 * are caught by {@link JavaCrashHandler}.
 */
public class NativeHandler {
    private static final NativeHandler INSTANCE = new NativeHandler();

    public static NativeHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Returns 0 on success; -1 when native capture is not available.
     */
    public int initialize(Context context, String appId, String appVersion, CrashInitParameters params) {
        ApmLog.i(CrashConstant.TAG, "native crash capture not available in this build, app " + appId + " " + appVersion);
        return -1;
    }
}
