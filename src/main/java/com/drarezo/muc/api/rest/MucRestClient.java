/*
 * Maps the login server's endpoints to Retrofit methods. Login is a Call of a raw JsonObject; user
 * info, photo upload and reset, signature update and IDM sign-on are RxJava Observables with typed
 * data.
 */
package com.drarezo.muc.api.rest;

import com.google.gson.JsonObject;
import com.drarezo.http.result.Result;
import com.drarezo.muc.api.model.IdmInfo;
import com.drarezo.muc.api.model.UploadPhotoInfo;
import com.drarezo.muc.api.model.UserDetail;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit interface of the login server (MUC, base URL MucOption.host). Answers are Result
 * envelopes {code, msg, data}; the access token goes in a header (MucRestInterceptor).
 */
public interface MucRestClient {

    /**
     * A Call rather than an Observable, so the caller chooses between execute and enqueue; the
     * data stays an untyped JsonObject for the caller to read.
     */
    @FormUrlEncoded
    @POST("v5/app/login")
    Call<Result<JsonObject>> loginCall(@FieldMap Map<String, String> params);

    @GET("v5/app/user/info")
    Observable<Result<UserDetail>> userInfo();

    /**
     * The photo goes as a single multipart part, built by the caller with its own form name and
     * file body.
     */
    @Multipart
    @POST("v5/app/user/photo/upload")
    Observable<Result<UploadPhotoInfo>> uploadPhoto(@Part MultipartBody.Part file);

    @POST("v5/app/user/photo/reset")
    Observable<Result<String>> resetUserPhoto();

    @FormUrlEncoded
    @POST("v5/app/user/signature")
    Observable<Result<String>> updateSignature(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v5/app/idm/sso")
    Observable<Result<IdmInfo>> getIDMSingleSignOnInfo(@FieldMap Map<String, String> params);
}
