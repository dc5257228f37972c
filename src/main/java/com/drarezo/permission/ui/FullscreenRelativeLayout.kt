/*
 * A RelativeLayout that, when fitsSystemWindows is set, lays its content out behind the system
 * bars and handles window insets itself. The init block installs a listener that stores each
 * changed insets value, requests a new layout, and returns CONSUMED so the insets are not passed
 * on to children. When fitsSystemWindows is off, any listener is cleared instead.
 * onAttachedToWindow asks for insets once if none have been stored yet.
 */
package com.drarezo.permission.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.core.util.ObjectsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class FullscreenRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private var lastInsets: WindowInsetsCompat? = null
    private var insetsListener: androidx.core.view.OnApplyWindowInsetsListener? = null

    init {
        if (ViewCompat.getFitsSystemWindows(this)) {
            if (insetsListener == null) {
                insetsListener = object : androidx.core.view.OnApplyWindowInsetsListener {
                    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                        if (!ObjectsCompat.equals(lastInsets, insets)) {
                            lastInsets = insets
                            requestLayout()
                        }
                        return WindowInsetsCompat.CONSUMED
                    }
                }
            }
            ViewCompat.setOnApplyWindowInsetsListener(this, insetsListener!!)
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(this, null)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (lastInsets == null && ViewCompat.getFitsSystemWindows(this)) {
            // If no insets have been stored, this asks the framework to dispatch them, so the
            // listener runs at least once after attach.
            ViewCompat.requestApplyInsets(this)
        }
    }

}
