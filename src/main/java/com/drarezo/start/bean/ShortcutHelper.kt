/*
 * Builds and handles the app's launcher shortcuts: four fixed dynamic shortcuts, user-requested
 * pinned shortcuts for single modules, and the routing that runs when McLaunchActivity is opened
 * by any of them. Every shortcut intent targets McLaunchActivity with an IDENTIFIER extra.
 * start(Context, Intent) reads that extra and sends the four fixed identifiers to their screens,
 * and treats any other value as a module identifier looked up through ModuleBean and ModuleDao.
 * Pinning flows from pinShortcutCompat through a popup menu to requestAddShortcut, which may show
 * a tip dialog and then loads the module icon off the main thread before asking the launcher to
 * pin. The default-MMKV flag "shortcut_setting_not_show_tip" is shared by that tip dialog and the
 * snackbar shown after a pin request.
 */
package com.drarezo.start.bean

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.drarezo.base.AppManager
import com.drarezo.contacts.activity.OrganizationActivity
import com.drarezo.log.MLog
import com.drarezo.me.activity.MyQrCodeActivity
import com.drarezo.muc.api.MucSdk
import com.drarezo.search.V5SearchActivity
import com.drarezo.session.widget.sessionshortcut.SessionShortcutAdapter
import com.drarezo.session.widget.sessionshortcut.SessionShortcutDecoration
import com.drarezo.session.widget.sessionshortcut.SessionShortcutType
import com.drarezo.start.activity.McLaunchActivity
import com.drarezo.start.widget.ShortcutReceiver
import com.drarezo.util.BuildConfigHelper
import com.drarezo.util.MMKVExtension
import com.drarezo.util.ToastUtils
import com.drarezo.app.activity.ModuleDetailActivity
import com.drarezo.app.activity.V5AppStoreActivity
import com.branoro.bean.ModuleUIHelper
import com.branoro.brcode.activity.CaptureActivity
import com.branoro.commonui.CommonApplication
import com.branoro.connect.R
import com.branoro.fragment.McDialogFragment
import com.branoro.glide.GlideApp
import com.branoro.glide.GlideUtil
import com.branoro.map.sdk.bean.ModuleBean
import com.branoro.map.sdk.database.dao.ModuleDao
import com.branoro.map.sdk.model.ModuleInfo
import com.branoro.utils.AppUtil
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import kotlin.math.abs

/**
 * Holds no instance state; every member lives in the companion object, so callers use
 * ShortcutHelper.method directly.
 */
class ShortcutHelper {

    companion object {
        /**
         * Each fixed identifier is used both as the dynamic shortcut ID and as the IDENTIFIER
         * extra value, and start(Context, String) matches on it. An intent still carrying an older
         * value would fall through to the module branch.
         */
        private const val IDENTIFIER_SEARCH = "mc://com.drarezo.shortcut.search"
        private const val IDENTIFIER_SCAN = "mc://com.drarezo.shortcut.scan"
        private const val IDENTIFIER_MYQRCODE = "mc://com.drarezo.shortcut.myqrcode"
        private const val IDENTIFIER_ORG = "mc://com.drarezo.shortcut.org"

        /**
         * Intent.getStringExtra(identifier)
         */
        const val IDENTIFIER = "identifier"

        /**
         * 应用快捷方式
         */
        fun dynamicShortcuts(context: Context) {
            // Two conditions must both hold: the build flag must be on, and the API level must be
            // 25 (N_MR1) or higher. ShortcutManager and the @RequiresApi create* helpers first
            // exist at that level, so this check must stay ahead of them.
            if (BuildConfigHelper.fShortCut() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                val shortcutManager = context.getSystemService(ShortcutManager::class.java)
                val shortcutList = arrayListOf<ShortcutInfo>()
                shortcutList.add(createScanShortcut(context))
                shortcutList.add(createSearchShortcut(context))
                shortcutList.add(createMyQrcodeShortcut(context))
                shortcutList.add(createOrgShortcut(context))
                // Assigning the list replaces the whole dynamic set, so repeated calls never
                // duplicate entries. The list order does not matter because each shortcut carries
                // its own rank from 0 to 3.
                shortcutManager.dynamicShortcuts = shortcutList
            }
        }

        /**
         * 普通快捷方式
         */
        @JvmStatic
        fun requestAddShortcut(context: Context, module: ModuleInfo) {
            // When the launcher cannot pin shortcuts, nothing is built and only the toast below is
            // shown.
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
                // The tip dialog keeps appearing until the user picks the neutral button, which
                // stores true under this same key.
                if (!MMKVExtension.defaultMMKV().getBoolean("shortcut_setting_not_show_tip", false)) {
                    val currentActivity = AppManager.getCurrentActivity()
                    // The dialog does not block. addShortcut below runs at once, so the pin
                    // request and the dialog appear together. The positive button opens this app's
                    // system settings page.
                    AlertDialog.Builder(currentActivity!!)
                            .setTitle(R.string.p_start_try_to_add_to_desktop)
                            .setMessage(R.string.p_start_try_to_add_to_desktop_msg)
                            .setPositiveButton(R.string.p_start_permission_setting) { _, _ -> toSelfSetting(currentActivity) }
                            .setNeutralButton(R.string.p_start_no_longer_remind) { _, _ -> MMKVExtension.defaultMMKV().putBoolean("shortcut_setting_not_show_tip", true) }
                            .setNegativeButton(R.string.p_start_back) { _, _ -> MLog.d("User click back") }
                            .show()
                }
                addShortcut(context, module)
            } else {
                ToastUtils.showLong(context, "系统不支持创建桌面快捷方式")
            }
        }

