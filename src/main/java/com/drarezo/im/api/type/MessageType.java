/*
 * Classifies messages by a main type code and, through SubType, by a pair of main type and sub
 * code. SubType fills a two-level lookup table once when the class loads, so a received pair of
 * numbers resolves to a constant in two map reads and falls back to UNKNOWN on any miss. getType
 * does the same for the main code alone. The static helpers group sub types into file-carrying and
 * text-like sets.
 */
package com.drarezo.im.api.type;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum MessageType {
    MESSAGE_FREE(0),
    MESSAGE_CHAT(1),
    MESSAGE_NOTIFICATION_GROUP(2),
    MESSAGE_NOTIFICATION_NORMAL(3),
    MESSAGE_MAIL(4),
    MESSAGE_UPCOMING(5),
    MESSAGE_APP(6),
    MESSAGE_OTHER(7),
    MESSAGE_SER_NO(8),
    MESSAGE_REMOTE_CONTROL(9),//远程控制
    //不支持的类型，默认按未知类型处理
    MESSAGE_UNKNOWN(-2);//未知类型

    //是否是文件消息
    private static final SubType[] fileTypes = new SubType[]{SubType.MESSAGE_CHAT_FILE,
            SubType.MESSAGE_CHAT_VIDEO,
            SubType.MESSAGE_CHAT_IMAGE,
            SubType.MESSAGE_CHAT_AUDIO,
            SubType.MESSAGE_CHAT_NON_TRACE_IMAGE,
    };

    /**
     * Scans the five entries of fileTypes by identity, so null or any unlisted sub type gives
     * false. Example: MESSAGE_CHAT_VIDEO gives true, while MESSAGE_CHAT_ONLINE_FILE gives false
     * because it is not in the array.
     */
    public static boolean isFileType(SubType subType) {
        for (SubType t : fileTypes) {
            if (t == subType) {
                return true;
            }
        }
        return false;
    }

    //是否是文本类的消息
    public static boolean isTextType(SubType subType) {
        // Only COMMON, TOMAN and NON_TRACE_TEXT count as text, and null falls through to false;
        // MESSAGE_CHAT_RICHTEXT is not treated as text here.
        if (subType == SubType.MESSAGE_CHAT_COMMON) {
            return true;
        }
        if (subType == SubType.MESSAGE_CHAT_TOMAN) {
            return true;
        }
        if (subType == SubType.MESSAGE_CHAT_NON_TRACE_TEXT) {
            return true;
        }
        return false;
    }

    /**
     * Each constant carries a main type, which matches a MessageType code, and a sub code that is
     * unique only within that main type; sub code 1, for example, appears under main types 1, 2,
     * 3, 7 and 9.
     */
    public enum SubType {
        /**
         * UNKNOWN is what getSubType returns on a miss; like ZOOM_CONFERENCE_END it is built with
         * disposable false, while every other constant keeps the default of true.
         */
        UNKNOWN(-1,-1,false),//未知类型
        MESSAGE_CHAT_UNKNOWN(1, 0),
        /* 聊天 */
        MESSAGE_CHAT_COMMON(1, 1),
        MESSAGE_CHAT_SHARE(1, 2),
        MESSAGE_CHAT_RED_PACKET(1, 3),
        MESSAGE_CHAT_CLOUD_DISK(1, 1000),
        /**
         * No chat constant uses sub code 4, so getSubType(1, 4) returns UNKNOWN.
         */
        MESSAGE_CHAT_RED_PACKET_TIP(1, 5),
        MESSAGE_CHAT_LOCATION(1, 6),

        MESSAGE_CHAT_FILE(1, 7),
        MESSAGE_CHAT_IMAGE(1, 8),
        MESSAGE_CHAT_AUDIO(1, 9),

        MESSAGE_CHAT_TOMAN(1, 10),
        MESSAGE_CHAT_RICHTEXT(1, 11),
        MESSAGE_CHAT_TIMETAG(1, 12),
        MESSAGE_CHAT_LOADING(1, 13),

        MESSAGE_CHAT_LABEL(1, 14),
        MESSAGE_CHAT_VIBRATE(1, 15),
        MESSAGE_CHAT_TASKMNG(1, 16),
        MESSAGE_CHAT_TASK_NOTICE(1, 17),
        MESSAGE_CHAT_SCHEDULE(1, 18),
        MESSAGE_CHAT_TELEPHONE(1, 19),
        MESSAGE_CHAT_VIDEO(1, 20),
        MESSAGE_CHAT_BULLETIN(1, 22),
        MESSAGE_CHAT_VIDEO_CONFERENCE(1, 23),
        MESSAGE_CHAT_STICKER(1, 24),
        MESSAGE_CHAT_AV_CHAT(1, 25),
        //合并转发
        MESSAGE_CHAT_MERGE(1, 26),
        MESSAGE_CHAT_COCO_TASK(1, 27),

        //在线文件
        MESSAGE_CHAT_ONLINE_FILE(1, 32),
        MESSAGE_CHAT_ZOOM_CONFERENCE(1, 33),
//        加入zoom会议后,被踢出会议室或会议结束发送该消息
        MESSAGE_CHAT_ZOOM_CONFERENCE_END(1, 34 , false),
        // 非留痕消息
        MESSAGE_CHAT_NON_TRACE_TEXT(1, 35),
        MESSAGE_CHAT_NON_TRACE_IMAGE(1, 36),
        MESSAGE_CHAT_NON_TRACE_STICKER(1, 37),
        //实时语音 腾讯通话
        MESSAGE_CHAT_TRANSFER_AUDIO(1, 38),

        /* 群创建通知 */
        MESSAGE_NOTIFICATION_GROUP_CREATE(2, -1),
        /**
         * Negative sub codes under main type 2 are ordinary keys in the lookup table and are
         * separate from UNKNOWN's -1, which is stored under main type -1.
         */
        MESSAGE_NOTIFICATION_GROUP_CREATE_PRIVATE(2, -2),
        MESSAGE_NOTIFICATION_GROUP_UNKNOWN(2, 0),
        MESSAGE_NOTIFICATION_GROUP_INVITE_MEMBER(2, 1),
        MESSAGE_NOTIFICATION_GROUP_MEMBER_APPLY_INVITE(2, 2),
        MESSAGE_NOTIFICATION_GROUP_REJECT_INVITE(2, 3),

        MESSAGE_NOTIFICATION_GROUP_MEMBER_ADDED(2, 4),
        MESSAGE_NOTIFICATION_GROUP_MEMBER_REMOVED(2, 5),
        MESSAGE_NOTIFICATION_GROUP_CREATOR_CHANGED(2, 6),
        MESSAGE_NOTIFICATION_GROUP_MANAGER_ADDED(2, 7),

        MESSAGE_NOTIFICATION_GROUP_MANAGER_REMOVED(2, 8),
        MESSAGE_NOTIFICATION_GROUP_INFO_CHANGED(2, 9),
        MESSAGE_NOTIFICATION_GROUP_MEMBER_INFO_CHANGED(2, 10),
        MESSAGE_NOTIFICATION_GROUP_DISMISSED(2, 11),
        MESSAGE_NOTIFICATION_GROUP_NEW(2, 12),
        MESSAGE_NOTIFICATION_GROUP_BULLETIN_ADDED(2, 13),
        MESSAGE_NOTIFICATION_GROUP_BULLETIN_REMOVED(2, 14),
        MESSAGE_NOTIFICATION_GROUP_FILE_ADDED(2, 15),

        MESSAGE_NOTIFICATION_GROUP_FILE_REMOVED(2, 16),
        MESSAGE_NOTIFICATION_GROUP_P2P_JOINED(2, 17),
        MESSAGE_NOTIFICATION_GROUP_P2P_LEAVED(2, 18),
        MESSAGE_NOTIFICATION_GROUP_ACCEPT_INVITE(2, 19),
        MESSAGE_NOTIFICATION_GROUP_PRIVATE_GROUP(2, 20),

        MESSAGE_NOTIFICATION_GROUP_AV_CHAT(2, 101),

        /* 未知通知 */
        MESSAGE_NOTIFICATION_NORMAL_UNKNOWN(3, 0),
        /* 消息已读 */
        MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_READ(3, 1),
        /* 消息撤销 */
        MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL(3, 2),
        /* 消息对方已读 */
        MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_MINE_READ(3, 3),
        /* 服务助手通知 */
        MESSAGE_NOTIFICATION_NORMAL_P2P_SERVICE_HELPER(3, 4),
        /* 红包tip */
        MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP(3, 5),
        /* 通知在线文件 */
        MESSAGE_NOTIFICATION_NORMAL_P2P_FILE_TIP(3, 6),
        /* 消息撤销2 */
        MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2(3, 7),

        /* 在线文件会话结束 */
        MESSAGE_NOTIFICATION_NORMAL_P2P_FILE_ONLINE_FINISHED(3, 100),

        //在线文件会话取消
        MESSAGE_NOTIFICATION_NORMAL_P2P_FILE_ONLINE_CANCEL(3, 101),

        //正在输入
        MESSAGE_NOTIFICATION_NORMAL_P2P_INPUTTING(3, 103),
        // 非留痕消息
        MESSAGE_NOTIFICATION_NORMAL_P2P_NON_TRACE(3, 8),
        // 群待办添加
        MESSAGE_NOTIFICATION_NORMAL_ADD_TODO(3, 9),
        // 群待办删除
        MESSAGE_NOTIFICATION_NORMAL_REMOVE_TODO(3, 10),
        // 非留痕消息截屏
        MESSAGE_NOTIFICATION_NORMAL_P2P_NON_TRACE_SCREENSHOT(3, 11),
        /* 消息撤销3 */
        MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL3(3, 12),
        /* sn已读 */
        MESSAGE_NOTIFICATION_NORMAL_SN_READ(3, 13),

        /* 其他消息 */
        MESSAGE_SERVICE_NO(7, 1),

        /* 远程控制 */
        MESSAGE_REMOTE_CONTROL_UNKNOWN(9, 0), // 未知类型, 不做处理
        MESSAGE_REMOTE_CONTROL_REQUEST_CONTROL(9, 1),// 被控端远程控制申请
        MESSAGE_REMOTE_CONTROL_INVITE_ASSISTANCE(9, 2), // 发起方邀请协助申请
        MESSAGE_REMOTE_CONTROL_RECEIVE_REQUEST(9, 3),// 允许远程控制申请
        MESSAGE_REMOTE_CONTROL_REJECT_REQUEST(9, 4),// 禁止远程控制申请

        MESSAGE_REMOTE_CONTROL_RECEIVE_INVITE(9, 5), //允许邀请协助申请
        MESSAGE_REMOTE_CONTROL_REJECT_INVITE(9, 6),// 禁止邀请协助申请
        MESSAGE_REMOTE_CONTROL_STOP_CONTROL(9, 7),// 停止远程控制申请
        ;

        /**
         * The outer key is the main type and the inner key is the sub code. Enum constants are
         * built before this field exists, so the table has to be filled by the static block below
         * and cannot be filled from a constructor.
         */
        private final static ConcurrentHashMap<Integer, Map<Integer, SubType>> MAP = new ConcurrentHashMap<>();

        static {
            // Groups constants by main type and creates the inner map the first time a main type
            // is seen; a repeated pair of main type and sub code would keep the later constant.
            // After loading, the table is only read.
            for (SubType type : SubType.values()) {
                Map<Integer, SubType> subMap = MAP.get(type.type);
                if (subMap == null) {
                    subMap = new HashMap<>();
                    MAP.put(type.type, subMap);
                }
                subMap.put(type.subType, type);
            }
        }

        /**
         * Returns a live view of the inner map's values in hash order, not declaration order. A
         * main type with no constants, such as 4, gives an empty list rather than null.
         */
        public static @NonNull Collection<SubType> getSubType(int typeValue) {
            Map<Integer, SubType> subMap = MAP.get(typeValue);
            if (subMap == null) {
                return Collections.emptyList();
            }
            return subMap.values();
        }
        /**
         * Two lookups with UNKNOWN for either miss, so the result is never null. Example: (1, 8)
         * gives MESSAGE_CHAT_IMAGE, while (8, 1) gives UNKNOWN because MESSAGE_SERVICE_NO is
         * stored under main type 7.
         */
        public static @NonNull SubType getSubType(int typeValue, int subTypeValue) {
            Map<Integer, SubType> subMap = MAP.get(typeValue);
            if (subMap == null) {
                return UNKNOWN;
            }
            SubType subType = subMap.get(subTypeValue);
            if (subType == null) {
                return UNKNOWN;
            }
            return subType;
        }

        int type;
        int subType;
        /**
         * Stays true unless the three-argument constructor sets it.
         */
        boolean disposable = true;

        SubType(int type, int subType) {
            this.type = type;
            this.subType = subType;
        }

        SubType(int type, int subType, boolean disposable) {
            this.type = type;
            this.subType = subType;
            this.disposable = disposable;
        }

        public int getMainType() {
            return type;
        }

        public int getValue() {
            return subType;
        }
        public boolean isDisposable(){
            return disposable;
        }
    }

    int type;

    MessageType(int type) {
        this.type = type;
    }

    public int getTypeValue() {
        return type;
    }

    /**
     * Indexes values() by the code, which works because constants 0 to 9 are declared in code
     * order. A negative or too-large code gives MESSAGE_UNKNOWN. Example: 9 gives
     * MESSAGE_REMOTE_CONTROL, and 10 also yields MESSAGE_UNKNOWN because that constant sits at
     * index 10 even though its code is -2.
     */
    public static MessageType getType(int type) {
        if (type >= 0 && MessageType.values().length > type) {
            return MessageType.values()[type];
        }
        return MESSAGE_UNKNOWN;
    }
}
