/*
 * Wraps a JSON reply with a numeric code, an optional typed payload and an optional message.
 */
package com.drarezo.apm.api.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ResponseResult<T>(@SerializedName("code") var code: Int = 0, @SerializedName("data") val data: T? = null, @SerializedName("message") val msg: String? = null) {

    /**
     * A code of 0 or 200 counts as success.
     */
    val isSuccess: Boolean
        get() = code == 0 || code == 200

}
