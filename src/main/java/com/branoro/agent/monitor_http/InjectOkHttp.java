/*
 * Decides in preBuild whether an OkHttpClient.Builder gets monitoring attached. preBuild returns
 * at once when the SDK is disabled and skips the agent's own client once. After that, it either
 * instruments every builder that is not blacklisted (the default) or, when default interception is
 * off, only whitelisted builders. Instrumenting sets MonitorHttp's event listener factory and adds
 * a TraceDataInterceptor. The lists hold hash codes, so a builder is matched by its hashCode value
 * rather than by reference.
 */
package com.branoro.agent.monitor_http;

import androidx.annotation.Keep;

import com.branoro.agent.common.http.HttpClient;
import com.branoro.agent.common.logger.ApmLog;
import com.branoro.agent.common.utils.ApmSpInfoUtil;
import com.branoro.agent.monitor_http.okhttp.TraceDataInterceptor;

import java.util.HashSet;

import okhttp3.OkHttpClient;

@Keep //不参加混淆
public class InjectOkHttp {
    private static final String TAG = "Apm.InjectOkHttp";
    private static HashSet<Integer> Whitelist = new HashSet<>();
    private static HashSet<Integer> Blacklist = new HashSet<>();
    /**
     * True instruments all builders except blacklisted ones; false instruments only whitelisted
     * ones.
     */
    private static Boolean defaultInterception = true;
    /**
     * Set the first time the agent's own builder is seen, so the skip happens at most once.
     */
    private static Boolean sdkHttpInited = false;

    public static void setDefaultInterception(boolean enable) {
        defaultInterception = enable;
    }

    public static void addBlacklist(OkHttpClient.Builder builder) {
        if (builder != null) {
            ApmLog.d(TAG, "added to the blacklist:" + builder.hashCode());
            Blacklist.add(builder.hashCode());
        }
    }

    public static void addWhitelist(OkHttpClient.Builder builder) {
        if (builder != null) {
            ApmLog.d(TAG, "added to the whitelist:" + builder.hashCode());
            Whitelist.add(builder.hashCode());
        }
    }

    private static void interception(OkHttpClient.Builder builder) {
        if (builder != null) {
            // eventListenerFactory replaces any factory already on the builder, while
            // addInterceptor appends to its interceptor list.
            builder.eventListenerFactory(MonitorHttp.getOkHttpEventListener());
            builder.addInterceptor(new TraceDataInterceptor());
        } else {
            ApmLog.d(TAG, "OkHttp builder is NULL");
        }
    }

    @Keep
    public static void preBuild(OkHttpClient.Builder builder) {
        if (!ApmSpInfoUtil.getSdkEnable()) {
            return;
        }
        ApmLog.d(TAG, "The [preBuild] method has been invoked.");

        try {
            // 系统内部 HTTP 初始化过程，不进行处理；
            if (!sdkHttpInited && HttpClient.getBuildHashCode() != -1 && HttpClient.getBuildHashCode() == builder.hashCode()) {
                sdkHttpInited = true;
                ApmLog.d(TAG, "self OkHttp, without process .");
                return;
            }

            if (defaultInterception) {
                if (!Blacklist.contains(builder.hashCode())) {
                    ApmLog.d(TAG, "OkHttp builder process ,  Default");
                    interception(builder);
                } else {
                    ApmLog.d(TAG, "OkHttp builder without process ,  Blacklist");
                }
            } else {
                if (Whitelist.contains(builder.hashCode())) {
                    ApmLog.d(TAG, "OkHttp builder process ,  Whitelist");
                    interception(builder);
                } else {
                    ApmLog.d(TAG, "OkHttp builder without process ,  Default");
                }
            }
        } catch (Throwable t) {
            // Any Throwable is reported here, so preBuild never throws into the code that is
            // building the client.
            ApmLog.printErrAndReport(TAG, t, "The [preBuild] method run failed .");
        }

    }
}
