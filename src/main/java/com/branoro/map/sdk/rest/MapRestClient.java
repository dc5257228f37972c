package com.branoro.map.sdk.rest;

import com.google.gson.JsonElement;
import com.drarezo.http.result.Result;
import com.drarezo.mam.model.CommentAndScore;
import com.branoro.map.sdk.model.AdPage;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.rest.result.AvatarInfo;
import com.branoro.map.sdk.rest.result.CheckUpdate;
import com.branoro.map.sdk.rest.result.CommentList;
import com.branoro.map.sdk.rest.result.DataEraseInfo;
import com.branoro.map.sdk.rest.result.FoundSetting;
import com.branoro.map.sdk.rest.result.GetWidgets;
import com.branoro.map.sdk.rest.result.LoginHref;
import com.branoro.map.sdk.rest.result.PwdLogin;
import com.branoro.map.sdk.rest.result.Snapshot;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 应用管理平台（MAM）接口：登录、模块（应用/卡片）列表与收藏、评分评论、广告、更新、
 * 发现页设置、远程数据擦除与意见反馈。由 MapSDK.provideMapRestClient 创建，地址为 mamApi，
 * 登录后的请求由 MapRestInterceptor 带上令牌。
 */
public interface MapRestClient {

    // ---------------------------------------------------------------- 登录

    @FormUrlEncoded
    @POST("mam/v5/user/pwdLogin")
    Observable<Result<PwdLogin>> pwdLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mam/v5/user/autoLogin")
    Observable<Result<PwdLogin>> autoLogin(@FieldMap Map<String, String> params);

    @GET("mam/v5/user/getAvatar")
    Observable<Result<AvatarInfo>> getUserAvatar();

    /**
     * 登录页底部的帮助链接
     */
    @GET("mam/v5/app/getLoginHref")
    Observable<Result<List<LoginHref>>> getLoginHref(@Query("appKey") String appKey);

    // ---------------------------------------------------------------- 模块与卡片

    /**
     * 未登录时按平台、appKey 与版本取模块列表
     */
    @GET("mam/v5/widget/getWidgetsWithoutToken")
    Observable<Result<GetWidgets>> getWidgets(@Query("platform") int platform, @Query("appKey") String appKey, @Query("appVersion") String appVersion);

    @GET("mam/v5/widget/getWidgets")
    Observable<Result<GetWidgets>> getWidgets();

    /**
     * 带卡片信息的模块列表（V5 工作台）
     */
    @GET("mam/v5/widget/getWidgetsWithCard")
    Observable<Result<GetWidgets>> getWidgetsV5();

    @GET("mam/v5/widget/getWidget")
    Observable<Result<ModuleInfo>> getWidget(@Query("identifier") String identifier);

    @GET("mam/v5/widget/getWidgetDetail")
    Observable<Result<ModuleInfo>> getWidgetDetail(@Query("identifier") String identifier);

    @FormUrlEncoded
    @POST("mam/v5/widget/addFavorite")
    Observable<Result> addFavorite(@Field("identifiers") String[] identifiers);

    @FormUrlEncoded
    @POST("mam/v5/widget/removeFavorite")
    Observable<Result> removeFavorite(@Field("identifiers") String[] identifiers);

    /**
     * 按给出的顺序保存常用模块的排序
     */
    @FormUrlEncoded
    @POST("mam/v5/widget/sort")
    Observable<Result> sort(@Field("identifiers") String[] identifiers);

    @FormUrlEncoded
    @POST("mam/v5/card/addFavCard")
    Observable<Result> addFavCard(@Field("widgetIds") String[] widgetIds);

    @FormUrlEncoded
    @POST("mam/v5/card/delFavCard")
    Observable<Result> delFavCard(@Field("widgetIds") String[] widgetIds);

    /**
     * 保存卡片的顺序与显示状态
     */
    @FormUrlEncoded
    @POST("mam/v5/card/updateCards")
    Observable<Result> updateCards(@Field("cards") String cards);

    @GET("mam/v5/widget/getSnapshots")
    Observable<Result<List<Snapshot>>> getSnapshots(@Query("identifier") String identifier, @Query("version") String version);

    // ---------------------------------------------------------------- 评分与评论

    @GET("mam/v5/comment/getCommentAndScore")
    Observable<Result<CommentAndScore>> getCommentAndScore(@Query("identifier") String identifier);

    @GET("mam/v5/comment/getCommentList")
    Observable<Result<CommentList>> getCommentList(@Query("identifier") String identifier, @Query("pageIndex") int pageIndex);

    @FormUrlEncoded
    @POST("mam/v5/comment/addComment")
    Observable<Result> addComment(@Field("identifier") String identifier, @Field("anonymous") boolean anonymous, @Field("content") String content);

    @FormUrlEncoded
    @POST("mam/v5/comment/addScore")
    Observable<Result> addScore(@Field("identifier") String identifier, @Field("anonymous") boolean anonymous, @Field("score") int score);

    // ---------------------------------------------------------------- 广告、更新、发现

    @GET("mam/v5/ad/getHomePage")
    Observable<Result<AdPage>> getHomePage();

    @GET("mam/v5/ad/getStartPage")
    Observable<Result<List<AdPage.Advertisement>>> getStartPage();

    @GET("mam/v5/app/checkUpdate")
    Observable<Result<CheckUpdate>> checkUpdate();

    @GET("mam/v5/app/getFindSetting")
    Observable<Result<FoundSetting>> getFindSetting();

    /**
     * H5 模块换取加密密钥
     */
    @FormUrlEncoded
    @POST("mam/v5/app/getSecKey")
    Observable<Result> getSecKey(@Field("data") String data);

    /**
     * 任意地址的 GET（如模块的待办数量地址），返回原样的 JSON
     */
    @GET
    Observable<Result<JsonElement>> getFromUrl(@Url String url);

    // ---------------------------------------------------------------- 远程数据擦除

    /**
     * 本设备待执行的数据擦除任务
     */
    @GET("mam/v5/dataErase/waitingExecute")
    Observable<Result<List<DataEraseInfo>>> waitingExecute(@Query("deviceId") String deviceId, @Query("appKey") String appKey);

    @FormUrlEncoded
    @POST("mam/v5/dataErase/complete")
    Observable<Result> dataEraseComplete(@Field("id") String id);

    @FormUrlEncoded
    @POST("mam/v5/dataErase/error")
    Observable<Result> dataEraseError(@Field("id") String id, @Field("errorMsg") String errorMsg);

    // ---------------------------------------------------------------- 意见反馈

    @Multipart
    @POST("mam/v5/feedback/addFeedback")
    Observable<Result> addFeedback(@Part("info") RequestBody info);

    @Multipart
    @POST("mam/v5/feedback/addFeedback")
    Observable<Result> addFeedback(@Part("info") RequestBody info, @Part MultipartBody.Part[] files);
}
