/*
 * Describes one row of the Session table as a Room entity that can also be passed between Android
 * components as a Parcelable. Room reads the table, column and index names from the companion's
 * constants. The Parcelize plugin writes every constructor property into the parcel and generates
 * the creator, which is why the lint check for it is suppressed.
 */
package com.drarezo.im.api.model

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.android.parcel.Parcelize

/**
 * 会话表
 *
 */
@SuppressLint("ParcelCreator")
@Suppress("MemberVisibilityCanBePrivate", "unused")
@Parcelize
@Entity(tableName = Session.TABLE_NAME,
		indices = [Index(value = [Session.COLUMN_SESSION_SID], unique = true, name = Session.INDEX_SID)])
/**
 * Equality and hashCode cover every constructor property including id, so an unsaved copy with id
 * 0 never equals the stored row that Room gave a new id.
 */
data class Session
/**
 * Because id is an autoGenerate Int, leaving it at 0 makes Room assign the next rowid on insert.
 * Since sid sits under a unique index, a second row with the same non-null sid conflicts, while
 * SQLite lets several NULL sids coexist.
 */
constructor(
		@PrimaryKey(autoGenerate = true)
		@ColumnInfo(name = Session.COLUMN_SESSION_ID)
		var id: Int = 0,
		@ColumnInfo(name = Session.COLUMN_SESSION_SID)
		var sid: String?,
		@ColumnInfo(name = Session.COLUMN_SESSION_NAME)
		var name: String?,
		@ColumnInfo(name = Session.COLUMN_SESSION_UID)
		var uid: String?,
		@ColumnInfo(name = Session.COLUMN_SESSION_LAST)
		var last: Long = 0L,
		@ColumnInfo(name = Session.COLUMN_SESSION_SERVICE_NO)
		var serviceNo: String?,
		@ColumnInfo(name = Session.COLUMN_SESSION_GROUP_ID)
		var groupId: String?,
		@ColumnInfo(name = Session.COLUMN_SESSION_SHOWN)
		var isShown: Boolean = true,
		@ColumnInfo(name = Session.COLUMN_SESSION_EXTRA)
		var extra: String?,
		@ColumnInfo(name = Session.COLUMN_IS_TOP)
		var isTop: Boolean = false,
		@ColumnInfo(name = Session.COLUMN_HAS_AT)
		var hasAt: Boolean = false,
		@ColumnInfo(name = Session.COLUMN_AID_TYPE)
		var aidType: Int = 0,
		@ColumnInfo(name = Session.COLUMN_MUTE)
		var mute: Boolean = false,
		@ColumnInfo(name = Session.COLUMN_UNREAD)
		var unread: Int = 0,
		@ColumnInfo(name = Session.COLUMN_WEIGHT)
		var weight: Int = 0,
		@ColumnInfo(name = Session.COLUMN_SUBTITLE)
		var subtitle: String?,
		@ColumnInfo(name = Session.COLUMN_DRAFT)
		var draft: String?,
		@ColumnInfo(name = Session.COLUMN_TYPE)
		var type: String?,

		@ColumnInfo(name = Session.COLUMN_MSG_ID)
		var msgId: Int = 0) : Parcelable {
	// These must stay const so the Room annotations above can use them as compile-time values.
	companion object {
		const val INDEX_SID = "SESSION_SID_INDEX"
		const val TABLE_NAME = "Session"
		const val COLUMN_IS_TOP = "isTop"
		const val COLUMN_HAS_AT = "hasAt"
		const val COLUMN_AID_TYPE = "aid_type"
		const val COLUMN_MUTE = "mute"
		const val COLUMN_UNREAD = "unread"
		const val COLUMN_WEIGHT = "weight"
		const val COLUMN_SUBTITLE = "subtitle"
		const val COLUMN_DRAFT = "draft"
		const val COLUMN_MSG_ID = "msgId"
		const val COLUMN_TYPE = "type"

		const val COLUMN_SESSION_ID = "id"
		const val COLUMN_SESSION_SID = "sid"
		const val COLUMN_SESSION_UID = "uid"
		const val COLUMN_SESSION_NAME = "name"
		const val COLUMN_SESSION_LAST = "last"
		const val COLUMN_SESSION_SERVICE_NO = "serviceNo"
		const val COLUMN_SESSION_GROUP_ID = "groupId"
		const val COLUMN_SESSION_SHOWN = "isShown"
		const val COLUMN_SESSION_EXTRA = "extra"
	}
}
