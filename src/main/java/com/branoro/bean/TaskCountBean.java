/*
 * Fetches a task count for a module. The module's count URL is looked up in the local database by
 * identifier, made absolute against the base host when needed, and requested asynchronously with a
 * shared OkHttp client. That client is built once and adds the current access token as a query
 * parameter to each request. The JSON reply is parsed into TaskCountResult and its count goes to
 * the caller's CallBack on OkHttp's callback thread; failures are logged and toasted, and the
 * callback is not called.
 */
package com.branoro.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarezo.http.core.OkHttpClientFactory;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.ToastUtils;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.rest.result.TaskCountResult;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TaskCountBean {

    /**
     * Receives the count string; called only on a successful parse whose data is non-null.
     */
    public interface CallBack {

        void count(String count);
    }

    /**
     * Shared by every call; created lazily by initClient.
     */
    private static OkHttpClient okHttpClient;

    public static void getTaskCount(final Context context, String identifier, final CallBack callBack) {
        try {
            // If the lookup result or its URL is null, the exception reaches the outer catch,
            // which only prints it, so no request is sent and callBack never fires.
            String countUrl = ModuleDao.getInstance(context).queryForIdentifier(identifier).getTaskCountUrl();
            // Relative paths get the base host prepended, e.g. "/task/count" becomes baseHost() +
            // "/task/count"; anything starting with "http", https included, is used unchanged.
            if (!countUrl.startsWith("http")) {
                countUrl = BuildConfigHelper.baseHost() + countUrl;
            }
            // Must run before newCall so that okHttpClient is non-null.
            initClient(context);

            Request request = new Request.Builder()
                    .url(countUrl)
                    .build();

            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MLog.e(e);
                    ToastUtils.showShort(context, e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // Read or parse errors, including a null result from an empty body, are
                        // caught below, logged and toasted.
                        String json = response.body().string();
                        TaskCountResult result = new Gson().fromJson(json, TaskCountResult.class);
                        MLog.i(new Gson().toJson(result));
                        if (result.getData() != null) {
                            if (callBack != null) {
                                callBack.count(result.getData().getCount());
                            }
                        }
                    } catch (Exception e) {
                        MLog.e(e);
                        ToastUtils.showShort(context, e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initClient(Context context) {
        if (okHttpClient == null) {
            OkHttpClient.Builder okHttpClientBuilder = OkHttpClientFactory.getBuilder();
            okHttpClientBuilder.addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // The token is read per request, so a token obtained after the client was
                    // built is still sent; e.g. ".../count?x=1" gains "&accessToken=" plus the
                    // token, and with no token the request passes unchanged.
                    if (!TextUtils.isEmpty(MucSdk.accessToken())) {
                        HttpUrl url = request.url()
                                .newBuilder()
                                .addQueryParameter("accessToken",MucSdk.accessToken())
                                .build();
                        request = request.newBuilder().url(url).build();
                    }
                    Response response = chain.proceed(request);
                    return response;
                }
            });
            okHttpClient = okHttpClientBuilder.build();
        }

    }


}
