package com.branoro.agent.monitor_http.model;

import android.os.SystemClock;
import android.text.TextUtils;

import com.branoro.agent.common.data.LEVEL;
import com.branoro.agent.common.data.TYPE;
import com.branoro.agent.common.listeners.RecycleData;
import com.branoro.agent.common.logger.ApmLog;
import com.branoro.agent.common.report.Issue;
import com.branoro.agent.monitor_http.NetWorkPlugin;
import com.branoro.agent.monitor_http.okhttp.TraceDataProcess;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 每次 http 交互的统计数据：
 * <p>
 * 1.请求信息：URL、host、path、method、请求体大小
 * <p>
 * 2.响应信息：状态码、message、响应体大小、trace 头
 * <p>
 * 3.耗时：总耗时、Dns、TCP、SSL、TTFB
 * <p>
 * 4.异常：http 状态码异常、服务端业务异常、耗时异常、流量异常
 */
public class HttpTraceData extends RecycleData {
    private static int REQUEST_BODY_SIZE_THRESHOLD = 1024 * 1024;//1048576
    private static int RESPONSE_BODY_SIZE_THRESHOLD = 1024 * 1024;//1048576
    private static int CALL_TIME_THRESHOLD = 5 * 1000;

    private static int REPORT_REQUEST_DATA_MAX_SIZE = 300;
    private static int REPORT_RESPONSE_DATA_MAX_SIZE = 300;

    private static final int MAX_SIZE = 10;
    private static final String TAG = "Apm.Http.data";
    /**
     * Stays null unless setUniqueKey() is called. While it is set, it is the key under which this
     * object sits in REQUESTED_DATA.
     */
    private String uniqueKey = null;//唯一key(可以为null)
    private boolean isProcessFinish = false;
    private boolean isEndCall = false;
    /**
     * Set true by obtain() and cleared by report(), so later reportData() calls for the same use
     * return early.
     */
    private boolean isValid = false;

    private Long callStartTime = 0L;
    /**
     * A null start time means that phase never began, and the matching end* method then records
     * nothing.
     */
    private Long dnsStartTime = null;
    private Long sslStartTime = null;
    private Long tcpStartTime = null;
    private Long ttfbStartTime = null;

    private String url = null;
    private String errorMsg = null;
    private boolean isError = false;
    private boolean isServiceError = false;

    private String serviceErrorMsg = null;

    private String requestData = null;
    private String responseData = null;
    private long requestBodySize = 0L;
    private long responseBodySize = 0L;
    /**
     * Stays -1 until addResponse() runs.
     */
    private int statusCode = -1;

    /**
     * The request and response maps are sent inside the Issue as the "request" and "response"
     * params. Keys written twice keep the last value.
     */
    private final Map<String, Object> request = new HashMap<>();
    private final Map<String, Object> response = new HashMap<>();
    private final ConnectionData connectionData = new ConnectionData();

    /**
     * Idle pool. recycle() adds at the head and obtain() takes from the tail, so the instance idle
     * longest is reused first.
     */
    private static final ConcurrentLinkedDeque<HttpTraceData> IDLE_CACHE =
            new ConcurrentLinkedDeque<>();

    /**
     * Maps a unique key to the in-flight object so that getRequestedHttpTraceDataByUniqueKey() can
     * find it from elsewhere.
     */
    private static final ConcurrentHashMap<String, HttpTraceData> REQUESTED_DATA
            = new ConcurrentHashMap<>();

    private HttpTraceData() {
    }

