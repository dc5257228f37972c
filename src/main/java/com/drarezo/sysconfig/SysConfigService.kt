/*
 * Retrofit API for fetching server configuration lists, wrapped in Result and emitted through an
 * RxJava Observable.
 */
package com.drarezo.sysconfig

import com.drarezo.http.result.Result
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The scope endpoint always sends platform, appKey and version, while uid and deviceId default to
 * null.
 */
interface SysConfigService {
    /**
     * 查询所有配置
     */
    @GET("sysconfig/v5/app/getServers")
    fun getServers(
        @Query("platform") platform: String?
    ): Observable<Result<List<ServerConfigResult>>>

    /**
     * 根据作用域查询
     */
    @GET("sysconfig/v5/app/getServers/scope")
    fun getServersScope(@Query("platform") platform: String,
                        @Query("appKey") appKey: String,
                        @Query("version") version: String,
                        @Query("uid") uid: String? = null,//用户维度id
                        @Query("deviceId") deviceId: String? = null//设备维度id
    ): Observable<Result<List<ServerConfigResult>>>
}
