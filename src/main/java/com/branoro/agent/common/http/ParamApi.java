/*
 * Fetches agent parameters from the param endpoint on the base URL and keeps them: a signature,
 * the request domain used for later uploads, and an integer authority passed to a static callback.
 * The singleton registers with AppActiveDelegate so that each move to the foreground starts an
 * asynchronous requestParam. requestParamSync sends the same request through httpRequestSync and
 * only applies the result when the response code is 0 or 200. Both paths send back the last saved
 * signature when there is one. Both store the base URL as the domain when no domain has been saved
 * yet.
 */
package com.branoro.agent.common.http;

import android.text.TextUtils;

import com.branoro.agent.common.AgentSelf;
import com.branoro.agent.common.ApmEnv;
import com.branoro.agent.common.AppActiveDelegate;
import com.branoro.agent.common.bean.http.DataSignature;
import com.branoro.agent.common.http.base.BaseRequest;
import com.branoro.agent.common.listeners.IAppForeground;
import com.branoro.agent.common.logger.ApmLog;
import com.branoro.agent.common.utils.ApmSpInfoUtil;
import com.branoro.agent.common.utils.DeviceInfo;
import com.branoro.agent.common.utils.NetworkUtils;
import com.branoro.agent.common.utils.SignatureHeaderUtils;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamApi extends BaseRequest<DataSignature> {
    private static volatile ParamApi instance;
    /**
     * Static and shared by every caller, so setCallback replaces any earlier callback, and it only
     * fires when a numeric authority arrives.
     */
    public static ParamApiCallback paramApiCallback;
    private final String urlPath = "/web-endpoint/app/param";
    private String TAG = "Apm.agent_log.SignatureApi";

    /**
     * Runs once through getInstance, so exactly one foreground listener is registered for the
     * singleton.
     */
    private ParamApi() {
        AppActiveDelegate.INSTANCE.addListener(new IAppForeground() {
            @Override
            public void onForeground(boolean isForeground) {
                if (isForeground) {
                    requestParam();
                }
            }
        });
    }

    public static ParamApi getInstance() {
        if (instance == null) {
            synchronized (ParamApi.class) {
                if (instance == null) {
                    instance = new ParamApi();
                }
            }
        }
        return instance;
    }

    /**
     * An empty value is ignored. "2" is stored and then passed to requestSuccess(2). A value such
     * as "abc" fails Integer.parseInt and is only logged, so it is neither stored nor passed to
     * the callback.
     */
    private void setAuthority(String authority) {
        if (TextUtils.isEmpty(authority)) {
            return;
        }
        try {
            int result = Integer.parseInt(authority);
            ApmSpInfoUtil.setAuthority(result);
            if (paramApiCallback != null) {
                paramApiCallback.requestSuccess(result);
            }
        } catch (Exception e) {
            ApmLog.e("Apm", urlPath + ": Authority解析失败!" + "\n" + e.getMessage());
        }
    }

    public static void setCallback(ParamApiCallback paramApiCallback) {
        ParamApi.paramApiCallback = paramApiCallback;
    }

    /**
     * Updates both the in-memory domain that ReportDataApi reads through ApmEnv.getRequestDomain
     * and the persisted copy.
     */
    private void setDomain(String host) {
        if (!TextUtils.isEmpty(host)) {
            ApmEnv.setRequestDomain(host);
            ApmSpInfoUtil.saveDomain(host);
        }
    }

    private void setSignature(String key) {
        if (!TextUtils.isEmpty(key)) {
            ApmSpInfoUtil.saveSignature(key);
        }
    }

    public void requestParam() {
        final String strSign = ApmSpInfoUtil.getSignature();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appKey", ApmEnv.getAppKey());
            jsonObject.put("device_id", DeviceInfo.getDeviceId(ApmEnv.getApplication()));
            jsonObject.put("platform", DeviceInfo.getOS());
            jsonObject.put("servicename", ApmEnv.getServiceName());
            jsonObject.put("session_id", DeviceInfo.getSessionId());
            // On a first run, before any signature has been saved, the field is left out of the
            // body.
            if (!TextUtils.isEmpty(strSign)) {
                jsonObject.put("signature", strSign);
            }
            jsonObject.put("user_id", ApmEnv.getUserId());
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            Request.Builder reqBuilder = new Request.Builder()
                    .url(ApmEnv.getBaseUrl() + urlPath)
                    .post(body);
            // The body is signed with the app secret, and the app key goes in a header, as in
            // ReportDataApi.
            SignatureHeaderUtils.addSignatureHeader(reqBuilder, ApmEnv.getSecret());
            SignatureHeaderUtils.addAppKeyHeader(reqBuilder, ApmEnv.getAppKey());

            Request request = reqBuilder.build();
            httpRequest(request, DataSignature.class, new RequestResult<DataSignature>() {
                @Override
                public void error(int code, String error) {
                    // Errors are reported only when some network is available; with no network
                    // they are just logged.
                    if (NetworkUtils.getNetworkType() != NetworkUtils.NetworkType.NETWORK_NO) {
                        AgentSelf.reportError(ApmEnv.getBaseUrl() + urlPath, error);
                    }
                    ApmLog.i(TAG, "Request Param Failed:" + error);
                }

                @Override
                public void success(DataSignature response) {
                    // Each setter skips empty values, so a field missing from the response keeps
                    // its previously stored value.
                    if (response.getData() != null) {
                        setSignature(response.getData().getSignature());
                        setDomain(response.getData().getRequestDomain());
                        setAuthority(response.getData().getAuthority());
                    }
                    // This fallback saves the base URL only to persisted storage and does not call
                    // ApmEnv.setRequestDomain.
                    if (TextUtils.isEmpty(ApmSpInfoUtil.getDomain())) {
                        ApmSpInfoUtil.saveDomain(ApmEnv.getBaseUrl());
                    }
                }
            });
        } catch (JSONException e) {
            ApmLog.i(TAG, "Request Param Failed:" + e.getMessage());
        }
    }

    public void requestParamSync() {
        final String strSign = ApmSpInfoUtil.getSignature();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appKey", ApmEnv.getAppKey());
            jsonObject.put("device_id", DeviceInfo.getDeviceId(ApmEnv.getApplication()));
            jsonObject.put("platform", DeviceInfo.getOS());
            jsonObject.put("servicename", ApmEnv.getServiceName());
            jsonObject.put("session_id", DeviceInfo.getSessionId());
            if (!TextUtils.isEmpty(strSign)) {
                jsonObject.put("signature", strSign);
            }
            jsonObject.put("user_id", ApmEnv.getUserId());
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

            Request.Builder reqBuilder = new Request.Builder()
                    .url(ApmEnv.getBaseUrl() + urlPath)
                    .post(body);
            SignatureHeaderUtils.addSignatureHeader(reqBuilder, ApmEnv.getSecret());
            SignatureHeaderUtils.addAppKeyHeader(reqBuilder, ApmEnv.getAppKey());

            Request request = reqBuilder.build();

            DataSignature response = httpRequestSync(request, DataSignature.class);
            // A null response or a code such as 500 returns early, so nothing is stored and the
            // domain fallback below is skipped too.
            if (response == null || !(response.getCode() == 0 || response.getCode() == 200)) { // 返回码不是 0 或 200
                ApmLog.e("Apm", urlPath + ": 接口请求失败!");
                return;
            }
            ApmLog.d("Apm", "requestParam: 请求成功啦!");
            if (response.getData() != null) {
                setSignature(response.getData().getSignature());
                setDomain(response.getData().getRequestDomain());
                setAuthority(response.getData().getAuthority());
            }
            if (TextUtils.isEmpty(ApmSpInfoUtil.getDomain())) {
                ApmSpInfoUtil.saveDomain(ApmEnv.getBaseUrl());
            }
        } catch (JSONException e) {
            ApmLog.i(TAG, "Request signature Failed:\n" + e.getMessage());
        }
    }

    /**
     * Receives the parsed authority after it has been saved.
     */
    public interface ParamApiCallback {
        void requestSuccess(int authority);
    }
}
