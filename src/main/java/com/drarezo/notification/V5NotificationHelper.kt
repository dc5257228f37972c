/*
 * Builds, posts and cancels system notifications for chat sessions and for generic title/text
 * messages, and opens the system notification settings pages. It uses two channels: the message
 * channel for session notifications and the other channel for the simple notify overloads and the
 * tracking notification. Instances come from getInstance, which keeps one shared helper. Its init
 * block creates both channels on Android O and above and deletes three fixed channel ids. It also
 * registers activity callbacks that post a SessionHasReadEvent when an activity opened from a
 * notification resumes. A session notification goes through notify(session), which applies the
 * mute and filter checks, then picks a target activity by sid type, wraps it in a PendingIntent
 * and posts it under the session id.
 */
package com.drarezo.notification

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.manager.SessionManagerAccessor
import com.drarezo.im.api.manager.SettingManagerAccessor
import com.drarezo.im.api.manager.SidManagerAccessor
import com.drarezo.im.api.manager.UserManagerAccessor
import com.drarezo.im.api.model.IMSession
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.api.type.SidType
import com.drarezo.lifecycle.McAppContext
import com.drarezo.muc.api.MucSdk
import com.drarezo.session.events.SessionHasReadEvent
import com.drarezo.util.RomUtils
import com.drarezo.util.StringUtils
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.bean.SettingBean
import com.branoro.connect.R
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * Wraps the application context so that system services, resources and packageName resolve against
 * the app. The McAppContext is kept separately for its background check.
 */
