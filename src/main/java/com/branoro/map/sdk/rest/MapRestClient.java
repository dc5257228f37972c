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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The module platform's REST API under ROOT_URL/mapservice/ (built by MapSDK.provideMapRestClient,
 * which adds the access token and language headers): the module catalogue, favourites and cards,
 * comments and scores, the platform login, feedback, app updates, adverts and remote data wipes.
 */
public interface MapRestClient {

    /** The catalogue of modules the user may see, by category. */
    @GET("mapservice/widgets/list")
    Observable<Result<GetWidgets>> getWidgets();

    /** The catalogue with each module's card data. */
    @GET("mapservice/v5/widgets/list")
    Observable<Result<GetWidgets>> getWidgetsV5();

    /** The catalogue open to everyone, for a platform (2 = Android), app key and app version. */
    @GET("mapservice/widgets/open/list")
    Observable<Result<GetWidgets>> getWidgets(@Query("platform") int platform, @Query("appKey") String appKey,
                                              @Query("appVersion") String appVersion);

    @GET("mapservice/widgets/{identifier}")
    Observable<Result<ModuleInfo>> getWidget(@Path("identifier") String identifier);

    @GET("mapservice/widgets/{identifier}/detail")
    Observable<Result<ModuleInfo>> getWidgetDetail(@Path("identifier") String identifier);

    @FormUrlEncoded
    @POST("mapservice/favorites/add")
    Observable<Result> addFavorite(@Field("identifiers") String[] identifiers);

    @FormUrlEncoded
    @POST("mapservice/favorites/remove")
    Observable<Result> removeFavorite(@Field("identifiers") String[] identifiers);

    /** Stores the order of the favourite modules. */
    @FormUrlEncoded
    @POST("mapservice/favorites/sort")
    Observable<Result> sort(@Field("identifiers") String[] identifiers);

    @FormUrlEncoded
    @POST("mapservice/cards/favorites/add")
    Observable<Result> addFavCard(@Field("widgetIds") String[] widgetIds);

    @FormUrlEncoded
    @POST("mapservice/cards/favorites/remove")
    Observable<Result> delFavCard(@Field("widgetIds") String[] widgetIds);

    /** Stores the cards shown on the workplace, in order. */
    @FormUrlEncoded
    @POST("mapservice/cards/update")
    Observable<Result> updateCards(@Field("cards") String cards);

    /** Password login; the parameters are signed with MapSDK.sign. */
    @FormUrlEncoded
    @POST("mapservice/user/login")
    Observable<Result<PwdLogin>> pwdLogin(@FieldMap Map<String, String> params);

    /** Login with the stored secret key; the parameters are signed with MapSDK.sign. */
    @FormUrlEncoded
    @POST("mapservice/user/autoLogin")
    Observable<Result<PwdLogin>> autoLogin(@FieldMap Map<String, String> params);

    @GET("mapservice/user/avatar")
    Observable<Result<AvatarInfo>> getUserAvatar();

    @GET("mapservice/login/href")
    Observable<Result<List<LoginHref>>> getLoginHref(@Query("appKey") String appKey);

    @Multipart
    @POST("mapservice/feedback/add")
    Observable<Result> addFeedback(@Part("content") RequestBody content);

    /** Feedback with attachments (parts file0, file1, ...). */
    @Multipart
    @POST("mapservice/feedback/add")
    Observable<Result> addFeedback(@Part("content") RequestBody content, @Part MultipartBody.Part[] files);

    /** The latest version of this app and whether the running one is it. */
    @GET("mapservice/app/checkUpdate")
    Observable<Result<CheckUpdate>> checkUpdate();

    @GET("mapservice/ad/startPage")
    Observable<Result<List<AdPage.Advertisement>>> getStartPage();

    @GET("mapservice/ad/homePage")
    Observable<Result<AdPage>> getHomePage();

    @GET("mapservice/found/setting")
    Observable<Result<FoundSetting>> getFindSetting();

    /** GET on a full URL of a module (its task count, for one). */
    @GET
    Observable<Result<JsonElement>> getFromUrl(@Url String url);

    @GET("mapservice/comments/{identifier}")
    Observable<Result<CommentList>> getCommentList(@Path("identifier") String identifier, @Query("pageIndex") int pageIndex);

    @GET("mapservice/comments/{identifier}/score")
    Observable<Result<CommentAndScore>> getCommentAndScore(@Path("identifier") String identifier);

    @FormUrlEncoded
    @POST("mapservice/comments/add")
    Observable<Result> addComment(@Field("identifier") String identifier, @Field("anonymous") boolean anonymous,
                                  @Field("content") String content);

    @FormUrlEncoded
    @POST("mapservice/score/add")
    Observable<Result> addScore(@Field("identifier") String identifier, @Field("anonymous") boolean anonymous,
                                @Field("score") int score);

    @GET("mapservice/widgets/{identifier}/snapshots")
    Observable<Result<List<Snapshot>>> getSnapshots(@Path("identifier") String identifier, @Query("version") String version);

    /** Wipe orders waiting for a device of this app. */
    @GET("mapservice/dataErase/waiting")
    Observable<Result<List<DataEraseInfo>>> waitingExecute(@Query("deviceId") String deviceId, @Query("appKey") String appKey);

    @FormUrlEncoded
    @POST("mapservice/dataErase/complete")
    Observable<Result> dataEraseComplete(@Field("id") String id);

    @FormUrlEncoded
    @POST("mapservice/dataErase/error")
    Observable<Result> dataEraseError(@Field("id") String id, @Field("msg") String msg);

    /** Signs the query of a module URL that asks for a SecKey. */
    @GET("mapservice/widgets/secKey")
    Observable<Result> getSecKey(@Query("params") String params);
}
