/*
 * Catches ANRs by watching the system ANR directory for files that are written and closed. Each
 * such file is scanned for the block that belongs to this process's pid; if one is found, that
 * block is saved as a crash file in the log dir and CrashCallback is told of an ANR. The pid and
 * log dir come from the first initialize call, and the singleton keeps one observer for the
 * process.
 */
package com.branoro.agent.monitor_crash.handler;

import android.content.Context;
import android.os.FileObserver;

import com.branoro.agent.common.callback.CrashCallback;
import com.branoro.agent.common.logger.ApmLog;
import com.branoro.agent.monitor_crash.crash_impl.CrashConstant;
import com.branoro.agent.monitor_crash.crash_impl.CrashInitParameters;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * ANR 捕获，API 21 以下。
 * <p>
 * Watches /data/anr: when the system writes a traces file that names this process, a copy goes
 * to the log dir as "tombstone_&lt;microseconds&gt;_anr.txt" and the crash listeners are told.
 */
@SuppressWarnings("deprecation")
public class AnrHandler {
    private static final AnrHandler INSTANCE = new AnrHandler();
    private static final String ANR_DIR = "/data/anr/";

    private FileObserver observer;
    private int pid;
    private String logDir;

    public static AnrHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Only the first call installs the observer; later calls, even with other parameters, change
     * nothing.
     */
    public synchronized void initialize(Context context, int pid, String processName, String appVersion, CrashInitParameters params) {
        if (observer != null) {
            return;
        }
        this.pid = pid;
        this.logDir = params.getLogDir();
        // CLOSE_WRITE fires when a writer closes the file, so the traces are complete when read;
        // path is relative to the watched dir.
        observer = new FileObserver(ANR_DIR, FileObserver.CLOSE_WRITE) {
            @Override
            public void onEvent(int event, String path) {
                if (path != null) {
                    handleTraces(new File(ANR_DIR, path));
                }
            }
        };
        observer.startWatching();
    }

    private void handleTraces(File traces) {
        StringBuilder content = new StringBuilder();
        boolean ours = false;
        try (BufferedReader reader = new BufferedReader(new FileReader(traces))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The trailing space keeps this process's pid 12 from matching a block for pid
                // 123.
                if (line.startsWith("----- pid " + pid + " ")) {
                    ours = true;
                }
                if (ours) {
                    content.append(line).append('\n');
                    // Copying stops after this process's end marker; without one, everything to
                    // the end of the file is kept.
                    if (line.startsWith("----- end " + pid + " ")) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            ApmLog.e(CrashConstant.TAG, "read anr traces error: " + e);
            return;
        }
        // Traces that never name this pid, such as another app's ANR, are ignored.
        if (!ours) {
            return;
        }
        File dir = new File(logDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // The name carries milliseconds times 1000, e.g. 5000 ms gives tombstone_5000000_anr.txt.
        File file = new File(dir, "tombstone_" + (System.currentTimeMillis() * 1000) + "_anr.txt");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("Crash type: 'anr'\n\njava stacktrace:\n");
            writer.write(content.toString());
        } catch (Exception e) {
            ApmLog.e(CrashConstant.TAG, "write anr file error: " + e);
            return;
        }
        // Listeners hear of the ANR only after the file has been written.
        CrashCallback.crash(CrashCallback.CrashType.ANR);
    }
}
