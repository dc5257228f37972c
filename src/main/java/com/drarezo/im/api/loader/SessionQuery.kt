/*
 * Builds the ORMLite query for the session list and turns stored rows into IMSession objects.
 * createQuery restricts sessions to one aid_type, applies a SessionFilterType to the sid or unread
 * columns, and orders the results. decorate restores a session's message from JSON kept in its
 * extra map, checking lruCache by mid first. parseCursor maps a raw WCDB cursor row column by
 * column. Both decorate and parseCursor finish with the session manager's decorateMute.
 */
package com.drarezo.im.api.loader

import com.j256.ormlite.stmt.PreparedQuery
import com.drarezo.im.api.manager.LogManagerAccessor
import com.drarezo.im.api.manager.SessionManagerAccessor
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.model.IMSession
import com.drarezo.im.api.type.SessionFilterType
import com.drarezo.im.api.utils.LruCache
import com.drarezo.im.core.ImSidDelimiter
import com.drarezo.im.database.UserHelperProvider
import com.branoro.agent.trace.core.AppMethodBeat
import com.tencent.wcdb.Cursor

class SessionQuery {

    companion object {
        /**
         * Shared by all callers and keyed by mid; decorate reads it but never adds to it.
         */
        private val lruCache: LruCache<String, IMMessage>

        init {
            AppMethodBeat.i(12545)
            lruCache = LruCache<String, IMMessage>(64)
            AppMethodBeat.o(12545)
        }

        @JvmStatic
        fun createQuery(filterType: SessionFilterType, aidType: Int): PreparedQuery<IMSession> {
            AppMethodBeat.i(13453)
            val imHelper = UserHelperProvider.getUserHelper()

            val sessionDao = imHelper.getSessionDao()
            val builder = sessionDao.queryBuilder()

            // Every filter starts from aid_type = aidType, and the branches below only AND more
            // conditions onto it.
            val where = builder.where().eq("aid_type", aidType)
            when (filterType) {
                SessionFilterType.UNREAD -> {
                    where.and().gt("unread", 0)
                }
                // In LIKE, _ matches any single character, so these patterns are broader than
                // their literal text; sids containing the delimiter are excluded as well.
                SessionFilterType.GROUP -> {
                    where.and().not().like("sid", "service_no_%")
                            .and().not().like("sid", "%" + ImSidDelimiter.getDelimiter() + "%")
                            .and().not().like("sid", "sn_aid%")
                }
                SessionFilterType.SERVICE_NO -> {
                    where.and().or(where.like("sid", "service_no_%"), where.like("sid", "sn_aid%"))
                }
                // Adds nothing, so only the aid_type condition applies.
                SessionFilterType.ALL -> {  //全部
                }
            }
            // Passing false sorts descending: pinned sessions come first, then higher weight, then
            // larger last.
            builder.orderBy("isTop", false).orderBy("weight", false).orderBy("last", false)
            val prepare = builder.prepare()
            AppMethodBeat.o(13453)
            return prepare
        }

        @JvmStatic
        fun decorate(session: IMSession): IMSession {
            AppMethodBeat.i(13456)
            // When the extra map has no entry under IMMessage's simple name, session.message is
            // left untouched and only mute decoration runs.
            val content = session.extraMap[IMMessage::class.java.simpleName] as String?
            content?.let {
                try {
                    val mid = session.extraMap["mid"] as String?
                    val midTemp = mid ?: ""
                    // A cache hit skips Gson parsing entirely; a freshly parsed message is not put
                    // back into lruCache.
                    session.message = lruCache[midTemp] ?: IMMessage.getGson().fromJson<IMMessage>(it, IMMessage::class.java)
                    session.message!!.serial()
                } catch (e: Exception) {
                    LogManagerAccessor.getLogManager().e(e)
                }

            }

            SessionManagerAccessor.getSessionManager().decorateMute(session)
            AppMethodBeat.o(13456)
            return session
        }

        @JvmStatic
        fun parseCursor(cursor: Cursor): IMSession {
            AppMethodBeat.i(13455)
            // Boolean columns are stored as ints and only 1 counts as true, so an isTop of 2
            // becomes false.
            val session = IMSession.builder()
                    .id(cursor.getInt(cursor.getColumnIndex("id")))
                    .sid(cursor.getString(cursor.getColumnIndex("sid")))
                    .name(cursor.getString(cursor.getColumnIndex("name")))
                    .uid(cursor.getString(cursor.getColumnIndex("uid")))
                    .last(cursor.getLong(cursor.getColumnIndex("last")))
                    .serviceNo(cursor.getString(cursor.getColumnIndex("serviceNo")))
                    .groupId(cursor.getString(cursor.getColumnIndex("groupId")))
                    .isShown(cursor.getInt(cursor.getColumnIndex("isShown")) == 1)
                    .extra(cursor.getString(cursor.getColumnIndex("extra")))
                    .isTop(cursor.getInt(cursor.getColumnIndex("isTop")) == 1)
                    .unread(cursor.getInt(cursor.getColumnIndex("unread")))
                    .hasAt(cursor.getInt(cursor.getColumnIndex("hasAt")) == 1)
                    .aidType(cursor.getInt(cursor.getColumnIndex("aid_type")))
                    .mute(cursor.getInt(cursor.getColumnIndex("mute")) == 1)
                    .weight(cursor.getInt(cursor.getColumnIndex("weight")))
                    .subTitle(cursor.getString(cursor.getColumnIndex("subTitle")))
                    .draft(cursor.getString(cursor.getColumnIndex("draft")))
                    .icon(cursor.getString(cursor.getColumnIndex("icon")))
                    .msgId(cursor.getInt(cursor.getColumnIndex("msgId")))
                    .msgSendState(cursor.getInt(cursor.getColumnIndex("msgSendState")))
                    .flags(cursor.getInt(cursor.getColumnIndex("flags")))
                    .sidType(cursor.getInt(cursor.getColumnIndex("sidType")))
                    .build()

            // Unlike decorate, no message is rebuilt from extra here; only the mute decoration is
            // applied.
            SessionManagerAccessor.getSessionManager().decorateMute(session)
            AppMethodBeat.o(13455)
            return session
        }

    }


}
