package com.drarezo.mop.reporter;

import com.drarezo.http.result.Result;

import com.drarezo.mop.data.TopicParams;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The action-report server at MopSdk's server URL: takes a Snappy-compressed JSON file of actions
 * grouped by topic, or one record at a time.
 */
public interface ActionApi {

    @Multipart
    @POST("mop/action/upload")
    Call<Result> uploadFile(@Part MultipartBody.Part file);

    /** One stored record: its topic and its message JSON, as a form. */
    @FormUrlEncoded
    @POST("mop/action/report")
    Call<Result> upload(@FieldMap TopicParams params);
}
