/*
 * Wraps a Runnable meant for a main-thread Handler so that it is dropped when its LifecycleOwner
 * is destroyed. The delegate registers itself as a lifecycle observer on the main thread, and
 * ON_DESTROY removes any pending post of this delegate from the handler; when it does run, it runs
 * the wrapped task and then unregisters itself.
 */
package com.drarezo.base;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class LifecycleRunnableDelegate implements Runnable, LifecycleObserver {

    private Handler mHandler;
    private LifecycleOwner mLifecycleOwner;
    private Runnable mOriginRunnable;

    public LifecycleRunnableDelegate(LifecycleOwner lifecycleOwner, Handler handler, Runnable runnable) {
        // With a null runnable or owner nothing is registered and every field stays null, so run()
        // does nothing.
        if (runnable == null || lifecycleOwner == null) return;
        if (handler.getLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("Handler must be ui handler");
        }
        mLifecycleOwner = lifecycleOwner;
        mOriginRunnable = runnable;
        mHandler = handler;
        // Observers must be added on the main thread, so from any other thread the registration is
        // posted to the main-looper handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mLifecycleOwner.getLifecycle().addObserver(this);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLifecycleOwner.getLifecycle().addObserver(LifecycleRunnableDelegate.this);
                }
            });
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void remove() {
        mHandler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (mOriginRunnable != null && mLifecycleOwner != null) {
            mOriginRunnable.run();
            mLifecycleOwner.getLifecycle().removeObserver(this);
        }
    }
}