    /**
     * 清理数据
     * <p>
     * 注意:
     * 此方法必须在recycle()中调用
     */
    private void cleanData() {
        // clean HTTP_TRACE_DATA cache.
        if (!TextUtils.isEmpty(uniqueKey)) {
            REQUESTED_DATA.remove(uniqueKey);//首先直接清理，防止多一次遍历
        }

        // clean HTTP_TRACE_DATA cache. for another cannot find this object.
        Iterator<String> cacheKeys = REQUESTED_DATA.keySet().iterator();
        while (cacheKeys.hasNext()) {
            String key = cacheKeys.next();
            if (REQUESTED_DATA.get(key) == this) {
                REQUESTED_DATA.remove(key);
            }
        }

        request.clear();
        response.clear();
        dnsStartTime = null;
        sslStartTime = null;
        tcpStartTime = null;
        ttfbStartTime = null;
        callStartTime = 0L;
        isError = false;
        isServiceError = false;
        url = null;
        errorMsg = null;
        serviceErrorMsg = null;
        requestData = null;
        responseData = null;
        requestBodySize = 0L;
        responseBodySize = 0L;
        statusCode = -1;
        connectionData.clean();
        uniqueKey = null;
        isProcessFinish = false;
        isEndCall = false;
        isValid = false;
    }

    /**
     * get HTTP_TRACE_DATA object by {@link #uniqueKey}
     * <p>
     * 根据key获取HTTP_TRACE_DATA对象
     *
     * @param key 每次请求track设定的唯一key
     * @return HTTP_TRACE_DATA
     * @see #setUniqueKey(String)
     */
    public static HttpTraceData getRequestedHttpTraceDataByUniqueKey(String key) {
        // ConcurrentHashMap rejects null keys, so a null or empty key returns null before the
        // lookup runs.
        if (TextUtils.isEmpty(key)) {
            return null;
        } else {
            return REQUESTED_DATA.get(key);
        }
    }

    /**
     * if HTTP_TRACE_DATA has been caching by {@link #uniqueKey}
     *
     * @return Whether the the HTTP_TRACE_DATA is cached by uniqueKey
     */
    private boolean isHttpTraceDataRequestedCache() {
        // Same null guard as the lookup, because containsKey(null) would throw on a
        // ConcurrentHashMap.
        if (TextUtils.isEmpty(uniqueKey)) {
            return false;
        } else {
            return REQUESTED_DATA.containsKey(uniqueKey);
        }
    }

    /**
     * 如果需要等待依赖的数据
     * <p>
     * 当前方法主要是为了让依赖 request 请求过程中的数据的功能调用先进等待
     *
     * @return 是否需要等待
     */
    private boolean needWaitProcessData() {
        // Only objects registered by key wait for processDataFinish(). Unkeyed objects report as
        // soon as the call ends.
        if (isHttpTraceDataRequestedCache()) {
            return !isProcessFinish;
        } else {
            return false;
        }
    }

    /**
     * 获取对象。
     *
     * @return 当前对象
     */
    public static HttpTraceData obtain() {
        HttpTraceData data = IDLE_CACHE.pollLast();
        if (data == null) {
            data = new HttpTraceData();
        }
        // Marks the object as reportable again after a recycle.
        data.isValid = true;
        //自动记录请求开始时间
        data.callStartTime = SystemClock.uptimeMillis();
        return data;
    }

    /**
     * 打印缓存数据
     */
    private void printCacheData() {
        ApmLog.i(TAG, "caching of the current object:" + REQUESTED_DATA.size());
        Iterator<String> cacheKeys = REQUESTED_DATA.keySet().iterator();
        while (cacheKeys.hasNext()) {
            String key = cacheKeys.next();
            ApmLog.i(TAG, "\t obj:" + REQUESTED_DATA.get(key));
        }
    }

    /**
     * 上报
     */
    private void report() {
        // Cleared before sending, so any reportData() that arrives later for this use returns at
        // its isValid check.
        isValid = false;
        ApmLog.i(TAG, "Data report be calling.. " + url);
        NetWorkPlugin.getInstance().reportData(transformToIssueData());
        reportTest();
    }

