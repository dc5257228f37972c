/*
 * Collects crash reports, issues, custom key-value counters and timed range events, and hands each
 * one as a ReportData to DataProcessor on a single background handler thread. Public entry points
 * validate their input, then post an EVENT_TRACKER_DATA message carrying the ReportData;
 * handleMessage runs processData on the "data_center" thread, so DataProcessor is only called from
 * there. Key-value counters are buffered in kvEventMap and flushed together by one delayed
 * EVENT_KV message. Range events wait in rangeEventMap between onRangeStart and onRangeEnd, keyed
 * by the id that onRangeStart returns.
 */
package com.branoro.agent.agent_log.process;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.branoro.agent.agent_log.AgentDataReportPlugin;
import com.branoro.agent.agent_log.model.EventKV;
import com.branoro.agent.agent_log.model.EventRange;
import com.branoro.agent.agent_log.model.ReportData;
import com.branoro.agent.agent_log.utils.EventKeyValidation;
import com.branoro.agent.common.data.TYPE;
import com.branoro.agent.common.logger.ApmLog;
import com.branoro.agent.common.report.Issue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Description: LIB数据汇聚中心
 */
public class DataCenter {
    private final static String TAG = "Apm.agent_log.DataCent";

    /**
     * The limit checks use '>', so a map can grow to 1001 entries; once it is over the limit,
     * calls for keys that already exist are refused as well.
     */
    private final int MAX_SIZE = 1000;

    private static volatile DataCenter instance;
    private DataProcessor dataProcessor;

    private final int EVENT_KV = 0x01;
    private final int EVENT_TRACKER_DATA = 0x02;

    private final int KV_EVENT_DELAY = 60 * 1000;

    /**
     * Concurrent maps are used because the handler thread drains kvEventMap while caller threads
     * add to the maps.
     */
    private final Map<String, EventRange> rangeEventMap = new ConcurrentHashMap<>();
    private final Map<String, EventKV> kvEventMap = new ConcurrentHashMap<>();

    private DataCenterTask task;

    /**
     * The handler thread is started here and its looper backs every message this class sends.
     */
    private DataCenter() {
        HandlerThread handlerThread = new HandlerThread("data_center");
        handlerThread.start();
        task = new DataCenterTask(handlerThread.getLooper());
    }

