/*
 * Keeps process-wide reporting settings in one singleton. The enable and VIP flags are mirrored
 * into MMKV under the apm_report_config store, while the upload, cache and polling limits live
 * only in memory and are clamped by their setters. isVip and enable are read from storage once,
 * when the object initializes; each later assignment writes storage first and then the field.
 */
package com.drarezo.apm.api.config

import androidx.annotation.Keep

import app.storage.delegate.mmkvProperty

@Keep
object ApmDataAPI {
    const val CONFIG_NAME = "apm_report_config"
    const val CONFIG_ENABLE = "apm_report_config_enable"
    const val CONFIG_VIP = "apm_report_config_vip"

    // 最少上传条数下限
    const val MIN_UPLOAD_COUNT = 5

    // 轮询间隔下限
    const val MIN_PERIOD_INTERVAL_MILLIS = 5 * 1000L

    // 缓存数据表上限
    const val MAX_STORE_COUNT = 10000

    // 默认网络状态检测间隔
    const val NETWORK_STATE_TIME_INTERVAL = 10 * 1000L

    // 默认网络状态检测请求成功次数
    const val NORMAL_REQUEST_SUCCESS_NUM = 3

    /**
     * Holds -1, 0 or 1, and -1 marks a value never written; enable reads -1 as false, while
     * enableValue returns the raw number.
     */
    private var configEnable by mmkvProperty(CONFIG_ENABLE, -1, CONFIG_NAME, true)
    internal var configVip by mmkvProperty(CONFIG_VIP, 0, CONFIG_NAME, true)

    /**
     * 是否是VIP用户
     */
    var isVip = (configVip == 1)
        set(value) {
            configVip = if (value) 1 else 0
            field = value
        }

    /**
     * 是否启用，默认未配置
     */
    var enable = configEnable == 1
        set(value) {
            configEnable = if (value) 1 else 0
            field = value
        }
    val enableValue: Int
        get() = configEnable

    // 缓存最多可以存储上报日志条数，默认5000
    var maxRecordCount = 5000
        set(value) {
            // Only an upper bound is applied: assigning 20000 stores 10000.
            field = value.coerceAtMost(MAX_STORE_COUNT)
        }

    /**
     * 网络状态检测间隔时间，默认10000ms
     */
    var pingNetworkStateTimeInterval = 10 * 1000L

    /**
     * 网络状态检测请求成功次数，默认3次
     */
    var pingNetworkStateRequestSuccessNum = 3

    // 超过缓存上限时删除的条数
    const val OVER_COUNT_REMOVE_SIZE = 100

    /**
     * 最少上传条数，默认100条
     */
    var minUploadCount = 100
        set(value) {
            // Assigning 2 stores 5; values of 5 or more are kept.
            field=value.coerceAtLeast(MIN_UPLOAD_COUNT)
        }

    /**
     * 轮询时间间隔，默认15000ms
     */
    var periodIntervalMillis = 15000L
        set(value) {
            // Assigning 1000 stores 5000.
            field = value.coerceAtLeast(MIN_PERIOD_INTERVAL_MILLIS)
        }

}