    /**
     * 上报数据
     */
    private synchronized void reportData() {

        if (!isValid) {
            return;
        }

        // With no listener, the first reportData() call reports at once, whether it comes from
        // endRequest() or from processDataFinish(). For example, a 404 in addResponse() calls
        // setError(), which reports before endRequest() has set callDuration.
        if (!TraceDataProcess.isTraceDataListenerEnabled()) {
            ApmLog.i(TAG, "processor listener has not been set up. " + url);
            report();
        } else if (isEndCall && !needWaitProcessData()) {
            report();
        } else if (isEndCall) {
            ApmLog.i(TAG, "wait for the data processing to be completed before reporting." + url);
        } else {
            ApmLog.i(TAG, "wait until the request is completed before reporting." + url);
        }
    }

    /**
     * 通讯流量异常
     */
    private boolean responseBodySizeError(long totalSize) {
        // The request size is checked alone against its own limit, while the response limit is
        // checked against the combined size. For example, a 200 KB request plus a 900 KB response
        // gives a total of 1,126,400, which exceeds 1,048,576 and is flagged.
        return requestBodySize > REQUEST_BODY_SIZE_THRESHOLD || totalSize > RESPONSE_BODY_SIZE_THRESHOLD;
    }

    /**
     * 设置异常指标阈值
     * <p>
     * By default, the framework provides the following criteria.
     * <p>
     * 1、http request takes too long, the default time greater than 5000ms
     * <p>
     * 2、http request traffic, the default request body size is greater than 1048576, that is, 1M.
     * <p>
     * 3、response size is too large, default response size is greater than 1048576, that is, 1M.
     *
     * @param maxCallTime         the max duration
     * @param requestBodySize     the max request size, default is greater than 1048576, that is, 1M
     * @param responseSizeBodySize the max response size, default is greater than 1048576, that is, 1M
     */
    public static void setThreshold(int maxCallTime, int requestBodySize, int responseSizeBodySize) {
        // The values are stored without checks. A zero call-time limit, for instance, flags any
        // call that took more than 0 ms.
        CALL_TIME_THRESHOLD = maxCallTime;
        REQUEST_BODY_SIZE_THRESHOLD = requestBodySize;
        RESPONSE_BODY_SIZE_THRESHOLD = responseSizeBodySize;
    }

    /**
     * 转化为监控识别的数据类型
     *
     * @return Issue
     */
    private Issue transformToIssueData() {
        Issue issue = Issue.obtain();
        attachTo(issue);

        // A service error takes precedence over a transport error, which takes precedence over the
        // performance checks. Only the service-error branch attaches truncated request and
        // response data.
        if (isServiceError) {
            issue.setLevel(LEVEL.error);
            issue.setType(TYPE.app_http_service);
            issue.addParams("type", "exception");
            if (!TextUtils.isEmpty(serviceErrorMsg)) {
                issue.addParams("message", serviceErrorMsg);
            }

            if (!TextUtils.isEmpty(requestData)) {
                String data = getFirstBytes(requestData, REPORT_REQUEST_DATA_MAX_SIZE);
                addRequestParam("data", data);
            }

            if (!TextUtils.isEmpty(responseData)) {
                String data = getFirstBytes(responseData, REPORT_RESPONSE_DATA_MAX_SIZE);
                addResponseParam("data", data);
            }
        } else if (isError) {
            issue.setLevel(LEVEL.error);
            issue.setType(TYPE.app_http_error);
            issue.addParams("type", "exception");
            if (!TextUtils.isEmpty(errorMsg)) {
                issue.addParams("message", errorMsg);
            }
        } else {
            issue.setLevel(LEVEL.info);
            issue.setType(TYPE.app_http_performance);
            issue.addParams("type", "normal");
            issue.addParams("message", "The Metrics are normal.");
            long totalSize = requestBodySize + responseBodySize;
            // The duration and traffic checks are independent, so both can apply. Each one raises
            // the level to warn and sets its own flag in the response map, overwriting the "false"
            // that addResponse() stored.
            if (connectionData.callDuration != null && connectionData.callDuration > CALL_TIME_THRESHOLD) {
                issue.setLevel(LEVEL.warn);
                issue.addParams("type", "exception");
                issue.addParams("message", "请求耗时异常:" + connectionData.callDuration);
                addResponseParam("durationException", "true");
            }

            if (responseBodySizeError(totalSize)) {
                issue.setLevel(LEVEL.warn);
                issue.addParams("type", "exception");
                issue.addParams("message", "请求流量异常:" + totalSize);
                addResponseParam("trafficException", "true");
            }
        }

        // elapsedTime is null if the report fires before endRequest().
        issue.addParams("elapsedTime", connectionData.callDuration);
        // The placeholders are written into the object's own maps, so they stay until cleanData()
        // clears them.
        if (request.isEmpty()) {
            request.put("data", "The request body is empty");
        }
        if (response.isEmpty()) {
            response.put("data", "The response body is empty");
        }
        issue.addParams("request", request);
        issue.addParams("response", response);
        if (connectionData.hasValue()) {
            issue.addParams("connection", connectionData);
        }

        if (!TextUtils.isEmpty(url)) {
            issue.addParams("url", url);
            issue.setShowName(url);
        }
        return issue;
    }

