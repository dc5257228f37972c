package com.branoro.glide.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarezo.im.api.events.FileErrorEvent;
import com.drarezo.im.api.events.FileTransDoneEvent;
import com.drarezo.im.api.events.FileTransProcessEvent;
import com.drarezo.im.api.manager.FileManager;
import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.manager.FileManagerProvider;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.IMFileEvent;
import com.drarezo.imfile.api.ThumLevel;
import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.impl.FileKeyHelper;
import com.drarezo.log.MLog;
import com.branoro.bean.MessageBuilder;
import com.branoro.glide.exception.FileException;
import com.branoro.utils.AppUtil;

import io.reactivex.Observable;
import io.reactivex.internal.observers.BlockingFirstObserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.io.IOUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description : IM Uri 加载解析.<br/>
 * mc://message/[image|video|audio|file]?id=xx&mid=xx&body=xx
 */
public class IMUriFetcher implements DataFetcher<InputStream> {

    /**
     * The first path segment is compared with these types; the download switch in downloadV4
     * matches them case-sensitively.
     */
    public static final String AUDIO_TYPE = "audio";

    public static final String IMAGE_TYPE = "image";

    public static final String VIDEO_TYPE = "video";

    public static final String FILE_TYPE = "file";

    /**
     * Query parameter names read from the Uri; taskid and file_key values are URL-decoded as UTF-8
     * before use.
     */
    public static final String PARAM_BODY = "body";

    public static final String PARAM_MID = "mid";

    public static final String PARAM_ID = "id";

    public static final String PARAM_TASK_ID = "taskid";

    public static final String PARAM_INDEX = "index";

    /**
     * Thumbnail level; when present it overrides the THUM option, and 0 or an unparsable value
     * means the full file.
     */
    public static final String PARAM_THUM = "thum";

    public static final String PARAM_RAW = "raw";

    public static final String PARAM_FILE_KEY = "file_key";

    public static final String PARAM_FILE_SIZE = "file_size";

    /**
     * When true, loadData returns only the file's state name instead of content, and downloadV4
     * picks the video file's own task id rather than its cover's.
     */
    public static final String PARAM_ONLY_STATE = "only_state";

    //消息刚创建时，延迟DELAY后再发起请求
    private static final long DELAY = 1000L;

    //每阶下载请求的超时时间
    private static final long TIMEOUT = 15 * 1000L;

    /**
     * Stream handed to Glide; set by whichever path opens the file and closed by cleanup.
     */
    private InputStream mInputStream;

    private Uri mUri;

    private Options mOptions;

    private Context mContext;

    /**
     * Resolved in loadData and read by the download helpers and by the background pause in cancel.
     */
    private IMMessage message;

    /**
     * Volatile because cancel() and the Sync callbacks count it down while the loading thread
     * waits on it; replaced before the full-size retry.
     */
    private volatile CountDownLatch latch;

    /**
     * Set by cancel; downloadV4 checks it before retrying at full size.
     */
    private volatile boolean canceled;

    private Sync syncTask;

    /**
     * Last known task state, from the file manager or from a Sync callback; its file path decides
     * success in downloadV4.
     */
    private FileStateInfo mFileStateInfo;

    private FileManager mFileManager;

    /**
     * Set when the Sync error code is 18008 or 18016; downloadV4 then throws FileException(18023).
     */
    private boolean expire;

    /**
     * Kept in a field so cancel() can dispose the current V5 request.
     */
    private BlockingFirstObserver<IMFileEvent> blockingObserver;

    /**
     * Creation time from IMTime, compared with the message timestamp to decide whether a V5
     * request is delayed.
     */
    private long constructorTimestamp;

    IMUriFetcher(@NonNull Context context, @NonNull Uri uri, @NonNull Options options) {
        mContext = context;
        mUri = uri;
        mFileManager = FileManagerProvider.getFileManager();
        this.latch = new CountDownLatch(1);
        mOptions = options;
        constructorTimestamp = IMTime.currentTimeMillis();
    }

