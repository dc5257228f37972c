/*
 * Holds one process-wide instance that lazily builds and caches two REST clients, one aimed at the
 * file base URL and one at the main base URL. Each client is built from a fresh OkHttp builder on
 * its first request and reused afterwards. Callers get the instance through getInstance and then
 * ask it for the client they need.
 */
package com.branoro.news.bean;

import android.content.Context;

import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.OkHttpClientFactory;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.news.R;
import com.branoro.news.rest.NewsFileRestClient;
import com.branoro.news.rest.NewsRestClient;

import okhttp3.OkHttpClient;

public class NewsBean {

    private NewsRestClient newsRestClient;

    private Context context;
    private NewsFileRestClient newsFileRestClient;

    private NewsBean(Context context) {
        this.context = context;
    }

    /**
     * Created on the first getInstance call and kept for the process; later calls ignore the
     * context they pass.
     */
    private static NewsBean instance;

    public static NewsBean getInstance(Context context) {
        AppMethodBeat.i(7935);
        if (instance == null) {
            // Stores the application context rather than the caller's, so the shared instance does
            // not keep an activity or fragment alive.
            instance = new NewsBean(context.getApplicationContext());
        }
        AppMethodBeat.o(7935);
        return instance;
    }

    public NewsFileRestClient getFileRestClient() {
        AppMethodBeat.i(7940);
        if (newsFileRestClient == null) {
            OkHttpClient.Builder builder = OkHttpClientFactory.getBuilder();
            newsFileRestClient = new HttpClientFactory.Builder()
                    .okHttpClientBuilder(builder)
                    .url(context.getString(R.string.news_file_trans_url))
                    .build(NewsFileRestClient.class);
        }
        AppMethodBeat.o(7940);
        return newsFileRestClient;
    }

    public NewsRestClient getRestClient() {
        AppMethodBeat.i(7937);
        if (newsRestClient == null) {
            OkHttpClient.Builder builder = OkHttpClientFactory.getBuilder();
            newsRestClient = new HttpClientFactory.Builder()
                    .okHttpClientBuilder(builder)
                    .url(context.getString(R.string.base_url))
                    .build(NewsRestClient.class);
        }
        AppMethodBeat.o(7937);
        return newsRestClient;
    }
}
