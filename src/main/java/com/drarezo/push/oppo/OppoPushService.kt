/*
 * Forwards data messages from the SDK's compatible callback service to UnifiedPushDispatcher, as
 * OppoAppPushService does; content and description are null when the message is null.
 */
package com.drarezo.push.oppo

import android.content.Context
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService
import com.drarezo.push.core.UnifiedPushDispatcher

internal class OppoPushService : CompatibleDataMessageCallbackService() {
    override fun processMessage(context: Context, message: DataMessage?) {
        UnifiedPushDispatcher.dispatchMessage(context, message?.content, message?.description, null)
    }
}
