/*
 * Carries push events inside the app as broadcasts. sendPushData stores a Parcelable under one
 * extra key, adds the app's package as a category and sets it as the target package. onReceive
 * reads that payload back and routes it by action to the subclass callbacks. A subclass instance
 * must be registered through register before events reach it; the filter lists the four actions
 * and the same package category that sendPushData adds.
 */
package com.drarezo.push.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Parcelable
import com.branoro.agent.trace.core.AppMethodBeat
import kotlin.jvm.JvmStatic

abstract class UnifiedPushReceiver : BroadcastReceiver(), IPushReceiver {

    companion object {

        /** receiver notify **/
        internal const val RECEIVE_NOTIFICATION = "com.drarezo.push.ACTION_RECEIVE_NOTIFICATION"

        /** receiver notify click **/
        internal const val RECEIVE_NOTIFICATION_CLICK = "com.drarezo.push.ACTION_RECEIVE_NOTIFICATION_CLICK"

        /** receiver msg **/
        internal const val RECEIVE_MESSAGE = "com.drarezo.push.ACTION_RECEIVE_MESSAGE"

        /** receiver command result **/
        internal const val RECEIVE_COMMAND_RESULT = "com.drarezo.push.ACTION_RECEIVE_COMMAND_RESULT"

        /**
         * Shared extra key; sender and parser must use the same value or the payload reads back as
         * null.
         */
        internal const val INTENT_DATA_PUSH = "push_data"

        @JvmStatic
        internal fun <T : Parcelable> parsePushData(intent: Intent): T? {
            AppMethodBeat.i(15803)
            // Returns null when the intent has no extras or no value under the key; T is not
            // checked here, so a wrong type only fails where the caller casts.
            val pushData = intent.extras?.getParcelable<T>(INTENT_DATA_PUSH)
            AppMethodBeat.o(15803)
            return pushData
        }

        @JvmStatic
        internal fun sendPushData(context: Context, action: String, data: Parcelable) {
            AppMethodBeat.i(15802)
            val intent = Intent(action)
            intent.putExtra(INTENT_DATA_PUSH, data)
            // The filter in register declares this same category, so the intent still matches it.
            intent.addCategory(context.packageName)
            // Limits delivery to receivers inside the sending app.
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)
            AppMethodBeat.o(15802)
        }

    }

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent throws here before any callback runs.
        val action = intent!!.action
        // The payload is read as a plain Parcelable and cast per action below; a null payload
        // stays null, and a payload of the wrong class throws ClassCastException.
        val pushData = parsePushData<Parcelable>(intent)
        when (action) {
            RECEIVE_MESSAGE -> onReceiveMessage(context, pushData as UnifiedPushMsg?)
            RECEIVE_NOTIFICATION -> onReceiveNotification(context, pushData as UnifiedPushMsg?)
            RECEIVE_NOTIFICATION_CLICK -> onReceiveNotificationClick(context, pushData as UnifiedPushMsg?)
            RECEIVE_COMMAND_RESULT -> {
                val command = pushData as UnifiedPushCommand?
                val type = command?.type
                // Only type 2021 is logged, with the token when resultCode is 200 and with the
                // error otherwise.
                if (type != null && type == 2021) {
                    // print the token on success, the error otherwise
                    if (command.resultCode == 200) {
                        println("token:${command.token}")
                    } else {
                        println("error:${command.error}")
                    }
                } else if (type != null) {
                    //other command
                }
                // Runs for every command-result broadcast, including a null command and types
                // other than 2021.
                onCommandResult(context, command)
            }
            else -> {
            }
        }
    }

    /**
     * register push receiver action
     */
    override fun register(context: Context) {
        val intentFilter = IntentFilter()
        intentFilter.addCategory(context.packageName)
        intentFilter.addAction(RECEIVE_NOTIFICATION)
        intentFilter.addAction(RECEIVE_NOTIFICATION_CLICK)
        intentFilter.addAction(RECEIVE_MESSAGE)
        intentFilter.addAction(RECEIVE_COMMAND_RESULT)
        // From API 33 the receiver is registered as not exported, so other apps cannot deliver
        // these actions to it; earlier versions register it without the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(this, intentFilter)
        }
    }

    /**
     * Default does nothing, so subclasses that ignore notification arrival need not override it.
     */
    override fun onReceiveNotification(context: Context, msg: UnifiedPushMsg?) {
        // nothing
    }
}
