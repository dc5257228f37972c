/*
 * Serves as an abstract web-module activity that adds swipe-back, a floating corner and a
 * minimise-to-float-button flow. It also opens a share sheet driven by the page's JavaScript and
 * reports lifecycle events to `AppBrandContentProvider`. The `finish`, `onActivityResult` and
 * `onResume` methods pass control to one another through the `skipResume` and
 * `requestResetSwipeLayout` flags. The layout's `tag` being `true` decides whether closing the
 * activity minimises its task or removes it.
 */
package com.drarezo.appbrand

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.ValueCallback

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.drarezo.app.activity.ModuleDetailActivity
import com.drarezo.base.swipebackhelper.SwipeBackHelper
import com.drarezo.base.swipebackhelper.SwipeBackLayout
import com.drarezo.log.MLog
import com.drarezo.share.McShareActivity
import com.drarezo.share.McShareListener
import com.drarezo.start.bean.ShortcutHelper
import com.drarezo.util.MMKVExtension
import com.drarezo.util.RomUtils
import com.drarezo.util.evaluateJavascript
import com.branoro.activity.ModuleWebActivity
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.connect.R
import com.branoro.model.ShareInfo

abstract class AppBrandUI : ModuleWebActivity() {

    /**
     * Set in `onCreate` after `super.onCreate`. Its `tag == true` sends `finish` to the minimise
     * path and is passed as "minimize" to the share screen.
     */
    internal var swipeBackLayout: SwipeBackLayout? = null
    /**
     * Set on the first `loadUrl` even when the layout is null, so the floating corner is attached
     * at most once.
     */
    private var attachFloatCorner: Boolean = false
    /**
     * Set when `finish` moves the task to the back. The next `onResume` clears it and resets the
     * swiped content position.
     */
    private var requestResetSwipeLayout: Boolean = false
    /**
     * True from a non-skipped `onResume` until `onStop`.
     */
    private var isResume: Boolean = false
    /**
     * Set after float-window permission is granted so that the very next `onResume` returns early,
     * once.
     */
    private var skipResume: Boolean = false

    /**
     * Forwards the optional extras to the provider's "saveRecentTask" call. `onResume` adds
     * `taskId` to them; the other callers send null.
     */
    private fun updateRecentTaskName(extras: Bundle? = null) {
        AppBrandContentProvider.call(context, "saveRecentTask", null, extras)
    }

