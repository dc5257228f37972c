/*
 * Holds the lucky-money module's shared network setup: the app key, signed request headers, a
 * lazily built REST client and a map from result codes to user messages. getInstance builds one
 * instance on the application context. The constructor fills LMSDK's URL and app key when they are
 * empty, so it must run before anything reads them, and it creates the interceptor that is later
 * attached to the client. createTreeMap turns a request object into the key-sorted map that
 * createHeader signs.
 */
package com.branoro.luckymoney.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.OkHttpClientFactory;
import com.drarezo.util.BuildConfigHelper;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.util.MD5Util;
import com.branoro.luckymoney.LMSDK;
import com.branoro.luckymoney.R;
import com.branoro.luckymoney.event.LmJumpEvent;
import com.branoro.luckymoney.model.LMHeaderInfo;
import com.branoro.luckymoney.rest.LMRxRestClient;
import com.branoro.luckymoney.rest.LMRxRestInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public class LMBean {
    private static LMBean instance = null;
    private Context context;
    private String base_appkey;
    private String base_mc_wallet;
    private LMRxRestClient lmRxRestClient;
    private LMRxRestInterceptor interceptor;
    private HashMap<Integer, String> curCode;

    private LMBean(Context ctx) {
        AppMethodBeat.i(75808);
        context = ctx;
        // Nothing else fills LMSDK: the server and app key come from the app's settings here.
        if (TextUtils.isEmpty(LMSDK.getLmUrl())) {
            LMSDK.setLmUrl(ctx.getString(R.string.lm_base_url));
        }
        if (TextUtils.isEmpty(LMSDK.getAPPKEY())) {
            LMSDK.setAPPKEY(BuildConfigHelper.appKey());
        }
        // Read once here, so later changes to LMSDK's app key or wallet do not reach this
        // instance.
        base_appkey = LMSDK.getAPPKEY();
        base_mc_wallet = LMSDK.getMcWallet();
        // The interceptor is handed a reference to this bean.
        interceptor = new LMRxRestInterceptor(this);
        injectCode();
        AppMethodBeat.o(75808);

    }

    /**
     * Joins every non-empty parameter in key order as key=value&, appends appKey and a fresh UUID
     * nonce, and uses the upper-case MD5 of that string as the sign. For {amount=5, count=} with
     * key K and nonce N the signed string is amount=5&appKey=K&nonce=N, and count is skipped
     * because it is empty. The cnonce is an MD5 of the current time plus a random fraction and is
     * not part of the sign.
     */
    public LMHeaderInfo createHeader(TreeMap<String, String> treeMap) {
        AppMethodBeat.i(75815);
        LMHeaderInfo headerInfo = new LMHeaderInfo();
        String nonce = UUID.randomUUID().toString();
        String appKey = base_appkey;
        StringBuilder value = new StringBuilder();
        for (Map.Entry<String, String> entry : treeMap.entrySet()) {
            String parmkey = entry.getKey();
            String parmsValue = entry.getValue();
            if (!TextUtils.isEmpty(parmsValue)) {
                value.append(parmkey);
                value.append("=");
                value.append(parmsValue);
                value.append("&");
            }
        }
        value.append("appKey=").append(appKey).append("&").append("nonce=").append(nonce);
        headerInfo.setAppKey(appKey);
        headerInfo.setNonce(nonce);
        headerInfo.setSign(MD5Util.getMd5(value.toString()).toUpperCase());
        headerInfo.setCnonce(MD5Util.getMd5(String.valueOf(System.currentTimeMillis() + Math.random())));
        AppMethodBeat.o(75815);
        return headerInfo;
    }

    /**
     * Builds on the application context, so the singleton holds no activity; ctx is ignored once
     * the instance exists.
     */
    public static LMBean getInstance(Context ctx) {
        AppMethodBeat.i(75811);
        if (instance == null) {
            instance = new LMBean(ctx.getApplicationContext());
        }
        AppMethodBeat.o(75811);
        return instance;
    }

    /**
     * LMRestHandlerBean treats only code 1 as success. Code 10 takes its text from resources, and
     * every other entry is a fixed string.
     */
    private void injectCode() {
        AppMethodBeat.i(75809);
        curCode = new HashMap<>();
        curCode.put(1, "成功");
        curCode.put(2, "失败");
        curCode.put(3, "异常");
        curCode.put(4, "参数错误");
        curCode.put(10, context.getResources().getString(R.string.lm_slow_luckmoney_sended_over));
        curCode.put(11, "抢到了");
        curCode.put(12, "抢过了");
        curCode.put(13, "手慢了，红包派完了");
        curCode.put(14, "拆到了");
        curCode.put(15, "拆过了");
        curCode.put(16, "抱歉，您没有得奖，请继续努力");
        curCode.put(17, "手慢了，红包过期了");
        curCode.put(20, "金额数据不对，最多保留两位小数！");
        curCode.put(21, "数量不对！");
        curCode.put(22, "人数太多，钱不够分！");
        curCode.put(23, "钱太多了！");
        curCode.put(31, "支付失败");
        curCode.put(40001, "红包已经抢完，不能继续发此红包！");
        AppMethodBeat.o(75809);
    }

    /**
     * Round-trips obj through Gson as string pairs, so the keys are the JSON field names and come
     * out sorted. Gson omits null fields by default, so they never reach the signature; the second
     * TreeMap holds the same entries.
     */
    public TreeMap<String, String> createTreeMap(Object obj) {
        AppMethodBeat.i(75818);
        Gson gson = new Gson();
        String gsonStr = gson.toJson(obj);
        TreeMap<String, String> lastTreeMap = gson.fromJson(gsonStr, new TypeToken<TreeMap<String, String>>() {
        }.getType());
        TreeMap<String, String> nullTreeMap = new TreeMap<>();
        for (Map.Entry<String, String> allset : lastTreeMap.entrySet()) {
            nullTreeMap.put(allset.getKey(), allset.getValue());
        }
        AppMethodBeat.o(75818);
        return nullTreeMap;
    }

    public LMRxRestClient getRestClient() {
        AppMethodBeat.i(75812);

        // Built on first use with 30-second read and connect timeouts and the constructor's
        // interceptor as a network interceptor. The URL is read from LMSDK at that moment, so a
        // later URL change does not affect the cached client.
        if (lmRxRestClient == null) {
            final OkHttpClient.Builder okclientBuilder = OkHttpClientFactory.getBuilder();
            okclientBuilder.readTimeout(30, TimeUnit.SECONDS).connectTimeout(30, TimeUnit.SECONDS).addNetworkInterceptor(interceptor);
            lmRxRestClient = new HttpClientFactory.Builder()
                    .okHttpClientBuilder(okclientBuilder)
                    .url(LMSDK.getLmUrl())
                    .build(LMRxRestClient.class);
        }

        AppMethodBeat.o(75812);
        return lmRxRestClient;
    }

    /**
     * Returns the live map rather than a copy; LMRestHandlerBean looks messages up in it.
     */
    public HashMap<Integer, String> getStatusCodeMap() {
        return curCode;
    }

    /**
     * True only when LMSDK supplied a non-empty wallet value when this bean was constructed.
     */
    public boolean useNewPay() {
        AppMethodBeat.i(75820);
        boolean canNewPay = !TextUtils.isEmpty(base_mc_wallet);
        AppMethodBeat.o(75820);
        return canNewPay;
    }

    /**
     * Posts an LmJumpEvent on the default EventBus and leaves the wallet opening to whichever
     * subscriber handles that event.
     */
    public void openWallet() {
        AppMethodBeat.i(75821);
        EventBus.getDefault().post(new LmJumpEvent());
        AppMethodBeat.o(75821);
    }
}
