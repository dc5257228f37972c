/*
 * Tags each request with the current locale from LocaleHelper, sent under both the lang and the
 * locale header.
 */
package com.drarezo.http.interceptor;

import android.content.Context;

import androidx.annotation.NonNull;

import com.drarezo.util.LocaleHelper;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class McLanguageInterceptor implements Interceptor {
    private final Context context;

    public McLanguageInterceptor(@NonNull Context context) {
        AppMethodBeat.i(19769);
        // Stores only the application context, so the context passed in is not kept.
        this.context = context.getApplicationContext();
        AppMethodBeat.o(19769);
    }

    private Locale getLocale(){
        AppMethodBeat.i(19774);
        Locale locale = LocaleHelper.getLocale(context);
        AppMethodBeat.o(19774);
        return locale;
    }

    @Override
    @NonNull
    public Response intercept(@NonNull Chain chain) throws IOException {
        AppMethodBeat.i(19772);
        Request request = chain.request();
        // Looked up on every request, so a locale change applies to the next call; toString gives
        // forms such as en_US.
        Locale locale = getLocale();
        Request.Builder builder = request.newBuilder()
                .addHeader("lang", locale.toString())
                .addHeader("locale", locale.toString());
        Response response = chain.proceed(builder.build());
        AppMethodBeat.o(19772);
        return response;
    }
}