        private fun addShortcut(context: Context, module: ModuleInfo) {
            val icon = module.icon
            iconObservable(context, icon)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { bitmap ->
                        MLog.d("Icon bitmap size: ${bitmap.rowBytes * bitmap.height}")
                        val intent = Intent(context, McLaunchActivity::class.java)
                        intent.action = Intent.ACTION_VIEW
                        intent.putExtra(IDENTIFIER, module.identifier)
                        val shortcutInfoCompat = ShortcutInfoCompat.Builder(context, "mc://${module.identifier}")
                                .setIcon(IconCompat.createWithBitmap(bitmap))
                                .setShortLabel(module.name)
                                .setIntent(intent)
                                .build()
                        // The PendingIntent lets the launcher broadcast to ShortcutReceiver once
                        // the pin is accepted. Request code 0 with FLAG_UPDATE_CURRENT makes every
                        // pin request reuse one PendingIntent.
                        val boCallbackIntent = Intent(context, ShortcutReceiver::class.java)
                        val broadcast = PendingIntent.getBroadcast(context, 0, boCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                        ShortcutManagerCompat.requestPinShortcut(context, shortcutInfoCompat, broadcast.intentSender)
                    }
                    .doFinally {
                        // doFinally runs after completion or error. The snackbar appears only when
                        // the user has muted the tip dialog, so a muted user still gets a pointer
                        // to the settings page.
                        if (MMKVExtension.defaultMMKV().getBoolean("shortcut_setting_not_show_tip", false)) {
                            showSnackbar(context)
                        }
                    }
                    .subscribe()
        }

        /**
         * Emits one Bitmap: the icon URL loaded through Glide with the profile transform at
         * 100x100, or the bundled default drawable when loading throws. submit().get() blocks, so
         * subscribeOn moves the map step onto AppUtil.appPool(), where it runs when addShortcut
         * subscribes.
         */
        private fun iconObservable(context: Context, icon: String): Observable<Bitmap> {
            return Observable.just(icon)
                    .map {
                        var bitmap: Bitmap
                        try {
                            bitmap = GlideApp.with(context)
                                    .asBitmap()
                                    .load(icon)
                                    .transform(GlideUtil.createProfileTransform(context))
                                    .override(100, 100)
                                    .submit()
                                    .get()
                        } catch (e: Exception) {
                            // Any failure, such as a bad URL or a network error, still yields a
                            // usable icon, so a pin request is always built.
                            bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.p_start_shortcut_default)
                        }
                        bitmap
                    }
                    .subscribeOn(AppUtil.appPool())
        }

        /**
         * Anchors to the view with id main in the current activity. setDuration(2000) replaces the
         * LENGTH_INDEFINITE passed to make, so the bar hides after two seconds. Its action opens
         * the app settings page, and the message text is recolored white after the bar is built.
         */
        private fun showSnackbar(context: Context) {
            val currentActivity = AppManager.getCurrentActivity()
            Snackbar.make(currentActivity?.findViewById<View>(R.id.main)!!, R.string.p_start_try_to_add_to_desktop, Snackbar.LENGTH_INDEFINITE)
                    .setText(R.string.p_start_try_to_add_to_desktop)
                    .setActionTextColor(ContextCompat.getColor(context, com.branoro.news.R.color.A06))
                    .setAction(R.string.p_start_permission_setting) { toSelfSetting(context) }
                    .setDuration(2000)
                    .apply {
                        (this.view.findViewById<TextView>(com.branoro.news.R.id.snackbar_text).setTextColor(ContextCompat.getColor(context, com.branoro.news.R.color.white)))
                        // Shown inside apply so the text colour is set on the same Snackbar
                        // instance before it appears.
                        this.show()
                    }
        }

