/*
 * Holds one shared TeamRestClient. The first getInstance call fixes the root URL, and later calls
 * return that instance whatever URL they pass. getRestClient builds the client once through
 * HttpClientFactory against that root with a 30-second read timeout, then reuses it.
 */
package com.branoro.bean;

import androidx.annotation.NonNull;

import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.OkHttpClientFactory;
import com.branoro.rest.TeamRestClient;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class TeamBean {
    private String rootUrl;
    private static TeamBean INSTANCE;

    private TeamRestClient mTeamRestClient;

    /**
     * rootUrl is only used when no instance exists yet.
     */
    public static TeamBean getInstance(@NonNull String rootUrl) {
        if (INSTANCE == null) {
            INSTANCE = new TeamBean(rootUrl);
        }
        return INSTANCE;
    }

    private TeamBean(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    public TeamRestClient getRestClient() {
        if (mTeamRestClient == null) {
            OkHttpClient.Builder okHttpClientBuilder = OkHttpClientFactory.getBuilder().readTimeout(30, TimeUnit.SECONDS);
            mTeamRestClient = new HttpClientFactory.Builder()
                    .okHttpClientBuilder(okHttpClientBuilder)
                    .url(rootUrl)
                    .build(TeamRestClient.class);
        }
        return mTeamRestClient;
    }


}
