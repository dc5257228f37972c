/*
 * Acts as a command endpoint for other processes: callers send a method name and a Bundle through
 * `call()`, and the four table operations are not supported. `call()` keeps per-slot launch
 * bundles and one recent-task bundle in a shared map, toggles and dismisses the float button, and
 * finishes every tracked activity. It also routes web page requests to one of five slot activities
 * or to the module web activity. Slot choice depends on the slot id that each launched task
 * carries in its base intent. Outside callers use the companion `call()`, which resolves this
 * provider's authority first.
 */
package com.drarezo.appbrand

import android.app.ActivityManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.drarezo.base.AppManager
import com.drarezo.log.MLog
import com.drarezo.util.BuildConfigHelper
import com.drarezo.util.URLParser
import com.branoro.bean.ModuleUIHelper

class AppBrandContentProvider : ContentProvider() {
    /**
     * Holds the Bundle sent with `METHOD_ONCREATE`, keyed by its slot id, plus the saved
     * recent-task Bundle under `RECENT_TASK_NAME`. Values may be null because the exit command
     * stores null instead of removing the key.
     */
    private val appBrandBundleMap = HashMap<String, Bundle?>()
    private var mUri: Uri? = null

    override fun onCreate(): Boolean {
        val context = context
        MLog.i("AppBrandContentProvider onCreate")
        // Creation fails when there is no context or the manifest entry gives no authority.
        context ?: return false
        val authority = queryAuthority(context) ?: return false
        if (mUri == null) {
            mUri = Uri.parse("content://$authority")
        }
        return true
    }

    /**
     * Only `call()` carries data here, so each table operation throws.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("Not implement in AppBrand")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException("Not implement in AppBrand")
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?,
            selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException("Not implement in AppBrand")
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?,
            selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        throw UnsupportedOperationException("Not implement in AppBrand")
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    /**
     * Reads this provider's manifest entry by component name and returns its authority. Any
     * exception, such as the component not being declared, is logged and yields null.
     */
    private fun queryAuthority(context: Context): String? {
        try {
            val componentName = ComponentName(context, AppBrandContentProvider::class.java.name)
            val pm = context.packageManager ?: return null
            val providerInfo = pm.getProviderInfo(componentName, 0)
            return providerInfo.authority
        } catch (e: Exception) {
            MLog.e(e)
        }
        return null
    }