    /**
     * Task-id path: finds the task id, reuses a finished local file, and otherwise starts a
     * download and blocks on the latch until Sync reports a result or cancel counts the latch
     * down. For images, thum > 0 asks for a thumbnail; if no file path results, it retries with
     * thum 0, which cannot fall back again.
     */
    private InputStream downloadV4(String type, int thum) throws Exception {
        //序列化富文本，还原FileKey
        ImMessageFileHelper.serial(message);
        String taskId;
        // Task id order: the explicit taskid parameter, then the indexed rich-text element for
        // images, then the video file id when only_state is set, else the message's default id.
        if (!TextUtils.isEmpty(mUri.getQueryParameter(PARAM_TASK_ID))) {
            taskId = URLDecoder.decode(mUri.getQueryParameter(PARAM_TASK_ID), "UTF-8");
        } else if (IMAGE_TYPE.equalsIgnoreCase(type)
                && !TextUtils.isEmpty(mUri.getQueryParameter(PARAM_INDEX))) {
            int index;
            index = Integer.valueOf(mUri.getQueryParameter(PARAM_INDEX));
            // index must name a rich-text element; a non-numeric or out-of-range index throws, and
            // loadData reports the failure.
            IMMessage.ElementRichText richText = (IMMessage.ElementRichText) message.getElementContents().get(index);
            taskId = richText.taskId;
        } else if (VIDEO_TYPE.equalsIgnoreCase(type)
                && mUri.getBooleanQueryParameter(PARAM_ONLY_STATE, false)) {
            //获取视频文件状态不需要下载封面，只需要获取视频文件任务ID。否则返回封面任务状态
            taskId = ImMessageFileHelper.videoId(message);
        } else {
            taskId = ImMessageFileHelper.id(message);
        }

        if (TextUtils.isEmpty(taskId)) {
            throw new IllegalArgumentException("TaskId cannot be null:" + message);
        }

        mFileStateInfo = mFileManager.fetchFileInfoByTaskId(taskId);
        // A download is needed when no state exists, the transfer is not DONE, or a recorded path
        // points at a missing file; DONE with an existing file goes straight to opening it.
        if (mFileStateInfo == null
                || mFileStateInfo.getTransState() != FileStateInfo.TRANS_STATE.DONE
                || (!TextUtils.isEmpty(mFileStateInfo.getFilePath())
                && !new File(mFileStateInfo.getFilePath()).exists())) {
            // Reset so a value from an earlier attempt cannot fail this one.
            expire = false;
            // Sync registers on EventBus before the download call below, so an event posted during
            // that call is not missed.
            syncTask = new Sync(taskId, new Callback() {
                @Override
                public void onError(int code, FileStateInfo stateInfo) {
                    mFileStateInfo = stateInfo;
                    expire = code == 18008
                            || code == 18016;
                    latch.countDown();
                }

                @Override
                public void onSuccess(FileStateInfo stateInfo) {
                    mFileStateInfo = stateInfo;
                    latch.countDown();
                }
            });
            // Video always fetches its cover thumbnail here; images use the thumbnail only when
            // thum > 0.
            switch (type) {
                case AUDIO_TYPE:
                    mFileManager.downloadFile(message, taskId);
                    break;
                case VIDEO_TYPE:
                    mFileManager.downloadThum(message, taskId);
                    break;
                case IMAGE_TYPE:
                    if (thum > 0) {
                        mFileManager.downloadThum(message, taskId);
                    } else {
                        mFileManager.downloadFile(message, taskId);
                    }
                    break;
                case FILE_TYPE:
                    mFileManager.downloadFile(message, taskId);
                    break;
                default:
                    break;
            }
            // Blocks with no timeout; only a Sync callback or cancel() releases it.
            latch.await();
        }

        if (expire) {
            throw new FileException(18023);
        }

        // Success needs a non-empty path to an existing file; an empty path leads to the thumbnail
        // fallback or an error.
        if (mFileStateInfo != null && !TextUtils.isEmpty(mFileStateInfo.getFilePath())) {
            File file = new File(mFileStateInfo.getFilePath());
            if (!file.exists()) {
                throw new IllegalStateException("File does not exists :" + file);
            }
            mInputStream = new FileInputStream(file);
            return mInputStream;
        } else {
            //缩略图加载失败时改为加载原图
            if (IMAGE_TYPE.equals(type) && thum > 0) {
                // A used latch stays at zero, so the retry needs a new one or its await would
                // return at once.
                latch = new CountDownLatch(1);
                // A cancel() before the new latch stops the fallback; a later one counts it down.
                if (!canceled) {
                    return downloadV4(type, 0);
                }
            }
            throw new IllegalStateException("FileStateInfo error:" + mFileStateInfo);
        }
    }

