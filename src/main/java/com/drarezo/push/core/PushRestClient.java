package com.drarezo.push.core;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the push server (base URL PushConfig.url, Basic auth appKey:secret): binds
 * the device's push token to the account, or unbinds it with an empty token.
 */
public interface PushRestClient {

    @POST("push/v1/bind")
    Call<PushResult> bind(@Body PushBindRequest request);
}
