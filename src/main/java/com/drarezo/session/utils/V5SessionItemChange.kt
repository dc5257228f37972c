/*
 * Records which visual parts of a session row differ between two snapshots. compareItem is the
 * only code that fills the private set of part codes. Each query method then answers for one part,
 * so callers read a V5SessionItemChange rather than the raw codes. An empty set means none of the
 * compared fields changed.
 */
package com.drarezo.session.utils

import android.text.TextUtils
import com.drarezo.im.api.model.IMSession
import com.drarezo.log.MLog
import com.branoro.agent.trace.core.AppMethodBeat

class V5SessionItemChange {
    /**
     * Holds the companion's codes, and as a Set it keeps a single entry when the same code is
     * added twice.
     */
    private val itemSet = mutableSetOf<Int>()

    /**
     * Each query is a plain membership test that is true only if compareItem added that code.
     */
    fun iconChange(): Boolean {
        AppMethodBeat.i(28514);
        val hasChange = itemSet.contains(ITEM_ICON)
        AppMethodBeat.o(28514);
        return hasChange
    }

    fun dateChange(): Boolean {
        AppMethodBeat.i(28515);
        val hasChange = itemSet.contains(ITEM_DATE)
        AppMethodBeat.o(28515);
        return hasChange
    }

    fun titleChange(): Boolean {
        AppMethodBeat.i(28516);
        val hasChange = itemSet.contains(ITEM_TITLE)
        AppMethodBeat.o(28516);
        return hasChange
    }

    fun titleIconChange(): Boolean {
        AppMethodBeat.i(28517);
        val hasChange = itemSet.contains(ITEM_TITLE_ICON)
        AppMethodBeat.o(28517);
        return hasChange
    }

    fun subtitleChange(): Boolean {
        AppMethodBeat.i(28518);
        val hasChange = itemSet.contains(ITEM_SUBTITLE)
        AppMethodBeat.o(28518);
        return hasChange
    }

    fun isTopChange(): Boolean {
        AppMethodBeat.i(28519);
        val hasChange = itemSet.contains(ITEM_IS_TOP)
        AppMethodBeat.o(28519);
        return hasChange
    }

    companion object {
        private const val ITEM_ICON = 0 //头像
        private const val ITEM_DATE = 1 //时间
        private const val ITEM_UNREAD_MUTE = 2 //未读数切免打扰
        private const val ITEM_TITLE_ICON = 3 //名字下面的图标
        private const val ITEM_TITLE = 4 //标题
        private const val ITEM_SUBTITLE = 5 //副标题
        private const val ITEM_IS_TOP = 6 //置顶


        /**
         * Example: a new message that changes message, last and unread yields the title, date and
         * subtitle codes, and nothing else.
         */
        fun compareItem(oldSession: IMSession, newSession: IMSession): V5SessionItemChange {
            AppMethodBeat.i(36280);
            val change = V5SessionItemChange()
            // String fields are compared with TextUtils.equals, so null and null count as
            // unchanged.
            if (!TextUtils.equals(oldSession.icon, newSession.icon)) {
                change.itemSet.add(ITEM_ICON)
            }
            // Compared with equals, so a different but equal value of last does not mark the date.
            if (oldSession.last != newSession.last) {
                change.itemSet.add(ITEM_DATE)
            }
            // The title code covers both a rename and a different message.
            if (!TextUtils.equals(oldSession.name, newSession.name) || !(oldSession.message == newSession.message)) {
                change.itemSet.add(ITEM_TITLE)
            }
            if (!TextUtils.equals(oldSession.icon, newSession.icon)) {
                change.itemSet.add(ITEM_ICON)
            }
            // flags feeds both this check and the subtitle check, so a snapshot pair that differs
            // only in flags gives the title icon and subtitle codes.
            if (oldSession.flags != newSession.flags || oldSession.sid != newSession.sid) {
                change.itemSet.add(ITEM_TITLE_ICON)
            }
            // The subtitle code groups draft, subTitle, isHasAt, extra, msgSendState, unread and
            // flags.
            if (!TextUtils.equals(oldSession.draft, newSession.draft) ||
                    !TextUtils.equals(oldSession.subTitle, newSession.subTitle) || oldSession.isHasAt != newSession.isHasAt ||
                    !TextUtils.equals(oldSession.extra, newSession.extra) || oldSession.msgSendState != newSession.msgSendState || oldSession.unread != newSession.unread ||
                    oldSession.flags != newSession.flags) {
                change.itemSet.add(ITEM_SUBTITLE)
            }

            if (oldSession.isTop != newSession.isTop) {
                // Logs the sid and the new isTop value at verbose level before the code is added.
                MLog.v(newSession.sid + ":" + newSession.isTop)
                change.itemSet.add(ITEM_IS_TOP)
            }
            AppMethodBeat.o(36280);
            return change
        }
    }

}
