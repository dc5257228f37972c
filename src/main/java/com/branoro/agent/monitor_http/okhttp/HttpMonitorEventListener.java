/*
 * Records per-call HTTP timings for OkHttp by turning lifecycle callbacks into calls on an
 * HttpTraceData. callStart creates the trace, keyed by the call's hashCode as a string, only while
 * the network plugin is started. Every later hook checks traceData for null, so calls begun while
 * the plugin was stopped are ignored. DNS, TCP, TLS and time-to-first-byte spans are opened and
 * closed in pairs, and callEnd or callFailed hands the trace to MonitorHttp.endRequest before the
 * listener goes back into a shared pool that obtain draws from.
 */
package com.branoro.agent.monitor_http.okhttp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branoro.agent.monitor_http.MonitorHttp;
import com.branoro.agent.monitor_http.NetWorkPlugin;
import com.branoro.agent.monitor_http.model.HttpTraceData;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class HttpMonitorEventListener extends EventListener {

    /**
     * The check is size > MAX_SIZE before adding, so the pool can reach MAX_SIZE + 1: at size 10 a
     * listener is still added, making 11, and at 11 it is not.
     */
    private static final int MAX_SIZE = 10;

    /**
     * processData adds at the head and obtain takes from the tail, so the listener returned
     * earliest is reused first.
     */
    private static final ConcurrentLinkedDeque<HttpMonitorEventListener> CACHE = new ConcurrentLinkedDeque<>();

    /**
     * Null between calls and while the plugin is stopped, which makes every hook a no-op.
     */
    private HttpTraceData traceData;

    public static int getCacheSize() {
        return CACHE.size();
    }

    /**
     * Each instance holds one traceData, so it tracks one call at a time.
     */
    public static EventListener obtain() {
        EventListener listener = CACHE.pollLast();
        return listener == null ? new HttpMonitorEventListener() : listener;
    }

    @Override
    public void callEnd(@NonNull Call call) {
        super.callEnd(call);
        processData(call);
    }

    @Override
    public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
        super.callFailed(call, ioe);
        // The error is stored before processData, which ends the request and then clears
        // traceData.
        if (traceData != null) {
            traceData.setError(ioe.toString());
        }
        processData(call);
    }

    @Override
    public void callStart(@NonNull Call call) {
        super.callStart(call);
        if (NetWorkPlugin.getInstance().isPluginStarted()) {
            // This hashCode string is the key under which the trace is ended in processData and
            // looked up by TraceDataProcess.process.
            traceData = MonitorHttp.startRequest(call.hashCode() + "");
            traceData.startCall(call.request());
        }
    }

    @Override
    public void connectEnd(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol) {
        if (traceData != null) {
            traceData.endTCP();
        }
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
    }

    @Override
    public void connectStart(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        if (traceData != null) {
            traceData.startTCP();
        }
    }

    @Override
    public void connectionAcquired(@NonNull Call call, @NonNull Connection connection) {
        super.connectionAcquired(call, connection);
    }

    @Override
    public void dnsEnd(@NonNull Call call, @NonNull String domainName, @NonNull List<InetAddress> inetAddressList) {
        if (traceData != null) {
            traceData.endDns();
        }
        super.dnsEnd(call, domainName, inetAddressList);
    }

    @Override
    public void dnsStart(@NonNull Call call, @NonNull String domainName) {
        super.dnsStart(call, domainName);
        if (traceData != null) {
            traceData.startDns();
        }
    }

    /**
     * When the pool already exceeds MAX_SIZE, the method returns early, so traceData stays set and
     * the instance is not pooled.
     */
    public void processData(Call call) {
        if (traceData == null) {
            return;
        }
        MonitorHttp.endRequest(traceData, call.hashCode() + "");
        if (CACHE.size() > MAX_SIZE) {
            return;
        }
        traceData = null;
        CACHE.addFirst(this);
    }

    @Override
    public void requestBodyEnd(@NonNull Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        if (traceData != null) {
            traceData.addRequestParam("size", byteCount);
        }
    }

    @Override
    public void requestBodyStart(@NonNull Call call) {
        super.requestBodyStart(call);
    }

    @Override
    public void requestHeadersEnd(@NonNull Call call, @NonNull Request request) {
        super.requestHeadersEnd(call, request);
        if (traceData != null) {
            traceData.addRequest(request);
        }
    }

    @Override
    public void requestHeadersStart(@NonNull Call call) {
        super.requestHeadersStart(call);
        if (traceData != null) {
            // Time to first byte spans from the start of writing request headers until
            // responseHeadersStart calls endTTFB.
            traceData.startTTFB();
        }
    }

    @Override
    public void responseBodyEnd(@NonNull Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        if (traceData != null) {
            traceData.setResponseBodySize(byteCount);
        }
    }

    @Override
    public void responseBodyStart(@NonNull Call call) {
        super.responseBodyStart(call);
    }

    @Override
    public void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
        super.responseHeadersEnd(call, response);
        if (traceData != null) {
            traceData.addResponse(response);
        }
    }

    @Override
    public void responseHeadersStart(@NonNull Call call) {
        super.responseHeadersStart(call);
        if (traceData != null) {
            traceData.endTTFB();
        }
    }

    @Override
    public void secureConnectEnd(@NonNull Call call, @Nullable Handshake handshake) {
        if (traceData != null) {
            traceData.endSSL();
        }
        super.secureConnectEnd(call, handshake);
    }

    @Override
    public void secureConnectStart(@NonNull Call call) {
        super.secureConnectStart(call);
        if (traceData != null) {
            traceData.startSSL();
        }
    }
}
