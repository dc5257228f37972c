/*
 * Links IM and login status changes to what the user sees, and runs the in-app update flow. The
 * companion functions turn IM status codes into side effects, and build the logout Observable.
 * That Observable tears down IM and MUC sessions on a worker pool and finishes on the main thread,
 * so the kicked and failed handlers show their non-cancelable dialogs only after it ends. The
 * singleton registers with EventBus when it is created. From then on it gets the sticky login
 * event, which starts a remote data-erase check, and the download progress events. checkForUpgrade
 * fetches update info and refreshes MamSdk's version; showDownloadDialog then starts the APK
 * download. The isUpdateDialogShow flag is shared by the two, so MainActivity does not get stacked
 * update dialogs.
 */
package com.drarezo.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity

import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException
import com.drarezo.BackgroundMusicService
import com.drarezo.aop.AOPPoint
import com.drarezo.base.AppManager
import com.drarezo.base.BaseActivity
import com.drarezo.base.annotation.McAspect
import com.drarezo.http.result.Result
import com.drarezo.http.rx.McObserver
import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.type.StatusCode
import com.drarezo.log.MLog
import com.drarezo.main.activity.MainActivity
import com.drarezo.main.event.MucFailedEvent
import com.drarezo.mam.MamSdk
import com.drarezo.me.activity.AboutActivity
import com.drarezo.muc.api.MucSdk
import com.drarezo.notification.V5NotificationHelper
import com.drarezo.util.AppUtils
import com.drarezo.util.PushUtil
import com.drarezo.util.ToastUtils
import com.drarezo.widget.dialog.McTipsDialogDelegate
import com.branoro.ConnectApplication
import com.branoro.bean.ChatBean
import com.branoro.bean.ConfigBean
import com.branoro.bean.ErrorTipBean
import com.branoro.bean.SettingBean
import com.branoro.common.sdk.util.DeviceInfoUtil
import com.branoro.common.sdk.util.URL
import com.branoro.commonui.CommonApplication
import com.branoro.connect.R
import com.branoro.events.AidlKickedEvent
import com.branoro.events.AidlLoginFailedEvent
import com.branoro.events.McLoginEvent
import com.branoro.fragment.McDialogFragment
import com.branoro.map.sdk.event.LogoutEvent
import com.branoro.map.sdk.event.MdEvent
import com.branoro.map.sdk.rest.result.CheckUpdate
import com.branoro.map.sdk.rest.result.DataEraseInfo
import com.branoro.map.sdk.rest.result.MapObserver
import com.branoro.type.MainFromType
import com.branoro.utils.AppUtil
import com.branoro.widget.UpdateAppDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Instances made by getInstance hold the application context, not the caller's activity, so the
 * static singleton does not keep an Activity alive.
 */
class MainHelper(var context: Context) {

    init {
        // Registering here makes both @Subscribe methods live as soon as the instance exists.
        // McLoginEvent is subscribed sticky, so a login event posted before the first getInstance
        // call is still delivered right after this registration.
        EventBus.getDefault().register(this)
    }

