package com.drarezo.contacts.utils

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Reports when an app bar becomes expanded or collapsed. The bar counts as collapsed once it has
 * scrolled by more than [threshold] of its scroll range, and as expanded back at the top.
 */
abstract class AppBarStateChangeListener(private val threshold: Float) : AppBarLayout.OnOffsetChangedListener {

    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private var currentState = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            range > 0 && abs(verticalOffset) > range * threshold -> State.COLLAPSED
            else -> State.IDLE
        }
        if (state != currentState) {
            currentState = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout?, state: State?)
}
