/*
 * Makes every override configuration this activity applies carry a locale. attachBaseContext
 * builds the override through onCreateOverrideConfiguration, which subclasses extend.
 * applyOverrideConfiguration routes it through updateConfigurationIfSupported, which fills in
 * LocaleHelper's locale when none is set.
 */
package com.drarezo.base

import android.content.Context
import android.content.res.Configuration
import android.os.Build

import com.drarezo.util.LocaleHelper
import com.branoro.agent.trace.core.AppMethodBeat

/**
 * 集中对语言切换的处理
 *
 */
open class LocalizedActivity : API26CompatActivity() {

    override fun applyOverrideConfiguration(newConfig: Configuration) {
        super.applyOverrideConfiguration(updateConfigurationIfSupported(newConfig))
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // This must follow super so that LocaleHelper.getLocale(this) has a base context. It must
        // also come before resources are first requested, because the base wrapper rejects later
        // calls.
        applyOverrideConfiguration(onCreateOverrideConfiguration(newBase))
    }

    internal open fun onCreateOverrideConfiguration(context: Context): Configuration {
        return Configuration()
    }

    internal open fun updateConfigurationIfSupported(config: Configuration): Configuration? {
        // A config that already names a locale passes through untouched; the check uses the locale
        // list from API 24 and the single locale field below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!config.locales.isEmpty) {
                return config
            }
        } else {
            if (config.locale != null) {
                return config
            }
        }
        val locale  = LocaleHelper.getLocale(this)
        // setLocale also sets the layout direction. The config is changed in place and returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale)
        } else {
            config.locale = locale
        }
        return config
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }


}
