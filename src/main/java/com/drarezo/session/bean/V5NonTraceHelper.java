package com.drarezo.session.bean;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Non-trace ("leave no trace") mode of one chat: whether messages typed now are sent as
 * non-trace messages. The choice lasts for the life of the chat screen that observes it; clear() drops it when that screen is destroyed.
 */
public class V5NonTraceHelper implements LifecycleObserver {

    private boolean nonTraceMode;

    public boolean isNonTraceMode() {
        return nonTraceMode;
    }

    public void setNonTraceMode(boolean nonTraceMode) {
        this.nonTraceMode = nonTraceMode;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clear() {
        nonTraceMode = false;
    }
}
