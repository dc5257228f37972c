/*
 * Fetches the Huawei push token on its own thread, using the app id from the AGConnect config. It
 * reports the result through UnifiedPushDispatcher and binds the token to UnifiedPush.
 */
package com.drarezo.push.hms

import android.content.Context
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.drarezo.push.core.UnifiedPush
import com.drarezo.push.core.UnifiedPushDispatcher

internal class TokenRegisterThread(@JvmField val context:Context): Thread() {
    override fun run() {
        try {
            val appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id")
            // The returned token is dispatched and bound as it is, with no null or empty check.
            val pushToken = HmsInstanceId.getInstance(context).getToken(appId, "HCM")
            UnifiedPushDispatcher.dispatchCommandResult(
                context,
                2021,
                200,
                pushToken,
                null,
                null
            )
            UnifiedPush.bind(pushToken)
        } catch (e: Exception) {
            UnifiedPushDispatcher.dispatchCommandResult(
                context,
                2021,
                400,
                null,
                null,
                e.message
            )
            // Unlike TokenDeleteThread there is no finally block, so the null bind happens only on
            // failure.
            UnifiedPush.bind(null)
        }
    }
}
