/*
 * Dispatches lifecycle events to LinkObserver: ON_RESUME calls register and ON_PAUSE calls
 * unregister, while every other event, and any call flagged as onAny, does nothing.
 */
package com.branoro.bean;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

@SuppressWarnings("unused")
public class LinkObserver_LifecycleAdapter implements GeneratedAdapter {
    final LinkObserver mReceiver;

    LinkObserver_LifecycleAdapter(LinkObserver receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // With a logger, the method runs only when approveCall allows this name with flag 1;
            // with no logger it always runs.
            if (!hasLogger || logger.approveCall("register", 1)) {
                mReceiver.register();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("unregister", 1)) {
                mReceiver.unregister();
            }
            return;
        }
    }
}
