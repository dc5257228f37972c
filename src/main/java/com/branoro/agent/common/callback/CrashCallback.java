/*
 * Static registry that tells crash listeners which kind of crash happened: add and remove are
 * synchronized on the class, null listeners are ignored, and crash calls each listener in
 * registration order.
 */
package com.branoro.agent.common.callback;

import com.branoro.agent.common.logger.ApmLog;

import java.util.ArrayList;

public class CrashCallback {

    private static final String TAG = "Apm.crashCallback";

    private static ArrayList<ICrashListener> listeners;

    public static synchronized void addCrashCallbackListener(ICrashListener l) {
        if (l != null) {
            if (listeners == null)
                listeners = new ArrayList<ICrashListener>();
            listeners.add(l);
        }
    }

    public static void crash(CrashType crashType) {
        if (listeners != null)
            for (int i = 0; i < listeners.size(); i++) {
                ICrashListener l = listeners.get(i);
                if (l != null) {
                    try {
                        l.onCrash(crashType);
                    } catch (Throwable ee) {
                        ApmLog.printErrAndReport(TAG, ee, "crash callback error:");
                    }
                }
            }
    }

    public static synchronized void removeCrashCallbackListener(ICrashListener l) {
        if (l != null && listeners != null) {
            listeners.remove(l);
        }
    }

    public enum CrashType {
        JAVA,
        NATIVE,
        ANR
    }

    public interface ICrashListener {
        void onCrash(CrashType crashType);
    }

}
