/*
 * Passes lifecycle events to MideaWalletPlugin.WXPay, calling its onDestroy only for an ON_DESTROY
 * event.
 */
package com.branoro.web.plugin;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.branoro.agent.trace.core.AppMethodBeat;

public class MideaWalletPlugin_WXPay_LifecycleAdapter implements GeneratedAdapter {
    final MideaWalletPlugin.WXPay mReceiver;

    MideaWalletPlugin_WXPay_LifecycleAdapter(MideaWalletPlugin.WXPay receiver) {
        this.mReceiver = receiver;
    }

    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        AppMethodBeat.i(105430);
        boolean hasLogger = logger != null;
        // Catch-all dispatches are ignored, since WXPay observes only ON_DESTROY.
        if (onAny) {
            AppMethodBeat.o(105430);
        } else {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // When a logger is given, approveCall lets onDestroy run only once for call type
                // 1, so a repeated dispatch does not call it twice.
                if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                    this.mReceiver.onDestroy();
                }

                AppMethodBeat.o(105430);
            } else {
                AppMethodBeat.o(105430);
            }
        }
    }
}
