package com.drarezo.imfile.core;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;
import com.drarezo.imfile.api.model.FileTaskInfoV5;
import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.imfile.api.request.ITcpDownloadRequest;
import com.drarezo.imfile.api.request.ITcpUploadRequest;
import com.drarezo.imfile.core.dispatcher.IMFileRequestDispatcher;
import com.drarezo.imfile.type.TranMethod;
import com.drarezo.imfile.utils.IMCoreTextUtils;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Static-only holder; the request id is the key used by the waiting lists, the running maps and
 * every lookup.
 */
public class IMFileTaskQueueV5 {

    /**
     * 待上传任务队列
     */
    private static LinkedList<ITcpUploadRequest> waitUploadQueue = new LinkedList<>();
    /**
     * 待下载任务队列
     */
    private static LinkedList<ITcpDownloadRequest> waitDownloadQueue = new LinkedList<>();
    /**
     * 正在上传的任务队列
     */
    private static Map<String, FileTaskInfoV5> uploadIngTaskMap = new HashMap<>();
    /**
     * 正在下载的任务队列
     */
    private static Map<String, FileTaskInfoV5> downIngTaskMap = new HashMap<>();
    /**
     * 最多允许3个数据传输任务
     */
    private static int LIMIT = 3;

    /**
     * 存储请求
     */
    private static Relay<Object> requestRelay = PublishRelay.create().toSerialized();

    /**
     * The relay is a PublishRelay, so a subscriber only sees downloads admitted after it
     * subscribes; nothing is replayed.
     */
    static Observable<ITcpDownloadRequest> observeDownloadRequest() {
        return requestRelay.ofType(ITcpDownloadRequest.class);
    }

    static Observable<ITcpUploadRequest> observeUploadRequest() {
        return requestRelay.ofType(ITcpUploadRequest.class);
    }

    /**
     * Scans running uploads by each task's request id rather than by map key and returns null when
     * none matches; waiting uploads are not searched.
     */
    public static FileTaskInfoV5 fetchUploadTaskById(String taskId) {
        Collection<FileTaskInfoV5> tasks = uploadIngTaskMap.values();
        for (FileTaskInfoV5 file : tasks) {
            if (taskId.equals(file.getRequestId())) {
                return file;
            }
        }
        return null;
    }

    /**
     * 添加下载任务
     */
    public synchronized static boolean addDownloadRequest(ITcpDownloadRequest request) {
        // Returns true for a duplicate id without touching the queue and false once the request is
        // newly queued, so true means the id was already known, not success.
        if (inQueue(request)) {
            return true;
        }
        waitDownloadQueue.add(request);
        // Admission runs at once, so if fewer than three downloads are running, this same request
        // may be popped and published before the method returns.
        toDownload();
        return false;
    }

    /**
     * 添加上传任务
     */
    public synchronized static boolean addUploadRequest(ITcpUploadRequest request) {
        if (inQueue(request)) {
            return true;
        }
        waitUploadQueue.add(request);
        toUpload();
        return false;
    }

    /**
     * 清除任务
     */
    public static void clear() {
        waitUploadQueue.clear();
        waitDownloadQueue.clear();
        uploadIngTaskMap.clear();
        downIngTaskMap.clear();
    }

    /**
     * 清除所有下载任务
     */
    public static void clearDownload() {
        waitDownloadQueue.clear();
        downIngTaskMap.clear();
    }

    /**
     * 清除所有上传任务
     */
    public static void clearUpload() {
        waitUploadQueue.clear();
        uploadIngTaskMap.clear();
    }

    public static FileTaskInfoV5 getDownloadTask(String requestId) {
        return downIngTaskMap.get(requestId);
    }

    public static TranMethod getTranMethod(String requestId) {
        // Any id not in the running download map yields UPLOAD, including an unknown id.
        if (downIngTaskMap.containsKey(requestId))
            return TranMethod.DOWNLOAD;
        return TranMethod.UPLOAD;
    }

    public static FileTaskInfoV5 getUploadTask(String taskId) {
        return uploadIngTaskMap.get(taskId);
    }

    private static boolean inQueue(ITcpDownloadRequest request) {
        for (int i = 0; i < waitDownloadQueue.size(); i++) {
            // Matches by id only, so a different request object with the id of a waiting or
            // running one counts as already queued.
            if (request.getId().equals(waitDownloadQueue.get(i).getId())) {
                return true;
            }
        }
        return downIngTaskMap.containsKey(request.getId());
    }

    private static boolean inQueue(ITcpUploadRequest request) {
        for (int i = 0; i < waitUploadQueue.size(); i++) {
            if (request.getId().equals(waitUploadQueue.get(i).getId())) {
                return true;
            }
        }
        return uploadIngTaskMap.containsKey(request.getId());
    }

    /**
     * 是否存在
     */
    public static boolean isProcess(String requestId) {
        // Only running tasks count here; waiting requests are checked by isWaiting.
        if (downIngTaskMap.containsKey(requestId)) {
            return true;
        }
        if (uploadIngTaskMap.containsKey(requestId)) {
            return true;
        }
        return false;
    }

