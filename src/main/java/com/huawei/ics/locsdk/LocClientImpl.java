/*
 * Gathers WiFi, BLE, GPS, base-station and step/magnetic samples from LocSensorManager into a
 * shared pending list, and sends them as location requests. A 2-second timer drains that list,
 * sorts it by timestamp and serializes it with Gson. The JSON is posted to mainHandler, and
 * requestLoc then sends it through LocHttpClient on the main thread, together with a route JSON
 * built from serverId and buildingId. httpCallback drops responses that arrive out of order; on
 * code "0" it fills a parameter map and passes it to PdrLocSmoother, and otherwise it reports the
 * failure and sets the gatewayRefused or unauthorized flags. Nothing is sent until an
 * initSecureClient method has run, a listener is set and start has been called.
 */
package com.huawei.ics.locsdk;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.huawei.ics.locsdk.beans.FingerInfoBean;
import com.huawei.ics.locsdk.beans.MacBean;
import com.huawei.ics.locsdk.beans.PreResultBean;
import com.huawei.ics.locsdk.beans.RequireLocBean;
import com.huawei.ics.locsdk.beans.RouteInfoBean;
import com.huawei.ics.locsdk.beans.SamplesBean;
import com.huawei.ics.locsdk.exception.InitOkHttpException;
import com.huawei.ics.locsdk.sensor.angle.MagneticCompass;
import com.huawei.ics.locsdk.adapter.DoubleSerializer;
import com.huawei.ics.locsdk.adapter.FloatSerializer;
import com.huawei.ics.locsdk.util.IpHexUtil;
import com.huawei.ics.locsdk.util.LocCacheHolder;
import com.huawei.ics.locsdk.util.Sha256Util;
import com.huawei.ics.locsdk.util.WriteLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定位客户端实现类
 */
public class LocClientImpl implements LocClient {

    private static final String logTag = LocClientImpl.class.getSimpleName();

    private final Context context;

    /**
     * Assigned only by the initSecureClient methods; requestLoc touches it only after one of them
     * has set httpReady.
     */
    private LocHttpClient httpClient;
    private Timer refreshTimer;
    private LocSensorManager sensorSampler;

    /**
     * The latest filled finger for each source. processFingers resends these while no route is
     * usable, and refreshLocation resends them if they are younger than 10 s.
     */
    private FingerInfoBean wifiFinger;
    private FingerInfoBean bleFinger;
    private FingerInfoBean gpsFinger;
    /**
     * Created in initSampler, so it exists from construction on. It receives every delivered
     * result and every direction update, and stop resets it.
     */
    private PdrLocSmoother resultDispatcher;
    /**
     * Set from the response's gpsScale in parseLocType whenever loctype is not 100; stop sets both
     * back to null.
     */
    private Double gpsScaleX = null;
    private Double gpsScaleY = null;
    /**
     * Location from the last delivered result. It is embedded in every RequireLocBean and read by
     * sendMapPosition, and stays null until the first delivered result.
     */
    private PreResultBean preResult = null;

    private LocClient.OnLocResultReceivedListener locListener;

    /**
     * Pending fingers. Sample callbacks and handleDirectionSample append to it; processFingers and
     * refreshLocation replace it with a new list.
     */
    private List<FingerInfoBean> fingerList = new ArrayList<>();

    /**
     * Set by initSecureClientWithFlag; when true, handleResult also adds buildingCode and
     * floorCode.
     */
    private boolean includeBuildingCode;
    /**
     * Both flags are set by handleError for specific codes and cleared on success and by start.
     * While either is set, processFingers adds the cached fingers.
     */
    private boolean gatewayRefused = false;
    private boolean unauthorized = false;
    /**
     * The route id: empty or null means no route, and buildRouteJson then sends empty ids.
     */
    private String serverId = "";
    /**
     * Starts at -1, so the first isFirstRound call after start yields 0 and returns false, which
     * suppresses the first result.
     */
    private int sampleRound = -1;
    /**
     * Set by start so that the first WiFi finger triggers an immediate processFingers call instead
     * of waiting up to 2 s for the timer.
     */
    private boolean pendingFirstLoc;

    /**
     * Counts consecutive transport failures. Any response resets it, and the third failure makes
     * handleRetry clear the route.
     */
    private int retryCount;
    /**
     * While true, cached fingers are resent with rqtype 24 instead of 23; updateServerId clears it
     * when it accepts a new id.
     */
    private boolean retryExhausted = false;
    private String sessionId = "";
    private String buildingId = "";

    /**
     * Last reported BLE list size, kept so the listener is notified only when the size changes.
     */
    private int bleCount = 0;
    private WifiCountListener wifiCountListener;
    private double lastDirection = 0;

    /**
     * Volatile because requestLoc reads it on the main thread, while the init methods may write it
     * from any thread.
     */
    private volatile boolean httpReady;

    private boolean running = false;
    private int sendCount = 0;
    private int wifiSampleCount = 0;

    /**
     * Time of the last serverId accepted by updateServerId, which then ignores changes to a
     * non-empty id for 10 s.
     */
    private long serverIdSetTime;
    /**
     * refreshLocation sets refreshPending when it has no fresh WiFi; sendLocRequest consumes it
     * only within 5 s of lastRefreshTime.
     */
    private boolean refreshPending = false;
    private long lastRefreshTime;

