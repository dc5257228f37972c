// Stand-in for Facebook Stetho's OkHttp 3 interceptor (com.facebook.stetho:stetho-okhttp3, not
// served), which shows network calls in the Chrome developer tools. There is no such inspector
// here: the call goes on unchanged.
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
