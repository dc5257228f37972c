package com.drarezo.imfile.core;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;
import com.drarezo.imfile.api.model.FileTaskInfo;
import com.drarezo.imfile.api.request.DownloadRequest;
import com.drarezo.imfile.api.request.ITcpDownloadRequest;
import com.drarezo.imfile.api.request.UploadRequest;
import com.drarezo.imfile.core.dispatcher.IMFileRequestDispatcher;
import com.drarezo.imfile.type.TranMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * 任务队列
 */
public class IMFileTaskQueue {
    private static LinkedList<UploadRequest> waitUploadQueue = new LinkedList<>();
    private static LinkedList<DownloadRequest> waitDownloadQueue = new LinkedList<>();
    /**
     * Active uploads keyed by file path; the value is null from the moment the upload starts until
     * bindUploadTask stores its task info.
     */
    private static Map<String, FileTaskInfo> uploadTaskMap = new HashMap<>();
    /**
     * Active downloads keyed by task id, holding a null placeholder until bindDownloadTask runs.
     */
    private static Map<String, FileTaskInfo> downTaskMap = new HashMap<>();
    /**
     * Sequence number to request id, filled by bindSq and consumed by fetchBySq.
     */
    private static Map<Integer, String> sqMap = new HashMap<>();
    private static int LIMIT = 3;
    /**
     * toSerialized serializes concurrent accept calls, so requests published from different
     * threads reach subscribers one at a time.
     */
    private static Relay<Object> requestRelay = PublishRelay.create().toSerialized();

    static Observable<UploadRequest> observeUploadRequest() {
        return requestRelay.ofType(UploadRequest.class);
    }

    static Observable<DownloadRequest> observeDownloadRequest() {
        return requestRelay.ofType(DownloadRequest.class);
    }

    static void bindSq(int sq, String requestId) {
        sqMap.put(sq, requestId);
    }

    public static void bindUploadTask(String requestId, FileTaskInfo fileTaskInfo) {
        uploadTaskMap.put(requestId, fileTaskInfo);
    }

    public static void bindDownloadTask(String requestId, FileTaskInfo fileTaskInfo) {
        downTaskMap.put(requestId, fileTaskInfo);
    }


    /**
     * Clears sqMap along with the upload state, while clearDownload leaves it untouched.
     */
    public static void clearUpload() {
        waitUploadQueue.clear();
        uploadTaskMap.clear();
        sqMap.clear();
    }

    public static void clearDownload() {
        waitDownloadQueue.clear();
        downTaskMap.clear();
    }

    public static void clear() {
        waitDownloadQueue.clear();
        waitUploadQueue.clear();
        uploadTaskMap.clear();
        downTaskMap.clear();
        sqMap.clear();
    }

    /**
     * Returns true for a duplicate (same task id already waiting or active) and false when newly
     * queued. The request starts at once only if fewer than LIMIT downloads are active.
     */
    public static synchronized boolean addDownloadRequest(DownloadRequest request) {
        if (inQueue(request)) {
            return true;
        }
        waitDownloadQueue.add(request);
        toDownload();
        return false;
    }

    public static synchronized boolean addUploadRequest(UploadRequest request) {
        if (inQueue(request)) {
            return true;
        }
        waitUploadQueue.add(request);
        toUpload();
        return false;
    }

    /**
     * One-shot lookup: the mapping is removed, so a second call with the same sq returns null.
     */
    public static String fetchBySq(int sq) {
        String requestId = sqMap.get(sq);
        sqMap.remove(sq);
        return requestId;
    }

    /**
     * Matches on the task's own taskId, not on the map key, by a linear scan; slots still holding
     * null are skipped.
     */
    public static FileTaskInfo fetchUploadTaskByTaskId(String taskId) {
        for (FileTaskInfo value : uploadTaskMap.values()) {
            if (value != null && taskId.equals(value.getTaskId())) {
                return value;
            }
        }
        return null;
    }

    public static FileTaskInfo getDownloadTask(String filekey) {
        return downTaskMap.get(filekey);
    }

