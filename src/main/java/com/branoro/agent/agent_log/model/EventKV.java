/*
 * Pooled accumulator of int values for one key, giving count, last, max, min and sum. Instances
 * come from obtain(), which reuses a cleaned object from the static deque when one is available;
 * setValue feeds values, and either conversion method copies the totals out and then recycles the
 * object, so it must not be touched afterwards.
 */
package com.branoro.agent.agent_log.model;

import com.branoro.agent.common.data.TYPE;
import com.branoro.agent.common.listeners.RecycleData;

import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Description: 用于数值型聚合计算（平均值、总和、最大值、最小值）
 * count int 聚合条目数
 * keyname String 事件Key值
 * last int 最近一次的Value值
 * max int 最大Value值
 * min int 最小Value值
 * sum int 总Value值
 */
public class EventKV extends RecycleData {
    private int count = 0;
    private String keyname = null;
    private int last = 0;
    private int max = 0;
    private int min = 0;
    private int sum = 0;

    /**
     * Shared pool: obtain takes from the tail and recycle adds to the head.
     */
    private static final ConcurrentLinkedDeque<EventKV> CACHE = new ConcurrentLinkedDeque<>();
    private static final int MAX_SIZE = 10;

    public static EventKV obtain() {
        EventKV eventKv = CACHE.pollLast();
        if (eventKv == null) {
            eventKv = new EventKV();
        }
        return eventKv;
    }

    public void clean() {
        count = 0;
        keyname = null;
        last = 0;
        max = 0;
        min = 0;
        sum = 0;
    }

    public ReportData convertTrackDataAndRecycle() {
        ReportData reportData = ReportData.obtain();
        reportData.setSmalltype(TYPE.app_kv);
        reportData.setStepname(keyname);
        // Values are copied before recycle() below clears them; a null keyname is dropped by
        // ReportData.addParams.
        reportData.addParams("count", count);
        reportData.addParams("keyname", keyname);
        reportData.addParams("last", last);
        reportData.addParams("max", max);
        reportData.addParams("min", min);
        reportData.addParams("sum", sum);
        recycle();
        return reportData;
    }

    /**
     * 转化StringMap并且回收本对象
     *
     * @return
     */
    public HashMap<String, Object> getHashMapDataAndRecycle() {
        HashMap<String, Object> retMap = new HashMap<>();
        retMap.put("count", count);
        retMap.put("keyname", keyname);
        retMap.put("last", last);
        retMap.put("max", max);
        retMap.put("min", min);
        retMap.put("sum", sum);
        recycle();
        return retMap;
    }

    @Override
    public void recycle() {
        super.recycle();

        // The check runs before adding, so the pool can reach MAX_SIZE + 1, i.e. 11; a rejected
        // object is neither cleaned nor kept.
        if (CACHE.size() > MAX_SIZE) {
            return;
        }

        clean();
        CACHE.addFirst(this);
    }

    public void setKeyName(String keyName) {
        this.keyname = keyName;
    }

    /**
     * 添加一次Value数据
     *
     * @param value 值
     */
    public void setValue(int value) {
        count++;
        // The first value seeds every field; e.g. values 5, 3, 8 give count 3, last 8, max 8, min
        // 3, sum 16, and sum wraps on int overflow.
        if (count == 1) {
            last = value;
            max = value;
            min = value;
            sum = value;
        } else {
            this.last = value;
            max = Math.max(max, value);
            min = Math.min(min, value);
            sum = sum + value;
        }
    }

}
