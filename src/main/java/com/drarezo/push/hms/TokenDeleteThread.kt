/*
 * Deletes the Huawei push token on its own thread, using the app id from the AGConnect config. The
 * outcome goes to UnifiedPushDispatcher with status 200 or 400.
 */
package com.drarezo.push.hms

import android.content.Context
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.drarezo.push.core.UnifiedPush
import com.drarezo.push.core.UnifiedPushDispatcher

internal class TokenDeleteThread(@JvmField val context:Context): Thread() {
    override fun run() {
        try {
            val appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id")
            HmsInstanceId.getInstance(context).deleteToken(appId, "HCM")
            UnifiedPushDispatcher.dispatchCommandResult(
                context,
                2022,
                200,
                null,
                null,
                null
            )
        } catch (e: Exception) {
            // Any exception from the config read or the delete is reported, with its message as
            // the last argument.
            UnifiedPushDispatcher.dispatchCommandResult(
                context,
                2022,
                400,
                null,
                null,
                e.message
            )
        } finally {
            // Runs on both paths, so the bound token is cleared even when the delete fails.
            UnifiedPush.bind(null)
        }
    }

}
