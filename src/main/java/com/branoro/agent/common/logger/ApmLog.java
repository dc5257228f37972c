package com.branoro.agent.common.logger;

import android.util.Log;

import com.branoro.agent.common.AgentSelf;
import com.branoro.agent.common.ApmEnv;

/**
 * Agent 日志。
 * <p>
 * Messages may carry String.format arguments. Debug and info lines are written only in debug
 * mode ({@link ApmEnv#isDebug()}); warnings and errors always. A callback set with
 * {@link #setLogCallBack(ILoggerCallBack)} gets every line instead of logcat.
 */
public class ApmLog {

    private static volatile ILoggerCallBack logCallBack;

    public static void setLogCallBack(ILoggerCallBack callBack) {
        logCallBack = callBack;
    }

    public static void d(String tag, String msg, Object... args) {
        if (ApmEnv.isDebug()) {
            print(Log.DEBUG, tag, msg, args);
        }
    }

    public static void i(String tag, String msg, Object... args) {
        if (ApmEnv.isDebug()) {
            print(Log.INFO, tag, msg, args);
        }
    }

    public static void w(String tag, String msg, Object... args) {
        print(Log.WARN, tag, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        print(Log.ERROR, tag, msg, args);
    }

    /**
     * Logs the error and reports it as an error of the agent itself ({@link AgentSelf}).
     */
    public static void printErrAndReport(String tag, Throwable tr, String msg) {
        String message = tr == null ? msg : msg + "\n" + Log.getStackTraceString(tr);
        print(Log.ERROR, tag, message);
        AgentSelf.reportError(tag, message);
    }

    private static void print(int priority, String tag, String msg, Object... args) {
        String text = msg;
        if (args != null && args.length > 0 && msg != null) {
            try {
                text = String.format(msg, args);
            } catch (Exception ignored) {
                // keep the raw pattern
            }
        }
        ILoggerCallBack callBack = logCallBack;
        if (callBack != null) {
            callBack.log(priority, tag, text);
        } else {
            Log.println(priority, tag, String.valueOf(text));
        }
    }
}
