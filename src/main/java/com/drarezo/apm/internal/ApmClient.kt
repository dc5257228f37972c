package com.drarezo.apm.internal

import androidx.annotation.Keep

import com.google.gson.JsonElement
import com.drarezo.apm.api.model.ResponseResult
import com.drarezo.apm.api.model.TokenData

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

@Keep
interface ApmClient {

    /**
     * request a token
     *
     * @param token request body
     * @return the token
     */
    @POST("/mtp/mobile_apm/api/v2/token")
    fun getToken(@Body token: RequestBody): Call<ResponseResult<TokenData>>


    /**
     * report the quality
     *
     * @param msgList the wrapper quality message
     */
    @POST("/mtp/mobile_apm/api/v2/quality")
    fun reportQuality(@Header("Authorization") token: String?, @Body msgList: RequestBody): Call<ResponseResult<Any>>

    /**
     * This call suspends and returns the body directly instead of a Call, so failures surface as
     * thrown exceptions.
     */
    @POST("/mtp/mobile_apm/api/v2/ip_source")
    suspend fun getIp(@Header("Authorization") token: String?): ResponseResult<JsonElement>?

}
