/*
 * Static helpers that a chat screen calls for message actions: building a one-line preview text,
 * deleting, favoriting, forwarding and recalling messages, and opening the screens behind red
 * packet, share, task and video messages. Deletion and forwarding run as RxJava pipelines. Storage
 * work and file checks run on the io scheduler, while the loading dialog and action mode are
 * updated on the main thread, bound to the activity lifecycle. Each deletion path removes the
 * message through the message manager, appends its id to a per-session "delIds_" record in
 * ConfigBean, and asks the session manager to restore the previous message. Forwarding ends in
 * ChooseActivity started with REQUEST_FORWARD, so the calling activity must handle that request
 * code in its result callback.
 */
package com.drarezo.session.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.drarezo.base.BaseActivity;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.favorites.Favorites;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.manager.ChatManagerProvider;
import com.drarezo.im.api.manager.FileBean;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.manager.SessionManagerAccessor;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.im.utils.GsonHelper;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.sticker.model.Sticker;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.NetworkUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.ConnectApplication;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.MessageBuilder;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.connect.R;
import com.branoro.fragment.McDialogFragment;
import com.branoro.luckymoney.activity.UnPackActivity;
import com.branoro.luckymoney.type.LMType;
import com.branoro.map.sdk.bean.PluginBean;
import com.branoro.model.TeamMngExtra;
import com.branoro.news.activity.DetailActivity;
import com.branoro.utils.GroupUtil;
import com.branoro.videorecord.record.VideoPlayerActivity;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Comparator;
import java.util.Stack;


import org.json.JSONObject;

/**
 * <p/>
 * 常用操作抽取
 *
 */

public class ChatMessageHelper {
    /**
     * Seven minutes in milliseconds (7 × 60 × 1000 = 420000). isInRecallTimeLimit uses it as the
     * recall window, and the over-limit dialog shows it as a minute count.
     */
    private static final long RECALL_TIME_LIMIT = 7 * 60 * 1000L;
    /**
     * Request code used when ChooseActivity is started for forwarding; the calling activity
     * receives the user's choice under this code.
     */
    public static final int REQUEST_FORWARD = 20001;


    /**
     * 验证消息是否可以转发
     */
    public static boolean canForward(@NonNull IMMessage customMessageBean) {
        // Voice messages are blocked only while the build flag that disables voice forwarding is
        // on. Red packet, Zoom conference, sticker, online file and unknown messages are blocked
        // whatever the flags, and every other subtype can be forwarded.
        if ((customMessageBean.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_AUDIO && BuildConfigHelper.fDisableForwardVoice())
                || customMessageBean.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_RED_PACKET || customMessageBean.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_ZOOM_CONFERENCE
                || customMessageBean.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_STICKER
                || customMessageBean.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_ONLINE_FILE
                || customMessageBean.getMessageSubType() == MessageType.SubType.UNKNOWN) {
            return false;
        }

        return true;
    }


    /**
     * Opens the red packet unpack screen, passing the lucky-money fields of the message together
     * with the session id.
     */
    public static void dealWithLuckMoney(Context context, IMMessage customMessageBean, String sid) {
        // A message without a lucky-money element does nothing, so calling this on another message
        // type is a no-op.
        IMMessage.ElementLuckyMoney elementLuckyMoney = customMessageBean.getElementLuckyMoney();
        if (elementLuckyMoney != null) {
            Intent intent = new Intent(context, UnPackActivity.class);
            intent.putExtra("rid", elementLuckyMoney.rid);
            intent.putExtra("sid", sid);
            // The raw lmType is mapped through LMType before it goes into the intent, so the
            // unpack screen receives the mapped type rather than the stored field.
            intent.putExtra("type", LMType.getLmType(elementLuckyMoney.lmType));
            intent.putExtra("sendRecordId", elementLuckyMoney.sendRecordId);
            intent.putExtra("message", elementLuckyMoney.message);
            intent.putExtra("sendId", elementLuckyMoney.sendId);
            // The sender name of the message itself, not a field of the lucky-money element, is
            // passed as "sendToName".
            intent.putExtra("sendToName", customMessageBean.getFName());
            context.startActivity(intent);
        }
    }

