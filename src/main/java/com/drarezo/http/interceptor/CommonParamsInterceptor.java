/*
 * Adds caller-supplied common parameters to each outgoing request before passing it down the
 * chain. Subclasses provide three maps: headers are appended to all requests, query parameters
 * only to GET URLs, and body fields only to POST requests whose body is a form, a multipart body
 * or absent. Other methods and other body types get only the headers. Each getter is called at
 * most once per request, and a null map leaves its part of the request unchanged.
 */
package com.drarezo.http.interceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class CommonParamsInterceptor implements Interceptor {

    public abstract Map<String, String> getHeaderMap();

    public abstract Map<String, String> getQueryParamMap();

    public abstract Map<String, String> getFormBodyParamMap();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder newBuilder = originalRequest.newBuilder();
        //add header
        Headers.Builder headerBuilder = originalRequest.headers().newBuilder();
        Map<String, String> headerMap = getHeaderMap();
        if(headerMap != null && !headerMap.isEmpty()) {
            for(Map.Entry<String, String> entry : headerMap.entrySet()) {
                // add appends rather than replaces, so a header the request already carries ends
                // up with two values.
                headerBuilder.add(entry.getKey(), entry.getValue());
            }
            newBuilder.headers(headerBuilder.build());
        }
        if("GET".equals(originalRequest.method())) {
            HttpUrl.Builder oldHttpUrlBuilder = originalRequest.url().newBuilder();
            //addQueryParam
            Map<String, String> queryParamMap = this.getQueryParamMap();
            if(queryParamMap != null && !queryParamMap.isEmpty()) {
                for(Map.Entry<String, String> entry : queryParamMap.entrySet()) {
                    oldHttpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
                newBuilder.url(oldHttpUrlBuilder.build());
            }
        } else if("POST".equals(originalRequest.method())) {
            RequestBody body = originalRequest.body();
            // A missing POST body is treated as an empty form so the common fields can still be
            // sent.
            if(body instanceof FormBody || body == null) {
                FormBody oldFormBody = (FormBody) ((body == null) ? new FormBody.Builder().build() : body);
                //addFormBodyParam
                Map<String, String> params = new HashMap<>();
                for(int i = 0; i < oldFormBody.size(); i++) {
                    params.put(oldFormBody.name(i), oldFormBody.value(i));
                }
                Map<String, String> newFormBodyParamMap = this.getFormBodyParamMap();
                // Only a null map leaves the body as is; an empty map still rebuilds it from the
                // merged fields.
                if(newFormBodyParamMap != null) {
                    params.putAll(newFormBodyParamMap);
                    FormBody.Builder newFormBodyBuilder = new FormBody.Builder();
                    for(Map.Entry<String, String> entry : params.entrySet()) {
                        newFormBodyBuilder.add(entry.getKey(), entry.getValue());
                    }
                    // Keeps the original method string while swapping in the rebuilt form body.
                    newBuilder.method(originalRequest.method(), newFormBodyBuilder.build());
                }
            } else if(body instanceof MultipartBody) {
                MultipartBody body1 = (MultipartBody) body;
                Map<String, String> multipartParamMap = this.getFormBodyParamMap();
                if(multipartParamMap != null) {
                    // The new multipart body is always FORM typed, with the common fields placed
                    // before all original parts.
                    MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);
                    for(Map.Entry<String, String> entry : multipartParamMap.entrySet()) {
                        builder.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                    List<MultipartBody.Part> parts = body1.parts();
                    for(MultipartBody.Part part : parts) {
                        builder.addPart(part);
                    }
                    newBuilder.post(builder.build());
                }
            }
        }
        Request newRequest = newBuilder.build();
        return chain.proceed(newRequest);
    }
}
