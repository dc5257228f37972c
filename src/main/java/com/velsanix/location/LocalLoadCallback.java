/*
 * Handler callback that, for a local-data-load message, hands the stored value to the registry
 * callback for the stored key; other messages are ignored.
 */
package com.velsanix.location;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.SystemConfig;
import com.branoro.agent.trace.core.AppMethodBeat;

class LocalLoadCallback implements Handler.Callback {
    final String key;
    final String value;

    LocalLoadCallback(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(@NonNull Message msg) {
        AppMethodBeat.i(17516);
        if (msg.what == SystemConfig.DATA_LOAD_FROM_LOCAL) {
            try {
                hglog.d("%d, %s", Integer.valueOf(msg.what), this.key);
                // A failed lookup or an exception thrown by handle is only logged.
                CallbackRegistry.callbacks.get(this.key).handle(this.value);
            } catch (Throwable t) {
                hglog.d(t);
            }
        }
        AppMethodBeat.o(17516);
        // Returning false leaves the message unhandled, so the Handler's own handleMessage still
        // runs.
        return false;
    }
}
