/*
 * Shows a small draggable overlay button for a mini-app page, kept as one static instance that the
 * companion functions create, reuse, hide and clear. Showing stores the launch bundle and loads
 * its icon with Glide. On first attach it also adds the view to the WindowManager at a position
 * read from encrypted MMKV storage, creates the task view and installs a touch listener. Dragging
 * moves the window, and releasing snaps it to the nearer horizontal edge, then saves the position
 * and sets the edge-facing background. A tap opens the task view at the button's position, and the
 * button stays hidden while the target page reports itself resumed.
 */
package com.drarezo.appbrand

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.RequiresPermission
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drarezo.base.AppManager
import com.drarezo.base.StatusBarUtil
import com.drarezo.util.MMKVExtension
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.news.R

/**
 *  小程序 悬浮按钮
 */
class FloatButton(context: Context) : FrameLayout(context) {

    var iconView: ImageView
    /**
     * Launch bundle of the current target, read for appBrandUrl, identifier, appBrandIcon and
     * appBrandId; null until the first show(bundle).
     */
    var bundle: Bundle? = null
    /**
     * Both screen sizes are read once from display metrics in init, so later size changes do not
     * reach the snapping, default position or background choice.
     */
    private val screenWidth: Float
    private val screenHeight: Float
    /**
     * Window y values exclude the status bar, so this is subtracted while dragging and added back
     * when the task view is opened.
     */
    val statusBarHeight: Int

    var mAppBrandTaskView: AppBrandTaskView? = null
    /**
     * Set by onTargetResume and cleared by onTargetPause; while true, visible(true) still hides
     * the button.
     */
    private var mTargetResume = false

    companion object {

        /**
         * The single shared button; it holds a View statically, which is why the show function
         * builds it from the application context.
         */
        @SuppressLint("StaticFieldLeak")
        private var floatButton: FloatButton? = null


        internal fun getFloatButton(): FloatButton? {
            // Each method wraps its body in AppMethodBeat.i and AppMethodBeat.o with the same
            // number, and every early return calls o first, so any new exit path must keep that
            // pairing.
            AppMethodBeat.i(47364)
            var tmp = floatButton
            AppMethodBeat.o(47364)
            return tmp
        }

        internal fun setFloatButton(button: FloatButton?) {
            AppMethodBeat.i(47366)
            floatButton = button
            AppMethodBeat.o(47366)
        }

        /**
         * 展示 按钮
         */
        @RequiresPermission(Manifest.permission.SYSTEM_ALERT_WINDOW)
        fun show(context: Context, bundle: Bundle): FloatButton {
            AppMethodBeat.i(47370)
            // Reuses the existing instance so that only one overlay window exists; a new one is
            // built only when none is stored.
            var tmp = getFloatButton()
            if (tmp == null) {
                tmp = FloatButton(context.applicationContext)
            }
            tmp.show(bundle)
            setFloatButton(tmp)
            var ret = getFloatButton()!!
            AppMethodBeat.o(47370)
            return ret
        }

        /**
         * 显示、隐藏按钮
         */
        fun visible(visible: Boolean) {
            AppMethodBeat.i(47372)
            getFloatButton()?.visible(visible)
            AppMethodBeat.o(47372)
        }

        /**
         * 隐藏 taskview
         */
        fun hideTaskView() {
            AppMethodBeat.i(47373)
            getFloatButton()?.mAppBrandTaskView?.hide()
            AppMethodBeat.o(47373)
        }

        /**
         * 是否是同一个应用
         */
        fun isSameAppBrandTarget(intent: Intent, bundle: Bundle?): Boolean {
            AppMethodBeat.i(47379)
            // Missing extras become empty strings, but bundleUrl stays nullable so a bundle
            // without appBrandUrl never matches on URL.
            var url = intent.getStringExtra("appBrandUrl") ?: ""
            var id = intent.getStringExtra("identifier") ?: ""
            var bundleUrl = bundle?.getString("appBrandUrl")
            var bundleId = bundle?.getString("identifier") ?: ""
            // A match needs either equal URLs or a non-empty intent identifier that prefixes the
            // stored URL or equals the stored identifier. For example, identifier "abc" with
            // stored URL "abc/page" is a match, while an empty identifier only matches by URL.
            var isSame: Boolean = (bundleUrl != null && bundleUrl == url) ||
                    (id.length > 0 && (bundleUrl?.startsWith("$id/") ?: false || id == bundleId))
            AppMethodBeat.o(47379)
            return isSame
        }

        fun isSameAppBrandTarget(intent: Intent): Boolean {
            AppMethodBeat.i(47375)
            var ret = isSameAppBrandTarget(intent, getFloatButton()?.bundle)
            AppMethodBeat.o(47375)
            return ret
        }

        fun showAndBindTarget(appBrand: AppBrandUI) {
            AppMethodBeat.i(47380)
            // The corner view is looked up under the page's swipe-back root; if any view on that
            // path is null, the corner step is skipped but the page still finishes.
            var corner: FloatCorner? = appBrand.swipeBackLayout?.rootView?.findViewById(com.branoro.connect.R.id.p_appbrand_float_corner)
            corner?.onCornerHit()
            appBrand.finish()
            AppMethodBeat.o(47380)
        }

        fun hideAndUnbindTarget(appBrand: AppBrandUI) {
            AppMethodBeat.i(47382)
            var swipeBackLayout: FrameLayout? = appBrand.swipeBackLayout
            // Tags the swipe-back layout with false before removing the overlay and its task view.
            swipeBackLayout?.setTag(false)
            getFloatButton()?.dismiss()
            AppMethodBeat.o(47382)
        }

    }

