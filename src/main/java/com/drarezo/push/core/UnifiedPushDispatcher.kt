/*
 * Wraps push events into Parcelable payloads and hands them to UnifiedPushReceiver.sendPushData,
 * which broadcasts them to the app itself. Each public entry point picks one of the receiver's
 * action constants and builds the matching payload. Command results travel as UnifiedPushCommand,
 * and messages and notifications travel as UnifiedPushMsg. The @JvmStatic annotations let Java
 * callers use these methods without the INSTANCE reference.
 */
package com.drarezo.push.core

import android.content.Context
import android.os.Parcelable
import kotlin.jvm.JvmStatic

object UnifiedPushDispatcher {


    /**
     * All public methods funnel through here, so the action string chosen by the caller decides
     * which receiver callback runs.
     */
    private fun dispatch(context: Context, action: String, data: Parcelable) {
        UnifiedPushReceiver.sendPushData(context, action, data)
    }

    @JvmStatic
    fun dispatchCommandResult(context: Context, type: Int, resultCode: Int, token: String?, extraMsg: String?, error: String?) {
        // The arguments pass through in order; the receiver's onReceive prints the token or the
        // error when type is 2021.
        dispatch(context, UnifiedPushReceiver.RECEIVE_COMMAND_RESULT, UnifiedPushCommand(type, resultCode, token, extraMsg, error))
    }

    @JvmStatic
    fun dispatchMessage(context: Context, msg: String?, extraMsg: String?, keyValue: Map<String, String>?) {
        // A plain message has no notification, so notifyId is 0 and title and content are null;
        // only msg, extraMsg and keyValue carry data.
        dispatch(context, UnifiedPushReceiver.RECEIVE_MESSAGE, UnifiedPushMsg(0, null, null, msg = msg, extraMsg = extraMsg, keyValue = keyValue))
    }

    @JvmStatic
    fun dispatchNotificationClick(context: Context, notifyId: Int, title: String?, content: String?, extraMsg: String?, keyValue: Map<String, String>?) {
        val notificationClickAction = UnifiedPushReceiver.RECEIVE_NOTIFICATION_CLICK
        // Click and arrival events build the same payload with msg set to null and differ only in
        // the action.
        dispatch(context, notificationClickAction, UnifiedPushMsg(notifyId, title, content, null, extraMsg = extraMsg, keyValue = keyValue))
    }

    @JvmStatic
    fun dispatchNotification(context: Context, notifyId: Int, title: String?, content: String?, extraMsg: String?, keyValue: Map<String, String>?) {
        val notificationArrivedAction = UnifiedPushReceiver.RECEIVE_NOTIFICATION
        dispatch(context, notificationArrivedAction, UnifiedPushMsg(notifyId, title, content, null, extraMsg = extraMsg, keyValue = keyValue))
    }

}
