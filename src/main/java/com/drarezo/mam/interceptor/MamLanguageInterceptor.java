/*
 * Tags each outgoing OkHttp request with a "lang" header built from the locale that MapSDK
 * reports, then passes the rebuilt request down the chain. getLocale turns that locale into the
 * header value, intercept calls it once per request, and the response from the rest of the chain
 * is returned unchanged.
 */
package com.drarezo.mam.interceptor;

import android.text.TextUtils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.map.sdk.MapSDK;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MamLanguageInterceptor implements Interceptor {
    /**
     * Joins the language and the lowercased country with an underscore, so Locale("zh","CN") gives
     * "zh_cn". With an empty country it returns only the language, such as "en". The url argument
     * is never read.
     */
    private String getLocale(final String url, final Locale locale){
        AppMethodBeat.i(60208);
        if (!TextUtils.isEmpty(locale.getCountry())) {
            String result = String.format("%s_%s", locale.getLanguage(), locale.getCountry().toLowerCase());
            AppMethodBeat.o(60208);
            return result;
        } else {
            String language = locale.getLanguage();
            AppMethodBeat.o(60208);
            return language;
        }
    }
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        AppMethodBeat.i(60205);
        Request request = chain.request();
        final Locale locale = MapSDK.getLocale();
        String locale1 = getLocale(request.url().url().toString(), locale);
        Request req;
        // addHeader appends rather than replaces, so any "lang" header already on the request is
        // kept alongside this one.
        req = request.newBuilder().addHeader("lang", locale1).build();
        Response response = chain.proceed(req);
        AppMethodBeat.o(60205);
        return response;
    }
}
