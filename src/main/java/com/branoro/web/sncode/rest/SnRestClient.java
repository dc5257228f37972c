package com.branoro.web.sncode.rest;

import com.branoro.web.sncode.rest.result.SnRequestResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The device-registration server at the string resource base_sn: checks a device's serial
 * number before its Wi-Fi set-up.
 */
public interface SnRestClient {

    /** @param method the server action, "checkSN" */
    @GET("sn/service")
    Observable<SnRequestResult> getSn(@Query("method") String method, @Query("sn") String sn,
                                      @Query("employeeId") String employeeId);
}
