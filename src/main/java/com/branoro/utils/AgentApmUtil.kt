package com.branoro.utils

import android.app.Application
import com.branoro.agent.common.AgentConfig
import com.branoro.agent.mobile_app_agent.MobileAppAgent
import com.drarezo.util.BuildConfigHelper

/**
 * Starts the app agent (performance monitoring) with this app's key; the user id is set after login.
 */
object AgentApmUtil {
    fun initApm(app: Application) {
        val config = AgentConfig()
        config.appKey = BuildConfigHelper.appKey()
        config.serviceName = app.packageName
        MobileAppAgent.init(app, config)
    }
}
