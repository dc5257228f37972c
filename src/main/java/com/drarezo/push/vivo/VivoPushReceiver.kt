/*
 * Receives Vivo SDK callbacks. Pass-through messages go to dispatchMessage with their body and
 * params and no description. A received registration id is reported under 2021 and bound to
 * UnifiedPush.
 */
package com.drarezo.push.vivo

import android.content.Context
import com.drarezo.push.core.UnifiedPush
import com.drarezo.push.core.UnifiedPushDispatcher
import com.branoro.agent.trace.core.AppMethodBeat
import com.vivo.push.model.UnvarnishedMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver

class VivoPushReceiver : OpenClientPushMessageReceiver() {

    override fun onTransmissionMessage(context: Context, message: UnvarnishedMessage?) {
        AppMethodBeat.i(35185)
        UnifiedPushDispatcher.dispatchMessage(context, message?.message, null, message?.params)
        AppMethodBeat.o(35185)
    }

    override fun onReceiveRegId(context: Context, regId: String?) {
        AppMethodBeat.i(35186)
        // Always reports 200, unlike the turnOnPush callback, which can also send 2021 with 400.
        UnifiedPushDispatcher.dispatchCommandResult(context, 2021, 200, regId, null, null)
        UnifiedPush.bind(regId)
        AppMethodBeat.o(35186)
    }
}