class V5NotificationHelper(private val mcAppContext: McAppContext) :
    ContextWrapper(mcAppContext.applicationContext) {
    /**
     * Used only below Android O, where the builder's defaults still control sound and vibration.
     * It replaces the DEFAULT_ALL set earlier. For example, voice on and vibrate off gives
     * DEFAULT_SOUND, and both off gives DEFAULT_LIGHTS only.
     */
    private fun setBuilderExtra(builder: NotificationCompat.Builder) {
        AppMethodBeat.i(32836)
        val voiceEnable = SettingBean.getInstance().isMessageVoiceEnableByCacheInfo()
        val vibrateEnable = SettingBean.getInstance().isMessageVibrateEnableByCacheInfo()
        val defaults = if (voiceEnable && vibrateEnable) {
            Notification.DEFAULT_ALL
        } else if (voiceEnable) {
            Notification.DEFAULT_SOUND
        } else if (vibrateEnable) {
            Notification.DEFAULT_VIBRATE
        } else {
            Notification.DEFAULT_LIGHTS
        }
        builder.setDefaults(defaults)
        AppMethodBeat.o(32836)
    }

    /**
     * 取消某条通知栏
     * @param id 通知id
     */
    fun cancel(id: Int) {
        AppMethodBeat.i(32837)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(id)
        AppMethodBeat.o(32837)
    }

    /**
     * 取消所有通知
     */
    fun cancelAll() {
        AppMethodBeat.i(32846)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
        AppMethodBeat.o(32846)
    }

    /**
     * 取消所有其它渠道的通知
     */
    fun cancelAllExclude(vararg channelIds: String) {
        AppMethodBeat.i(32850)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // activeNotifications lists only this app's posted notifications. Each one is
            // cancelled by id when its channel matches none of the given ids.
            for (sbMessage in notificationManager.activeNotifications) {
                var isvalid = false
                for (channelId in channelIds) {
                    if (TextUtils.equals(sbMessage.notification.channelId, channelId)) {
                        isvalid = true
                        break
                    }
                }
                if (!isvalid) {
                    notificationManager.cancel(sbMessage.id)
                }
            }
        }
        AppMethodBeat.o(32850)
    }

    /**
     * 取消该channel的通知
     */
    fun cancelByChannel(channelId: String) {
        AppMethodBeat.i(32843)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (sbMessage in notificationManager.activeNotifications) {
                if (TextUtils.equals(sbMessage.notification.channelId, channelId)) {
                    notificationManager.cancel(sbMessage.id)
                }
            }
        }
        AppMethodBeat.o(32843)
    }

    /**
     * The method is to create a default substrate notification Builder, if you need to set special, please set yourself
     *
     * @param notificationId Notice the id
     * @param contentTitle Title when shown
     * @param contentText When a subtitle
     */
    fun createDefaultNotificationBuilder(
        channelId: String,
        notificationId: Int,
        contentTitle: String,
        contentText: String
    ): NotificationCompat.Builder {
        AppMethodBeat.i(32828)
        // The current time in milliseconds is truncated to its low 32 bits, so the value can be
        // negative. Calls made at different times get different request codes, so
        // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier notification's
        // PendingIntent.
        val requestCode = System.currentTimeMillis().toInt()
        // An implicit action built from the package name, so the target activity must declare a
        // matching intent filter.
        val action = packageName + ".MainActivity"
        val intent = Intent(action)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId)
        // FLAG_IMMUTABLE is added from Android M on, because newer platforms require the
        // mutability to be stated explicitly.
        val pendingIntent = PendingIntent.getActivity(
            this,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        )
        val mBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.mc_ic_notification)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setTicker(contentText)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setDefaults(Notification.DEFAULT_ALL)
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
        // On Android O and above, sound and vibration come from the channel, so the user's voice
        // and vibrate settings are applied only on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setBuilderExtra(mBuilder)
        }
        AppMethodBeat.o(32828)
        return mBuilder
    }

    /**
     * 创建消息渠道
     * @param channelId 渠道ID
     * @param channelName 渠道名字
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun createNotificationChannel(channelId: String, channelName: String) {
        // Uses high importance, so notifications can pop up as heads-up. Calling this again with
        // an existing id does not create a second channel. The platform keeps the user's
        // importance and only updates the name and description.
        AppMethodBeat.i(32815)
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
        channel.description = channelName
        channel.enableVibration(true)
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        manager.createNotificationChannel(channel)
        AppMethodBeat.o(32815)
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    fun deleteNotificationChannel(channelId: String) {
        AppMethodBeat.i(32817)
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.deleteNotificationChannel(channelId)
        AppMethodBeat.o(32817)
    }

    /**
     * 是否需要过滤
     */
    fun filter(session: IMSession): Boolean {
        // Returns true when the session must not produce a notification.
        AppMethodBeat.i(32835)
        val message = session.message
        //空的最后消息,不显示
        if (message == null) {
            AppMethodBeat.o(32835)
            return true
        }
        // Messages sent by the current user are never announced.
        if (message.isSender) {
            AppMethodBeat.o(32835)
            return true
        }
        if (message.messageType == MessageType.MESSAGE_NOTIFICATION_NORMAL && message.messageSubType == MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP) {
            AppMethodBeat.o(32835)
            return true
        }
        // A session the user muted is still announced when the message mentions the user. For
        // example, needNotify false with isAtMe 1 returns false, so the notification is shown.
        if (!SettingBean.getInstance().needNotify(session.sid) && message.isAtMe == 0) {
            AppMethodBeat.o(32835)
            return true
        }
        AppMethodBeat.o(32835)
        return false
    }

    /**
     * Chooses the launch target for the tracking notification: the main screen when
     * MucSdk.canLogin() is true, otherwise the splash screen.
     */
    val action: String
        get() {
            AppMethodBeat.i(32824)
            val action: String
            action = if (MucSdk.canLogin()) {
                packageName + ".MainActivity"
            } else {
                packageName + ".SplashActivity"
            }
            AppMethodBeat.o(32824)
            return action
        }

    /**
     * 发通知 针对 Android 8.0 及以上适配需要使用 NotificationChannel
     *
     * @param id Notice the id
     * @param builder Notification builder
     */
    fun notify(id: Int, builder: NotificationCompat.Builder) {
        // Posting again with the same id replaces the notification already shown under that id.
        AppMethodBeat.i(32820)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(id, builder.build())
        AppMethodBeat.o(32820)
    }

    /**
     * 发送 通知栏 追踪事件
     * @param contentTitle 通知标题
     * @param contentText 通知内容
     */
    fun notifyTrackReceiver(notificationId: Int, contentTitle: String, contentText: String) {
        AppMethodBeat.i(32825)
        // This request code is fixed. A later call with the same action therefore updates the
        // extras of the existing PendingIntent, and the earlier notification's tap then carries
        // the newer notificationId.
        val requestCode = 1
        val action = this.action
        val intent = Intent(action)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId)
        val pendingIntent = PendingIntent.getActivity(
            this,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        )
        val builder = NotificationCompat.Builder(this, getOtherChannelId(this))
            .setSmallIcon(com.branoro.wrap.R.drawable.ic_statusbar)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setTicker(contentText)
            .setAutoCancel(false)
            .setContentIntent(pendingIntent)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notify2 = builder.build()
        // The flags are assigned rather than combined, so the built notification carries only
        // FLAG_NO_CLEAR. The user's clear-all action leaves it in place, and it is removed through
        // cancel(notificationId).
        notify2.flags = Notification.FLAG_NO_CLEAR
        notificationManager.notify(notificationId, notify2)
        AppMethodBeat.o(32825)
    }

    /**
     * 打开消息渠道设置页
     * @param channelId 渠道ID
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun openChannelSetting(channelId: String) {
        AppMethodBeat.i(32818)
        val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
        // NEW_TASK is needed because the activity is started from an application context, not from
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Starting only when an activity resolves avoids an ActivityNotFoundException on devices
        // without this settings screen.
        if (packageManager.resolveActivity(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            ) != null
        ) startActivity(
            intent
        )
        AppMethodBeat.o(32818)
    }

    /**
     * 打开应用通知设置页
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun openNotificationSetting() {
        AppMethodBeat.i(32819)
        // Same resolve check as above, applied to the app-level notification settings screen.
        val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (packageManager.resolveActivity(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            ) != null
        ) startActivity(
            intent
        )
        AppMethodBeat.o(32819)
    }

    /**
     * Notifies on the other channel, using the hash code of the title as the notification id.
     *
     * @param contentTitle Title
     * @param contentText The text
     */
    fun notify(contentTitle: String, contentText: String) {
        AppMethodBeat.i(32821)
        // Titles with equal text hash to the same id, so a second notification with the same title
        // replaces the first.
        notify(contentTitle.hashCode(), contentTitle, contentText)
        AppMethodBeat.o(32821)
    }

    /**
     * Notifies on the other channel with the given notification id.
     *
     * @param notificationId Notice the id
     * @param contentTitle Title when shown
     * @param contentText When a subtitle
     */
    fun notify(notificationId: Int, contentTitle: String, contentText: String) {
        AppMethodBeat.i(32822)
        notify(getOtherChannelId(this), notificationId, contentTitle, contentText)
        AppMethodBeat.o(32822)
    }

    /**
     * Notice (specified channel) with the Channel ID
     *
     * @param channelId Channel ID
     * @param notificationId Notice the id
     * @param contentTitle Title when shown
     * @param contentText When a subtitle
     */
    fun notify(channelId: String, notificationId: Int, contentTitle: String, contentText: String) {
        AppMethodBeat.i(32823)
        // Goes through the default builder, so taps open the main screen with the notification id
        // as an extra.
        val builder = createDefaultNotificationBuilder(channelId, notificationId, contentTitle, contentText)
        notify(notificationId, builder)
        AppMethodBeat.o(32823)
    }

    /**
     * Each session is handled on its own. Sessions that the checks in notify(session) reject are
     * skipped without affecting the rest.
     */
    fun notify(collection: Collection<IMSession>) {
        AppMethodBeat.i(32830)
        for (session in collection) {
            notify(session)
        }
        AppMethodBeat.o(32830)
    }

    fun notify(session: IMSession) {
        AppMethodBeat.i(32833)
        // While the app is in the foreground, nothing is posted and any chat notifications still
        // shown are cleared.
        if (!mcAppContext.isAppBackground()) {
            cancelByChannel(getMsgChannelId(this))
            AppMethodBeat.o(32833)
            return
        }
        if (!SettingBean.getInstance()
                .isNotifyMessageEnableByCacheInfo()
        ) {
            AppMethodBeat.o(32833)
            return
        }
        // Notifications are suppressed only when both conditions hold: the desktop client is
        // online and alert muting is enabled.
        if (UserManagerAccessor.getUserManager().isPcOnline
            && SettingManagerAccessor.getSettingManager().isMuteAlerts
        ) {
            //pc在线时消息免打扰不提供通知
            AppMethodBeat.o(32833)
            return
        }
        if (filter(session)) {
            AppMethodBeat.o(32833)
            return
        }
        val subTitle: String
        // When plain display is off, the message text is hidden behind a fixed resource string.
        // With plain display on and unread 3, the text becomes "[3]" followed by the session
        // subtitle.
        if (!SettingBean.getInstance().showMessagePlain()) {
            val sub = StringUtils.getStringByName(this, "p_session_got_new_msg")
            subTitle = sub
        } else if (session.unread > 1) {
            subTitle = "[${session.unread}]${session.subTitle}"
        } else {
            subTitle = session.subTitle
        }
        val intent: Intent
        val sid: String? = session.sid
        // The sid type is resolved against the cross-domain appkey and the client's own appkey.
        // That type selects which screen the tap opens.
        val domainAppkey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(sid)
        val domainSid = SidManagerAccessor.getSidManager()
            .getType(sid, domainAppkey, MIMClient.getAppKey())
        val sessionId = sid
        intent = when (domainSid) {
            // Group notice and chat intents carry EXTRA_REFRESH_UNREAD. The lifecycle callback in
            // init reads it and marks the session read when the opened activity resumes.
            SidType.GROUP_NOTICE -> {
                Intent("${packageName}.GroupNoticeActivity").apply {
                    putExtra("sid", sessionId)
                    putExtra(EXTRA_REFRESH_UNREAD, true)
                }
            }
            SidType.SERVICE_NO -> {
                Intent("${packageName}.push").apply {
                    // Service account sessions pass the last message itself to the push screen
                    // instead of a sid.
                    putExtra("msg", session.message)
                }
            }
            SidType.CONTACT, SidType.GROUPCHAT -> {
                Intent("${packageName}.V5ChatActivity").apply {
                    putExtra("sid", sessionId)
                    putExtra("name", session.name)
                    putExtra("uid", session.uid)
                    putExtra("appkey", domainAppkey)
                    putExtra(EXTRA_REFRESH_UNREAD, true)
                }
            }
            else -> {
                Intent("${packageName}.MainActivity")
            }
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The id extra is the session id, which is the same id the notification is posted under
        // below.
        intent.putExtra(EXTRA_NOTIFICATION_ID, session.id)
        // Deriving the request code from the sid gives each session its own PendingIntent.
        // FLAG_UPDATE_CURRENT then refreshes only that session's extras.
        val requestCode = session.sid.hashCode()
        val pendingIntent = PendingIntent.getActivity(
            this,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        )
        val channelId = getMsgChannelId(this)
        val mBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.mc_ic_notification)
            .setContentTitle(session.name)
            .setContentText(subTitle)
            .setTicker(subTitle)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setDefaults(Notification.DEFAULT_ALL)
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setBuilderExtra(mBuilder)
        }
        // When message text is shown in plain form, the notification is made fully visible on the
        // lock screen. Otherwise it stays private.
        if (SettingBean.getInstance().showMessagePlain()) {
            mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        }
        // Posting under the session id means a new message in the same session replaces its
        // previous notification.
        notify(session.id, mBuilder)
        AppMethodBeat.o(32833)
    }

    companion object {
        /**
         * Volatile, so the double-checked locking in getInstance sees a fully published instance.
         */
        @Volatile
        private var instance: V5NotificationHelper? = null
        private const val REQUEST_CODE_CLICK = 1
        private const val EXTRA_NOTIFICATION_ID = "notificationId"
        private const val EXTRA_REFRESH_UNREAD = "refreshUnread"

        @JvmStatic
        fun getInstance(context: Context): V5NotificationHelper {
            AppMethodBeat.i(49128)
            if (instance == null) {
                synchronized(V5NotificationHelper::class.java) {
                    if (instance == null) {
                        instance =
                            V5NotificationHelper(context.applicationContext as McAppContext)
                    }
                }
            }
            AppMethodBeat.o(49128)
            return instance as V5NotificationHelper
        }

        @JvmStatic
        fun getMsgChannelId(context: Context): String {
            AppMethodBeat.i(49122)
            // When RomUtils.isEmuiRom() is true, a fixed channel id is used instead of the
            // resource string. Channel creation in init and the foreground cleanup both go through
            // this method, so they use the same id.
            val channelId = if (RomUtils.isEmuiRom()) {//处理华为特殊情况，使用华为官方推送通道的渠道id
                "com.huawei.android.pushagent"
            } else StringUtils.getStringByName(
                    context,
                    "notification_channel_msg_id"
                )
            AppMethodBeat.o(49122)
            return channelId
        }

        @JvmStatic
        fun getOtherChannelId(context: Context): String {
            AppMethodBeat.i(49124)
            val otherChannelId =
                StringUtils.getStringByName(context, "notification_channel_other_id")
            AppMethodBeat.o(49124)
            return otherChannelId
        }

        @JvmStatic
        fun getOtherChannelName(context: Context): String {
            AppMethodBeat.i(49126)
            val otherChannelName =
                StringUtils.getStringByName(context, "notification_channel_other_name")
            AppMethodBeat.o(49126)
            return otherChannelName
        }
    }

    /**
     * Runs once per instance, so with getInstance the callbacks are registered and the channels
     * set up once.
     */
    init {
        AppMethodBeat.i(32853)
        (applicationContext as Application).registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                AppMethodBeat.i(65242)
                // Only intents built by notify(session) set EXTRA_REFRESH_UNREAD to true. As long
                // as the activity keeps that intent, each resume posts the event again.
                activity?.run {
                    if (intent != null) {
                        if (intent.getBooleanExtra(EXTRA_REFRESH_UNREAD, false)) {
                            val sid = intent.getStringExtra("sid")
                            // The session lookup and the event post run on an IO thread, so the
                            // resume callback does not block the main thread.
                            Observable.fromCallable {
                                AppMethodBeat.i(28987)
                                EventBus.getDefault()
                                    .post(
                                        SessionHasReadEvent(
                                            SessionManagerAccessor.getSessionManager().query(sid)
                                        )
                                    )
                                AppMethodBeat.o(28987)
                            }
                                .subscribeOn(Schedulers.io())
                                .subscribe()
                        }
                    }
                }
                AppMethodBeat.o(65242)
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // Channels exist only from Android O on. Both channels are created on every start, so they
        // are present before anything is posted on them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // message
            val msgId = getMsgChannelId(this)
            val msgName =
                StringUtils.getStringByName(this, "notification_channel_msg_name")
            createNotificationChannel(msgId, msgName)
            //other
            val otherId = getOtherChannelId(this)
            val otherName = getOtherChannelName(this)
            createNotificationChannel(otherId, otherName)
            // delete channel
            var channelId = packageName
            deleteNotificationChannel(channelId)
            channelId = "filedownloader_channel"
            deleteNotificationChannel(channelId)
            channelId = "com.drarezo.mail.service.StartServiceCompact"
            deleteNotificationChannel(channelId)
        }
        AppMethodBeat.o(32853)
    }
}
