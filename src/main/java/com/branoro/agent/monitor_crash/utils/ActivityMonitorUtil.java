/*
 * Tracks the class name of the last resumed activity by registering lifecycle callbacks on the
 * application once, so crash files can name the foreground screen.
 */
package com.branoro.agent.monitor_crash.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Remembers the activity most recently resumed, for the crash files.
 */
public class ActivityMonitorUtil {
    private static final ActivityMonitorUtil INSTANCE = new ActivityMonitorUtil();

    /**
     * volatile because the lifecycle callbacks write it on the main thread while a crash handler
     * may read it on any thread; it stays empty until the first resume.
     */
    private volatile String foregroundActivity = "";
    private boolean initialized;

    public static ActivityMonitorUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Application application) {
        // A null application returns without setting the flag, so a later call with an application
        // can still register.
        if (initialized || application == null) {
            return;
        }
        initialized = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Pausing or stopping never clears it, so in the background it still names the
                // last activity resumed.
                foregroundActivity = activity.getClass().getName();
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    public String getForegroundActivity() {
        return foregroundActivity;
    }
}
