/*
 * Turns Heytap SDK register and unregister results into UnifiedPushDispatcher reports and
 * UnifiedPush binds. A response code of 0 counts as success and any other code as failure. The
 * status, notification, error and push-time callbacks are ignored.
 */
package com.drarezo.push.oppo

import android.content.Context
import com.heytap.msp.push.callback.ICallBackResultService
import com.drarezo.push.core.UnifiedPush
import com.drarezo.push.core.UnifiedPushDispatcher

internal class RegisterCallback(@JvmField val context:Context):ICallBackResultService{
    override fun onRegister(responseCode: Int, registerId: String?) {
        // Code 0 dispatches registerId as the token with 200. Any other code sends 400 and places
        // registerId in the last argument instead.
        if (responseCode == 0)
            UnifiedPushDispatcher.dispatchCommandResult(context, 2021, 200, registerId, null, null)
        else
            UnifiedPushDispatcher.dispatchCommandResult(context, 2021, 400, null, null, registerId)
        UnifiedPush.bind(if (responseCode == 0) registerId else null)
    }

    override fun onUnRegister(responseCode: Int) {
        if (responseCode == 0)
            UnifiedPushDispatcher.dispatchCommandResult(context, 2022, 200, null, null, null)
        else
            UnifiedPushDispatcher.dispatchCommandResult(context, 2022, 400, null, null, "error:$responseCode")
        // Bound to null whatever the response code, so a failed unregister still clears the token.
        UnifiedPush.bind(null)
    }

    override fun onGetPushStatus(responseCode: Int, status: Int) {
    }

    override fun onGetNotificationStatus(responseCode: Int, status: Int) {
    }

    override fun onError(responseCode: Int, message: String?) {
    }

    override fun onSetPushTime(responseCode: Int, result: String?) {
    }
}
