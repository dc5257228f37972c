/*
 * Pooled report record holding a type, display name, level, timestamp, JSON params, source plugin
 * and an extra object. Callers take an instance from obtain(), fill it through the setters and
 * addParams, and hand it back with recycle(). recycle() clears the fields and pushes the instance
 * onto a shared concurrent deque. obtain() polls from the tail while recycle() adds at the head,
 * so the longest-waiting instance is reused first. An instance must not be touched after recycle,
 * because another caller may already hold it.
 */
package com.branoro.agent.common.report;

import android.text.TextUtils;

import com.branoro.agent.common.data.LEVEL;
import com.branoro.agent.common.data.TYPE;
import com.branoro.agent.common.listeners.RecycleData;
import com.branoro.agent.common.logger.ApmLog;
import com.branoro.agent.common.plugin.Plugin;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedDeque;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据上报接口
 */
public class Issue extends RecycleData {

    /**
     * recycle checks the size before adding, so the pool can reach 21 entries: at size 20 the test
     * 20 > 20 fails and one more is added.
     */
    private static final int MAX_SIZE = 20;

    private final String TAG = "Agent.Issue";

    private TYPE type;
    private String showName;
    private LEVEL level;
    private Long time;
    private JSONObject params;
    private Plugin plugin;
    private Object ext;

    /**
     * Private so that instances come only from obtain; level starts at info rather than null.
     */
    private Issue() {
        this.type = null;
        this.showName = null;
        this.level = LEVEL.info;
        this.time = null;
        this.plugin = null;
        this.ext = null;
        this.params = new JSONObject();
    }

    /**
     * Restores constructor defaults, but empties params in place by removing each key through its
     * iterator; a JSONObject handed in through setParams is therefore cleared as well.
     */
    private void cleanData() {

        this.type = null;
        this.showName = null;
        this.level = LEVEL.info;
        this.time = null;

        if (this.params == null) {
            this.params = new JSONObject();

        } else {
            Iterator<String> iterator = this.params.keys();
            while (iterator.hasNext()) {
                iterator.next();
                iterator.remove();
            }
        }

        this.plugin = null;
        this.ext = null;
    }

    /**
     * 对象缓存池
     */
    private final static ConcurrentLinkedDeque<Issue> CACHE = new ConcurrentLinkedDeque<>();

    public static Issue obtain() {
        // pollLast returns null on an empty pool, and a fresh instance is built instead.
        Issue issue = CACHE.pollLast();
        if (issue == null) {
            issue = new Issue();
        }

        return issue;
    }

    public void addParams(String key, Object value) {
        if (this.params == null) {
            this.params = new JSONObject();
        }

        // Empty or null keys and null values are dropped silently. A JSONException from put, for
        // example on a non-finite double, is logged and reported, not thrown.
        if (!TextUtils.isEmpty(key) && value != null) {
            try {
                this.params.put(key, value);

            } catch (JSONException e) {
                ApmLog.printErrAndReport(TAG, e, "JSON Exception");
            }
        }
    }

    public Object getExt() {
        return ext;
    }

    public LEVEL getLevel() {
        return level;
    }

    public JSONObject getParams() {
        return params;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public String getShowName() {
        return showName;
    }

    public Long getTime() {
        return time;
    }

    public TYPE getType() {
        return type;
    }

    @Override
    public void recycle() {
        // super.recycle runs even when the pool is full; in that case the instance is neither
        // cleared nor pooled.
        super.recycle();

        if (CACHE.size() > MAX_SIZE) {
            return;
        }

        cleanData();
        CACHE.addFirst(this);
    }

    public void setExt(Object ext) {
        this.ext = ext;
    }

    public void setLevel(LEVEL level) {
        this.level = level;
    }

    public void setParams(JSONObject params) {

        this.params = params;
    }

    public void setPlugin(Plugin plugin) {
        this.plugin = plugin;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Issue{" +
                ", type=" + type +
                ", showName='" + showName + '\'' +
                ", level=" + level +
                ", time=" + time +
                ", params=" + params +
                ", plugin=" + plugin +
                ", ext='" + ext + '\'' +
                '}';
    }
}
