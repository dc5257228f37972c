/*
 * Declares one Retrofit GET to the geocode endpoint that turns a "lat,lng" string into address
 * results in the requested language.
 */
package com.branoro.rest;

import com.branoro.rest.result.GoogleMapResult;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 逆地理编码：经纬度（"lat,lng"）转地址
 */
public interface GoogleMapClient {

    @GET("geocode/json")
    Observable<GoogleMapResult> getLocation(@Query("language") String language,
                                            @Query("latlng") String latlng);
}
