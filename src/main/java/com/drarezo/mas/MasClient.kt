/*
 * Declares two Retrofit GET endpoints that return raw JSON as an RxJava Observable, and exposes
 * one shared implementation built on the MAS base URL with MucRestInterceptor added to the OkHttp
 * builder.
 */
package com.drarezo.mas

import com.google.gson.JsonElement
import com.drarezo.http.core.HttpClientFactory
import com.drarezo.http.core.OkHttpClientFactory
import com.drarezo.muc.api.interceptor.MucRestInterceptor
import com.drarezo.util.BuildConfigHelper
import io.reactivex.Observable
import kotlin.LazyThreadSafetyMode
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

internal interface MasClient {

    @GET("proxy")
    fun proxy(@QueryMap queryMap: Map<String, String>): Observable<JsonElement>

    /**
     * With encoded = true the path is inserted as given, so a value like "a/b" keeps its slash
     * instead of being escaped into one segment.
     */
    @GET("restful/{path}")
    fun restful(
        @Path(value = "path", encoded = true) path: String,
        @QueryMap queryMap: Map<String, String>
    ): Observable<JsonElement>

    companion object {
        // Built once on first access under a lock, so every caller shares the same client.
        internal val MAS: MasClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OkHttpClientFactory.getBuilder()
                    .addInterceptor(MucRestInterceptor())
                    .let {
                        HttpClientFactory.Builder()
                                .url(BuildConfigHelper.masApi())
                                .okHttpClientBuilder(it)
                                .build(MasClient::class.java)
                    }
        }
    }
}
