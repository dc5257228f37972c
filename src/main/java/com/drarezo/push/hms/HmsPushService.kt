/*
 * Receives Huawei message-service callbacks; only a token refresh is handled here, and the other
 * callbacks defer to the base class.
 */
package com.drarezo.push.hms

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.drarezo.push.core.UnifiedPush
import com.drarezo.push.core.UnifiedPushDispatcher

internal class HmsPushService : HmsMessageService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        super.onMessageReceived(remoteMessage)
    }

    override fun onNewToken(token: String?) {
        val context = application
        // Reports the new token with the same code and status as a successful TokenRegisterThread,
        // then binds it.
        UnifiedPushDispatcher.dispatchCommandResult(context, 2021, 200, token, null, null)
        UnifiedPush.bind(token)
    }

    override fun onSendError(msgId: String?, exception: Exception?) {
        super.onSendError(msgId, exception)
    }

}
