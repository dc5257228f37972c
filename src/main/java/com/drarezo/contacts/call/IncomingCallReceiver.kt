/*
 * Shows a caller's organization profile while the phone rings. On a RINGING broadcast with a
 * non-empty number, overlay permission and MucSdk.canLogin(), the number is looked up in the user
 * table on an IO thread. If a user is found, a notification is posted and a draggable contact card
 * is added as an overlay window. OFFHOOK cancels that notification and removes the card, and any
 * other state only removes the card. The window manager, card view and call state live in the
 * companion, so any receiver instance can act on what another instance added.
 */
package com.drarezo.contacts.call

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.NotificationCompat

import com.drarezo.log.MLog
import com.drarezo.muc.api.MucSdk
import com.drarezo.notification.V5NotificationHelper
import com.drarezo.util.RomUtils
import com.branoro.connect.R
import com.branoro.database.factory.OrgDaoFactory
import com.branoro.glide.GlideUtil
import com.branoro.model.OrganizationUser
import com.branoro.utils.OrgUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class IncomingCallReceiver : BroadcastReceiver() {
    /**
     * Built by initFloatWindow and then changed in place by FloatingListener, whose x/y deltas
     * move the card.
     */
    private var layoutParams: WindowManager.LayoutParams? = null
    /**
     * The pending number lookup. While it is non-null, showCallFloatWindow starts no new lookup,
     * until dismissCallFloatWindow disposes and clears it.
     */
    private var disposable: Disposable? = null

    companion object {
        const val STATE_OFFHOOK = "OFFHOOK"
        const val STATE_RINGING = "RINGING"
        const val STATE_IDLE = "IDLE"
        /**
         * Last EXTRA_STATE received. initFloatWindow reads it again after the lookup finishes, so
         * the card appears only if the phone is still ringing.
         */
        private var state: String? = null

        /**
         * Set together by initFloatWindow, and cleared together by dismissCallFloatWindow after
         * the view is removed.
         */
        @SuppressLint("StaticFieldLeak")
        private var windowManager: WindowManager? = null
        @SuppressLint("StaticFieldLeak")
        private var cardLayout: View? = null
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        when (intent?.action) {
            // Outgoing calls are only logged and never reach the overlay code.
            Intent.ACTION_NEW_OUTGOING_CALL -> {
                //输出callingNumber
                val callingNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER)
                MLog.v(callingNumber)
            }
            TelephonyManager.ACTION_PHONE_STATE_CHANGED -> {
                state = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
                val incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)
                MLog.v("$state:$incomingNumber")
                // An empty number returns before show or dismiss runs, but the state set above is
                // still recorded.
                if (TextUtils.isEmpty(incomingNumber)) return
                if (!RomUtils.checkFloatWindowPermission(context)) return
                when {
                    STATE_RINGING == state && MucSdk.canLogin() -> {
                        context?.let { showCallFloatWindow(it, incomingNumber!!) }
                    }
                    STATE_OFFHOOK == state -> {
                        // The id is the number's hashCode, the same form showCallNotification uses
                        // with user.mobile, so it matches only when the stored mobile string
                        // equals the incoming number exactly.
                        context?.let { V5NotificationHelper.getInstance(it).cancel(incomingNumber!!.hashCode()) }

                        dismissCallFloatWindow()
                    }
                    else -> {
                        dismissCallFloatWindow()
                    }
                }
            }
        }

    }


    /**
     * Disposing first stops a lookup still in flight from adding a card after the call has moved
     * on. The view is removed only when both static fields are set.
     */
    private fun dismissCallFloatWindow() {
        disposable?.let {
            it.dispose()
            disposable = null
        }
        if (windowManager != null && cardLayout != null) {
            windowManager!!.removeView(cardLayout)
            windowManager = null
            cardLayout = null
        }
    }

    private fun showCallFloatWindow(context: Context, phone: String) {
        // Repeated RINGING broadcasts for one call start no second lookup or second card.
        if (disposable != null) return
        disposable = Observable.fromCallable {
            OrgDaoFactory.getUserDao(context).queryForPhoneNumber(phone)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only a found user produces the notification and the card. An error is logged
                    // and shows nothing.
                    if (it != null) {
                        showCallNotification(context, it)
                        initFloatWindow(context, it)

                    }
                }, {
                    MLog.e(it)
                })
    }


    /**
     * Creates the channel on Android O and later, where posting needs one. The title is the
     * reminder label plus the mobile, and the text is the department plus the display name. Public
     * visibility shows the full content on the lock screen.
     */
    private fun showCallNotification(context: Context, user: OrganizationUser) {
        val groupName = context.getString(R.string.p_me_setting_call_reminder)
        val v5NotificationHelper = V5NotificationHelper.getInstance(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v5NotificationHelper.createNotificationChannel("javaClass", groupName)
        }
        val id = user.mobile.hashCode()
        val builder = v5NotificationHelper.createDefaultNotificationBuilder("javaClass"
                , id, groupName + " " + user.mobile, user.departmentname + " " + OrgUtils.getShowName(user))
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        v5NotificationHelper.notify(id, builder)
    }


    private fun initFloatWindow(context: Context, userProfile: OrganizationUser) {
        // The state may have changed to OFFHOOK or IDLE while the lookup ran, and then no card is
        // added.
        if (state != STATE_RINGING) return
        MLog.v("init float window")
        //WindowManager:调整Window大小、显示位置、动画等操作
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        layoutParams = WindowManager.LayoutParams().apply {
            // From Android O on, overlays must use TYPE_APPLICATION_OVERLAY. Older versions use
            // TYPE_SYSTEM_ALERT.
            type = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                else -> WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            }
            // The card lets touches outside it pass to windows behind it and never takes focus, so
            // the call screen stays usable.
            flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            //下面这个参数是说设备可以在锁屏的时候显示出来
            flags = flags or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            flags = flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            flags = flags or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            flags = flags or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
            flags = flags or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH

            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            // The card starts centred horizontally at offset 0,0. The x/y offsets change only by
            // dragging.
            gravity = Gravity.CENTER_HORIZONTAL
            x = 0
            y = 0
        }
        // The touch listener and contents are set before addView, so the card is complete when
        // first shown.
        cardLayout = LayoutInflater.from(context).inflate(R.layout.p_contacts_layout_contact_card, null)
        cardLayout!!.setOnTouchListener(FloatingListener())
        renderContactCard(userProfile)
        windowManager?.addView(cardLayout, layoutParams)
    }
    /**
     * 悬浮窗处理移动事件

     * 就是对浮窗显示View的触屏事件处理
     */
    private inner class FloatingListener : View.OnTouchListener {
        /**
         * Set by ACTION_UP when the finger has moved, and returned from onTouch so the view knows
         * a drag took place.
         */
        private var isMove: Boolean = false

        private var mTouchStartX: Int = 0
        private var mTouchStartY: Int = 0
        private var mTouchCurrentX: Int = 0
        private var mTouchCurrentY: Int = 0
        private var mStartX: Int = 0
        private var mStartY: Int = 0
        private var mStopX: Int = 0
        private var mStopY: Int = 0
        /**
         * DOWN records the start. Each MOVE adds the raw change since the last event, for example
         * rawX 100 to 130 adds 30 to x, then makes 130 the new reference. UP compares the end
         * point with the DOWN point.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {

            when (event.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    mTouchCurrentX = event.rawX.toInt()
                    mTouchCurrentY = event.rawY.toInt()
                    layoutParams?.x = when {
                        layoutParams != null -> layoutParams!!.x + (mTouchCurrentX - mTouchStartX)
                        else -> 0
                    }
                    layoutParams?.y = when {
                        layoutParams != null -> layoutParams!!.y + (mTouchCurrentY - mTouchStartY)
                        else -> 0
                    }
                    windowManager?.updateViewLayout(v, layoutParams)
                    mTouchStartX = mTouchCurrentX
                    mTouchStartY = mTouchCurrentY
                }
                MotionEvent.ACTION_UP -> {
                    mStopX = event.rawX.toInt()
                    mStopY = event.rawY.toInt()
                    //判断悬浮窗口是否移动，这里做个简单的判断，可自己设定
                    if (Math.abs(mStartX - mStopX) >= 2 || Math.abs(mStartY - mStopY) >= 2) {
                        isMove = true
                    }
                }
                MotionEvent.ACTION_DOWN -> {
                    isMove = false
                    mTouchStartX = event.rawX.toInt()
                    mTouchStartY = event.rawY.toInt()
                    mStartX = event.rawX.toInt()
                    mStartY = event.rawY.toInt()
                }
                else -> {
                }
            }

            // Returns false until an UP that counts as a move, and only that UP is reported as
            // handled.
            return isMove
        }
    }


    // 填充悬浮窗role
    private fun renderContactCard(profile: OrganizationUser) {

        // 头像
        val avatar = cardLayout?.findViewById<ImageView>(R.id.profile_head)
        // 姓名
        val name = cardLayout?.findViewById<TextView>(R.id.profile_name)
        // 部门
        val position = cardLayout?.findViewById<TextView>(R.id.profile_position)
        //关闭悬浮窗
        val closeBtn = cardLayout?.findViewById<View>(R.id.action_close)

        // The avatar is loaded by uid and appkey. The subtitle shows the department name.
        avatar?.let { GlideUtil.createContactHead(it, profile.uid, profile.appkey) }
        name?.text = OrgUtils.getShowName(profile)
        OrgUtils.setShowSubtitle(position, profile, OrgUtils.DisplayField.DepartmentName)

        // Removes the view two levels above the button from the window manager and clears
        // cardLayout, so dismissCallFloatWindow does not remove it again. windowManager stays set.
        closeBtn?.setOnClickListener {
            if (it.parent.parent != null) {
                windowManager?.removeView(it.parent.parent as View)
                cardLayout = null
            }
        }


    }

}
