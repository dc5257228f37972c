/*
 * Keeps a weak reference to the activity that should host startup dialogs. attach() sets it, and a
 * lifecycle observer clears it when that same activity is destroyed. A later attach() replaces the
 * host, and the identity check makes the older activity's destroy event leave the newer host in
 * place.
 */
package com.drarezo.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.lang.ref.WeakReference;

/**
 * 启动后弹出的对话框的宿主：主页（MainActivity）创建时 attach，页面销毁时自动解除，
 * 不持有已销毁的页面。
 */
public final class StartupDialogManager {

    private static WeakReference<FragmentActivity> sHost;

    private StartupDialogManager() {
    }

    public static void attach(@NonNull final FragmentActivity activity) {
        sHost = new WeakReference<>(activity);
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && getHost() == activity) {
                sHost = null;
            }
        });
    }

    /**
     * 当前可以弹出启动对话框的页面，没有时为 null
     */
    @Nullable
    public static FragmentActivity getHost() {
        return sHost == null ? null : sHost.get();
    }
}