        /**
         * Opens the system app details screen for this package. FLAG_ACTIVITY_NEW_TASK is needed
         * because callers may pass a non-activity context, such as the one addShortcut receives.
         */
        private fun toSelfSetting(context: Context) {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                // The "package" URI chooses which app's details page the settings screen shows.
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts("package", context.packageName, null)
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                intent.action = Intent.ACTION_VIEW
                intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails")
                intent.putExtra("com.android.settings.ApplicationPkgName", context.packageName)
            }
            context.startActivity(intent)
        }

        /**
         * Each create* helper follows the same pattern. It builds an ACTION_VIEW intent to
         * McLaunchActivity with its fixed identifier as the extra, reuses that identifier as the
         * shortcut ID, and sets a rank that orders the launcher menu. Scan comes first, at rank 0.
         */
        @RequiresApi(Build.VERSION_CODES.N_MR1)
        private fun createScanShortcut(context: Context): ShortcutInfo {
            val intent = Intent(context, McLaunchActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            intent.putExtra(IDENTIFIER, IDENTIFIER_SCAN)
            return ShortcutInfo.Builder(context, IDENTIFIER_SCAN)
                    .setShortLabel(context.getString(R.string.session_shortcut_new_scan))
                    .setLongLabel(context.getString(R.string.session_shortcut_new_scan))
                    .setIcon(Icon.createWithResource(context, R.drawable.p_start_shortcut_scan))
                    .setRank(0)
                    .setIntent(intent)
                    .build()
        }

        /**
         * Search is placed second in the launcher menu, at rank 1.
         */
        @RequiresApi(Build.VERSION_CODES.N_MR1)
        private fun createSearchShortcut(context: Context): ShortcutInfo {
            val intent = Intent(context, McLaunchActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            intent.putExtra(IDENTIFIER, IDENTIFIER_SEARCH)
            return ShortcutInfo.Builder(context, IDENTIFIER_SEARCH)
                    .setShortLabel(context.getString(com.branoro.wrap.R.string.message_search))
                    .setLongLabel(context.getString(com.branoro.wrap.R.string.message_search))
                    .setIcon(Icon.createWithResource(context, R.drawable.p_start_shortcut_search))
                    .setRank(1)
                    .setIntent(intent)
                    .build()
        }

        /**
         * Adds the current uid as an extra, read when the shortcut is built. The QR branch of
         * start ignores this extra and calls MucSdk.uid() again when the shortcut is used.
         */
        @RequiresApi(Build.VERSION_CODES.N_MR1)
        private fun createMyQrcodeShortcut(context: Context): ShortcutInfo {
            val intent = Intent(context, McLaunchActivity::class.java)
            intent.putExtra("uid", MucSdk.uid())
            intent.action = Intent.ACTION_VIEW
            intent.putExtra(IDENTIFIER, IDENTIFIER_MYQRCODE)
            return ShortcutInfo.Builder(context, IDENTIFIER_MYQRCODE)
                    .setShortLabel(context.getString(R.string.p_start_visiting_card))
                    .setLongLabel(context.getString(R.string.p_start_visiting_card))
                    .setIcon(Icon.createWithResource(context, R.drawable.p_start_shortcut_visiting_card))
                    .setIntent(intent)
                    .setRank(2)
                    .build()
        }

        /**
         * The organization entry comes last, at rank 3.
         */
        @RequiresApi(Build.VERSION_CODES.N_MR1)
        private fun createOrgShortcut(context: Context): ShortcutInfo {
            val intent = Intent(context, McLaunchActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            intent.putExtra(IDENTIFIER, IDENTIFIER_ORG)
            return ShortcutInfo.Builder(context, IDENTIFIER_ORG)
                    .setShortLabel(context.getString(com.branoro.wrap.R.string.organization))
                    .setLongLabel(context.getString(com.branoro.wrap.R.string.organization))
                    .setIcon(Icon.createWithResource(context, R.drawable.p_start_shortcut_org))
                    .setIntent(intent)
                    .setRank(3)
                    .build()
        }

        /**
         * Shows a popup menu over anchorView with three entries and forwards the picked entry to
         * callback. The anchor's icon stays dimmed while the popup is open.
         */
        private fun showOptionDialog(context: Context, anchorView: View, callback: OptionCallback?) {
            val convertView = LayoutInflater.from(context).inflate(R.layout.view_session_shortcut_layout, null)
            val iv_triangle = convertView.findViewById<ImageView>(R.id.iv_triangle)
            // The pointer arrow in the shared layout is hidden because this popup sits directly
            // over its anchor.
            iv_triangle.visibility = View.GONE
            val recyclerView = convertView.findViewById<RecyclerView>(R.id.recyclerView)
            recyclerView.addItemDecoration(SessionShortcutDecoration(context))
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            recyclerView.layoutManager = layoutManager
            // The list order sets the menu order from top to bottom: add to desktop, module
            // detail, remove sort.
            val list = ArrayList<SessionShortcutType>()
            list.add(SessionShortcutType.SHORTCUT_ADD_TO_DESKTOP)
            list.add(SessionShortcutType.SHORTCUT_MODULE_DETAIL)
            list.add(SessionShortcutType.SHORTCUT_REMOVE_SORT)
            val adapter = SessionShortcutAdapter(list)
            recyclerView.adapter = adapter
            // Both sizes are WRAP_CONTENT (-2). makeDropDownMeasureSpec relies on that value
            // later.
            val window = PopupWindow(convertView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            convertView.isFocusable = true
            convertView.isFocusableInTouchMode = true

            // The nullable lookup means anchors without an icon_iv child simply skip the dimming.
            val iconImageView = anchorView.findViewById<ImageView?>(com.branoro.wrap.R.id.icon_iv)

            // MULTIPLY with gray darkens the icon. The dismiss listener clears the filter, so
            // every way of closing the popup restores the icon.
            iconImageView?.drawable?.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY)
            window.setOnDismissListener {
                iconImageView?.drawable?.clearColorFilter()
            }
            // A transparent background together with focusable and outside-touchable lets a tap
            // outside the popup, or back, dismiss it.
            window.setBackgroundDrawable(ColorDrawable(0))
            window.isFocusable = true
            window.isOutsideTouchable = true
            adapter.setOnItemClickListener(object : SessionShortcutAdapter.OnItemClickListener {
                override fun onItemClick(shortcutType: SessionShortcutType?) {
                    // A null type, or any enum value other than these three, only closes the
                    // popup.
                    if (shortcutType != null) {
                        when (shortcutType) {
                            SessionShortcutType.SHORTCUT_REMOVE_SORT -> callback?.removeSort()
                            SessionShortcutType.SHORTCUT_ADD_TO_DESKTOP -> callback?.add()
                            SessionShortcutType.SHORTCUT_MODULE_DETAIL -> callback?.detail()
                            else -> {
                            }
                        }
                    }
                    // Runs after every click, so the popup never stays open once an entry is
                    // chosen.
                    window.dismiss()
                }
            })
            // Measures the content before showing so that its height is known for the offset. The
            // WRAP_CONTENT sizes become UNSPECIFIED specs.
            convertView.measure(makeDropDownMeasureSpec(window.width), makeDropDownMeasureSpec(window.height))
            val hOffset = 0
            // showAsDropDown places the popup under the anchor's bottom edge. Shifting it up by
            // content height plus anchor height puts the popup's bottom at the anchor's top. For
            // example, a 300px popup over a 120px anchor gives vOffset -420.
            val vOffset = -abs(window.contentView.measuredHeight + anchorView.height)
            val gravity = Gravity.START
            PopupWindowCompat.showAsDropDown(window, anchorView, hOffset, vOffset, gravity)
        }

        /**
         * Turns a LayoutParams size into a MeasureSpec. WRAP_CONTENT becomes UNSPECIFIED, where
         * the size part is ignored. Any other value is used as an exact size.
         */
        private fun makeDropDownMeasureSpec(measureSpec: Int): Int {
            val mode: Int
            mode = if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
                View.MeasureSpec.UNSPECIFIED
            } else {
                View.MeasureSpec.EXACTLY
            }
            return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
        }

        /**
         * Opens the option popup for one module. Add pins the module through requestAddShortcut,
         * detail opens ModuleDetailActivity, and remove sort opens V5AppStoreActivity with true.
         */
        fun pinShortcutCompat(context: Context, module: ModuleInfo, anchorView: View) {
            showOptionDialog(context, anchorView, object : OptionCallback {
                override fun add() {
                    requestAddShortcut(context, module)
                }

                override fun detail() {
                    ModuleDetailActivity.start(context, module)
                }

                override fun removeSort() {
                    V5AppStoreActivity.start(context, true)
                }
            })
        }

        /**
         * 处理 intent
         */
        fun start(context: Context, intent: Intent) {
            // Intents without the extra are ignored, and the calling activity is left as it is.
            val identifier = intent.getStringExtra(ShortcutHelper.IDENTIFIER)
            MLog.d("McLaunch: $identifier")
            if (identifier != null) {
                start(context, identifier)
            }
        }

        /**
         * 按 identifier 打开对应页面，其余按模块处理
         */
        private fun start(context: Context, identifier: String) {
            // The fixed identifiers open their screen in a fresh task (CLEAR_TASK plus NEW_TASK)
            // and then finish the launching activity. context must be a FragmentActivity, and for
            // scan a McLaunchActivity, or the cast throws.
            when (identifier) {
                IDENTIFIER_SEARCH -> {
                    val searchIntent = Intent(context, V5SearchActivity::class.java)
                    searchIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(searchIntent)
                    (context as FragmentActivity).finish()
                }

                IDENTIFIER_ORG -> {
                    val orgIntent = Intent(context, OrganizationActivity::class.java)
                    orgIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(orgIntent)
                    (context as FragmentActivity).finish()
                }

                // RxPermissions asks for the camera. doOnTerminate then checks the permission
                // directly instead of using the emitted flag. It shows a toast on refusal or
                // starts CaptureActivity on success, and finishes the activity in both cases.
                IDENTIFIER_SCAN -> {
                    val activity = context as McLaunchActivity
                    RxPermissions(activity)
                            .request(Manifest.permission.CAMERA)
                            .doOnTerminate {
                                if (!AppUtil.hasCameraPermission(activity)) {
                                    Toast.makeText(activity.baseContext, com.branoro.wrap.R.string.permission_camera_failed, Toast.LENGTH_SHORT).show()
                                } else {
                                    val orgIntent = Intent(context, CaptureActivity::class.java)
                                    orgIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                    activity.startActivity(orgIntent)
                                }
                                activity.finish()
                            }
                            .subscribe { granted ->
                                if (!granted) {
                                    MLog.d("Camera permission denied")
                                }
                            }
                }

                // The uid is read again here, so the QR screen gets the uid of whoever is signed
                // in when the shortcut is tapped.
                IDENTIFIER_MYQRCODE -> {
                    val intent = Intent(context, MyQrCodeActivity::class.java)
                    intent.putExtra("uid", MucSdk.uid())
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    (context as FragmentActivity).finish()
                }
                else -> {
                    // Any other identifier is treated as a module. getWidgetDetail runs first, and
                    // map discards its value and reads the module from ModuleDao by identifier. A
                    // module that is not deprecated is handed to ModuleUIHelper. A deprecated one
                    // gets a warning dialog, and any error in the chain shows a toast and finishes
                    // the activity.
                    ModuleBean.getInstance(CommonApplication.getAppContext()).getWidgetDetail(identifier)
                            .map { ModuleDao.getInstance(context).queryForIdentifier(identifier) }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ module ->
                                if (!module.isDeprecated) {
                                    // ModuleUIHelper decides how the module opens; this activity
                                    // is passed so it can host that flow.
                                    ModuleUIHelper.handleShortcutModule(context as FragmentActivity, module)
                                } else {
                                    val deprecatedDialog = AlertDialog.Builder(context)
                                            .setTitle(com.branoro.wrap.R.string.warmprompt)
                                            .setMessage(R.string.module_is_ban)
                                            .setPositiveButton(android.R.string.ok) { _, _ -> (context as FragmentActivity).finish() }
                                            .create()
                                    // Wrapping the dialog in McDialogFragment lets the fragment
                                    // manager own the dialog.
                                    val deprecatedDialogFragment = McDialogFragment.newInstance(deprecatedDialog)
                                    // Making the dialog non-cancelable leaves OK as the only way
                                    // out, and OK also finishes the activity.
                                    deprecatedDialogFragment.isCancelable = false
                                    deprecatedDialogFragment.show((context as FragmentActivity).supportFragmentManager)
                                }
                            }, {
                                // The error is logged before the network-error toast so the cause
                                // is kept.
                                MLog.e(it)
                                ToastUtils.showShort(context, R.string.p_start_launch_netword_error)
                                (context as FragmentActivity).finish()
                            })
                }
            }
        }

        /**
         * Lists the three actions the option popup can forward. It is private to this companion,
         * so pinShortcutCompat supplies the only implementation.
         */
        private interface OptionCallback {
            fun add()
            fun detail()
            fun removeSort()
        }
    }
}