    private class DataCenterTask extends Handler {
        DataCenterTask(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // Drains all buffered counters into a single "KV monitor" report; nothing is sent
                // when no counter is left.
                case EVENT_KV /* Process KV event data */:
                    ArrayList<HashMap<String, Object>> kvData = getKVReportData(kvEventMap);
                    if (kvData != null && !kvData.isEmpty()) {
                        ReportData data = ReportData.obtain();
                        data.setName("KV monitor");
                        data.setSmalltype(TYPE.app_kv);
                        data.setStepname("键值监控");
                        data.setMessage(kvData);
                        processData(data);
                    }
                    break;
                case EVENT_TRACKER_DATA /* Tracker data report */:
                    Object obj = msg.obj;
                    // Only ReportData payloads are processed; any other object is logged and
                    // dropped.
                    if (obj instanceof ReportData) {
                        processData((ReportData) obj);
                    } else {
                        ApmLog.e(TAG, "Tracker Data invalid");
                    }
                    break;
            }
        }
    }

    public static DataCenter getInstance() {
        if (instance == null) {
            synchronized (DataCenter.class) {
                if (null == instance) {
                    instance = new DataCenter();
                }
            }
        }
        return instance;
    }

    /**
     * Removes each key while iterating the key set, which a ConcurrentHashMap allows; entries
     * added during the loop may be caught now or left for the next flush. Each EventKV is turned
     * into a map and recycled, and empty maps are skipped. Being synchronized, this cannot
     * interleave with onEvent(key, delta), onRangeStart or onRangeEnd.
     */
    private synchronized ArrayList<HashMap<String, Object>> getKVReportData(final Map<String, EventKV> kvMap) {
        ArrayList<HashMap<String, Object>> dataList = new ArrayList<>();
        for (String key : kvEventMap.keySet()) {
            EventKV eventKV = kvEventMap.remove(key);
            if (null != eventKV) {
                HashMap<String, Object> data = eventKV.getHashMapDataAndRecycle();
                if (null != data && !data.isEmpty()) {
                    dataList.add(data);
                }
            }
        }

        return dataList;
    }

    private void processData(ReportData reportData) {
        // The processor is fetched lazily on first use, which always happens on the handler
        // thread.
        if (null == dataProcessor) {
            dataProcessor = DataProcessor.getInstance();
        }

        dataProcessor.processData(reportData);
    }

    private void sendProcessMsg(ReportData data) {
        // Message.obtain takes a pooled message instead of allocating a new one.
        Message msg = Message.obtain();
        msg.obj = data;
        msg.what = EVENT_TRACKER_DATA;
        task.sendMessage(msg);
    }

    /**
     * Both the cache path and the type are required; the report name depends on whether the type
     * is "java", "native" or something else.
     */
    public void onCrashEvent(String cachePath, String type, JSONObject params) {
        if (TextUtils.isEmpty(cachePath) || TextUtils.isEmpty(type)) {
            ApmLog.i(TAG, "Invalid Crash parameters ！！");
            return;
        }

        ReportData crashData = ReportData.obtain();
        crashData.setSmalltype(TYPE.app_usual_crash);
        crashData.setCrashType(type);
        crashData.setFileUrlPath(cachePath);
        if (type.equals("java")) {
            crashData.setName("Java 崩溃");
        } else if (type.equals("native")) {
            crashData.setName("native 崩溃");
        } else {
            crashData.setName("崩溃");
        }

        sendProcessMsg(crashData);
    }

    /**
     * Whether the event function is turned on
     *
     * @return true if custom events may be collected
     */
    private boolean getEventState() {
        if (AgentDataReportPlugin.getInstance().getEventEnable()) {
            return true;
        } else {
            ApmLog.d(TAG, "Custom event closed, unable to collect data.");
            return false;
        }
    }

    /**
     * Sends one event straight away instead of buffering it. Values are copied out of params into
     * a new map, and keys whose value is null are skipped, so later changes to the caller's
     * JSONObject do not reach the queued data; a params object with no usable values is rejected.
     */
    public boolean onEvent(String key, JSONObject params) {
        if (!getEventState()) {
            return false;
        }

        if (!EventKeyValidation.fieldValidation(key)) {
            ApmLog.i(TAG, "Key format validation failed!");
            return false;
        }

        if (kvEventMap.size() > MAX_SIZE) {
            ApmLog.i(TAG, "KV Event Cache full！！");
            return false;
        }

        if (params == null) {
            ApmLog.i(TAG, "params is NULL！！");
            return false;
        }

        // Copy Params
        Map<String, Object> copyParams = new HashMap<>();
        for (Iterator iter = params.keys(); iter.hasNext(); ) {
            String key_param = (String) iter.next();
            Object value = params.opt(key_param);
            if (null != value) {
                copyParams.put(key_param, value);
            }
        }

        if (copyParams.isEmpty()) {
            ApmLog.i(TAG, "params is EMPTY！！");
            return false;
        }

        ReportData eventData = ReportData.obtain();
        eventData.setSmalltype(TYPE.app_range);
        eventData.setMainType(key);
        eventData.setSubType("");
        eventData.setType("200");
        eventData.addParams("message", copyParams);

        sendProcessMsg(eventData);

        return true;
    }

    /**
     * The id must be one returned by onRangeStart; an unknown or already ended id does nothing.
     * The range argument becomes the type string, for example 3 becomes "3".
     */
    public synchronized void onRangeEnd(String eventId, int range, JSONObject params) {
        if (!getEventState()) {
            return;
        }

        if (TextUtils.isEmpty(eventId)) {
            ApmLog.i(TAG, "id is null , Invalid data ！！");
            return;
        }

        // Removing the entry here means each started range is reported at most once.
        EventRange eventRange = rangeEventMap.remove(eventId);
        if (eventRange != null) {
            eventRange.addParams(params);

            // Set ReportData with EventRange
            ReportData reportData = ReportData.obtain();
            eventRange.attachTo(reportData);

            reportData.setSmalltype(TYPE.app_range);
            if (!TextUtils.isEmpty(eventRange.getMainType())) {
                reportData.setMainType(eventRange.getMainType());
            }
            if (!TextUtils.isEmpty(eventRange.getSubType())) {
                reportData.setSubType(eventRange.getSubType());
            }
            reportData.setType(range + "");
            reportData.setElapsedTime(eventRange.getElapsedTime());
            reportData.setElapsedRange(eventRange.getData());
            reportData.addParams("message", eventRange.getParams());

            sendProcessMsg(reportData);
        }
    }

    /**
     * The id is a plain concatenation: "login" and "sms" give "loginsms", and an empty subType
     * gives "login". Starting a key that is still open reuses its EventRange and calls addTime
     * instead of creating a new one. An empty string is returned on any rejection, and onRangeEnd
     * ignores it.
     */
    public synchronized String onRangeStart(String mainType, String subType, JSONObject params) {
        if (!getEventState()) {
            return "";
        }

        if (!EventKeyValidation.fieldValidation(mainType)) {
            ApmLog.i(TAG, "mainType format validation failed!");
            return "";
        }

        // subType is optional and is only validated when it is non-empty.
        if (!TextUtils.isEmpty(subType) && !EventKeyValidation.fieldValidation(subType)) {
            ApmLog.i(TAG, "subType format validation failed!");
            return "";
        }

        if (rangeEventMap.size() > MAX_SIZE) {
            ApmLog.i(TAG, "Range Event Cache full！！");
            return "";
        }

        String eventKey = mainType + subType;
        EventRange eventRange = rangeEventMap.get(eventKey);
        if (eventRange == null) {
            eventRange = EventRange.obtain();
            rangeEventMap.put(eventKey, eventRange);
        } else {
            eventRange.addTime();
        }

        eventRange.addParams(params);
        eventRange.setMainType(mainType);
        eventRange.setSubType(subType);

        return eventKey;
    }

    public void onReportIssue(Issue issue) {
        if (issue == null) {
            ApmLog.e(TAG, "Issue Data is NULL");
            return;
        }

        // The issue is converted into a ReportData and queued like any other tracker data.
        ReportData reportData = ReportData.obtain(issue);
        sendProcessMsg(reportData);
    }

    /**
     * Buffers a counter instead of sending it. The first call for a key takes a pooled EventKV and
     * names it; later calls pass delta to that same entry until the next flush removes it.
     */
    public synchronized boolean onEvent(String key, Integer delta) {
        if (!getEventState()) {
            return false;
        }

        if (!EventKeyValidation.fieldValidation(key)) {
            ApmLog.i(TAG, "Key format validation failed!");
            return false;
        }

        if (kvEventMap.size() > MAX_SIZE) {
            ApmLog.i(TAG, "KV Event Cache full！！");
            return false;
        }

        EventKV eventKV = kvEventMap.get(key);
        if (eventKV == null) {
            eventKV = EventKV.obtain();
            eventKV.setKeyName(key);
            kvEventMap.put(key, eventKV);
        }
        eventKV.setValue(delta);

        // A flush is scheduled only if none is pending, so the first counter after a flush opens a
        // 60-second window: calls at 0 s and 30 s are both reported at 60 s.
        if (!task.hasMessages(EVENT_KV)) {
            task.sendEmptyMessageDelayed(EVENT_KV, KV_EVENT_DELAY);
        }

        return true;
    }
}
