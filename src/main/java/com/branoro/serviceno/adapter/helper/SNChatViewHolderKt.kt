/*
 * Returns the first, highest-priority locale in the app context's current configuration.
 */
@file:JvmName("SNChatViewHolderKt")

package com.branoro.serviceno.adapter.helper

import androidx.core.os.ConfigurationCompat

import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.commonui.CommonApplication

import java.util.Locale

fun getLocal(): Locale {
    AppMethodBeat.i(84072)
    val locale =
        ConfigurationCompat.getLocales(CommonApplication.getAppContext().resources.configuration)[0]
    AppMethodBeat.o(84072)
    // The !! throws if the configuration has no locale.
    return locale!!
}
