/*
 * Declares the HTTP endpoints for uploading a log file and checking its upload status, plus a
 * factory that builds a client for them. The factory adds MucRestInterceptor and a language
 * interceptor as network interceptors. It reads the host from build config with a fixed fallback
 * and turns caching off on both the OkHttp builder and the factory. Callers build the client once,
 * upload with uploadLog, then poll getLogUploadStatus.
 */
package com.drarezo.dev

import android.content.Context
import com.drarezo.http.core.HttpClientFactory
import com.drarezo.http.core.OkHttpClientFactory
import com.drarezo.http.interceptor.McLanguageInterceptor
import com.drarezo.http.result.Result
import com.drarezo.muc.api.interceptor.MucRestInterceptor
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UploadXlogClient {
    companion object {
        fun getUploadXlogClient(context: Context): UploadXlogClient {
            return HttpClientFactory.Builder()
                .okHttpClientBuilder(OkHttpClientFactory.getBuilder()
                    .addNetworkInterceptor(MucRestInterceptor())
                    .addNetworkInterceptor(
                        McLanguageInterceptor(
                            context.applicationContext
                        )
                    )
                    .cache(null))
                .url(com.branoro.utils.BuildConfigHelper.string("UPLOAD_XLOG_HOST", "https://server.example"))
                .useCache(false)
                .build(UploadXlogClient::class.java)
        }
    }

    /**
     * The parameter named user is sent as the logId part, and the file part takes its name from
     * the MultipartBody.Part it carries.
     */
    @Multipart
    @POST("mpm/v5/app/b/uploadLog")
    fun uploadLog(
        @Part("logId") user: RequestBody?,
        @Part("appVersion") appVersion: RequestBody?,
        @Part("packageName") packageName: RequestBody?,
        @Part("reportType") reportType: RequestBody?,
        @Part("batchId") batchId: RequestBody?,
        @Part("uploadFileType") uploadFileType: RequestBody?,
        @Part("deviceId") deviceId: RequestBody?,
        @Part file: MultipartBody.Part?
    ): Observable<Result<String?>?>

    @POST("mpm/v5/app/b/getLogUploadStatus")
    fun getLogUploadStatus(@Body params: Map<String, String?>): Observable<Result<String?>?>

}
