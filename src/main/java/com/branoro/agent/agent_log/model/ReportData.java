/*
 * Pooled, Gson-serialized report record whose annotated fields become the JSON keys of one
 * uploaded entry. Objects come from obtain(), either blank or built from an Issue, and are filled
 * through setters and addParams, which collect extra values in a transient map until
 * addParamsToMessage folds them into message. recycle() wipes every field and returns the object
 * to a static deque, so a recycled instance must not be read again. The transient ext and plugin
 * fields travel with the object but are left out of the JSON.
 */
package com.branoro.agent.agent_log.model;

import android.text.TextUtils;

import com.branoro.agent.common.InjectInfo;
import com.branoro.agent.common.data.CATEGORY;
import com.branoro.agent.common.data.LEVEL;
import com.branoro.agent.common.data.TYPE;
import com.branoro.agent.common.listeners.RecycleData;
import com.branoro.agent.common.plugin.Plugin;
import com.branoro.agent.common.report.Issue;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedDeque;

import org.json.JSONObject;

public class ReportData extends RecycleData {

    @SerializedName("trackerId")
    private String trackerId = null;
    @SerializedName("network")
    private Object network = null;
    @SerializedName("category")
    private CATEGORY category = null;
    @SerializedName("smalltype")
    private TYPE smalltype = null;
    @SerializedName("stepname")
    private String stepname = null;
    @SerializedName("userId")
    private String userId = null;
    @SerializedName("type")
    private Object type = null;
    @SerializedName("name")
    private String name = null;
    /**
     * Defaults to the build id from InjectInfo, and clean() restores that default rather than
     * null.
     */
    @SerializedName("symUUID")
    private String symUUID = InjectInfo.getBuildId();

    @SerializedName("level")
    private LEVEL level = null;
    /**
     * obtain(Issue) fills clientTime from the issue's time; time is only set through setTime.
     */
    @SerializedName("time")
    private Long time = null;
    @SerializedName("clientTime")
    private Long clientTime = null;
    @SerializedName("elapsedTime")
    private Long elapsedTime = null;
    @SerializedName("elapsedRange")
    private ArrayList<Long> elapsedRange = null;
    @SerializedName("maintype")
    private String mainType = null;
    @SerializedName("subtype")
    private String subType = null;
    @SerializedName("crashtype")
    private String crashType = null;
    @SerializedName("url")
    private String url = null;
    @SerializedName("connection")
    private Object connection = null;
    @SerializedName("request")
    private Object request = null;
    @SerializedName("response")
    private Object response = null;
    @SerializedName("diskSize")
    private String diskSize = null;
    @SerializedName("curpage")
    private String curpage = null;
    @SerializedName("loadPage")
    private Object loadpage = null;
    @SerializedName("pages")
    private Object pages = null;
    @SerializedName("fileUrlPath")
    private String fileUrlPath = null;
    @SerializedName("message")
    private Object message = null;


    /**
     * Transient, so Gson skips it; its entries reach the JSON only through addParamsToMessage.
     */
    private final transient Map<String, Object> tempParamsMap = new HashMap<>();

    private transient Object ext = null;
    private transient Plugin plugin = null;

    private static final ConcurrentLinkedDeque<ReportData> CACHE = new ConcurrentLinkedDeque<>();
    /**
     * recycle() checks the size before adding, so the pool can hold up to 31 objects.
     */
    private static final int MAX_SIZE = 30;

    private ReportData() {
    }

    /**
     * Size of the idle pool, not of objects in use.
     */
    public static int cacheCount() {
        return CACHE.size();
    }


    public static ReportData obtain() {
        // No clean() here: a pooled object was already cleaned in recycle(), and a new one starts
        // at field defaults.
        ReportData reportData = CACHE.pollLast();
        if (reportData == null) {
            reportData = new ReportData();
        }
        return reportData;
    }

    /**
     * 添加参数 当key value存在时才添加
     *
     * @param key
     * @param value
     */
    public void addParams(String key, Object value) {
        // Empty keys and null values are ignored, so callers can pass optional values without
        // checks.
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        tempParamsMap.put(key, value);
    }

    /**
     * 将临时参数合并到message中，原有message作为其中的"message"项保留
     *
     */
    public void addParamsToMessage() {
        // With no params the message is left as is. E.g. message "boom" and params {a=1} give
        // message {a=1, message=boom}; an existing "message" param is overwritten.
        if (tempParamsMap.size() > 0) {
            if (getMessage() != null) {
                tempParamsMap.put("message", getMessage());
            }
            // message now points at tempParamsMap itself, so later addParams calls also show up in
            // message until clean().
            setMessage(tempParamsMap);
        }
    }

    public void clean() {
        this.trackerId = null;

        this.network = null;
        this.connection = null;
        this.category = null;
        this.smalltype = null;
        this.type = null;
        this.name = null;
        this.stepname = null;
        this.url = null;
        this.level = null;
        this.request = null;
        this.response = null;
        this.time = null;
        this.clientTime = null;
        this.elapsedTime = null;
        this.diskSize = null;
        this.curpage = null;
        this.loadpage = null;
        this.pages = null;
        this.fileUrlPath = null;
        this.message = null;
        this.mainType = null;
        this.userId = null;
        this.subType = null;
        this.crashType = null;

        this.ext = null;
        this.plugin = null;
        this.elapsedRange = null;
        // Reset to the build id, matching the field initializer, so a reused object serializes the
        // same symUUID as a new one.
        this.symUUID = InjectInfo.getBuildId();

        // Cleared in place since the field is final; the same map may have served as message,
        // which is already nulled above.
        tempParamsMap.clear();
    }

