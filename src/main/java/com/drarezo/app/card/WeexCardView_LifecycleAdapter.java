/*
 * Lifecycle adapter that forwards ON_RESUME, ON_PAUSE, ON_STOP and ON_DESTROY to the matching
 * methods of the wrapped WeexCardView. Each call is made only when no MethodCallsLogger is given
 * or the logger approves it, which guards against repeat calls for one event. Every exit path
 * closes the AppMethodBeat.i trace with AppMethodBeat.o under the same number.
 */
package com.drarezo.app.card;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.branoro.agent.trace.core.AppMethodBeat;

public class WeexCardView_LifecycleAdapter implements GeneratedAdapter {
    final WeexCardView mReceiver;

    WeexCardView_LifecycleAdapter(WeexCardView receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        AppMethodBeat.i(100173);
        final boolean hasLogger = logger != null;
        // The receiver has no ON_ANY handlers, so the onAny pass returns without calling anything.
        if (onAny) {
            AppMethodBeat.o(100173);
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                mReceiver.onResume();
            }
            AppMethodBeat.o(100173);
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                mReceiver.onPause();
            }
            AppMethodBeat.o(100173);
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                mReceiver.onStop();
            }
            AppMethodBeat.o(100173);
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            AppMethodBeat.o(100173);
            return;
        }
        // Other events, such as ON_CREATE and ON_START, end here and call nothing.
        AppMethodBeat.o(100173);
    }
}
