/*
 * Builds and sends chat messages of many kinds (text, share, sticker, location, red packet, image,
 * file, audio, video) and drives the file uploads and downloads that file messages need. File
 * messages are first given an IMElementFile body whose task id is the TASKID_PATTERN placeholder.
 * chatFileObservable then prepares the message, records its id in mUploadSet and starts the upload
 * through either the v5 file manager or the older file manager. Completion comes back either
 * through a listener or through EventBus events handled in the onEvent methods. Those handlers act
 * only on ids kept in mUploadSet and mDownloadSet; they swap the placeholder for the real task id,
 * persist the message and send it, or mark it failed. The single instance registers with EventBus
 * when it is constructed, so getInstance or init must run before transfer events can reach it.
 */
package com.branoro.bean;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.drarezo.base.BaseActivity;
import com.drarezo.base.BaseApplication;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.events.FileErrorEvent;
import com.drarezo.im.api.events.FileTransDoneEvent;
import com.drarezo.im.api.events.FileTransProcessEvent;
import com.drarezo.im.api.listener.DownloadListener;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.listener.UploadVideoListener;
import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.ChatManagerProvider;
import com.drarezo.im.api.manager.FileManagerProvider;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMFile;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.FileState;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.im.network.file.FileTaskHelper;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.listenter.IUploadListener;
import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.sticker.model.Sticker;
import com.drarezo.util.FileUtil;
import com.drarezo.util.ToastUtils;
import com.branoro.Wrap;
import com.branoro.commonui.CommonApplication;
import com.branoro.database.dao.OrganizationUserDao;
import com.branoro.events.ShareFileDeleteEvent;
import com.branoro.luckymoney.event.LMSplitEvent;
import com.branoro.luckymoney.event.LmChatEvent;
import com.branoro.model.BaseOrganizationUser;
import com.branoro.model.ShareInfo;
import com.branoro.model.VideoState;
import com.branoro.type.VideoStateType;
import com.branoro.utils.AppUtil;
import com.branoro.utils.BitmapUtil;
import com.branoro.utils.BuildConfigHelper;
import com.branoro.wrap.R;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件传输、同步信息的bean
 */

public class ChatBean {

    /**
     * Placeholder put in a file body's taskId before upload. onEvent(FileTransDoneEvent) replaces
     * it with the real task id once the transfer finishes. For video, each part gets its own copy
     * suffixed with the hashCode of that part's local path. A video body that still contains the
     * placeholder means one of its two uploads is still running.
     */
    public static final String TASKID_PATTERN = "%taskid_pattern%";

    /**
     * Task ids of downloads started through the older file manager, by downloadFileMessage and
     * downloadVideoFile. Done, progress and error events are treated as download events only when
     * their task id is in this set. It is synchronized because EventBus delivers those events on
     * background threads while other threads add entries.
     */
    private Set<String> mDownloadSet = Collections.synchronizedSet(new HashSet<>());

    /**
     * Ids of messages whose file upload is in flight, added by prepareUploadFiles and by the
     * non-v5 branch of videoObservableForFiles. An id is removed once the message is sent or
     * marked failed by the event handlers. Upload events for messages not in this set are ignored.
     */
    private Set<Integer> mUploadSet = Collections.synchronizedSet(new HashSet<>());
    /**
     * Listener given to every v5 upload started in uploadFiles. Each request's tag is the
     * IMMessage passed to uploadV5, which is what the casts below rely on.
     */
    private IUploadListener mUploadListener = new IUploadListener() {
        @Override
        public void onCancel(String from, IMFileRequest fileRequest) {
            // Marks the message as failed to upload and stores it through createOrUpdateForNotify.
            // A storage failure is only printed, so the in-memory state can differ from the stored
            // one.
            IMMessage msg = (IMMessage) fileRequest.getTag();
            msg.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOAD_FAILED.getState());
            try {
                MessageManagerAccessor.getMessageManager().createOrUpdateForNotify(msg);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String from, IMFileRequest fileRequest, Throwable t) {
            // An upload error is logged and then handled exactly like a cancel, leaving the
            // message in the upload-failed state.
            MLog.e(t);
            onCancel(from, fileRequest);
        }

        @Override
        public void onProcess(String from, IMFileRequest fileRequest, long position, long count) {

        }

        @Override
        public void onStart(String from, IMFileRequest fileRequest) {
        }

        @Override
        public void onSuccess(String from, IMFileRequest fileRequest, IMFileTask fileTaskInfo) {
            // Fills the body from the finished task before storing it, so the stored copy holds
            // the real file info and no longer holds the placeholder. The message is then
            // serialized, its progress set to complete and it is sent. If storing throws
            // SQLException, the onCancel path marks the message as failed instead.
            IMMessage msg = (IMMessage) fileRequest.getTag();
            msg.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
            try {
                ImMessageFileHelper.fillBody(msg, fileTaskInfo);
                MessageManagerAccessor.getMessageManager().createOrUpdate(msg);
                msg.serial();
                msg.setProcess(1f);
                ChatManagerProvider.getChatManager().sendMsg(msg);
            } catch (SQLException e) {
                e.printStackTrace();
                onCancel(from, fileRequest);
            }

        }
    };

    /**
     * Listener given to the v5 download in downFile, and used nowhere else. Only onSuccess does
     * any work.
     */
    private DownloadListener mDownloadListener = new DownloadListener() {
        @Override
        public void onCancel(String from, IMFileRequest fileRequest) {

        }

        @Override
        public void onError(String from, IMFileRequest fileRequest, Throwable t) {

        }

        @Override
        public void onProcess(String from, IMFileRequest fileRequest, long position, long count) {

        }

        @Override
        public void onStart(String from, IMFileRequest fileRequest) {
        }

        @Override
        public void onSuccess(String from, IMFileRequest fileRequest, IMFileTask fileTaskInfo) {
            // The instanceof test also rules out a null tag. A download receipt goes back through
            // downloadCompleted only for a chat-file message whose session resolves to
            // SidType.CONTACT, a one-to-one chat. The receipt carries the current user's last
            // name.
            if (fileRequest.getTag() != null && fileRequest.getTag() instanceof IMMessage) {
                IMMessage msg = (IMMessage) fileRequest.getTag();
                String myAppKey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(msg.getSId());
                String newAppKey = MIMClient.getAppKey();
                if (SidManagerAccessor.getSidManager().getType(msg.getSId(), myAppKey, newAppKey) == SidType.CONTACT && msg.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_FILE) {
                    CommonApplication application = (CommonApplication) CommonApplication.getAppContext();
                    downloadCompleted(msg, application.getLastName());
                }
            }
        }
    };


    public static void notifyInput(String sid) {

    }


    /**
     * Passes toId as the target sid of the upload, with the audio path as the only file.
     */
    private ObservableSource audioFileObservable(final String toId, final String filePath, IMMessage imMessage) throws Exception {
        return chatFileObservable(imMessage, toId, filePath);
    }

    /**
     * Same as the six-argument overload with nonTraceMode set to false.
     */
    public Observable<Boolean> chatImageObservable(@NonNull Context context, @NonNull String sid, @NonNull String receiveId, @NonNull String filePath, String toAppkey) {
        return chatImageObservable(context, sid, receiveId, filePath, toAppkey, false);
    }

