package com.drarezo.push.core

import android.content.Context

/**
 * What the app's push receiver (a UnifiedPushReceiver) is told: messages, notifications shown and
 * tapped, and command results. register() listens for the dispatcher's broadcasts.
 */
interface IPushReceiver {

    fun register(context: Context)

    fun onReceiveMessage(context: Context, msg: UnifiedPushMsg?)

    fun onReceiveNotification(context: Context, msg: UnifiedPushMsg?)

    fun onReceiveNotificationClick(context: Context, msg: UnifiedPushMsg?)

    fun onCommandResult(context: Context, msg: UnifiedPushCommand?)
}
