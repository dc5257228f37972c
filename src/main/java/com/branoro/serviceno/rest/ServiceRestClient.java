package com.branoro.serviceno.rest;

import com.drarezo.http.result.Result;
import com.branoro.serviceno.info.ServiceHistoryPage;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.info.ServiceMenu;
import com.branoro.serviceno.info.ServiceWelcomeInfo;

import com.google.gson.JsonElement;
import io.reactivex.Observable;
import java.util.Map;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The service-account server's API on SnContext.getSnHost() (ServiceBean.getSnRestClient adds the
 * app key, language and access token to every request): subscriptions, the catalogue, search,
 * history and the welcome message.
 */
public interface ServiceRestClient {

    /** The service accounts the user has subscribed to. */
    @GET("service/subscribe/list")
    Observable<Result<List<ServiceInfo>>> getSubService();

    /** One page of all service accounts open to subscription. */
    @GET("service/all")
    Observable<Result<ServicePage>> getServiceAll(@Query("pageNo") int pageNo);

    @GET("service/detail")
    Observable<Result<ServiceInfo>> getServiceById(@Query("sid") String sid);

    @GET("service/search")
    Observable<Result<ServiceSearchResult>> getServiceForName(@Query("keywords") String keywords, @Query("pageNo") int pageNo,
                                                              @Query("pageSize") int pageSize);

    /**
     * One page of a service account's past messages; lastId, when given, asks for those older
     * than that message.
     */
    @GET("service/history")
    Observable<Result<ServiceHistoryPage>> getHistory(@Query("sid") String sid, @Query("pageNo") int pageNo,
                                                      @Query("pageSize") int pageSize, @Query("lastId") String lastId);

    @FormUrlEncoded
    @POST("service/subscribe/add")
    Observable<Result> addSubcription(@Field("sid") String sid);

    @FormUrlEncoded
    @POST("service/subscribe/delete")
    Observable<Result> delSubcription(@Field("sid") String sid);

    /** The welcome message a service account sends a new subscriber. */
    @GET("service/welcome")
    Observable<Result<ServiceWelcomeInfo>> welcome(@Query("sid") String sid, @Query("replyType") int replyType);

    /** The account's menu (its buttons, each with sub-buttons and actions). */
    @GET("service/menu")
    Observable<Result<ServiceMenu>> getMenu(@Query("sid") String sid);

    /** A message-centre record by a full URL (the push payload's message id as a query). */
    @GET
    Observable<Result<JsonElement>> queryFromUrl(@Url String url, @QueryMap Map<String, String> params);
}
