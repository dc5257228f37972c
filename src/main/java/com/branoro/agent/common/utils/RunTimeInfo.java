package com.branoro.agent.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.branoro.agent.common.ApmEnv;
import com.branoro.agent.common.bean.CpuInfoRecord;

/**
 * 当前的 CPU 与内存占用
 */
public class RunTimeInfo {

    private static CpuInfoRecord lastCpu;

    /**
     * This process's share of all CPU time, in percent, since the previous call (since the
     * process started, on the first call).
     */
    public static synchronized float getCpuUsage() {
        CpuInfoRecord now = CpuUtils.getProcessCpuTime();
        if (now == null) {
            return 0;
        }
        CpuInfoRecord from = lastCpu == null ? new CpuInfoRecord(0, 0, 0) : lastCpu;
        lastCpu = now;
        return from.getRate(now) * 100;
    }

    /**
     * Memory this process uses (total PSS) in bytes.
     */
    public static long getUseMemoryValue(Context context) {
        Debug.MemoryInfo info = new Debug.MemoryInfo();
        Debug.getMemoryInfo(info);
        long pss = info.getTotalPss() * 1024L;
        if (pss > 0) {
            return pss;
        }
        Runtime runtime = Runtime.getRuntime();
        return runtime.totalMemory() - runtime.freeMemory();
    }

    /**
     * The device's total memory in bytes.
     */
    public static long getTotalMemory() {
        ActivityManager am = (ActivityManager) ApmEnv.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return info.totalMem;
    }
}