    /**
     * 处理分享消息逻辑
     *
     * @param context 上下文
     * @param s       分享信息
     */
    public static void dealWithShare(Context context, IMMessage.ElementShareInfo s) {
        String type = s.actionType;
        // Only action types "1" and "0" are handled; any other value, including null, returns
        // without starting anything.
        if ("1".equals(type) || "0".equals(type)) {
            String action = s.action;
            if ("openH5".equals(action)) {
                String widgetId = s.widgetId;
                String widgetExtra = s.widgetExtra;
                // The widget extras are stored on the PluginBean singleton before the web screen
                // starts, so the page reads them from there rather than from an intent extra.
                PluginBean.getInstance(context).setExtrasStr(widgetExtra);
                WebHelper.intent(context)
                        .identifier(widgetId)
                        .from(From.MAIN)
                        .userAgent(UserAgentType.IMPush)
                        .start();
            } else if ("openLocal".equals(action)) {
                String widgetId = s.widgetId;
                String widgetExtra = s.widgetExtra;
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("identifier", widgetId);
                intent.putExtra("extra", widgetExtra);
                context.startActivity(intent);
            } else {
                // Any action other than openH5 or openLocal falls back to opening the shared URL
                // in the web screen.
                String url = s.url;
                int shareRange = 0;
                try {
                    // A missing or non-numeric shareRange makes Integer.valueOf throw; the
                    // exception is printed and the range stays 0.
                    shareRange = Integer.valueOf(s.shareRange);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                WebHelper.Builder builder = WebHelper.intent(context);
                // The sid is set only when it is present and numeric; otherwise the builder starts
                // without one.
                if (!TextUtils.isEmpty(s.sid)) {
                    try {
                        builder.sid(Integer.parseInt(s.sid));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                builder.url(url)
                        .from(From.WEB)
                        .title(s.title)
                        .imageUrl(s.imageUrl)
                        .sharePageTitle(s.sharePageTitle)
                        .shareRange(shareRange)
                        .userAgent(UserAgentType.IMPush)
                        .start();
            }
        }
    }


    /**
     * Opens the task manager web widget on the section that matches the task element's business
     * type, keyed by the team's task manager id.
     */
    public static void dealWithTaskmng(Context context, IMMessage customMessageBean, String sid) {
        IMMessage.ElementTaskmng teammng = customMessageBean.getElementTaskmng();
        if (teammng != null) {
            TeamInfo teamInfo = null;
            try {
                // The team is read only from the local store; a lookup failure is logged and then
                // handled like a missing team.
                teamInfo = GroupManagerAccessor.getGroupManager().getTeam(sid, DataFetchType.LOCAL);
            } catch (Exception e) {
                MLog.e(e);
            }
            // Without team info there is no task manager id to open, so a toast is shown and
            // nothing is launched.
            if (teamInfo == null) {
                ToastUtils.showShort(context, R.string.error_get_team_info);
                return;
            }
            TeamMngExtra extra = new TeamMngExtra(teamInfo.getTaskmng_id());
            String type = teammng.bus_type;

            // bus_type must be non-null, because a switch on a null String throws
            // NullPointerException. Task events open the task section, share events open the share
            // section, and any other value opens the team section.
            switch (type) {
                case "TASK_UPDATE":
                case "TASK_COMMENT":
                case "TASK":
                    extra.task();
                    break;
                case "SHARE_DAILY":
                case "SHARE_WEEKLY":
                case "SHARE_SAY":
                case "SHARE_COMMENT":
                    extra.share();
                    break;
                default:
                    extra.team();
                    break;
            }
            // The business id goes in as a string whatever its stored type. The extra is
            // registered on PluginBean before the widget starts so the widget can pick it up.
            extra.typeId(String.valueOf(teammng.bus_id));
            PluginBean.getInstance(context).createExtra(extra);
            WebHelper.intent(context).identifier("com.branoro.msd.taskManagerNew").from(From.MAIN).userAgent(UserAgentType.IMPush).start();

        }

    }

    /**
     * 删除消息
     *
     * @param customMessageBean 传收到的消息
     * @param position          传入适配器中对应的pos
     */
    public static Observable<IMMessage> deleteMessage(IMMessage customMessageBean, int position) {

        // The observable is cold: nothing is deleted until a caller subscribes. On subscription
        // the removal, the delIds record and the session restore run on the io scheduler, and the
        // same message is emitted once they are done.
        return Observable.just(customMessageBean)
                .subscribeOn(Schedulers.io())
                .map(ChatMessageHelper::deleteMessageAndRestore);
    }

    /**
     * 批量删除消息
     *
     * @param activity    Activity
     * @param chatAdapter Adapter
     * @param datas       所有需要删除的消息
     */
    public static void deleteMessages(final BaseActivity activity, final V5ChatAdapter chatAdapter, final Collection<IMMessage> datas) {
        // The observer fills this list with each message that came through the pipeline, and it is
        // handed to the adapter when the stream terminates.
        final ArrayList<IMMessage> deletedMessages = new ArrayList<>();
        // The loading dialog shows on subscribe. Each message is then removed and its id recorded,
        // one after another, on the io scheduler.
        Observable.fromIterable(datas).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> activity.showLoading(false)).doOnNext(message -> {
            MessageManagerAccessor.getMessageManager().remove(message);
            // 把消息 id 追加到该会话已删除 id 记录中
            ConfigBean config = ConfigBean.getInstance();
            String key = "delIds_" + message.getSId();
            // The record is a list of ids, each followed by a semicolon. For example, "a1;b2;"
            // plus mid "c3" becomes "a1;b2;c3;".
            config.config(key, config.get(key, "", true) + message.getMid() + ";", true);
        }).doOnError(MLog::e).observeOn(AndroidSchedulers.mainThread()).doOnTerminate(() -> {
            // This runs on the main thread after both completion and error, so in either case the
            // dialog closes, the adapter drops the collected messages and action mode ends.
            activity.hideTipsDialog();
            chatAdapter.delete(deletedMessages);
            activity.exitActionMode();
        }).doFinally(() -> {
            // datas must be non-empty, since the last element is read at index count - 1. Only the
            // last message in the collection's iteration order is used to restore the session's
            // previous message, and this happens once for the whole batch rather than once per
            // message.
            int count = datas.size();
            IMMessage[] imMessages = datas.toArray(new IMMessage[count]);
            IMMessage message = imMessages[count - 1];
            SessionManagerAccessor.getSessionManager().restorePreMessage(message);
        }).compose(activity.bindToLifecycle()).subscribe(new McObserver<IMMessage>(activity) {
            @Override
            public void onSuccess(IMMessage customMessageBean) {
                // Messages arrive here on the main thread because observeOn comes earlier in the
                // chain.
                deletedMessages.add(customMessageBean);
            }

            @Override
            public void onFailed(Throwable t) {
                MLog.e(t);
            }

            @Override
            public void report(Context context, Throwable e) {
            }
        });

    }

    /**
     * 批量添加收藏
     *
     * @param activity Activity
     * @param datas    收藏的消息集
     */
    public static void favMessages(final BaseActivity activity, final Collection<IMMessage> datas) {
        // The activity's "name" intent extra is passed along with the messages, and exitActionMode
        // is passed as the callback.
        Favorites.getInstance(activity).addFavorite(activity, activity.getIntent().getStringExtra("name"), activity::exitActionMode, datas.toArray(new IMMessage[0]));
    }

    /**
     * 转发
     *
     * @param activity Activity
     * @param message  要转发的消息
     */
    public static void forwardMessage(@NonNull final BaseActivity activity, @NonNull final IMMessage message) {
        // A single message is forwarded with the file-existence check turned on.
        forwardMessage(activity, message, true);
    }

    /**
     * 转发（不合并）
     *
     * @param activity Activity
     * @param datas    要转发的消息集
     */
    public static void forwardMessage(@NonNull final BaseActivity activity, @NonNull final Collection<IMMessage> datas) {
        // The collection goes through forwardMessages with merging off, so several messages are
        // forwarded as separate items.
        forwardMessages(activity, datas, false);
    }

    /**
     * 消息转发
     *
     * @param activity  Activity
     * @param datas     要转发的消息集
     * @param needMerge 是否合并
     */
    public static void forwardMessages(@NonNull final BaseActivity activity, @NonNull final Collection<IMMessage> datas, final boolean needMerge) {
        //多选
        if (datas.size() > 1) {
            // Messages are put in send order by millisecond timestamp first, so a merged body
            // lists them oldest first.
            ArrayList<IMMessage> messages = new ArrayList<>(datas);
            Collections.sort(messages, Comparator.comparingLong(IMMessage::getMillisTimestamp));
            if (needMerge) {
                // With merging on, the sorted list is serialized with IMMessage's Gson into the
                // body of one new merge message whose push text is the merge label. The list then
                // holds only that message.
                IMMessage message = MessageBuilder.builder()
                        .subType(MessageType.SubType.MESSAGE_CHAT_MERGE)
                        .body(IMMessage.getGson().toJson(messages))
                        .push(activity.getString(R.string.message_session_type_merge))
                        .build();
                messages.clear();
                messages.add(message);
            }
            // The file check is always on here, for both the merged and the separate case. A
            // single message skips sorting and merging.
            forwardMessage(activity, messages, true);
        } else {
            forwardMessage(activity, datas, true);
        }
    }

    /**
     * 获取文本消息的内容
     *
     * @param context 上下文
     * @param content 消息
     * @return 文本内容
     */
    public static String getCommonText(@NonNull Context context, @NonNull IMMessage.ElementRichText content) {
        // Text is returned as is, and a remind element gets a trailing space so the next element's
        // text is kept apart from it. An image becomes the image label, and any other element type
        // adds nothing.
        switch (content.type) {
            case "text":
                return content.text;
            case "remind":
                return content.text + " ";
            case "image":
                return context.getString(R.string.message_session_type_image);
            default:
                return "";
        }
    }

    /**
     * 该消息距离消息时间是否在撤回时限（7分钟）内
     */
    public static boolean isInRecallTimeLimit(@NonNull IMMessage customMessageBean) {
        long diff = IMTime.currentTimeMillis() - customMessageBean.getTimestamp();
        // Both ends of the range matter. A message sent 3 minutes ago gives diff 180000, within
        // 420000, so the result is true. One sent 8 minutes ago gives 480000 and false. A
        // timestamp equal to or later than IMTime's current time gives diff ≤ 0, which is also
        // false.
        return diff <= RECALL_TIME_LIMIT && diff > 0L;
    }

    /**
     * 是否为本地文件消息
     *
     * @return 是/否
     */
    public static boolean isLocalChatFile(IMMessage customMessageBean) {
        // A message counts as a local file when its local extension string contains the text
        // "extra_file_path"; a null extension gives false.
        return customMessageBean.getMsgLocalExt() != null && customMessageBean.getMsgLocalExt().contains("extra_file_path");
    }

    /**
     * 获取消息的显示内容
     *
     * @param customMessageBean 消息
     * @return 文本内容
     */
    public static String getCommonText(@NonNull Context context, @NonNull IMMessage customMessageBean) {
        // This is the full form, with no group sender prefix and no brackets.
        return getCommonText(context, customMessageBean, false);
    }

    /**
     * 获取消息的显示内容
     *
     * @param context 上下文
     * @return 文本内容
     */
    public static String getCommonText(@NonNull Context context, @NonNull IMMessage message, boolean simpleMode) {
        StringBuilder result = new StringBuilder();
        // In simple mode a group chat message gets a "name:" prefix. The session type is resolved
        // from the session id together with its cross-domain app key and this build's app key.
        if (simpleMode) {
            String fcode = SidManagerAccessor.getSidManager().getCrossDomainAppkey(message.getSId());
            String appKey = BuildConfigHelper.appKey();
            SidType sidType = SidManagerAccessor.getSidManager().getType(message.getSId(), fcode, appKey);
            if (sidType == SidType.GROUPCHAT) {
                // Only ordinary chat messages with a non-empty sender name get the prefix, so
                // notices in a group are not prefixed.
                if (message.getMessageType() == MessageType.MESSAGE_CHAT && !TextUtils.isEmpty(message.getFName())) {
                    result.append(getFName(message)).append(":");
                }
            }

        }
        switch (message.getMessageSubType()) {
            case MESSAGE_CHAT_TOMAN:
            case MESSAGE_CHAT_COMMON:
                result.append(message.getBody());
                break;
            case MESSAGE_CHAT_RICHTEXT:
                message.serial();
                // Rich text is rendered element by element through the element overload; a missing
                // or empty element list falls back to the rich text label.
                List<IMMessage.ElementRichText> elementContents = message.getElementContents();
                if (elementContents != null && !elementContents.isEmpty()) {
                    for (IMMessage.ElementRichText richText : elementContents) {
                        result.append(getCommonText(context, richText));
                    }
                } else {
                    result.append(context.getString(com.branoro.wrap.R.string.message_session_type_rich_text));
                }
                break;
            case MESSAGE_CHAT_IMAGE:
                result.append(context.getString(R.string.message_session_type_image));
                break;
            case MESSAGE_CHAT_STICKER:
                // The parsed sticker is cached as a tag on the message, so the body JSON is parsed
                // only the first time each message is previewed.
                Sticker sticker = (Sticker) message.getTag(com.branoro.wrap.R.id.sticker_image);
                if (sticker == null) {
                    sticker = Sticker.parseFromJson(message.getBody());
                    message.setTag(com.branoro.wrap.R.id.sticker_image, sticker);
                }
                result.append(sticker.toShortString(context));
                break;
            case MESSAGE_CHAT_SHARE:
                message.serial();
                // The link label is followed directly by the share title, with nothing in between.
                result.append(context.getString(com.branoro.wrap.R.string.message_session_type_link)).append(message.getElementShareInfo().title);
                break;
            case MESSAGE_CHAT_VIDEO:
                result.append(context.getString(com.branoro.wrap.R.string.message_session_type_video));
                break;
            case MESSAGE_CHAT_FILE:
                message.serial();
                // Online files are recognised by a plain substring test on the raw body for
                // "\"online\":1", not by parsing it. Other files show the file label plus the file
                // name when one can be read.
                if (!TextUtils.isEmpty(message.getBody()) && message.getBody().contains("\"online\":1")) {
                    result.append(context.getString(R.string.p_session_online_file_type));
                } else {
                    result.append(context.getString(R.string.message_session_type_file));
                    IMElementFile imElementFile = ImMessageFileHelper.elementFile(message);
                    if (imElementFile != null) {
                        result.append(imElementFile.fName);
                    }
                }
                break;
            case MESSAGE_CHAT_AUDIO:
            case MESSAGE_CHAT_TRANSFER_AUDIO:
                result.append(context.getString(R.string.message_session_type_audio));
                break;
            case MESSAGE_CHAT_MERGE:
                result.append(context.getString(R.string.message_session_type_merge));
                break;
            case MESSAGE_CHAT_LOCATION:
                result.append(context.getString(R.string.message_session_type_location));
                break;
            case MESSAGE_CHAT_VIDEO_CONFERENCE:
                result.append(context.getString(R.string.message_session_type_video_conference));
                break;
            case MESSAGE_CHAT_TELEPHONE:
                result.append(context.getString(com.branoro.wrap.R.string.message_session_type_telephone));
                break;
            case MESSAGE_CHAT_RED_PACKET:
                result.append(context.getString(R.string.message_session_type_red_pack));
                break;
            case MESSAGE_CHAT_VIBRATE:
                result.append(context.getString(R.string.message_session_type_vibrate));
                break;
            case MESSAGE_CHAT_AV_CHAT:
                try {
                    // chatType 2 shows the audio call label, and any other value, including a
                    // missing one, shows the video call label. A body that is not valid JSON adds
                    // nothing, leaving at most the sender prefix.
                    JSONObject jsonObject = new JSONObject(message.getBody());
                    if (jsonObject.optInt("chatType") == 2) {
                        result.append(context.getString(com.branoro.wrap.R.string.message_session_type_audio_call));
                    } else {
                        result.append(context.getString(com.branoro.wrap.R.string.message_session_type_video_call));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MESSAGE_CHAT_CLOUD_DISK:
                result.append(context.getString(com.branoro.wrap.R.string.message_session_type_netdisk));
                break;

            case MESSAGE_CHAT_TASKMNG:
            case MESSAGE_CHAT_TASK_NOTICE:
                message.serial();
                IMMessage.ElementTaskmng elementTaskmng = message.getElementTaskmng();
                // A missing task element adds nothing for these subtypes. bus_type must be
                // non-null for the switch below.
                if (elementTaskmng != null) {
                    String type = elementTaskmng.bus_type;
                    switch (type) {
                        case "TASK":
                            result.append(context.getString(com.branoro.wrap.R.string.message_session_type_task));
                            break;
                        case "SHARE_DAILY":
                            result.append(context.getString(com.branoro.wrap.R.string.message_session_type_daily));
                            break;
                        case "SHARE_WEEKLY":
                            result.append(context.getString(com.branoro.wrap.R.string.message_session_type_weekly));
                            break;
                        case "SHARE_SAY":
                            result.append(context.getString(com.branoro.wrap.R.string.message_session_type_say));
                            break;

                        case "TASK_UPDATE":
                            // TASK_UPDATE, TASK_COMMENT and SHARE_COMMENT clear what was already
                            // written, so the group prefix is dropped and the sender name appears
                            // inside the formatted text instead. For example, "Ann:" is replaced
                            // by the progress string filled in with Ann.
                            result.delete(0, result.length());
                            result.append(context.getString(R.string.team_update_task_progress, message.getFName()));
                            break;
                        case "TASK_COMMENT":
                            result.delete(0, result.length());
                            result.append(context.getString(R.string.team_task_comment_at_you, message.getFName()));
                            break;
                        case "SHARE_COMMENT":
                            result.delete(0, result.length());
                            result.append(context.getString(R.string.team_share_comment_at_you, message.getFName()));
                            break;
                        default:
                            result.append(context.getString(com.branoro.wrap.R.string.message_session_type_task));
                            break;

                    }
                }
                break;
            case MESSAGE_CHAT_RED_PACKET_TIP:
            case MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP:
                IMMessage.ElementSplitLucyMoney elementSplitLucyMoney = message.getElementSplitLucyMoney();
                if (elementSplitLucyMoney != null) {
                    // The buffer is cleared first, so the prefix never shows for split red packet
                    // tips. Sent by this user to their own uid gives (you, yourself); sent to
                    // someone else gives (you, that person's name); received gives (the splitter's
                    // name, you).
                    result.delete(0, result.length());
                    if (message.isSender()) {
                        if (TextUtils.equals(elementSplitLucyMoney.sendToId, MucSdk.uid()))
                            result.append(String.format(context.getString(com.branoro.wrap.R.string.message_session_type_split_redpack)
                                    , context.getString(R.string.you)
                                    , context.getString(R.string.yourself)));
                        else
                            result.append(String.format(context.getString(com.branoro.wrap.R.string.message_session_type_split_redpack)
                                    , context.getString(R.string.you)
                                    , elementSplitLucyMoney.sendToName));
                    } else {
                        result.append(String.format(context.getString(com.branoro.wrap.R.string.message_session_type_split_redpack)
                                , elementSplitLucyMoney.splitName
                                , context.getString(R.string.you)));
                    }

                }
                break;
            case MESSAGE_CHAT_BULLETIN:
                result.append(context.getString(R.string.message_session_type_bulletin));
                result.append(message.getBody());
                break;

            case MESSAGE_NOTIFICATION_NORMAL_P2P_FILE_TIP:
                try {
                    if (TextUtils.isEmpty(message.elementFilename)) {
                        // When the cached file name is empty, the body is split on the literal
                        // separator "|,|" and the first part is cached on the message. Any
                        // failure, such as a null body, is logged and adds nothing.
                        String[] spliet = message.getBody().split("\\|,\\|");
                        message.elementFilename = spliet[0];
                    }
                    // Messages from the PC client, or sent by this user, use the "mine" wording.
                    if (message.isPcMessage() || message.isSender()) {
                        result.append(String.format(context.getString(com.branoro.wrap.R.string.message_session_type_downloaded_file_mine), message.elementFilename));
                    } else {
                        result.append(String.format(context.getString(com.branoro.wrap.R.string.message_session_type_downloaded_file), message.elementFilename));
                    }
                } catch (Exception e) {
                    MLog.e(e);
                }
                break;
            case MESSAGE_CHAT_COCO_TASK:
                // Shows the "title" field of the JSON body, or nothing when there is no body
                // element.
                if (message.getBodyElement() != null) {
                    result.append(GsonHelper.getString(message.getBodyElement().getAsJsonObject(), "title"));
                }
                break;
            case MESSAGE_CHAT_ZOOM_CONFERENCE:
                // A body without a "mid" field reads as an invitation, and one with a mid reads as
                // an ended meeting.
                String mid = message.getBodyElement() == null ? null : GsonHelper.getString(message.getBodyElement().getAsJsonObject(), "mid");
                if (TextUtils.isEmpty(mid)) {
                    result.append(context.getString(R.string.p_session_zoom_invite));
                } else {
                    result.append(context.getString(R.string.p_session_zoom_end));
                }
                break;
            case MESSAGE_CHAT_ONLINE_FILE:
                // Simple mode wraps the label in square brackets, as it does for traceless
                // messages and unknown types below.
                if (simpleMode) {
                    result.append("[").append(context.getString(R.string.p_session_online_file_type)).append("]");
                } else {
                    result.append(context.getString(R.string.p_session_online_file_type));
                }
                break;
            case MESSAGE_CHAT_NON_TRACE_TEXT:
            case MESSAGE_CHAT_NON_TRACE_IMAGE:
                if (simpleMode) {
                    result.append("[").append(context.getString(R.string.p_session_non_trace_message)).append("]");
                } else {
                    result.append(context.getString(R.string.p_session_non_trace_message));
                }
                break;
            case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2:
                // This recall subtype gets its text from the same group notice builder.
                result.append(GroupUtil.getNotice(context, message));
                break;
            default:
                // A group's notices (made, joined, left, ...) read as the chat shows them.
                if (message.getMessageType() == MessageType.MESSAGE_NOTIFICATION_GROUP) {
                    result.append(GroupUtil.getNotice(context, message));
                    break;
                }
                // Any other type outside group notifications falls back to the unknown-type label.
                if (simpleMode) {
                    result.append("[").append(context.getString(R.string.mc_chat_unknown_type)).append("]");
                } else {
                    result.append(context.getString(R.string.mc_chat_unknown_type));
                }
                break;
        }

        return result.toString();
    }

    /**
     * 转发
     *
     * @param activity       Activity
     * @param customMessages 要转发的消息集
     * @param needCheck      是否需要检查
     */
    public static void forwardMessage(@NonNull final BaseActivity activity, @NonNull Collection<IMMessage> customMessages, final boolean needCheck) {
        // An empty collection returns at once, with no loading dialog and no chooser.
        if (customMessages.size() == 0) {
            return;
        }
        List<IMMessage> customMessageBeans = new ArrayList<>(customMessages);
        // Sorting by millisecond timestamp hands the chooser the messages in send order.
        Collections.sort(customMessageBeans, Comparator.comparingLong(IMMessage::getMillisTimestamp));
        // Each message is pushed as it enters concatMap and popped again when its file check
        // reports false. concatMap handles one message at a time, so the top of the stack is the
        // message whose check just emitted.
        final Stack<IMMessage> tempList = new Stack<>();
        Observable.fromIterable(customMessageBeans).concatMap(customMessageBean -> {
            tempList.push(customMessageBean);
            // Only file messages are checked, and only when needCheck is set; every other message
            // passes as TRUE without any work.
            return needCheck && isFileMsg(customMessageBean) ? FileBean.checkFileCanDown(customMessageBean) : Observable.just(Boolean.TRUE);
        }).doOnNext(r -> {
            if (!r) {
                ToastUtils.showShort(activity, R.string.mc_file_not_exist);
                tempList.pop();
            }
        }).compose(activity.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).toList().subscribe(new SingleObserver<List<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Shown on subscribe, before the first check starts.
                activity.showLoading();
            }

            @Override
            public void onSuccess(List<Boolean> booleans) {
                activity.hideTipsDialog();
                // The messages that remain after the file checks are handed to ChooseActivity with
                // actionType 0; the chooser opens even if every file failed its check and the list
                // is empty.
                Intent intent = ChooseActivity.intent(activity)
                        .actionType(0)
                        .supportCustomerTitle(true)
                        .messages(tempList)
                        .get();
                activity.startActivityForResult(intent, REQUEST_FORWARD);
            }

            @Override
            public void onError(Throwable e) {
                // On error the failure is logged and the dialog closed, and the chooser does not
                // open.
                MLog.e(e);
                activity.hideTipsDialog();
            }
        });
    }

    /**
     * 转发单条消息
     *
     * @param activity  Activity
     * @param message   要转发的消息
     * @param needCheck 是否需要检查
     */
    public static void forwardMessage(@NonNull final BaseActivity activity, @NonNull final IMMessage message, final boolean needCheck) {
        // Wraps the message in a one-element list.
        forwardMessage(activity, Collections.singletonList(message), needCheck);
    }

    public static void recall(IMMessage message) {
        // This overload uses a fixed window of two minutes (120000 ms) and the application's last
        // name as the nickname. Older messages are left alone without any prompt.
        if ((IMTime.currentTimeMillis() - message.getTimestamp()) <= (2 * 60 * 1000L)) {
            ChatManagerProvider.getChatManager().recall(message, ConnectApplication.getInstance().getLastName());
        }
    }

    /**
     * 撤回消息，超出时限时弹窗提示
     */
    public static void recall(@NonNull Context context, @NonNull IMMessage message, @NonNull String nickName) {
        // The network check comes first: when offline, a toast is shown and the time is never
        // checked.
        if (NetworkUtils.isConnected(context)) {
            if (isInRecallTimeLimit(message)) {
                // Runs on the io scheduler and nothing handles the result. The subtype records who
                // recalled the message: CANCEL for the user's own messages, CANCEL2 for a message
                // sent by someone else.
                Observable.fromCallable(() -> ChatManagerProvider.getChatManager().recall(message, nickName,
                        message.isSender() ? MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL
                                : MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2))
                        .subscribeOn(Schedulers.io())
                        .subscribe();
            } else {
                // The dialog states the limit in minutes: 420000 / 60000 = 7. The context must be
                // an AppCompatActivity here, because its support fragment manager is needed to
                // show the dialog.
                McDialogFragment.newInstance(new AlertDialog.Builder(context)
                        .setMessage(context.getString(R.string.mc_recall_over2minute, (int) (RECALL_TIME_LIMIT / (60 * 1000L))))
                        .setPositiveButton(com.branoro.wrap.R.string.ok, null)
                        .create())
                        .show(((AppCompatActivity) context).getSupportFragmentManager());
            }
        } else {
            ToastUtils.showShort(context, R.string.p_session_msg_recalled_failed);
        }
    }

    @McAspect
    private static String getFName(IMMessage customMessageBean) {
        return customMessageBean.getFName();
    }

    public static void reply(@NonNull Context context, @NonNull IMMessage customMessageBean) {
        // Only a V5ChatActivity can start a reply; from any other context this does nothing.
        if (context instanceof V5ChatActivity) {
            ((V5ChatActivity) context).reply(customMessageBean);
        }
    }

    static boolean isFileMsg(IMMessage customMessageBean) {
        // forwardMessage uses this to decide which messages need the file-existence check.
        return customMessageBean.isFileType();
    }

    /**
     * 播放录制的视频
     */
    public static void openVideo(Context context, String videoPath) {
        // The player reads the path from the "video_path" extra.
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("video_path", videoPath);
        context.startActivity(intent);
    }

    /**
     * 删除消息并恢复上一条消息
     */
    static IMMessage deleteMessageAndRestore(IMMessage customMessageBean) throws Exception {
        // Runs on the calling thread; deleteMessage calls it on the io scheduler. Removal, the
        // delIds record and the session restore happen in that order, and any exception propagates
        // to the caller.
        MessageManagerAccessor.getMessageManager().remove(customMessageBean);
        // 把消息 id 追加到该会话已删除 id 记录中
        ConfigBean config = ConfigBean.getInstance();
        String key = "delIds_" + customMessageBean.getSId();
        config.config(key, config.get(key, "", true) + customMessageBean.getMid() + ";", true);
        // Unlike the batch path, each single deletion restores the previous message right away.
        SessionManagerAccessor.getSessionManager().restorePreMessage(customMessageBean);
        return customMessageBean;
    }

    /**
     * 合并消息中的语音转为转录语音（禁止转发语音时）
     */
    public static @NonNull
    IMMessage transferMergeMsg(@NonNull IMMessage message) {
        // Applies only when voice forwarding is disabled and the message is a chat merge; any
        // other message is returned untouched.
        if (BuildConfigHelper.fDisableForwardVoice() && message.getMessageType() == MessageType.MESSAGE_CHAT && message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_MERGE) {
            message.serial();
            for (IMMessage tMessage : message.getElementMergeMsg()) {
                if (tMessage.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_AUDIO) {
                    // Each voice item becomes MESSAGE_CHAT_TRANSFER_AUDIO with a null body, so no
                    // audio payload stays in the merged list.
                    tMessage.setSubType(MessageType.SubType.MESSAGE_CHAT_TRANSFER_AUDIO.getValue());
                    tMessage.setBody(null);
                }
            }
            // The body is rewritten from the edited list, so the change survives serialization.
            // The same instance is returned, modified in place.
            message.setBody(message.getElementMergeMsg().toJson());
        }
        return message;
    }
}
