// Stand-in for Tencent Matrix (not served): tells listeners when the process gets its first
// started activity (foreground) and when its last one stops (background).
package com.tencent.matrix.lifecycle.owners;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.matrix.listeners.IAppForeground;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ProcessUILifecycleOwner {
    private static final CopyOnWriteArrayList<IAppForeground> listeners = new CopyOnWriteArrayList<>();
    private static int startedCount;
    private static boolean installed;

    private ProcessUILifecycleOwner() {
    }

    public static void addListener(IAppForeground listener) {
        listeners.addIfAbsent(listener);
    }

    public static synchronized void init(Application application) {
        if (installed || application == null) {
            return;
        }
        installed = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (startedCount++ == 0) {
                    dispatch(true);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (startedCount > 0 && --startedCount == 0) {
                    dispatch(false);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void dispatch(boolean foreground) {
        for (IAppForeground listener : listeners) {
            listener.onForeground(foreground);
        }
    }
}
