/*
 * Stores the dark-mode choice as two booleans in McPreferences.default and turns it into a yes or
 * no answer for an activity. isDarkModeInConfig checks the follow-system flag first; when it is
 * set the system setting decides, otherwise the manually selected flag does. setActivityDarkMode
 * then applies that answer.
 */
package com.drarezo.base

import android.app.UiModeManager
import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import com.drarezo.util.McPreferences

import kotlin.jvm.JvmStatic

/**
 * 深色模式工具类
 *
 */
object DarkModeHelper {

    private const val PREF_DARK_MODE_IS_FOLLOW_SYS = "PREF_DARK_MODE_IS_FOLLOW_SYS"
    private const val PREF_DARK_MODE_IS_SELECTED = "PREF_DARK_MODE_IS_SELECTED"

    @JvmStatic
    fun setDarkModeIsFollowSystem(isFollow: Boolean) {
        McPreferences.default.putBoolean(PREF_DARK_MODE_IS_FOLLOW_SYS, isFollow)
    }

    @JvmStatic
    fun isDarkModeIsFollowSystem(): Boolean {
        // Both flags default to false, so an unset preference resolves to light mode.
        return McPreferences.default.getBoolean(PREF_DARK_MODE_IS_FOLLOW_SYS, false)
    }

    @JvmStatic
    fun setDarkModeIsSelected(isSelected: Boolean) {
        McPreferences.default.putBoolean(PREF_DARK_MODE_IS_SELECTED, isSelected)
    }

    @JvmStatic
    fun isDarkModeIsSelected(): Boolean {
        return McPreferences.default.getBoolean(PREF_DARK_MODE_IS_SELECTED, false)
    }

    @JvmStatic
    fun isDarkModeInConfig(context: Context): Boolean {
        // Example: with follow-system false and selected true, this returns true whatever the
        // system setting is.
        return if (isDarkModeIsFollowSystem())
            isSystemDarkMode(context)
        else
            isDarkModeIsSelected()
    }

    @JvmStatic
    fun isSystemDarkMode(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // Only an explicit MODE_NIGHT_YES counts; MODE_NIGHT_AUTO or any other mode that
        // UiModeManager reports gives false.
        return uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
    }

    @JvmStatic
    fun setActivityDarkMode(appCompatActivity: AppCompatActivity, isDark: Boolean) {
        // Sets only YES or NO, never a follow-system mode, so the activity keeps that mode until
        // this is called again.
        appCompatActivity.delegate.localNightMode = if (isDark) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
    }
}
