/*
 * Forwards lifecycle events to a MamModuleObserver. ON_CREATE calls register and ON_DESTROY calls
 * unregister. Calls flagged as onAny, and all other events, return without doing anything.
 */
package com.drarezo.app;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.branoro.agent.trace.core.AppMethodBeat;

public class MamModuleObserver_LifecycleAdapter implements GeneratedAdapter {
    /**
     * The observer that each dispatched lifecycle event is forwarded to.
     */
    final MamModuleObserver mReceiver;

    MamModuleObserver_LifecycleAdapter(MamModuleObserver receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        AppMethodBeat.i(30627);
        // A null logger means every matching event calls straight through to the observer.
        boolean hasLogger = logger != null;
        if (onAny) {
            AppMethodBeat.o(30627);
            return;
        }

        if (event == Lifecycle.Event.ON_CREATE) {
            // When a logger is present, the method runs only if approveCall accepts the name and
            // call type 1. This lets the logger skip a method that was already called for the same
            // dispatch.
            if (!hasLogger || logger.approveCall("register", 1)) {
                mReceiver.register();
            }
            AppMethodBeat.o(30627);
            return;
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("unregister", 1)) {
                mReceiver.unregister();
            }
            AppMethodBeat.o(30627);
            return;
        }
        AppMethodBeat.o(30627);
    }
}
