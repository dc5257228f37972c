/*
 * Lifecycle adapter that calls V5SessionBean.onDestroy() when its owner reaches ON_DESTROY. The
 * lifecycle library calls callMethods for each event. The onAny pass and every other event return
 * without calling anything.
 */
package com.drarezo.session.bean;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.branoro.agent.trace.core.AppMethodBeat;

public class V5SessionBean_LifecycleAdapter implements GeneratedAdapter {

    final V5SessionBean mReceiver;

    V5SessionBean_LifecycleAdapter(V5SessionBean mReceiver) {
        this.mReceiver = mReceiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        AppMethodBeat.i(104003);
        boolean hasLogger = logger != null;
        if (onAny) {
            AppMethodBeat.o(104003);
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With a logger present, approveCall decides whether onDestroy may run for this event,
            // which stops repeat calls of the same method. Without a logger, onDestroy always runs
            // on ON_DESTROY.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            AppMethodBeat.o(104003);
            return;
        }
        AppMethodBeat.o(104003);
    }
}
