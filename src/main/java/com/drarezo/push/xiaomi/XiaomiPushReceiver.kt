/*
 * Receives Xiaomi push callbacks and forwards pass-through messages, arrived and clicked
 * notifications, and command results to UnifiedPushDispatcher. onCommandResult turns command names
 * into the same request codes VivoPushClient uses. onReceiveRegisterResult reports 2021, sets the
 * user account on success and binds the token.
 */
package com.drarezo.push.xiaomi

import android.content.Context
import com.drarezo.push.core.UnifiedPush
import com.drarezo.push.core.UnifiedPushDispatcher
import com.branoro.agent.trace.core.AppMethodBeat
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

class XiaomiPushReceiver : PushMessageReceiver() {

    override fun onReceivePassThroughMessage(context: Context, message: MiPushMessage?) {
        AppMethodBeat.i(109582)
        UnifiedPushDispatcher.dispatchMessage(context, message?.content, message?.description, message?.extra)
        AppMethodBeat.o(109582)
    }

    override fun onNotificationMessageClicked(context: Context, message: MiPushMessage?) {
        AppMethodBeat.i(109583)
        // A null message still dispatches, with notifyId 0 and null text fields.
        UnifiedPushDispatcher.dispatchNotificationClick(context, message?.notifyId ?: 0, message?.title, message?.content, message?.description, message?.extra)
        AppMethodBeat.o(109583)
    }

    override fun onNotificationMessageArrived(context: Context, message: MiPushMessage?) {
        AppMethodBeat.i(109584)
        UnifiedPushDispatcher.dispatchNotification(context, message?.notifyId ?: 0, message?.title, message?.content, message?.description, message?.extra)
        AppMethodBeat.o(109584)
    }

    override fun onCommandResult(context: Context, message: MiPushCommandMessage) {
        AppMethodBeat.i(109585)
        val command = message.command
        // commandArguments may be null or shorter than expected; getOrNull yields null instead of
        // throwing.
        val arg1 = message.commandArguments?.getOrNull(0)
        val arg2 = message.commandArguments?.getOrNull(1)
        // Any command name not listed maps to -1 and is never dispatched.
        val requestCode = when (command) {
            "unregister" -> 2022
            "subscribe-topic" -> 2023
            "unsubscibe-topic" -> 2024
            "set-alias" -> 2025
            "unset-alias" -> 2026
            else -> -1
        }
        if (requestCode != -1) {
            // The first command argument goes in the fifth parameter and the value slot stays
            // null. For example, resultCode 0 gives 200, and the SDK's reason is passed as the
            // message.
            UnifiedPushDispatcher.dispatchCommandResult(context, requestCode, if (message.resultCode.toInt() == 0) 200 else 400, null, arg1, message.reason)
        }
        AppMethodBeat.o(109585)
    }

    override fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage?) {
        AppMethodBeat.i(109586)
        val command = message?.command
        val token = message?.commandArguments?.getOrNull(0)
        // Success needs both the "register" command and resultCode 0. Only then is UnifiedPush's
        // account set on the Xiaomi client.
        val code = if ("register" == command && message?.resultCode?.toInt() == 0) {
            MiPushClient.setUserAccount(context, UnifiedPush.getInstance().account, null)
            200
        } else {
            400
        }

        UnifiedPushDispatcher.dispatchCommandResult(context, 2021, code, token, null, message?.reason)
        // The token is bound even when code is 400, so a failed result that carries an argument
        // still binds it.
        UnifiedPush.bind(token)
        AppMethodBeat.o(109586)
    }
}
