/*
 * Holds the per-app APM switches: an app key fixed at construction, a flag for each report kind
 * (all off by default), the target environment and the splash activity names.
 */
package com.drarezo.apm.api.config

import androidx.annotation.Keep

/**
 * Apm Config
 */
@Keep
class ApmConfig(val appKey: String) {
    /**
     * env is a plain Int, so it accepts any number; only 1, 2 and 3 have named constants here.
     */
    @Keep
    companion object {
        /**
         * 环境SIT
         */
        const val ENV_SIT = 1

        /**
         * 环境UAT
         */
        const val ENV_UAT = 2

        /**
         * 环境PRD
         */
        const val ENV_PRD = 3
    }

    /**
     * 上报环境
     */
    var env = ENV_UAT

    /**
     * 开启冷启动耗时上报
     */
    @JvmField
    var enableColdStartReport = false

    /**
     * 开启Crash上报
     */
    @JvmField
    var enableCrashReport = false

    /**
     * 开启耗时方法上报
     */
    @JvmField
    var enableEvilMethodReport = false

    /**
     * 开启页面访问数据上报
     */
    @JvmField
    var enablePageViewReport = false

    /**
     * 开启调试模式
     */
    @JvmField
    var debug = false

    /**
     * 闪屏页 Activity 列表
     */
    var splashActivities: List<String> = emptyList()
}