    /**
     * File-key path: tries a complete local file, then an existing thumbnail at the requested
     * level, then a blocking download that steps down through thumbnail levels. It throws
     * FileException with the message's recorded error when no DONE event arrives.
     */
    private InputStream downloadV5(String msgId) throws Exception {
        //1.在V5文件已存在
        //2.已存在同等级缩略图
        //3.按等级请求下载，失败时降级

        String fileKey = mUri.getQueryParameter(PARAM_FILE_KEY);
        // A file_key in the Uri takes precedence over the one stored in the message and is
        // URL-decoded.
        if (TextUtils.isEmpty(fileKey)) {
            fileKey = ImMessageFileHelper.fileKey(message);
        } else {
            fileKey = URLDecoder.decode(fileKey, "UTF-8");
        }
        if (TextUtils.isEmpty(fileKey)) {
            throw new IllegalStateException("FileKey can not be null,message id :" + msgId);
        }
        int thum = getThumLevel();
        // file_size is optional; a missing or non-numeric value leaves 0, which is passed to isOk
        // as it is.
        long fileSize = 0;
        try {
            fileSize = Long.valueOf(mUri.getQueryParameter(PARAM_FILE_SIZE));
        } catch (Exception ignored) {
        }

        String path;
        if (ImMessageFileHelper.isOk(fileKey, fileSize)) {
            // 1.获取文件本地路径
            path = ImMessageFileHelper.filePath(fileKey);
            if (!TextUtils.isEmpty(path)) {
                mInputStream = new FileInputStream(new File(path));
                return mInputStream;
            }
        }

        // 2.缩略图是否下载好
        if (thum > 0) {
            // Thumbnail files have their own key, derived from the original key and the level.
            String thumKey = FileKeyHelper.getThumFileKey(fileKey, thum);
            if (ImMessageFileHelper.isOk(thumKey)) {
                path = ImMessageFileHelper.filePath(thumKey);
                if (!TextUtils.isEmpty(path)) {
                    mInputStream = new FileInputStream(new File(path));
                    return mInputStream;
                }
            }
        }

        // 3.按等级请求下载
        IMFileEvent fileEvent = requestDownload(message, fileKey, thum);
        // A non-null event that is not DONE also ends in FileException.
        if (fileEvent != null && fileEvent.getState() == IMFileEvent.STATE.DONE) {
            mInputStream = new FileInputStream(fileEvent.getImFileTask().getFilePath());
            return mInputStream;
        } else {
            throw new FileException(ImMessageFileHelper.getError(message));
        }
    }

    /**
     * The Uri thum parameter takes precedence; without it the THUM option is used, with 0 as the
     * default. For example, thum=2 gives 2, thum=x gives 0, and no parameter with THUM unset gives
     * 0.
     */
    private int getThumLevel() {
        int thum;
        String level = mUri.getQueryParameter(PARAM_THUM);
        if (TextUtils.isEmpty(level)) {
            if (mOptions != null) {
                Integer value = mOptions.get(IMUriLoader.THUM);
                thum = value != null ? value : 0;
            } else {
                thum = 0;
            }
            return thum;
        }
        try {
            thum = Integer.parseInt(level);
        } catch (Exception e) {
            thum = 0;
        }
        return thum;
    }

    /**
     * True when the message's local extra text contains extra_file_path and the request is not
     * state-only; the check is a substring match, so loadData still parses the JSON and checks
     * that the file exists.
     */
    private boolean isLocalChatFile(IMMessage message) {
        return !mUri.getBooleanQueryParameter(PARAM_ONLY_STATE, false) && message.getMsgLocalExt() != null && message.getMsgLocalExt().contains("extra_file_path");
    }

