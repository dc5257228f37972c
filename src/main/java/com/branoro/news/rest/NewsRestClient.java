package com.branoro.news.rest;

import com.branoro.news.rest.request.GetCommentRequest;
import com.branoro.news.rest.request.SetCommentRequest;
import com.branoro.news.rest.result.AdListResult;
import com.branoro.news.rest.result.DetailResult;
import com.branoro.news.rest.result.NewsAddCommentResult;
import com.branoro.news.rest.result.NewsCommentResult;
import com.branoro.news.rest.result.NewsDetailResult;
import com.branoro.news.rest.result.NewsListResult;
import com.branoro.news.rest.result.NoticeResult;
import com.branoro.news.rest.result.TokenResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The news portal's API. Lists, details and comments go to full URLs built from the news string
 * resources (new_base_url, new_comment_url); the notice and token calls go through the gateway at
 * the client's base URL (base_url), named by their alias.
 */
public interface NewsRestClient {

    /** A page of articles of a channel (fdType: IC inside, EN outside; fdIsNews Y for recommended), optionally matching text. */
    @GET
    Observable<NewsListResult> getNewsList(@Url String url, @Query("fdPortalId") String portalId, @Query("langType") String langType,
                                           @Query("fdIsNews") String fdIsNews, @Query("fdType") String fdType,
                                           @Query("pageNo") String pageNo, @Query("rowSize") String rowSize,
                                           @Query("keyword") String keyword);

    /** The adverts of the recommend tab; same query as getNewsList, with fdType AD. */
    @GET
    Observable<AdListResult> getAdList(@Url String url, @Query("fdPortalId") String portalId, @Query("langType") String langType,
                                       @Query("fdIsNews") String fdIsNews, @Query("fdType") String fdType,
                                       @Query("pageNo") String pageNo, @Query("rowSize") String rowSize,
                                       @Query("keyword") String keyword);

    @GET
    Observable<NewsDetailResult> getNewsDetail(@Url String url, @Query("langType") String langType, @Query("fdId") String fdId);

    @GET("mas-api/proxy")
    Observable<List<NoticeResult>> getNoticeResult(@Query("alias") String alias, @Query("serviceBean") String serviceBean,
                                                   @Query("fdId") String fdId, @Query("pageNo") int pageNo,
                                                   @Query("rowSize") int rowSize);

    /** One notice, as the list of its detail records. */
    @GET("mas-api/proxy")
    Observable<List<DetailResult>> getNewsDetailResult(@Query("alias") String alias, @Query("fdId") String fdId);

    @GET("mas-api/proxy")
    Observable<TokenResult> getToken(@Query("alias") String alias, @Query("accessToken") String accessToken);

    @POST
    Observable<NewsCommentResult> getComment(@Url String url, @Body GetCommentRequest request);

    @POST
    Observable<NewsAddCommentResult> addComment(@Url String url, @Body SetCommentRequest request);
}
