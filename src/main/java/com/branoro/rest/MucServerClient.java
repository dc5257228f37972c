package com.branoro.rest;

import com.drarezo.http.result.Result;
import com.branoro.rest.result.FacePhotoResult;
import com.branoro.rest.result.MucServerResult;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 系统配置接口（地址 baseHost + /sysconfig/v5/）
 */
public interface MucServerClient {

    /**
     * 各服务地址（code 为服务名，如 file_server）
     */
    @GET("app/getServers?platform=android")
    Observable<Result<List<MucServerResult>>> getServers();

    /**
     * 上传人脸识别用的照片（Base64）
     */
    @FormUrlEncoded
    @POST("app/uploadFacePhoto")
    Observable<Result<FacePhotoResult>> uploadFacePhoto(@Field("accessToken") String accessToken,
                                                        @Field("photo") String photo);
}
