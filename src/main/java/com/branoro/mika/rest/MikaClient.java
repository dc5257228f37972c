package com.branoro.mika.rest;

import com.drarezo.http.result.Result;
import com.branoro.mika.rest.result.MikaScene;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

/**
 * The bot-scene API on the application's host (ServiceBean.getMikaClient adds the user's
 * credentials): the scenes that a service chat can run.
 */
public interface MikaClient {

    @GET("mika/scene/list")
    Observable<Result<List<MikaScene>>> sceneList();
}
