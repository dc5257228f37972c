/*
 * Opens the in-app wallet and builds signed payment pages for it. Retrofit clients are built for
 * the wallet endpoints, and each call is signed the same way: the request parameters are joined in
 * key order as key=value&..., with empty values skipped. That string is hashed by
 * MD5Util.getWalletMd5, the hash goes to getRSAData on the MAP endpoint, and the returned msg is
 * added as "sign". The single instance registers itself on EventBus, so lucky-money pay events and
 * jump events reach it. The token and signing methods block on execute(), so they expect to run
 * off the main thread; the pay channel field is shared state set to LM before a wallet page opens.
 */
package com.branoro.bean;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.OkHttpClientFactory;
import com.drarezo.im.api.MIMClient;
import com.drarezo.log.MLog;
import com.drarezo.util.DeviceUtils;
import com.drarezo.util.NetworkUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.Wrap;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.event.WalletPayLuckyMoneyEvent;
import com.branoro.commonui.model.H5WalletInfo;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.MD5Util;
import com.branoro.commonui.util.WebHelper;
import com.branoro.events.WalletEvent;
import com.branoro.luckymoney.event.LmJumpEvent;
import com.branoro.luckymoney.event.LmPayEvent;
import com.branoro.rest.WalletNewClient;
import com.branoro.type.PayChannelType;
import com.branoro.utils.AppUtil;
import com.branoro.utils.ChatUtil;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class WalletNewBean {

    /**
     * The context from the first getInstance call, kept for the life of the singleton. Toasts,
     * WebHelper intents, MAC lookup and resource lookup all use it.
     */
    private Context context;
    /**
     * Created on the first getInstance call and never reset in this class.
     */
    private static WalletNewBean walletNewBean;
    /**
     * Null until setPayChannel runs. The lucky-money and new-open paths set it to LM right before
     * starting the wallet page.
     */
    private PayChannelType mPayChannel;
    private static final String TAG = WalletNewBean.class.getSimpleName();

    private WalletNewBean(Context context) {
        this.context = context;
        // Registering here means every event handler in this class is live from creation onward.
        // Nothing in this class unregisters it.
        EventBus.getDefault().register(this);


    }



    /**
     * Only forces the singleton to exist, so its EventBus subscriptions are active before any
     * wallet event is posted.
     */
    public static void init(final Context context) {
        getInstance(context);
    }

    /**
     * Only the first context sticks. For example, init(appContext) followed by
     * getInstance(activity) still uses appContext.
     */
    public static WalletNewBean getInstance(Context context) {
        if (walletNewBean == null) {
            walletNewBean = new WalletNewBean(context);
        }
        return walletNewBean;
    }

    public interface OpenCallback {
        void onResult();
    }

    /**
     * Picks the base URL in getOldClient. MAP serves the getRSAData signing call, and WALLET
     * serves the token calls.
     */
    public enum RequestMode {
        MAP,
        WALLET
    }

    /**
     * Builds a fresh client on every call; nothing is cached, so each request gets its own OkHttp
     * builder setup.
     */
    public WalletNewClient getOldClient(RequestMode mode) {
        String baseUrl = null;
        switch (mode) {
            case MAP:
                baseUrl = Wrap.getWalletWss();
                break;
            case WALLET:
                baseUrl = Wrap.getWalletApi();
                break;
        }
        WalletNewClient client = new HttpClientFactory.Builder()
                .okHttpClientBuilder(createHttpClient())
                .url(baseUrl)
                .build(WalletNewClient.class);
        return client;
    }

    /**
     * Same construction as getOldClient, but the base URL comes from the caller; the
     * single-request open flow uses this.
     */
    public WalletNewClient getNewClient(String baseUrl) {
        WalletNewClient client = new HttpClientFactory.Builder()
                .okHttpClientBuilder(createHttpClient())
                .url(baseUrl)
                .build(WalletNewClient.class);
        return client;
    }

    /**
     * Every wallet client gets a 30-second read timeout. A network interceptor adds a JSON
     * Content-Type header to each outgoing request.
     */
    private OkHttpClient.Builder createHttpClient() {

        OkHttpClient.Builder okhttpClientBuilder = OkHttpClientFactory.getBuilder();
        okhttpClientBuilder.readTimeout(30, TimeUnit.SECONDS);
        okhttpClientBuilder.addNetworkInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                okhttp3.Request request = chain.request().newBuilder().addHeader("Content-Type", "application/json").build();
                return chain.proceed(request);
            }
        });
        return okhttpClientBuilder;
    }

    /**
     * Sends uid, ip, device id and MAC in one request, then opens the returned URL and param as a
     * POST page. The callback runs on both success and failure, so a caller can always close its
     * loading state.
     */
    private void newOpenWallet(final OpenCallback openCallback) {
        String uid = CommonApplication.getApp().getLastUid();
        String ip = NetworkUtils.getLocalIpAddress();
        // The value sent under "imei" is the ANDROID_ID setting, read through MIMClient's context
        // rather than the stored one.
        String imei = Settings.System.getString(MIMClient.getContext().getContentResolver(), Settings.System.ANDROID_ID);
        String mac = DeviceUtils.getMacAddress(context);

        Map<String, String> params = new HashMap<>(4);
        params.put("uid", uid);
        params.put("ip", ip);
        params.put("imei", imei);
        params.put("mac", mac);

        // The request runs on a new thread, and the result is handled on the main thread, where
        // WebHelper and the toast can run.
        getNewClient(Wrap.getWalletNewApi())
                .req(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The channel is set before the page starts, so getPayChannel already reports
                    // LM once the page is up.
                    setPayChannel(PayChannelType.LM);
                    H5WalletInfo h5WalletInfo=new H5WalletInfo();
                    h5WalletInfo.setMethod("post");
                    h5WalletInfo.setUrl(result.data.url);
                    h5WalletInfo.setParams(result.data.param);
                    WebHelper.intent(context)
                            .h5WalletInfo(h5WalletInfo)
                            .from(From.WEB_WALLET)
                            .start();
                    if (openCallback != null) {
                        openCallback.onResult();
                    }
                }, throwable -> {
                    MLog.e(throwable);
                    if (openCallback != null) {
                        openCallback.onResult();
                    }
                    ToastUtils.showShort(context, "连接钱包服务器失败");
                });
    }

    /**
     * Observable.empty() completes at once on AppUtil.appPool(), so doOnTerminate runs
     * fetchTokenAndLogin on that pool thread. The blocking calls therefore stay off the main
     * thread. The result goes out as a WalletEvent; because that event is posted in
     * fetchTokenAndLogin's own finally block, it is always posted before the callback here runs.
     */
    private void oldOpenWallet(final OpenCallback openCallback) {
        Observable.empty().subscribeOn(AppUtil.appPool()).doOnTerminate(new Action() {
            @Override
            public void run() throws Exception {
                try {
                    fetchTokenAndLogin();
                } catch (Exception e) {
                    MLog.e(e);
                } finally {
                    if (openCallback != null) {
                        openCallback.onResult();
                    }
                }
            }
        }).subscribe();
    }

    /**
     * A non-empty new wallet API URL selects the single-request flow. An empty or null URL falls
     * back to the multi-step token and signing flow.
     */
    public void openWallet(final OpenCallback openCallback) {
        if (!TextUtils.isEmpty(Wrap.getWalletNewApi())){
            newOpenWallet(openCallback);
        } else {
            oldOpenWallet(openCallback);
        }
    }

    /**
     * Signs and sends a wallet_auth_token request, then builds a signed wallet_auth_req page from
     * the returned token. The outcome always leaves through one WalletEvent: either error or
     * h5WalletInfo is set.
     */
    private void fetchTokenAndLogin() {

        WalletEvent event = new WalletEvent();

        try {

            // The same req_seq_number and token_time are reused in the later wallet_auth_req
            // parameters, so both requests carry identical values.
            String req_seq_number = ChatUtil.getRandomSource();
            // Produces a 14-digit local-time stamp, year first and seconds last.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String token_time = sdf.format(new Date());

            Map<String, String> postMap = new HashMap<>();

            TreeMap<String, String> baseParams = prepareBaseParams("wallet_auth_token");
            baseParams.put("req_seq_number", req_seq_number);
            baseParams.put("token_time", token_time);

            StringBuilder sb = new StringBuilder();

            for (String key : baseParams.keySet()) {
                String value = baseParams.get(key);
                // Null or empty values are dropped from both the sign source and postMap, so the
                // server sees exactly the fields that were signed.
                if (!TextUtils.isEmpty(value)) {
                    sb.append(key)
                            .append("=")
                            .append(value)
                            .append("&");
                    postMap.put(key, value);
                }
            }

            // Drops the trailing '&'. service, version and the other fixed keys guarantee the
            // builder is never empty here.
            String signSrc = sb.substring(0, sb.length() - 1);
            String md5 = MD5Util.getWalletMd5(signSrc);

            Response<WalletNewClient.RSAResult> walletSignResult;

            // The same mode is passed to buildGetUrlParams later, so the second signature also
            // comes from the MAP endpoint.
            RequestMode mode = RequestMode.MAP;

            walletSignResult = getOldClient(mode)
                    .getRSAData(md5)
                    .execute();

            // Each early return only sets the error text; the finally block still posts the event.
            if (walletSignResult == null || !walletSignResult.isSuccessful() || walletSignResult.body() == null) {
                event.error = "获取钱包签名失败";
                return;
            }

            WalletNewClient.RSAResult rsaResult = walletSignResult.body();

            if (TextUtils.isEmpty(rsaResult.getMsg())) {
                event.error = "获取RSA签名失败";
                return;
            }

            baseParams.put("sign", rsaResult.getMsg());
            // postMap now holds every signed field plus the sign, and it is the body sent to
            // getToken.
            postMap.put("sign", rsaResult.getMsg());

            Response<WalletNewClient.TokenResult> walletTokenResult = getOldClient(RequestMode.WALLET)
                    .getToken(postMap)
                    .execute();

            if (walletTokenResult == null || !walletTokenResult.isSuccessful() || walletTokenResult.body() == null) {
                event.error = "连接钱包服务器失败";
                return;
            }

            WalletNewClient.TokenResult tokenResult = walletTokenResult.body();

            if (TextUtils.isEmpty(tokenResult.getToken())) {
                // A missing token reports the server code and message. For example, code "1001"
                // with message "x" becomes "[1001]x".
                event.error = String.format("[%s]%s", tokenResult.getResult_code(), tokenResult.getResult_msg());
                return;
            }

            // A fresh parameter set is built, so ip and mac are read again, while the sequence
            // number and time are copied over from the token request.
            TreeMap<String, String> p1 = prepareBaseParams("wallet_auth_req");

            p1.put("req_seq_number", req_seq_number);
            p1.put("token_time", token_time);
            p1.put("token", tokenResult.getToken());
            p1.put("language", "ZH");

            H5WalletInfo  h5WalletInfo =new H5WalletInfo();
            h5WalletInfo.setMethod("post");
            // buildGetUrlParams signs again over MAP. If that signing call fails, the unsigned
            // string is returned, p1 gets no sign, and the error is set below.
            String params = buildGetUrlParams(p1, mode, true);
            if (TextUtils.isEmpty(p1.get("sign"))) {
                event.error = "获取钱包签名失败";
                return;
            }
            // The path is appended straight to the configured host, with no separator added.
            h5WalletInfo.setUrl(getWalletHost() + "auth/req.htm");
            h5WalletInfo.setParams(params);

            event.h5WalletInfo=h5WalletInfo;

        } catch (Exception e) {
            // Any exception, including a network IOException, replaces whatever error was set
            // before with the connection-failure text.
            e.printStackTrace();
            event.error = "连接钱包服务器失败";
        } finally {
            // Posted from the pool thread on every path, success or failure.
            EventBus.getDefault().post(event);
        }
    }


    /**
     * 发送云红包支付
     */
    public H5WalletInfo doRedPacketPay(TreeMap<String,String> treeMap) {

        // A null or empty map shows a toast and returns null.
        if ( treeMap == null || treeMap.isEmpty() || treeMap.size() < 0) {
            ToastUtils.showShort(context, "红包信息不能为空");
            return null;
        }


        // Makes two blocking network calls (sign, then token) before any payment parameter is
        // built.
        Map<String, String> tokenMap = getNewRedPacketToken();

        if (tokenMap == null || tokenMap.isEmpty() || tokenMap.size() < 0) {
            ToastUtils.showShort(context, "获取钱包Token失败");
            return null;
        }

        try {
            Map<String, String> postMap;

            postMap = new HashMap<>();
            TreeMap<String, String> baseParams = prepareNewBaseTokenParams("wallet_h5_redPacket");

            // prepareNewBaseTokenParams generated its own req_seq_number, token_time and
            // session_id. These lines overwrite them with the token request's values, so the
            // payment request matches the token it uses.
            baseParams.put("token", tokenMap.get("token"));
            baseParams.put("req_seq_number", tokenMap.get("req_seq_number"));
            baseParams.put("token_time", tokenMap.get("token_time"));
            baseParams.put("session_id", tokenMap.get("session_id"));
            baseParams.put("login_name", getWalletUserId());
            baseParams.put("packId", treeMap.get("packId"));
            baseParams.put("subject", "测试，暂时固定");
            baseParams.put("type", treeMap.get("type"));
            baseParams.put("message", treeMap.get("message"));
            baseParams.put("amount", treeMap.get("amount"));
            baseParams.put("timeoutSec", treeMap.get("timeoutSec"));

            StringBuilder sb = new StringBuilder();

            // Same sorted, empty-skipping join as the token requests. The payment fields from
            // treeMap take part in the signature only when they are non-empty.
            for (String key : baseParams.keySet()) {
                String value = baseParams.get(key);
                if (!TextUtils.isEmpty(value)) {
                    sb.append(key)
                            .append("=")
                            .append(value)
                            .append("&");
                    postMap.put(key, value);
                }
            }

            String signSrc = sb.substring(0, sb.length() - 1);
            String md5 = MD5Util.getWalletMd5(signSrc);

            Response<WalletNewClient.RSAResult> walletSignResult;

            walletSignResult = getOldClient(RequestMode.MAP)
                    .getRSAData(md5)
                    .execute();

            if (walletSignResult == null || !walletSignResult.isSuccessful() || walletSignResult.body() == null) {
                ToastUtils.showShort(context, "获取签名失败");
                return null;
            }

            WalletNewClient.RSAResult rsaResult = walletSignResult.body();

            if (TextUtils.isEmpty(rsaResult.getMsg())) {
                ToastUtils.showShort(context, "获取RSA签名失败");
                return null;
            }

            // The sign must be in baseParams, because buildH5StringParams serializes baseParams,
            // not postMap.
            baseParams.put("sign", rsaResult.getMsg());
            postMap.put("sign", rsaResult.getMsg());

            H5WalletInfo h5WalletInfo = new H5WalletInfo();
            h5WalletInfo.setMethod("post");
            // Values go into the page parameters URL-encoded by buildH5StringParams.
            String stringParams = buildH5StringParams(baseParams);
            // The host comes from ConfigBean, with Wrap.getWalletApi() passed as the default, and
            // the payment-password page path is appended.
            h5WalletInfo.setUrl(ConfigBean.getInstance().get(MIDEA_WALLET_HOST,Wrap.getWalletApi(),true) + "h5/redPacket/payPwd.htm");
            h5WalletInfo.setParams(stringParams);
            return h5WalletInfo;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 发送钱包快速充值
     *
     * @param employeeNumber 员工号
     * @param amount         金额
     */
    public void doWalletCharge(String employeeNumber, long amount) {


        // The token is fetched before the employee number and amount are checked, so two network
        // calls happen even when the input is rejected.
        Map<String, String> tokenMap = getNewWalletToken();

        if (tokenMap == null || tokenMap.isEmpty() || tokenMap.size() < 0) {
            ToastUtils.showShort(context, "获取钱包Token失败");
            return;
        }

        if (TextUtils.isEmpty(employeeNumber)) {
            ToastUtils.showShort(context, "员工号为空");
            return;
        }

        // Zero or negative amounts are rejected; amount 100, for example, is sent as the string
        // "100".
        if (amount <= 0){
            ToastUtils.showShort(context, "充值金额异常");
            return;
        }

        try {
            Map<String, String> postMap;

            postMap = new HashMap<>();
            TreeMap<String, String> baseParams = prepareNewBaseTokenParams("wallet_h5_mxCard");

            baseParams.put("token", tokenMap.get("token"));
            baseParams.put("req_seq_number", tokenMap.get("req_seq_number"));
            baseParams.put("token_time", tokenMap.get("token_time"));
            baseParams.put("session_id", tokenMap.get("session_id"));
            // The employee number travels as personId and is part of the signed string.
            baseParams.put("personId", employeeNumber);
            baseParams.put("amount", String.valueOf(amount));

            StringBuilder sb = new StringBuilder();

            for (String key : baseParams.keySet()) {
                String value = baseParams.get(key);
                if (!TextUtils.isEmpty(value)) {
                    sb.append(key)
                            .append("=")
                            .append(value)
                            .append("&");
                    postMap.put(key, value);
                }
            }

            String signSrc = sb.substring(0, sb.length() - 1);
            String md5 = MD5Util.getWalletMd5(signSrc);

            Response<WalletNewClient.RSAResult> walletSignResult;

            walletSignResult = getOldClient(RequestMode.MAP)
                    .getRSAData(md5)
                    .execute();

            if (walletSignResult == null || !walletSignResult.isSuccessful() || walletSignResult.body() == null) {
                ToastUtils.showShort(context, "获取钱包签名失败");
                return;
            }

            WalletNewClient.RSAResult rsaResult = walletSignResult.body();

            if (TextUtils.isEmpty(rsaResult.getMsg())) {
                ToastUtils.showShort(context, "获取RSA签名失败");
                return;
            }

            // As with the red-packet flow, the page parameters come from baseParams, so the sign
            // is placed there.
            baseParams.put("sign", rsaResult.getMsg());
            postMap.put("sign", rsaResult.getMsg());

            H5WalletInfo h5WalletInfo = new H5WalletInfo();
            h5WalletInfo.setMethod("post");
            String stringParams = buildH5StringParams(baseParams);
            // Same host lookup as doRedPacketPay, with the charge page path appended.
            h5WalletInfo.setUrl(ConfigBean.getInstance().get(MIDEA_WALLET_HOST,Wrap.getWalletApi(),true) + "mxCard/charge.htm");
            h5WalletInfo.setParams(stringParams);

            // Starts the page directly and does not set the pay channel, unlike the lucky-money
            // and new-open paths.
            WebHelper.intent(context)
                    .h5WalletInfo(h5WalletInfo)
                    .from(From.WEB_WALLET)
                    .start();

        } catch (Exception e) {
            // A failure here only prints the stack trace; the user sees no toast.
            e.printStackTrace();
        }


    }

    /**
     * Delivered on the main thread, so the signing work is moved onto a new thread below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WalletPayLuckyMoneyEvent event) {
        try {

            // A raw TreeMap, so the values are cast to String when read below.
            final TreeMap params = event.getMap();

            Flowable.fromCallable(new Callable<H5WalletInfo>() {
                @Override
                public H5WalletInfo call() throws Exception {
                    H5WalletInfo   h5WalletInfo =new H5WalletInfo();
                    // Shortcut: a map with exactly the two keys url and param is already a signed
                    // page and opens as-is. Adding a third key such as packId makes the size 3 and
                    // sends it through doRedPacketPay instead.
                    if (params.size() == 2 && params.containsKey("url") && params.containsKey("param")) {
                        h5WalletInfo.setMethod("post");
                        h5WalletInfo.setUrl((String) params.get("url"));
                        h5WalletInfo.setParams((String) params.get("param"));
                    } else {
                        // Passes the same map again; doRedPacketPay blocks on network calls, which
                        // is safe here because this runs on the new thread.
                        h5WalletInfo = doRedPacketPay(event.getMap());
                    }
                    // A null result makes Flowable.fromCallable signal a NullPointerException, so
                    // every doRedPacketPay failure ends up in the error consumer below.
                    return h5WalletInfo;
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.functions.Consumer<H5WalletInfo>() {
                        @Override
                        public void accept(H5WalletInfo h5WalletInfo) throws Exception {
                            // Only reached with a non-null page, which is opened as a POST wallet
                            // page.
                            setPayChannel(PayChannelType.LM);
                            WebHelper.intent(context)
                                    .h5WalletInfo(h5WalletInfo)
                                    .from(From.WEB_WALLET)
                                    .start();
                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MLog.e(throwable);
                            // Reports the failure to lucky-money listeners through EventBus rather
                            // than a toast.
                            LmPayEvent lmPayEvent = new LmPayEvent();
                            lmPayEvent.setErrMsg("H5WalletInfo参数异常，请联系开发人员");
                            EventBus.getDefault().post(lmPayEvent);
                        }
                    });
        } catch (Exception e) {
            // Only the cause is logged; the cause can be null.
            MLog.e(e.getCause());
        }
    }



    public void setPayChannel(PayChannelType payChannel) {
        mPayChannel = payChannel;
    }

    public PayChannelType getPayChannel() {
        return mPayChannel;
    }

    /**
     * Config key under which a wallet host override is stored.
     */
    private static final String MIDEA_WALLET_HOST = "midea_wallet_host";

    /**
     * Returns the configured host, with Wrap.getWalletApi() passed as the fallback. Callers append
     * page paths directly to it.
     */
    private static String getWalletHost() {
        return ConfigBean.getInstance().get(MIDEA_WALLET_HOST,Wrap.getWalletApi(),true);
    }

    public String getPayEcardUrl() {
        return getWalletHost() + "mxCard/mxCardPay.htm";
    }

    /**
     * Has three outcomes. With rsa set and a successful signing call, it returns the parameters
     * plus "&sign=" and the URL-encoded RSA msg. With rsa set and a failed call, it returns the
     * parameters unsigned. Without rsa, the MD5 hash itself is the sign. The sign source joins the
     * plain values, while the returned string URL-encodes every value. For example, source
     * "a=1&b=x y" with msg "x+y" gives "a=1&b=x+y&sign=x%2By".
     */
    private String buildGetUrlParams(TreeMap<String, String> params, RequestMode mode, boolean rsa) throws IOException {
        StringBuilder sb = new StringBuilder();
        StringBuilder encoded = new StringBuilder();

        for (String key : params.keySet()) {
            String value = params.get(key);
            if (!TextUtils.isEmpty(value)) {
                sb.append(key)
                        .append("=")
                        .append(value)
                        .append("&");
                encoded.append(key)
                        .append("=")
                        .append(URLEncoder.encode(value, "UTF-8"))
                        .append("&");
            }
        }

        // Assumes at least one non-empty value; an empty builder would make substring(0, -1)
        // throw.
        String signSrc = sb.substring(0, sb.length() - 1);
        String query = encoded.substring(0, encoded.length() - 1);
        String md5 = MD5Util.getWalletMd5(signSrc);

        MLog.d(TAG, String.format("md5:%s", md5));

        if (rsa) {
            Response<WalletNewClient.RSAResult> walletSignResult;

            walletSignResult = getOldClient(mode)
                    .getRSAData(md5)
                    .execute();

            if (walletSignResult != null && walletSignResult.isSuccessful() && walletSignResult.body() != null) {
                WalletNewClient.RSAResult rsaResult = walletSignResult.body();

                // Also writes the sign back into the caller's map, so params holds the sign after
                // a successful call.
                params.put("sign", rsaResult.getMsg());
                return query + "&sign=" + URLEncoder.encode(rsaResult.getMsg(), "UTF-8");
            } else {
                return query;
            }
        }

        return query + "&sign=" + URLEncoder.encode(md5, "UTF-8");
    }

    /**
     * Same sorted, empty-skipping join as the sign source, with each value URL-encoded. The map must
     * contain at least one non-empty value, or the substring call throws.
     */
    private String buildH5StringParams(TreeMap<String, String> params) {
        StringBuilder sb = new StringBuilder();

        for (String key : params.keySet()) {
            String value = params.get(key);
            if (!TextUtils.isEmpty(value)) {
                sb.append(key)
                        .append("=")
                        .append(Uri.encode(value))
                        .append("&");
            }
        }

        return sb.substring(0, sb.length() - 1);
    }

    /**
     * Base fields for the older token and auth requests. The caller adds req_seq_number and
     * token_time. The device id here is ANDROID_ID, read through MIMClient's context.
     */
    public TreeMap<String, String> prepareBaseParams(String service) {
        TreeMap<String, String> base = new TreeMap<>();
        base.put("service", service);
        base.put("version", "2.0.0.0");
        base.put("partner", Wrap.getWalletPartner());
        base.put("charset", "UTF-8");
        base.put("sign_type", "MD5_RSA_TW");
        base.put("ip", NetworkUtils.getLocalIpAddress());
        base.put("imei", Settings.System.getString(MIMClient.getContext().getContentResolver(), Settings.System.ANDROID_ID));
        base.put("mac", DeviceUtils.getMacAddress(context));
        base.put("login_name", getWalletUserId());
        return base;
    }

    /**
     * Base fields for the newer token requests. Unlike prepareBaseParams, it generates its own
     * sequence number, a 14-digit time stamp and a session id, and reads the device id through
     * DeviceUtils with the stored context.
     */
    public TreeMap<String, String> prepareNewBaseTokenParams(String service) {
        TreeMap<String, String> base = new TreeMap<>();
        base.put("service", service);
        base.put("version", "2.0.0.0");
        base.put("req_seq_number", ChatUtil.getRandomSource());
        base.put("partner", Wrap.getWalletPartner());
        base.put("charset", "UTF-8");
        base.put("sign_type", "MD5_RSA_TW");
        base.put("login_name", getWalletUserId());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String token_time = sdf.format(new Date());
        base.put("token_time", token_time);
        base.put("ip", NetworkUtils.getLocalIpAddress());
        // The session id is the wallet MD5 of the current time in milliseconds, so it differs on
        // every call.
        base.put("session_id", MD5Util.getWalletMd5(String.valueOf(System.currentTimeMillis())));
        base.put("mac", DeviceUtils.getMacAddress(context));
        base.put("imei", DeviceUtils.getAndroidID(context));

        return base;
    }

    /**
     * newOpenWallet reads the uid through CommonApplication.getApp() instead; every other path
     * goes through this method.
     */
    public String getWalletUserId() {
        return CommonApplication.getAppContext().getLastUid();
    }


    /**
     * Looks up a string resource by its name. An unknown name (id 0) or any lookup exception
     * yields null.
     */
    private String getString(String stringKey) {
        try {
            int resId = context.getResources().getIdentifier(stringKey, "string", context.getPackageName());
            if (resId != 0) {
                return context.getString(resId);
            }
        } catch (Exception e) {
            MLog.e(e);
        }
        return null;
    }


    /**
     * Signs a redPacket_auth_token request and returns every signed field plus sign and token.
     * doRedPacketPay copies token, req_seq_number, token_time and session_id from the result. Any
     * failed step returns null; only IOException is caught here, so other runtime exceptions reach
     * the caller.
     */
    private Map<String, String> getNewRedPacketToken() {
        Map<String, String> tokenMap;
        try {
            tokenMap = new HashMap<>();

            TreeMap<String, String> baseParams = prepareNewBaseTokenParams("redPacket_auth_token");

            StringBuilder sb = new StringBuilder();

            for (String key : baseParams.keySet()) {
                String value = baseParams.get(key);
                if (!TextUtils.isEmpty(value)) {
                    sb.append(key)
                            .append("=")
                            .append(value)
                            .append("&");
                    tokenMap.put(key, value);
                }
            }

            String signSrc = sb.substring(0, sb.length() - 1);
            String md5 = MD5Util.getWalletMd5(signSrc);

            Response<WalletNewClient.RSAResult> walletSignResult;

            walletSignResult = getOldClient(RequestMode.MAP)
                    .getRSAData(md5)
                    .execute();

            if (walletSignResult == null || !walletSignResult.isSuccessful() || walletSignResult.body() == null) {
                return null;
            }

            WalletNewClient.RSAResult rsaResult = walletSignResult.body();

            if (TextUtils.isEmpty(rsaResult.getMsg())) {
                return null;
            }

            baseParams.put("sign", rsaResult.getMsg());
            tokenMap.put("sign", rsaResult.getMsg());

            // The signed map itself is the request body sent to the WALLET endpoint.
            Response<WalletNewClient.TokenResult> walletTokenResult = getOldClient(RequestMode.WALLET)
                    .getNewRedPacketToken(tokenMap)
                    .execute();

            if (walletTokenResult == null || !walletTokenResult.isSuccessful() || walletTokenResult.body() == null) {
                return null;
            }
            WalletNewClient.TokenResult tokenResult = walletTokenResult.body();

            if (TextUtils.isEmpty(tokenResult.getToken())) {
                return null;
            }

            // The token is added last, so the map holds the token only when the full
            // sign-then-token sequence succeeded.
            tokenMap.put("token", tokenResult.getToken());
            return tokenMap;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same sign-then-token sequence as getNewRedPacketToken, but for the mxCard_auth_token service
     * and the getNewWalletToken call; doWalletCharge consumes the result.
     */
    private Map<String, String> getNewWalletToken() {
        Map<String, String> tokenMap;
        try {
            tokenMap = new HashMap<>();

            TreeMap<String, String> baseParams = prepareNewBaseTokenParams("mxCard_auth_token");

            StringBuilder sb = new StringBuilder();

            for (String key : baseParams.keySet()) {
                String value = baseParams.get(key);
                if (!TextUtils.isEmpty(value)) {
                    sb.append(key)
                            .append("=")
                            .append(value)
                            .append("&");
                    tokenMap.put(key, value);
                }
            }

            String signSrc = sb.substring(0, sb.length() - 1);
            String md5 = MD5Util.getWalletMd5(signSrc);

            Response<WalletNewClient.RSAResult> walletSignResult;

            walletSignResult = getOldClient(RequestMode.MAP)
                    .getRSAData(md5)
                    .execute();

            if (walletSignResult == null || !walletSignResult.isSuccessful() || walletSignResult.body() == null) {
                return null;
            }

            WalletNewClient.RSAResult rsaResult = walletSignResult.body();

            if (TextUtils.isEmpty(rsaResult.getMsg())) {
                return null;
            }

            baseParams.put("sign", rsaResult.getMsg());
            tokenMap.put("sign", rsaResult.getMsg());

            Response<WalletNewClient.TokenResult> walletTokenResult = getOldClient(RequestMode.WALLET)
                    .getNewWalletToken(tokenMap)
                    .execute();

            if (walletTokenResult == null || !walletTokenResult.isSuccessful() || walletTokenResult.body() == null) {
                return null;
            }
            WalletNewClient.TokenResult tokenResult = walletTokenResult.body();

            if (TextUtils.isEmpty(tokenResult.getToken())) {
                return null;
            }
            tokenMap.put("token", tokenResult.getToken());
            return tokenMap;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * BACKGROUND mode runs this on an EventBus background thread when the event is posted from the
     * main thread. It opens the wallet with no callback.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LmJumpEvent jumpEvent) {
        openWallet(null);
    }
}
