/*
 * Static fan-out of log data to registered listeners: addCallback creates the shared list on first
 * use under the class lock, and callBack hands each listener the type and the string payload.
 */
package com.branoro.agent.common.callback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * desc   : 上报日志的回调
 */
public class AgentLogCallBack {

    /**
     * Volatile so that callBack, which takes no lock, sees the list created inside the
     * synchronized addCallback.
     */
    private static volatile List<CallBack> callBacks;

    public interface CallBack {
        void sdkDataCallback(CallBackDataType type, Object data);
    }

    public static synchronized void addCallback(CallBack callback) {
        if (callBacks == null) {
            callBacks = new CopyOnWriteArrayList<>();
        }
        callBacks.add(callback);
    }

    public static void callBack(CallBackDataType type, String data) {
        if (callBacks == null || callBacks.isEmpty()) {
            return;
        }
        // Copy-on-write iteration walks a snapshot, so listeners may be added or removed
        // meanwhile; an exception thrown by one listener is not caught and skips the rest.
        for (CallBack callBack : callBacks) {
            callBack.sdkDataCallback(type, data);
        }
    }

    /**
     * List.remove drops only the first matching entry, so a listener added twice stays
     * registered once.
     */
    public static void removeCallback(CallBack callback) {
        if (callBacks == null || callBacks.isEmpty()) {
            return;
        }
        if (callback != null) {
            callBacks.remove(callback);
        }
    }


    public enum CallBackDataType {
        REPORT_DATA,//上报的数据
        CACHE_DATA,//缓存的数据
        ISSUE_DATA,//摘要数据
        KV_EVENT_DELAY,//延迟的kv事件
        DROP_DATA,//丢弃的数据
    }
}