    /**
     * 按缩略图等级请求下载，失败时降级重试
     */
    @Nullable
    private IMFileEvent requestDownload(IMMessage message, String fileKey, int level) {
        // The request targets the thumbnail key for this level; the TAG option, when set, replaces
        // the message as the request tag.
        String thumFileKey = FileKeyHelper.getThumFileKey(fileKey, level);
        Object tag = mOptions.get(IMUriLoader.TAG);
        blockingObserver = new BlockingFirstObserver<>();
        Observable<IMFileEvent> observable = FileSDK.getImFileManagerV5().downloadV5(From.IM, thumFileKey, null, tag == null ? message : tag).bucket(ImMessageFileHelper.getBucket(message)).thum(level).get();
        //消息刚创建时，延迟DELAY后再发起请求
        if (constructorTimestamp - message.getMillisTimestamp() < DELAY) {
            constructorTimestamp = 0;
            Observable<IMFileEvent> request = observable;
            observable = Observable.timer(DELAY, TimeUnit.MILLISECONDS).concatMap(time -> request);
        }
        // The timeout covers the whole chain, including the timer, and each fallback level gets
        // its own TIMEOUT.
        observable.timeout(TIMEOUT, TimeUnit.MILLISECONDS).subscribe(blockingObserver);
        IMFileEvent fileEvent;
        try {
            // Takes the first emitted event. A timeout arrives as a RuntimeException wrapping
            // TimeoutException and is treated as no event; other errors propagate to loadData.
            fileEvent = blockingObserver.blockingGet();
        } catch (RuntimeException e) {
            if (!(e.getCause() instanceof TimeoutException)) {
                throw e;
            }
            fileEvent = null;
        }
        if (fileEvent != null && fileEvent.getState() != IMFileEvent.STATE.ERROR) {
            return fileEvent;
        } else {
            //降级
            int fallbackLevel = ThumLevel.getSecondaryLevel(level - 1);
            if (fallbackLevel == level) {
                return null;
            }
            return requestDownload(message, fileKey, fallbackLevel);
        }
    }

    /**
     * Runs on a Glide worker thread and may block for downloads; any exception, including parse
     * and lookup failures, is logged and passed to onLoadFailed.
     */
    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        try {
            List<String> segments = mUri.getPathSegments();
            // handles() requires at least one path segment, and the first one is the type.
            String type = segments.get(0);
            String id = mUri.getQueryParameter(PARAM_ID);
            String body = mUri.getQueryParameter(PARAM_BODY);
            String mid = mUri.getQueryParameter(PARAM_MID);
            // Message lookup order: the MSG option, a message built from the body parameter, then
            // mid, then id; an id of "0" counts as absent.
            message = mOptions.get(IMUriLoader.MSG);
            // 优先使用消息体
            if (message == null && !TextUtils.isEmpty(body)) {
                message = MessageBuilder.builder()
                        .subType(MessageType.SubType.MESSAGE_CHAT_FILE)
                        .body(body)
                        .build();
            }
            if (message == null && !TextUtils.isEmpty(mid)) {
                message = MessageManagerAccessor.getMessageManager().queryByMid(mid);
            }
            if (message == null && !(TextUtils.isEmpty(id) || "0".equals(id))) {
                // Integer.valueOf throws on a non-numeric id; the catch below reports it.
                message = MessageManagerAccessor.getMessageManager().queryById(Integer.valueOf(id));
            }

            if (message == null) {
                throw new IllegalArgumentException("Message can not be null.Uri:" + mUri.toString());
            }

            if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_RICHTEXT) {
                //序列化富文本，还原FileKey
                message.serial();
                List<IMMessage.ElementRichText> list = message.getElementContents();
                for (IMMessage.ElementRichText elementRichText : list) {
                    //过滤出对应图片
                    if (IMAGE_TYPE.equals(elementRichText.type)
                            && ((!TextUtils.isEmpty(elementRichText.fileKey)
                            && TextUtils.equals(elementRichText.fileKey, mUri.getQueryParameter(PARAM_FILE_KEY)))
                            || (!TextUtils.isEmpty(elementRichText.taskId)
                            && TextUtils.equals(elementRichText.taskId, mUri.getQueryParameter(PARAM_TASK_ID))))) {
                        // The matching element's JSON replaces the body, so later helpers treat
                        // the message as a single image.
                        message.setBody(IMMessage.getGson().toJson(elementRichText));
                        break;
                    }
                }
                // The subtype becomes image even when no element matched, which leaves the
                // rich-text body in place.
                message.setSubType(MessageType.SubType.MESSAGE_CHAT_IMAGE.getValue());
            }


