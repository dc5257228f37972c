/*
 * Base for every listener: it becomes a LifecycleObserver whose remove() handles ON_DESTROY by
 * unregistering it through ImListenerLifecycle.
 */
package com.drarezo.im.api.listener;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public interface ImListener extends LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    default void remove() {
        ImListenerLifecycle.onDestroy(this);
    }
}
