/*
 * Declares three form-encoded POSTs of the scanned-code login flow; each takes its fields as one
 * map and answers a Result wrapping MasScanLoginResult.
 */
package com.branoro.rest;

import com.drarezo.http.result.Result;
import com.branoro.rest.result.MasScanLoginResult;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 扫码登录接口（地址 MAS_SCAN_LOGIN_URL）：扫码后请求授权令牌，再确认或取消另一端的登录。
 * 参数为二维码中的 uuid 与 qrcodeRequest 返回的 token。
 */
public interface MasScanLoginClient {

    @FormUrlEncoded
    @POST("qrcodeRequest")
    Observable<Result<MasScanLoginResult>> qrcodeRequest(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("qrcodeLogin")
    Observable<Result<MasScanLoginResult>> qrcodeLogin(@FieldMap Map<String, String> params);

    /**
     * Like the other two calls, it is returned as an RxJava Observable, so nothing is sent until
     * it is subscribed.
     */
    @FormUrlEncoded
    @POST("qrcodeCancel")
    Observable<Result<MasScanLoginResult>> qrcodeCancel(@FieldMap Map<String, String> params);
}
