/*
 * Passes each request through the chain unchanged and returns its response, calling
 * AppMethodBeat.i(2481) before and AppMethodBeat.o(2481) after, with the same id.
 */
package com.branoro.news.rest;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class NewsRestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        AppMethodBeat.i(2481);
        Response proceed = chain.proceed(chain.request());
        AppMethodBeat.o(2481);
        return proceed;
    }
}
