/*
 * Opens a web wallet page and builds signed wallet requests from one shared instance that listens
 * on EventBus. openWallet takes one of two paths: with a new wallet API configured it asks that
 * API for a page URL and parameters and launches the page; otherwise fetchTokenAndLogin runs in
 * the background, signs a token request through a remote RSA service, fetches a token, signs the
 * auth request the same way and posts the result as a WalletEvent. A guide id found during login
 * becomes login_name in later requests. Each network call builds a fresh Retrofit client.
 */
package com.drarezo.client;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.drarezo.dev.DeveloperBean;
import com.drarezo.http.core.OkHttpClientFactory;
import com.drarezo.log.MLog;
import com.drarezo.util.ToastUtils;
import com.branoro.ConnectApplication;
import com.branoro.Wrap;
import com.branoro.bean.WalletNewBean;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.event.WalletPayLuckyMoneyEvent;
import com.branoro.commonui.model.H5WalletInfo;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.DeviceUtils;
import com.branoro.commonui.util.MD5Util;
import com.branoro.commonui.util.WebHelper;
import com.branoro.events.WalletEvent;
import com.branoro.luckymoney.event.LmJumpEvent;
import com.branoro.rest.WalletNewClient;
import com.branoro.type.PayChannelType;
import com.branoro.utils.AppUtil;
import com.branoro.utils.ChatUtil;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WalletBean {
    private static final String TAG = WalletNewBean.class.getSimpleName();
    private static WalletBean walletNewBean;
    private Context context;
    private PayChannelType mPayChannel;
    /**
     * Employee id from the guide lookup; while it is empty, getWalletUserId falls back to the last
     * uid.
     */
    private String guideId;
    /**
     * Base URL of the guide-id service, read from the out_guide_url string resource; it stays null
     * if that resource is absent, and then the guide lookup is skipped.
     */
    private String out_guide_url;

    private WalletBean(Context context) {
        this.context = context;

        Resources resources = context.getResources();
        String packageName = context.getPackageName();

        try {
            // getIdentifier returns 0 for a missing resource and getString(0) then throws, which
            // the catch only logs.
            out_guide_url = context.getString(resources.getIdentifier("out_guide_url", "string", packageName));
        } catch (Exception e) {
            MLog.e(e);
        }
        // Registration lets the two @Subscribe methods receive events for as long as the singleton
        // lives.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds a query from the map's non-empty entries in key order, as one raw string for hashing
     * and one URL-encoded string for sending, then appends a sign. For {a=1, b=x y, c=""} the raw
     * string is a=1&b=x y and the sent one a=1&b=x+y. Its MD5 is sent as sign directly or, when
     * signedSignForTokenRequest is true, exchanged for an RSA signature from the server chosen by
     * requestMode; if that exchange fails, the query is returned with no sign.
     */
    private String buildGetUrlParams(TreeMap<String, String> params, RequestMode requestMode, boolean signedSignForTokenRequest) throws IOException {
        StringBuilder sb = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (String key : params.keySet()) {
            String value = params.get(key);
            if (!TextUtils.isEmpty(value)) {
                sb.append(key).append("=").append(value).append("&");
                encoded.append(key).append("=").append(URLEncoder.encode(value, "UTF-8")).append("&");
            }
        }
        // Strips the trailing &. The map needs at least one non-empty value, since an empty
        // builder would make substring(0, -1) throw.
        String result = sb.substring(0, sb.length() - 1);
        String query = encoded.substring(0, encoded.length() - 1);
        String md5 = MD5Util.getWalletMd5(result);
        MLog.d(TAG, String.format("md5:%s", md5));
        if (signedSignForTokenRequest) {
            Response<WalletNewClient.RSAResult> rsaResultResponse = getOldClient(requestMode).getRSAData(md5).execute();
            if (rsaResultResponse != null && rsaResultResponse.isSuccessful() && rsaResultResponse.body() != null) {
                WalletNewClient.RSAResult rsaResult = rsaResultResponse.body();
                params.put("sign", rsaResult.getMsg());
                return query + "&sign=" + URLEncoder.encode(rsaResult.getMsg(), "UTF-8");
            }
        } else {
            return query + "&sign=" + URLEncoder.encode(md5, "UTF-8");
        }
        return query;
    }

    private OkHttpClient createHttpClient() {
        // Every client gets a 30-second read timeout, a Stetho network interceptor and a
        // Content-Type: application/json header on each request.
        return OkHttpClientFactory.getBuilder()
                .readTimeout(30, TimeUnit.SECONDS)
                .addNetworkInterceptor(new StethoInterceptor())
                .addNetworkInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .addHeader("Content-Type", "application/json").build()))
                .build();
    }

    /**
     * Makes blocking calls with execute(), so it has to run off the main thread, as oldOpenWallet
     * arranges. Every exit, including both early returns and any exception, passes through the
     * finally block, so one WalletEvent is posted carrying either h5WalletInfo or an error
     * message.
     */
    private void fetchTokenAndLogin() {
        WalletEvent walletEvent = new WalletEvent();
        try {

            if (!TextUtils.isEmpty(out_guide_url)) {
                String account = CommonApplication.getApp().getLastUid();
                // A uid such as u123@host is cut to u123 before it is sent.
                if (!TextUtils.isEmpty(account) && account.contains("@")) {
                    account = account.substring(0, account.indexOf("@"));
                }

                // replaceAll fills both placeholders with the same account, so for u123 both
                // userId and token become u123.
                String data = "{\"userId\":\"%s\",\"token\":\"%s\",\"sysId\":\"mmp\"}".replaceAll("%s", account);
                Response<GuideInfo> employeeIdResponse = getOutRestClient().getGuideId(data).execute();
                // An unsuccessful HTTP response leaves guideId unchanged and the token request
                // still goes ahead; only a body whose retcode is not SUCC ends the login, with its
                // errmsg as the error.
                if (null != employeeIdResponse && employeeIdResponse.isSuccessful()) {
                    GuideInfo guideInfo = employeeIdResponse.body();
                    if (TextUtils.equals(guideInfo.getRetcode(), "SUCC")) {
                        // An empty employee list throws here, and the catch reports it as a
                        // connection failure.
                        guideId = guideInfo.getEmployeeList().get(0).getEmployeeId();
                    } else {
                        walletEvent.error = guideInfo.getErrmsg();
                        return;
                    }
                }
            }


            // The sequence number and 14-digit timestamp are reused in the auth request below,
            // which ties that request to the token this one returns.
            String token_req_seq_number = ChatUtil.getRandomSource();
            String token_time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

            // params mirrors the non-empty entries of map and is what getToken sends, so both maps
            // must receive the same sign.
            Map<String, String> params = new HashMap<>();

            TreeMap<String, String> map = prepareBaseParams("wallet_auth_token");
            map.put("req_seq_number", token_req_seq_number);
            map.put("token_time", token_time);


            StringBuilder sb = new StringBuilder();
            for (String key : map.keySet()) {
                String value = map.get(key);
                if (!TextUtils.isEmpty(value)) {
                    sb.append(key).append("=").append(value).append("&");
                    params.put(key, value);
                }
            }
            // This is the same key-ordered key=value& string that buildGetUrlParams hashes; its
            // MD5 is RSA-signed by the MAP server, and the token itself comes from the WALLET
            // server.
            String result = sb.substring(0, sb.length() - 1);
            String md5 = MD5Util.getWalletMd5(result);
            Response<WalletNewClient.RSAResult> rsaResultResponse = getOldClient(RequestMode.MAP).getRSAData(md5).execute();
            if (rsaResultResponse != null && rsaResultResponse.isSuccessful() && rsaResultResponse.body() != null) {
                WalletNewClient.RSAResult rsaResult = rsaResultResponse.body();
                if (!TextUtils.isEmpty(rsaResult.getMsg())) {
                    map.put("sign", rsaResult.getMsg());
                    params.put("sign", rsaResult.getMsg());
                    Response<WalletNewClient.TokenResult> response = getOldClient(RequestMode.WALLET).getToken(params).execute();
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        WalletNewClient.TokenResult tokenResult = response.body();
                        // A successful response without a token carries the server's code and
                        // message, formatted as [code]message.
                        if (TextUtils.isEmpty(tokenResult.getToken())) {
                            walletEvent.error = String.format("[%s]%s", tokenResult.getResult_code(), tokenResult.getResult_msg());
                        } else {
                            TreeMap<String, String> walletAuthReqMap = prepareBaseParams("wallet_auth_req");
                            walletAuthReqMap.put("req_seq_number", token_req_seq_number);
                            walletAuthReqMap.put("token_time", token_time);
                            walletAuthReqMap.put("token", tokenResult.getToken());
                            walletAuthReqMap.put("language", "ZH");
                            H5WalletInfo h5WalletInfo = new H5WalletInfo();
                            h5WalletInfo.setMethod("post");
                            // Passing true RSA-signs this request as well; the encoded result is
                            // posted as form parameters to auth/req.htm on the wallet host.
                            String params2 = buildGetUrlParams(walletAuthReqMap, RequestMode.MAP, true);
                            h5WalletInfo.setUrl(DeveloperBean.getWalletHost() + "auth/req.htm");
                            h5WalletInfo.setParams(params2);
                            walletEvent.h5WalletInfo = h5WalletInfo;

                            return;
                        }

                    } else {
                        walletEvent.error = "连接钱包服务器失败";
                    }

                } else {
                    walletEvent.error = "获取RSA签名失败";
                }

            } else {
                walletEvent.error = "获取钱包签名失败";
            }

        } catch (Exception e) {
            e.printStackTrace();
            walletEvent.error = "连接钱包服务器失败";

        } finally {
            EventBus.getDefault().post(walletEvent);
        }
    }

    /**
     * Creates the instance on the first call and keeps that first Context; contexts passed later
     * are ignored.
     */
    public static WalletBean getInstance(Context context) {
        if (walletNewBean == null) {
            walletNewBean = new WalletBean(context);
        }
        return walletNewBean;
    }

    /**
     * Called only when out_guide_url is non-empty; guide replies are parsed with default Gson.
     */
    private OutRestClient getOutRestClient() {
        return new Retrofit.Builder()
                .client(createHttpClient())
                .baseUrl(out_guide_url)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(OutRestClient.class);
    }

    /**
     * Returns null when no string resource has that name or the lookup throws.
     */
    private String getString(String key) {
        try {
            int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
            if (id != 0) {
                return context.getString(id);
            }
        } catch (Exception e) {
            MLog.e(e);
        }
        return null;
    }

    /**
     * Creating the instance early registers it on EventBus, so wallet events are handled before
     * openWallet is first called.
     */
    public static void init(Context context) {
        getInstance(context);
    }

    /**
     * The request runs on a new thread and its outcome is handled on the main thread. The callback
     * fires after success and after failure, and a failure also shows a toast on the current
     * activity.
     */
    private void newOpenWallet(final OpenCallback callback) {
        Map<String, String> map = new HashMap<>(4);
        map.put("uid", CommonApplication.getApp().getLastUid());
        map.put("ip", DeviceUtils.getLocalIpAddress());
        map.put("imei", DeviceUtils.getIMEI());
        map.put("mac", DeviceUtils.getMacAddres());

        getNewClient(Wrap.getWalletNewApi()).req(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Marks the lucky-money channel before the page starts, so getPayChannel
                    // reports LM afterwards.
                    setPayChannel(PayChannelType.LM);
                    H5WalletInfo info = new H5WalletInfo();
                    info.setMethod("post");
                    info.setUrl(response.data.url);
                    info.setParams(response.data.param);
                    WebHelper.intent(context).h5WalletInfo(info).from(From.WEB_WALLET).start();
                    if (callback != null) {
                        callback.onResult();
                    }
                }, e -> {
                    MLog.e(e);
                    if (callback != null) {
                        callback.onResult();
                    }
                    ToastUtils.showShort(ConnectApplication.getInstance().getCurrentActivity(), "连接钱包服务器失败");
                });
    }

    /**
     * Observable.empty() completes as soon as it is subscribed on the AppUtil.appPool() scheduler,
     * so doOnTerminate runs fetchTokenAndLogin there rather than on the caller's thread. The
     * result reaches listeners as a WalletEvent; the callback only signals that the attempt has
     * ended.
     */
    private void oldOpenWallet(final OpenCallback callback) {
        Observable
                .empty()
                .subscribeOn(AppUtil.appPool())
                .doOnTerminate(() -> {
                    try {
                        fetchTokenAndLogin();
                    } catch (Exception e) {
                        MLog.e(e);
                    } finally {
                        if (callback != null) {
                            callback.onResult();
                        }
                    }
                })
                .subscribe();
    }

    public WalletNewClient getNewClient(String url) {
        return new Retrofit.Builder()
                .client(createHttpClient())
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(WalletNewClient.class);
    }

    /**
     * MAP requests go to the WalletWss base URL and WALLET requests to the WalletApi one. Gson is
     * lenient here, so loosely formed JSON replies still parse.
     */
    public WalletNewClient getOldClient(RequestMode requestMode) {
        String rootUrl = null;
        switch (requestMode) {
            case MAP:
                rootUrl = Wrap.getWalletWss();
                break;
            case WALLET:
                rootUrl = Wrap.getWalletApi();
                break;
        }
        return new Retrofit.Builder()
                .client(createHttpClient())
                .baseUrl(rootUrl)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build()
                .create(WalletNewClient.class);
    }

    public PayChannelType getPayChannel() {
        return mPayChannel;
    }

    public String getPayEcardUrl() {
        return DeveloperBean.getWalletHost() + "mxCard/mxCardPay.htm";
    }

    public String getWalletUserId() {
        return TextUtils.isEmpty(guideId) ? CommonApplication.getAppContext().getLastUid() : guideId;
    }

    /**
     * Runs on the main thread but builds the info in a Callable on a new thread, which keeps
     * buildGetUrlParams off the main thread. A map holding exactly url and param is passed through
     * as a POST. Any other map is extended in place with packUserName, accessToken and randomStr,
     * MD5-signed, and aimed at hongbao/payPwd.htm.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WalletPayLuckyMoneyEvent walletPayLuckyMoneyEvent) {
        try {
            TreeMap<String, String> map = walletPayLuckyMoneyEvent.getMap();

            Flowable.fromCallable(() -> {
                H5WalletInfo h5WalletInfo = new H5WalletInfo();
                if (map.size() == 2 && map.containsKey("url") && map.containsKey("param")) {
                    h5WalletInfo.setMethod("post");
                    h5WalletInfo.setUrl(map.get("url"));
                    h5WalletInfo.setParams(map.get("param"));
                } else {
                    map.put("packUserName", getWalletUserId());
                    map.put("accessToken", CommonApplication.getAppContext().getAccessToken());
                    map.put("randomStr", ChatUtil.getRandomSource());

                    h5WalletInfo.setMethod("get");
                    String params = buildGetUrlParams(map, RequestMode.MAP, false);

                    // The branch follows isGetRequest(): for a GET page the signed params become
                    // its query string, otherwise they are set as separate params.
                    if (h5WalletInfo.isGetRequest()) {
                        h5WalletInfo.setUrl(DeveloperBean.getWalletHost() + "hongbao/payPwd.htm?" + params);
                    } else {
                        h5WalletInfo.setUrl(DeveloperBean.getWalletHost() + "hongbao/payPwd.htm");
                        h5WalletInfo.setParams(params);
                    }
                }
                return h5WalletInfo;
            })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            info -> {
                                setPayChannel(PayChannelType.LM);
                                WebHelper.intent(context).h5WalletInfo(info).from(From.WEB_WALLET).start();
                            },
                            throwable -> {

                                // Any exception thrown while building the info ends here, as a log
                                // entry and a toast, and no page is opened.
                                MLog.e(throwable);
                                ToastUtils.showShort(ConnectApplication.getInstance().getCurrentActivity(), "H5WalletInfo参数异常，请联系开发人员");
                            });


        } catch (Exception ex) {
            // Catches only what is thrown while reading the event or setting up the chain, and
            // logs the cause rather than the exception itself.
            MLog.e(ex.getCause());
        }
    }

    /**
     * A non-empty new wallet API selects the single-request flow; otherwise the token-and-sign
     * flow is used.
     */
    public void openWallet(OpenCallback callback) {
        if (!TextUtils.isEmpty(Wrap.getWalletNewApi())) {
            newOpenWallet(callback);
        } else {
            oldOpenWallet(callback);
        }
    }

    /**
     * Fields shared by the signed wallet requests. A TreeMap keeps the keys sorted, so the signed
     * string is built in a fixed order. login_name comes from getWalletUserId, so it becomes the
     * guide id once login has found one.
     */
    public TreeMap<String, String> prepareBaseParams(String service) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("service", service);
        map.put("version", "2.0.0.0");
        map.put("partner", Wrap.getWalletPartner());
        map.put("charset", "UTF-8");
        map.put("sign_type", "MD5_RSA_TW");

        map.put("ip", DeviceUtils.getLocalIpAddress());
        map.put("imei", DeviceUtils.getIMEI());
        map.put("mac", DeviceUtils.getMacAddres());
        map.put("login_name", getWalletUserId());

        return map;
    }

    public void setPayChannel(PayChannelType channel) {
        mPayChannel = channel;
    }

    /**
     * Delivered on a background thread; opens the wallet with no callback.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LmJumpEvent lmJumpEvent) {
        openWallet(null);
    }


    public enum RequestMode {
        MAP, WALLET
    }

    /**
     * Called once an open attempt has finished, whether it succeeded or failed.
     */
    public interface OpenCallback {
        void onResult();
    }

}
