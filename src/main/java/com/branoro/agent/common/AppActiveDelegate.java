/*
 * Registers activity lifecycle callbacks once and counts started activities to derive the
 * foreground flag. The counter moves from 0 to 1, or back to 0, to trigger onChanged, which stores
 * the flag and then notifies every listener from addListener. The same callbacks record the class
 * name of the last created or resumed activity. The volatile fields are read from any thread.
 */
package com.branoro.agent.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branoro.agent.common.listeners.IAppForeground;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 应用前后台状态及当前可见页面。
 * <p>
 * The app is in the foreground while at least one of its activities is started. Listeners hear
 * each change once, on the main thread.
 */
public class AppActiveDelegate {
    public static final AppActiveDelegate INSTANCE = new AppActiveDelegate();

    /**
     * Copy-on-write set: listeners can be added during a notification loop, and adding one
     * listener twice has no effect.
     */
    private final CopyOnWriteArraySet<IAppForeground> listeners = new CopyOnWriteArraySet<>();
    private volatile boolean isAppForeground;
    /**
     * Holds "default" until the first activity is created.
     */
    private volatile String visibleScene = "default";
    /**
     * Changed only inside the lifecycle callbacks, which is why it is a plain int.
     */
    private int startedCount;
    private boolean inited;

    private AppActiveDelegate() {
    }

    public synchronized void init(Application app) {
        // Guards against registering a second set of callbacks, which would count every start
        // twice.
        if (inited || app == null) {
            return;
        }
        inited = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Also set on create, so the scene is known before the first resume.
                visibleScene = activity.getClass().getName();
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                startedCount++;
                // Only the 0 to 1 step notifies: if A starts and then B starts, the count is 2 and
                // listeners hear one change.
                if (startedCount == 1) {
                    onChanged(true);
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                visibleScene = activity.getClass().getName();
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // Clamped so a stop without a counted start, such as for an activity started
                // before init, cannot drive the count below zero.
                if (startedCount > 0) {
                    startedCount--;
                }
                if (startedCount == 0) {
                    onChanged(false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    private void onChanged(boolean foreground) {
        // The flag is stored before the listeners run, so a listener that calls isAppForeground
        // sees the new state.
        isAppForeground = foreground;
        for (IAppForeground listener : listeners) {
            listener.onForeground(foreground);
        }
    }

    public void addListener(IAppForeground listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * 当前可见（最近一次 resume）页面的类名
     */
    public String getVisibleScene() {
        return visibleScene;
    }

    public boolean isAppForeground() {
        return isAppForeground;
    }
}