    companion object {

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: MainHelper? = null

        /**
         * Double-checked locking: the volatile read is the fast path, and the recheck inside
         * synchronized means two threads racing on the first call create one instance. The context
         * argument matters only on that first call.
         */
        fun getInstance(context: Context): MainHelper = instance
                ?: synchronized(MainHelper::class) {
                    if (instance == null) {
                        instance = MainHelper(context.applicationContext)
                    }
                    instance!!
                }

        /**
         * Called with the application; baseContext is used for push, navigation and notifications,
         * so kickToMainActivity receives a non-Activity context and adds NEW_TASK.
         */
        fun onImResult(application: ConnectApplication, statusCode: StatusCode) {
            val context = application.baseContext
            when (statusCode) {
                StatusCode.LOGIN_SUCCESS -> {
                    SettingBean.getInstance().reloadClientCache()
                    ChatBean.init()
                    PushUtil.register(context)
                }
                // An invalid token is retried silently with a fire-and-forget autoLogin on the io
                // scheduler. Any other login failure only shows a toast with the mapped error
                // text.
                StatusCode.LOGIN_FAILED -> if (statusCode.isInvalidToken) {
                    MucSdk.getInstance().autoLogin()
                            .subscribeOn(Schedulers.io())
                            .subscribe()
                } else {
                    ToastUtils.showShort(application, ErrorTipBean.getErrMsg(application, statusCode))
                }
                StatusCode.KICKED -> {
                    MLog.d("onImResult kicked")
                    // AidlKickedEvent is posted before any UI work, so subscribers learn of the
                    // kick whether the app is in the foreground or background.
                    EventBus.getDefault().post(AidlKickedEvent())
                    // In the foreground MainActivity is opened with the kicked status; in the
                    // background a system notification with the same mapped message is shown
                    // instead. The music service is stopped in both cases.
                    if (!application.isAppBackground()) {
                        kickToMainActivity(context, statusCode)
                    } else {
                        val errMsg = ErrorTipBean.getErrMsg(context, statusCode)
                        V5NotificationHelper.getInstance(context).notify(context.getString(android.R.string.dialog_alert_title), errMsg)
                    }
                    val intent = Intent(ConnectApplication.getInstance(), BackgroundMusicService::class.java)
                    ConnectApplication.getInstance().stopService(intent)
                }
                // Only a disconnect unregisters push; a successful login registers it again.
                StatusCode.DISCONNECT -> PushUtil.unregister(context)
                else -> MLog.d("onImResult {${statusCode.code}}")
            }

        }

        /**
         * NEW_TASK together with CLEAR_TASK discards the current back stack, so MainActivity
         * becomes the only activity of a fresh task. goToMainActivity below keeps the stack.
         */
        fun restartMainActivity(activity: BaseActivity<*>) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("from", MainFromType.MAIN)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
        }


