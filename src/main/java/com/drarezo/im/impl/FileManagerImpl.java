/*
 * Bridges the messaging layer and the file transfer engine. Public instance methods start, pause
 * and resume uploads and downloads, and the static handler methods turn engine callbacks into
 * notifications for app code. Each request is deduplicated by registering its IMMessage in a
 * FileTaskHelper queue, keyed by task id or file path, under one of three static locks, and only
 * the first registrant sends the real request through FileBean.Cmd. Prepare and progress callbacks
 * read the queued messages, while done and error callbacks pop them, which clears the key for a
 * later request. Notifications go out on two channels: legacy FileEvent types through EventBus or
 * the EventManager, and IMFileEvent objects on RxFileBus built by parseV5FileEvent.
 */
package com.drarezo.im.impl;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.events.FileErrorEvent;
import com.drarezo.im.api.events.FileEvent;
import com.drarezo.im.api.events.FilePauseEvent;
import com.drarezo.im.api.events.FileTransDoneEvent;
import com.drarezo.im.api.events.FileTransFileInfoEvent;
import com.drarezo.im.api.events.FileTransProcessEvent;
import com.drarezo.im.api.exception.FileBisException;
import com.drarezo.im.api.exception.FileLocalException;
import com.drarezo.im.api.listener.FileListener;
import com.drarezo.im.api.listener.ImListener;
import com.drarezo.im.api.manager.EventManager;
import com.drarezo.im.api.manager.FileBean;
import com.drarezo.im.api.manager.FileManager;
import com.drarezo.im.api.manager.AndroidManagerProvider;
import com.drarezo.im.api.manager.EventManagerProvider;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMFile;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.utils.FileUtil;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.core.ImListeners;
import com.drarezo.im.database.UserHelperProvider;
import com.drarezo.im.network.file.FileTaskHelper;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.RxFileBus;
import com.drarezo.imfile.api.IMFileEvent;
import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.imfile.type.TranMethod;