    /**
     * The intent resolves only by the action `<package>.ModuleWebActivity`. The provider's own
     * context is not an Activity, so the `NEW_TASK` flag is added only on that fallback path.
     */
    private fun startWebActivity(context: Context, extras: Bundle?) {
        val intent = Intent("${context.packageName}.ModuleWebActivity")
        intent.putExtras(extras ?: Bundle.EMPTY)
        AppManager.getCurrentActivity()?.startActivity(intent)
                ?: context.run {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
    }

    /**
     * Returns the first of the five slot actions that no app task's base intent names in
     * `APP_BRAND_ID`. For example, if tasks hold UI1 and UI3, it returns `<package>.AppBrandUI2`.
     * When every slot is taken, it finishes one task and reuses that task's id.
     */
    private fun getIdleAppBrandId(): String {
        val context = context
        (context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)?.let { am ->
            val keys = context!!.let {
                arrayOf("${it.packageName}.AppBrandUI1", "${it.packageName}.AppBrandUI2",
                        "${it.packageName}.AppBrandUI3", "${it.packageName}.AppBrandUI4",
                        "${it.packageName}.AppBrandUI5")
            }.toCollection(LinkedHashSet())
            var target: ActivityManager.AppTask? = null
            var targetId: String? = null
            // The tasks are walked from the last index down to 0, so the first qualifying match
            // sits at the highest index.
            for (i in am.appTasks.lastIndex downTo 0) {
                val task = am.appTasks[i]
                val appBrandID = task.taskInfo.baseIntent.getStringExtra(APP_BRAND_ID)
                if (appBrandID != null) {
                    keys.remove(appBrandID)
                }
                // A task whose id equals the float button's id is never chosen for eviction.
                val floatAppBrandId = FloatButton.getFloatButton()?.bundle?.getString(APP_BRAND_ID)
                if (!appBrandID.isNullOrEmpty() && floatAppBrandId != appBrandID) {
                    // Only the first qualifying task is kept; later matches do not replace it.
                    if (target == null) {
                        target = task
                        targetId = appBrandID
                    }
                }
            }
            if (keys.isNotEmpty()) {
                return keys.first()
            }
            // No free slot left: reuse the first task not held by the float button
            if (!targetId.isNullOrEmpty()) {
                // The old task is removed before its slot id is handed out again.
                target?.finishAndRemoveTask()
                return targetId
            }
        }
        // This is reached when there is no `ActivityManager`, or when no task qualifies for reuse.
        return "${context?.packageName}.AppBrandUI1"
    }

    /**
     * The lock serializes concurrent binder calls, which all read or write `appBrandBundleMap`.
     */
    @Synchronized
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        when (method) {
            METHOD_RESTORE_RECENT_TASK -> {
                // Returns null when nothing was saved or after `METHOD_EXIT_TASK` cleared the
                // entry.
                return appBrandBundleMap[RECENT_TASK_NAME]
            }
            METHOD_SAVE_RECENT_TASK -> {
                appBrandBundleMap[RECENT_TASK_NAME] = extras
            }
            METHOD_ONCREATE -> {
                // A missing Bundle or slot id ends the call with null, and nothing is stored.
                appBrandBundleMap[extras?.getString(APP_BRAND_ID) ?: return null] = extras
            }
            METHOD_ONDESTROY -> {
                appBrandBundleMap.remove(extras?.getString(APP_BRAND_ID) ?: return null)
            }
            METHOD_SHOW_FLOAT_WINDOW -> {
                FloatButton.visible(true)
            }
            METHOD_HIDE_FLOAT_WINDOW -> {
                FloatButton.visible(false)
            }
            METHOD_EXIT_TASK -> {
                FloatButton.getFloatButton()?.dismissAndFinishTarget()
                appBrandBundleMap[RECENT_TASK_NAME] = null    //清除最近任务栈
                // Every activity in `AppManager`'s stack is finished. From Lollipop on, its task
                // is also removed from recents.
                AppManager.getActivityStack().forEach {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        it.finishAndRemoveTask()
                    } else {
                        it.finishAffinity()
                    }
                }
            }
            METHOD_OPEN_WEBVIEW -> {
                val context = context ?: return null
                // This lets custom parcelables inside the extras unmarshal with this app's class
                // loader.
                extras?.classLoader = AppBrandContentProvider::class.java.classLoader
                if (BuildConfigHelper.fAppBrand()) {
                    MLog.i(extras)
                    val intent = Intent().apply {
                        putExtras(extras ?: Bundle.EMPTY)
                    }
                    var appBrandId = intent.getStringExtra(APP_BRAND_ID)
                    val url = intent.getStringExtra("url")
                    var identifier = intent.getStringExtra("identifier")
                    // When no identifier is given, it is taken from the url's
                    // `mc_widget_identifier` parameter and written back into the intent.
                    if (TextUtils.isEmpty(identifier) && url != null
                            && url.contains("mc_widget_identifier")) {
                        identifier = URLParser(url).getParam("mc_widget_identifier")
                        intent.putExtra("identifier", identifier)
                    }
                    // Empty or listed identifiers skip the filter and the slot logic, and open in
                    // `startWebActivity()`.
                    if (!TextUtils.isEmpty(identifier) && !WHITE_LIST.contains(identifier)) {
                        if (!TextUtils.isEmpty(identifier) && !ModuleUIHelper.filter(context, identifier)) {
                            return null
                        }
                        // Without a given slot, the request first tries to reuse an existing
                        // target: the one shown by the float button, then any slot bundle stored
                        // through `METHOD_ONCREATE`.
                        if (TextUtils.isEmpty(appBrandId)) {
                            if (FloatButton.isSameAppBrandTarget(intent)) {
                                FloatButton.getFloatButton()?.callOnClick()
                                return null
                            }
                            for ((key, value) in appBrandBundleMap) {
                                // The key must equal the bundle's own id, which skips the
                                // recent-task entry.
                                if (TextUtils.equals(key, value?.getString(APP_BRAND_ID))
                                        && FloatButton.isSameAppBrandTarget(intent, value)) {
                                    intent.setAction(value?.getString(APP_BRAND_ID))
                                    // Clearing the component makes the intent resolve by its
                                    // action alone.
                                    intent.component = null
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                                    context.startActivity(intent)
                                    return null
                                }
                            }
                            appBrandId = getIdleAppBrandId()
                        }
                        // Both the action and the extra carry the slot id, so the new task's base
                        // intent shows up as taken in later `getIdleAppBrandId()` calls.
                        intent.setAction(appBrandId)
                        intent.putExtra(APP_BRAND_ID, appBrandId)
                        intent.component = null
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        context.startActivity(intent)
                    } else {
                        // Uses the intent's extras, which may now include the identifier taken
                        // from the url.
                        startWebActivity(context, intent.extras)
                    }
                } else {
                    startWebActivity(context, extras)
                }
            }
            else -> {}
        }
        return null
    }

    companion object {
        /**
         * Identifiers in this list always open in the module web activity instead of a slot.
         */
        val WHITE_LIST = arrayOf("com.branoro.wallet.ecard","cn.midea.ecc.meifu")

        /**
         * `call()` matches these strings exactly against the incoming method name.
         */
        const val METHOD_RESTORE_RECENT_TASK = "storeRecentTask"
        const val METHOD_SAVE_RECENT_TASK = "saveRecentTask"
        const val METHOD_ONCREATE = "onCreate"
        const val METHOD_ONDESTROY = "onDestroy"
        const val METHOD_SHOW_FLOAT_WINDOW = "showFloatWindow"
        const val METHOD_HIDE_FLOAT_WINDOW = "hideFloatWindow"
        const val METHOD_EXIT_TASK = "exitTask"
        const val METHOD_OPEN_WEBVIEW = "openWebview"

        /**
         * Looks up the authority the same way as `queryAuthority()`. When there is no package
         * manager or the lookup throws, it falls back to `<package>.<provider class name>`.
         */
        fun contentUri(context: Context): Uri {
            try {
                val componentName = ComponentName(context, AppBrandContentProvider::class.java.name)
                val pm = context.packageManager
                        ?: return Uri.parse("content://${context.packageName}.${AppBrandContentProvider::class.java.name}")
                val providerInfo = pm.getProviderInfo(componentName, 0)
                return Uri.parse("content://${providerInfo.authority}")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return Uri.parse("content://${context.packageName}.${AppBrandContentProvider::class.java.name}")
        }

        /**
         * Any `Throwable` from the resolver is logged and returns null, so a failed call looks the
         * same as a command that returns nothing.
         */
        fun call(context: Context, method: String, arg: String?, extras: Bundle?): Bundle? {
            try {
                return context.contentResolver.call(contentUri(context), method, arg, extras)
            } catch (t: Throwable) {
                MLog.e(t)
            }
            return null
        }
    }
}
