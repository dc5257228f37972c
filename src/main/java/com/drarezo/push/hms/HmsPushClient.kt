/*
 * Adapts Huawei push to the IPushClient contract. initContext stores the application context and
 * config. register and unRegister hand the token work to background threads, and those threads
 * report results and bind the token themselves. The alias and tag calls do nothing.
 */
package com.drarezo.push.hms

import android.content.Context
import com.drarezo.push.core.IPushClient
import com.drarezo.push.core.PushConfig

internal class HmsPushClient : IPushClient {
    override val name: String?
        get() = "EMUI"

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

    override fun initContext(context: Context, config: PushConfig) {
        // Stores the application context rather than the one passed in, since the token threads
        // started later keep a reference to it.
        mContext = context.applicationContext
        mConfig = config
    }

    override fun isSupport(context: Context): Boolean {
        return super.isSupport(context)
    }

    override fun register(account: String, token: String?, lang: String?) {
        // The account is stored before the context check, so it is kept even when initContext has
        // not run and no token is requested.
        mAccount = account
        val context  = mContext ?: return
        TokenRegisterThread(context).start()
    }

    override fun bindAlias(alias: String) {
    }

    override fun unRegister() {
        val context  = mContext ?: return
        TokenDeleteThread(context).start()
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
}
