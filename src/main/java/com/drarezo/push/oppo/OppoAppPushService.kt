/*
 * Forwards OPPO data messages to UnifiedPushDispatcher as content and description; a null message
 * passes both as null.
 */
package com.drarezo.push.oppo

import android.content.Context
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.DataMessageCallbackService
import com.drarezo.push.core.UnifiedPushDispatcher

internal class OppoAppPushService : DataMessageCallbackService() {
    override fun processMessage(context: Context, message: DataMessage?) {
        UnifiedPushDispatcher.dispatchMessage(context, message?.content, message?.description, null)
    }
}
