package com.drarezo.provider

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle

import com.drarezo.log.MLog
import com.branoro.ConnectApplication
import com.branoro.agent.trace.core.AppMethodBeat

class McContentProvider : ContentProvider() {

    companion object {
        /**
         * getUri returns this value as is when it is non-null; otherwise it builds a fresh URI on
         * each call.
         */
        private var mUri: Uri? = null
        const val INIT_TOOLS_SDK = "INIT_TOOLS_SDK"

        /**
         * Returns null on any failure rather than throwing, so a missing context or an
         * unregistered component yields no authority.
         */
        private fun queryAuthority(context: Context?): String? {
            AppMethodBeat.i(126221)
            try {
                // A null context throws here from the !! operator and lands in the catch below,
                // which logs it and returns null.
                context!!.let {
                    val componentName = ComponentName(it, McContentProvider::class.java.name)
                    // The component is this class under the caller's package; an unknown component
                    // throws from getProviderInfo and is caught below. The o call in also runs
                    // before return, so this path never reaches the o call after the catch.
                    return it.packageManager?.getProviderInfo(componentName, 0).let {
                        return@let it?.authority
                    }.also {
                        AppMethodBeat.o(126221)
                    }
                }
            } catch (e: Exception) {
                MLog.e(e)
            }
            AppMethodBeat.o(126221)
            return null
        }

        fun getUri(context: Context?): Uri? {
            AppMethodBeat.i(126220)
            return if (mUri == null) {
                queryAuthority(context).let {
                    return@let if (it == null) null
                    else Uri.parse("content://${it}")
                }
            } else {
                mUri
            }.also { AppMethodBeat.o(126220) }
        }
    }

    /**
     * Only the INIT_TOOLS_SDK method name has an effect here; any other name falls straight
     * through to the base class.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        AppMethodBeat.i(103242)
        if (method == INIT_TOOLS_SDK) {
            // Runs the compliance SDK initialisation with false before the base call, so the
            // result Bundle does not depend on it.
            ConnectApplication.getInstance().initComplianceSDK(false)
        }
        // The ContentProvider default returns null, so callers get no Bundle back for any method
        // name.
        return super.call(method, arg, extras).also {
            AppMethodBeat.o(103242)
        }
    }

    override fun onCreate(): Boolean {
        AppMethodBeat.i(103240)
        // The provider reports a successful start only when its own authority can be resolved into
        // a URI.
        return (context != null && getUri(context) != null).also {
            AppMethodBeat.o(103240)
        }
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        AppMethodBeat.i(103243)
        // The also block runs before the throw, so the o call still pairs with the i call above;
        // the other data methods below follow the same pattern.
        throw UnsupportedOperationException("Not implement in McContentProvider").also {
            AppMethodBeat.o(103243)
        }
    }

    override fun getType(uri: Uri): String? {
        AppMethodBeat.i(103246)
        throw UnsupportedOperationException("Not implement in McContentProvider").also {
            AppMethodBeat.o(103246)
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        AppMethodBeat.i(103248)
        throw UnsupportedOperationException("Not implement in McContentProvider").also {
            AppMethodBeat.o(103248)
        }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        AppMethodBeat.i(103249)
        throw UnsupportedOperationException("Not implement in McContentProvider").also {
            AppMethodBeat.o(103249)
        }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        AppMethodBeat.i(103250)
        throw UnsupportedOperationException("Not implement in McContentProvider").also {
            AppMethodBeat.o(103250)
        }
    }
}