            if (mUri.getBooleanQueryParameter(PARAM_ONLY_STATE, false)) {
                // State-only requests get the state's name() as a stream and start no download.
                callback.onDataReady(IOUtils.toInputStream(ImMessageFileHelper.getFileState(message).name()));
                return;
            }
            //本地文件存在时直接读取
            if (isLocalChatFile(message)) {
                TypeToken<Map<String, String>> token = new TypeToken<Map<String, String>>() {
                };
                // msgLocalExt is parsed as a JSON string map; a missing file leaves mInputStream
                // null, so the download paths run.
                Map<String, String> map = new Gson().fromJson(message.getMsgLocalExt(), token.getType());
                if (map != null) {
                    String path = map.get("extra_file_path");
                    File file = new File(path);
                    if (file.exists()) {
                        mInputStream = new FileInputStream(file);
                    }
                }
            }
            // mInputStream may already hold a local file; the download helpers also assign it, so
            // their return values are not used here.
            if (mInputStream == null) {
                // 1、V5(OK)文件优先加载
                // 2、其次V4文件
                if (ImMessageFileHelper.isWithV5File(message)) {
                    downloadV5(id);
                } else {
                    downloadV4(type, getThumLevel());
                }
            }
            callback.onDataReady(mInputStream);
        } catch (Exception e) {
            // The message is logged with the exception to show which load failed.
            MLog.i(message);
            MLog.i(e);
            callback.onLoadFailed(e);
        }
    }

    /**
     * Closes and clears the stream; Glide calls it after the data is used, and cancel calls it
     * too.
     */
    @Override
    public void cleanup() {
        if (mInputStream != null) {
            try {
                mInputStream.close();
            } catch (IOException e) {
                MLog.e(e);
            } finally {
                mInputStream = null;
            }
        }
    }

    @Override
    public void cancel() {
        cleanup();
        canceled = true;
        // Releases a downloadV4 wait; has no effect when the latch is already at zero.
        latch.countDown();
        if (syncTask != null) {
            syncTask.destroy();
        }
        if (blockingObserver != null) {
            blockingObserver.dispose();
        }
        if (message != null) {
            AppUtil.getAppThreadPool().submit(() -> {
                // The message is checked again inside the task; local-file messages are not
                // paused.
                if (message != null && !isLocalChatFile(message)) {
                    ImMessageFileHelper.pause(ImMessageFileHelper.id(message), message);
                }
            });
        }
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    /**
     * Result channel from Sync to downloadV4; each implementation stores the state and counts the
     * latch down.
     */
    interface Callback {

        void onError(int code, FileStateInfo stateInfo);

        void onSuccess(FileStateInfo stateInfo);
    }

    /**
     * Listens on the default EventBus for a single task id and reports the first matching error or
     * completion, then unregisters; destroy unregisters early on cancel.
     */
    public static class Sync {

        private String taskId;

        private Callback mCallback;

        public Sync(String taskId, Callback callback) {
            this.taskId = taskId;
            EventBus.getDefault().register(this);
            mCallback = callback;
        }

        public void destroy() {
            EventBus.getDefault().unregister(this);
        }

        @Subscribe
        public void onEvent(FileErrorEvent event) {
            if (TextUtils.equals(event.getTaskId(), taskId)) {
                mCallback.onError(event.getCode(), event.getFileStateInfo());
                EventBus.getDefault().unregister(this);
            }
        }

        @Subscribe
        public void onEvent(FileTransProcessEvent event) {
            if (TextUtils.equals(event.getTaskId(), taskId)) {
                // Progress events count as success only once the state reaches DONE.
                if (event.getFileStateInfo().getTransState() == FileStateInfo.TRANS_STATE.DONE) {
                    mCallback.onSuccess(event.getFileStateInfo());
                    EventBus.getDefault().unregister(this);
                }
            }
        }

        @Subscribe
        public void onEvent(FileTransDoneEvent event) {
            if (TextUtils.equals(event.getTaskId(), taskId)) {
                mCallback.onSuccess(event.getFileStateInfo());
                EventBus.getDefault().unregister(this);
            }
        }
    }


}
