/*
 * Applies the stored dark-mode choice to each activity and rebuilds the activity when its
 * configuration's night setting stops matching. onCreate sets the local night mode, or forces
 * light mode when isSupportDarkMode is false. onCreateOverrideConfiguration writes matching night
 * bits into the override configuration. onConfigurationChanged calls recreate on a mismatch.
 */
package com.drarezo.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate

import com.drarezo.base.DarkModeHelper.isDarkModeInConfig
import com.drarezo.base.DarkModeHelper.setActivityDarkMode
import com.branoro.agent.trace.core.AppMethodBeat

/**
 * 监听系统配置或者模式的改变来切换主题
 */
open class DayNightActivity : FontSizeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isSupportDarkMode) {
            setActivityDarkMode(this, isDarkModeInConfig(this))
        } else {
            setActivityDarkMode(this, false)
        }
    }

    protected open val isSupportDarkMode: Boolean
        protected get() = false

    override fun onCreateOverrideConfiguration(context: Context): Configuration {
        val config = super.onCreateOverrideConfiguration(context)
        // This runs during attachBaseContext, before onCreate, so the app-wide default is used
        // whenever no local mode has been set yet.
        val nightMode = if (delegate.localNightMode != AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
            delegate.localNightMode
        else
            AppCompatDelegate.getDefaultNightMode()
        // Clears the night bits (mask 0x30) and ORs in the mapped value, leaving the other uiMode
        // bits alone; for example, MODE_NIGHT_YES puts 0x20 in those bits.
        config.uiMode = (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()
                or mapNightModeToConfigurationUiMode(context, nightMode))
        // Leaves orientation to the base configuration instead of overriding it.
        config.orientation = Configuration.ORIENTATION_UNDEFINED
        return config
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Both values are read before super handles the change. Example: a local mode of NO with
        // incoming night bits of YES recreates the activity, which rebuilds the override
        // configuration.
        val isNightConfig = (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val isNightLocal = delegate.localNightMode == AppCompatDelegate.MODE_NIGHT_YES
        super.onConfigurationChanged(newConfig)
        if (isNightConfig != isNightLocal) {
            recreate()
        }
    }

    private fun getNightModeConfiguration(configuration: Configuration): Int {
        return configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    }

    private fun getNightModeConfiguration(context: Context): Int {
        val configuration = context.resources.configuration
        return getNightModeConfiguration(configuration)
    }

    private fun mapNightModeToConfigurationUiMode(context: Context,
                                                  appCompatNightMode: Int): Int {
        // Any other mode, such as follow-system, takes the night bits from the application
        // context's current configuration.
        when (appCompatNightMode) {
            AppCompatDelegate.MODE_NIGHT_YES -> return Configuration.UI_MODE_NIGHT_YES
            AppCompatDelegate.MODE_NIGHT_NO -> return Configuration.UI_MODE_NIGHT_NO
            else -> return getNightModeConfiguration(context.applicationContext)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Each activity level in this chain makes the same call after super, so one focus change
        // reaches AppMethodBeat.at once per level.
        AppMethodBeat.at(this, hasFocus)
    }
}
