/*
 * Installs itself as the process-wide default uncaught-exception handler and turns each uncaught
 * Java exception into a crash file. initialize records the pid, process name and log dir, keeps
 * the handler that was set before and replaces it. uncaughtException then writes the file, fires
 * the Java crash callback and passes the exception on to the kept handler.
 */
package com.branoro.agent.monitor_crash.handler;

import android.os.Build;

import com.branoro.agent.common.callback.CrashCallback;
import com.branoro.agent.common.logger.ApmLog;
import com.branoro.agent.monitor_crash.crash_impl.CrashConstant;
import com.branoro.agent.monitor_crash.crash_impl.CrashInitParameters;
import com.branoro.agent.monitor_crash.utils.ActivityMonitorUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Java 崩溃捕获。
 * <p>
 * On an uncaught exception a file "tombstone_&lt;microseconds&gt;_java.txt" is written to the log
 * dir (a header, then "java stacktrace:" and the stack), the crash listeners are told, and the
 * handler that was installed before runs. The file is reported and uploaded on the next start
 * (FileManager.maintain).
 */
public class JavaCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final JavaCrashHandler INSTANCE = new JavaCrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;
    private int pid;
    private String processName;
    private String logDir;
    private boolean initialized;

    public static JavaCrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * The flag makes the install happen once; a second install would keep this handler as its own
     * predecessor, so uncaughtException would call itself.
     */
    public synchronized void initialize(int pid, String processName, CrashInitParameters params) {
        if (initialized) {
            return;
        }
        initialized = true;
        this.pid = pid;
        this.processName = processName;
        this.logDir = params.getLogDir();
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Any failure while writing or notifying is only logged, so the kept handler below still
        // runs.
        try {
            writeTombstone(thread, throwable);
            CrashCallback.crash(CrashCallback.CrashType.JAVA);
        } catch (Throwable e) {
            ApmLog.e(CrashConstant.TAG, "JavaCrashHandler write error: " + e);
        }
        // The exception goes on to whatever handler was the default before initialize; if there
        // was none, handling ends here.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    private void writeTombstone(Thread thread, Throwable throwable) throws Exception {
        File dir = new File(logDir);
        // Without a usable log dir nothing is written, yet uncaughtException still fires the crash
        // callback.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // One clock reading serves both the file name and the header time; dividing by 1000 gives
        // back the milliseconds for Date.
        long micros = System.currentTimeMillis() * 1000;
        File file = new File(dir, "tombstone_" + micros + "_java.txt");
        StringWriter stack = new StringWriter();
        // The stack is rendered before the file is opened, so a failure while printing it leaves
        // no file behind.
        throwable.printStackTrace(new PrintWriter(stack));
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(CrashConstant.fullVersion + "\n");
            writer.write("Crash type: 'java'\n");
            writer.write("Crash time: '" + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date(micros / 1000)) + "'\n");
            writer.write("App ID: '" + CrashConstant.getAppId() + "'\n");
            writer.write("App version: '" + CrashConstant.getAppVersion() + "'\n");
            writer.write("OS version: '" + Build.VERSION.RELEASE + "'\n");
            writer.write("pid: " + pid + ", tid: " + thread.getId() + ", name: " + thread.getName() + "  >>> " + processName + " <<<\n");
            // Until an activity has been resumed, this field is empty.
            writer.write("foreground: '" + ActivityMonitorUtil.getInstance().getForegroundActivity() + "'\n\n");
            writer.write("java stacktrace:\n");
            writer.write(stack.toString());
        }
    }
}
