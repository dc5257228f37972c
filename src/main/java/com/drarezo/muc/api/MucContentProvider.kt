/*
 * Shares values from MucSdk with other code through ContentProvider.call rather than queries; the
 * insert, query, update and delete methods throw and getType returns null. The companion's getters
 * resolve the provider's content URI from its manifest authority, send a method name and unpack
 * the returned Bundle. They read the same keys call() writes: the model class's simple name, or
 * "appkey".
 */
package com.drarezo.muc.api

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.drarezo.log.MLog
import com.drarezo.muc.api.model.UserDetail
import com.drarezo.muc.api.model.UserInfo

class MucContentProvider : ContentProvider() {

    private var mUri: Uri? = null

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // Lets any Parcelables in the incoming extras unmarshal with this provider's class loader.
        extras?.classLoader = this.javaClass.classLoader
        return when (method) {
            // Each known method returns a new Bundle holding one value read from
            // MucSdk.getInstance() at call time; any other name falls through to the base
            // implementation.
            METHOD_GET_USER_INFO -> Bundle().apply { putParcelable(UserInfo::class.java.simpleName, MucSdk.getInstance().loginInfo.userInfo) }
            METHOD_GET_USER_DETAIL -> Bundle().apply { putParcelable(UserDetail::class.java.simpleName, MucSdk.getInstance().userInfo) }
            METHOD_GET_APPKEY -> Bundle().apply { putString("appkey", MucSdk.getInstance().option.appKey) }
            else -> super.call(method, arg, extras)
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("Not implement in Muc")
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        throw UnsupportedOperationException("Not implement in Muc")
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException("Not implement in Muc")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException("Not implement in Muc")
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun onCreate(): Boolean {
        //build uri
        val authority = context?.queryAuthority()?.apply {
            if (mUri == null) {
                mUri = Uri.parse("content://$this")
            }
        }
        // Creation reports success only if the authority could be read from the package manager.
        return authority != null
    }

    /**
     * Reads this provider's authority from its manifest entry; any exception, such as the
     * component not being found, is logged and yields null.
     */
    private fun Context.queryAuthority(): String? {
        try {
            val cn = ComponentName(this, MucContentProvider::class.java.name)
            val pm = packageManager
            pm?.let {
                val info = it.getProviderInfo(cn, 0)
                return info.authority
            }
        } catch (e: Exception) {
            MLog.e(e)
        }
        return null
    }

    companion object {
        const val METHOD_GET_USER_INFO = "getUserInfo"
        const val METHOD_GET_USER_DETAIL = "getUserDetail"
        const val METHOD_GET_APPKEY = "getAppkey"

        /**
         * Any Throwable from the resolver is logged and turned into null, so the public getters
         * return null instead of throwing.
         */
        private fun call(context: Context, method: String, arg: String?, extras: Bundle?): Bundle? {
            return try {
                context.contentResolver.call(contentUri(context), method, arg, extras)?.apply {
                    // Sets a class loader on the returned Bundle so the getParcelable calls below
                    // can rebuild the parcelled models.
                    classLoader = UserInfo::class.java.classLoader
                }
            } catch (ignored: Throwable) {
                MLog.e(ignored)
                null
            }
        }

        fun contentUri(context: Context): Uri {
            try {
                val cn = ComponentName(context, MucContentProvider::class.java.name)
                val pm = context.packageManager
                pm?.let {
                    val info = pm.getProviderInfo(cn, 0)
                    return Uri.parse("content://${info.authority}")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return Uri.parse("content://" + context.packageName + "." + MucContentProvider::class.java.name)
        }

        fun getAppkey(context: Context): String? {
            // Null if the call failed or the Bundle has no "appkey" entry.
            return call(context, METHOD_GET_APPKEY, null, null)?.run {
                getString("appkey")
            }
        }

        fun getUserDetail(context: Context): UserDetail? {
            return call(context, METHOD_GET_USER_DETAIL, null, null)?.run {
                getParcelable(UserDetail::class.java.simpleName)
            }
        }

        fun getUserInfo(context: Context): UserInfo? {
            return call(context, METHOD_GET_USER_INFO, null, null)?.run {
                getParcelable(UserInfo::class.java.simpleName)
            }
        }
    }

}