    /**
     * The pipeline checks image access, checks that the file exists, builds the message and then
     * uploads it. A failed check shows a toast and filters the item out, so subscribers see an
     * empty completion rather than an error.
     */
    public Observable<Boolean> chatImageObservable(@NonNull final Context context, @NonNull final String sid, @NonNull final String receiveId, @NonNull final String filePath, final String toAppkey, final boolean nonTraceMode) {

        return Observable.just(UserAppAccess.hasImageAccess()).filter(enable -> {
            if (enable) {
                return true;
            } else {
                ToastUtils.showShort(context, R.string.no_privilege_image_access);
                return false;
            }
        }).map(b -> new File(filePath)).filter(file -> {
            if (file.exists()) {
                return true;
            } else {
                ToastUtils.showShort(context, R.string.file_err_not_found);
                return false;
            }
        }).map(file -> {
            // Reads the image dimensions without decoding the pixels. The pixel count is width
            // times height, so a 4000×3000 image counts as 12,000,000 pixels.
            int[] wh = BitmapUtil.getImageWidthHeight(filePath);
            long pixel = wh[0] * wh[1];

            // Both branches below overwrite this starting value.
            MessageType.SubType subType = MessageType.SubType.MESSAGE_CHAT_IMAGE;
            // The image is sent as an image only when it is under both limits. The size limit is
            // APP_IMAGE_MAX_SIZE megabytes (10 by default, which is 10,485,760 bytes) and the
            // pixel limit is APP_IMAGE_MAX_PIXEL (50,000,000 by default). A 3 MB photo of
            // 12,000,000 pixels goes as an image, or as a non-trace image when nonTraceMode is on.
            // A 12 MB photo falls back to a plain chat file.
            if (file.length() < BuildConfigHelper.intV("APP_IMAGE_MAX_SIZE", 10) * 1024 * 1024L && pixel < BuildConfigHelper.intV("APP_IMAGE_MAX_PIXEL", 50000000)) {
                subType = nonTraceMode ? MessageType.SubType.MESSAGE_CHAT_NON_TRACE_IMAGE : MessageType.SubType.MESSAGE_CHAT_IMAGE;
            } else {
                subType = MessageType.SubType.MESSAGE_CHAT_FILE;
            }

            IMMessage imMessage = MessageBuilder.builder()
                    .sid(sid)
                    .uid(receiveId)
                    .subType(subType)
                    .body("")
                    .atIds(null)
                    .atAppkeys(null)
                    .toAppkey(toAppkey)
                    .build();

            // The element starts offline (online 0), with the placeholder task id and the measured
            // dimensions. The local path is kept in local ext under extra_file_path, which reSend
            // reads back to upload again after a failure.
            IMElementFile elementFile = new IMElementFile();
            elementFile.fName = file.getName();
            elementFile.fSize = file.length();
            elementFile.online = 0;
            elementFile.taskId = TASKID_PATTERN;
            elementFile.width = wh[0];
            elementFile.height = wh[1];
            imMessage.setBody(elementFile.toJson());
            imMessage.setLocalExtValue("extra_file_path", filePath);

            // Progress starts at 0 and is set to 1 only once the upload result is applied.
            imMessage.setProcess(0f);
            MLog.i(imMessage);

            return imMessage;
        }).concatMap(imMessage -> fileObservableForImage(receiveId, filePath, imMessage));

    }

    /**
     * Hands the built image message to chatFileObservable, using receiveId as the target sid.
     */
    private ObservableSource fileObservableForImage(final String receiveId, final String filePath, IMMessage imMessage) throws Exception {
        return chatFileObservable(imMessage, receiveId, filePath);
    }

