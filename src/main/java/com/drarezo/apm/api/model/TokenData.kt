/*
 * Holds the token string that ApmClient.getToken receives inside a ResponseResult.
 */
package com.drarezo.apm.api.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TokenData(@SerializedName("token") val token: String)
