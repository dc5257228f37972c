/*
 * Shows a corner target that slides into the bottom-right corner while a swipe-back gesture runs,
 * and turns the page into a floating button when the finger is released over it. FloatCorner
 * registers on a SwipeBackLayout both as its SwipeListener and as its touch listener. Swipe
 * progress sets the translation, moves inside the hit zone swap the icon and enlarge the
 * background, and a release in the zone calls onCornerHit. The layout's tag is a shared flag: when
 * it is true, both the slide-in and the touch handling are skipped. attachWindow instead places
 * the view in its own overlay window, where showInWindow and hideInWindow slide it in and out.
 */
package com.drarezo.appbrand

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.drawable.ScaleDrawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.bumptech.glide.Glide
import com.drarezo.base.swipebackhelper.SwipeBackLayout
import com.drarezo.base.swipebackhelper.SwipeListener
import com.drarezo.util.RomUtils
import com.branoro.news.R

class FloatCorner(context: Context) : FrameLayout(context), SwipeListener, FloatCornerHitListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The swipe layout this view reacts to; its tag is read as the flag that disables this view
     * and is set to true once the corner is hit.
     */
    private var author: SwipeBackLayout? = null
    /**
     * Passed to FloatButton.show on a hit; its "appBrandIcon" entry supplies the icon shown while
     * the finger is inside the zone.
     */
    internal var bundle: Bundle? = null
    /**
     * Start from the display metrics and are replaced by the content view's right and bottom in
     * onGlobalLayout; translating by both puts the view's top-left at the bottom-right edge, fully
     * off-screen.
     */
    private var screenWidth: Float = 0.toFloat()
    private var screenHeight: Float = 0.toFloat()
    private var mOnCornerHitListener: FloatCornerHitListener? = null
    private val floatButton: FloatButton
    private val description: TextView
    /**
     * Side of the square view in pixels, and also the distance the view travels between hidden and
     * fully shown.
     */
    val size: Int = context.resources.getDimensionPixelSize(R.dimen.mc_px_165)

    init {
        this.screenWidth = context.resources.displayMetrics.widthPixels.toFloat()
        this.screenHeight = context.resources.displayMetrics.heightPixels.toFloat()
        // The casts in attach and attachWindow expect this background to be a ScaleDrawable, whose
        // level controls how much of it is drawn.
        val background = ContextCompat.getDrawable(context, com.branoro.connect.R.drawable.p_appbrand_float_corner_scale_bg)
        background?.setColorFilter(ContextCompat.getColor(context, com.branoro.news.R.color.R06), PorterDuff.Mode.SRC_IN)
        this.background = background
        id = com.branoro.connect.R.id.p_appbrand_float_corner
        floatButton = FloatButton(context).apply {
            // 51 of 255 leaves the button's own background at about one fifth opacity.
            this.background.alpha = 51
            val padding = context.resources.getDimensionPixelSize(R.dimen.mc_px_6)
            setPadding(padding, padding, padding, padding)
            elevation = 0F
        }
        val desSize = context.resources.getDimensionPixelSize(R.dimen.mc_px_42)
        val buttonLayoutParams = LinearLayout.LayoutParams(desSize, desSize).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        val linearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        description = TextView(context).apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
            setPadding(0, context.resources.getDimensionPixelSize(R.dimen.mc_px_10), 0, 0)
        }
        linearLayout.addView(floatButton, buttonLayoutParams)
        linearLayout.addView(description, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(linearLayout, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }


    override fun onScrollToClose() {
    }

    override fun onEdgeTouch() {
    }

    /**
     * Nothing moves up to 20% progress. After that the offset grows from 0 to size, for example
     * W=1000 and size=165: percentPx=200, and px=517.5 gives (317.5/635)*165=82.5, so translation
     * is 917.5. From px=835 on, the last position is kept.
     */
    override fun onSwipeLayoutScroll(percent: Float, px: Int) {
        val floatCornerHandler = this.author
        if (floatCornerHandler?.tag == true) {
            return
        }

        if (percent <= 0.2F) {
            translationX = screenWidth
            translationY = screenHeight
            return
        }
        if (px < screenWidth - size) {
            val percentPx = 0.2F * screenWidth
            val scaleDrawableLevel = (px - percentPx) / (screenWidth - size - percentPx) * size
            translationX = screenWidth - scaleDrawableLevel
            translationY = screenHeight - scaleDrawableLevel
        }
    }

    /**
     * Opening animates to zero translation, which is the window corner. Closing shifts the view by
     * its own measured size. Visibility is set to VISIBLE when opening starts and to GONE when
     * closing ends.
     */
    private fun startAnimate(isOpen: Boolean) {
        animate()
                .translationX(if (isOpen) 0F else measuredWidth.toFloat())
                .translationY(if (isOpen) 0F else measuredHeight.toFloat())
                .setDuration(300)
                .setInterpolator(DecelerateInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        if (!isOpen) {
                            if (visibility != View.GONE) {
                                visibility = View.GONE
                            }
                        }
                    }

                    override fun onAnimationStart(animation: Animator?) {
                        if (isOpen) {
                            if (visibility != View.VISIBLE) {
                                visibility = View.VISIBLE
                            }
                        }
                    }
                })
                .start()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun attach(author: SwipeBackLayout, bundle: Bundle) {
        this.author = author
        this.bundle = bundle
        val iconUrl = bundle.getString("appBrandIcon")
        // Removes the color filter that init applied to the background.
        if (background != null) {
            DrawableCompat.clearColorFilter(background)
        }
        description.setText(com.branoro.connect.R.string.p_appbrand_minimize)
        Glide.with(this).load(com.branoro.connect.R.drawable.p_appbrand_minimize_icon).into(floatButton.iconView)
        author.addSwipeListener(this)

        // Inserted at index 1 of the root and moved off-screen, so it stays hidden until swipe
        // progress passes 20%.
        val layoutParams = LayoutParams(size, size)
        (author.rootView as ViewGroup).addView(this, 1, layoutParams)
        translationX = screenWidth
        translationY = screenHeight

        val onTouchListener = object : View.OnTouchListener {
            // Stays true until the finger enters the zone, so the icon load and haptic feedback
            // run once per entry rather than on every move.
            var vibrate = true
            val scaleDrawable = background as ScaleDrawable
            fun hit(x: Float, y: Float): Boolean {
                // The zone is the inner 80% of the corner square. With W=1000 and size=165, x must
                // be at least 868, in the swipe layout's coordinates.
                return x >= screenWidth - size * 0.8 && y >= screenHeight - size * 0.8
            }

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (v?.tag == true) {
                    return false
                }
                // A corner still at its hidden position takes no part in the gesture.
                if (translationX >= screenWidth) {
                    return false
                }
                when (event?.action) {
                    MotionEvent.ACTION_MOVE -> {
                        if (hit(event!!.x, event.y)) {
                            vibrate = if (vibrate) {
                                // 10000 is the top drawable level, so the scale background is
                                // drawn at full size while the finger is inside the zone.
                                scaleDrawable.level = 10000
                                Glide.with(this@FloatCorner).load(iconUrl).circleCrop().into(floatButton.iconView)
                                performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                                false
                            } else {
                                false
                            }
                        } else {
                            // Leaving the zone shrinks the background to level 1. It shows the
                            // icon of any floating button already on screen, or the minimize icon
                            // if there is none.
                            vibrate = true
                            scaleDrawable.level = 1
                            val icon = FloatButton.getFloatButton()?.bundle?.getString("appBrandIcon")
                            if (icon.isNullOrEmpty()) {
                                Glide.with(this@FloatCorner).load(com.branoro.connect.R.drawable.p_appbrand_minimize_icon).into(floatButton.iconView)
                            } else {
                                Glide.with(this@FloatCorner).load(icon).into(floatButton.iconView)
                            }
                        }
                        // Every branch returns false, so the swipe layout still gets each event
                        // for its own handling.
                        return false
                    }
                    MotionEvent.ACTION_UP -> {
                        if (hit(event!!.x, event.y)) {
                            onCornerHit()
                        }
                        // After any release the corner slides back off-screen over 500 ms.
                        if (translationX < screenWidth) {
                            animate().translationX(screenWidth)
                                    .translationY(screenHeight)
                                    .setDuration(500).start()
                        }
                        return false
                    }
                }
                return false
            }
        }

        author.setOnTouchListener(onTouchListener)
    }


    fun setOnCornerHitListener(listener: FloatCornerHitListener?) {
        this.mOnCornerHitListener = listener
    }

    /**
     * Runs only when the view is not yet in a window. It picks TYPE_APPLICATION_OVERLAY from
     * Android O on and TYPE_SYSTEM_ALERT before. The flags keep the window from taking focus and
     * let touches outside it reach other windows. The view starts GONE and off-screen until
     * showInWindow.
     */
    fun attachWindow() {
        if (windowToken == null) {
            val scaleDrawable = background as ScaleDrawable
            scaleDrawable.level = 1
            Glide.with(this).load(com.branoro.connect.R.drawable.p_appbrand_close_float_icon).into(floatButton.iconView)
            description.setText(com.branoro.connect.R.string.p_appbrand_cancel_minimize)
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val floatWindowView = WindowManager.LayoutParams()
            floatWindowView.height = size
            floatWindowView.width = size
            floatWindowView.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            }
            floatWindowView.format = PixelFormat.RGBA_8888
            floatWindowView.gravity = Gravity.BOTTOM or Gravity.END
            floatWindowView.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            windowManager.addView(this, floatWindowView)
            translationX = screenWidth
            translationY = screenHeight
            visibility = View.GONE
        }
    }

    /**
     * The tag is set before anything else, so later scrolls and touches are ignored even if the
     * permission check fails. The floating button is shown only with overlay permission and a
     * bundle, but the listener is called in every case.
     */
    override fun onCornerHit() {
        author?.tag = true
        if (RomUtils.checkFloatWindowPermission(context)) {
            bundle?.let {
                translationX = screenWidth
                translationY = screenHeight
                FloatButton.show(context, it)
            }
        }
        mOnCornerHitListener?.onCornerHit()
    }

    /**
     * Meant for the overlay added by attachWindow; the view must currently be in that window
     * manager.
     */
    fun dismiss() {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.removeView(this)
    }

    /**
     * Only stops swipe callbacks; the view stays in the hierarchy and the touch listener stays
     * set.
     */
    fun detach(author: SwipeBackLayout) {
        author.removeSwipeListener(this)
    }

    fun showInWindow() {
        startAnimate(true)
    }

    fun hideInWindow() {
        startAnimate(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the removal in onDetachedFromWindow, so layout updates reach screenWidth and
        // screenHeight only while the view is attached.
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        // The content view's right and bottom give the usable area in root coordinates, which the
        // hit zone and translations then use.
        val findViewById: View? = rootView?.findViewById(android.R.id.content)
        findViewById?.apply {
            screenWidth = right.toFloat()
            screenHeight = bottom.toFloat()
        }
    }

    companion object {
        /**
         * Reuses a corner already in the root, found by its id, so repeated calls never add a
         * second one. The tag is copied from "fromFloatButton" only when a new corner is made, and
         * is false if that key is missing.
         */
        fun attach(author: SwipeBackLayout, bundle: Bundle): FloatCorner {
            var floatCornerHandler = author.rootView.findViewById<FloatCorner>(com.branoro.connect.R.id.p_appbrand_float_corner)
            if (floatCornerHandler == null) {
                floatCornerHandler = FloatCorner(author.context)
                floatCornerHandler.attach(author, bundle)
                author.tag = bundle.getBoolean("fromFloatButton")
            }
            return floatCornerHandler
        }

        fun detach(author: SwipeBackLayout) {
            // Does nothing when no corner is in the root.
            author.rootView.findViewById<FloatCorner>(com.branoro.connect.R.id.p_appbrand_float_corner)?.detach(author)
        }
    }
}
