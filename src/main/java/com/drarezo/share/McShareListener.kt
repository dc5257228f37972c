package com.drarezo.share

import android.content.Intent

/**
 * Every callback defaults to doing nothing, so implementers override only those they need.
 */
interface McShareListener {
    @JvmDefault
    fun onAddToDesktop() {
        // Do nothing.
    }

    @JvmDefault
    fun onReload() {
        // Do nothing.
    }

    @JvmDefault
    fun onMinimize(minimize: Boolean) {
        // Do nothing.
    }

    @JvmDefault
    fun onShowAbout() {
        // Do nothing.
    }

    @JvmDefault
    fun onShareResult(intent: Intent) {
        // Do nothing.
    }
}
