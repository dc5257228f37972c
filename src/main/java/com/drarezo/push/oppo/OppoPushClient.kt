/*
 * Adapts the Heytap (OPPO) push SDK to IPushClient. initContext must run first: it resolves the
 * app key and secret from the config or the manifest, then initialises the SDK. register passes
 * these credentials to the SDK together with a RegisterCallback, which reports results and binds
 * the token. The alias and tag calls do nothing.
 */
package com.drarezo.push.oppo

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import com.heytap.msp.push.HeytapPushManager
import com.drarezo.push.core.IPushClient
import com.drarezo.push.core.PushConfig
import com.drarezo.push.core.PushLog

internal class OppoPushClient : IPushClient {
    override val name: String
        get() = "OPPO"

    override val isOem: Boolean
        get() = true

    override val account: String?
        get() = mAccount

    @JvmField
    var mAccount: String? = null

    @JvmField
    var mContext: Context? = null


    @JvmField
    var mConfig: PushConfig? = null


    @JvmField
    var mAppKey: String? = null
    @JvmField
    var mAppSecret: String? = null


    override fun initContext(context: Context, config: PushConfig) {
        mContext = context.applicationContext
        mConfig = config
        try {
            mAppKey = config.oppoAppKey
            mAppSecret = config.oppoAppSecret
            // If either value is empty, both are replaced from the manifest meta-data. For
            // example, a config key "k" with an empty secret ends up with the manifest's key too.
            if (TextUtils.isEmpty(mAppKey) || TextUtils.isEmpty(mAppSecret)) {
                val ai = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                // A value of "OP-123 " becomes "123"; a value without the prefix is only trimmed.
                mAppSecret = ai.metaData.getString(OPPO_PUSH_APP_SECRET)?.removePrefix("OP-")?.trim()
                mAppKey = ai.metaData.getString(OPPO_PUSH_APP_KEY)?.removePrefix("OP-")?.trim()
            }
            // An exception above, such as absent meta-data, skips this init.
            HeytapPushManager.init(context, false)
        } catch (e: Exception) {
            PushLog.i("OppoPushClient", "can't find " + OPPO_PUSH_APP_KEY + " or " + OPPO_PUSH_APP_SECRET
                    + " in AndroidManifest.xml")
        }
    }

    override fun isSupport(context: Context): Boolean {
        return HeytapPushManager.isSupportPush(context)
    }


    override fun register(account: String, token: String?, lang: String?) {
        mAccount = account
        // The model is set before the context check, so it changes even when no registration
        // follows.
        mConfig?.model = "OPPO"
        val context = mContext ?: return
        HeytapPushManager.register(context, mAppKey, mAppSecret, RegisterCallback(context))
    }

    override fun bindAlias(alias: String) {
    }

    override fun unRegister() {
        HeytapPushManager.unRegister()
    }

    override fun unBindAlias(alias: String) {
    }

    override fun addTag(tag: String) {
    }

    override fun deleteTag(tag: String) {
    }

    override fun getToken(): String? {
        return super.getToken()
    }

    companion object {
        const val OPPO_PUSH_APP_KEY = "OPPO_PUSH_APP_KEY"
        const val OPPO_PUSH_APP_SECRET = "OPPO_PUSH_APP_SECRET"
    }
}