    public static boolean isThumTask(String taskId) {
        try {
            // Takes the first request the dispatcher holds for this id; an empty collection, a
            // null or a non-download request throws and is reported as false.
            ITcpDownloadRequest request = (ITcpDownloadRequest) IMFileRequestDispatcher.getDownloadRequest(taskId).iterator().next();
            return request.isThumRequest();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isWaiting(final String requestId) {
        for (ITcpUploadRequest r : waitUploadQueue)
            if (IMCoreTextUtils.equals(r.getId(), requestId))
                return true;
        for (ITcpDownloadRequest r : waitDownloadQueue)
            if (IMCoreTextUtils.equals(r.getId(), requestId))
                return true;
        return false;
    }

    /**
     * Collects matches in this order: waiting downloads, waiting uploads, running uploads, running
     * downloads. The tag must be non-null because equals is called on it.
     */
    static List<IMFileRequest> getCurRequestByTag(@NonNull Object tag) {
        List<IMFileRequest> list = new ArrayList<>();
        for (IMFileRequest req : waitDownloadQueue) {
            if (tag.equals(req.getTag())) {
                list.add(req);
            }
        }
        for (IMFileRequest req : waitUploadQueue) {
            if (tag.equals(req.getTag())) {
                list.add(req);
            }
        }
        Collection<FileTaskInfoV5> tasks = uploadIngTaskMap.values();
        for (FileTaskInfoV5 task : tasks) {
            if (tag.equals(task.getRequest().getTag())) {
                list.add(task.getRequest());
            }
        }

        tasks = downIngTaskMap.values();
        for (FileTaskInfoV5 task : tasks) {
            if (tag.equals(task.getRequest().getTag())) {
                list.add(task.getRequest());
            }
        }
        return list;
    }

    public static synchronized IMFileTask popTaskById(String requestId) {
        // The running download is read before removal, because removal frees its slot and may
        // admit the next waiting download. Removal runs even when no download with this id is
        // running, so a waiting download with that id is dropped too.
        FileTaskInfoV5 fileTaskInfo = getDownloadTask(requestId);
        removeDownloadRequest(requestId);
        if (fileTaskInfo != null) {
            return fileTaskInfo;
        }
        // Reached only when no running download had this id; a waiting upload with the id is also
        // removed, and null comes back if no running upload matched.
        fileTaskInfo = getUploadTask(requestId);
        removeUploadRequest(requestId);
        return fileTaskInfo;
    }

    public static synchronized void removeDownloadRequest(String requestId) {
        if (downIngTaskMap.containsKey(requestId)) {
            downIngTaskMap.remove(requestId);
            // One freed slot admits at most one waiting download, so the running count stays at
            // three or fewer.
            toDownload();
            return;
        }
        // A waiting request never held a slot, so removing it admits nothing.
        for (Iterator<ITcpDownloadRequest> it = waitDownloadQueue.iterator(); it.hasNext(); ) {
            ITcpDownloadRequest request = it.next();
            if (requestId.equals(request.getId())) {
                it.remove();
                break;
            }
        }
    }


    public static void removeUploadRequest(String taskId) {

        // Same steps as removeDownloadRequest, but it takes the class lock in a block instead of
        // on the method.
        synchronized (IMFileTaskQueueV5.class) {
            if (uploadIngTaskMap.containsKey(taskId)) {
                uploadIngTaskMap.remove(taskId);
                toUpload();
            } else {
                for (Iterator<ITcpUploadRequest> it = waitUploadQueue.iterator(); it.hasNext(); ) {
                    ITcpUploadRequest request = it.next();
                    if (taskId.equals(request.getId())) {
                        it.remove();
                        break;
                    }
                }
            }
        }
    }

    /**
     * 通知下载
     */
    private synchronized static void toDownload() {
         // Runs before every admission attempt, whether or not a request is waiting.
         IMFileKeyStack.check();
        // Example: with three downloads running nothing moves; after one is removed the size is
        // two, so the head of the waiting list is popped.
        if (downIngTaskMap.size() < LIMIT && !waitDownloadQueue.isEmpty()) {
            IMFileRequest request = waitDownloadQueue.pop();
            // The task is registered as running before it is published, so a subscriber that
            // reacts at once already finds it via getDownloadTask or isProcess.
            downIngTaskMap.put(request.getId(), FileTaskInfoV5.parse(request));
            requestRelay.accept(request);
        }
    }

    /**
     * 通知上传
     */
    private synchronized static void toUpload() {
        IMFileKeyStack.check();
        if (uploadIngTaskMap.size() < LIMIT && !waitUploadQueue.isEmpty()) {
            IMFileRequest request = waitUploadQueue.pop();

            uploadIngTaskMap.put(request.getId(), FileTaskInfoV5.parse(request));
            requestRelay.accept(request);
        }
    }

}
