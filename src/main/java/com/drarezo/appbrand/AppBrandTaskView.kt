/*
 * Shows an app-brand entry as a panel in a full-screen overlay window next to a floating button.
 * create sizes the window to the screen and adds the view while it is still GONE. A tap on the
 * backdrop hides the panel and re-shows the FloatButton unless the app is in the background.
 * show(location) places the item on the left or right and above or below the given point, then
 * slides it in and hides the FloatButton. hide slides the item out and runs an optional callback
 * once the animation's duration has passed. setBundle fills in the name and icon and wires the
 * close and resume actions.
 */
package com.drarezo.appbrand

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drarezo.camera.utils.layoutInflater
import com.drarezo.lifecycle.McAppContext
import com.drarezo.util.ScreenUtils
import com.branoro.connect.R
import com.branoro.connect.databinding.PAppbrandLayoutFloatItemBinding

class AppBrandTaskView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * This is the only child, added without params, so its layoutParams are
     * RelativeLayout.LayoutParams, which setOffset casts to.
     */
    private lateinit var mFloatItemView: View

    /**
     * Sizes in pixels, taken from dimension resources and used only for vertical placement in
     * setOffset.
     */
    private val mItemHeight: Int
    private val mDivider: Int

    /**
     * These are read once in init and never refreshed.
     */
    private val mScreenWidth: Int
    private val mScreenHeight: Int

    /**
     * Records the side chosen by setOffset; it picks the slide-in and slide-out animation
     * direction.
     */
    private var mLeftSide = true
    private var mBundle: Bundle? = null

    private lateinit var binding: PAppbrandLayoutFloatItemBinding

    companion object {
        fun create(floatButton: FloatButton): AppBrandTaskView {
            val windowManager = floatButton.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // The window covers the screen from 0,0, so screen coordinates passed to show can be
            // used directly as margins.
            val layoutParams = WindowManager.LayoutParams().apply {
                width = ScreenUtils.getScreenWidth(floatButton.context)
                height = ScreenUtils.getScreenHeight(floatButton.context)
                type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    2038
                } else {
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                }
                format = PixelFormat.RGBA_8888
                flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
                x = 0
                y = 0
            }

            val view = AppBrandTaskView(floatButton.context)
            view.setBundle(floatButton.bundle)
            // This assumes the view's context is an McAppContext; otherwise the cast throws.
            view.setOnClickListener {
                view.hide {
                    FloatButton.getFloatButton()?.visible(!(view.context as McAppContext).isAppBackground())
                }
            }
            windowManager.addView(view, layoutParams)
            return view
        }
    }

    init {
        mDivider = context.resources.getDimensionPixelSize(com.branoro.news.R.dimen.mc_px_12)
        mItemHeight = context.resources.getDimensionPixelSize(com.branoro.news.R.dimen.mc_px_56)
        mScreenWidth = ScreenUtils.getScreenWidth(context)
        mScreenHeight = ScreenUtils.getScreenHeight(context)
        mLeftSide = true
        binding = PAppbrandLayoutFloatItemBinding.inflate(context.layoutInflater)
        mFloatItemView = binding.root
        mFloatItemView.visibility = View.GONE
        addView(mFloatItemView)
        visibility = View.GONE
    }

    private fun setOffset(location: IntArray) {
        val params = mFloatItemView.layoutParams as LayoutParams
        // Horizontal side, for example: with width 1080, x = 600 > 540 gives the right background
        // and END gravity.
        if (location[0] > mScreenWidth / 2) {
            mLeftSide = false
            mFloatItemView.setBackgroundResource(R.drawable.p_appbrand_float_item_right)
            gravity = Gravity.END
        } else {
            mLeftSide = true
            mFloatItemView.setBackgroundResource(R.drawable.p_appbrand_float_item_left)
            gravity = Gravity.START
        }
        // Vertical placement: with y = 1900, item 168, divider 36 and height 2000, the sum 2308
        // exceeds 2000, so topMargin = 1900 - 36 - 168 = 1696 (above). With y = 300 it is 300 +
        // 168 + 36 = 504 (below).
        params.topMargin = if (location[1] + mItemHeight + mDivider + mItemHeight + mDivider > mScreenHeight) {
            location[1] - mDivider - mItemHeight
        } else {
            location[1] + mItemHeight + mDivider
        }
        mFloatItemView.layoutParams = params
    }

    fun hide(callback: (() -> Unit)? = null) {
        // Posting runs the work on the view's UI queue after any pending layout.
        post {
            setBackgroundColor(Color.TRANSPARENT)
            val view = mFloatItemView
            val animation = AnimationUtils.loadAnimation(context, if (mLeftSide) R.anim.p_appbrand_slide_out_left else R.anim.p_appbrand_slide_out_right)
            // The container becomes GONE and the callback runs only after the slide-out's
            // duration, so the animation can play first.
            this.postDelayed({
                visibility = GONE
                callback?.invoke()
            }, animation.duration)
            view.startAnimation(animation)
            mFloatItemView.visibility = View.GONE
        }
    }

    fun setBundle(bundle: Bundle?) {
        this.mBundle = bundle
        // Listeners are replaced on every call, so only the latest bundle's actions apply.
        binding.closeBtn.setOnClickListener(object : OnClickListener{
            override fun onClick(view: View?) {
                hide {
                    // The close action dismisses and finishes its target only after the hide
                    // animation ends.
                    FloatButton.getFloatButton()?.dismissAndFinishTarget()
                }
            }
        })
        mFloatItemView.setOnClickListener(object : OnClickListener{
            override fun onClick(view: View?) {
                hide()
                // The resume starts at once, without waiting for the hide animation.
                FloatButton.getFloatButton()?.resumeAppBrand()
            }
        })

        // With a null bundle, the name and icon keep their previous content.
        mBundle?.run {
            val appBrandICon = mBundle?.getString("appBrandIcon")
            binding.name.text = mBundle?.getString("appBrandName")
            // The icon is loaded from the "appBrandIcon" string, circle-cropped, with a default
            // float icon as the placeholder.
            Glide.with(this@AppBrandTaskView)
                    .load(appBrandICon)
                    .apply(RequestOptions()
                            .circleCrop()
                            .placeholder(R.drawable.p_appbrand_default_float_icon))
                    .into(binding.icon)
        }
    }

    fun show(location: IntArray) {
        post {
            // Position and side are fixed before the view becomes visible, so the first frame
            // appears at its final place.
            setOffset(location)
            setBackgroundColor(Color.parseColor("#e6f0f0f0"))
            visibility = VISIBLE
            // The FloatButton stays hidden while the panel is open; the backdrop click set up in
            // create restores it.
            FloatButton.getFloatButton()?.visible(false)
            mFloatItemView.visibility = View.VISIBLE
            mFloatItemView.startAnimation(AnimationUtils.loadAnimation(context, if (mLeftSide) R.anim.p_appbrand_slide_in_left else R.anim.p_appbrand_slide_in_right))
        }
    }
}
