package com.drarezo.camera.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

/**
 * The LayoutInflater of this context.
 */
val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

/**
 * Lets the view take the system window insets (status and navigation bars) as padding.
 */
fun View.fitSystemWindows() {
    fitsSystemWindows = true
    requestApplyInsets()
}

/**
 * Calls block with the view and each new set of window insets, and asks for insets now.
 */
fun View.onWindowInsets(block: (View, WindowInsets) -> Unit) {
    setOnApplyWindowInsetsListener { view, insets ->
        block(view, insets)
        insets
    }
    requestApplyInsets()
}

fun View.setBottomMargin(margin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.bottomMargin = margin
    layoutParams = params
}

fun View.setEndMargin(margin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.marginEnd = margin
    layoutParams = params
}
