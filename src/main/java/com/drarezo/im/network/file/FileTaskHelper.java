/*
 * Static registry of pending file work. Waiting uploads are keyed by local file path; thumbnail,
 * download and upload tasks are keyed by task id. Each key maps to the set of messages waiting on
 * that work. The add methods create or extend a set under the popSyn lock, and the pop methods
 * remove entries for callers to finish. onConnectFail, called from FileSocketClient, empties the
 * caches that match the client type and posts an error event on EventBus and RxFileBus for every
 * message. The contains, get and hasTask methods read without the lock.
 */
package com.drarezo.im.network.file;

import com.drarezo.im.api.events.FileErrorEvent;
import com.drarezo.im.api.exception.FileLocalException;
import com.drarezo.im.api.manager.AndroidManagerProvider;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.database.UserHelperProvider;
import com.drarezo.im.impl.FileManagerImpl;
import com.drarezo.imfile.RxFileBus;
import com.drarezo.imfile.api.IMFileEvent;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class FileTaskHelper {

    private FileTaskHelper() {
    }

    /**
     * The maps are concurrent, but the inner sets are plain HashSets, so additions and removals
     * are done under popSyn.
     */
    public static Map<String, Set<IMMessage>> waitingUploadTaskCache = new ConcurrentHashMap<>();
    public static Map<String, Set<IMMessage>> thumTaskCache = new ConcurrentHashMap<>();
    public static Map<String, Set<IMMessage>> downLoadFileTaskCache = new ConcurrentHashMap<>();
    public static Map<String, Set<IMMessage>> uploadFileTaskCache = new ConcurrentHashMap<>();

    /**
     * 将缩略图任务添加到缓存map中等待处理
     */
    public static void addThumQueue(String taskId, IMMessage message) {
        // An empty or null key or a null message is rejected with a RuntimeException before any
        // map is touched.
        if (ImTextUtils.isEmpty(taskId)) {
            throw new RuntimeException("taskId can't be null;");
        }
        if (message ==null) {
            throw new RuntimeException("message can't be null;");
        }
        // The lock makes get, create-if-absent and add one step; without it two callers could each
        // put a new set for the same id and one message set would be lost.
        synchronized (popSyn) {
            Set<IMMessage> oldSet = thumTaskCache.get(taskId);
            if (oldSet == null){
                oldSet = new HashSet<>();
                thumTaskCache.put(taskId, oldSet);
            }
            oldSet.add(message);
        }
    }

    public static void addDownFileQueue(String taskId, IMMessage message) {
        if (ImTextUtils.isEmpty(taskId)) {
            throw new RuntimeException("taskId can't be null;");
        }
        if (message == null) {
            throw new RuntimeException("message can't be null;");
        }
        synchronized (popSyn) {
            Set<IMMessage> oldSet = downLoadFileTaskCache.get(taskId);
            if (oldSet == null){
                oldSet = new HashSet<>();
                downLoadFileTaskCache.put(taskId, oldSet);
            }
            oldSet.add(message);
        }
    }

    public static void addUploadFileQueue(String taskId, Set<IMMessage> messages) {
        if (ImTextUtils.isEmpty(taskId)) {
            throw new RuntimeException("taskId can't be null;");
        }
        if (messages == null) {
            throw new RuntimeException("message can't be null;");
        }
        synchronized (popSyn) {
            Set<IMMessage> oldSet = uploadFileTaskCache.get(taskId);
            if (oldSet == null){
                oldSet = new HashSet<>();
                uploadFileTaskCache.put(taskId, oldSet);
            }
            // Messages are merged into any existing set; an empty input still creates an entry,
            // which hasTask counts but containsFile ignores because it requires size > 0.
            oldSet.addAll(messages);
        }
    }

    /**
     * 按文件路径添加上传任务到等待队列
     */
    public static void addUploadQueue(String filePath, IMMessage message) {
        if (ImTextUtils.isEmpty(filePath)) {
            throw new RuntimeException("taskId can't be null;");
        }
        if (message == null) {
            throw new RuntimeException("message can't be null;");
        }
        synchronized (popSyn) {
            Set<IMMessage> oldSet = waitingUploadTaskCache.get(filePath);
            if (oldSet == null){
                oldSet = new HashSet<>();
                waitingUploadTaskCache.put(filePath, oldSet);
            }
            oldSet.add(message);
        }
    }

    /**
     * 从缓存中获取文件等待处理任务并删除
     * 清理该任务所有
     */
    public static Set<IMMessage> popAllMessagesByTaskId(String taskId) {
        // Returns the union of the three id-keyed caches and removes the id from each; for example
        // thumbnail {a} plus download {a, b} gives {a, b}, since the HashSet drops duplicates by
        // equals. The result is never null, and waitingUploadTaskCache is left alone.
        synchronized (popSyn) {
            Set<IMMessage> popMessages = new HashSet<>(5);
            Set<IMMessage> thumMessages = thumTaskCache.remove(taskId);
            if (thumMessages != null && thumMessages.size() > 0) {
                popMessages.addAll(thumMessages);
            }

            Set<IMMessage> uploadMessages = uploadFileTaskCache.remove(taskId);
            if (uploadMessages != null && uploadMessages.size() > 0) {
                popMessages.addAll(uploadMessages);
            }
            Set<IMMessage> downloadMessages = downLoadFileTaskCache.remove(taskId);
            if (downloadMessages != null && downloadMessages.size() > 0) {
                popMessages.addAll(downloadMessages);
            }
            return popMessages;
        }
    }

    /**
     * Copies the same three sets without removing anything and without the lock, so the copy can
     * race with concurrent adds.
     */
    public static Set<IMMessage> getAllMessagesByTaskId(String taskId) {
        Set<IMMessage> popMessages = new HashSet<>(5);
        Set<IMMessage> thumMessages = thumTaskCache.get(taskId);
        Set<IMMessage> downloadMessages = downLoadFileTaskCache.get(taskId);
        Set<IMMessage> uploadMessages = uploadFileTaskCache.get(taskId);
        if (thumMessages != null) {
            popMessages.addAll(thumMessages);
        }
        if (downloadMessages  != null) {
            popMessages.addAll(downloadMessages);
        }
        if (uploadMessages != null) {
            popMessages.addAll(uploadMessages);
        }
        return popMessages;
    }

    public static boolean hasTask() {
        // True when any map has a key, even if its set is empty.
        return !(waitingUploadTaskCache.isEmpty() && thumTaskCache.isEmpty() && uploadFileTaskCache.isEmpty() && downLoadFileTaskCache.isEmpty());
    }

    /**
     * The pop, add and postError methods lock popSyn; the get methods do not.
     */
    private static final Object popSyn = new Object();

    /**
     * Returns null when nothing waits on that path.
     */
    public static Set<IMMessage> popUploadMessagesByFilepath(String uploadFilepath) {
        synchronized (popSyn) {
            return waitingUploadTaskCache.remove(uploadFilepath);
        }
    }

    public static boolean containsThum(String fileId) {
        return thumTaskCache.containsKey(fileId);
    }

    public static boolean containsFile(String fileId) {
        // Only a non-empty set counts as an active upload or download.
        boolean isUploading = uploadFileTaskCache.containsKey(fileId) && uploadFileTaskCache.get(fileId) != null && uploadFileTaskCache.get(fileId).size() > 0;
        boolean isDowning = downLoadFileTaskCache.containsKey(fileId) && downLoadFileTaskCache.get(fileId) != null && downLoadFileTaskCache.get(fileId).size() > 0;
        return isUploading || isDowning;
    }

    public static boolean containsUpload(String filePath) {
        return waitingUploadTaskCache.containsKey(filePath) && waitingUploadTaskCache.get(filePath) != null && waitingUploadTaskCache.get(filePath).size() > 0;
    }

    public static boolean isLocalChatFile(IMMessage imMessage) {
        return imMessage.getMsgLocalExt()!=null&&imMessage.getMsgLocalExt().contains("extra_file_path");
    }

    public static void onConnectFail(FileSocketClient socketClient) {
        // A FileSocketClientRec client fails thumbnail and download tasks; any other client fails
        // waiting uploads and upload tasks.
        if (socketClient instanceof FileSocketClientRec) {
            postErrorInTask(thumTaskCache);
            postErrorInTask(downLoadFileTaskCache);
        } else {
            postErrorInFilePath(waitingUploadTaskCache);
            postErrorInTask(uploadFileTaskCache);
        }
    }

    /**
     * For each key it sleeps 500 ms and marks the file paused in the DAO, so three keys block the
     * calling thread for at least 1.5 s before the last events go out. It then removes the key
     * under the lock and posts one error per message.
     */
    private static void postErrorInTask(Map<String, Set<IMMessage>> _taskCache) {
        if (_taskCache != null) {
            Set<String> keys = _taskCache.keySet();
            // The key view of a ConcurrentHashMap tolerates the removals made inside this loop.
            for (String key : keys) {
                try {
                    Thread.sleep(500);
                    UserHelperProvider.getUserHelper().getFileDao().updateFilePause(key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Set<IMMessage> imMessages;
                synchronized (popSyn) {
                    imMessages = _taskCache.remove(key);
                }
                // Null when another thread popped the key after this loop saw it; that key is then
                // skipped.
                if (imMessages == null) {
                    continue;
                }
                for (IMMessage msg : imMessages) {
                    EventBus.getDefault()
                            .post(new FileErrorEvent.Builder().buildLocalError(AndroidManagerProvider.getAndroidManager().stringId("file_err_network_exception"), msg));
                    RxFileBus.getDefault()
                            .post(buildErrorlEventV4(key, null, msg, AndroidManagerProvider.getAndroidManager().stringId("file_err_network_exception")));
                }
            }
            // Each key is removed as it is notified, so the same failure is not reported again.
        }
    }

    /**
     * Same flow for path-keyed waiting uploads, without the sleep or the DAO pause; the file path
     * is passed as the event's key.
     */
    private static void postErrorInFilePath(Map<String, Set<IMMessage>> _taskCache) {
        if (_taskCache != null) {
            Set<String> keys = _taskCache.keySet();
            for (String filePath : keys) {
                Set<IMMessage> imMessages;
                synchronized (popSyn) {
                    imMessages = _taskCache.remove(filePath);
                }
                if (imMessages == null) {
                    continue;
                }
                for (IMMessage msg : imMessages) {
                    EventBus.getDefault().post(new FileErrorEvent.Builder().buildLocalError(AndroidManagerProvider.getAndroidManager().stringId("file_err_network_exception"), msg));
                    RxFileBus.getDefault()
                            .post(buildErrorlEventV4(filePath, null, msg, AndroidManagerProvider.getAndroidManager().stringId("file_err_network_exception")));
                }
            }
        }
    }

    /**
     * Builds the file event from the message, sets it to ERROR and wraps the string resource id in
     * a FileLocalException as the throwable.
     */
    private static Object buildErrorlEventV4(String filePath, FileStateInfo fileStateInfo, IMMessage msg, int errorCode) {
        IMFileEvent fileEvent = FileManagerImpl.parseV5FileEvent(filePath, fileStateInfo, msg);
        fileEvent.setState(IMFileEvent.STATE.ERROR);
        fileEvent.setThrowable(new FileLocalException(errorCode));
        return fileEvent;
    }
}