    public CATEGORY getCategory() {
        return category;
    }

    public Long getClientTime() {
        return clientTime;
    }

    public Object getConnection() {
        return connection;
    }

    public String getCurpage() {
        return curpage;
    }

    public String getDiskSize() {
        return diskSize;
    }

    public Long getElapsedTime() {
        return elapsedTime;
    }

    public Object getExt() {
        return ext;
    }

    public String getFileUrlPath() {
        return fileUrlPath;
    }

    public LEVEL getLevel() {
        return level;
    }

    public Object getLoadpage() {
        return loadpage;
    }

    public Object getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public Object getNetwork() {
        return network;
    }

    public Object getPages() {
        return pages;
    }

    public Map<String, Object> getParams() {
        // Returns the live map, not a copy.
        return tempParamsMap;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public Object getRequest() {
        return request;
    }

    public Object getResponse() {
        return response;
    }

    public TYPE getSmalltype() {
        return smalltype;
    }

    public String getStepname() {
        return stepname;
    }

    public Long getTime() {
        return time;
    }

    public Object getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void recycle() {
        super.recycle();

        // When the pool is full the object is dropped without clean(), keeping its references
        // until collected.
        if (CACHE.size() > MAX_SIZE) {
            return;
        }

        clean();
        CACHE.addFirst(this);
    }

    public void setCategory(CATEGORY category) {
        this.category = category;
    }

    public void setClientTime(Long clientTime) {
        this.clientTime = clientTime;
    }

    public void setConnection(Object connection) {
        this.connection = connection;
    }

    public void setCrashType(String crashType) {
        this.crashType = crashType;
    }

    public void setCurpage(String curpage) {
        this.curpage = curpage;
    }

    public void setDiskSize(String diskSize) {
        this.diskSize = diskSize;
    }

    /**
     * Stores the list reference; an EventRange.getData() list passed here would be cleared when
     * that range is recycled.
     */
    public void setElapsedRange(ArrayList<Long> elapsedRange) {
        this.elapsedRange = elapsedRange;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setExt(Object ext) {
        this.ext = ext;
    }

    public void setFileUrlPath(String fileUrlPath) {
        this.fileUrlPath = fileUrlPath;
    }

    public void setLevel(LEVEL level) {
        this.level = level;
    }

    public void setLoadpage(Object loadpage) {
        this.loadpage = loadpage;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetwork(Object network) {
        this.network = network;
    }

    public void setPages(Object pages) {
        this.pages = pages;
    }

    public void setPlugin(Plugin plugin) {
        this.plugin = plugin;
    }

    public void setRequest(Object request) {
        this.request = request;
    }

    public void setResponse(Object response) {
        this.response = response;
    }

    public void setSmalltype(TYPE smalltype) {
        this.smalltype = smalltype;
    }

    public void setStepname(String stepname) {
        this.stepname = stepname;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setSymUUID(String symUUID) {
        this.symUUID = symUUID;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setTrackerId(String trackerId) {
        this.trackerId = trackerId;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        // A null id is stored as an empty string, so it is serialized as ""; clean() still resets
        // it to null, which Gson omits.
        if (userId == null) {
            this.userId = "";
        } else {
            this.userId = userId;
        }
    }

    /**
     * 将Issue转化为ReportData对象
     *
     * @param issue
     * @return
     */
    public static ReportData obtain(Issue issue) {
        ReportData reportData = ReportData.obtain();
        // A null issue yields a blank pooled object.
        if (issue != null) {
            // attachTo runs first, so the type, time, level, ext and plugin set below override
            // anything it sets on those fields; name is overridden only when the show name is
            // non-empty.
            issue.attachTo(reportData);
            reportData.setSmalltype(issue.getType());
            reportData.setClientTime(issue.getTime());
            reportData.addParams(issue.getParams());
            if (issue.getLevel() != null) {
                reportData.setLevel(issue.getLevel());
            } else {
                reportData.setLevel(LEVEL.info);
            }
            if (!TextUtils.isEmpty(issue.getShowName())) {
                reportData.setName(issue.getShowName());
            }
            reportData.setExt(issue.getExt());
            reportData.setPlugin(issue.getPlugin());
        }
        return reportData;
    }

    public void addParams(HashMap<String, ? extends Object> params) {
        // Unlike addParams(String, Object), entries with null values are copied as well.
        if (params == null || params.size() == 0) {
            return;
        }
        tempParamsMap.putAll(params);
    }

    public void addParams(JSONObject params) {
        if (params == null) {
            return;
        }
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object val = params.opt(key);
            // Values keep their JSON types, unlike EventRange.addParams which turns non-primitive
            // values into strings; JSONObject.NULL is non-null and so is kept.
            if (val != null) {
                tempParamsMap.put(key, val);
            }
        }
    }
}
