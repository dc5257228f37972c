/*
 * Puts a font scale into each activity's override configuration. getFontScale returns the current
 * grade's scale from FontScaleHelper when isSupportFontScale is overridden to true, and 1.0
 * otherwise.
 */
package com.drarezo.base

import android.content.Context
import android.content.res.Configuration

import com.branoro.agent.trace.core.AppMethodBeat

private const val DEFAULT_FONT_SCALE = 1.0f

/**
 * 字体大小适配基类
 *
 */
open class FontSizeActivity : LocalizedActivity() {

    open fun getFontScale(): Float =
            if (isSupportFontScale()) FontScaleHelper.getCurrFontScale() else DEFAULT_FONT_SCALE

    protected open fun isSupportFontScale(): Boolean {
        return false
    }

    override fun onCreateOverrideConfiguration(context: Context): Configuration {
        val config = super.onCreateOverrideConfiguration(context)
        // This is read only when the base context is attached, so a new grade reaches activities
        // created after the change.
        config.fontScale = getFontScale()
        return config
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}