    init {
        AppMethodBeat.i(95744)
        iconView = ImageView(context)
        screenWidth = context.resources.displayMetrics.widthPixels.toFloat()
        screenHeight = context.resources.displayMetrics.heightPixels.toFloat()
        statusBarHeight = StatusBarUtil.getStatusBarHeight(context)

        // The icon fills the button inside the padding set next, and the round background is the
        // state before the first edge snap.
        val flp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        val padding = context.resources.getDimensionPixelSize(R.dimen.mc_px_9)
        this.setPadding(padding, padding, padding, padding)
        elevation = context.resources.getDimension(R.dimen.mc_px_5)
        addView(iconView, flp)
        isActivated = true
        setBackgroundResource(com.branoro.connect.R.drawable.p_appbrand_float_item_round)
        AppMethodBeat.o(95744)
    }

    /**
     * 展示 按钮
     */
    fun show(bundle: Bundle) {
        AppMethodBeat.i(95716)
        val icon = bundle.getString("appBrandIcon")
        val newAppBrandUrl = bundle.getString("appBrandUrl")
        // When a different URL replaces the current one, the old target's activity is finished
        // before the bundle is overwritten, since finishTargetActivity reads this.bundle.
        if (this.bundle != null) {
            // 悬浮按钮已经存在情况下需要销毁已有页面
            if (!TextUtils.equals(this.bundle!!.getString("appBrandUrl"), newAppBrandUrl)) {
                finishTargetActivity()
            }
        }
        this.bundle = bundle
        // Keeps an already created task view in step with the new bundle; on first show it is
        // still null here and is created further down.
        mAppBrandTaskView?.setBundle(bundle)
        Glide.with(this)
                .load(icon)
                .apply(RequestOptions().circleCrop().placeholder(com.branoro.connect.R.drawable.p_appbrand_default_float_icon))
                .into(iconView)

        // Opens the task view at the button's window position, with the status bar height added
        // back to y so the point is in screen coordinates.
        this.setOnClickListener {
            mAppBrandTaskView?.show(intArrayOf((it.layoutParams as WindowManager.LayoutParams).x,
                    (it.layoutParams as WindowManager.LayoutParams).y + statusBarHeight))
        }
        // An attached button only needs to be made visible again; the window setup below runs only
        // while the view is not in a window.
        if (windowToken != null && parent != null) {
            visible(true)
        } else {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.height = context.resources.getDimensionPixelSize(R.dimen.mc_px_56)
            layoutParams.width = layoutParams.height
            // Overlay windows use TYPE_APPLICATION_OVERLAY from Android O onward and
            // TYPE_SYSTEM_ALERT on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            }
            layoutParams.format = PixelFormat.RGBA_8888
            layoutParams.gravity = Gravity.START or Gravity.TOP
            // Not focusable and not touch modal, so keys and touches outside the button go on to
            // the app below.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            val mmkv = MMKVExtension.mmkvWithIDcrypt("AppBrandUI")
            // Without a saved position, the button starts at the right edge (screen width minus
            // button width) at half the screen height.
            layoutParams.x = mmkv.getInt("locationX", screenWidth.toInt() - layoutParams.width)
            layoutParams.y = mmkv.getInt("locationY", screenHeight.toInt() / 2)
            wm.addView(this, layoutParams)
            updateBackground(layoutParams.x)
            // The task view is created only after the button is added to the window, and only once
            // per attach.
            mAppBrandTaskView = AppBrandTaskView.create(this)
            setOnTouchListener(object : View.OnTouchListener {
                // startX and startY hold the finger position inside the view at touch-down, so
                // later moves keep the same grab offset.
                var startX = 0
                var startY = 0
                var startTime: Long = 0
                var newTouchEvent = true
                var isMove = false
                val cornerSize: Int = context.resources.getDimensionPixelSize(R.dimen.mc_px_165)
                private var mTouchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

                var vibrate = true

                var finalMoveX = 0

                // Only the pointer with id 0 drives dragging and snapping; other fingers are
                // ignored.
                private fun isFirstPointer(event: MotionEvent): Boolean {
                    AppMethodBeat.i(128676)
                    var ret = event.getPointerId(event.actionIndex) == 0
                    AppMethodBeat.o(128676)
                    return ret
                }

                // True when the point lies in the bottom-right square of side cornerSize pixels.
                fun hitCorner(x: Float, y: Float): Boolean {
                    AppMethodBeat.i(128680)
                    var ret = x >= screenWidth - cornerSize && y >= screenHeight - cornerSize
                    AppMethodBeat.o(128680)
                    return ret
                }

                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    AppMethodBeat.i(128678)
                    when (event?.action) {
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                            if (!isFirstPointer(event)) {
                                AppMethodBeat.o(128678)
                                return false
                            }
                            // A touch held longer than 100 ms counts as a move; returning true
                            // then consumes the release, so the click listener and its task view
                            // do not fire.
                            isMove = System.currentTimeMillis() - startTime > 100
                            var endX = layoutParams.x + measuredWidth / 2
                            // Snaps to the nearer edge by the button's centre. For example, with a
                            // 1080-pixel display, a 150-pixel button and x = 400, the centre is
                            // 475, below 540, so it snaps to 0.
                            finalMoveX = if (endX >= wm.defaultDisplay.width / 2) {
                                wm.defaultDisplay.width - measuredWidth
                            } else {
                                0
                            }
                            // Duration is half the distance in milliseconds, so the 400-pixel snap
                            // above takes 200 ms and a zero distance ends at once.
                            val animator = ValueAnimator
                                    .ofInt(layoutParams.x, finalMoveX)
                                    .setDuration(Math.abs(layoutParams.x - finalMoveX).toLong() / 2)
                            animator.addUpdateListener { animation ->
                                layoutParams.x = animation.getAnimatedValue() as Int
                                wm.updateViewLayout(this@FloatButton, layoutParams)
                            }
                            animator.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator?) {

                                }

                                // The background and saved position are updated only when the snap
                                // finishes, so the next show starts where the button came to rest.
                                override fun onAnimationEnd(animation: Animator?) {
                                    AppMethodBeat.i(98322)
                                    updateBackground(layoutParams.x)
                                    val mmkv = MMKVExtension.mmkvWithIDcrypt("AppBrandUI")
                                    mmkv.putInt("locationX", layoutParams.x)
                                    mmkv.putInt("locationY", layoutParams.y)
                                    AppMethodBeat.o(98322)
                                }

                                override fun onAnimationCancel(animation: Animator?) {

                                }

                                override fun onAnimationStart(animation: Animator?) {

                                }
                            })
                            animator.start()
                            AppMethodBeat.o(128678)
                            return isMove
                        }
                        // Records the grab point and start time but returns false so the view
                        // still sees the press and can later report a click.
                        MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                            if (isFirstPointer(event)) {
                                startX = event.x.toInt()
                                startY = event.y.toInt()
                                isMove = false
                                startTime = System.currentTimeMillis()
                                newTouchEvent = true
                            }
                            AppMethodBeat.o(128678)
                            return false
                        }
                        MotionEvent.ACTION_MOVE -> {
                            if (!isFirstPointer(event)) {
                                AppMethodBeat.o(128678)
                                return false
                            }
                            val moveX = event.x - startX
                            val moveY = event.y - startY
                            // Movement within the system touch slop is ignored, so small jitters
                            // during a tap do not move the window.
                            if (Math.abs(moveX) > mTouchSlop || Math.abs(moveY) > mTouchSlop) {
                                setBackgroundResource(com.branoro.connect.R.drawable.p_appbrand_float_item_round)
                                // Raw screen coordinates minus the grab offset give the window's
                                // top-left; y also drops the status bar height because window y is
                                // measured below it.
                                layoutParams.x = (event.rawX - startX).toInt()
                                layoutParams.y = (event.rawY - startY - statusBarHeight).toInt()
                                wm.updateViewLayout(this@FloatButton, layoutParams)
                                AppMethodBeat.o(128678)
                                return true
                            }
                        }
                    }
                    AppMethodBeat.o(128678)
                    return false
                }
            })
        }
        AppMethodBeat.o(95716)
    }

    private fun updateBackground(x: Int) {
        AppMethodBeat.i(95719)
        // A button past the middle of the screen gets the right-edge background, otherwise the
        // left-edge one.
        if (x > screenWidth / 2) {
            setBackgroundResource(com.branoro.connect.R.drawable.p_appbrand_float_item_right)
        } else {
            setBackgroundResource(com.branoro.connect.R.drawable.p_appbrand_float_item_left)
        }
        AppMethodBeat.o(95719)
    }

    /**
     * 销毁悬浮按钮
     */
    fun destroy() {
        AppMethodBeat.i(95735)
        // Removal runs on the main looper, and the shared instance is cleared only after the view
        // leaves the window.
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                AppMethodBeat.i(86511)
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager? // 获取WindowManager
                wm?.removeView(this@FloatButton)
                setFloatButton(null)
                AppMethodBeat.o(86511)
            }

        })
        AppMethodBeat.o(95735)
    }

    /**
     * 隐藏按钮
     */
    private fun dismiss() {
        // Unlike destroy, this removes the button and its task view at once on the calling thread
        // and clears both references.
        AppMethodBeat.i(95725)
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager? // 获取WindowManager
        wm?.removeView(this)
        wm?.removeView(mAppBrandTaskView)
        floatButton = null
        mAppBrandTaskView = null
        AppMethodBeat.o(95725)
    }

    private fun finishTargetActivity() {
        AppMethodBeat.i(95731)
        // Finishes the first activity in the stack whose class matches the one looked up for
        // appBrandId, marking its intent with finish=true first; later matches stay open.
        bundle?.let {
            val b = it
            var id: String = b.getString("appBrandId") ?: ""
            var clz = getAppBrandClass(id)
            for (activity in AppManager.getActivityStack().iterator()) {
                if (activity.javaClass == clz) {
                    activity.intent.putExtra("finish", true)
                    activity.finish()
                    break
                }
            }
        }
        AppMethodBeat.o(95731)
    }

    fun onTargetResume() {
        mTargetResume = true
    }

    fun onTargetPause() {
        mTargetResume = false
    }

    /**
     * 关闭目标页面并移除悬浮按钮
     */
    fun dismissAndFinishTarget() {
        AppMethodBeat.i(95727)
        finishTargetActivity()
        dismiss()
        AppMethodBeat.o(95727)
    }

    fun resumeAppBrand() {
        AppMethodBeat.i(95738)
        if (bundle != null) {
            val b = bundle!!
            // Marks the stored bundle itself as coming from the float button before passing it to
            // the content provider's openWebview call.
            b.putBoolean("fromFloatButton", true)
            AppBrandContentProvider.call(context, "openWebview", null, b)
        }
        AppMethodBeat.o(95738)
    }

    fun visible(show: Boolean) {
        AppMethodBeat.i(95733)
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                AppMethodBeat.i(103480)
                // Posted to the main looper; the button is shown only when asked to show and the
                // target page is not resumed, and is otherwise GONE.
                this@FloatButton.setVisibility(if (show && !mTargetResume) {
                    View.VISIBLE
                } else {
                    View.GONE
                })
                AppMethodBeat.o(103480)
            }

        })
        AppMethodBeat.o(95733)
    }

}
