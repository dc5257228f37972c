/*
 * Lazily creates one worker HandlerThread with its Handler, and one Handler on the main looper.
 * Both use double-checked locking on the class.
 */
package com.branoro.agent.common.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The agent's shared worker thread, and a handler of the main thread.
 */
public class ApmHandlerThread {
    private static final String DEFAULT_THREAD_NAME = "apm_default_thread";
    /**
     * volatile so other threads never see a handler that is only partly built.
     */
    private static volatile HandlerThread defaultThread;
    private static volatile Handler defaultHandler;
    private static volatile Handler defaultMainHandler;

    /**
     * Handler of the agent's worker thread, started on first use.
     */
    public static Handler getDefaultHandler() {
        if (defaultHandler == null) {
            synchronized (ApmHandlerThread.class) {
                if (defaultHandler == null) {
                    // The thread must start before getLooper, which blocks until the looper
                    // exists; the thread is never quit, so it lasts for the whole process.
                    defaultThread = new HandlerThread(DEFAULT_THREAD_NAME);
                    defaultThread.start();
                    defaultHandler = new Handler(defaultThread.getLooper());
                }
            }
        }
        return defaultHandler;
    }

    public static Handler getDefaultMainHandler() {
        if (defaultMainHandler == null) {
            synchronized (ApmHandlerThread.class) {
                if (defaultMainHandler == null) {
                    // Posts run on the main thread's looper.
                    defaultMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return defaultMainHandler;
    }
}
