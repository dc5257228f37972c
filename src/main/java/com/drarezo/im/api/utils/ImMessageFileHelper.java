/*
 * Reads and writes the JSON body of chat file messages and reports how far each file's transfer
 * has got. elementFile parses a body into IMElementFile and keeps it in a static cache keyed by
 * message mid, which onDestroy clears. id, videoId, filePath, isOk, isProcess, isWaiting and
 * getError all start from that parsed body. Ids beginning with "/" go to FileSDK's V5 manager, and
 * all other ids go to the FileManagerProvider task manager. fillBody and fillVideoBody go the
 * other way, writing upload results into the body, while getFileState runs the state checks in a
 * fixed order.
 */
package com.drarezo.im.api.utils;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.drarezo.im.api.manager.AndroidManagerProvider;
import com.drarezo.im.api.manager.FileManagerProvider;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.FileState;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.MessageType.SubType;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.imfile.api.model.Bucket;
import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.db.IMFileStateInfo;
import com.drarezo.log.MLog;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ImMessageFileHelper {
    /**
     * Shared by every static method until onDestroy clears it. An entry is never replaced, so a
     * body changed after caching is not seen by elementFile while its mid stays cached.
     */
    private static Map<String, IMElementFile> cacheFileMsgBody = new HashMap<>();
    /**
     * This is a plain substring test on the raw local extension text, not a JSON parse, so the
     * text appearing anywhere in it counts.
     */
    public static boolean isLocalChatFile(IMMessage message) {
        return message.getMsgLocalExt() != null && message.getMsgLocalExt().contains("extra_file_path");
    }

    /**
     * Parses the message body as IMElementFile and caches the result under the message mid. Only
     * stored messages (id > 0) with a mid from the server are cached (one still being sent has
     * none of its own), and only once they carry a fileKey or a usable taskId.
     * Anything else is parsed again on every call.
     */
    public static IMElementFile elementFile(@NonNull IMMessage message){
        IMElementFile imElementFile = cacheFileMsgBody.get(message.getMid());

        if(imElementFile == null) {
            if(message.getBody()!=null) {
                try {
                    imElementFile = new Gson().fromJson(message.getBody(), IMElementFile.class);
                    // Example: a stored non-video message with an empty fileKey and taskId "%a1"
                    // is not cached, so it is parsed again on each call and returned through the
                    // branch below.
                    if (message.getId() > 0 && !IMMessage.isLocalMsg(message)) { // 只能缓存入库的消息
                        // A video counts as complete only when both the cover key (fileKey) and
                        // videoFileKey are set; otherwise both taskId and videoTaskId must be set
                        // and must not start with "%".
                        if (message.getMessageSubType() == SubType.MESSAGE_CHAT_VIDEO) {
                            if (ImTextUtils.isEmpty(imElementFile.fileKey) || ImTextUtils.isEmpty(imElementFile.videoFileKey)) { // 缺少关键字段
                                if (!ImTextUtils.isEmpty(imElementFile.taskId)
                                        && !imElementFile.taskId.startsWith("%")
                                        && !ImTextUtils.isEmpty(imElementFile.videoTaskId)
                                        && !imElementFile.videoTaskId.startsWith("%")
                                ) { // 有taskId
                                    cacheFileMsgBody.put(message.getMid(), imElementFile);
                                }
                            } else {
                                cacheFileMsgBody.put(message.getMid(), imElementFile);
                            }
                        } else {
                            if (ImTextUtils.isEmpty(imElementFile.fileKey)) { // 缺少关键字段
                                if (!ImTextUtils.isEmpty(imElementFile.taskId)
                                        && !imElementFile.taskId.startsWith("%")) { // 有taskId
                                    cacheFileMsgBody.put(message.getMid(), imElementFile);
                                }
                            } else {
                                cacheFileMsgBody.put(message.getMid(), imElementFile);
                            }
                        }
                    } else {
                        // 未入库的消息直接返回解析结果
                        return imElementFile;
                    }
                } catch (Exception ignored) {
                }
            }
            // A missing body or a failed parse gives a fresh empty IMElementFile here rather than
            // null.
            if(imElementFile != null){
                return imElementFile;
            }else {
                return new IMElementFile();
            }
        }else {
            return imElementFile;
        }
    }

    /**
     * Null entries are skipped, so a collection with gaps is allowed.
     */
    public static void serial(Collection<IMMessage> imMessage){
        for (IMMessage iMMessage : imMessage){
            if(iMMessage == null)continue;
            serial(iMMessage);
        }
    }
    /**
     * For file messages, the only work is an elementFile lookup, done only when the mid is already
     * cached; other messages run their own serial.
     */
    public static void serial(@NonNull IMMessage message) {
        if (message.isFileType()) {
            if (cacheFileMsgBody.containsKey(message.getMid())) {
                elementFile(message);
            }
        } else {
            message.serial();
        }
    }
    /**
     * Returns null when the body has no fileKey; an unparsable body gives null the same way,
     * through the empty element.
     */
    public static String fileKey(@NonNull IMMessage message){
        IMElementFile elementFile = elementFile(message);
        if(elementFile != null){
            return elementFile.fileKey;
        }
        return null;
    }
    /**
     * Prefers videoFileKey over videoTaskId; returns null when both are empty.
     */
    public static String videoId(IMMessage message){
        if(message == null)return null;
        IMElementFile elementFile = elementFile(message);
        if(elementFile != null){
            if(!ImTextUtils.isEmpty(elementFile.videoFileKey)){
                return elementFile.videoFileKey;
            }
            if(!ImTextUtils.isEmpty(elementFile.videoTaskId)){
                return elementFile.videoTaskId;
            }
        }
        return null;
    }
    /**
     * Prefers fileKey over taskId, e.g. fileKey "" and taskId "t7" returns "t7"; returns null when
     * both are empty.
     */
    public static String id(IMMessage message){
        if(message == null)return null;
        IMElementFile elementFile = elementFile(message);
        if(elementFile != null){
            if(!ImTextUtils.isEmpty(elementFile.fileKey)){
                return elementFile.fileKey;
            }
            if(!ImTextUtils.isEmpty(elementFile.taskId)){
                return elementFile.taskId;
            }
        }
        return null;
    }

    /**
     * Only non-V5 ids are paused; an id with a leading "/" is ignored here.
     */
    public static void pause(String taskId, IMMessage message) {
        if (!isV5Id(taskId)) {
            FileManagerProvider.getFileManager().pause(taskId, message);
        }
    }

    /**
     * 是否包含v5文件id（即是否包含fileKey）
     */
    public static boolean isWithV5File(@NonNull IMMessage message) {
        // The check lowercases the body first, so any casing of the quoted key matches, even when
        // that text sits inside a string value; subtypes other than file types and rich text
        // always give false.
        if (MessageType.isFileType(message.getMessageSubType())) {
            if (message.getBody() != null && message.getBody().toLowerCase().contains("\"filekey\"")) { // 包含文件字段使用V5文件协议
                return true;
            }
        } else if (message.getMessageSubType() == SubType.MESSAGE_CHAT_RICHTEXT) { //富文本 图片消息使用V5文件协议
            if (message.getBody() != null && message.getBody().toLowerCase().contains("\"filekey\"")) { // 包含文件字段使用V5文件协议
                return true;
            }
        }
        return false;
    }

    /**
     * The order matters: a file already present locally counts as DONE before any running or
     * waiting record is looked at. Error codes 18023, 18018 and 18008 map to ERROR_EXPIRE, 18009
     * maps to ERROR_BUCKET, and any other positive code maps to ERROR. Zero or a negative code
     * falls through to NONE.
     */
    public static FileState getFileState(IMMessage message) {
        if (isOk(message)) {
            return FileState.DONE;
        } else if (isProcess(message)) {
            return FileState.PROCESS;
        } else if (isWaiting(message)) {
            return FileState.WAITING;
        } else {
            int errorCode = getError(message);
            MLog.i("getFileState errorCode :" + errorCode);
            if (errorCode == 18023
                    || errorCode == 18018
                    || errorCode == 18008) {
                return FileState.ERROR_EXPIRE;
            } else if (errorCode == 18009) {
                return FileState.ERROR_BUCKET;
            } else if (errorCode > 0) {
                return FileState.ERROR;
            }
        }
        return FileState.NONE;
    }

    /**
     * Any exception, such as no task record or a null id, yields 0, which getFileState treats as
     * NONE.
     */
    public static int getErrorCode(@NonNull String id) {
        try {
            if (isV5Id(id)) {
                return FileSDK.getImFileManagerV5().getErrorCode(id);
            } else {
                FileStateInfo taskInfo = FileManagerProvider.getFileManager().fetchFileInfoByTaskId(id);
                return taskInfo.getError_code();
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The ratio of bytes on disk to the size in the body, e.g. 500 of 2000 bytes gives 0.25. A
     * sender's own local file reports 1, and a missing path throws inside the try, which gives 0.
     */
    public static float getDownloadProcess(IMMessage message){
        if(isLocalChatFile(message))return 1f;
        try {
            long sfize =  elementFile(message).fSize;
            long dfize = new File(filePath(message)).length();
            float pro = dfize*1.0f/sfize;
            return pro;//进度
        }catch (Exception e){
            e.printStackTrace();
            return 0f;
        }
    }

    /**
     * Same mapping as the message overload, but keyed directly by id and without logging; isOk
     * here URI-decodes the id first.
     */
    public static FileState getFileState(String taskId) {
        if (isOk(taskId)) {
            return FileState.DONE;
        } else if (isProcess(taskId)) {
            return FileState.PROCESS;
        } else if (isWaiting(taskId)) {
            return FileState.WAITING;
        } else {
            int errorCode = getErrorCode(taskId);
            if (errorCode == 18023
                    || errorCode == 18018
                    || errorCode == 18008) {
                return FileState.ERROR_EXPIRE;
            } else if (errorCode == 18009) {
                return FileState.ERROR_BUCKET;
            } else if (errorCode > 0) {
                return FileState.ERROR;
            }
        }
        return FileState.NONE;
    }

    /**
     * Builds a new body from the upload task rather than editing the old one, so fields of the old
     * body are not carried over. The task's requestId becomes fileKey. Subtypes other than file,
     * the two image kinds and audio leave the body unchanged.
     */
    public static void fillBody(@NonNull IMMessage msg, IMFileTask fileTaskInfo) {
        IMElementFile elementFile = null;
        switch (msg.getMessageSubType()) {
            case MESSAGE_CHAT_FILE:
                elementFile = new IMElementFile();
                elementFile.fileKey = fileTaskInfo.getRequestId();
                elementFile.expiredDay = fileTaskInfo.getExpiredDay();
                File file = new File(fileTaskInfo.getFilePath());
                elementFile.fName = file.getName();
                elementFile.fSize = file.length();
                msg.setBody(new Gson().toJson(elementFile));
                break;
            case MESSAGE_CHAT_IMAGE:
            case MESSAGE_CHAT_NON_TRACE_IMAGE:
                elementFile = new IMElementFile();
                elementFile.fileKey = fileTaskInfo.getRequestId();
                elementFile.expiredDay = fileTaskInfo.getExpiredDay();
                File imageFile = new File(fileTaskInfo.getFilePath());
                elementFile.fName = imageFile.getName();
                elementFile.fSize = imageFile.length();
                // imageWH is read as width at index 0 and height at index 1.
                int[] wh = AndroidManagerProvider.getAndroidManager().imageWH(fileTaskInfo.getFilePath());
                elementFile.width = wh[0];
                elementFile.height = wh[1];
                msg.setBody(new Gson().toJson(elementFile));
                break;
            case MESSAGE_CHAT_AUDIO:
                // In the audio branch a missing or non-numeric extra_duration leaves duration
                // unset; any other failure throws before setBody, so the old body stays.
                try {
                    elementFile = new IMElementFile();
                    elementFile.fileKey = fileTaskInfo.getRequestId();
                    elementFile.expiredDay = fileTaskInfo.getExpiredDay();
                    File audioFile = new File(fileTaskInfo.getFilePath());
                    elementFile.fName = audioFile.getName();
                    elementFile.fSize = audioFile.length();
                    // 从本地扩展中读取时长
                    try {
                        // A missing, non-JSON or non-numeric extra_duration only drops the
                        // duration; the body is still written below.
                        JsonElement jsonElement = new JsonParser().parse(msg.getMsgLocalExt());
                        if (jsonElement != null && jsonElement.isJsonObject()) {
                            elementFile.duration = Long.parseLong(jsonElement.getAsJsonObject().get("extra_duration").getAsString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    msg.setBody(new Gson().toJson(elementFile));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Later elementFile calls parse again and refill the cache.
     */
    public static void onDestroy(){
        cacheFileMsgBody.clear();;
    }

    /**
     * The cover's requestId goes into fileKey and the video's into videoFileKey, which is the pair
     * elementFile's video cache check needs. Size, name and expiry come from the video task, while
     * width and height come from the cover image. Unlike fillBody, fSize is the task's reported
     * size, not the length on disk.
     */
    public static void fillVideoBody(IMMessage msg, IMFileTask fileMetaInfo, IMFileTask coverMetaInfo) {
        IMElementFile elementFile = new IMElementFile();
        File vidoFile = new File(fileMetaInfo.getFilePath());
        File coverFile = new File(coverMetaInfo.getFilePath());
        elementFile.fName = vidoFile.getName();
        elementFile.fSize = fileMetaInfo.getFileSize();
        elementFile.coverFName = coverFile.getName();
        elementFile.fileKey = coverMetaInfo.getRequestId();
        elementFile.videoFileKey = fileMetaInfo.getRequestId();
        elementFile.expiredDay = fileMetaInfo.getExpiredDay();
        try {
            JsonElement jsonElement = new JsonParser().parse(msg.getMsgLocalExt());
            if (jsonElement != null && jsonElement.isJsonObject()) {
                elementFile.duration = Long.parseLong(jsonElement.getAsJsonObject().get("extra_duration").getAsString());
            }
        } catch (Exception e) {
            FileLog.e("", e);
        }
        int[] wh = AndroidManagerProvider.getAndroidManager().imageWH(coverFile.getAbsolutePath());
        elementFile.width = wh[0];
        elementFile.height = wh[1];
        msg.setBody(elementFile.toJson());
    }

    /**
     * The id is URI-decoded before routing. Done means the recorded size equals the length on
     * disk; a missing file has length 0, so it counts as done only when the recorded size is also
     * 0.
     */
    public static boolean isOk(@NonNull String fileKey) {
        fileKey = Uri.decode(fileKey);
        if (isV5Id(fileKey)) {
            IMFileStateInfo fileTaskInfo = FileSDK.getImFileManagerV5().fetchFileInfoByFileKey(fileKey);
            if (fileTaskInfo != null){
            	return fileTaskInfo.getFileSize() == new File(fileTaskInfo.getFilePath()).length();
            }else {
            	return false;
            }
        } else {
            FileStateInfo fileTaskInfo = FileManagerProvider.getFileManager().fetchFileInfoByTaskId(fileKey);
            if (fileTaskInfo != null) {
                return fileTaskInfo.getFileSize() == new File(fileTaskInfo.getFilePath()).length();
            } else {
                return false;
            }
        }
    }

    /**
     * A fileSize of 0 falls back to the size in the stored record. Example: fileSize 1024 with a
     * 1024-byte file at the resolved path gives true.
     */
    public static boolean isOk(@NonNull String fileKey,long fileSize) {
        if(fileSize == 0){
            return isOk(fileKey);
        }
        String decodeId = Uri.decode(fileKey);
        String fileName = ImMessageFileHelper.filePath(decodeId);
        if (!ImTextUtils.isEmpty(fileName) && fileSize == new File(fileName).length()) {
            return true;
        }
        return false;
    }

    /**
     * Returns null on any failure, including a missing record or a null id.
     */
    @Nullable
    public static String filePath(@NonNull String id) {
        try {
            if (isV5Id(id)) {
                IMFileStateInfo info = FileSDK.getImFileManagerV5().fetchFileInfoByFileKey(id);
                return info.getFilePath();
            } else {
                FileStateInfo fileTaskInfo = FileManagerProvider.getFileManager().fetchFileInfoByTaskId(id);
                return fileTaskInfo.getFilePath();
            }
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * A leading "/" marks a V5 file key; every other id is handled by FileManagerProvider's task
     * manager.
     */
    private static boolean isV5Id(@NonNull String id) {
        return id.startsWith("/");
    }
    /**
     * Videos resolve the video file, not the cover that fileKey names.
     */
    @Nullable
    public static String filePath(@NonNull IMMessage message) {
        if(message.getMessageSubType() == SubType.MESSAGE_CHAT_VIDEO){
            return filePath(videoId(message));
        }else {
            return filePath(id(message));
        }
    }

    /**
     * Gives 0 when the body carries no duration.
     */
    public static long getDuration(@NonNull IMMessage message) {
        IMElementFile elementFile = elementFile(message);
        if (elementFile != null) {
            return elementFile.duration;
        }
        return 0L;
    }

    /**
     * For non-V5 ids, running means the trans state is TRANSING; a missing record or a null id
     * gives false.
     */
    public static boolean isProcess(@NonNull String id) {
        try {
            if (isV5Id(id)) {
                return FileSDK.getImFileManagerV5().isProcess(id);
            } else {
                FileStateInfo fileStateInfo = FileManagerProvider.getFileManager().fetchFileInfoByTaskId(id);
                return fileStateInfo.getTransState() == FileStateInfo.TRANS_STATE.TRANSING;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Only V5 ids can be waiting; task-manager ids and null always give false.
     */
    public static boolean isWaiting(@NonNull String id) {
        if (id != null && isV5Id(id)) {
            return FileSDK.getImFileManagerV5().isWaiting(id);
        }
        return false;
    }

    /**
     * For videos, isProcess, isWaiting and getError check the video id; for other messages they
     * check id.
     */
    public static boolean isProcess(IMMessage message){
        SubType sub = message.getMessageSubType();
        if(sub == SubType.MESSAGE_CHAT_VIDEO){
            return isProcess(videoId(message));
        }else {
            return isProcess(id(message));
        }
    }
    public static boolean isWaiting(IMMessage message){
        SubType sub = message.getMessageSubType();
        if(sub == SubType.MESSAGE_CHAT_VIDEO){
            return isWaiting(videoId(message));
        }else {
            return isWaiting(id(message));
        }
    }
    public static int getError(IMMessage message){
        SubType sub = message.getMessageSubType();
        if(sub == SubType.MESSAGE_CHAT_VIDEO){
            return getErrorCode(videoId(message));
        }else {
            return getErrorCode(id(message));
        }
    }
    /**
     * A path stored in the local extension (the video path for videos) wins first. Otherwise the
     * downloaded file must match fSize from the body exactly.
     */
    public static boolean isOk(IMMessage message){
        if(message.getMessageSubType() == SubType.MESSAGE_CHAT_VIDEO){
            String localPath = message.getLocalExtValue("extra_video_file_path");
            if(!ImTextUtils.isEmpty(localPath) && FileUtil.isExist(localPath)){
                return true;
            }
        }else {
            String localPath = message.getLocalExtValue("extra_file_path");
            if(!ImTextUtils.isEmpty(localPath) && FileUtil.isExist(localPath)){
                return true;
            }
        }
        String path = filePath(message);
        if(!ImTextUtils.isEmpty(path) && elementFile(message).fSize == new File(path).length()){
            return true;
        }
        return false;
    }


    /**
     * An empty or missing bucketId falls back to FileSDK's IM bucket.
     */
    @NonNull
    public static Bucket getBucket(@NonNull IMMessage message) {
        IMElementFile elementFile = elementFile(message);
        if (elementFile != null) {
            return getBucket(elementFile.bucketId);
        }
        return FileSDK.getBucket(From.IM);
    }

    /**
     * A custom bucket id reuses the role and salt of the default IM bucket.
     */
    @NonNull
    public static Bucket getBucket(String bucketId) {
        if (!ImTextUtils.isEmpty(bucketId)) {
            return new Bucket(bucketId, FileSDK.DEFAULT_IM_BUCKET.getRole(), FileSDK.DEFAULT_IM_BUCKET.getSalt());
        }
        return FileSDK.getBucket(From.IM);
    }
}
