package com.branoro.rest;

import com.drarezo.http.result.Result;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * IM 服务的个人信息接口（地址 IMM API）
 */
public interface RxImRestClient {

    /**
     * 修改个性签名，返回保存后的签名
     */
    @FormUrlEncoded
    @POST("user/updatePersonalSign")
    Observable<Result<String>> updatePersonalSign(@Field("appKey") String appKey,
                                                  @Field("uid") String uid,
                                                  @Field("sign") String sign);
}
