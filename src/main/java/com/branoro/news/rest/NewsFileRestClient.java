package com.branoro.news.rest;

import com.branoro.news.rest.result.TransFileResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The file-conversion service at news_file_trans_url: turns an attachment into pages, one document each.
 */
public interface NewsFileRestClient {

    /** The caller's order puts the file after the queries, and Retrofit allows no @Path there: it goes as a query too. */
    @GET("mas-api/restful/mip4download")
    Observable<TransFileResult> getFileTransUrl(@Query("accessToken") String accessToken, @Query("ext") String ext,
                                                @Query("fileId") String fileId);
}
