/*
 * Remembers each URL's Content-MD5 response header and sends it back as a Request-MD5 header the
 * next time that URL is requested, keeping the values in a store that outlives the app process;
 * static helpers let other code read or drop them.
 */
package com.drarezo.filedownloader.http;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 记录响应的 Content-MD5，并在再次请求同一地址时以 Request-MD5 头带上
 */

public class Md5Interceptor implements Interceptor {
    private Headers headers;
    private final static String CONTENT_MD5 = "Content-MD5";
    private final static String REQUEST_MD5 = "Request-MD5";
    /**
     * Static, so every instance and the static helpers share one store; each new instance replaces
     * it, and the helpers do nothing until one exists.
     */
    private static  PersistentMD5Store store;

    public Md5Interceptor(Context context){
        store = new PersistentMD5Store(context);
    }
    /***
     * 删除本地的MD5Store 数据。
     */
    public static void clear(){
        if(null != store){
            store.removeAll();
        }
    }

    public static String get(String url){
        if(null != store){
            return store.get(url);
        }
        return null;
    }
    public static void remove(String key){
        if(null != store){
            store.remove(key);
        }
    }
    public String getHeader(String name){
        if(null != headers && headers.size()>0){
            return headers.get(name);
        }
        return null;
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response;

        // The full URL string, query included, is the store key.
        String url = request.url().toString();
        if(store.contain(url)){
            Request newRequest = chain.request().newBuilder().addHeader(REQUEST_MD5, store.get(url)).build();
            response = chain.proceed(newRequest);
        }else{
            response = chain.proceed(request);
        }
        // Kept so getHeader can read the last response's headers; every call overwrites it.
        headers = response.headers();
        String MD5 = headers.get(CONTENT_MD5);
        if(!TextUtils.isEmpty(MD5)){
            store.add(url,MD5);
        }
        return response;
    }
}
