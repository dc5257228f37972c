/*
 * Routes file upload and download requests into two task queues, an older one and a V5 one, and
 * passes transfer events back out to a chain of interceptors. The upload and download methods
 * check a request, let the interceptors veto it, register it with IMFileRequestDispatcher and then
 * queue it. Subscriptions made in init pop queued requests on one daemon thread and hand them to
 * IMFileSender or IMFileSenderV5 with a fresh id. The on* methods take transfer events by request
 * id, look up every request registered under that id in the dispatcher, and call each interceptor
 * for each request. Cancel, error, done and disconnect pop the requests from the dispatcher, so
 * later events for that id reach nobody; start and process only read it.
 */
package com.drarezo.imfile.core;

import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.utils.BasicThreadFactory;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.listenter.IDownloadListener;
import com.drarezo.imfile.api.listenter.IUploadListener;
import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.imfile.api.model.FileTaskInfoV5;
import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.DownloadRequest;
import com.drarezo.imfile.api.request.DownloadRequestV5;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.imfile.api.request.ITcpDownloadRequest;
import com.drarezo.imfile.api.request.ITcpUploadRequest;
import com.drarezo.imfile.api.request.UploadRequest;
import com.drarezo.imfile.api.request.UploadRequestV5;
import com.drarezo.imfile.core.dispatcher.IMFileRequestDispatcher;
import com.drarezo.imfile.core.interceptor.IMFileDBInterceptor;
import com.drarezo.imfile.core.interceptor.IMFileListenerInterceptor;
import com.drarezo.imfile.core.interceptor.IMFileLogInterceptor;
import com.drarezo.imfile.core.interceptor.IMFileRxInterceptor;
import com.drarezo.imfile.core.interceptor.IMFileTranInterceptor;
import com.drarezo.imfile.db.IMFileStateInfo;
import com.drarezo.imfile.error.IMFileLocalError;
import com.drarezo.imfile.type.TranMethod;
import com.drarezo.imfile.utils.FileUtil;
import com.drarezo.imfile.utils.IMCoreTextUtils;
import com.drarezo.imfile.utils.McFileMD5;
import com.drarezo.imfile.utils.ProfileUtil;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class IMFileCore {
    /**
     * Prefix strings for log lines about the file protocol; each gives a direction and a command
     * number in decimal and hex. The public ones can be used from other packages, the two
     * package-private ones only inside core.
     */
    public static final String LOG_PRE_COPY_REQ = ">>>> send (\u6587\u4ef6\u62f7\u8d1d\u8bf7\u6c42) cmd(59 0x3B):";
    public static final String LOG_PRE_COPY_RSP = "<<<< rec (\u6587\u4ef6\u62f7\u8d1d\u54cd\u5e94) cmd(60 0x3C):";
    public static final String LOG_PRE_DONE = "<<<< rec (\u6210\u529f) cmd(58 0x3A):";
    public static final String LOG_PRE_DOWN_PULL_DATA_REQ = ">>>> send (\u4e0b\u8f7d,\u6587\u4ef6\u6570\u636e\u8bf7\u6c42) cmd(53 0x35):";
    public static final String LOG_PRE_DOWN_PULL_DATA_RSP = "<<<< rec (\u4e0b\u8f7d,\u6587\u4ef6\u6570\u636e\u54cd\u5e94) cmd(54 0x36):";
    public static final String LOG_PRE_UPLOAD_REC_FILE_REQ = ">>>> send (\u6587\u4ef6\u4fe1\u606f\u8bf7\u6c42) cmd(55 0x37):";
    public static final String LOG_PRE_UPLOAD_REC_FILE_RSP = "<<<< rec (\u6587\u4ef6\u4fe1\u606f\u54cd\u5e94) cmd(56 0x38):";
    public static final String LOG_PRE_UPLOAD_REC_PULL_DATA = "<<<< rec (\u4e0a\u4f20,\u6587\u4ef6\u6570\u636e\u8bf7\u6c42) cmd(53 0x35):";
    public static final String LOG_PRE_UPLOAD_REC_TASK_ID = "<<<< rec (\u4e0a\u4f20,\u83b7\u53d6\u6587\u4ef6\u4fe1\u606f) cmd(52 0x34):";
    static final String LOG_PRE_UPLOAD_SEND_FILE_DATA = ">>>> send (\u4e0a\u4f20,\u6587\u4ef6\u6570\u636e\u54cd\u5e94) cmd(54 0x36):";
    static final String LOG_PRE_UPLOAD_SEND_FILE_INFO = ">>>> send (\u6587\u4ef6\u4e0a\u4f20\u8bf7\u6c42) cmd(51 0x33):";
    public static final String LOG_UPDATE_STATE_DATA_REQ = "<<<< send \u4fee\u6539\u72b6\u6001 cmd(37 0x39):";

    /**
     * Lazily created singleton, set only inside the class-locked getInstance.
     */
    private static IMFileCore instance;

    /**
     * Interceptor chain, filled once at the end of init. Every event goes to each interceptor in
     * list order, so the debug-only log interceptor sees it first, then DB, listener and Rx.
     */
    private List<IMFileTranInterceptor> interceptors;

    /**
     * Executor behind the init subscriptions; queued requests are handed to the senders only on
     * its thread.
     */
    private Scheduler queuePopScheduler;


    public IMFileCore() {
        interceptors = new ArrayList<>();
        // One core and one maximum thread with an unbounded LinkedBlockingQueue, so popped
        // requests run strictly one at a time in arrival order. The queue never fills, so
        // DiscardPolicy drops work only after shutdown. Daemon threads do not keep the JVM alive.
        queuePopScheduler = Schedulers.from(new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new BasicThreadFactory.Builder().namingPattern("File-QUEUE-POP-%d").daemon(true).build(), new ThreadPoolExecutor.DiscardPolicy()));
    }

    /**
     * The caller does not say which direction the id belongs to, so both sides are cancelled; each
     * side notifies interceptors only if the dispatcher returns a set for the id.
     */
    public static void cancel(String id) {
        getInstance().onUploadCancel(id);
        getInstance().onDownloadCancel(id);
    }

    public static void cancelByTag(Object tag){
        // Unlike cancel(id), each matching request is also passed to IMFileSenderV5.cancel, and
        // the side is chosen by its interface type; a request implementing both interfaces is
        // cancelled on both sides.
        List<IMFileRequest> requests = IMFileTaskQueueV5.getCurRequestByTag(tag);
        for (IMFileRequest request : requests) {
            IMFileSenderV5.cancel(request);
            if (request instanceof ITcpUploadRequest) {
                getInstance().onUploadCancel(request.getId());
            }
            if (request instanceof ITcpDownloadRequest) {
                getInstance().onDownloadCancel(request.getId());
            }
        }
    }

    /**
     * Upload precondition: the local file must exist. On failure each listener gets onError with a
     * FileNotFoundException, and the request is never shown to interceptors, bound or queued.
     */
    private boolean check(ITcpUploadRequest uploadRequest) {
        if (!new File(uploadRequest.getFilePath()).exists()) {
            // 文件不存在
            FileLog.e(uploadRequest.getFilePath() + " is not exist!");
            List<IUploadListener> listeners = uploadRequest.getListeners();
            if (listeners != null) {
                for (IUploadListener listener : listeners) {
                    listener.onError(uploadRequest.getFilePath(), uploadRequest, new FileNotFoundException());
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Looks up a finished download in the DB so download can report success without a transfer.
     * The record is returned only when its stored MD5 matches the file at the requested path or at
     * the record's own path. Any exception, from the DB, hashing or copying, yields null, and the
     * download then goes ahead normally.
     */
    private IMFileStateInfo checkExist(ITcpDownloadRequest downloadRequest) {
        try {
            IMFileStateInfo info = FileSDK.getDBHelper().queryForId(downloadRequest.getId());
            if (info == null || IMCoreTextUtils.isEmpty(info.getMd5()))
                return null;

            String filePath = info.getFilePath();

            // The requested path is tried first; if it already holds the right content nothing is
            // copied.
            File file = new File(downloadRequest.getFilePath());
            if (file.exists() && info.getMd5().equals(McFileMD5.fileMd5(file)))
                return info;

            file = new File(filePath);
            // If the stored file is missing or its content changed, the record cannot be used.
            if (!info.getMd5().equals(McFileMD5.fileMd5(file)))
                return null;

            // Example: record at /a/x.jpg, request for /b/x.jpg; the file is copied to /b/x.jpg,
            // then the record is returned.
            if (!filePath.equals(downloadRequest.getFilePath())) {
                FileUtil.copy(file, downloadRequest.getFilePath());
            }
            return info;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取接入时间(秒)
     */
    public static int getAccessTime() {
        // Milliseconds divided by 1000 and truncated; 5,999 ms gives 5 seconds.
        int unixTimestamp = (int) (IMTime.currentTimeMillis() / 1000);
        return unixTimestamp;
    }

    /**
     * Two files sent at once make their first calls from two threads: the instance is made and
     * initialised once, or one thread's upload went to a half-made instance and was lost.
     */
    public static synchronized IMFileCore getInstance() {
        if (instance == null) {
            instance = new IMFileCore();
            instance.init();
        }
        return instance;
    }

    /**
     * Runs once, from getInstance. All four queue subscriptions share the single pop thread. They
     * subscribe at once (the relays keep no requests for later subscribers), so the request that
     * made the first getInstance call is not lost; the requests are handled on the pop thread.
     */
    private void init() {
        // 上传队列监听
        IMFileTaskQueue.observeUploadRequest()
                .observeOn(queuePopScheduler)
                .subscribe(uploadRequest -> {
                    // Each popped upload gets a new id from ProfileUtil.incrementAndGet7f. bindSq
                    // ties that id to the file path before the upload starts, which the other
                    // three paths do not do.
                    int id = ProfileUtil.incrementAndGet7f();
                    IMFileTaskQueue.bindSq(id, uploadRequest.getFilePath());
                    IMFileSender.upload(id, uploadRequest);
                });
        // 下载队列监听
        IMFileTaskQueue.observeDownloadRequest()
                .observeOn(queuePopScheduler)
                .subscribe(downloadRequest -> {
                    int id = ProfileUtil.incrementAndGet7f();
                    IMFileSender.download(id, downloadRequest);
                });


        IMFileTaskQueueV5.observeUploadRequest()
                .observeOn(queuePopScheduler)
                .subscribe(uploadRequest -> {
                    // The V5 relay can carry any ITcpUploadRequest; only UploadRequestV5 instances
                    // are sent, and other types are dropped here without notice.
                    if (uploadRequest instanceof UploadRequestV5) {
                        IMFileSenderV5.upload(ProfileUtil.incrementAndGet7f(), (UploadRequestV5) uploadRequest);
                    }
                });
        IMFileTaskQueueV5.observeDownloadRequest()
                .observeOn(queuePopScheduler)
                .subscribe(downloadRequest -> {
                    // Same rule for downloads: only DownloadRequestV5 instances reach the V5
                    // sender.
                    if (downloadRequest instanceof DownloadRequestV5) {
                        IMFileSenderV5.download(ProfileUtil.incrementAndGet7f(), (DownloadRequestV5) downloadRequest);
                    }
                });


        // The order of these additions sets the order in which interceptors see every event.
        if (FileSDK.isDebug()) {
            interceptors.add(new IMFileLogInterceptor());
        }
        if (FileSDK.withDB) {
            interceptors.add(new IMFileDBInterceptor());
        }
        interceptors.add(new IMFileListenerInterceptor());
        interceptors.add(new IMFileRxInterceptor());
    }


    /**
     * Case-sensitive suffix test: "a.PNG" or "a.jpeg" is not treated as an image.
     */
    private boolean isImage(String filePath) {
        if (filePath.endsWith(".png")) return true;
        if (filePath.endsWith(".jpg")) return true;
        return false;
    }

    /**
     * Every interceptor's onPre runs even after one has asked to stop, so all of them see the
     * request; the result is true if any returned true. Any request that is not an
     * ITcpDownloadRequest counts as an upload.
     */
    private boolean onPre(IMFileRequest task) {
        boolean stop = false;
        for (IMFileTranInterceptor interceptor : interceptors) {
            TranMethod tranMethod;
            if (task instanceof ITcpDownloadRequest) {
                tranMethod = TranMethod.DOWNLOAD;
            } else {
                tranMethod = TranMethod.UPLOAD;
            }
            if (interceptor.onPre(task, tranMethod)) {
                stop = true;
            }
        }
        return stop;
    }

    public void download(ITcpDownloadRequest downloadRequest) {
        // The interceptor veto comes before the cache lookup, so a vetoed request never touches
        // the DB.
        if (onPre(downloadRequest)) return;

        IMFileStateInfo info = checkExist(downloadRequest);
        // Cache hit: each listener gets onStart then onSuccess at once, with a FileTaskInfoV5
        // carrying the recorded MD5. Nothing is bound or queued, so interceptors get no onDone for
        // it.
        if (info != null) {
            List<IDownloadListener> listeners = downloadRequest.getListeners();
            if (listeners != null) {
                for (IDownloadListener listener : listeners) {
                    FileTaskInfoV5 task = new FileTaskInfoV5(downloadRequest);
                    task.setMd5(info.getMd5());
                    listener.onStart(downloadRequest.getId(), downloadRequest);
                    listener.onSuccess(downloadRequest.getId(), downloadRequest, task);
                }
            }
            return;
        }

        // Binding before queueing registers the request before the pop thread can start it and the
        // event methods look it up by id.
        IMFileRequestDispatcher.bind(downloadRequest);

        // Only DownloadRequest goes to the older queue; every other implementation goes to V5.
        if (downloadRequest instanceof DownloadRequest) {
            IMFileTaskQueue.addDownloadRequest((DownloadRequest) downloadRequest);
        } else{
            IMFileTaskQueueV5.addDownloadRequest(downloadRequest);
        }
    }

    public void upload(ITcpUploadRequest uploadRequest) {
        // The existence check runs before onPre, so interceptors never see a missing file.
        if (!check(uploadRequest)) return;
        if (onPre(uploadRequest)) return;

        // .png and .jpg uploads are flagged to need a thumbnail before they are bound and queued.
        if (isImage(uploadRequest.getFilePath())) {
            uploadRequest.setNeedThum(true);
        }

        IMFileRequestDispatcher.bind(uploadRequest);

        // Only UploadRequest goes to the older queue; every other implementation goes to V5.
        if (uploadRequest instanceof UploadRequest) {
            IMFileTaskQueue.addUploadRequest((UploadRequest) uploadRequest);
        } else{
            IMFileTaskQueueV5.addUploadRequest(uploadRequest);
        }

    }

    /**
     * The client's name picks the side that failed; a null client or any other name does nothing.
     */
    public void onDisconnect(FileSocketClient mFileSocketClient) {

        if (mFileSocketClient != null) {
            if ("sendClient".equals(mFileSocketClient.getName())) {
                onUploadDisconnect();
            }
            if ("recClient".equals(mFileSocketClient.getName())) {
                onDownloadDisconnect();
            }
        }
    }

    public void onDone(String requestId, TranMethod tranMethod) {
        // The task is taken from the older queue, falling back to V5. If neither holds it, no
        // interceptor is told and the dispatcher entries stay.
        IMFileTask task = IMFileTaskQueue.popTaskById(requestId);
        if(task == null) {
            task = IMFileTaskQueueV5.popTaskById(requestId);
        }
        if(task!=null) {
            // Integrity check for V5 downloads. On an MD5 mismatch the file is deleted and the id
            // goes through onDownloadError instead, so onDone interceptors never run for it.
            if (tranMethod == TranMethod.DOWNLOAD && task instanceof FileTaskInfoV5) {
                String taskMd5 = ((FileTaskInfoV5) task).getMd5();
                String fileMd5 = McFileMD5.fileMd5(task.getFilePath());
                if (!IMCoreTextUtils.equals(taskMd5, fileMd5, false)) {
                    //md5校验失败
                    new File(task.getFilePath()).delete();
                    onDownloadError(task.getRequestId(), new IMFileLocalError("download file fileMd5 is Error. taskMd5:" + taskMd5 + ",fileMd5:" + fileMd5));
                    return;
                }
            }
            // Upload and download sets are both popped for the id whatever tranMethod says. The
            // interceptor loop is outside, so one interceptor sees all requests before the next
            // starts.
            Set<ITcpUploadRequest> uploadRequests = IMFileRequestDispatcher.popUploadRequest(requestId);
            if (uploadRequests != null) {
                for (IMFileTranInterceptor interceptor : interceptors) {
                    for (ITcpUploadRequest uploadRequest : uploadRequests) {
                        if (uploadRequest == null) continue;
                        interceptor.onDone(uploadRequest, TranMethod.UPLOAD, task);
                    }
                }
            }
            Set<ITcpDownloadRequest> downloadRequests = IMFileRequestDispatcher.popDownloadRequest(requestId);
            if (downloadRequests != null) {
                for (IMFileTranInterceptor interceptor : interceptors) {
                    for (ITcpDownloadRequest downloadRequest : downloadRequests) {
                        if (downloadRequest == null) continue;
                        interceptor.onDone(downloadRequest, TranMethod.DOWNLOAD, task);
                    }
                }
            }
        }
    }

    /**
     * The id does not say which queue version holds it, so both are cleared of it.
     */
    public void onDownloadCancel(String requestId) {
        IMFileTaskQueue.removeDownloadRequest(requestId);
        IMFileTaskQueueV5.removeDownloadRequest(requestId);
        Set<ITcpDownloadRequest> downloadRequests = IMFileRequestDispatcher.popDownloadRequest(requestId);
        if(downloadRequests == null) return;
        for (IMFileTranInterceptor interceptor : interceptors) {
            for (ITcpDownloadRequest downloadRequest : downloadRequests) {
                if(downloadRequest == null) continue;
                interceptor.onCancel(downloadRequest, TranMethod.DOWNLOAD);
            }
        }
    }

    /**
     * Synchronized on the instance, so it never overlaps onUploadDisconnect. All queued downloads
     * in both queues are dropped and every registered download request fails with a
     * RuntimeException.
     */
    public synchronized void onDownloadDisconnect() {
        IMFileTaskQueue.clearDownload();
        IMFileTaskQueueV5.clearDownload();
        Set<ITcpDownloadRequest> downloadRequests = IMFileRequestDispatcher.popAllDownloadRequest();
        if(downloadRequests == null) return;
        for (IMFileTranInterceptor interceptor : interceptors) {
            for (ITcpDownloadRequest downloadRequest : downloadRequests) {
                if(downloadRequest == null) continue;
                interceptor.onError(downloadRequest, TranMethod.DOWNLOAD, new RuntimeException("文件链接已断开"));
            }
        }
    }

    /**
     * Same removal as a cancel, but interceptors get onError with the given throwable.
     */
    public void onDownloadError(String requestId, Throwable e) {
        IMFileTaskQueue.removeDownloadRequest(requestId);
        IMFileTaskQueueV5.removeDownloadRequest(requestId);

        Set<ITcpDownloadRequest> downloadRequests = IMFileRequestDispatcher.popDownloadRequest(requestId);
        if(downloadRequests == null) return;
        for (IMFileTranInterceptor interceptor : interceptors) {
            for (ITcpDownloadRequest downloadRequest : downloadRequests) {
                if(downloadRequest == null) continue;
                interceptor.onError(downloadRequest, TranMethod.DOWNLOAD, e);
            }
        }
    }

    /**
     * Reads without popping, so later progress events still find the requests. The return sits
     * inside the interceptor loop: a null set ends the whole method.
     */
    public void onDownloadProcess(IMFileTask task) {
        for (IMFileTranInterceptor interceptor : interceptors) {
            Set<ITcpDownloadRequest> downloadRequests = IMFileRequestDispatcher.getDownloadRequest(task.getRequestId());
            if(downloadRequests == null) return;
            for (ITcpDownloadRequest downloadRequest : downloadRequests) {
                if(downloadRequest == null) continue;
                interceptor.onProcess(downloadRequest, TranMethod.DOWNLOAD, task);
            }
        }
    }

    /**
     * Reads without popping, so progress and done events that follow can still find the requests.
     */
    public void onDownloadStart(String requestId) {
        for (IMFileTranInterceptor interceptor : interceptors) {
            Set<ITcpDownloadRequest> downloadRequests = IMFileRequestDispatcher.getDownloadRequest(requestId);
            if(downloadRequests == null) return;
            for (ITcpDownloadRequest downloadRequest : downloadRequests) {
                if(downloadRequest == null) continue;
                interceptor.onStart(downloadRequest, TranMethod.DOWNLOAD);
            }
        }
    }

    /**
     * Prepares a V5 download before data flows. When renameConflict gives another path, every V5
     * request registered for the id is moved to it; the task's own path is left unchanged here.
     */
    public boolean onDownloadStartCheck(FileTaskInfoV5 task) throws IOException {
        //修改下载的文件名
        String newPath = FileUtil.renameConflict(task.getFilePath());
        if (!newPath.equals(task.getFilePath())) {
            Set<ITcpDownloadRequest> downloadRequests = IMFileRequestDispatcher.getDownloadRequest(task.getRequestId());
            if (downloadRequests != null) {
                for (ITcpDownloadRequest downloadRequest : downloadRequests) {
                    if (downloadRequest instanceof DownloadRequestV5) {
                        ((DownloadRequestV5) downloadRequest).setFilePath(newPath);
                    }
                }
            }
        }

        // The temp path comes from the configured option, computed from the task.
        String tempPath = FileSDK.getOption().getDownloadTempPath(task);

        // 检查是否存在未完成下载文件
        File tempFile = new File(tempPath);
        tempFile.getParentFile().mkdirs();
        // An existing partial file means resume: a 4096-byte temp file sets the offset to 4096. A
        // new file starts at the task's current offset. The method returns true whenever it does
        // not throw.
        if (tempFile.exists()) {
            task.setOffset(FileUtil.getFileSize(tempPath));
        } else {
            tempFile.createNewFile();
        }
        return true;
    }

    /**
     * Mirror of onDownloadCancel for uploads: both queues are cleared of the id, then interceptors
     * get onCancel.
     */
    public void onUploadCancel(String requestId) {
        IMFileTaskQueueV5.removeUploadRequest(requestId);
        IMFileTaskQueue.removeUploadRequest(requestId);
        Set<ITcpUploadRequest> uploadRequests = IMFileRequestDispatcher.popUploadRequest(requestId);
        if(uploadRequests == null) return;
        for (IMFileTranInterceptor interceptor : interceptors) {
            for (ITcpUploadRequest uploadRequest : uploadRequests) {
                if(uploadRequest == null) continue;
                interceptor.onCancel(uploadRequest, TranMethod.UPLOAD);
            }
        }
    }

    /**
     * Synchronized on the instance, so it never overlaps onDownloadDisconnect. All queued uploads
     * in both queues are dropped and every registered upload request fails.
     */
    public synchronized void onUploadDisconnect() {
        IMFileTaskQueue.clearUpload();
        IMFileTaskQueueV5.clearUpload();
        Set<ITcpUploadRequest> uploadRequests = IMFileRequestDispatcher.popAllUploadRequest();
        if(uploadRequests == null) return;
        for (IMFileTranInterceptor interceptor : interceptors) {
            for (ITcpUploadRequest uploadRequest : uploadRequests) {
                if(uploadRequest == null) continue;
                interceptor.onError(uploadRequest, TranMethod.UPLOAD, new RuntimeException("文件链接已断开"));
            }
        }
    }

    /**
     * Same removal as an upload cancel, but interceptors get onError with the given throwable.
     */
    public void onUploadError(String requestId, Throwable e) {
        IMFileTaskQueue.removeUploadRequest(requestId);
        IMFileTaskQueueV5.removeUploadRequest(requestId);
        Set<ITcpUploadRequest> uploadRequests = IMFileRequestDispatcher.popUploadRequest(requestId);
        if(uploadRequests == null) return;
        for (IMFileTranInterceptor interceptor : interceptors) {
            for (ITcpUploadRequest uploadRequest : uploadRequests) {
                if(uploadRequest == null) continue;
                interceptor.onError(uploadRequest, TranMethod.UPLOAD, e);
            }
        }
    }

    /**
     * Reads without popping; as with downloads, a null set ends the whole method.
     */
    public void onUploadProcess(IMFileTask task) {
        for (IMFileTranInterceptor interceptor : interceptors) {
            Set<ITcpUploadRequest> uploadRequests = IMFileRequestDispatcher.getUploadRequest(task.getRequestId());
            if(uploadRequests == null) return;
            for (ITcpUploadRequest uploadRequest : uploadRequests) {
                if(uploadRequest == null) continue;
                interceptor.onProcess(uploadRequest, TranMethod.UPLOAD, task);
            }
        }
    }

    /**
     * Reads without popping, so the requests stay registered for progress, done, error and cancel
     * events.
     */
    public void onUploadStart(String requestId) {
        for (IMFileTranInterceptor interceptor : interceptors) {
            Set<ITcpUploadRequest> uploadRequests = IMFileRequestDispatcher.getUploadRequest(requestId);
            if(uploadRequests == null) return;
            for (ITcpUploadRequest uploadRequest : uploadRequests) {
                if(uploadRequest == null) continue;
                interceptor.onStart(uploadRequest, TranMethod.UPLOAD);
            }
        }
    }

}
