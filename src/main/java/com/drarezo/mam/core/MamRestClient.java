/*
 * Retrofit declaration of the platform's HTTP endpoints. The paths have no leading slash, so they
 * are appended to the base URL's own path rather than replacing it. Reads are GETs with query
 * parameters. Writes are form-encoded POSTs, except feedback, which posts a raw string body
 * labelled as JSON. Returning an Observable of Result requires the Retrofit instance to have an
 * RxJava2 call adapter and a converter that produces Result.
 */
package com.drarezo.mam.core;

import com.drarezo.http.result.Result;
import com.drarezo.mam.model.AdPage;
import com.drarezo.mam.model.AppWidgets;
import com.drarezo.mam.model.CommentAndScore;
import com.drarezo.mam.model.CommentPage;
import com.drarezo.mam.model.FoundSetting;
import com.drarezo.mam.model.Template;
import com.drarezo.mam.model.UpdateInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * REST API of the application-management platform (mamservice), on the URL MamCoreImpl is given.
 */
interface MamRestClient {

    /**
     * A null identifier makes Retrofit leave the query parameter out.
     */
    @GET("mamservice/widgets")
    Observable<Result<AppWidgets>> getWidgets(@Query("identifier") String identifier);

    @GET("mamservice/widgets/open")
    Observable<Result<AppWidgets>> getWidgetsWithoutToken(@Query("platform") int platform, @Query("appKey") String appKey,
                                                          @Query("appVersion") String appVersion);

    /**
     * For an array field, Retrofit sends one pair per element, so ["a","b"] is sent as
     * identifiers=a&identifiers=b.
     */
    @FormUrlEncoded
    @POST("mamservice/favor/add")
    Observable<Result<Boolean>> addFavor(@Field("identifiers") String[] identifiers);

    @FormUrlEncoded
    @POST("mamservice/favor/remove")
    Observable<Result<Boolean>> removeFavor(@Field("identifiers") String[] identifiers);

    /**
     * Both arrays are sent as repeated favors and frequents pairs, and a null array leaves its key
     * out of the form.
     */
    @FormUrlEncoded
    @POST("mamservice/favor/sort")
    Observable<Result<Boolean>> sort(@Field("favors") String[] favorArray, @Field("frequents") String[] frequentArray);

    /**
     * The boolean is sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("mamservice/comment/add")
    Observable<Result> addComment(@Field("appId") String appId, @Field("anonymous") boolean isAnonymous,
                                  @Field("content") String content);

    @FormUrlEncoded
    @POST("mamservice/score/add")
    Observable<Result> addScore(@Field("appId") String appId, @Field("score") int score);

    @GET("mamservice/comment/score")
    Observable<Result<CommentAndScore>> getCommentAndScore(@Query("appId") String appId);

    @GET("mamservice/comment/list")
    Observable<Result<CommentPage>> getCommentList(@Query("appId") String appId, @Query("pageIndex") int pageIndex);

    /** Feedback as a JSON body. */
    @Headers("Content-Type: application/json")
    @POST("mamservice/feedback/add")
    Observable<Result> addFeedback(@Body String jsonBody);

    @GET("mamservice/feedback/templates")
    Observable<Result<List<Template>>> getFeedbackTemplate();

    @GET("mamservice/found/setting")
    Observable<Result<FoundSetting>> getFoundSetting();

    @GET("mamservice/ad/homePage")
    Observable<Result<AdPage>> getHomePage();

    @GET("mamservice/ad/startPage")
    Observable<Result<AdPage>> getStartPage();

    @GET("mamservice/app/checkUpdate")
    Observable<Result<UpdateInfo>> checkUpdate();
}
