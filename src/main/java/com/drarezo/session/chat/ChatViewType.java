/*
 * Turns an IMMessage into the integer view type a chat list uses to choose each row's layout.
 * Messages where isSender() is true get the negative code of a pair and all others the positive
 * one; codes 1 to 3 ignore the sender. getItemViewType checks in a fixed order: the bulletin-added
 * subtype first, then a set of recall, delete and notification conditions that all become a
 * notice, then a switch on subtype. An earlier check therefore wins, so a recalled image shows as
 * a notice and never as an image.
 */
package com.drarezo.session.chat;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMMessage.DeliveryState;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.MessageType.SubType;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ChatViewType {
    /**
     * Each outgoing code is the negative of its incoming twin (TEXT is -100 against 100,
     * PLACEHOLDER -200 against 200), so changing one side means changing its twin too.
     */
    public static final int VIEW_TYPE_TEXT_RIGHT = -100;
    public static final int VIEW_TYPE_IMAGE_RIGHT = -101;
    public static final int VIEW_TYPE_FILE_RIGHT = -102;
    public static final int VIEW_TYPE_AUDIO_RIGHT = -103;
    public static final int VIEW_TYPE_RICH_TEXT_RIGHT = -104;
    public static final int VIEW_TYPE_LOCATION_RIGHT = -105;
    public static final int VIEW_TYPE_SHARE_RIGHT = -106;
    public static final int VIEW_TYPE_TASKMNG_RIGHT = -107;
    public static final int VIEW_TYPE_CALL_RIGHT = -108;
    public static final int VIEW_TYPE_REDPACK_RIGHT = -109;
    public static final int VIEW_TYPE_UNKNOWN_RIGHT = -110;
    public static final int VIEW_TYPE_STICKER_RIGHT = -111;
    public static final int VIEW_TYPE_VIDEO_RIGHT = -112;
    public static final int VIEW_TYPE_AV_CHAT_RIGHT = -113;
    public static final int VIEW_TYPE_MERGE_RIGHT = -114;
    public static final int VIEW_TYPE_COCO_TASK_RIGHT = -115;
    public static final int VIEW_TYPE_NET_DISK_RIGHT = -116;
    public static final int VIEW_TYPE_ZOOM_VIDEO_RIGHT = -117;
    public static final int VIEW_TYPE_NON_TRACE_TXT_RIGHT = -118;
    public static final int VIEW_TYPE_NON_TRACE_IMG_RIGHT = -119;
    public static final int VIEW_TYPE_GROUP_BULLETIN_RIGHT = -122;
    public static final int VIEW_TYPE_PLACEHOLDER_RIGHT = -200;

    public static final int VIEW_TYPE_TEXT_LEFT = 100;
    public static final int VIEW_TYPE_IMAGE_LEFT = 101;
    public static final int VIEW_TYPE_FILE_LEFT = 102;
    public static final int VIEW_TYPE_AUDIO_LEFT = 103;
    public static final int VIEW_TYPE_RICH_TEXT_LEFT = 104;
    public static final int VIEW_TYPE_LOCATION_LEFT = 105;
    public static final int VIEW_TYPE_SHARE_LEFT = 106;
    public static final int VIEW_TYPE_TASKMNG_LEFT = 107;
    public static final int VIEW_TYPE_CALL_LEFT = 108;
    public static final int VIEW_TYPE_REDPACK_LEFT = 109;
    public static final int VIEW_TYPE_UNKNOWN_LEFT = 110;
    public static final int VIEW_TYPE_STICKER_LEFT = 111;
    public static final int VIEW_TYPE_VIDEO_LEFT = 112;
    public static final int VIEW_TYPE_AV_CHAT_LEFT = 113;
    public static final int VIEW_TYPE_MERGE_LEFT = 114;
    public static final int VIEW_TYPE_COCO_TASK_LEFT = 115;
    public static final int VIEW_TYPE_NET_DISK_LEFT = 116;
    public static final int VIEW_TYPE_ZOOM_VIDEO_LEFT = 117;
    public static final int VIEW_TYPE_NON_TRACE_TXT_LEFT = 118;
    public static final int VIEW_TYPE_NON_TRACE_IMG_LEFT = 119;
    public static final int VIEW_TYPE_GROUP_BULLETIN_LEFT = 122;
    public static final int VIEW_TYPE_PLACEHOLDER_LEFT = 200;

    /**
     * These three codes do not depend on isSender and stay below 100 in magnitude, so they never
     * clash with the paired codes.
     */
    public static final int VIEW_TYPE_GROUP_NOTICE = 1;
    public static final int VIEW_TYPE_FILE_ONLINE = 2;
    public static final int VIEW_TYPE_GROUP_BULLETIN = 3;

    /**
     * Expects a non-null message and always returns one of the constants above; its subtype
     * decides the layout and isSender only picks the side.
     */
    public static int getItemViewType(@NonNull IMMessage msg) {
        // Every return path first calls o with the same id 108365 that i received here, so any new
        // return needs that call too, to keep the pair matched.
        AppMethodBeat.i(108365);
        boolean isSender = msg.isSender();

        // Checked before the recall test below, so a bulletin from the console gives 3 even if
        // recalled; otherwise a recall gives a notice, and anything else gives a sided bulletin.
        if (msg.getMessageSubType() == SubType.MESSAGE_NOTIFICATION_GROUP_BULLETIN_ADDED) {
            if (msg.isFromImConsole(msg.getFId())) {
                AppMethodBeat.o(108365);
                return VIEW_TYPE_GROUP_BULLETIN;
            }
            if (msg.getMsgDeliveryState() == DeliveryState.MSG_RECALL.getState()) {
                AppMethodBeat.o(108365);
                return VIEW_TYPE_GROUP_NOTICE;
            }
            int result = isSender ? VIEW_TYPE_GROUP_BULLETIN_RIGHT : VIEW_TYPE_GROUP_BULLETIN_LEFT;
            AppMethodBeat.o(108365);
            return result;
        }
        // Any one of these conditions gives a notice before the subtype is read. The task notice
        // needs both a task element and its subtype, and the two P2P cancel subtypes count only
        // under the normal notification type.
        if (msg.getMsgDeliveryState() == DeliveryState.MSG_RECALL.getState()
                || msg.getMsgDeliveryState() == DeliveryState.FILE_REMOTE_DELETE.getState()
                || (msg.getElementTaskmng() != null && msg.getMessageSubType() == SubType.MESSAGE_CHAT_TASK_NOTICE)
                || msg.getMessageType() == MessageType.MESSAGE_NOTIFICATION_GROUP
                || (msg.getMessageType() == MessageType.MESSAGE_NOTIFICATION_NORMAL && (msg.getMessageSubType() == SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL
                || msg.getMessageSubType() == SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2))) {
            AppMethodBeat.o(108365);
            return VIEW_TYPE_GROUP_NOTICE;
        }
        int result;
        // Reached only by messages that passed both filters above, so recalled or deleted messages
        // never come here.
        switch (msg.getMessageSubType()) {
            // These tip, vibrate and conference subtypes give a notice whoever sent them.
            case MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP:
            case MESSAGE_NOTIFICATION_NORMAL_P2P_FILE_TIP:
            case MESSAGE_CHAT_RED_PACKET_TIP:
            case MESSAGE_CHAT_VIBRATE:
            case MESSAGE_CHAT_VIDEO_CONFERENCE:
                AppMethodBeat.o(108365);
                return VIEW_TYPE_GROUP_NOTICE;
            // Unlike the bulletin-added subtype above, this subtype gives the side-free code 3
            // whatever isSender says.
            case MESSAGE_CHAT_BULLETIN:
                AppMethodBeat.o(108365);
                return VIEW_TYPE_GROUP_BULLETIN;
            case MESSAGE_CHAT_COMMON:
            case MESSAGE_CHAT_TOMAN:
                result = isSender ? VIEW_TYPE_TEXT_RIGHT : VIEW_TYPE_TEXT_LEFT;
                AppMethodBeat.o(108365);
                return result;
            case MESSAGE_CHAT_IMAGE:
                result = isSender ? VIEW_TYPE_IMAGE_RIGHT : VIEW_TYPE_IMAGE_LEFT;
                AppMethodBeat.o(108365);
                return result;
            case MESSAGE_CHAT_VIDEO:
                result = isSender ? VIEW_TYPE_VIDEO_RIGHT : VIEW_TYPE_VIDEO_LEFT;
                AppMethodBeat.o(108365);
                return result;
            case MESSAGE_CHAT_FILE:
                // A plain substring test on the raw body with no parsing, so only the exact text
                // "online":1 matches and the result is 2 for either side; "online": 1 with a
                // space, or an empty or null body, falls back to the sided file pair.
                if (!TextUtils.isEmpty(msg.getBody()) && msg.getBody().contains("\"online\":1"))
                    result = VIEW_TYPE_FILE_ONLINE;
                else
                    result = isSender ? VIEW_TYPE_FILE_RIGHT : VIEW_TYPE_FILE_LEFT;
                AppMethodBeat.o(108365);
                return result;
            case MESSAGE_CHAT_AUDIO:
                result = isSender ? VIEW_TYPE_AUDIO_RIGHT : VIEW_TYPE_AUDIO_LEFT;
                AppMethodBeat.o(108365);
                return result;
            case MESSAGE_CHAT_RICHTEXT:
                result = isSender ? VIEW_TYPE_RICH_TEXT_RIGHT : VIEW_TYPE_RICH_TEXT_LEFT;
                AppMethodBeat.o(108365);
                return result;
            case MESSAGE_CHAT_LOCATION:
                result = isSender ? VIEW_TYPE_LOCATION_RIGHT : VIEW_TYPE_LOCATION_LEFT;
                AppMethodBeat.o(108365);
                return result;
            case MESSAGE_CHAT_SHARE:
                result = isSender ? VIEW_TYPE_SHARE_RIGHT : VIEW_TYPE_SHARE_LEFT;
                AppMethodBeat.o(108365);
                return result;
            case MESSAGE_CHAT_TASKMNG:
                result = isSender ? VIEW_TYPE_TASKMNG_RIGHT : VIEW_TYPE_TASKMNG_LEFT;
                AppMethodBeat.o(108365);
                return result;
            case MESSAGE_CHAT_TELEPHONE:
                result = isSender ? VIEW_TYPE_CALL_RIGHT : VIEW_TYPE_CALL_LEFT;
                AppMethodBeat.o(108365);
                return result;
            case MESSAGE_CHAT_RED_PACKET:
                result = isSender ? VIEW_TYPE_REDPACK_RIGHT : VIEW_TYPE_REDPACK_LEFT;
                AppMethodBeat.o(108365);
                return result;
            case MESSAGE_CHAT_STICKER:
                result = isSender ? VIEW_TYPE_STICKER_RIGHT : VIEW_TYPE_STICKER_LEFT;
                AppMethodBeat.o(108365);
                return result;
            case MESSAGE_CHAT_AV_CHAT:
                result = isSender ? VIEW_TYPE_AV_CHAT_RIGHT : VIEW_TYPE_AV_CHAT_LEFT;
                AppMethodBeat.o(108365);
                return result;
            case MESSAGE_CHAT_MERGE:
                result = isSender ? VIEW_TYPE_MERGE_RIGHT : VIEW_TYPE_MERGE_LEFT;
                AppMethodBeat.o(108365);
                return result;
            case MESSAGE_CHAT_COCO_TASK:
                result = isSender ? VIEW_TYPE_COCO_TASK_RIGHT : VIEW_TYPE_COCO_TASK_LEFT;
                AppMethodBeat.o(108365);
                return result;
            case MESSAGE_CHAT_CLOUD_DISK:
                result = isSender ? VIEW_TYPE_NET_DISK_RIGHT : VIEW_TYPE_NET_DISK_LEFT;
                AppMethodBeat.o(108365);
                return result;
            case MESSAGE_CHAT_ZOOM_CONFERENCE:
                result = isSender ? VIEW_TYPE_ZOOM_VIDEO_RIGHT : VIEW_TYPE_ZOOM_VIDEO_LEFT;
                AppMethodBeat.o(108365);
                return result;
            case MESSAGE_CHAT_NON_TRACE_TEXT:
                result = isSender ? VIEW_TYPE_NON_TRACE_TXT_RIGHT : VIEW_TYPE_NON_TRACE_TXT_LEFT;
                AppMethodBeat.o(108365);
                return result;
            case MESSAGE_CHAT_NON_TRACE_IMAGE:
                result = isSender ? VIEW_TYPE_NON_TRACE_IMG_RIGHT : VIEW_TYPE_NON_TRACE_IMG_LEFT;
                AppMethodBeat.o(108365);
                return result;
            // This subtype reuses the text pair and has no codes of its own.
            case MESSAGE_CHAT_ONLINE_FILE:
                AppMethodBeat.o(108365);
                return isSender ? VIEW_TYPE_TEXT_RIGHT : VIEW_TYPE_TEXT_LEFT;
            // Any subtype without a case lands on the unknown pair, so a new subtype needs a case
            // to get its own layout.
            default:
                result = isSender ? VIEW_TYPE_UNKNOWN_RIGHT : VIEW_TYPE_UNKNOWN_LEFT;
                AppMethodBeat.o(108365);
                return result;
        }
    }

    /**
     * SOURCE retention means this annotation is dropped at compile time and is not visible through
     * reflection at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