import java.io.FileNotFoundException;
import java.sql.SQLException;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class FileManagerImpl implements FileManager {
    /**
     * Static locks shared by every instance, one per queue kind (thumbnail downloads, original
     * downloads, uploads); each guards the contains-then-add sequence so two callers for the same
     * key cannot both see it absent and send duplicate requests.
     */
    private static final Object downThumSyn = new Object();
    private static final Object downFileSyn = new Object();
    private static final Object uploadFileSyn = new Object();
    /**
     * Resolved once in the constructor; instance methods post local errors and pause events
     * through it, while the static handlers post directly to EventBus.
     */
    private EventManager eventManager;

    public FileManagerImpl() {
        eventManager = EventManagerProvider.getEventManager();
    }

    /**
     * The V4 builders differ only in the state they stamp onto the event from parseV5FileEvent;
     * the error variant also wraps the numeric error id in a FileLocalException as the throwable.
     */
    private static Object buildCancelEventV4(String taskId, FileStateInfo fileStateInfo, IMMessage msg) {
        IMFileEvent imFileEvent = parseV5FileEvent(taskId, fileStateInfo, msg);
        imFileEvent.setState(IMFileEvent.STATE.CANCEL);
        return imFileEvent;
    }

    private static Object buildDoneEventV4(String taskId, FileStateInfo fileStateInfo, IMMessage msg) {
        IMFileEvent imFileEvent = parseV5FileEvent(taskId, fileStateInfo, msg);
        imFileEvent.setState(IMFileEvent.STATE.DONE);
        return imFileEvent;
    }

    private static Object buildErrorlEventV4(String taskId, FileStateInfo fileStateInfo, IMMessage msg, int err) {
        IMFileEvent imFileEvent = parseV5FileEvent(taskId, fileStateInfo, msg);
        imFileEvent.setState(IMFileEvent.STATE.ERROR);
        imFileEvent.setThrowable(new FileLocalException(err));
        return imFileEvent;
    }

    private static IMFileEvent buildProcessEventV4(String taskId, FileStateInfo fileStateInfo, IMMessage msg) {
        IMFileEvent imFileEvent = parseV5FileEvent(taskId, fileStateInfo, msg);
        imFileEvent.setState(IMFileEvent.STATE.PROCESS);
        return imFileEvent;
    }

    private static IMFileEvent buildStartEventV4(String taskId, FileStateInfo fileStateInfo, IMMessage msg) {
        IMFileEvent imFileEvent = parseV5FileEvent(taskId, fileStateInfo, msg);
        imFileEvent.setState(IMFileEvent.STATE.START);
        return imFileEvent;
    }

    /**
     * Terminal callback: popAllMessagesByTaskId removes the messages queued for the task, so each
     * gets one done event and a later download of the same id sends a fresh request instead of
     * joining a finished queue.
     */
    public static void handlerDone(String taskId, FileStateInfo fileStateInfo) {
        Set<IMMessage> messages = FileTaskHelper.popAllMessagesByTaskId(taskId);
        for (IMMessage msg : messages) {
            FileTransDoneEvent event = new FileTransDoneEvent(taskId, fileStateInfo, msg);
            EventBus.getDefault().post(event);
            //V5
            RxFileBus.getDefault().post(buildDoneEventV4(taskId, fileStateInfo, msg));
        }
    }

    /**
     * An empty task id is rejected before the queue is touched; otherwise the queued messages are
     * popped and each gets an automatic error event. The V5 event gets a null FileStateInfo, so
     * its request id falls back to taskId and its method stays unset.
     */
    public static void handlerError(String taskId, int err) {
        if (ImTextUtils.isEmpty(taskId)) {
            FileLog.e("taskId can't be null");
            return;
        }
        int errorResId = err;
        Set<IMMessage> messages = FileTaskHelper.popAllMessagesByTaskId(taskId);
        for (IMMessage msg : messages) {
            FileEvent fileEvent = new FileErrorEvent.Builder()
                    .taskId(taskId)
                    .buildAutoError(errorResId, msg);
            EventBus.getDefault().post(fileEvent);
            //V5
            RxFileBus.getDefault().post(buildErrorlEventV4(taskId, null, msg, errorResId));
        }
    }

    /**
     * Non-terminal callback: getAllMessagesByTaskId leaves the queue intact, so later progress and
     * the final done or error event still reach the same messages.
     */
    public static void handlerPrepare(String taskId, FileStateInfo fileStateInfo) {
        Set<IMMessage> messages = FileTaskHelper.getAllMessagesByTaskId(taskId);
        for (IMMessage msg : messages) {
            FileTransFileInfoEvent event = new FileTransFileInfoEvent(taskId, fileStateInfo, msg);
            EventBus.getDefault().post(event);
            //V5
            RxFileBus.getDefault().post(buildStartEventV4(taskId, fileStateInfo, msg));
        }
    }

    /**
     * Same read-without-pop pattern as handlerPrepare; each call fans out one progress event per
     * waiting message on both channels.
     */
    public static void handlerProcess(String taskId, FileStateInfo fileStateInfo) {
        Set<IMMessage> messages = FileTaskHelper.getAllMessagesByTaskId(taskId);
        for (IMMessage msg : messages) {
            FileTransProcessEvent event = new FileTransProcessEvent(taskId, fileStateInfo, msg);
            EventBus.getDefault().post(event);
            //V5
            RxFileBus.getDefault().post(buildProcessEventV4(taskId, fileStateInfo, msg));
        }
    }

    /**
     * Uploads are keyed by file path, not task id, so the path is what gets popped and what the V5
     * event reports; a failure on /sdcard/a.jpg gives getId() and getRequestId() both equal to
     * that path. Unlike the Exception overload this reports a remote error and checks the message
     * set for null.
     */
    public static void handlerUploadError(String filePath, int err) {
        int errorResId = err;
        if (ImTextUtils.isEmpty(filePath)) {
            FileLog.e("filePath can't be null");
            return;
        }
        Set<IMMessage> messageList = FileTaskHelper.popUploadMessagesByFilepath(filePath);
        if (messageList != null) {
            for (IMMessage msg : messageList) {
                EventBus.getDefault().post(new FileErrorEvent.Builder().buildRemoteError(errorResId, msg));
                RxFileBus.getDefault().post(buildErrorlEventV4(filePath, null, msg, errorResId));
            }
        }
    }

    /**
     * Adapts the legacy arguments to the V5 interfaces through anonymous classes that capture the
     * parameters, so each getter reads fileStateInfo when called. With a null fileStateInfo the
     * task reports taskId, a null path and zero progress, offset and size; expired day and done
     * timestamp are always 0, and setDoneTimestamp discards its argument.
     */
    public static IMFileEvent parseV5FileEvent(String taskId, FileStateInfo fileStateInfo, IMMessage msg) {
        IMFileEvent imFileEvent = new IMFileEvent();
        imFileEvent.setImFileTask(new IMFileTask() {
            @Override
            public String getRequestId() {
                // A non-null state's task id takes priority over the argument, while the request's
                // getId always returns the argument, so the two ids can differ.
                return fileStateInfo == null ? taskId : fileStateInfo.getTaskId();
            }

            @Override
            public String getFilePath() {
                return fileStateInfo == null ? null : fileStateInfo.getFilePath();
            }

            @Override
            public float getProcess() {
                return fileStateInfo == null ? 0f : fileStateInfo.getProcessF();
            }

            @Override
            public long getOffset() {
                return fileStateInfo == null ? 0l : fileStateInfo.getOffset();
            }

            @Override
            public long getFileSize() {
                return fileStateInfo == null ? 0l : fileStateInfo.getFileSize();
            }

            @Override
            public long getExpiredDay() {
                return 0;
            }
        });
        imFileEvent.setRequest(new IMFileRequest() {
            @Override
            public String getId() {
                return taskId;
            }

            @Override
            public Object getTag() {
                return msg;
            }

            @Override
            public String getFilePath() {
                return fileStateInfo == null ? null : fileStateInfo.getFilePath();
            }

            @Override
            public long getDoneTimestamp() {
                return 0;
            }

            @Override
            public void setDoneTimestamp(long doneTimestamp) {
            }
        });
        // The transfer method is set only when state is present; every error builder in this class
        // passes null, so error events leave it unset. Any transfer type other than DOWNLOAD is
        // treated as an upload.
        if (null != fileStateInfo) {
            if (fileStateInfo.getTransType() == FileStateInfo.TRANS_TYPE.DOWNLOAD) {
                imFileEvent.setMethod(TranMethod.DOWNLOAD);
            } else {
                imFileEvent.setMethod(TranMethod.UPLOAD);
            }
        }
        return imFileEvent;
    }

    /**
     * Clears the file table first, then deletes the download directory; both share one try, so if
     * the table clear throws, the directory is left in place and the failure is only logged.
     */
    @Override
    public void clearFileCache() {
        try {
            if (MIMClient.isDebug()) {
                FileLog.e("FileBean 文件缓存已清理");
            }
            UserHelperProvider.getUserHelper().getFileDao().clearTable();
            FileUtil.deleteFile(FileSDK.getOption().downloadDir);
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    @Override
    public void downloadFile(IMMessage msg, String taskId) {

        // An empty id cannot be queued or requested, so the failure goes straight to this message
        // on both channels without touching any queue.
        if (ImTextUtils.isEmpty(taskId)) {
            FileLog.e("FileBean taskId is null");
            eventManager.postFileEvent(new FileErrorEvent.Builder().buildLocalError(AndroidManagerProvider.getAndroidManager().stringId("file_err_task_id_null"), msg, taskId));
            RxFileBus.getDefault().post(buildErrorlEventV4(taskId, null, msg, AndroidManagerProvider.getAndroidManager().stringId("file_err_task_id_null")));
            return;
        }
        // Listeners are consulted before the already-downloaded check, so a veto is reported even
        // for a file that is present locally.
        if (interceptorFileTran(msg, taskId, true)) {
            return;
        }

        // When downloadCheck reports the file present, nothing is queued and no event is posted;
        // the caller only sees a log line.
        if (!FileBean.downloadCheck(taskId, msg)) {
            // The sequence number is taken outside the lock and is used up even when no request is
            // sent because another caller is already fetching this id.
            final int sq = SqManagerAccessor.getSqManager().generateSq();
            synchronized (downFileSyn) {
                // Check and enqueue happen together under downFileSyn: the first caller for an id
                // finds it absent and sends the request, while later callers only add their
                // message and are notified when callbacks for that request pop the queue. The
                // false argument asks for the original file rather than the thumbnail.
                boolean contain = FileTaskHelper.containsFile(taskId);
                FileTaskHelper.addDownFileQueue(taskId, msg);
                FileLog.i("FileBean 下载原文件---" + taskId + ",isProcessing:" + contain);
                if (!contain) {
                    FileBean.Cmd.receiveFileReq(sq, taskId, false);
                }
            }
        } else {
            FileLog.e("FileBean 已下载文件---" + taskId);
        }
    }

    @Override
    public void downloadThum(IMMessage msg, String taskId) {

        if (ImTextUtils.isEmpty(taskId)) {
            FileLog.e("FileBean taskId is null");
            eventManager.postFileEvent(new FileErrorEvent.Builder().buildLocalError(AndroidManagerProvider.getAndroidManager().stringId("file_err_task_id_null"), msg, taskId));
            RxFileBus.getDefault().post(buildErrorlEventV4(taskId, null, msg, AndroidManagerProvider.getAndroidManager().stringId("file_err_task_id_null")));
            return;
        }
        // Skips in order when the original is already local, then when the related thumbnail id
        // from the DAO is already local; only after that are listeners asked, unlike downloadFile
        // where they are asked first.
        if (FileBean.downloadCheck(taskId, msg)) {
            FileLog.e("FileBean 已下载原图---" + taskId);
            return;
        }
        String relTaskId = null;
        // A database failure here is printed and relTaskId stays null, which skips the thumbnail
        // check and goes on to request the download.
        try {
            relTaskId = UserHelperProvider.getUserHelper().getFileDao().getRelTaskId(taskId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (!ImTextUtils.isEmpty(relTaskId) && FileBean.downloadCheck(relTaskId, msg)) {
            FileLog.e("FileBean 已下载缩略图---" + taskId + ",缩略图id" + relTaskId);
            return;
        }
        if (interceptorFileTran(msg, taskId, true)) {
            return;
        }
        final int sq = SqManagerAccessor.getSqManager().generateSq();
        synchronized (downThumSyn) {
            // Thumbnails use their own queue and lock, so a thumbnail and an original download for
            // the same task id are tracked and requested independently; true marks the request as
            // a thumbnail.
            boolean contain = FileTaskHelper.containsThum(taskId);
            FileTaskHelper.addThumQueue(taskId, msg);
            FileLog.i("FileBean 下载缩略图---" + taskId + ",缩略图id:" + relTaskId + ",isProcessing:" + contain);

            if (!contain) {
                FileBean.Cmd.receiveFileReq(sq, taskId, true);
            }
        }
    }

    @Override
    public FileStateInfo fetchFileInfoByTaskId(String taskId) {
        FileStateInfo fileStateInfo = null;
        try {
            fileStateInfo = UserHelperProvider.getUserHelper().getFileDao().getFileStateByTaskId(taskId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileStateInfo;
    }

    /**
     * Asks the file listeners on the calling thread, so a FileBisException thrown by one refuses
     * this transfer.
     */
    public boolean interceptorFileTran(IMMessage msg, String taskId, boolean download) {
        // Listeners run in list order and the first exception ends the loop, so later listeners
        // are not asked. A FileBisException supplies its own error string id; any other exception
        // is reported with the download error id, also when download is false. Returns true when
        // the transfer must not go ahead.
        try {
            for (ImListener listener : ImListeners.getInstance().getList(FileListener.class)) {
                ((FileListener) listener).onResult(msg, download);
            }
        } catch (FileBisException e) {
            e.printStackTrace();
            eventManager.postFileEvent(new FileErrorEvent.Builder().buildLocalError(e.errStringResId, msg, taskId));
            RxFileBus.getDefault().post(buildErrorlEventV4(taskId, null, msg, e.errStringResId));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            eventManager.postFileEvent(new FileErrorEvent.Builder().buildLocalError(AndroidManagerProvider.getAndroidManager().stringId("file_err_downfile"), msg, taskId));
            RxFileBus.getDefault().post(buildErrorlEventV4(taskId, null, msg, AndroidManagerProvider.getAndroidManager().stringId("file_err_downfile")));
            return true;
        }
        return false;
    }

    @Override
    public void pause(final String _taskId, final IMMessage msg) {
        FileLog.e("FileBean 准备暂停下载---" + _taskId + "---文件");
        String taskId;
        // Validation uses the raw id, while error and pause events report the id mapped by
        // getOrgTaskId; the DAO lookup and the V5 cancel event still use the raw id.
        if (ImTextUtils.isEmpty(_taskId)) {
            FileLog.e("FileBean taskId is null");
            eventManager.postFileEvent(new FileErrorEvent.Builder().buildLocalError(AndroidManagerProvider.getAndroidManager().stringId("file_err_task_id_null"), msg, _taskId));
            return;
        }
        taskId = FileBean.getOrgTaskId(_taskId);

        try {
            FileStateInfo fileStateInfo = UserHelperProvider.getUserHelper().getFileDao().getFileStateByTaskId(_taskId);
            if (fileStateInfo == null) {
                FileLog.e("FileBean 文件信息不在数据库");
                eventManager.postFileEvent(new FileErrorEvent.Builder().buildLocalError(AndroidManagerProvider.getAndroidManager().stringId("file_err_not_in_db"), msg, taskId));
                return;
            }

            // Only a transfer that is preparing or running can be paused. The new state is posted
            // before it is saved, so if update throws, listeners have already seen the pause while
            // the V5 cancel event below is not posted.
            if (fileStateInfo.getTransState() == FileStateInfo.TRANS_STATE.TRANSING || fileStateInfo.getTransState() == FileStateInfo.TRANS_STATE.PREPARATION) {
                fileStateInfo.setTransState(FileStateInfo.TRANS_STATE.PAUSE);
                eventManager.postFileEvent(new FilePauseEvent(taskId, fileStateInfo, msg));
                UserHelperProvider.getUserHelper().getFileDao().update(fileStateInfo);
            } else {
                FileLog.e("FileBean 文件不在传输队列中");
                eventManager.postFileEvent(new FileErrorEvent.Builder().buildLocalError(AndroidManagerProvider.getAndroidManager().stringId("file_err_not_in_transing"), msg, taskId));
                return;
            }
            // V5 has no pause state here, so a pause is published as CANCEL; because fileStateInfo
            // is non-null, the event's request id comes from the stored state.
            RxFileBus.getDefault().post(buildCancelEventV4(_taskId, fileStateInfo, msg));

        } catch (SQLException e) {
            FileLog.e("FileBean 数据库出错!!!!!!!" + e.getMessage());
            eventManager.postFileEvent(new FileErrorEvent.Builder().buildLocalError(AndroidManagerProvider.getAndroidManager().stringId("file_err_sql_exception"), msg, taskId));
            e.printStackTrace();
        }
    }

    @Override
    public void resume(final String _taskId, final IMMessage msg) {
        if (ImTextUtils.isEmpty(_taskId)) {
            FileLog.e("FileBean taskId is null");
            eventManager.postFileEvent(new FileErrorEvent.Builder().buildLocalError(AndroidManagerProvider.getAndroidManager().stringId("file_err_task_id_null"), msg, _taskId));
            return;
        }

        try {
            String taskId = FileBean.getOrgTaskId(_taskId);
            FileLog.e("FileBean 准备续传---" + _taskId + "---");

            FileStateInfo fileStateInfo = UserHelperProvider.getUserHelper().getFileDao().getFileStateByTaskId(_taskId);
            if (fileStateInfo != null) {
                // The state moves from PAUSE to TRANSING and is saved before the restart is tried;
                // any other stored state is rejected with the not-transferring error.
                if (fileStateInfo.getTransState() != FileStateInfo.TRANS_STATE.PAUSE) {
                    FileLog.e("FileBean 文件不在传输队列中");
                    eventManager.postFileEvent(new FileErrorEvent.Builder().buildLocalError(AndroidManagerProvider.getAndroidManager().stringId("file_err_not_in_transing"), msg, taskId));
                    return;
                }
                fileStateInfo.setTransState(FileStateInfo.TRANS_STATE.TRANSING);
                UserHelperProvider.getUserHelper().getFileDao().update(fileStateInfo);

            } else {
                FileLog.e("FileBean 文件信息不在数据库");
                eventManager.postFileEvent(new FileErrorEvent.Builder().buildLocalError(AndroidManagerProvider.getAndroidManager().stringId("file_err_not_in_db"), msg, taskId));
                return;
            }

            // Uploads restart from the stored arguments through sendFileReq, which re-runs
            // listeners and deduplicates by path; a vanished source file rolls the state back to
            // PAUSE so resume can be tried again.
            if (fileStateInfo.getTransType() == FileStateInfo.TRANS_TYPE.UPLOAD) {//上传
                FileLog.e("FileBean 续传(上传)---" + _taskId + "---");

                try {
                    sendFileReq(fileStateInfo.getToUserId(), fileStateInfo.getFilePath(), fileStateInfo.getFileType(), fileStateInfo.getNeedThum(), msg);
                } catch (FileNotFoundException e) {
                    FileLog.e(e);
                    fileStateInfo.setTransState(FileStateInfo.TRANS_STATE.PAUSE);
                    UserHelperProvider.getUserHelper().getFileDao().update(fileStateInfo);
                    int errorResId = AndroidManagerProvider.getAndroidManager().stringId("file_err_upload");
                    eventManager.postFileEvent(new FileErrorEvent.Builder().buildLocalError(errorResId, msg, taskId));
                    RxFileBus.getDefault().post(buildErrorlEventV4(taskId, null, msg, errorResId));
                }
            } else {
                // Downloads are queued under the raw id while the request uses the stored state's
                // task id, so the queue key and the requested id differ whenever those two ids
                // differ.
                final int sq = SqManagerAccessor.getSqManager().generateSq();
                synchronized (downFileSyn) {

                    boolean contain = FileTaskHelper.containsFile(_taskId);
                    FileTaskHelper.addDownFileQueue(_taskId, msg);

                    FileLog.e("FileBean 续传(下载)---" + _taskId + "--- isProcessing:" + contain);

                    if (!contain) {
                        FileBean.Cmd.receiveFileReq(sq, fileStateInfo.getTaskId(), false);

                    }
                }
            }
        } catch (Exception e) {
            // Any other failure, including an SQLException from the DAO or from sendFileReq, goes
            // to handlerError with the raw id, which pops and notifies the messages queued under
            // it.
            FileLog.e(e);
            handlerError(_taskId, e);
        }
    }

    @Override
    public void sendFileReq(String toID, String filePath, IMFile.FileType transMode, IMMessage msg) throws FileNotFoundException, SQLException {
        // Case-sensitive suffix check: photo.jpg or shot.png gives needThum 1, while photo.JPG or
        // photo.jpeg gives 0.
        boolean isImg = filePath.endsWith("png") || filePath.endsWith("jpg");
        int thumSign = isImg ? 1 : 0;
        sendFileReq(toID, filePath, transMode, thumSign, msg);
    }

    @Override
    public void sendFileReq(String toID, String filePath, IMFile.FileType transMode, int needThum, IMMessage msg) throws FileNotFoundException, SQLException {
        // Existence is checked before listeners run, so a missing file reaches the caller as an
        // exception rather than as an error event.
        if (!FileUtil.isExist(filePath)) {
            throw new FileNotFoundException();
        }
        // No task id exists yet for an upload, so any veto event carries a null task id.
        if (interceptorFileTran(msg, null, false)) {
            return;
        }

        synchronized (uploadFileSyn) {
            // Uploads are deduplicated by file path: sending the same path twice while the first
            // is queued adds both messages but issues one request.
            boolean contain = FileTaskHelper.containsUpload(filePath);
            FileTaskHelper.addUploadQueue(filePath, msg);
            FileLog.i("FileBean 上传---" + filePath + ",isProcessing:" + contain);
            if (!contain) {
                FileBean.Cmd.sendFileReq(toID, filePath, transMode, needThum);
            }
        }
    }

    /**
     * Single-message variant: it neither reads nor pops the task queue, so other messages queued
     * for the same id stay waiting.
     */
    public static void handlerDone(String taskId, FileStateInfo fileState, IMFile.IMFileState imFileState, IMMessage msg) {
        FileTransDoneEvent event = new FileTransDoneEvent(taskId, fileState, msg);
        event.setImFileState(imFileState);
        EventBus.getDefault().post(event);
        //V5
        RxFileBus.getDefault().post(buildDoneEventV4(taskId, fileState, msg));
    }

    /**
     * Maps the exception type to an error string id, starting from the upload error; the matching
     * messages are popped by file path and each gets a local error event on both channels.
     */
    public static void handlerUploadError(String filePath, Exception e) {
        if (ImTextUtils.isEmpty(filePath)) {
            FileLog.e("filePath can't be null");
            return;
        }

        if (e == null) {
            FileLog.e("Exception can't be null");
            return;
        }

        int errorResId = AndroidManagerProvider.getAndroidManager().stringId("file_err_upload");
        FileLog.e("FileBean ERROR---" + filePath + "---" + e.getMessage());

        if (e instanceof SQLException) {
            FileLog.e(e);
            errorResId = AndroidManagerProvider.getAndroidManager().stringId("file_err_not_in_db");
        } else if (e instanceof FileNotFoundException) {
            FileLog.e(e);
            errorResId = AndroidManagerProvider.getAndroidManager().stringId("file_err_sql_exception");
        } else {
            FileLog.e(e);
        }
        Set<IMMessage> messageList = FileTaskHelper.popUploadMessagesByFilepath(filePath);
        for (IMMessage msg : messageList) {
            EventBus.getDefault().post(new FileErrorEvent.Builder().buildLocalError(errorResId, msg));
            RxFileBus.getDefault().post(buildErrorlEventV4(filePath, null, msg, errorResId));
        }
    }

    /**
     * Download-side twin of handlerUploadError(String, Exception): the starting id is the download
     * error, the queue is popped by task id, and the task id is attached to each legacy error
     * event.
     */
    public static void handlerError(String taskId, Exception e) {
        if (ImTextUtils.isEmpty(taskId)) {
            FileLog.e("taskId can't be null");
            return;
        }

        if (e == null) {
            FileLog.e("Exception can't be null");
            return;
        }

        int errorResId = AndroidManagerProvider.getAndroidManager().stringId("file_err_downfile");
        FileLog.e("FileBean ERROR---" + taskId + "---" + e.getMessage());

        if (e instanceof SQLException) {
            FileLog.e(e);
            errorResId = AndroidManagerProvider.getAndroidManager().stringId("file_err_not_in_db");
        } else if (e instanceof FileNotFoundException) {
            FileLog.e(e);
            errorResId = AndroidManagerProvider.getAndroidManager().stringId("file_err_sql_exception");
        } else {
            FileLog.e(e);
        }
        Set<IMMessage> messageList = FileTaskHelper.popAllMessagesByTaskId(taskId);
        for (IMMessage msg : messageList) {
            EventBus.getDefault().post(new FileErrorEvent.Builder().buildLocalError(errorResId, msg, taskId));
            RxFileBus.getDefault().post(buildErrorlEventV4(taskId, null, msg, errorResId));
        }
    }

    /**
     * Like handlerDone(String, FileStateInfo) but each legacy done event also carries imFileState;
     * because the queue is popped, later progress callbacks for the same id find no messages to
     * notify.
     */
    public static void handlerDone(String taskId, FileStateInfo fileState, IMFile.IMFileState imFileState) {
        Set<IMMessage> messages = FileTaskHelper.popAllMessagesByTaskId(taskId);
        for (IMMessage msg : messages) {
            FileTransDoneEvent event = new FileTransDoneEvent(taskId, fileState, msg);
            event.setImFileState(imFileState);
            EventBus.getDefault().post(event);
            //V5
            RxFileBus.getDefault().post(buildDoneEventV4(taskId, fileState, msg));
        }
    }
}
