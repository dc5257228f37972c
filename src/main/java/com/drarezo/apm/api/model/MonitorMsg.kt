/*
 * Base payload shared by APM reports. Every field is nullable and starts as null, and the
 * SerializedName annotations fix the snake_case JSON keys Gson uses. Subclasses such as QualityMsg
 * add their own fields on top.
 */
package com.drarezo.apm.api.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
open class MonitorMsg {
    @SerializedName("app_key")
    var appKey: String? = null

    @SerializedName("uid")
    var uid: String? = null

    @SerializedName("package")
    var packageName: String? = null

    @SerializedName("platform")
    var platform: String? = null

    @SerializedName("model")
    var model: String? = null

    @SerializedName("sys_version")
    var sysVersion: String? = null

    @SerializedName("app_version")
    var appVersion: String? = null

    @SerializedName("apm_sdk_version")
    var sdkVersion: String? = null

    @SerializedName("device_id")
    var deviceId: String? = null

    @SerializedName("trace_id")
    var traceId: String? = null
}