        fun goToMainActivity(activity: BaseActivity<*>) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("from", MainFromType.MAIN)
            activity.startActivity(intent)
        }

        /**
         * Android requires NEW_TASK when startActivity is called on a non-Activity context, hence
         * the flag only in that case. MainActivity reads the status from the "kicked" extra.
         */
        fun kickToMainActivity(context: Context, statusCode: StatusCode) {
            val intent = Intent(context, MainActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("kicked", statusCode)
            context.startActivity(intent)
        }


        /**
         * Unwinds to MainActivity before showing the dialog. Reconnect retries autoLogin on the io
         * scheduler; cancel only closes the dialog. Both the AlertDialog and the wrapping
         * McDialogFragment are set non-cancelable, so back and outside touches cannot dismiss it.
         */
        fun showFailedDialog(baseActivity: BaseActivity<ConnectApplication>, statusCode: StatusCode) {
            baseActivity.hideTipsDialog()
            val errMsg = ErrorTipBean.getErrMsg(baseActivity, statusCode)
            ConnectApplication.getInstance().goBackToActivity(MainActivity::class.java)
            val dialog = AlertDialog.Builder(baseActivity)
                    .setMessage(errMsg)
                    .setPositiveButton(R.string.reconnect) { _, _ ->
                        MucSdk.getInstance().autoLogin()
                                .subscribeOn(Schedulers.io())
                                .subscribe {}
                    }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> }
                    .setCancelable(false)
                    .create()
            dialog?.let {
                val dialogFragment = McDialogFragment.newInstance(it)
                dialogFragment.isCancelable = false
                dialogFragment.show(baseActivity.supportFragmentManager)
            }
        }


        /**
         * The dialog is built in doFinally, so it appears whether logout completes or errors.
         * Because logout observes on the main thread, this block runs there. Unlike
         * mucLoginFailed, LogoutEvent is posted from the callback passed to
         * McDialogFragment.newInstance rather than from the OK button.
         */
        fun showKickedDialog(baseActivity: BaseActivity<ConnectApplication>, statusCode: StatusCode) {
            baseActivity.showLoading(false)
            logout().doFinally {
                baseActivity.hideTipsDialog()
                val errMsg = ErrorTipBean.getErrMsg(baseActivity, statusCode)
                val dialog = AlertDialog.Builder(baseActivity)
                        .setMessage(errMsg)
                        .setPositiveButton(android.R.string.ok) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setCancelable(false)
                        .create()
                dialog?.let {
                    val dialogFragment = McDialogFragment.newInstance(it) {
                        EventBus.getDefault().post(LogoutEvent())
                    }
                    dialogFragment.isCancelable = false
                    dialogFragment.show(baseActivity.supportFragmentManager)
                }

            }.subscribe()

        }

        /**
         * Cold Observable: nothing is torn down until a caller subscribes. IM is disconnected only
         * while logged in, and MUC logout only runs when MucSdk.canLogin() is true. Exceptions
         * from the MUC block are caught and logged, so it still emits "". An exception from the IM
         * disconnect becomes an error, which doOnError logs before it reaches the subscriber.
         */
        fun logout(): Observable<String> {
            return Observable.fromCallable {
                if (ConnectApplication.getInstance().isLoginIM) {
                    MIMClient.disconnect()
                }
                if (MucSdk.canLogin()) {
                    try {
                        MucSdk.getInstance().logout()
                        AOPPoint.loginOut()
                        val intent = Intent(ConnectApplication.getInstance(), BackgroundMusicService::class.java)
                        ConnectApplication.getInstance().stopService(intent)
                    } catch (e: Exception) {
                        MLog.e(e)
                    }
                }
                ""
            }.subscribeOn(AppUtil.appPool()).observeOn(AndroidSchedulers.mainThread()).doOnError { MLog.e(it) }
        }

        fun mucLoginFailed(baseActivity: BaseActivity<ConnectApplication>, event: MucFailedEvent) {
            // The sticky failure event is removed first, so it is not delivered again when another
            // subscriber registers later.
            EventBus.getDefault().removeStickyEvent(event)
            EventBus.getDefault().post(AidlLoginFailedEvent())
            logout()
                    .doFinally {
                        baseActivity.hideTipsDialog()
                        val errorMsg = ErrorTipBean.getErrorMsg(event.code, event.msg)
                        // A notification is added only when the app is in the background; the
                        // dialog is shown in both cases after returning to MainActivity.
                        if (CommonApplication.getAppContext().isAppBackground()) {
                            V5NotificationHelper.getInstance(baseActivity)
                                    .notify(baseActivity.getString(android.R.string.dialog_alert_title), errorMsg)
                        }
                        ConnectApplication.getInstance().goBackToActivity(MainActivity::class.java)
                        val dialog = AlertDialog.Builder(baseActivity)
                                .setMessage(errorMsg)
                                .setPositiveButton(android.R.string.ok) { _, _ ->
                                    EventBus.getDefault().post(LogoutEvent())
                                }
                                .setCancelable(false)
                                .create()
                        dialog?.let {
                            val dialogFragment = McDialogFragment.newInstance(it)
                            dialogFragment.isCancelable = false
                            dialogFragment.show(baseActivity.supportFragmentManager)
                        }

                    }.subscribe()
        }

        /**
         * hasNew is true only when MamSdk has an app version that reports a newer version after
         * the refresh in checkForUpgrade.
         */
        interface UpdateCheckListener {
            fun onSuccess(hasNew: Boolean)
        }
    }

    /**
     * Asks the server for pending erase commands for this device id and app key. A null or empty
     * list does nothing, and request failures are ignored. The lifecycle binding drops the result
     * once the activity goes away.
     */
    private fun checkForDataErase(activity: BaseActivity<ConnectApplication>) {
        MamSdk.restClient().waitingExecute(DeviceInfoUtil.getDeviceId(activity), MucSdk.appKey())
                .subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : McObserver<Result<List<DataEraseInfo>>>(activity) {
                    override fun onSuccess(response: Result<List<DataEraseInfo>>) {
                        // Only the first entry's id is stored under "DataErase", with an
                        // asynchronous apply. Then the app logs out, and LogoutEvent is posted and
                        // the activity finished even if that logout errors.
                        if (response.data != null && response.data.isNotEmpty()) {
                            PreferenceManager.getDefaultSharedPreferences(activity)
                                    .edit()
                                    .putString("DataErase", response.data[0].id)
                                    .apply()
                            activity.showLoading()
                            CommonApplication.getApp().logout().doFinally {
                                EventBus.getDefault().post(LogoutEvent())
                                activity.hideTipsDialog()
                                activity.finish()
                            }.subscribe()
                        }
                    }

                    override fun onFailed(throwable: Throwable) {
                    }
                })
    }

    /**
     * Set true only when the update dialog opens on MainActivity and reset when it is cancelled.
     * The filter in checkForUpgrade reads it, so MainActivity does not stack a second update
     * dialog.
     */
    private var isUpdateDialogShow = false

    /**
     * Shows the notification-permission prompt at most once. The ConfigBean flag is written before
     * the dialog is shown, so it stays set even if the user cancels. "Go to settings" opens this
     * app's system details page.
     */
    private fun checkSettingFirstTime(activity: Activity) {
        if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {//首次判断如果系统通知没打开则打开
            if (!ConfigBean.getInstance().getBoolean("user_show_notification_disable_tips")) {
                ConfigBean.getInstance().config("user_show_notification_disable_tips", true)
                AlertDialog.Builder(activity).setCancelable(false)
                        .setTitle(android.R.string.dialog_alert_title)
                        .setMessage(R.string.mc_show_notification_disable_tips)
                        .setPositiveButton(R.string.go_setting) { dialog: DialogInterface, _: Int ->
                            AppUtil.startInstalledAppDetailsActivity(activity)
                            dialog.dismiss()
                        }
                        .setNegativeButton(android.R.string.cancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                        .show()
            }
        }
    }

    /**
     * The filter runs on the io thread and drops unsuccessful responses and responses with null
     * data. On MainActivity it also drops the response while an update dialog is showing; in that
     * case neither the version refresh nor the listener runs. Failures are ignored, so the
     * listener is called only after a successful response passes the filter.
     */
    fun checkForUpgrade(activity: BaseActivity<ConnectApplication>, listener: UpdateCheckListener?, showDownloadDialog: Boolean) {
        MamSdk.restClient().checkUpdate().subscribeOn(Schedulers.io())
                .filter {
                    // On the main page, skip the result while the update dialog is already showing
                    if (activity is MainActivity) {
                        !(!it.isSuccess || it.data == null || isUpdateDialogShow)
                    } else {
                        !(!it.isSuccess || it.data == null)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(object : MapObserver<Result<CheckUpdate>>() {
                    override fun onFailed(throwable: Throwable) {
                    }

                    override fun onSuccess(response: Result<CheckUpdate>) {
                        val checkUpdate = response.data
                        // The version is refreshed first because showDownloadDialog and the
                        // listener both read MamSdk.appVersion().
                        MamSdk.refreshAppVersion(checkUpdate.latestVersion)
                        if (showDownloadDialog) {
                            showDownloadDialog(activity, checkUpdate)
                        }
                        listener?.onSuccess(MamSdk.appVersion() != null && MamSdk.appVersion().hasNewVersion())
                    }
                })
    }

    /**
     * Requires MamSdk.appVersion() to be non-null; showDownloadDialog checks this before calling.
     * Splits on dots, drops trailing empty parts and keeps the first three parts when there are
     * more: "2.4.1.1087" becomes "2.4.1", while "2.4.1" or "2.4" is returned as is.
     */
    fun getUpdateAppVersion(): String {
        val version = MamSdk.appVersion().version
        val versions = version.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var simpleVersion = MamSdk.appVersion().version
        if (versions.size > 3) {
            simpleVersion = versions[0] + "." + versions[1] + "." + versions[2]
        }
        return simpleVersion
    }

    @McAspect
    fun isUpDateActivity(activity: Activity): Boolean {
        // Progress events are acted on only while one of these two activities is current.
        return activity is MainActivity || activity is AboutActivity
    }

    /**
     * Sticky with priority 6 on the main thread. The erase check runs only when MainActivity is
     * the current activity, whatever the value of isSuccess; the log line is written either way.
     */
    @Subscribe(priority = 6, sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: McLoginEvent) {
        val currentActivity = AppManager.getCurrentActivity()
        if (currentActivity != null && currentActivity is MainActivity) {
            checkForDataErase(currentActivity as BaseActivity<ConnectApplication>)
        }

        MLog.d("MainHelper McLoginEvent success: ${event.isSuccess}")
    }

    /**
     * Does nothing unless a newer version is known. The message is the formatted tip with the
     * shortened version, a newline and the release notes. The force-update flag from the latest
     * version is passed to the dialog builder.
     */
    fun showDownloadDialog(activity: BaseActivity<ConnectApplication>, updateInfo: CheckUpdate) {
        if (MamSdk.appVersion() != null && MamSdk.appVersion().hasNewVersion()) {
            if (activity is MainActivity) {
                isUpdateDialogShow = true
            }
            val tips = activity.getString(R.string.tips_version_update)
            var updateMessage = String.format(tips, getUpdateAppVersion())
            updateMessage += "\n" + MamSdk.appVersion().releaseNote
            val factory = UpdateAppDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.dialog_tips))
                    .setMessage(updateMessage)
                    .setOnCancelListener {
                        if (activity is MainActivity) {
                            isUpdateDialogShow = false
                        }
                    }
                    .setPositiveButton(null, View.OnClickListener {
                        // The file name uses the full version string, not the shortened one shown
                        // in the message.
                        val apkName = "com_example_app_out_v" + MamSdk.appVersion().version + ".apk"
                        val task = MamSdk.getUpdateAppTask(MamSdk.appVersion().bundle, URL.CACHE_PATH, apkName)
                        // Download progress then arrives as RefreshAppUpdateProgressEvent, which
                        // rewrites this loading text through the activity's dialog delegate.
                        activity.showLoading(activity.getString(R.string.p_main_downloading_no_percent), false)
                        task.start()
                    })
            factory.setForceUpdate(updateInfo.latestVersion.isForceUpdate)
            val dialogFragment = McDialogFragment.newInstance(factory.create())
            dialogFragment.isCancelable = true
            dialogFragment.show(activity.supportFragmentManager)
        }
    }


    /**
     * The event's progress value selects the action. Int.MIN_VALUE means an error, so it is
     * checked first, because it is also <= 100. Values up to 100 update the text, where -1 shows
     * the text without a percent. Any larger value means the download finished and starts the
     * install.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MdEvent.RefreshAppUpdateProgressEvent) {
        val currentActivity = AppManager.getCurrentActivity()
        if (currentActivity != null) {
            if (isUpDateActivity(currentActivity)) {
                val activity = currentActivity as BaseActivity<*>
                when {
                    event.progress == Int.MIN_VALUE -> {
                        // Running out of disk space gets its own message; any other error shows
                        // the throwable's message, which may be null.
                        if (event.throwable is FileDownloadOutOfSpaceException) {
                            activity.showTips(3,
                                    activity.getString(R.string.p_main__error_no_disk_space))
                        } else {
                            activity.showTips(3, event.throwable?.message)
                        }
                    }
                    event.progress <= 100 -> {
                        // When the delegate is not an McTipsDialogDelegate the filter ends the
                        // chain, and no text is changed. Otherwise the dialog_tip TextView is
                        // looked up on each event, so 42 becomes the percent string formatted with
                        // 42.
                        Observable.just(activity.dialogDelegate)
                                .filter {
                                    it is McTipsDialogDelegate
                                }
                                .map {
                                    (activity.dialogDelegate as McTipsDialogDelegate).dialog.findViewById<TextView>(com.branoro.news.R.id.dialog_tip)
                                }
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext {
                                    if (event.progress == -1) {
                                        it.text = activity.getString(R.string.p_main_downloading_no_percent)
                                    } else {
                                        it.text = currentActivity.getString(R.string.p_main_downloading_percent, event.progress)
                                    }
                                }
                                .subscribe()
                    }
                    else -> {
                        // The loading dialog is hidden before install starts. installApk receives
                        // the downloaded path and the texts for the install-permission prompt.
                        activity.hideTipsDialog()
                        AppUtils.installApk(currentActivity as FragmentActivity,
                                event.path,
                                currentActivity.getString(com.branoro.wrap.R.string.need_install_permission), currentActivity.getString(com.branoro.wrap.R.string.install_setting), currentActivity.getString(android.R.string.cancel))
                    }
                }
            }
        }
    }
}
