/*
 * Pooled timer that records how long has passed since it was obtained, plus string-keyed params
 * and main and sub type labels. obtain() stamps the current uptime; each addTime or getElapsedTime
 * appends the gap from that stamp, not from the previous entry. recycle() clears the state and
 * returns the object to a static deque that holds up to six.
 */
package com.branoro.agent.agent_log.model;

import android.os.SystemClock;

import com.branoro.agent.common.listeners.RecycleData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;

import org.json.JSONObject;

/**
 * Description: 用于计算输出一段代码的执行时间，并且可以将该阶段数据聚合
 */
public class EventRange extends RecycleData {
    private static final int MAX_SIZE = 5;
    private static final ConcurrentLinkedDeque<EventRange> CACHE = new ConcurrentLinkedDeque<>();
    private long time = 0;

    private final ArrayList<Long> data = new ArrayList<>();
    private LinkedHashMap<String, Object> params = null;
    private String mainType = "";
    private String subType = "";

    private EventRange() {

    }

    public static EventRange obtain() {
        EventRange eventRange = CACHE.pollLast();
        if (eventRange == null) {
            eventRange = new EventRange();
        }
        // SystemClock.uptimeMillis does not advance in deep sleep, so gaps exclude that time.
        eventRange.time = SystemClock.uptimeMillis();
        return eventRange;
    }

    public void addParams(JSONObject params) {
        if (params == null) {
            return;
        }

        if (this.params == null) {
            this.params = new LinkedHashMap<>();
        }

        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object val = params.opt(key);
            if (val != null) {
                // Numbers and booleans keep their type; anything else, including JSONObject.NULL,
                // is stored as its toString(), so NULL becomes "null".
                if (val instanceof Integer || val instanceof Long || val instanceof Double || val instanceof Boolean) {
                    this.params.put(key, val);
                } else {
                    this.params.put(key, val.toString());
                }
            }

        }
    }

    /**
     * add当前时间与最初获取的时间差进数据
     */
    public void addTime() {
        long curTime = SystemClock.uptimeMillis();
        // E.g. obtained at 1000 ms, calls at 1250 and 1400 store [250, 400].
        data.add(curTime - time);
    }


    public void clean() {
        time = 0;
        data.clear();

        // clean() allocates params, so a recycled object returns an empty map from getParams while
        // a newly built one returns null.
        if (params == null) {
            params = new LinkedHashMap<>();
        } else {
            params.clear();
        }
        mainType = "";
        subType = "";
    }

    public ArrayList<Long> getData() {
        // The live list is returned, and recycle() clears it.
        return data;
    }

    /**
     * 获取本次事件的耗费时间返回给接口
     *
     * @return
     */
    public long getElapsedTime() {
        addTime();
        return data.get(data.size() - 1);
    }

    public String getMainType() {
        return mainType;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public String getSubType() {
        return subType;
    }

    @Override
    public void recycle() {
        super.recycle();

        // Checked before adding, so the pool can hold up to six; an object rejected here is not
        // cleaned.
        if (CACHE.size() > MAX_SIZE) {
            return;
        }

        clean();
        CACHE.addFirst(this);
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

}
