package com.drarezo.tanslate

import com.drarezo.http.result.Result
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit interface of the translation service (base URL BuildConfigHelper.translateApi()): the
 * text and the target language; data holds a TranslateResult as JSON text.
 */
interface TranslateRestClient {

    @FormUrlEncoded
    @POST("translate/v1/trans")
    fun trans(@Field("query") query: String, @Field("lang") lang: String): Observable<Result<String>>
}
