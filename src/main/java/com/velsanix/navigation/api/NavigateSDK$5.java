/*
 * Handler callback for online geofence replies. It reads the "result" string from the message
 * data, records the reply time in lastCallbackTime, then passes the string to handleOnlineResult.
 */
package com.velsanix.navigation.api;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.dradebex.hgutils.hglog;
import com.branoro.agent.trace.core.AppMethodBeat;

class NavigateSDK$5 implements Handler.Callback {
    final NavigateSDK sdk;

    NavigateSDK$5(NavigateSDK navigateSDK) {
        this.sdk = navigateSDK;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(@NonNull Message message) {
        AppMethodBeat.i(30242);
        hglog.d(message, message.getData());
        String string = message.getData().getString("result");
        hglog.d("在线围栏结果", string);
        // The time is stamped before handling, even when no result string is present.
        this.sdk.lastCallbackTime = System.currentTimeMillis();
        this.sdk.handleOnlineResult(string);
        AppMethodBeat.o(30242);
        return false;
    }
}
