package com.branoro.news.rest;

import com.branoro.news.rest.result.TransFileResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The file-conversion service at news_file_trans_url: turns an attachment into page images.
 */
public interface NewsFileRestClient {

    @GET("mas-api/restful/mip4download/{fileId}")
    Observable<TransFileResult> getFileTransUrl(@Query("accessToken") String accessToken, @Query("ext") String ext,
                                                @Path("fileId") String fileId);
}
