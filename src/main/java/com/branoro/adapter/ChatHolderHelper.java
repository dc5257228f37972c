/*
 * Maps an IMMessage to an integer RecyclerView item view type so a chat list adapter can pick a
 * layout for each message. The single static method first checks notice-like cases in a fixed
 * order, then switches on the message subtype. For most chat kinds it returns a RIGHT constant for
 * messages this user sent and a LEFT constant for received ones. Subtypes the switch does not list
 * fall through to the unknown left or right type. No state is held; every result is computed from
 * the message alone.
 */
package com.branoro.adapter;

import android.text.TextUtils;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.branoro.agent.trace.core.AppMethodBeat;

public class ChatHolderHelper {

    /**
     * Notice rows (recalls, remote deletions, group notifications, tips) all share this one type,
     * with no left/right split.
     */
    public static final int VIEW_TYPE_GROUP_NOTICE = 3;
    /**
     * Each chat kind has a pair of distinct constants, LEFT for received and RIGHT for sent, so
     * the two sides always get different types.
     */
    public static final int VIEW_TYPE_IMAGE_LEFT = 4;//图片
    public static final int VIEW_TYPE_IMAGE_RIGHT = 5;
    public static final int VIEW_TYPE_FILE_LEFT = 6;//文件
    public static final int VIEW_TYPE_FILE_RIGHT = 7;
    public static final int VIEW_TYPE_AUDIO_LEFT = 8;
    public static final int VIEW_TYPE_AUDIO_RIGHT = 9;
    public static final int VIEW_TYPE_TEXT_LEFT = 10;
    public static final int VIEW_TYPE_TEXT_RIGHT = 11;
    public static final int VIEW_TYPE_LOCATION_LEFT = 12;
    public static final int VIEW_TYPE_LOCATION_RIGHT = 13;
    public static final int VIEW_TYPE_RICH_TEXT_LEFT = 14;
    public static final int VIEW_TYPE_RICH_TEXT_RIGHT = 15;
    public static final int VIEW_TYPE_SHARE_LEFT = 16;
    public static final int VIEW_TYPE_SHARE_RIGHT = 17;
    public static final int VIEW_TYPE_TASKMNG_LEFT = 18;
    public static final int VIEW_TYPE_TASKMNG_RIGHT = 19;
    public static final int VIEW_TYPE_CALL_LEFT = 20;
    public static final int VIEW_TYPE_CALL_RIGHT = 21;
    public static final int VIEW_TYPE_REDPACK_LEFT = 22;
    public static final int VIEW_TYPE_REDPACK_RIGHT = 23;
    public static final int VIEW_TYPE_GROUP_BULLETIN = 24;
    public static final int VIEW_TYPE_UNKNOWN_LEFT = 25;
    public static final int VIEW_TYPE_UNKNOWN_RIGHT = 26;
    public static final int VIEW_TYPE_STICKER_LEFT = 27;
    public static final int VIEW_TYPE_STICKER_RIGHT = 28;
    public static final int VIEW_TYPE_VIDEO_LEFT = 30;
    public static final int VIEW_TYPE_VIDEO_RIGHT = 31;
    public static final int VIEW_TYPE_AV_CHAT_LEFT = 32;
    public static final int VIEW_TYPE_AV_CHAT_RIGHT = 33;
    public static final int VIEW_TYPE_SKY_DRIVE_LEFT = 34;
    public static final int VIEW_TYPE_SKY_DRIVE_RIGHT = 35;
    public static final int VIEW_TYPE_ZOOM_VIDEO_LEFT = 36;
    public static final int VIEW_TYPE_ZOOM_VIDEO_RIGHT = 37;
    //在线文件
    public static final int VIEW_TYPE_FILE_ONLINE = 107;

