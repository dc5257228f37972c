/*
 * Declares the Retrofit calls for the user's favourites: a cursor-paged list, plus add and delete
 * as form posts. Each returns an RxJava Observable of the server's Result envelope, so no request
 * runs until the caller subscribes.
 */
package com.drarezo.me.rest;

import com.drarezo.http.result.Result;
import com.drarezo.me.rest.result.MyFavoritesListResult;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 我的收藏接口（MAM 服务，地址 mamApi）：分页列表、添加与删除
 */
public interface RxFavouriteClient {

    /**
     * @param lastId 分页游标：上一页最后一条的 id，首页为空串
     * @param type   收藏类型，0 为全部
     */
    @GET("mam/v5/favorites/list")
    Observable<Result<MyFavoritesListResult>> myFavoritesList(@Query("lastId") String lastId, @Query("type") String type);

    /**
     * 字段见 MyFavoritesAddRequest.toFiledMap
     */
    @FormUrlEncoded
    @POST("mam/v5/favorites/add")
    Observable<Result> myFavoritesAdd(@FieldMap Map<String, String> fields);

    /**
     * Deletes one favourite by its id, sent as the form field "id"; the answer is an untyped
     * Result envelope with no typed data.
     */
    @FormUrlEncoded
    @POST("mam/v5/favorites/delete")
    Observable<Result> myFavoritesDel(@retrofit2.http.Field("id") String id);
}