    /**
     * A file message is sent only if the file exists and is within the user's limit. The limit is
     * in megabytes, and a limit of 0 or less disables the check. With a limit of 20, a file of
     * 20,971,521 bytes or more is refused with a toast and nothing is sent. Accepted files get sub
     * type 31, the caller's json as push text and an immediate fire-and-forget upload on the io
     * scheduler.
     */
    private void sendExFile(final String path, final String json) throws Exception {
        File file = new File(path);
        if (file.exists()) {
            long maxSize = UserAppAccess.getFileLimit();
            if (maxSize > 0 && file.length() > maxSize * 1024 * 1024) {
                ToastUtils.showShort(CommonApplication.getApp(), String.format(CommonApplication.getApp().getString(R.string.send_file_limit_msg), file.getName(), maxSize));
                return;
            }
            // The recipient is this fixed id, and the sid is derived from it and the logged-in
            // username.
            String toID = "test_user";
            String sid = SidManagerAccessor.getSidManager().getChatSid(toID, MIMClient.getUsername());
            IMMessage imMessage = MessageBuilder.builder()
                    .sid(sid)
                    .uid(toID)
                    .body(json)
                    .atIds(null)
                    .atAppkeys(null)
                    .toAppkey(MIMClient.getAppKey())
                    .build();

            IMElementFile elementFile = new IMElementFile();
            elementFile.fName = file.getName();
            elementFile.fSize = file.length();
            elementFile.online = 0;
            elementFile.taskId = TASKID_PATTERN;
            // inJustDecodeBounds reads only the header. For files BitmapFactory cannot decode, it
            // reports -1 for both dimensions, and those values are stored. Any exception is
            // printed and leaves the dimensions unset.
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);

                elementFile.height = options.outHeight;
                elementFile.width = options.outWidth;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The json given to the builder as body is replaced by the file element JSON, so the
            // caller's json survives only as the push text set below.
            imMessage.setBody(elementFile.toJson());
            imMessage.setLocalExtValue("extra_file_path", path);
            imMessage.setSubType(31);
            imMessage.setPush(json);
            imMessage.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
            imMessage.setBody(elementFile.toJson());
            chatFileObservable(imMessage, toID, path).subscribeOn(Schedulers.io()).subscribe();
        } else {
            ToastUtils.showShort(CommonApplication.getApp(), R.string.file_err_not_found);
        }

    }

    /**
     * Observable.empty() completes at once, so doOnTerminate runs sendExFile a single time on the
     * app pool. This keeps the file checks and the upload start off the caller's thread.
     */
    public void chatExFile(String path, String json) {
        Observable.empty().subscribeOn(AppUtil.appPool()).doOnTerminate(() -> {
            sendExFile(path, json);
        }).subscribe();
    }

    /**
     * Sends a fixed JSON payload with sub type 30 to the fixed recipient. The same text is used as
     * both body and push. Sending goes through sendChatMessage on the chat pool.
     */
    public void chatExCommon(@NonNull Context context) {
        String uid = MIMClient.getUsername();
        String toId = "test_user";
        String sid = SidManagerAccessor.getSidManager().getChatSid(uid, toId);
        IMMessage imMessage = MessageBuilder.builder()
                .sid(sid)
                .uid(toId)
                .body("{'exCommonName':'testName','exCommonValue':1}")
                .atIds(null)
                .atAppkeys(null)
                .toAppkey(MIMClient.getAppKey())
                .build();
        imMessage.setSubType(30);
        imMessage.setPush("{'exCommonName':'testName','exCommonValue':1}");
        imMessage.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
        sendChatMessage(context, imMessage);
    }

    /**
     * Runs sendExtendMsg on the app pool with the same empty/doOnTerminate pattern and logs the
     * value it returns.
     */
    public void chatExOther(BaseInfo baseInfo) {
        Observable.empty().subscribeOn(AppUtil.appPool()).doOnTerminate(() -> {
            MLog.d("result1:" + ChatManagerProvider.getChatManager().sendExtendMsg(baseInfo));

        }).subscribe();
    }

    /**
     * Subscribes on the io scheduler. The observer only logs failures and ignores the success
     * value.
     */
    public void chatVideo(@NonNull Context context, @NonNull String sid, @NonNull String receiveId, @NonNull String capturePicture, @NonNull String fileVideo, long duration, @NonNull String toAppkey) {
        chatVideoObservable(context, sid, receiveId, capturePicture, fileVideo, duration, toAppkey).subscribeOn(Schedulers.io()).subscribe(new McObserver<Boolean>(context) {
            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
            }

            @Override
            public void onSuccess(Boolean aBoolean) throws Exception {

            }

            @Override
            public void report(Context context, Throwable throwable) {

            }
        });
    }

    /**
     * A fresh listener is created per call and used only when the v5 sender uploads the cover and
     * video together. Cancel and error on the cover part are ignored, so only a failure of the
     * video part marks the message as failed.
     */
    public Observable<Boolean> chatVideoObservable(@NonNull final Context context, @NonNull final String sid, @NonNull final String receiveId, @NonNull final String capturePicture, @NonNull final String fileVideo, final long duration, @NonNull final String toAppkey) {
        UploadVideoListener videoListener = new UploadVideoListener() {
            @Override
            public void onCancel(boolean isCover, String from, IMFileRequest fileRequest) {
                if (!isCover) {
                    IMMessage msg = (IMMessage) fileRequest.getTag();
                    msg.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOAD_FAILED.getState());
                    try {
                        MessageManagerAccessor.getMessageManager().createOrUpdate(msg);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onDone(IMFileRequest fileRequest, IMFileTask coverFile, IMFileTask videoFile) {
                // Runs once both parts are uploaded. The video body is filled from both finished
                // tasks, then the message is stored, serialized, marked complete and sent. If
                // storing fails, the message goes through onError as a video-part error, which
                // marks it upload-failed.
                IMMessage msg = (IMMessage) fileRequest.getTag();
                msg.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                try {
                    ImMessageFileHelper.fillVideoBody(msg, videoFile, coverFile);
                    MessageManagerAccessor.getMessageManager().createOrUpdate(msg);
                    msg.serial();
                    msg.setProcess(1f);
                    ChatManagerProvider.getChatManager().sendMsg(msg);
                } catch (SQLException e) {
                    e.printStackTrace();
                    onError(false, null, fileRequest, e);
                }
            }

            @Override
            public void onError(boolean isCover, String from, IMFileRequest fileRequest, Throwable t) {
                if (!isCover) {
                    IMMessage msg = (IMMessage) fileRequest.getTag();
                    msg.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOAD_FAILED.getState());
                    try {
                        MessageManagerAccessor.getMessageManager().createOrUpdate(msg);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onProcess(boolean isCover, String from, IMFileRequest fileRequest, long position, long count) {
                if (isCover) {
                    IMMessage msg = (IMMessage) fileRequest.getTag();
                }
            }

            @Override
            public void onStart(boolean isCover, String from, IMFileRequest fileRequest) {
                if (!isCover) {
                    IMMessage msg = (IMMessage) fileRequest.getTag();
                }
            }

            @Override
            public void onSuccess(boolean isCover, String from, IMFileRequest fileRequest, IMFileTask fileTaskInfo) {

            }
        };

        // The checks, each ending the stream empty with a toast when it fails, are: video access,
        // then existence of both files. Index 0 of the array is the cover picture and index 1 is
        // the video. observeOn(io) moves message building, storage and the upload start off the
        // subscribing thread.
        return Observable.just(UserAppAccess.hasSmallVideoAccess()).filter(enable -> {
            if (enable) {
                return true;
            } else {
                ToastUtils.showShort(context, R.string.no_privilege_video_access);
                return false;
            }
        }).map(b -> {
            File[] fileList = new File[2];
            fileList[0] = new File(capturePicture);
            fileList[1] = new File(fileVideo);
            return fileList;
        }).filter(fileList -> {
            if (fileList[0].exists() && fileList[1].exists()) {
                return true;
            } else {
                ToastUtils.showShort(context, R.string.file_err_not_found);
                return false;
            }
        }).observeOn(Schedulers.io()).concatMap(files -> videoObservableForFiles(sid, receiveId, toAppkey, capturePicture, fileVideo, duration, videoListener, files));

    }

    /**
     * The two placeholders carry the hashCode of each local path. This lets
     * onEvent(FileTransDoneEvent) rebuild the exact placeholder from a finished file's path and
     * replace only that part. The message is stored through prepareSendMsg before any upload
     * starts. The v5 branch returns true as soon as the upload is started, not when it finishes.
     * The other branch tracks the id and uploads the cover and then the video as two separate
     * files.
     */
    private ObservableSource videoObservableForFiles(String sid, String receiveId, String toAppkey, String capturePicture, String fileVideo, long duration, UploadVideoListener videoListener, File[] files) throws Exception {

        IMMessage imMessage = MessageBuilder.builder()
                .sid(sid)
                .uid(receiveId)
                .subType(MessageType.SubType.MESSAGE_CHAT_VIDEO)
                .body("")
                .atIds(null)
                .atAppkeys(null)
                .toAppkey(toAppkey)
                .build();
        // The cover path, video path and duration are kept in local ext, so reSend can find both
        // files again for a non-v5 video.
        imMessage.setLocalExtValue("extra_file_path", capturePicture, "extra_video_file_path", fileVideo, "extra_duration", duration + "");

        IMElementFile elementFile = new IMElementFile();
        elementFile.fName = files[1].getName();
        elementFile.fSize = files[1].length();
        elementFile.coverFName = files[0].getName();
        elementFile.online = 0;
        elementFile.taskId = TASKID_PATTERN + capturePicture.hashCode();
        elementFile.videoTaskId = TASKID_PATTERN + fileVideo.hashCode();
        elementFile.duration = duration;

        // The stored dimensions come from the cover picture, not from the video.
        int[] widthHeight = BitmapUtil.getImageWidthHeight(capturePicture);
        elementFile.width = widthHeight[0];
        elementFile.height = widthHeight[1];

        imMessage.setBody(elementFile.toJson());
        ChatManagerProvider.getChatManager().prepareSendMsg(imMessage, true);

        if (FileSDK.v5Sender) {
            FileSDK.getImFileManagerV5().uploadVideoV5(From.IM, new File(fileVideo), new File(capturePicture), imMessage).listener(videoListener).start();
            return Observable.just(true);
        } else {
            mUploadSet.add(imMessage.getId());
            return chatFileObservable(imMessage, receiveId, capturePicture, fileVideo);
        }

    }

    /**
     * Latitude and longitude are stored as decimal strings, together with the address as the
     * description.
     */
    public void chatLocationMessage(@NonNull Context context, String chatSid, String receiveId, double latitude, double longitude, String address, String toAppkey) {

        IMMessage.ElementLocation elementLocation = new IMMessage.ElementLocation();
        elementLocation.latitude = String.valueOf(latitude);
        elementLocation.longitude = String.valueOf(longitude);
        elementLocation.desc = address;

        IMMessage imMessage = MessageBuilder.builder()
                .sid(chatSid)
                .uid(receiveId)
                .subType(MessageType.SubType.MESSAGE_CHAT_LOCATION)
                .body(elementLocation.toJson())
                .atIds(null)
                .atAppkeys(null)
                .toAppkey(toAppkey)
                .build();
        sendChatMessage(context, imMessage);
    }

    /**
     * Nothing runs until the caller subscribes. The share card is always sent first. When text is
     * non-empty, a second plain text message follows to the same session. Both go straight to
     * sendMsg without prepareSendMsg, and the result is always true unless an exception is thrown.
     */
    public Observable<Boolean> chatMessage(@NonNull Context context, String chatSid, String receiveId, ShareInfo shareInfo, String text, String toAppkey) {

        return Observable.fromCallable(() -> {

            IMMessage imMessage = MessageBuilder.builder()
                    .sid(chatSid)
                    .uid(receiveId)
                    .subType(MessageType.SubType.MESSAGE_CHAT_SHARE)
                    .body(new Gson().toJson(shareInfo))
                    .atIds(null)
                    .atAppkeys(null)
                    .toAppkey(toAppkey)
                    .build();

            ChatManagerProvider.getChatManager().sendMsg(imMessage);

            if (!TextUtils.isEmpty(text)) {

                imMessage = MessageBuilder.builder()
                        .sid(chatSid)
                        .uid(receiveId)
                        .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                        .body(text)
                        .toAppkey(toAppkey)
                        .build();

                ChatManagerProvider.getChatManager().sendMsg(imMessage);
            }

            return true;
        });

    }

    /**
     * Plain text without mentions; delegates with null at ids and app keys.
     */
    public void chatMessage(@NonNull Context context, String sid, String receiveId, String text, String toAppkey) {
        chatMessage(context, sid, receiveId, text, null, null, toAppkey);
    }

    /**
     * Mentioned ids and their app keys travel with the text. Sending runs through sendChatMessage
     * on the chat pool.
     */
    public void chatMessage(@NonNull Context context, String sid, String receiveId, String text, String atIds, String atAppkeys, String toAppkey) {

        IMMessage imMessage = MessageBuilder.builder()
                .sid(sid)
                .uid(receiveId)
                .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                .body(text)
                .atIds(atIds)
                .atAppkeys(atAppkeys)
                .toAppkey(toAppkey)
                .build();
        sendChatMessage(context, imMessage);
    }

    /**
     * Same as a mention-capable text message, but with the bulletin sub type.
     */
    public void chatBulletinMessage(@NonNull Context context, String sid, String receiveId, String text, String atIds, String atAppkeys, String toAppkey) {

        IMMessage imMessage = MessageBuilder.builder()
                .sid(sid)
                .uid(receiveId)
                .subType(MessageType.SubType.MESSAGE_CHAT_BULLETIN)
                .body(text)
                .atIds(atIds)
                .atAppkeys(atAppkeys)
                .toAppkey(toAppkey)
                .build();
        sendChatMessage(context, imMessage);

    }


    @Deprecated
    public void chatMideaCallMessage(final String sid, final String uid, final String body, final String callType) {

    }

    /**
     * Runs sendSkyDriveShare once on the app pool through the empty/doOnTerminate pattern.
     */
    public void chatSkyDriveShare(Context context, final String sId, final String receiveId, final String body, String toAppkey) {
        Observable.empty().subscribeOn(AppUtil.appPool()).doOnTerminate(() -> {
            sendSkyDriveShare(sId, receiveId, body, toAppkey, context);
        }).subscribe();
    }

    /**
     * Builds a cloud-disk message whose body is the caller's JSON unchanged. sendChatMessage then
     * subscribes again on the chat pool.
     */
    private void sendSkyDriveShare(String chatSid, String receiveId, String body, String toAppkey, Context context) throws Exception {
        IMMessage imMessage = MessageBuilder.builder()
                .sid(chatSid)
                .uid(receiveId)
                .subType(MessageType.SubType.MESSAGE_CHAT_CLOUD_DISK)
                .body(body)
                .atIds(null)
                .atAppkeys(null)
                .toAppkey(toAppkey)
                .build();
        sendChatMessage(context, imMessage);
    }

    /**
     * The push text is the sticker's short string form, and the body is the sticker's JSON.
     */
    public void chatStickerMessage(@NonNull Context context, String chatSid, String receiveId, Sticker sticker, String toAppkey) {
        String push = sticker.toShortString(CommonApplication.getAppContext());

        IMMessage imMessage = MessageBuilder.builder()
                .sid(chatSid)
                .uid(receiveId)
                .subType(MessageType.SubType.MESSAGE_CHAT_STICKER)
                .body(sticker.toJson())
                .push(push)
                .toAppkey(toAppkey)
                .build();

        sendChatMessage(context, imMessage);

    }


    /**
     * The receiveId argument becomes the sid and senderUid becomes the uid. onEvent(LmChatEvent)
     * calls this with the serialized event as body.
     */
    public void chatLuckyMoneyMessage(@NonNull Context context, String receiveId, String senderUid, String body, String toAppkey) {

        IMMessage imMessage = MessageBuilder.builder()
                .sid(receiveId)
                .uid(senderUid)
                .subType(MessageType.SubType.MESSAGE_CHAT_RED_PACKET)
                .body(body)
                .atIds(null)
                .atAppkeys(null)
                .toAppkey(toAppkey)
                .build();
        sendChatMessage(context, imMessage);

    }

    /**
     * Like chatLuckyMoneyMessage, the receiveId argument becomes the sid and senderUid the uid.
     */
    public void chatVideoConferenceMessage(@NonNull Context context, String receiveId, String senderUid, String text, String atIds, String atAppkeys, String toAppkey) {

        IMMessage imMessage = MessageBuilder.builder()
                .sid(receiveId)
                .uid(senderUid)
                .subType(MessageType.SubType.MESSAGE_CHAT_VIDEO_CONFERENCE)
                .body(text)
                .atIds(atIds)
                .atAppkeys(atAppkeys)
                .toAppkey(toAppkey)
                .build();

        sendChatMessage(context, imMessage);
    }

    /**
     * Mention fields are set to empty strings rather than null.
     */
    public void zoomVideoMessage(@NonNull Context context, String sid, String receiveId, String toAppkey, String data) {

        IMMessage imMessage = MessageBuilder.builder()
                .sid(sid)
                .uid(receiveId)
                .subType(MessageType.SubType.MESSAGE_CHAT_ZOOM_CONFERENCE)
                .body(data)
                .atIds("")
                .atAppkeys("")
                .toAppkey(toAppkey)
                .build();

        sendChatMessage(context, imMessage);
    }

    /**
     * Runs handleSplitLuckMoney once on the app pool through the empty/doOnTerminate pattern.
     */
    private void chatSplitLuckMoneyMessage(final String sid, final String uid, final String body) {
        Observable.empty().subscribeOn(AppUtil.appPool()).doOnTerminate(() -> {
            handleSplitLuckMoney(sid, uid, body);
        }).subscribe();
    }

    public synchronized void hasMineRead(IMMessage msg, String desc) {
    }

    public synchronized void hasRead(IMMessage msg, String desc, String groupAppkey) {
    }

    public synchronized void hasMineRead(String sId, String recipient, boolean isShared) {
    }

    public synchronized void hasMineRead(Set<String> sids, String nickname) {
    }

    public void recall(IMMessage message, String toId) {
    }

    public void recall(IMMessage message, String toId, MessageType.SubType customSubtype) {
    }


    /**
     * 处理已领取的红包
     *
     * @param sid        sessionId
     * @param uid        username
     * @param jsonObject 消息实体
     */
    private void handleSplitLuckMoney(String sid, String uid, String jsonObject) throws Exception {
        // Builds the red-packet tip message, then reads the same JSON as ElementSplitLucyMoney to
        // decide where the tip goes. The tip may be addressed to the current user. In that case it
        // is not sent over the network: it is stored as already sent and handed to the local
        // message listeners. Otherwise it is sent normally.
        IMMessage imMessage = MessageBuilder.builder()
                .sid(sid)
                .uid(uid)
                .subType(MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP)
                .body(jsonObject)
                .atIds(null)
                .atAppkeys(null)
                .toAppkey(SidManagerAccessor.getSidManager().getCrossDomainAppkey(sid))
                .build();

        Gson gson = new Gson();
        IMMessage.ElementSplitLucyMoney luckMoneyInfo = gson.fromJson(jsonObject, IMMessage.ElementSplitLucyMoney.class);

        // The comparison is with the logged-in username, not with the MUC uid used below.
        if (TextUtils.equals(luckMoneyInfo.sendToId, MIMClient.getUsername())) {
            imMessage.setSId(sid);
            String myAppKey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(sid);
            String newAppKey = MIMClient.getAppKey();

            // In a one-to-one session the target is worked out from the sid. When uid is the MUC
            // uid and the sid holds the delimiter, the sid is split and toId set to whichever part
            // is not the current uid. With delimiter "#", sid "u1#u2" and current uid "u1", toId
            // becomes "u2". If neither part matches the current uid, the second part wins because
            // it is checked last.
            switch (SidManagerAccessor.getSidManager().getType(sid, myAppKey, newAppKey)) {
                case CONTACT:
                    String delimiterName = Wrap.getSidDelimiter();
                    if (TextUtils.equals(uid, MucSdk.uid()) && sid.contains(delimiterName)) {
                        String[] sidName = sid.split(escapeRegex(delimiterName));
                        if (!TextUtils.isEmpty(sidName[0]) && !TextUtils.equals(sidName[0], MucSdk.uid())) {
                            imMessage.setToId(sidName[0]);
                        }
                        if (!TextUtils.isEmpty(sidName[1]) && !TextUtils.equals(sidName[1], MucSdk.uid())) {
                            imMessage.setToId(sidName[1]);
                        }
                    } else {
                        imMessage.setToId(uid);
                    }
                    break;
                // In a group the sid itself is the target. Any other session type leaves toId as
                // set by the builder.
                case GROUPCHAT:
                    imMessage.setToId(sid);
                    break;
            }
            // The tip is stored as successfully sent, without any network send.
            imMessage.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SEND_SUCCESS.getState());
            MessageManagerAccessor.getMessageManager().createOrUpdate(imMessage);

            // Every registered listener that is a MessageListener receives the tip as a one-item
            // list on the io scheduler, as if it had arrived from the server.
            Flowable.fromIterable(MIMClient.getListeners()).filter(listener -> (listener instanceof MessageListener))
                    .observeOn(Schedulers.io()).subscribe(listener -> {
                ((MessageListener) listener).received(Collections.singletonList(imMessage));
            });
        } else {
            // The tip is addressed to someone else, so it goes out as a normal message.
            ChatManagerProvider.getChatManager().sendMsg(imMessage);
        }
    }

    /**
     * The file check and loading dialog run on the main thread. Compression and the media scan
     * broadcast run on io, and the result comes back on the main thread. bindToLifecycle ties the
     * chain to the activity's lifecycle. The compressed path is sent through chatImage, which
     * passes raw as true, so the image is not compressed a second time. onFinal hides the dialog.
     */
    public <T extends BaseApplication> void chatCaptureImage(@NonNull final BaseActivity<T> activity, @NonNull final String filePathCamera, @NonNull final String sid, @NonNull final String receiveId, @Nullable final String toAppkey, final boolean nonTraceMode) {
        Observable.just(new File(filePathCamera))
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(file -> {
                    //显示 loading 弹窗
                    if (file.exists()) {
                        activity.showLoading();
                        return true;
                    } else {
                        activity.showTips(3, activity.getString(R.string.can_not_find_file));
                        return false;
                    }
                }).observeOn(Schedulers.io()).map(file -> {
            String compress = BitmapUtil.compressImage(activity, file.getPath());

            File compressFile = new File(compress);
            //通知图库更新
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(compressFile));
            // Asks the media scanner to index the compressed file so it appears in the gallery.
            activity.sendBroadcast(scannerIntent);
            return compress;
        }).compose(activity.<String>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new McObserver<String>(activity) {
            @Override
            public void report(Context context, Throwable throwable) {
                ((BaseApplication) activity.getAppContext()).reportException(throwable);
            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
            }

            @Override
            public void onSuccess(String result) throws Exception {
                ChatBean.getInstance().chatImage(activity, sid, receiveId, result, toAppkey, nonTraceMode);
            }

            @Override
            public void onFinal() {
                activity.hideTipsDialog();
            }
        });
    }

    /**
     * Subscribes on the io scheduler. Failures are logged and the success value is ignored.
     */
    public void chatFile(@NonNull Context context, @NonNull String sid, @NonNull String receiveId, @NonNull String file, String toAppkey) {
        chatFileObservable(context, sid, receiveId, file, toAppkey).subscribeOn(Schedulers.io()).subscribe(new McObserver<Boolean>(context) {
            @Override
            public void report(Context context, Throwable throwable) {

            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
            }

            @Override
            public void onSuccess(Boolean aBoolean) throws Exception {

            }
        });
    }

    /**
     * The file is checked for existence and then for the size limit in megabytes; either failure
     * shows a toast and completes empty. With a limit of 50, a 60 MB file (62,914,560 bytes) is
     * refused because it exceeds 52,428,800. Accepted files always get the chat-file sub type,
     * even images. Width and height are filled when BitmapFactory can read the bounds.
     */
    public Observable<Boolean> chatFileObservable(@NonNull final Context context, @NonNull final String sid, @NonNull final String receiveId, @NonNull final String pFile, String toAppkey) {

        return Observable.just(new File(pFile)).filter(file -> {
            if (!file.exists()) {
                ToastUtils.showShort(context, R.string.file_err_not_found);
                return false;
            }
            return true;
        }).filter(file -> {
            // The 1024L factors force long arithmetic, so large limits do not overflow int.
            int maxSize = UserAppAccess.getFileLimit();
            if (maxSize > 0 && file.length() > maxSize * 1024L * 1024L) {
                ToastUtils.showShort(context, String.format(context.getString(R.string.send_file_limit_msg), file.getName(), maxSize));
                return false;
            }
            return true;
        }).map(file -> {

            MessageType.SubType subType = MessageType.SubType.MESSAGE_CHAT_FILE;
            IMMessage imMessage = MessageBuilder.builder()
                    .sid(sid)
                    .uid(receiveId)
                    .subType(subType)
                    .body("")
                    .atIds(null)
                    .atAppkeys(null)
                    .toAppkey(toAppkey)
                    .build();

            IMElementFile elementFile = new IMElementFile();
            elementFile.fName = file.getName();
            elementFile.fSize = file.length();
            elementFile.online = 0;
            elementFile.taskId = TASKID_PATTERN;

            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(pFile, options);

                elementFile.height = options.outHeight;
                elementFile.width = options.outWidth;
            } catch (Exception e) {
            }

            imMessage.setBody(elementFile.toJson());
            imMessage.setLocalExtValue("extra_file_path", pFile);

            return imMessage;
        }).concatMap(imMessage -> fileObservableForMessage(receiveId, pFile, imMessage));

    }

    /**
     * Delegates to the upload chain, with receiveId as the target sid.
     */
    private ObservableSource fileObservableForMessage(String receiveId, String pFile, IMMessage imMessage) throws Exception {
        return chatFileObservable(imMessage, receiveId, pFile);
    }

    /**
     * raw is true, so the original file is sent without compression.
     */
    public void chatImage(@NonNull Context context, @NonNull String sid, @NonNull String receiveId, @NonNull String filePath, String toAppkey) {
        chatImageList(context, sid, receiveId, toAppkey, true, false, filePath);

    }

    /**
     * Like the previous overload, but passes the caller's non-trace flag through.
     */
    public void chatImage(@NonNull Context context, @NonNull String sid, @NonNull String receiveId, @NonNull String filePath, String toAppkey, boolean nonTraceMode) {
        chatImageList(context, sid, receiveId, toAppkey, true, nonTraceMode, filePath);
    }

    /**
     * Paths are handled on the single scheduler. Each path is compressed first only when raw is
     * false. concatMap sends the images one after another in the order given, and toList waits for
     * all of them. The SingleObserver ignores both the result list and any error.
     */
    public void chatImageList(@NonNull Context context, @NonNull String sid, @NonNull String receiveId, String toAppkey, boolean raw, final boolean nonTracMode, String... files) {
        Observable.fromArray(files).subscribeOn(Schedulers.single()).map(filePath -> {
            if (raw) {
                return filePath;
            } else {
                String path = BitmapUtil.compressImage(context, filePath);
                return path;
            }
        }).concatMap(path -> imageObservableForPath(context, sid, receiveId, toAppkey, nonTracMode, path)).toList().subscribe(new SingleObserver<List<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<Boolean> booleans) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Adapts the argument order of chatImageObservable for use inside concatMap.
     */
    private ObservableSource imageObservableForPath(Context context, String sId, String receiveId, String toAppkey, boolean nonTraceMode, String path) throws Exception {
        return chatImageObservable(context, sId, receiveId, path, toAppkey, nonTraceMode);
    }

    /**
     * In chatFileObservable, msg and imMessage are the same object. It is prepared and stored
     * first, then its id is added to mUploadSet before any upload starts, so a fast completion
     * event still finds it. The file list is returned unchanged.
     */
    private String[] prepareUploadFiles(IMMessage msg, String[] targetServers, IMMessage imMessage) throws Exception {
        ChatManagerProvider.getChatManager().prepareSendMsg(imMessage, true);

        mUploadSet.add(msg.getId());
        return targetServers;
    }

    /**
     * Each entry is a local file path handed down from chatFileObservable. For a non-v5 video, the
     * cover and the video are two entries, started in that order. Returns true as soon as the
     * uploads are started; results arrive later through mUploadListener or the EventBus handlers.
     */
    private Boolean uploadFiles(IMMessage imMessage, String targetSid, String[] targetServers) throws Exception {
        for (String targetServer : targetServers) {
            if (FileSDK.v5Sender) {
                FileSDK.getImFileManagerV5().uploadV5(From.IM, targetServer, imMessage).listener(mUploadListener, null).start();
            } else {
                FileManagerProvider.getFileManager().sendFileReq(targetSid, targetServer, IMFile.FileType.FILE_TYPE_OFFLINE, imMessage);
            }
        }
        return true;
    }

    /**
     * Nothing happens until subscription. The thread is the one the subscriber chooses, for
     * example io in chatFile or the chat pool in reSend callers.
     */
    public Observable<Boolean> chatFileObservable(@NonNull final IMMessage imMessage, @NonNull final String targetSid, final String... files) {
        return Observable.just(imMessage).map(imMessage1 -> prepareUploadFiles(imMessage, files, imMessage1)).map(targetServers -> uploadFiles(imMessage, targetSid, targetServers));
    }

    /**
     * A v5 file downloads by file key and bucket with its original file name, reporting to
     * mDownloadListener. Otherwise the download starts only if the message is not already in the
     * downloading state. That state is written first, so repeated taps do not start a second
     * transfer. Without a scheduler, the older path runs synchronously on the caller's thread.
     */
    public void downFile(IMMessage msg) {
        if (ImMessageFileHelper.isWithV5File(msg)) {
            FileSDK.getImFileManagerV5().downloadV5(From.IM, ImMessageFileHelper.fileKey(msg), msg)
                    .bucket(ImMessageFileHelper.getBucket(msg))
                    .listener(mDownloadListener).fileName(ImMessageFileHelper.elementFile(msg).fName).start();
        } else {
            if (msg.getDeliveryStateType() != IMMessage.DeliveryState.FILE_DOWNLOADING) {
                Observable.just(msg).map(imMessage -> downloadFileMessage(imMessage)).doOnError(MLog::e).subscribe();
            }
        }
    }

    /**
     * The downloading state is stored before the transfer starts. The task id is added to
     * mDownloadSet first so that the done, progress and error handlers recognize the events.
     */
    private Boolean downloadFileMessage(IMMessage message) throws Exception {
        message.setMsgDeliveryState(IMMessage.DeliveryState.FILE_DOWNLOADING.getState());
        MessageManagerAccessor.getMessageManager().createOrUpdate(message);
        String id = ImMessageFileHelper.id(message);

        mDownloadSet.add(id);
        FileManagerProvider.getFileManager().downloadFile(message, id);
        return true;
    }

    /**
     * The v5 branch downloads the video by its id without a listener. The older branch follows
     * downFile's guard against starting a download that is already running.
     */
    public void downVideo(final IMMessage msg) {
        if (ImMessageFileHelper.isWithV5File(msg)) {
            FileSDK.getImFileManagerV5().downloadV5(From.IM, ImMessageFileHelper.videoId(msg), msg).bucket(ImMessageFileHelper.getBucket(msg)).start();
        } else {
            if (msg.getDeliveryStateType() != IMMessage.DeliveryState.FILE_DOWNLOADING) {
                Observable.just(msg).map(imMessage -> downloadVideoFile(msg, imMessage)).
                        doOnError(MLog::e).subscribe();
            }
        }
    }

    /**
     * The body's videoTaskId is the key, both for mDownloadSet and for the download itself. That
     * is how onEvent(FileTransDoneEvent) matches the finished video.
     */
    private Boolean downloadVideoFile(IMMessage oldMessage, IMMessage message) throws Exception {
        message.setMsgDeliveryState(IMMessage.DeliveryState.FILE_DOWNLOADING.getState());
        MessageManagerAccessor.getMessageManager().createOrUpdate(message);
        IMElementFile file = ImMessageFileHelper.elementFile(oldMessage);
        mDownloadSet.add(file.videoTaskId);
        FileManagerProvider.getFileManager().downloadFile(message, file.videoTaskId);
        return true;

    }

    /**
     * Works out the state on io and delivers it on the main thread. Exactly one VideoState is
     * emitted, then the stream completes.
     */
    public Observable<VideoState> getVideoState(final IMMessage message) {
        return Observable.<VideoState>create(emitter -> {
            emitVideoState(message, emitter);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Looked up by message in emitVideoState; a miss creates a new VideoState.
     */
    HashMap<IMMessage, VideoState> cache = new HashMap<>();

    /**
     * A local video path recorded at send time wins whenever that file still exists. Otherwise the
     * transfer state decides: PROCESS means downloading with the current progress, DONE means
     * present at the helper's file path, and anything else means absent with progress 0. Every
     * branch emits one state and completes.
     */
    private void emitVideoState(IMMessage message, ObservableEmitter emitter) throws Exception {
        VideoState state = cache.get(message);
        if (state == null) {
            state = new VideoState();
        }
        String filePath = message.getLocalExtValue("extra_video_file_path");
        if (!TextUtils.isEmpty(filePath) && FileUtil.isExist(filePath)) {
            state.setStateType(VideoStateType.EXIST);
            state.setVideoPath(filePath);
            state.setProcess(1f);
            emitter.onNext(state);
            emitter.onComplete();
            return;
        }

        FileState fileDownDownState = ImMessageFileHelper.getFileState(message);

        switch (fileDownDownState) {
            case PROCESS:
                state.setStateType(VideoStateType.DOWNLOAD);

                state.setProcess(ImMessageFileHelper.getDownloadProcess(message));
                state.setVideoPath("");
                emitter.onNext(state);
                emitter.onComplete();
                break;
            case DONE:
                state.setStateType(VideoStateType.EXIST);
                state.setVideoPath(ImMessageFileHelper.filePath(message));
                state.setProcess(1f);
                emitter.onNext(state);
                emitter.onComplete();
                break;
            default:
                state.setStateType(VideoStateType.NO_EXIST);
                state.setProcess(0f);
                state.setVideoPath("");
                emitter.onNext(state);
                emitter.onComplete();
                break;
        }
    }

    /**
     * Flag bit 4 is set once before the resend. A message that failed to send is resent as it is.
     * A message that failed to upload has its files uploaded again from the paths saved in local
     * ext. For example, local ext {"extra_file_path":"/sdcard/a.jpg"} leads to
     * chatFileObservable(message, toId, "/sdcard/a.jpg"). Every other state, or a missing local
     * ext, yields false.
     */
    @SuppressWarnings({"unchecked"})
    public Observable<Boolean> reSend(@NonNull Context context, @NonNull IMMessage message) {
        // The mask test keeps addFlags from being called when bit 4 is already set.
        if ((message.getFlags() & 4) != 4) {
            message.addFlags(4);
        }
        switch (message.getDeliveryStateType()) {
            case MSG_SEND_FAILED:
                message.setMsgDeliveryState(2);
                return getSendChatMessageObservable(context, message);
            case FILE_UPLOAD_FAILED:
                Gson gson = new Gson();
                Map<String, String> map = gson.fromJson(message.getMsgLocalExt(), Map.class);
                message.setMsgDeliveryState(2);
                if (map != null) {
                    // Only the non-v5 path re-uploads a video as two files, cover then video.
                    // Every other case passes only the extra_file_path entry.
                    if (!FileSDK.v5Sender && message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_VIDEO) {
                        return chatFileObservable(message, message.getToId(), map.get("extra_file_path"), map.get("extra_video_file_path"));
                    }
                    return chatFileObservable(message, message.getToId(), map.get("extra_file_path"));
                }
                break;
            default:
                break;

        }
        return Observable.just(false);
    }


    /**
     * The message is built on io, with the body serialized by Gson instead of toJson. The path and
     * duration go into local ext for reSend. The file is then uploaded with receiveId as the
     * target sid, and errors are only logged.
     */
    public void chatAudioMessage(String sId, String receiveId, String audioPath, long duration, String toAppkey) {
        Observable.fromCallable(() -> {

            File file = new File(audioPath);

            IMMessage imMessage = MessageBuilder.builder()
                    .sid(sId)
                    .uid(receiveId)
                    .subType(MessageType.SubType.MESSAGE_CHAT_AUDIO)
                    .body("")
                    .atIds(null)
                    .atAppkeys(null)
                    .toAppkey(toAppkey)
                    .build();
            IMElementFile elementFile = new IMElementFile();
            elementFile.fName = file.getName();
            elementFile.fSize = file.length();
            elementFile.online = 0;
            elementFile.taskId = TASKID_PATTERN;
            elementFile.duration = duration;
            imMessage.setBody(new Gson().toJson(elementFile));
            imMessage.setLocalExtValue("extra_file_path", audioPath, "extra_duration", duration + "");
            return imMessage;
        }).subscribeOn(Schedulers.io()).concatMap(imMessage -> audioFileObservable(receiveId, audioPath, imMessage)).doOnError(MLog::e).subscribe();
    }

    /**
     * Runs on the chat pool. The observer is given the application context, not the context passed
     * in, and it only logs failures.
     */
    public void sendChatMessage(@NonNull final Context context, @NonNull final IMMessage iMMessage) {
        getSendChatMessageObservable(context, iMMessage).subscribeOn(AppUtil.chatPool()).subscribe(new McObserver<Boolean>(context.getApplicationContext()) {
            @Override
            public void report(Context context, Throwable throwable) {

            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
            }

            @Override
            public void onSuccess(Boolean aBoolean) throws Exception {

            }
        });
    }

    /**
     * The message is stored by prepareSendMsg before sendMsg, and both run only when the result is
     * subscribed.
     */
    public Observable<Boolean> getSendChatMessageObservable(@NonNull Context context, @NonNull final IMMessage iMMessage) {
        return Observable.fromCallable(() -> {
            ChatManagerProvider.getChatManager().prepareSendMsg(iMMessage, true);
            ChatManagerProvider.getChatManager().sendMsg(iMMessage);
            return true;
        });
    }

    /**
     * Runs on a background thread, and synchronized so that concurrent completions cannot
     * interleave their body replacements. A task id in mDownloadSet is treated as a download.
     * Otherwise the event counts as an upload only if its message id is in mUploadSet. Events
     * matching neither set are ignored.
     */
    @Subscribe(priority = 3, threadMode = ThreadMode.BACKGROUND)
    public synchronized void onEvent(FileTransDoneEvent event) {
        if (event.getFileStateInfo() != null) {

            String taskId = event.getTaskId();
            if (mDownloadSet.contains(taskId)) {
                // A video download also fetches its cover. The entry is kept until the finished
                // file's path looks like a video, so a cover completing first does not end
                // tracking.
                if (event.getMessage() != null && event.getMessage().getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_VIDEO) {
                    if (event.getFileStateInfo() != null && com.branoro.utils.FileUtil.isVideoFile(event.getFileStateInfo().getFilePath().toLowerCase())) {
                        mDownloadSet.remove(taskId);
                    }
                } else {
                    // Finished non-video downloads in one-to-one sessions send a download receipt,
                    // but only for chat-file messages.
                    mDownloadSet.remove(taskId);
                    IMMessage imMessage = event.getMessage();
                    String myAppKey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(imMessage.getSId());
                    String newAppKey = MIMClient.getAppKey();
                    if (SidManagerAccessor.getSidManager().getType(imMessage.getSId(), myAppKey, newAppKey) == SidType.CONTACT && imMessage.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_FILE) {
                        CommonApplication application = (CommonApplication) CommonApplication.getAppContext();
                        downloadCompleted(imMessage, application.getLastName());
                    }
                }

            } else {
                IMMessage msg = event.getMessage();

                if (msg != null && mUploadSet.contains(msg.getId())) {

                    try {
                        if (msg.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_VIDEO) {
                            // The finished file's path rebuilds the placeholder used for that part
                            // in videoObservableForFiles. Suppose the cover finishes first. Its
                            // placeholder becomes the real id, but the video placeholder is still
                            // in the body, so nothing is sent yet. When the video finishes, no
                            // placeholder remains, so the message is sent and stops being tracked.
                            String oldVideoTaskId = TASKID_PATTERN + event.getFileStateInfo().getFilePath().hashCode();
                            msg.setBody(msg.getBody().replace(oldVideoTaskId, taskId));
                            MessageManagerAccessor.getMessageManager().createOrUpdate(msg);
                            ImMessageFileHelper.serial(msg);
                            if (msg.getBody().contains(TASKID_PATTERN)) {

                            } else {

                                msg.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                                msg.setProcess(1f);
                                ChatManagerProvider.getChatManager().sendMsg(msg);
                                mUploadSet.remove(msg.getId());
                            }
                        } else {
                            msg.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                            // Every occurrence of the placeholder is replaced with the one
                            // finished task id. This is done before storing, so the stored and
                            // sent bodies match.
                            msg.setBody(msg.getBody().replace(TASKID_PATTERN, taskId));
                            MessageManagerAccessor.getMessageManager().createOrUpdate(msg);
                            ImMessageFileHelper.serial(msg);
                            msg.setProcess(1f);
                            ChatManagerProvider.getChatManager().sendMsg(msg);
                            mUploadSet.remove(msg.getId());
                        }
                    } catch (Exception e) {
                        // Any exception while applying the result marks the message upload-failed.
                        // The finally block drops it from mUploadSet even if storing the failure
                        // throws.
                        msg.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOAD_FAILED.getState());
                        try {
                            MessageManagerAccessor.getMessageManager().createOrUpdate(msg);
                        } catch (SQLException e1) {
                            e1.printStackTrace();
                        } finally {
                            mUploadSet.remove(msg.getId());
                        }
                    }
                }
            }
        }

    }

    /**
     * 已下载
     *
     * @param imMessage 已下载的文件消息
     * @param name      当前用户名称
     */
    public synchronized void downloadCompleted(IMMessage imMessage, String name) {
        // No receipt is sent for a file the current user sent from this same app. The receipt is a
        // one-to-one file tip to the original sender. It carries the original sid, the file name
        // and, when present, the task id and file key. The sender is the current user and the
        // target app key is the sender's app. If building the JSON throws, the partly filled
        // message is still sent.
        CommonApplication application = (CommonApplication) CommonApplication.getAppContext();
        if (TextUtils.equals(imMessage.getFId(), application.getLastUid()) && TextUtils.equals(imMessage.getfApp(), MucSdk.appKey())) {
            return;
        }
        IMMessage msg = new IMMessage();
        JSONObject jsonObject = new JSONObject();
        try {
            String sId = SidManagerAccessor.getSidManager().getOriginalSid(imMessage.getSId());
            IMElementFile elementFile = ImMessageFileHelper.elementFile(imMessage);
            jsonObject.put("sid", sId);
            if (elementFile != null) {
                jsonObject.put("fName", elementFile.fName);
                if (!TextUtils.isEmpty(elementFile.taskId)) {
                    jsonObject.put("taskId", elementFile.taskId);
                }
                if (!TextUtils.isEmpty(elementFile.fileKey)) {
                    jsonObject.put("fileKey", elementFile.fileKey);
                }
            }
            msg.setSId(sId);
            msg.setBody(jsonObject.toString());
            msg.setFId(application.getLastUid());
            msg.setFName(name);
            msg.setfApp(MIMClient.getAppKey());
            msg.setApp_key(imMessage.getfApp());
            msg.setScene("p2p");
            msg.setTimestamp(IMTime.currentTimeMillis());
            msg.setToId(imMessage.getFId());
            msg.setType(MessageType.MESSAGE_NOTIFICATION_NORMAL.getTypeValue());
            msg.setSubType(MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_FILE_TIP.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChatManagerProvider.getChatManager().sendMsg(msg);
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(FileTransProcessEvent event) throws SQLException {
        // Progress is applied only to tracked transfers, either by task id for downloads or by
        // message id for uploads. For videos, only progress reported for the video file itself is
        // applied, so cover progress does not move the bar. The message is stored again in every
        // tracked case, even when the progress was not changed.
        FileStateInfo fileStateInfo = event.getFileStateInfo();
        float processF = 0;
        if (fileStateInfo != null) {
            if (!mDownloadSet.contains(fileStateInfo.getTaskId()) && !mUploadSet.contains(event.getMessage().getId())) {
                return;
            }
            if (event.getMessage().getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_VIDEO) {
                if (com.branoro.utils.FileUtil.isVideoFile(event.getFileStateInfo().getFilePath().toLowerCase())) {
                    processF = event.getFileStateInfo().getProcessF();
                    event.getMessage().setProcess(processF);
                }
            } else if (event.getMessage().getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_FILE) {
                processF = event.getFileStateInfo().getProcessF();
                event.getMessage().setProcess(processF);

            } else {
                processF = event.getFileStateInfo().getProcessF();
                event.getMessage().setProcess(processF);

            }
            MessageManagerAccessor.getMessageManager().createOrUpdate(event.getMessage());

        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(FileErrorEvent event) throws SQLException {
        // Download errors are checked first. Code 18008 maps to the download-out-of-date state and
        // any other code to download-failed. Upload errors mark the message upload-failed. In both
        // cases the entry is removed from its set and the message is stored. Errors matching
        // neither set change nothing.
        MLog.d("ChatBean#FileErrorEvent ErrorCode: " + event.getDes());
        String taskId = event.getTaskId();
        IMMessage msg = event.getMessage();

        if (mDownloadSet.contains(taskId)) {
            if (event.getCode() == 18008) {
                msg.setMsgDeliveryState(IMMessage.DeliveryState.FILE_DOWNLOAD_OUT_OF_DATE.getState());
            } else {
                msg.setMsgDeliveryState(IMMessage.DeliveryState.FILE_DOWNLOAD_FAILED.getState());
            }
            mDownloadSet.remove(taskId);
            MessageManagerAccessor.getMessageManager().createOrUpdate(msg);
        } else if (mUploadSet.contains(msg.getId())) {
            mUploadSet.remove(msg.getId());
            msg.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOAD_FAILED.getState());
            MessageManagerAccessor.getMessageManager().createOrUpdate(msg);
        }


    }

    /**
     * 云盘文件被删除时，把对应消息标记为远端已删除
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ShareFileDeleteEvent event) {
        // The body is a JSON object whose "mids" value holds an array of message ids.
        // {"mids":["m1","m2"]} works, because optString returns the array's JSON text, which Gson
        // then parses. Each non-empty id that exists locally is marked remotely deleted, both in
        // storage by mid and on the loaded copy.
        String body = event.getBody();
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            String midsJson = new JSONObject(body).optString("mids");
            for (String mid : new Gson().fromJson(midsJson, String[].class)) {
                if (!TextUtils.isEmpty(mid)) {
                    IMMessage msg = MessageManagerAccessor.getMessageManager().queryByMid(mid);
                    if (msg != null) {
                        MessageManager manager = MessageManagerAccessor.getMessageManager();
                        String msgMid = msg.getMid();
                        IMMessage.DeliveryState state = IMMessage.DeliveryState.FILE_REMOTE_DELETE;
                        manager.updateDeliveryState(msgMid, state.getState());
                        msg.setMsgDeliveryState(state.getState());
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    public void onEvent(LmChatEvent event) {
        // Runs on the main thread. The whole event, serialized with Gson, becomes the red-packet
        // body. The app key is looked up from the receiving uid.
        chatLuckyMoneyMessage(CommonApplication.getApp(), event.getReceiveId(), event.getReceiveUid(), new Gson().toJson(event), SidManagerAccessor.getSidManager().getCrossDomainAppkey(event.getReceiveUid()));
    }

    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    public void onEvent(LMSplitEvent event) {
        // The serialized event is the JSON that handleSplitLuckMoney later reads back as
        // ElementSplitLucyMoney.
        chatSplitLuckMoneyMessage(event.getSid(), event.getUid(), new Gson().toJson(event));
    }


    /**
     * 发消息
     *
     * @param messages 消息列表
     * @param desc     说明
     * @param toChat   是否是群聊 true为群聊msg
     * @param toId     对方id
     * @param toAppKey 对方appkey
     */
    @WorkerThread
    public void forwardMsg(Collection<IMMessage> messages, String desc, boolean toChat, String toId, String toAppKey) throws Exception {

        // Messages are forwarded one at a time in the collection's iteration order. An exception
        // stops the loop, so later messages and the description are not sent.
        for (IMMessage msg : messages) {
            forwardMsg(msg, toChat, toId, toAppKey);
        }
        // The description goes last as a plain text message. Its builder sid is only a starting
        // value, because forwardMsg resets the sid and target for the chosen destination.
        if (!TextUtils.isEmpty(desc)) {

            forwardMsg(MessageBuilder.builder()
                    .sid(toId)
                    .uid(toId)
                    .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                    .body(desc)
                    .toAppkey(toAppKey)
                    .build(), toChat, toId, toAppKey);

        }
    }

    /**
     * 转发消息
     *
     * @param msg      消息
     * @param toChat   是否发送到group中
     * @param toId     发送对象id
     * @param toAppKey appkey
     */
    @WorkerThread
    public boolean forwardMsg(final IMMessage msg, boolean toChat, String toId, String toAppKey) throws Exception {

        // A deep clone is changed and sent, so the caller's message stays untouched. For a
        // one-to-one target, the sid is built from the target and the current uid, then made
        // unique across the two app keys. The scene is "p2p_pc" when forwarding to oneself and
        // "p2p" otherwise. For a group, the target id serves as both sid and toId, with scene
        // "team_g".
        IMMessage newMsg = msg.deepClone();
        if (!toChat) {
            if (TextUtils.isEmpty(toAppKey)) {
                // This lookup runs only when no app key was given. It fills the key from the
                // organization user when one is found, and otherwise leaves it empty.
                BaseOrganizationUser user = OrganizationUserDao.getInstance().queryForId(toId, toAppKey);
                if (user != null) {
                    toAppKey = user.getAppkey();
                }
            }
            String sId = SidManagerAccessor.getSidManager().getChatSid(toId, ((CommonApplication) CommonApplication.getAppContext()).getLastUid());
            newMsg.setSId(sId);
            sId = SidManagerAccessor.getSidManager().createUniqueSid(newMsg.getSId(), MIMClient.getAppKey(), toAppKey);
            newMsg.setSId(sId);
            newMsg.setToId(toId);

            newMsg.setApp_key(toAppKey);

            if (TextUtils.equals(toId, ((CommonApplication) CommonApplication.getAppContext()).getLastUid())) {
                newMsg.setScene("p2p_pc");
            } else {
                newMsg.setScene("p2p");
            }
        } else {
            String groupSId = toId;
            newMsg.setSId(groupSId);
            newMsg.setToId(groupSId);
            newMsg.setScene("team_g");
            newMsg.setApp_key(toAppKey);
        }
        // The clone is serialized again and gets the current user as sender. Both happen after
        // re-targeting, so they reflect the new destination.
        ImMessageFileHelper.serial(newMsg);
        newMsg.setFId(((CommonApplication) CommonApplication.getAppContext()).getLastUid());
        newMsg.setFName(((CommonApplication) CommonApplication.getAppContext()).getLastName());
        return ChatManagerProvider.getChatManager().forwardMsg(newMsg);
    }


    /**
     * Once cleared, later done and error events for those download tasks no longer update their
     * messages.
     */
    public void clearDownloadSet() {
        if (mDownloadSet != null) {
            mDownloadSet.clear();
        }
    }

    /**
     * A v5 transfer is cancelled by using the message as its tag. The older path pauses the task
     * and removes the messages queued on its task id. It runs synchronously on the caller's
     * thread, because fromCallable is subscribed without a scheduler.
     */
    public void pauseFile(final IMMessage message) {
        if (ImMessageFileHelper.isWithV5File(message)) {
            FileSDK.getImFileManagerV5().cancelByTag(message);
        } else {
            Observable.fromCallable(() -> {
                String taskId = ImMessageFileHelper.id(message);
                FileManagerProvider.getFileManager().pause(taskId, message);
                FileTaskHelper.popAllMessagesByTaskId(taskId);
                return true;
            }).doOnError(MLog::e).subscribe();
        }
    }

    /**
     * Puts a backslash before each character matched by the pattern, so a sid delimiter can be
     * used with String.split as literal text. For example, "#" becomes "\#" and "." becomes "\.".
     */
    public String escapeRegex(String str) {

        Pattern escapeCharacter = Pattern.compile("([^a-zA-z0-9]|\\\\|\\[|\\]|\\^)");
        java.util.regex.Matcher mm = escapeCharacter.matcher(str);
        return mm.replaceAll("\\\\$1");
    }

    /**
     * Registering here means the onEvent handlers start receiving events as soon as the single
     * instance exists.
     */
    private ChatBean() {
        EventBus.getDefault().register(this);
    }

    /**
     * Locks on every call, so only one instance is ever created and registered with EventBus.
     */
    public static ChatBean getInstance() {
        synchronized (object) {
            if (chatBean == null)
                chatBean = new ChatBean();
            return chatBean;
        }
    }

    /**
     * Creates the instance early so that transfer events are received before any sending method is
     * called.
     */
    public static void init() {
        ChatBean unused = getInstance();
    }

    private static ChatBean chatBean;

    /**
     * Lock guarding the lazy creation in getInstance.
     */
    private static final Object object = new Object();


}