    /**
     * Newest response timestamp accepted so far; -1 means none yet.
     */
    private long lastTimestamp = -1;

    /**
     * Bound to the main looper, so HTTP sends happen on the main thread whether the request was
     * built on the timer thread, in a sample callback or in refreshLocation. Only messages with
     * what 101 carry request JSON.
     */
    private Handler mainHandler = new SafeHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 101) {
                WriteLogUtil.saveLogToFile("handleMessage default, what: " + msg.what);
                return;
            }
            // String.valueOf turns a null obj into the text "null" instead of throwing.
            requestLoc(String.valueOf(msg.obj));
        }
    };

    /**
     * Orders fingers oldest first, so each request lists its samples in collection order.
     */
    private static Comparator<FingerInfoBean> timeComparator = new Comparator<FingerInfoBean>() {
        /**
         * 按样本采集时间排序
         */
        @Override
        public int compare(FingerInfoBean fingerA, FingerInfoBean fingerB) {
            return (int) (fingerA.getTimestamp() - fingerB.getTimestamp());
        }
    };

    /**
     * Cached Gson type tokens, reused by buildRouteJson and toJson2 instead of being built on
     * every call.
     */
    private static Type routeInfoType = new TypeToken<RouteInfoBean>() {
    }.getType();

    private static Type requireLocType = new TypeToken<RequireLocBean>() {
    }.getType();

    /**
     * Registered as the sampler's data listener. Each callback builds one new finger and fills it
     * from the one source named by sampleType.
     */
    private class SampleHandler implements LocSensorManager.SamplesCallback {

        /**
         * 处理 WiFi、BLE 和 GPS 采样数据
         *
         * @param sampleType  传感器类型：0 为 BLE，1 为 WiFi，7 为 GPS
         * @param samplesBean 采样数据封装
         */
        @Override
        public void onSamples(int sampleType, SamplesBean samplesBean) {
            // Checked before the running test, so BLE count changes are reported even while
            // stopped.
            if (samplesBean.bleData.size() != bleCount) {
                bleCount = samplesBean.bleData.size();
                if (wifiCountListener != null) {
                    wifiCountListener.onBleCount(bleCount);
                }
            }
            FingerInfoBean fingerInfoBean = new FingerInfoBean(21);
            // While stopped, no fill step runs, so the bean passed on holds only what its
            // constructor set.
            if (!running) {
                addFingerIfHasData(fingerInfoBean, sampleType);
                return;
            }
            switch (sampleType) {
                case 1:
                    fillWifiFinger(fingerInfoBean, samplesBean);
                    break;

                case 0:
                    fillBleFinger(fingerInfoBean, samplesBean);
                    break;

                // Clearing the fix on samplesBean keeps the same fix from being turned into a
                // second finger on a later callback.
                case 7:
                    if (samplesBean.getGpsloc() != null) {
                        fingerInfoBean.timestamp = System.currentTimeMillis();
                        fingerInfoBean.setGpsloc(samplesBean.getGpsloc());
                        fingerInfoBean.setDataFlag(8);
                        fingerInfoBean.setRqtype(31);
                        gpsFinger = fingerInfoBean;
                        samplesBean.setGpsloc(null);
                    }
                    break;

                default:
                    break;
            }
            addFingerIfHasData(fingerInfoBean, sampleType);
        }

        /**
         * 将样本数据加入待发送队列
         */
        private void addFingerIfHasData(FingerInfoBean fingerInfoBean, int sampleType) {
            // Only beans with data are queued. For WiFi and GPS, older queued fingers of that kind
            // are removed first, while BLE and direction fingers accumulate.
            if (fingerInfoBean.hasData()) {
                if (sampleType == 1 || sampleType == 7) {
                    removeDuplicates(sampleType);
                }
                // fillWifiFinger has already incremented wifiSampleCount, so only the second WiFi
                // finger since start gets rqtype 25. For example, counts 1, 2, 3 give rqtype 21,
                // 25, 21.
                if (sampleType == 1 && wifiSampleCount == 2) {
                    fingerInfoBean.setRqtype(25);
                }
                fingerList.add(fingerInfoBean);
                // The flag is cleared before processFingers runs, so only one immediate flush
                // happens per start.
                if (pendingFirstLoc && sampleType == 1) {
                    pendingFirstLoc = false;
                    processFingers();
                }
            }
        }

        /**
         * 填充 WiFi 指纹数据
         */
        private void fillWifiFinger(FingerInfoBean wifiFinger, SamplesBean samplesBean) {
            List<MacBean> wifiDataList = samplesBean.wifiData;
            boolean emptyWifiList = wifiDataList.isEmpty();
            if (emptyWifiList) {
                return;
            }
            // Counts access points with RSSI at or above -80 (for example -75 counts, -81 does
            // not) for the listener only; all entries still go into the finger. A non-numeric RSSI
            // makes parseInt throw out of the callback.
            int strongWifiCount = 0;
            for (MacBean macBean : wifiDataList) {
                if (Integer.parseInt(macBean.getRssi()) >= -80) {
                    strongWifiCount++;
                }
            }
            wifiFinger.ip = IpHexUtil.getMobileIpHex(context);
            wifiFinger.eci = sensorSampler.getCellEci();
            wifiFinger.stepCount = samplesBean.stepCount;
            wifiFinger.rqtype = 21;
            wifiFinger.timestamp = System.currentTimeMillis();
            if (wifiCountListener != null) {
                wifiCountListener.onWifiCount(strongWifiCount);
            }
            // Copies the entries into a new list, so later changes to samplesBean.wifiData do not
            // alter the queued finger's list.
            wifiFinger.wifilist = new ArrayList<>();
            wifiFinger.wifilist.addAll(wifiDataList);
            wifiFinger.setDataFlag(0);
            // The parameter shadows the field, so the outer instance is named explicitly to cache
            // this finger.
            LocClientImpl.this.wifiFinger = wifiFinger;
            wifiSampleCount++;
            Message msg = new Message();
            msg.what = 10006;
            Bundle bundle = new Bundle();
            bundle.putInt("count", wifiFinger.wifilist.size());
            msg.setData(bundle);
            AppMsgHandlerLoc.sendMsg(msg);

        }

        /**
         * 填充 BLE 指纹数据
         */
        private void fillBleFinger(FingerInfoBean bleFinger, SamplesBean samplesBean) {
            if (samplesBean.bleData.isEmpty()) {
                return;
            }
            bleFinger.ip = IpHexUtil.getMobileIpHex(context);
            bleFinger.eci = sensorSampler.getCellEci();
            bleFinger.stepCount = samplesBean.stepCount;
            bleFinger.rqtype = 21;
            bleFinger.timestamp = System.currentTimeMillis();
            bleFinger.blelist = new ArrayList<>();
            bleFinger.blelist.addAll(samplesBean.bleData);
            // BLE data is cleared after copying, so the next callback sees only new scans, and the
            // size check at the top then compares against the post-clear size.
            samplesBean.bleData.clear();
            bleFinger.setDataFlag(1);
            LocClientImpl.this.bleFinger = bleFinger;
            Message msg = new Message();
            msg.what = 10007;
            Bundle bundle = new Bundle();
            bundle.putInt("size", bleFinger.blelist.size());
            msg.setData(bundle);
            AppMsgHandlerLoc.sendMsg(msg);

        }
    }

    /**
     * 处理定位请求并发送给服务端
     *
     * @param reqStr 定位请求 json 字符串
     */
    private void requestLoc(String reqStr) {
        // With no listener the request is dropped, with only a log line.
        if (locListener == null) {
            WriteLogUtil.saveLogToFile("LocClientImp|conHandler: locListener is null");
            return;
        }
        // Before an initSecureClient method has run, the request is dropped and sendCount does not
        // change.
        if (isHttpReady()) {
            String userId = LocHttpClient.getUserId();
            // When no user id exists, a SHA-256 hex of the session id is used instead; that
            // session id is created once per instance.
            if (TextUtils.isEmpty(userId)) {
                userId = Sha256Util.sha256Hex(getSessionId());
            }
            httpClient.locate(userId, reqStr, buildRouteJson(), httpCallback);
            // Counts dispatched requests for the app message and for the send_count result field;
            // start resets it to 0.
            sendCount++;
            Message sendCountMsg = new Message();
            sendCountMsg.what = 10011;
            Bundle bundle = new Bundle();
            bundle.putInt("count", sendCount);
            sendCountMsg.setData(bundle);
            AppMsgHandlerLoc.sendMsg(sendCountMsg);
        }
    }

    private ResponseCallback httpCallback = new ResponseCallback() {
        @Override
        public void onResponse(int code, String response) {
            // Any response, even an error, resets the failure streak.
            retryCount = 0;
            JSONObject jResponse = null;
            try {
                jResponse = new JSONObject(response);
            } catch (JSONException e) {
                WriteLogUtil.saveLogToFile("convert json e" + e.getMessage());
            }

            if (jResponse == null) {
                return;
            }

            // A missing or zero timestamp skips the order check. Otherwise responses older than
            // the newest accepted one are dropped: after 1000, a response with 900 is dropped,
            // while another with 1000 passes.
            long resTime = jResponse.optLong("timestamp");
            if (resTime != 0 && !checkTimestamp(resTime)) {
                WriteLogUtil.saveLogToFile("LocClientImp|output later " + response);
                return;
            }

            JSONObject result = jResponse.optJSONObject("result");
            if (result == null) {
                if (locListener != null) {
                    locListener.onFailed("0xFFFF0102", "result is null");
                }
                return;
            }

            String errorCode = result.optString("code");
            // Success clears both flags and builds a fresh map before handleResult fills it, so no
            // fields carry over from the previous result.
            if (errorCode.equals("0")) {
                gatewayRefused = false;
                unauthorized = false;
                resultParams = buildDefaultParams();
                handleResult(jResponse);
            } else {
                handleError(jResponse);
            }
        }

        @Override
        public void onFailure(Throwable t) {
            if (locListener != null) {
                // A failure is counted toward retries only when a listener is set. The message
                // "0xFFFF0100" is reported as a gateway refusal, and any other message under a
                // generic code with its text appended.
                handleRetry();
                if (t.getMessage().equals("0xFFFF0100")) {
                    locListener.onFailed("0xFFFF0100", "Gateway refused to connect");
                } else {
                    // 第二个字段保留原始的错误信息便于定位
                    locListener.onFailed("0xFFFF0000",
                            "Poor Error" + t.getMessage());
                }
            }
            WriteLogUtil.saveLogToFile("LocClientImp|errorlog: onFailed: " + t.getMessage());
        }
    };

    /**
     * On the third consecutive failure (count 3 > 2), clears buildingId and sets retryExhausted.
     * The serverId is cleared through updateServerId, which keeps a non-empty id that is less than
     * 10 s old.
     */
    private void handleRetry() {
        retryCount++;
        if (retryCount > 2) {
            updateServerId("");
            buildingId = "";
            retryCount = 0;
            retryExhausted = true;
        }
    }

    /**
     * Rebuilt on each successful response and nulled by stop.
     */
    private Map<String, String> resultParams;

    /**
     * Every key starts as an empty string, so a consumer finds each of these keys even when the
     * response lacks it. handleResult overwrites them and also adds x, y, floor, debug_point and
     * the gpsScale keys.
     */
    private Map<String, String> buildDefaultParams() {
        Map<String, String> params = new HashMap<>(20);
        params.put("userId", "");
        params.put("ip", "");
        params.put("scale", "");
        params.put("serverId", "");
        params.put("longitude", "");
        params.put("latitude", "");
        params.put("loctype", "");
        params.put("building_id", "");
        params.put("code", "");
        params.put("message", "");
        params.put("idtype", "");
        params.put("location", "");
        params.put("dx", "");
        params.put("dy", "");
        params.put("mapid", "");
        params.put("timestamp", "");
        params.put("send_count", "");
        params.put("debugpoints", "");
        return params;
    }

    /**
     * Built lazily from the current time plus the package name, with a SHA1PRNG random int in
     * front. If that algorithm is missing, the random part is left out. Once built, the id is kept
     * for the life of the instance.
     */
    private String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = System.currentTimeMillis() + context.getPackageName();
            try {
                SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
                sessionId = sr.nextInt() + sessionId;
            } catch (NoSuchAlgorithmException e) {
                Log.e(logTag, "error", e);
            }
        }
        return sessionId;
    }

    private boolean hasServerId() {
        return serverId != null && !serverId.equals("");
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    private CoordinateAdapter coordinateAdapter = new DefaultCoordinateAdapter();

    @Override
    public void setCoordinateAdapter(CoordinateAdapter adapter) {
        this.coordinateAdapter = adapter;
    }

    /**
     * Sets up the sampler and the dispatcher, so setOnLocResultReceivedListener can be called
     * right after construction.
     */
    LocClientImpl(Context context) {
        this.context = context;
        initSampler();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setOnLocResultReceivedListener(OnLocResultReceivedListener listener) {
        // The dispatcher delivers results. This class keeps its own reference to gate requests and
        // to report errors.
        this.locListener = listener;
        resultDispatcher.setOnLocResultReceivedListener(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void start() {
        // Stops any previous run first, then clears cached fingers and flags. lastTimestamp,
        // preResult, the retry state and the pending list carry over.
        stop();
        wifiFinger = null;
        bleFinger = null;
        gpsFinger = null;
        gatewayRefused = false;
        unauthorized = false;
        resetLocState();

        // Must follow resetLocState, because resetState sets running to false.
        running = true;
        sendCount = 0;
        pendingFirstLoc = true;
        wifiSampleCount = 0;
        // Restores -1 so that the first response after a restart is suppressed again.
        sampleRound = -1;

        if (!sensorSampler.isStarted()) {
            WriteLogUtil.saveLogToFile("======>start sampling<======");
            sensorSampler.start();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stop() {
        // Acts only when running, so repeated calls do nothing. serverId and buildingId are kept
        // here; start clears them.
        if (running) {
            resultParams = null;
            gpsScaleX = null;
            gpsScaleY = null;

            cancelTimer();
            LocCacheHolder.clear();

            running = false;
            pendingFirstLoc = false;
            if (sensorSampler.isStarted()) {
                sensorSampler.stop();
            }
            resultDispatcher.reset();
        }
    }

    private void resetLocState() {
        // The serverId logged here is always empty, because resetState has just cleared it.
        resetState();
        startRefreshTimer();
        WriteLogUtil.saveLogToFile("LocClientImp|resetLoc: serverId=" + serverId);
    }

    private void resetState() {
        running = false;
        serverId = "";
        buildingId = "";
    }

    /**
     * 启动定时刷新计时器
     */
    private void startRefreshTimer() {
        // The timer is cancelled first, so the null check always passes and only one timer exists.
        // processFingers first runs 2 s after start, then every 2 s on the timer's own thread.
        cancelTimer();
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    processFingers();
                }
            }, 2000L, 2000L);
        }
    }

    private void cancelTimer() {
        if (refreshTimer != null) {
            refreshTimer.purge();
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * 将指纹加入待定位队列，由定时器周期性触发
     */
    private void processFingers() {
        try {
            // The list is swapped out before it is read, so samples arriving while this round is
            // built go to the next round.
            final List<FingerInfoBean> fingersToSend = fingerList;
            boolean wifiSent = false, bleSent = false;
            fingerList = new ArrayList<>();
            // 以最后一个非空样本判断是否包含 WiFi / BLE 数据
            for (FingerInfoBean finger : fingersToSend) {
                if (finger == null) {
                    continue;
                }
                wifiSent = finger.wifilist != null;
                bleSent = finger.blelist != null;
            }
            // Without a usable route, the cached WiFi and BLE fingers are added whenever this
            // round ended without their kind of data.
            if (!hasServerId() || gatewayRefused || unauthorized) {
                addWifiFinger(wifiSent, fingersToSend);
                addBleFinger(bleSent, fingersToSend);
            }
            if (wifiFinger != null) {
                sendRqType(wifiFinger.getRqtype());
            }
            flushFingers(wifiSent, fingersToSend);
        } catch (Exception e) {
            WriteLogUtil.saveCrashToFile(e.getMessage());
        }
    }

    /**
     * 初始化传感器采样管理器
     */
    private void initSampler() {
        sensorSampler = getSampler();
        sensorSampler.updateCollecting(0);
        sensorSampler.setDataListener(new SampleHandler());

        //设置走步方向回调
        sensorSampler.setStepListener(new LocSensorManager.SamplesCallback() {
            @Override
            public void onSamples(int dataType, SamplesBean samplesBean) {
                handleDirectionSample(dataType, samplesBean);
            }
        });
        resultDispatcher = new PdrLocSmoother();
    }

    /**
     * 获取传感器采样管理器实例
     */
    private LocSensorManager getSampler() {
        // Reuses an existing sampler and creates one only when none exists yet.
        LocSensorManager sampler = sensorSampler;
        if (sampler == null) {
            sampler = new LocSensorManager(context);
        }
        sensorSampler = sampler;
        return sampler;
    }

    /**
     * 发送地图位置消息到主界面
     */
    private void sendMapPosition() {
        // Called only from handleResult, after preResult has been set from the current response.
        Message msg = new Message();
        msg.what = 10014;
        Bundle bundle = new Bundle();
        bundle.putDouble("x", preResult.getMX());
        bundle.putDouble("y", preResult.getMY());
        msg.setData(bundle);
        AppMsgHandlerLoc.sendMsg(msg);
    }

    /**
     * 统计定位轮次
     */
    private boolean isFirstRound() {
        // Increments on every call. The first call after start moves -1 to 0 and returns false;
        // later calls return true.
        sampleRound++;
        return sampleRound >= 1;  //临时定位了一轮，从第二轮开始返回定位结果
    }

    /**
     * 将指纹数据打包成定位请求json并发送
     */
    private void flushFingers(boolean hasWifi, List<FingerInfoBean> fingers) {
        // A base-station finger with rqtype 51 is added on every flush that has a base station, so
        // such a round is never empty.
        if (sensorSampler.getBaseStation() != null) {
            FingerInfoBean fingerBase = new FingerInfoBean(21);
            fingerBase.rqtype = 51;
            fingerBase.timestamp = System.currentTimeMillis();
            fingerBase.eci = sensorSampler.getCellEci();
            fingerBase.ip = IpHexUtil.getMobileIpHex(context);
            fingerBase.bs = sensorSampler.getBaseStation();
            fingers.add(fingerBase);
        }
        if (fingers.isEmpty()) {
            WriteLogUtil.saveLogToFile("noFingerInfo");
            return;
        }
        // Sorts in place, so base-station and cached fingers land among the other fingers by time.
        Collections.sort(fingers, timeComparator);
        sendLocRequest(hasWifi, fingers);
    }

    /**
     * 构建定位请求并交给主线程发送；刷新后 5 秒内收到 WiFi 样本时清空路由信息重新定位
     */
    private void sendLocRequest(boolean hasWifi, List<FingerInfoBean> fingers) {
        RequireLocBean requireLocBean;
        // Used right after a refresh that had to wait for a WiFi scan. For example, with a refresh
        // at T and WiFi flushed at T+3 s, the route is cleared and the request carries 1; at T+6 s
        // the request carries 0 instead, and the flag stays set until the next refresh.
        if (refreshPending && hasWifi && System.currentTimeMillis() - lastRefreshTime < 5000L) {
            refreshPending = false;
            // setServerId writes directly, bypassing the 10 s guard in updateServerId.
            setServerId("");
            buildingId = "";
            requireLocBean = new RequireLocBean(1, preResult, fingers);
        } else {
            requireLocBean = new RequireLocBean(0, preResult, fingers);
        }
        requireLocBean.setTimestamp(System.currentTimeMillis());
        requireLocBean.device = Build.BRAND + "-" + Build.MODEL;
        // JSON is built on the calling thread; mainHandler then sends it from the main thread.
        mainHandler.obtainMessage(101, toJson2(requireLocBean)).sendToTarget();
    }

    /**
     * 处理方向传感器数据样本
     */
    private void handleDirectionSample(int dataType, SamplesBean samplesBean) {
        // The direction is always stored, but direction fingers are only built once a buildingId
        // is known.
        lastDirection = samplesBean.directionold;
        if (buildingId == null || buildingId.equals("")) {
            return;
        }
        resultDispatcher.updateFromPdr(lastDirection);

        // Magnetic fields and data flag 5 are set only when the sample has magnetic data.
        // Otherwise the finger carries only time, network and step fields.
        FingerInfoBean fingerInfoBean = new FingerInfoBean(22);
        fingerInfoBean.isStair = -1;
        fingerInfoBean.rqtype = 22;
        fingerInfoBean.timestamp = System.currentTimeMillis();
        fingerInfoBean.ip = IpHexUtil.getMobileIpHex(context);
        fingerInfoBean.eci = sensorSampler.getCellEci();
        fingerInfoBean.stepCount = samplesBean.stepCount;

        if (samplesBean.hasMagData()) {
            fingerInfoBean.maglist = new ArrayList<>();
            fingerInfoBean.maglist.addAll(samplesBean.magneticData);
            fingerInfoBean.directionOld = samplesBean.directionold;
            fingerInfoBean.direction = samplesBean.direction;
            fingerInfoBean.angle = MagneticCompass.getRotation();
            fingerInfoBean.setDataFlag(5);
        }
        sensorSampler.setFlag(-1);
        fingerList.add(fingerInfoBean);
    }

    /**
     * 将Bean对象转换为json字符串，自定义序列化Double和Float类型
     */
    private String toJson2(RequireLocBean requireLocBean) {
        // Builds a new Gson on each call, with custom Double and Float serializers. The last
        // position is stamped onto the bean before serialization.
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Double.class, new DoubleSerializer());
        builder.registerTypeAdapter(Float.class, new FloatSerializer());
        Gson gson = builder.create();
        requireLocBean.setLastPosition(LocHttpClient.getLastPosition());
        String json = gson.toJson(requireLocBean, requireLocType);

        return json;
    }

    /**
     * 通过回调通知定位结果
     */
    private void handleResult(JSONObject response) {
        // The first round after start is discarded entirely: preResult, buildingId and serverId
        // are left unchanged.
        if (!isFirstRound()) {// 临时定位不返回结果
            return;
        }
        // parseLocType writes into resultParams, so it relies on onResponse having rebuilt the map
        // first.
        int locType = parseLocType(response);
        long timestamp = response.optLong("timestamp");
        preResult = new PreResultBean(response.optJSONObject("location"));
        String bId = response.optString("buildingid");
        // An empty buildingid keeps the previous one.
        if (!TextUtils.isEmpty(bId)) {
            buildingId = bId;
        }
        // The delay logged is the local clock minus the server timestamp.
        WriteLogUtil.saveServerIdToFile("LocClientImp|timestamp: " + timestamp + "; " +
                "delay:" + (System.currentTimeMillis() - timestamp));

        // For loctype 203 or 204 the serverId is taken as is, even empty, bypassing the 10 s guard
        // in updateServerId.
        if (locType == 203 || locType == 204) {
            this.serverId = response.optString("serverId");
        } else {
            updateServerId(response.optString("serverId"));
        }

        if (includeBuildingCode) {
            resultParams.put("buildingCode", response.optString("buildingCode"));
            resultParams.put("floorCode", preResult.getFloorCode());
        }
        int mz = preResult.getMZ();
        resultParams.put("timestamp", String.valueOf(timestamp));
        resultParams.put("building_id", buildingId);
        resultParams.put("serverId", serverId);
        resultParams.put("floor", String.valueOf(mz));
        resultParams.put("scale", response.optString("scale"));
        JSONObject gpsLoc = response.optJSONObject("gpslocation");
        // Without gpslocation, longitude and latitude keep their empty defaults.
        if (gpsLoc != null) {
            resultParams.put("longitude", gpsLoc.optString("x"));
            resultParams.put("latitude", gpsLoc.optString("y"));
        }
        resultParams.put("x", String.valueOf(preResult.getMX()));
        resultParams.put("y", String.valueOf(preResult.getMY()));
        resultParams.put("debug_point", response.optString("debugpoints"));
        resultParams.put("send_count", String.valueOf(sendCount));
        resultParams.put("idtype", "server");
        // Posts the x and y of the preResult just built from this response.
        sendMapPosition();
        WriteLogUtil.saveServerIdToFile("LocClientImp|receive_buildingId: "
                + buildingId + " ; serverId:" + serverId + System.lineSeparator());
        resultDispatcher.onLocationResult(locType, resultParams);
    }

    private boolean checkTimestamp(long timestamp) {
        // Equal timestamps pass and only strictly older ones are rejected.
        if (lastTimestamp != -1 && timestamp < lastTimestamp) {
            return false;
        }
        lastTimestamp = timestamp;
        return true;
    }

    /**
     * 根据错误码处理MapLoc未正常返回的情况
     */
    private void handleError(JSONObject response) {
        // onResponse has already checked that result exists. buildingId is overwritten even when
        // the response lacks it, since optString then yields an empty string.
        JSONObject result = response.optJSONObject("result");
        String code = result.optString("code");
        String message = result.optString("message");
        String receiveServerId = response.optString("serverId");
        buildingId = response.optString("buildingid");
        // Only codes containing "0xFFFF" reach the listener as they are; other codes are reported
        // as a generic server error.
        if (locListener == null || code == null || !code.contains("0xFFFF")) {
            if (locListener != null) {
                locListener.onFailed("0xFFFF0101", "server error");
            }
        } else {
            locListener.onFailed(code, message);
            // These two codes set the flags that make processFingers add the cached fingers until
            // the next successful response.
            if (code.equals("0xFFFF0009")) {
                gatewayRefused = true;
            } else if (code.equals("0xFFFF0013")) {
                unauthorized = true;
            } else {
                Log.d(logTag, "else");
            }
        }
        // Runs for every error response, still subject to the same-value and 10 s checks.
        updateServerId(receiveServerId);
    }

    private void updateServerId(String receiveServerId) {
        // Nothing changes when the id is the same. A non-empty id younger than 10 s is also kept:
        // with "A" set at t=0, "B" is ignored at t=4 s and accepted at t=12 s.
        if ((receiveServerId != null && receiveServerId.equals(this.serverId))
                || (receiveServerId == null && this.serverId == null)) {
            return;
        }
        if (this.serverId != null && !this.serverId.equals("")
                && System.currentTimeMillis() - serverIdSetTime <= 10000L) {
            return;
        }
        // Any accepted change ends the retryExhausted state.
        if (retryExhausted) {
            retryExhausted = false;
        }
        this.serverId = receiveServerId;
        serverIdSetTime = System.currentTimeMillis();
        WriteLogUtil.saveServerIdToFile("LocClientImp|setServerId:" + receiveServerId);
    }

    /**
     * 移除重复样本
     */
    private void removeDuplicates(int type) {
        synchronized (fingerList) {
            // Scanning stops at the first null entry. Each removal steps i back so the element
            // shifted into slot i is not skipped.
            for (int i = 0; i < fingerList.size(); i++) {
                FingerInfoBean fingerInfoBean = fingerList.get(i);
                if (fingerInfoBean == null) {
                    return;
                }
                // For GPS, every queued GPS finger is removed, so after the caller appends, only
                // the newest fix remains.
                if (type == 7) {
                    if (fingerInfoBean.getGpsloc() != null) {
                        WriteLogUtil.saveLogToFile("has doule gps delete");
                        fingerList.remove(i);
                        i--;
                    }
                }
                // For WiFi, any queued finger with a non-empty WiFi list is removed.
                if (type == 1) {
                    if (fingerInfoBean.wifilist != null && fingerInfoBean.wifilist.size() > 0) {
                        WriteLogUtil.saveLogToFile("has doule wifilist delete" +
                                fingerInfoBean.wifilist.size());
                        fingerList.remove(i);
                        i--;
                    }
                }
            }
        }
    }

    /**
     * 判断路径对应的文件是否存在且可读
     */
    private boolean isFileReadable(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.canRead();
    }

    /**
     * 使用HTTPS端口
     *
     * @param baseHttpUrl base HTTP 服务器地址
     * @param appId       应用程序 ID
     * @param certPath    证书文件路径或 assets 中的证书文件名，不能为空
     */
    public void initSecureClientFromPath(String baseHttpUrl, String appId, String certPath)
            throws InitOkHttpException {
        // An empty path throws before any state is changed.
        if (TextUtils.isEmpty(certPath)) {
            throw new IllegalStateException("Certificate is null, the http connection is not secure");
        }

        setHttpReady(true);
        // A readable file path is used directly; otherwise the text is taken as an asset name, and
        // a missing asset gives an empty byte array.
        if (isFileReadable(certPath)) {
            httpClient = LocHttpClient.getSecureInstance(baseHttpUrl, appId, certPath);
        } else {
            byte[] getFromAssets = readAssetBytes(context, certPath);
            httpClient = LocHttpClient.getSecureInstance(baseHttpUrl, appId, getFromAssets);
        }
    }

    public void clearListener() {
        // Without a listener, requestLoc sends nothing and errors are not reported; the dispatcher
        // keeps the listener it was given.
        locListener = null;
    }

    /**
     * 添加BLE样本
     */
    private void addBleFinger(boolean hasBle, List<FingerInfoBean> fingers) {
        // Adds the cached BLE finger only when this round's last finger had no BLE list. Its
        // rqtype is changed in place: 24 after retries ran out, 23 otherwise.
        if (bleFinger != null && bleFinger.blelist != null && !hasBle) {
            if (retryExhausted) {
                bleFinger.setRqtype(24);
            } else {
                bleFinger.setRqtype(23);
            }
            fingers.add(bleFinger);
        }
    }

    /**
     * 添加WiFi样本
     */
    private void addWifiFinger(boolean hasWifi, List<FingerInfoBean> fingers) {
        // Same rule for the cached WiFi finger; the rqtype change persists and shows in later
        // sendRqType reports.
        if (wifiFinger != null && wifiFinger.wifilist != null && !hasWifi) {
            if (retryExhausted) {
                wifiFinger.setRqtype(24);
            } else {
                wifiFinger.setRqtype(23);
            }
            fingers.add(wifiFinger);
        }

    }

    public void setHttpReady(boolean httpReady) {
        this.httpReady = httpReady;
    }

    public boolean isHttpReady() {
        return httpReady;
    }

    /**
     * Writes the id directly, without the 10 s guard or updating serverIdSetTime.
     */
    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    private void sendRqType(int rqType) {
        Message msg = new Message();
        msg.what = 10040;
        Bundle bundle = new Bundle();
        bundle.putInt("rqtype", rqType);
        msg.setData(bundle);
        AppMsgHandlerLoc.sendMsg(msg);
    }


    /**
     * 构建路由信息JSON
     */
    public String buildRouteJson() {
        RouteInfoBean routeBean;
        // buildingId is sent only together with a non-empty serverId; otherwise both go as empty
        // strings.
        if (hasServerId()) {  //有定位结果
            routeBean = new RouteInfoBean(serverId, buildingId);
        } else {
            routeBean = new RouteInfoBean("", "");
        }
        Gson gson = new Gson();
        return gson.toJson(routeBean, routeInfoType);
    }

    public void initSecureClientFromStream(String baseHttpUrl, String appId,
                                           InputStream certStream) throws InitOkHttpException {
        setHttpReady(true);
        httpClient = LocHttpClient.getSecureInstance(baseHttpUrl, appId, certStream);
    }

    /**
     * Drops the pending list. If the cached WiFi is missing or at least 10 s old (for example 12
     * s), it requests a scan and leaves the reset to sendLocRequest; otherwise it sends a reset
     * request right away.
     */
    public void refreshLocation() {
        lastRefreshTime = System.currentTimeMillis();

        List<FingerInfoBean> fingerToSend = new ArrayList<>();
        fingerList = new ArrayList<>();
        if (wifiFinger == null || wifiFinger.wifilist == null
                || lastRefreshTime - wifiFinger.getTimestamp() >= 10000L) {
            sensorSampler.requestWifiScan();
            refreshPending = true;
            return;
        }

        wifiFinger.setRqtype(23);
        fingerToSend.add(wifiFinger);

        // BLE and GPS fingers are included only if younger than 10 s. The GPS finger keeps its
        // rqtype, while WiFi and BLE get 23.
        if (bleFinger != null && bleFinger.blelist != null && lastRefreshTime - bleFinger.getTimestamp() < 10000L) {
            bleFinger.setRqtype(23);
            fingerToSend.add(bleFinger);
        }

        if (gpsFinger != null && gpsFinger.getGpsloc() != null && lastRefreshTime - gpsFinger.getTimestamp() < 10000L) {
            fingerToSend.add(gpsFinger);
        }

        Collections.sort(fingerToSend, timeComparator);

        WriteLogUtil.saveLogToFile("refresh send: " + fingerToSend.size());
        // Unlike sendLocRequest, this path sends reset flag 1 without clearing serverId or
        // buildingId.
        RequireLocBean refreshBean = new RequireLocBean(1, preResult, fingerToSend);
        refreshBean.setTimestamp(System.currentTimeMillis());
        refreshBean.device = Build.BRAND + "-" + Build.MODEL;
        String refreshMsg = toJson2(refreshBean);
        mainHandler.obtainMessage(101, refreshMsg).sendToTarget();
    }

    public void initSecureClientWithFlag(String baseHttpUrl, String appId,
                                         InputStream certStream, boolean withFlag)
            throws InitOkHttpException {
        initSecureClientFromStream(baseHttpUrl, appId, certStream);
        // The flag is stored only if client setup did not throw.
        includeBuildingCode = withFlag;
    }

    /**
     * 从 assets 文件夹读取资源文件为字节数组
     */
    private byte[] readAssetBytes(Context context, String name) {
        // Both a missing asset and a read error give an empty array. The stream is read in
        // 4096-byte chunks until read returns 0 or less, and closed in finally.
        try {
            InputStream is;
            try {
                is = context.getAssets().open(name);
            } catch (IOException e) {
                return new byte[0];
            }
            try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = is.read(buffer)) > 0) {
                    byteArrayOutputStream.write(buffer, 0, bytesRead);
                }
                return byteArrayOutputStream.toByteArray();
            } finally {
                is.close();
            }
        } catch (IOException e) {
            return new byte[0];
        }
    }

    private int parseLocType(JSONObject response) {
        // optString returns an empty string rather than null for a missing key, so the text must
        // be numeric: parseInt throws NumberFormatException otherwise, and that escapes
        // handleResult.
        String locTypeStr = response.optString("loctype");
        int locType = -1;
        if (locTypeStr != null) {
            locType = Integer.parseInt(locTypeStr);
            resultParams.put("loctype", String.valueOf(locType));// 定位类型

            // For every type except 100, a missing or non-numeric deltaX or deltaY raises a
            // JSONException, which is only logged, so the scale fields keep their earlier values.
            if (locType != 100) {
                try {
                    gpsScaleX = response.optJSONObject("gpsScale").getDouble("deltaX");
                    gpsScaleY = response.optJSONObject("gpsScale").getDouble("deltaY");
                    resultDispatcher.setScale(gpsScaleX, gpsScaleY);
                    resultParams.put("gpsScaleX", String.valueOf(gpsScaleX));// 经纬度放大系数
                    resultParams.put("gpsScaleY", String.valueOf(gpsScaleY));
                } catch (JSONException e) {
                    WriteLogUtil.saveLogToFile("JSONException gpsScale transform failed");
                }
            }
        }
        return locType;
    }
}
