/*
 * Finds a process name by pid. The Context variant looks for the current pid in ActivityManager's
 * running-process list and otherwise falls back to the pid variant. The pid variant reads
 * /proc/<pid>/cmdline, and for the app's own process on Android 9 and later it can fall back to
 * Application.getProcessName.
 */
package com.drarezo.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;

/**
 * 进程名
 */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    /**
     * @return 进程名, 读不到时返回 null
     */
    public static String getProcessName(int pid) {
        // Any read failure, such as a pid that no longer exists, is swallowed so that the fallback
        // below can run.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"))) {
            String name = reader.readLine();
            if (!TextUtils.isEmpty(name)) {
                // cmdline 以 '\0' 结尾
                return name.trim();
            }
        } catch (Exception ignored) {
        }
        // Application.getProcessName exists only from API 28 and describes only the calling
        // process, hence both checks.
        if (pid == Process.myPid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }

    /**
     * 当前进程名: 先从 ActivityManager 查, 查不到再读 /proc
     */
    public static String getProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            // The list can be null, or can lack the current pid; either case drops through to the
            // /proc lookup.
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        return getProcessName(pid);
    }
}
