package com.drarezo.client;

import com.drarezo.client.result.AgreeResult;
import com.drarezo.client.result.CheckPriviledgeResult;
import com.drarezo.http.result.Result;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 销售侧隐私协议接口（McDataResource 提供实例）：是否需要签署、是否已同意、提交同意或撤回。
 */
public interface McClient {

    /**
     * 当前用户是否属于需要签署隐私协议的人员
     */
    @GET("privacy/checkPriviledge")
    Observable<Result<CheckPriviledgeResult>> checkPriviledge(@Query("accessToken") String accessToken);

    /**
     * 查询当前用户是否已同意该版本的协议
     */
    @GET("privacy/checkAgree")
    Observable<Result<AgreeResult>> checkAgree(@Query("privacyVersion") String privacyVersion);

    /**
     * 提交同意或撤回该版本的协议
     */
    @FormUrlEncoded
    @POST("privacy/setAgree")
    Observable<Result<AgreeResult>> setAgree(@Field("privacyVersion") String privacyVersion, @Field("agree") boolean agree);
}
