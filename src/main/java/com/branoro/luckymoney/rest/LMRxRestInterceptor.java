package com.branoro.luckymoney.rest;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;
import com.branoro.luckymoney.model.LMHeaderInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 紅包相關的Header拦截器
 */

public class LMRxRestInterceptor implements Interceptor {

    /**
     * Stays null until setLMHeaderInfo is called. While it is null, requests go out without the
     * extra headers.
     */
    private LMHeaderInfo mLMHeaderInfo;

    public LMRxRestInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        AppMethodBeat.i(70915);
        Request original = chain.request();
        if (mLMHeaderInfo != null){
            // addHeader appends rather than replaces, so a header already on the request is sent
            // twice. The access token is read from the application on each request.
            Request.Builder builder = original.newBuilder()
                    .addHeader("appKey", mLMHeaderInfo.getAppKey())
                    .addHeader("nonce", mLMHeaderInfo.getNonce())
                    .addHeader("sign", mLMHeaderInfo.getSign())
                    .addHeader("accessToken", CommonApplication.getApp().getAccessToken())
                    .addHeader("cnonce", mLMHeaderInfo.getCnonce());
            original = builder.build();
        }
        Response response = chain.proceed(original);
        AppMethodBeat.o(70915);
        return response;
    }

    /**
     * Takes effect from the next request. Passing null turns the extra headers off.
     */
    public void setLMHeaderInfo(LMHeaderInfo LMHeaderInfo) {
        mLMHeaderInfo = LMHeaderInfo;
    }
}
