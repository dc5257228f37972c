/*
 * Retrofit interface that posts one form-encoded field, arg0, to a proxy endpoint and parses the
 * reply as GuideInfo.
 */
package com.drarezo.client;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OutRestClient {

    @FormUrlEncoded
    @POST("proxy?alias=ccs.mideaout.getMktEmployeeCode")
    Call<GuideInfo> getGuideId(@Field("arg0") String midea);
}