    /**
     * Any id not in the download map, including an unknown one, is reported as UPLOAD.
     */
    public static TranMethod getTranMethod(String tid) {
        if (downTaskMap.containsKey(tid)) {
            return TranMethod.DOWNLOAD;
        }
        return TranMethod.UPLOAD;
    }

    public static FileTaskInfo getUploadTask(String filePath) {
        return uploadTaskMap.get(filePath);
    }

    private static boolean inQueue(DownloadRequest request) {
        for (int i = 0; i < waitDownloadQueue.size(); i++) {
            if (request.getTaskId().equals(waitDownloadQueue.get(i).getTaskId())) {
                return true;
            }
        }

        return downTaskMap.containsKey(request.getTaskId());
    }

    /**
     * Returns false when no dispatcher request exists for the id or it is not an
     * ITcpDownloadRequest, since any exception is caught.
     */
    public static boolean isThumTask(String taskId) {
        try {
            return ((ITcpDownloadRequest) IMFileRequestDispatcher.getDownloadRequest(taskId).iterator().next()).isThumRequest();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Upload duplicates are detected by file path, both in the waiting list and among the active
     * keys.
     */
    private static boolean inQueue(UploadRequest request) {
        for (int i = 0; i < waitUploadQueue.size(); i++) {
            if (request.getFilePath().equals(waitUploadQueue.get(i).getFilePath())) {
                return true;
            }
        }
        return uploadTaskMap.containsKey(request.getFilePath());
    }

    /**
     * Checks downloads first; if that slot holds a null placeholder the lookup returns null, so
     * the id is also looked up and removed among uploads.
     */
    public static synchronized FileTaskInfo popTaskById(String requestId) {
        FileTaskInfo downloadTask = getDownloadTask(requestId);
        removeDownloadRequest(requestId);
        if (downloadTask != null) {
            return downloadTask;
        }
        FileTaskInfo uploadTask = getUploadTask(requestId);
        removeUploadRequest(requestId);
        return uploadTask;
    }

    /**
     * Removing an active download frees a slot and starts the next one. Otherwise only the first
     * matching waiting entry is dropped, and nothing new starts because no slot was freed.
     */
    public static synchronized void removeDownloadRequest(String requestId) {
        if (downTaskMap.containsKey(requestId)) {
            downTaskMap.remove(requestId);
            toDownload();
            return;
        }
        Iterator<DownloadRequest> iterator = waitDownloadQueue.iterator();
        while (iterator.hasNext()) {
            DownloadRequest next = iterator.next();
            if (requestId.equals(next.getTaskId())) {
                iterator.remove();
                break;
            }
        }
    }

    public static synchronized void removeUploadRequest(String requestId) {
        if (uploadTaskMap.containsKey(requestId)) {
            uploadTaskMap.remove(requestId);
            toUpload();
            return;
        }

        Iterator<UploadRequest> iterator = waitUploadQueue.iterator();
        while (iterator.hasNext()) {
            UploadRequest next = iterator.next();
            if (requestId.equals(next.getFilePath())) {
                iterator.remove();
                break;
            }
        }
    }

    // Starts the next waiting download while fewer than LIMIT are running
    private static synchronized void toDownload() {
        // Starts at most one request per call; each add or removal changes the counts by one, so
        // one start keeps the active count up to LIMIT.
        if (downTaskMap.size() >= LIMIT) {
            return;
        }
        if (waitDownloadQueue.isEmpty()) {
            return;
        }
        DownloadRequest request = waitDownloadQueue.pop();
        // The null placeholder counts toward LIMIT and lets inQueue see the request as active
        // before its task info is bound.
        downTaskMap.put(request.getTaskId(), null);
        requestRelay.accept(request);
    }

    // Starts the next waiting upload while fewer than LIMIT are running
    private static synchronized void toUpload() {
        if (uploadTaskMap.size() >= LIMIT) {
            return;
        }
        if (waitUploadQueue.isEmpty()) {
            return;
        }

        UploadRequest request = waitUploadQueue.pop();
        // The key is the file path, so removeUploadRequest and getUploadTask must be called with
        // the path rather than a task id.
        uploadTaskMap.put(request.getFilePath(), null);
        requestRelay.accept(request);
    }
}
