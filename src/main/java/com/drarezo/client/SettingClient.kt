/*
 * Lazily builds a single HTTP service for reading a group of configuration values by setting code
 * and app key. The client adds a network interceptor, points at the base host and turns caching
 * off.
 */
package com.drarezo.client

import com.drarezo.client.result.SysConfig
import com.drarezo.http.core.HttpClientFactory
import com.drarezo.http.core.OkHttpClientFactory
import com.drarezo.http.result.Result
import com.drarezo.muc.api.interceptor.MucRestInterceptor
import com.drarezo.util.BuildConfigHelper
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 配置中心的设置项（如“关于”页的协议入口），地址为 baseHost，请求带登录令牌
 */
object SettingClient {

    /**
     * Built on first access and then reused; every call to checkCodeBySetting goes through this
     * one instance.
     */
    val client: SettingService by lazy {
        HttpClientFactory.Builder()
                .okHttpClientBuilder(OkHttpClientFactory.getBuilder().addNetworkInterceptor(MucRestInterceptor()))
                .url(BuildConfigHelper.baseHost())
                .useCache(false)
                .build(SettingService::class.java)
    }

    interface SettingService {
        /**
         * 按设置编码查询一组配置参数
         */
        @GET("sysconfig/v5/app/getSetting")
        fun checkCodeBySetting(@Query("code") code: String, @Query("appKey") appKey: String): Observable<Result<SysConfig>>
    }
}
