package com.drarezo.favorites

import com.drarezo.http.result.Result
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Retrofit interface of the favorites service (base URL BuildConfigHelper.mamApi()).
 */
interface FavoritesClient {

    /**
     * Adds one favorite; data holds the new favorite's id.
     */
    @FormUrlEncoded
    @POST("mam/v5/favorite/add")
    fun addFavorite(
            @Field("mip") mip: String?,
            @Field("username") userName: String?,
            @Field("favoriteType") type: Int,
            @Field("favoriteSubtype") subtype: Int,
            @Field("title") title: String?,
            @Field("content") content: String,
            @Field("sourceName") sourceName: String?,
    ): Observable<Result<String>>

    @FormUrlEncoded
    @POST("mam/v5/favorite/delete")
    fun delFavorite(@Field("ids") vararg id: String): Observable<Result<Any>>

    /**
     * One page of favorites; params holds keyword, favoriteType, favoriteSubtype, pageSize and
     * pageNum (see FavoritesParam).
     */
    @GET("mam/v5/favorite/list")
    fun getFavoriteList(@QueryMap params: FavoritesParam): Observable<Result<Page>>
}