    override fun finish() {
        when {
            // A translucent page whose first child is back at left 0 is finished by sliding, after
            // the floating corner is removed.
            swipeBackLayout?.isPageTranslucent() == true && swipeBackLayout?.getChildAt(0)?.left == 0 -> {
                FloatCorner.detach(swipeBackLayout!!)
                finishOnSliding()
            }
            else -> {
                updateRecentTaskName()
                // Minimising needs the layout tag to be `true` and no `EXTRA_FINISH` flag. Without
                // float-window permission, only the permission dialog is shown and the activity
                // stays open.
                if (swipeBackLayout?.tag == true && !intent.getBooleanExtra(EXTRA_FINISH, false)) {
                    if (!RomUtils.checkFloatWindowPermission(this)) {
                        AppBrandPermissionDialog().show(supportFragmentManager, null)
                    } else {
                        this.requestResetSwipeLayout = true
                        if (FloatButton.isSameAppBrandTarget(intent)) {
                            FloatButton.getFloatButton()?.visible(true)
                        }
                        // `moveTaskToBack` keeps the activity alive behind the float button
                        // instead of finishing it.
                        moveTaskToBack(true)
                    }
                } else {
                    // `finishAndRemoveTask` exists from Lollipop on. Older versions fall back to
                    // `finishAffinity`.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        finishAndRemoveTask()
                    } else {
                        finishAffinity()
                    }
                }
            }
        }
    }

    /**
     * On the first call it builds the corner's extras from the intent: module icon and name when
     * known, the URL, and an id of package name plus class simple name (e.g. ending
     * ".AppBrandUI3"), so each subclass gets a distinct id.
     */
    override fun loadUrl(url: String?) {
        if (!attachFloatCorner) {
            swipeBackLayout?.let { layout ->
                val extras = intent.extras ?: Bundle()
                moduleInfo?.let {
                    extras.putString("appBrandIcon", it.icon)
                    extras.putString("appBrandName", it.name)
                }
                extras.putString("appBrandUrl", url)
                // Stores the URL in the intent as well, so later reads of `intent.extras` (such as
                // in `onResume`) carry it.
                intent.putExtra("appBrandUrl", url)
                extras.putString("appBrandId", packageName + "." + javaClass.simpleName)
                FloatCorner.attach(layout, extras)
            }
            attachFloatCorner = true
        }
        super.loadUrl(url)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // This is the result of the float-window permission request. If granted, the corner's
        // bundle is used to show the float button and `finish` runs again. If refused, the task is
        // removed.
        if (requestCode == RomUtils.ALERT_WINDOW_REQUEST_CODE) {
            if (RomUtils.checkFloatWindowPermission(this)) {
                skipResume = true
                val floatCorner = window.decorView.findViewById<FloatCorner>(R.id.p_appbrand_float_corner)
                // `bundle!!` throws if the corner was never attached with extras by `loadUrl`.
                FloatButton.show(context, floatCorner.bundle!!)
                finish()
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAndRemoveTask()
                } else {
                    finishAffinity()
                }
            }
        } else if (requestCode == 2020) {
            // Cancelled results or results without data are ignored, and no listener method runs.
            if (resultCode == Activity.RESULT_OK && intent != null) {
                McShareActivity.parseResult(intent, object : McShareListener {
                    override fun onAddToDesktop() {
                        AppMethodBeat.i(127489)
                        moduleInfo?.let {
                            ShortcutHelper.requestAddShortcut(context, it)
                        }
                        AppMethodBeat.o(127489)
                    }

                    override fun onShowAbout() {
                        AppMethodBeat.i(127490)
                        moduleInfo?.let {
                            ModuleDetailActivity.start(context, it)
                        }
                        AppMethodBeat.o(127490)
                    }

                    // Reload is done by re-running the post-binding setup rather than calling a
                    // `WebView` reload.
                    override fun onReload() {
                        AppMethodBeat.i(127491)
                        doAfterWebServiceBinding()
                        AppMethodBeat.o(127491)
                    }

                    // Cancelling minimise shows a tip and unbinds the float button from this
                    // activity.
                    override fun onMinimize(minimize: Boolean) {
                        AppMethodBeat.i(127488)
                        if (minimize) {
                            FloatButton.showAndBindTarget(this@AppBrandUI)
                        } else {
                            showTips(2, getString(R.string.p_appbrand_minimize_canceled))
                            FloatButton.hideAndUnbindTarget(this@AppBrandUI)
                        }
                        AppMethodBeat.o(127488)
                    }

                })
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)
    }

    /**
     * Saves the recent-task entry before the default back handling, which may finish the activity.
     */
    override fun onBackPressed() {
        updateRecentTaskName()
        super.onBackPressed()
    }

    /**
     * Shows the tech tip dialog once per store. The store is the one named by a saved `empId`, or
     * the default store when `empId` is null or empty. The flag is written `false` before showing,
     * so the dialog does not return on later launches.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.swipeBackLayout = SwipeBackHelper.getCurrentPage(this).swipeBackLayout
        val empId = MMKVExtension.mmkvWithIDcrypt("AppBrandUI", 2).getString("empId", null)
        val kv = if (TextUtils.isEmpty(empId)) {
            MMKVExtension.defaultMMKV(2)
        } else {
            MMKVExtension.mmkvWithIDcrypt(empId!!, 2)
        }
        if (kv.getBoolean(EXTRA_SHOW_TECH_DIALOG, true)) {
            kv.putBoolean(EXTRA_SHOW_TECH_DIALOG, false)
            AppBrandTechTipDialog().show(supportFragmentManager, null)
        }
        AppBrandContentProvider.call(context, "onCreate", null, intent.extras)
        action_overflow?.setOnClickListener {
            AppMethodBeat.i(123612)
            // The page's `onShareAppMessage()` result arrives JSON-encoded. A JavaScript string
            // returns quoted, so `JsonParser(...).asString` unwraps it before `Gson` reads
            // `ShareInfo` from the inner JSON.
            evaluateJavascript(webView, "onShareAppMessage()", object : ValueCallback<String> {

                override fun onReceiveValue(value: String?) {
                    AppMethodBeat.i(96315)
                    // A null value, a non-string result or bad JSON throws here. The error is
                    // logged and no share screen opens.
                    runCatching {
                        val bundle = Bundle()
                        val shareInfo = Gson().fromJson(JsonParser().parse(value).asString, ShareInfo::class.java)
                        bundle.putParcelable("shareInfo", shareInfo)
                        bundle.putInt("category", 1)
                        bundle.putParcelable("thumb", webView.favicon)
                        bundle.putString("wxUrl", wxUrl)
                        bundle.putBoolean("minimize", swipeBackLayout?.tag == true)
                        // Starts an implicit intent with action packageName + ".share". Request
                        // code 2020 routes the result back to `onActivityResult`.
                        startActivityForResult(Intent(packageName + ".share").putExtras(bundle), 2020)
                    }.exceptionOrNull()?.let {
                        //捕获异常，解析失败就不弹分享框
                        MLog.e(it)
                    }
                    AppMethodBeat.o(96315)
                }
            })
            AppMethodBeat.o(123612)
        }
        // Closing goes through `finish`, so the close button follows the same minimise-or-remove
        // rules.
        action_close.setOnClickListener {
            AppMethodBeat.i(38121)
            finish()
            AppMethodBeat.o(38121)
        }
    }

    override fun onDestroy() {
        AppBrandContentProvider.call(context, "onDestroy", null, intent.extras)
        super.onDestroy()
    }

    override fun onPause() {
        // The float button is notified only when its bound target matches this activity's intent.
        if (FloatButton.isSameAppBrandTarget(intent)) {
            FloatButton.getFloatButton()?.onTargetPause()
        }
        updateRecentTaskName()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // `skipResume` is a one-shot flag: it is cleared and the rest of the method, including the
        // `isResume` update, is skipped.
        if (skipResume) {
            skipResume = false
            return
        }
        isResume = true
        if (requestResetSwipeLayout) {
            requestResetSwipeLayout = false
            SwipeBackHelper.getCurrentPage(this).resetContentViewPosition()
        }
        if (FloatButton.isSameAppBrandTarget(intent)) {
            FloatButton.getFloatButton()?.onTargetResume()
            // The float button is hidden while its target activity is in front, and shown again in
            // `finish`.
            FloatButton.getFloatButton()?.visible(false)
        }
        val extras = intent.extras
        // `intent.extras` may be null, in which case no `taskId` is added and null is passed on.
        extras?.putInt("taskId", taskId)
        updateRecentTaskName(extras)
    }

    override fun onStop() {
        isResume = false
        super.onStop()
    }

    override fun isSupportSwipeBack() = true

    override fun setToolbarTitle(title: String?) {
        // On Lollipop and later the title also becomes the recents-screen task label.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setTaskDescription(ActivityManager.TaskDescription(title))
        }
        super.setToolbarTitle(title)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    companion object {
        /**
         * Defaults to `true` when absent, so a store with no value shows the tech dialog.
         */
        private const val EXTRA_SHOW_TECH_DIALOG = "showTechDialog"
        const val EXTRA_FINISH = "finish"
        const val EXTRA_FINISH_IF_NOT_RESUME = "finishIfNotResume"
    }
}
