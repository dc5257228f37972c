/*
 * Adapts the Vivo push SDK to IPushClient. initContext stores the application context and
 * initializes the SDK, and every later command reads that stored context, doing nothing while it
 * is still null. Each command passes its work to the SDK with a callback that maps the SDK's int
 * state to 200 when it is 0 and 400 otherwise. That result goes to
 * UnifiedPushDispatcher.dispatchCommandResult under a fixed request code, matching the codes
 * XiaomiPushReceiver uses for the same commands. register and unRegister also update
 * UnifiedPush.bind with the registration id or null.
 */
package com.drarezo.push.vivo

import android.content.Context
import com.drarezo.push.core.IPushClient
import com.drarezo.push.core.PushConfig
import com.drarezo.push.core.UnifiedPush
import com.drarezo.push.core.UnifiedPushDispatcher
import com.branoro.agent.trace.core.AppMethodBeat
import com.vivo.push.PushClient
import com.vivo.push.util.VivoPushException

class VivoPushClient : IPushClient {

    /**
     * Application context set by initContext; until then every command below returns without
     * reaching the SDK.
     */
    @JvmField
    var mContext: Context? = null

    /**
     * Set by register before turnOnPush is called, so account reports the requested account even
     * if enabling push later fails.
     */
    @JvmField
    var mAccount: String? = null

    override val isOem: Boolean
        get() = true

    override val name: String?
        get() = "VIVO"

    override val account: String?
        get() = mAccount

    override fun addTag(tag: String) {
        AppMethodBeat.i(35163)
        // A local copy lets the null check smart-cast and gives the callback a fixed non-null
        // context.
        val context = mContext
        if (context != null) {
            PushClient.getInstance(context)
                .setTopic(tag) {
                    AppMethodBeat.i(35156)
                    // The state maps to the result code, so state 0 gives 200 and state 1 gives
                    // 400 with the text "errorCode:1"; the tag is sent as the value argument.
                    UnifiedPushDispatcher.dispatchCommandResult(context, 2023, if (it == 0) 200 else 400, tag, null, "errorCode:$it")
                    AppMethodBeat.o(35156)
                }
        }
        AppMethodBeat.o(35163)
    }

    override fun bindAlias(alias: String) {
        AppMethodBeat.i(35161)
        val context = mContext
        if (context != null) {
            PushClient.getInstance(context)
                .bindAlias(alias) {
                    AppMethodBeat.i(35154)
                    UnifiedPushDispatcher.dispatchCommandResult(context, 2025, if (it == 0) 200 else 400, alias, null, "errorCode:$it")
                    AppMethodBeat.o(35154)
                }
        }
        AppMethodBeat.o(35161)
    }

    override fun deleteTag(tag: String) {
        AppMethodBeat.i(35164)
        val context = mContext
        if (context != null) {
            PushClient.getInstance(context)
                .delTopic(tag) {
                    AppMethodBeat.i(35157)
                    UnifiedPushDispatcher.dispatchCommandResult(context, 2024, if (it == 0) 200 else 400, tag, null, "errorCode:$it")
                    AppMethodBeat.o(35157)
                }
        }
        AppMethodBeat.o(35164)
    }

    override fun getToken(): String? {
        AppMethodBeat.i(35166)
        // Delegates to the IPushClient default; this class keeps no token of its own.
        val token = super.getToken()
        AppMethodBeat.o(35166)
        return token
    }

    @Throws(VivoPushException::class)
    override fun initContext(context: Context, config: PushConfig) {
        AppMethodBeat.i(35158)
        // Keeps the application context rather than the caller's, since the field outlives this
        // call.
        mContext = context.applicationContext
        val pushClient = PushClient.getInstance(context)
        // If initialize throws VivoPushException, mContext has already been set, so later commands
        // still call the SDK.
        pushClient.initialize()
        AppMethodBeat.o(35158)
    }

    override fun isSupport(context: Context): Boolean {
        AppMethodBeat.i(35165)
        val support = PushClient.getInstance(context).isSupport
        AppMethodBeat.o(35165)
        return support
    }

    override fun register(account: String, token: String?, lang: String?) {
        AppMethodBeat.i(35159)
        mAccount = account
        mContext?.let { context ->
            PushClient.getInstance(context)
                .turnOnPush {
                    AppMethodBeat.i(35152)
                    // The id is read when the callback runs. On failure it is still dispatched as
                    // the value, but UnifiedPush.bind receives null.
                    val regId = PushClient.getInstance(mContext).regId
                    UnifiedPushDispatcher.dispatchCommandResult(context, 2021, if (it == 0) 200 else 400, regId, null, "errorCode:$it")
                    UnifiedPush.bind(if (it == 0) regId else null)
                    AppMethodBeat.o(35152)
                }
        }
        AppMethodBeat.o(35159)
    }

    override fun unBindAlias(alias: String) {
        AppMethodBeat.i(35162)
        val context = mContext
        if (context != null) {
            PushClient.getInstance(context)
                .unBindAlias(alias) {
                    AppMethodBeat.i(35155)
                    UnifiedPushDispatcher.dispatchCommandResult(context, 2026, if (it == 0) 200 else 400, alias, null, "errorCode:$it")
                    AppMethodBeat.o(35155)
                }
        }
        AppMethodBeat.o(35162)
    }

    override fun unRegister() {
        AppMethodBeat.i(35160)
        mContext?.let { context ->
            PushClient.getInstance(context)
                .turnOffPush {
                    AppMethodBeat.i(35153)
                    // Turning push off has no id to report, and bind(null) runs whatever the state
                    // is.
                    UnifiedPushDispatcher.dispatchCommandResult(context, 2022, if (it == 0) 200 else 400, null, null, "errorCode:$it")
                    UnifiedPush.bind(null)
                    AppMethodBeat.o(35153)
                }
        }
        AppMethodBeat.o(35160)
    }
}
