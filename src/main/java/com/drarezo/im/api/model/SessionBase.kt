/*
 * Collects the Session table's column names and session flag values as compile-time constants,
 * with no members to implement; many of the names match those in Session's own companion.
 */
package com.drarezo.im.api.model

interface SessionBase {
	/**
	 * FLAG_DEPARTMENT_GROUP and FLAG_VIBRATE are single bits that can be combined with OR and
	 * tested with AND. FLAG_DEPRECATED_DEPARTMENT_GROUP is 1000, which shares no bit with them
	 * (1000 & 1 = 0, 1000 & 2 = 0), so it can only be matched by equality.
	 */
	companion object{
		//会话中的群组的标志位
		const val FLAG_DEPARTMENT_GROUP = 0x0001

		//部门组是否震动
		const val FLAG_VIBRATE = 0x0002//1<<1

		/**
		 * 老部门组取1000
		 */
		const val FLAG_DEPRECATED_DEPARTMENT_GROUP = 0x03E8

		const val TABLE_NAME = "Session"
		const val COLUMN_SESSION_ID = "id"
		const val COLUMN_SESSION_SID = "sid"
		const val COLUMN_SESSION_UID = "uid"
		const val COLUMN_SESSION_NAME = "name"
		const val COLUMN_SESSION_ICON = "icon"
		const val COLUMN_SESSION_LAST = "last"
		const val COLUMN_SESSION_SERVICE_NO = "serviceNo"
		const val COLUMN_SESSION_GROUP_ID = "groupId"
		//bool类型
		const val COLUMN_SESSION_SHOWN = "isShown" //是否显示该会话
		const val COLUMN_SESSION_EXTRA = "extra" //扩展字段
		const val COLUMN_IS_TOP = "isTop"
		const val COLUMN_HAS_AT = "hasAt"
		const val COLUMN_AID_TYPE = "aid_type" //账号种类（category）
		const val COLUMN_MUTE = "mute" //是否免打扰
		const val COLUMN_UNREAD = "unread" //未读消息数
		const val COLUMN_WEIGHT = "weight" //权重字段
		//---------------------------------------------Extra---------------------------------------------
		const val COLUMN_SESSION_SIDTYPE = "sidType"
		/**
		 * Of the names listed from sidType on, only msgId and draft match a column that Session
		 * declares.
		 */
		const val COLUMN_SESSION_FLAGS = "flags"
		const val COLUMN_SESSION_SUBTITLE = "subTitle"
		const val COLUMN_SESSION_MSGID = "msgId" //对应消息表中的id
		const val COLUMN_SESSION_DRAFT = "draft" //草稿字段
		const val COLUMN_SESSION_EXTRA_MESSAGE = "extra_message"

		const val COLUMN_SESSION_MSG_SEND_STATE = "msgSendState"
		const val COLUMN_SESSION_EXTRA_AID_UNREAD_LIST = "extra_aid_unread_list"
		const val COLUMN_SESSION_EXTRA_MSG_MINE_READ_TIMESTAMP = "extra_msg_mine_read_timestamp"
		const val COLUMN_SESSION_EXTRA_DRAFTS = "extra_drafts"
	}
}
