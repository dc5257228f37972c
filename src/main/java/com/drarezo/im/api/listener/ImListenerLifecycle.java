/*
 * Unregisters a listener from the ImListeners singleton, which is the step ImListener.remove()
 * takes on ON_DESTROY.
 */
package com.drarezo.im.api.listener;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.drarezo.im.core.ImListeners;

public final class ImListenerLifecycle {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public static void onDestroy(ImListener that) {
        ImListeners.getInstance().unregister(that);
    }
}
