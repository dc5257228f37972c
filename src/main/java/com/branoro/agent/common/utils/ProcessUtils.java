package com.branoro.agent.common.utils;

import android.text.TextUtils;

import com.branoro.agent.common.ApmEnv;

public class ProcessUtils {

    /**
     * True when this process is named after the package (the app's main process).
     */
    public static boolean isMainProcess() {
        String name = DumpInfoUtil.getProcessName(ApmEnv.getApplication(), android.os.Process.myPid());
        return TextUtils.isEmpty(name) || TextUtils.equals(name, ApmEnv.getAppPackage());
    }
}
