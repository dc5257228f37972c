/*
 * Fails transfers that get no reply within ten seconds by tracking, per file key, when a request
 * was last sent. onSend stamps the key with the current time, onReceive drops it, and check
 * expires every key older than TIMEOUT. All state is one static map shared by these methods.
 */
package com.drarezo.imfile.core;

import com.drarezo.imfile.error.IMFileLocalError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IMFileKeyStack {
    private static Map<String/* file key*/, Long/* ms */> fileKeyLastTimeMap = new HashMap<>();
    private static final long TIMEOUT = 10 * 1000L; // 10 second

    static void check() {
        Set<String> keys = fileKeyLastTimeMap.keySet();
        List<String> need = new ArrayList<>();
        for (String key : keys) {
            // A key stamped at 1000 ms and checked at 11001 ms gives 10001 > 10000 and times out;
            // at exactly 11000 ms it does not.
            if (System.currentTimeMillis() - fileKeyLastTimeMap.get(key) > TIMEOUT) {
                timeout(key);
                need.add(key);
            }
        }
        // Keys are removed after the loop, because removing them while iterating the key set would
        // throw ConcurrentModificationException.
        fileKeyLastTimeMap.keySet().removeAll(need);
    }

    public static void clear() {
        fileKeyLastTimeMap.clear();
    }

    static void onReceive(String fileKey) {
        fileKeyLastTimeMap.remove(fileKey);
    }

    static void onSend(String fileKey) {
        fileKeyLastTimeMap.put(fileKey, System.currentTimeMillis());
    }

    private static void timeout(String fileKey) {
        // A key can match both a download and an upload task, and each match is reported
        // separately.
        if(IMFileTaskQueueV5.getDownloadTask(fileKey) != null) {
            IMFileCore.getInstance().onDownloadError(fileKey, new IMFileLocalError("因为无响应,任务已被清除"));
        }

        if(IMFileTaskQueueV5.getUploadTask(fileKey) != null) {
            IMFileCore.getInstance().onUploadError(fileKey, new IMFileLocalError("因为无响应,任务已被清除"));
        }
    }


}
