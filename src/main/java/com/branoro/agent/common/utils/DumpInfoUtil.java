/*
 * Finds process names and collects this process's recent logcat for crash and dump data.
 * getProcessName tries three sources in turn and stops at the first that answers: the platform's
 * own name for the current process, the ActivityManager list of running app processes, then the
 * process's /proc cmdline file. getLogcat runs the logcat tool as a child process and gathers its
 * output line by line.
 */
package com.branoro.agent.common.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 采集转储文件中的运行信息
 */
public class DumpInfoUtil {

    /**
     * Name of the process with this pid; null when it cannot be found.
     */
    public static String getProcessName(Context context, int pid) {
        // Application.getProcessName can only name the current process, so other pids go straight
        // to the lookups below; an empty name here also falls through to them.
        if (pid == android.os.Process.myPid()) {
            String name = Application.getProcessName();
            if (name != null && !name.isEmpty()) {
                return name;
            }
        }
        // Any failure here, such as a missing service, is swallowed so the /proc read still runs.
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // cmdline holds the arguments separated by NUL bytes; trim() drops chars up to U+0020 at
        // both ends, which removes the trailing NUL.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + pid + "/cmdline")))) {
            String line = reader.readLine();
            return line == null ? null : line.trim();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The last 500 lines of this process's logcat; "" when logcat cannot be run.
     */
    public static String getLogcat() {
        StringBuilder sb = new StringBuilder();
        Process process = null;
        try {
            // -d dumps and exits instead of following, -t 500 keeps the last 500 lines, and --pid
            // limits them to this process; stderr is merged into the same stream that is read.
            process = new ProcessBuilder("logcat", "-d", "-t", "500", "--pid=" + android.os.Process.myPid())
                    .redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append('\n');
                }
            }
        } catch (Exception e) {
            return "";
        } finally {
            if (process != null) {
                // destroy runs even after a failure, so no logcat child is left running.
                process.destroy();
            }
        }
        return sb.toString();
    }
}