    public void addRequest(Request request) {
        if (request == null) {
            return;
        }
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            try {
                // contentLength() returns -1 when the length is unknown. In that case the size
                // stays at its current value, which is 0 after a clean.
                if (requestBody.contentLength() > 0L) {
                    requestBodySize = requestBody.contentLength();
                }
            } catch (IOException e) {
                requestBodySize = 0;
            }
        }
        addRequestParam("size", requestBodySize);
    }

    public void addRequestParam(String key, String value) {
        request.put(key, value);
    }

    public void addResponse(Response response) {
        if (response == null) {
            return;
        }
        Headers headers = response.headers();
        // Scans every header. The gtrace header value is stored as gtraceId and the env header
        // value as envId.
        for (int i = 0, size = headers.size(); i < size; i++) {
            if ("midea-gtrace-id".equalsIgnoreCase(headers.name(i))) {
                addResponseParam("gtraceId", headers.value(i));
            } else if (!"midea-ntrace-id".equalsIgnoreCase(headers.name(i))
                    && "midea-env-id".equalsIgnoreCase(headers.name(i))) {
                addResponseParam("envId", headers.value(i));
            }
        }
        this.statusCode = response.code();
        addResponseParam("statusCode", this.statusCode);
        addResponseParam("message", response.message());
        // http code error
        if (response.code() < 200 || response.code() >= 400) {
            setError(response.toString());
        }
        // Both flags default to "false". transformToIssueData() sets them to "true" when a
        // threshold is exceeded.
        addResponseParam("trafficException", "false");
        addResponseParam("durationException", "false");
    }

    public void addResponseParam(String key, String value) {
        response.put(key, value);
    }

    public void endDns() {
        if (dnsStartTime != null) {
            connectionData.dnsDuration = (SystemClock.uptimeMillis() - dnsStartTime);
        }
    }

    public void endRequest() {
        // now minus callStartTime, which is the obtain() time.
        connectionData.callDuration = (SystemClock.uptimeMillis() - (Long) callStartTime);
        isEndCall = true;
        reportData();
    }

    public void endSSL() {
        if (sslStartTime != null) {
            connectionData.sslDuration = SystemClock.uptimeMillis() - sslStartTime;
        }
    }

    public void endTCP() {
        if (tcpStartTime != null) {
            connectionData.tcpDuration = (SystemClock.uptimeMillis() - tcpStartTime);
        }
    }

    public void endTTFB() {
        if (ttfbStartTime != null) {
            connectionData.ttfbDuration = (SystemClock.uptimeMillis() - ttfbStartTime);
        }
    }

    /**
     * 获取前固定长度的内容。
     *
     * @param content  原始内容
     * @param maxBytes 最大长度
     * @return 按最大长度截取的内容。
     */
    public String getFirstBytes(String content, int maxBytes) {
        String result;
        // Null or empty input yields "".
        if (content == null || content.length() == 0) {
            return "";
        }
        // A 500-char string with maxBytes 300 yields its first 300 chars. A 120-char string is
        // returned whole.
        result = content.substring(0, Math.min(content.length(), maxBytes));
        return result;
    }

    /**
     * Marks the listener-side processing as complete and retries the report, which fires if the
     * call has already ended.
     */
    public void processDataFinish() {
        isProcessFinish = true;
        reportData();
    }

    @Override
    public void recycle() {
        // cleanData() removes this object's map entries, so a key lookup can no longer return an
        // instance that is idle in the pool.
        super.recycle();
        cleanData();
        // Once more than MAX_SIZE objects are idle, this one is cleaned but not pooled.
        // With the strict ">" the pool can hold up to 11.
        if (IDLE_CACHE.size() > MAX_SIZE) {
            return;
        }
        printCacheData();
        IDLE_CACHE.addFirst(this);
    }

    public void setError(String recode) {
        // isError and errorMsg are assigned before processDataFinish(), which may report
        // immediately.
        this.isError = true;
        this.errorMsg = recode;
        processDataFinish();
    }

    public void setRequestData(String requestData) {
        this.requestData = requestData;
    }

    public void setResponseBodySize(long size) {
        // Negative sizes are stored as 0, so an unknown length of -1 is reported as size 0.
        this.responseBodySize = size > 0 ? size : 0L;
        addResponseParam("size", this.responseBodySize);
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    /**
     * Only sets the flag and message, with no report. The service-error branch is chosen later,
     * when the report is built.
     */
    public void setServiceError(String recode) {
        this.isServiceError = true;
        this.serviceErrorMsg = recode;
    }

    public void setUniqueKey(String key) {
        // Only the first non-empty key is kept, and later calls are ignored. A key already used by
        // another object is overwritten in the map to point here.
        if (TextUtils.isEmpty(uniqueKey) && !TextUtils.isEmpty(key)) {
            uniqueKey = key;
            //缓存当前对象
            REQUESTED_DATA.put(key, this);
        }
    }

    /**
     * 开始请求。
     * <p>
     * 这里主要是统计请求的基本信息。
     */
    public void startCall(Request request) {
        if (request == null) {
            return;
        }
        // The OkHttp URL is re-parsed with java.net.URL to get the path and host. If parsing
        // fails, those two params are skipped but the url and method are still recorded.
        this.url = request.url().toString();
        URL newUrl = null;
        try {
            newUrl = new URL(this.url);
        } catch (MalformedURLException e) {
            //do nothing.
        }
        if (newUrl != null) {
            addRequestParam("path", newUrl.getPath());
            addRequestParam("host", newUrl.getHost());
        }
        String method = request.method();
        if (!TextUtils.isEmpty(method)) {
            addRequestParam("method", method);
        }
        addRequestParam("httpType", "okhttp");
    }

    public void startDns() {
        this.dnsStartTime = SystemClock.uptimeMillis();
    }

    public void startSSL() {
        this.sslStartTime = SystemClock.uptimeMillis();
    }

    public void startTCP() {
        this.tcpStartTime = SystemClock.uptimeMillis();
    }

    public void startTTFB() {
        this.ttfbStartTime = SystemClock.uptimeMillis();
    }

    /**
     * The typed overloads store boxed numbers, so values such as size and statusCode stay numeric
     * in the map.
     */
    public void addRequestParam(String key, long value) {
        request.put(key, value);
    }

    public void addResponseParam(String key, long value) {
        response.put(key, value);
    }

    public void addRequestParam(String key, int value) {
        request.put(key, value);
    }

    public void addResponseParam(String key, int value) {
        response.put(key, value);
    }

    public void reportTest() {

    }
}
