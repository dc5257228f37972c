/*
 * Adds signing headers to outgoing OkHttp requests whose body is a form. The form fields go into a
 * map sorted by name, and the LMBean builds header info from that map. The appKey, nonce, sign and
 * cnonce from that info, plus the application's current access token, are added before the chain
 * continues; other requests pass through unchanged.
 */
package com.branoro.luckymoney.rest;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;
import com.branoro.luckymoney.bean.LMBean;
import com.branoro.luckymoney.model.LMHeaderInfo;

import java.io.IOException;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 紅包相關的Header拦截器
 */

public class LMRxRestInterceptor implements Interceptor {

    /**
     * Signs each request as it goes out, over that request's own form fields, so requests prepared
     * together or on other threads each carry their own signature.
     */
    private final LMBean lmBean;

    public LMRxRestInterceptor(LMBean lmBean) {
        this.lmBean = lmBean;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        AppMethodBeat.i(70915);
        Request original = chain.request();
        if (original.body() instanceof FormBody){
            FormBody form = (FormBody) original.body();
            // TreeMap sorts the fields by name, so fields sent as b=2 then a=1 reach createHeader
            // as {a=1, b=2}; a repeated field name keeps only its last value.
            TreeMap<String, String> params = new TreeMap<>();
            for (int i = 0; i < form.size(); i++) {
                params.put(form.name(i), form.value(i));
            }
            LMHeaderInfo headerInfo = lmBean.createHeader(params);
            // addHeader appends, so a header of the same name already on the request stays
            // alongside the new one.
            Request.Builder builder = original.newBuilder()
                    .addHeader("appKey", headerInfo.getAppKey())
                    .addHeader("nonce", headerInfo.getNonce())
                    .addHeader("sign", headerInfo.getSign())
                    .addHeader("accessToken", CommonApplication.getApp().getAccessToken())
                    .addHeader("cnonce", headerInfo.getCnonce());
            original = builder.build();
        }
        Response response = chain.proceed(original);
        AppMethodBeat.o(70915);
        return response;
    }
}
