/*
 * OkHttp interceptor that adds a "uid" header carrying MucSdk.uid() to every request when that
 * value is non-empty, and otherwise passes the request on unchanged.
 */
package com.branoro.rest;

import android.text.TextUtils;

import com.drarezo.muc.api.MucSdk;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class McUidInterceptor implements Interceptor {
  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    if (!TextUtils.isEmpty(MucSdk.uid())) {
      request = request.newBuilder()
          .addHeader("uid", MucSdk.uid())
          .build();
    }
    return chain.proceed(request);
  }
}
