/*
 * Lifecycle adapter that calls V5NonTraceHelper.clear() when its owner reaches ON_DESTROY. The
 * lifecycle library calls callMethods for each event. The onAny pass and every other event return
 * without calling anything.
 */
package com.drarezo.session.bean;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.branoro.agent.trace.core.AppMethodBeat;

public class V5NonTraceHelper_LifecycleAdapter implements GeneratedAdapter {

    final V5NonTraceHelper mReceiver;

    V5NonTraceHelper_LifecycleAdapter(V5NonTraceHelper mReceiver) {
        this.mReceiver = mReceiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        AppMethodBeat.i(122034);
        boolean hasLogger = logger != null;
        if (onAny) {
            AppMethodBeat.o(122034);
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With a logger present, approveCall decides whether clear may run for this event,
            // which stops repeat calls of the same method. Without a logger, clear always runs on
            // ON_DESTROY.
            if (!hasLogger || logger.approveCall("clear", 1)) {
                mReceiver.clear();
            }
            AppMethodBeat.o(122034);
            return;
        }
        AppMethodBeat.o(122034);
    }
}