    /**
     * The message must be non-null, since its getters are called at once. The early checks run
     * before the subtype switch so that a recalled, remotely deleted or notification message is
     * shown as a notice whatever its subtype.
     */
    public static int getItemViewType(IMMessage message) {
        // The bulletin-added group notification is tested before the general group-notification
        // check further down. If that order were reversed, it would come out as
        // VIEW_TYPE_GROUP_NOTICE instead of VIEW_TYPE_GROUP_BULLETIN.
        AppMethodBeat.i(19492); //methodId
        //通知消息
        if (message.getMessageType() == MessageType.MESSAGE_NOTIFICATION_GROUP && message
                .getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_BULLETIN_ADDED) {
            AppMethodBeat.o(19492); //methodId
            return VIEW_TYPE_GROUP_BULLETIN;
        }
        //撤回和删除的消息
        if (message.getMsgDeliveryState() == IMMessage.DeliveryState.MSG_RECALL.getState() || message
                .getMsgDeliveryState() == IMMessage.DeliveryState.FILE_REMOTE_DELETE.getState()) {
            // Reached for a recalled or remotely deleted message of any subtype, so a recalled
            // image, for example, gets the notice row rather than VIEW_TYPE_IMAGE_LEFT or
            // VIEW_TYPE_IMAGE_RIGHT.
            AppMethodBeat.o(19492); //methodId
            return VIEW_TYPE_GROUP_NOTICE;
        }
        //待办通知
        if (message.getElementTaskmng() != null && message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_TASK_NOTICE) {
            AppMethodBeat.o(19492); //methodId
            return VIEW_TYPE_GROUP_NOTICE;
        }
        //群通知
        if (message.getMessageType() == MessageType.MESSAGE_NOTIFICATION_GROUP) {
            AppMethodBeat.o(19492); //methodId
            return VIEW_TYPE_GROUP_NOTICE;
        }
        //单聊消息撤回提示
        if (message.getMessageType() == MessageType.MESSAGE_NOTIFICATION_NORMAL) {
            if (message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL ||
                    message.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2) {
                AppMethodBeat.o(19492); //methodId
                return VIEW_TYPE_GROUP_NOTICE;
            }
        }
        // The sender flag picks the side in every two-sided case below: true gives the RIGHT
        // constant, false the LEFT one.
        boolean isMineMsg = message.isSender();//自己发出的消息？
        switch (message.getMessageSubType()) {
            case MESSAGE_CHAT_IMAGE: {
                int viewType = isMineMsg ? VIEW_TYPE_IMAGE_RIGHT : VIEW_TYPE_IMAGE_LEFT;
                AppMethodBeat.o(19492); //methodId
                return viewType;
            }
            case MESSAGE_CHAT_VIDEO:
                int viewType = isMineMsg ? VIEW_TYPE_VIDEO_RIGHT : VIEW_TYPE_VIDEO_LEFT;
                AppMethodBeat.o(19492); //methodId
                return viewType;
            case MESSAGE_CHAT_FILE: {
                // An online file is detected by the raw body text containing "online":1 exactly,
                // with no spaces around the colon. It gets one type for both sides. An empty or
                // null body skips the test, so the file falls back to the left/right pair.
                if (!TextUtils.isEmpty(message.getBody())) {
                    if (message.getBody().contains("\"online\":1")) {
                        AppMethodBeat.o(19492); //methodId
                        return VIEW_TYPE_FILE_ONLINE;
                    }
                }
                int viewType2 = isMineMsg ? VIEW_TYPE_FILE_RIGHT : VIEW_TYPE_FILE_LEFT;
                AppMethodBeat.o(19492); //methodId
                return viewType2;
            }
            case MESSAGE_CHAT_AUDIO: {
                int viewType3 = isMineMsg ? VIEW_TYPE_AUDIO_RIGHT : VIEW_TYPE_AUDIO_LEFT;
                AppMethodBeat.o(19492); //methodId
                return viewType3;
            }
            case MESSAGE_CHAT_LOCATION: {
                int viewType4 = isMineMsg ? VIEW_TYPE_LOCATION_RIGHT : VIEW_TYPE_LOCATION_LEFT;
                AppMethodBeat.o(19492); //methodId
                return viewType4;
            }
            case MESSAGE_CHAT_COMMON:
            case MESSAGE_CHAT_TOMAN: {
                int viewType5 = isMineMsg ? VIEW_TYPE_TEXT_RIGHT : VIEW_TYPE_TEXT_LEFT;
                AppMethodBeat.o(19492); //methodId
                return viewType5;
            }
            case MESSAGE_CHAT_VIBRATE: {
                AppMethodBeat.o(19492); //methodId
                return VIEW_TYPE_GROUP_NOTICE;
            }
            case MESSAGE_CHAT_SHARE: {
                int viewType6 = isMineMsg ? VIEW_TYPE_SHARE_RIGHT : VIEW_TYPE_SHARE_LEFT;
                AppMethodBeat.o(19492); //methodId
                return viewType6;
            }
            case MESSAGE_CHAT_RICHTEXT:
                // With a positive id, rich text gets its own view type instead of the shared
                // constants. For example, id 3 gives 300 when sent and -300 when received, so each
                // id and each side map to separate types.
                if (message.getId() > 0) {
                    int viewType7 = message.getId() * 100;
                    if (!isMineMsg) {
                        viewType7 = -viewType7;//接收的消息取负值，区分左右卡片
                    }
                    AppMethodBeat.o(19492); //methodId
                    return viewType7;
                }
                // Ids of zero or below fall back to the shared rich-text pair.
                int viewType7 = isMineMsg ? VIEW_TYPE_RICH_TEXT_RIGHT : VIEW_TYPE_RICH_TEXT_LEFT;
                AppMethodBeat.o(19492); //methodId
                return viewType7;
            case MESSAGE_CHAT_TASKMNG: {
                int viewType8 = isMineMsg ? VIEW_TYPE_TASKMNG_RIGHT : VIEW_TYPE_TASKMNG_LEFT;
                AppMethodBeat.o(19492); //methodId
                return viewType8;
            }
            case MESSAGE_CHAT_TELEPHONE: {
                int viewType9 = isMineMsg ? VIEW_TYPE_CALL_RIGHT : VIEW_TYPE_CALL_LEFT;
                AppMethodBeat.o(19492); //methodId
                return viewType9;
            }
            case MESSAGE_CHAT_RED_PACKET:
                int viewType10 = isMineMsg ? VIEW_TYPE_REDPACK_RIGHT : VIEW_TYPE_REDPACK_LEFT;
                AppMethodBeat.o(19492); //methodId
                return viewType10;
            // These tip and video-conference subtypes ignore the sender flag and map to the notice
            // type, while MESSAGE_CHAT_BULLETIN maps to the bulletin type.
            case MESSAGE_CHAT_RED_PACKET_TIP:
                AppMethodBeat.o(19492); //methodId
                return VIEW_TYPE_GROUP_NOTICE;
            case MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP:
                AppMethodBeat.o(19492); //methodId
                return VIEW_TYPE_GROUP_NOTICE;
            case MESSAGE_NOTIFICATION_NORMAL_P2P_FILE_TIP:
                AppMethodBeat.o(19492); //methodId
                return VIEW_TYPE_GROUP_NOTICE;
            case MESSAGE_CHAT_BULLETIN:
                AppMethodBeat.o(19492); //methodId
                return VIEW_TYPE_GROUP_BULLETIN;
            case MESSAGE_CHAT_VIDEO_CONFERENCE:
                AppMethodBeat.o(19492); //methodId
                return VIEW_TYPE_GROUP_NOTICE;
            case MESSAGE_CHAT_STICKER:
                int viewType11 = isMineMsg ? VIEW_TYPE_STICKER_RIGHT : VIEW_TYPE_STICKER_LEFT;
                AppMethodBeat.o(19492); //methodId
                return viewType11;
            case MESSAGE_CHAT_AV_CHAT:
                int viewType12 = isMineMsg ? VIEW_TYPE_AV_CHAT_RIGHT : VIEW_TYPE_AV_CHAT_LEFT;
                AppMethodBeat.o(19492); //methodId
                return viewType12;
            case MESSAGE_CHAT_CLOUD_DISK:
                int viewType13 = isMineMsg ? VIEW_TYPE_SKY_DRIVE_RIGHT : VIEW_TYPE_SKY_DRIVE_LEFT;
                AppMethodBeat.o(19492); //methodId
                return viewType13;
            case MESSAGE_CHAT_ZOOM_CONFERENCE:
                int viewType14 = isMineMsg ? VIEW_TYPE_ZOOM_VIDEO_RIGHT : VIEW_TYPE_ZOOM_VIDEO_LEFT;
                AppMethodBeat.o(19492); //methodId
                return viewType14;
        }
        // Reached for any subtype the switch does not list; the result is still split by sender.
        int unknownType = isMineMsg ? VIEW_TYPE_UNKNOWN_RIGHT : VIEW_TYPE_UNKNOWN_LEFT;
        AppMethodBeat.o(19492); //methodId
        return unknownType;
    }
}
