/*
 * Attaches an APM network interceptor to OkHttp clients as they are built, but only in the process
 * whose name matches the one isMainProcess() checks. The interceptor fills each quality message
 * with a status code and a detail. For successful responses these come from the JSON body's code
 * and msg fields, and otherwise from the HTTP status. getConnectInfo() turns the current Wi-Fi or
 * mobile state into a short label.
 */
package com.drarezo.aop;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.drarezo.apm.api.model.QualityMsg;
import com.drarezo.apm.plugin.http.ApmHttpInterceptor;
import com.drarezo.base.BaseApplication;
import com.drarezo.log.MLog;
import com.drarezo.util.NetworkUtils;
import com.drarezo.util.ProcessUtils;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.json.JSONException;
import org.json.JSONObject;

@Aspect
public class TraceAspect {
    private final static String TAG = "TraceAspect";

    /**
     * Runs before every woven OkHttpClient.Builder.build(). A builder that already holds an
     * ApmHttpInterceptor gets no second one.
     */
    @Before(value = "execution(* okhttp3.OkHttpClient.Builder.build(..))")
    public void interceptRequest(JoinPoint joinPoint) {
        // Any failure here is caught and logged, so build() still returns a client, just without
        // the interceptor.
        try {
            if (!isMainProcess()) {
                return;
            }

            OkHttpClient.Builder builder = (OkHttpClient.Builder) joinPoint.getTarget();
            // Without this check, a builder reused for several build() calls would collect one
            // interceptor per call.
            for (Interceptor existing : builder.networkInterceptors()) {
                if (existing instanceof ApmHttpInterceptor) {
                    return;
                }
            }
            builder.addNetworkInterceptor(new ApmHttpInterceptor() {
                @Override
                public void onJsonResponse(@NonNull QualityMsg.Builder msgBuilder, @NonNull Request request, @NonNull Response response) {
                    ResponseBody rb = response.body();
                    if (response.isSuccessful()) {
                        String responseString = null;
                        int code = response.code();
                        responseString = getResponseString(rb);
                        String errorCode = null;
                        try {
                            if (responseString != null) {
                                JSONObject jsonObject = new JSONObject(responseString);
                                errorCode = jsonObject.optString("msg");
                                // The body's own code overrides the HTTP status. With a body of
                                // {"code":1001,"msg":"bad"} under HTTP 200, the message gets code
                                // 1001 and detail "bad". Without a code field the HTTP status
                                // stays, and optString leaves an empty detail when msg is missing.
                                code = jsonObject.optInt("code", response.code());
                            }
                        } catch (JSONException ignore) {
                        }
                        // If the body is null or not a JSON object, the HTTP status is kept and
                        // the detail stays null.
                        msgBuilder.code(code).detail(errorCode);
                    } else {
                        // Non-2xx responses record only the HTTP status, without reading the body.
                        msgBuilder.code(response.code());
                        MLog.e("ApmHttpInterceptor", "response.code()=" + response.code());
                    }
                }
            });
        } catch (Throwable e) {
            MLog.e(TAG, e);
        }
    }

    @SuppressLint("MissingPermission")
    private String getConnectInfo() {
        String netKind;
        if (NetworkUtils.isWifiConnected(BaseApplication.getInstance())) {
            WifiManager wifiManager = (WifiManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) return "NULL";
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                String bssid = wifiInfo.getBSSID();
                // Placeholder BSSID reported when location permission is missing
                if ("02:00:00:00:00:00".equals(bssid)) {
                    netKind = "NO PERMISSION";
                } else {
                    // SSID quotes are stripped, so a quoted SSID "Lab" gives Lab, a bar, then the
                    // BSSID.
                    netKind = wifiInfo.getSSID().replace("\"", "") + "|" + bssid;
                }
            } else {
                netKind = "NULL";
            }
        } else {
            // Off Wi-Fi, any other connection is labelled MOBILE. Without the network-state
            // permission, the state is not queried.
            if (ContextCompat.checkSelfPermission(BaseApplication.getInstance(), Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
                netKind = NetworkUtils.isConnected(BaseApplication.getInstance()) ? "MOBILE" : "NO INTERNET";
            } else {
                netKind = "NO PERMISSION";
            }
        }
        return netKind;
    }

    private boolean isMainProcess() {
        // Compares the current process name to a fixed package name, so the app's secondary
        // processes get no interceptor.
        String packageName = ProcessUtils.getProcessName(android.os.Process.myPid());
        return "com.branoro.connect.out".equals(packageName);
    }
}
