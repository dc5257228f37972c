package com.drarezo.im.core

import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.listener.MessageListener
import com.drarezo.im.api.listener.UnreadListener
import com.drarezo.im.api.loader.SessionLoader
import com.drarezo.im.api.manager.GroupManagerAccessor
import com.drarezo.im.api.manager.LogManagerAccessor
import com.drarezo.im.api.manager.SessionManagerAccessor
import com.drarezo.im.api.manager.SidManagerAccessor
import com.drarezo.im.api.manager.TidManagerAccessor
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.model.IMSession
import com.drarezo.im.api.model.TeamInfo
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.api.type.SidType
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.database.dao.OrganizationUserDao
import com.drarezo.util.LocaleHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the session list in step with what the socket brings: received messages (and the user's
 * own, as they are sent) become the last message and unread count of their sessions, recalls
 * refresh it, then the registered SessionLoaders reload and the
 * UnreadListeners get the new total. Once the sessions are stored, the batch's tids are acked
 * (TidManager.changeTemp).
 */
class ImSessionCore private constructor() {

    private val loaders = CopyOnWriteArrayList<SessionLoader>()

    init {
        // The user's own chat messages become the last message of their session too: while
        // sending, and again as the server numbered them.
        MIMClient.registerListener(object : MessageListener {
            override fun sending(message: IMMessage) = own(message)
            override fun sendSuccess(message: IMMessage) = own(message)
            // A recalled message's session shows it as recalled (its latest message read again).
            override fun recall(messageList: List<IMMessage>) =
                messageList.forEach { SessionManagerAccessor.getSessionManager().restorePreMessage(it) }
        })
    }

    private fun own(message: IMMessage) {
        val sid = message.sId
        if (sid.isNullOrEmpty() || message.visible == 0 || message.messageType != MessageType.MESSAGE_CHAT) return
        try {
            updateSession(sid, listOf(message), true)
            notifyLoaders()
        } catch (e: Exception) {
            LogManagerAccessor.getLogManager().e(e)
        }
    }

    fun addLoader(loader: SessionLoader) {
        if (!loaders.contains(loader)) {
            loaders.add(loader)
        }
    }

    fun removeLoader(loader: SessionLoader) {
        loaders.remove(loader)
    }

    /**
     * Folds the received messages (oldest first) into their sessions. Messages already read on
     * another device (the notice's read map) add no unread count.
     */
    fun handleMessages(messages: List<IMMessage>, notice: ImNormalNotice?): ImSessionCore {
        AppMethodBeat.i(230201)
        val bySid = LinkedHashMap<String, MutableList<IMMessage>>()
        messages.forEach { bySid.getOrPut(it.sId ?: "") { ArrayList() }.add(it) }
        val readMap = notice?.readStatusChangeMap ?: emptyMap<String, IMMessage>()
        bySid.forEach { (sid, list) ->
            if (sid.isEmpty()) return@forEach
            try {
                updateSession(sid, list, readMap.containsKey(sid))
            } catch (e: Exception) {
                LogManagerAccessor.getLogManager().e(e)
            }
        }
        TidManagerAccessor.getTidManager().changeTemp()
        AppMethodBeat.o(230201)
        return this
    }

    // Frames are handled on several pool threads at once: a session is read, counted and written by one at a time.
    @Synchronized
    private fun updateSession(sid: String, list: List<IMMessage>, readElsewhere: Boolean) {
        val manager = SessionManagerAccessor.getSessionManager()
        val latest = list.maxByOrNull { it.millisTimestamp } ?: return
        val session = manager.query(sid) ?: IMSession.builder().sid(sid).uid(sid).isShown(true).build()
        var unread = session.unread
        var hasAt = session.isHasAt
        list.forEach {
            if (!it.isSender && it.isLocalRead == 0 && !readElsewhere) {
                unread++
                if (it.isAtMe == 1) {
                    hasAt = true
                }
            }
        }
        session.unread = unread
        session.isHasAt = hasAt
        session.isShown = true
        session.last = Math.max(session.last, latest.millisTimestamp)
        session.message = latest
        // A service account's push is listed by its own title or text.
        session.subTitle = if (latest.messageType == MessageType.MESSAGE_OTHER) latest.elementPushInfo?.getSubTitle(LocaleHelper.getLocale(MIMClient.getContext()).toString()) else null
        if (session.name.isNullOrEmpty()) {
            session.name = sessionName(sid, latest)
        }
        session.aidType = when {
            manager.inGroupAid(sid) -> 1
            manager.inSNAid(sid) -> 2
            else -> 0
        }
        manager.createOrUpdate(session)
    }

    private fun sessionName(sid: String, message: IMMessage): String? {
        val appKey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(sid)
        if (SidManagerAccessor.getSidManager().getType(sid, appKey, appKey) == SidType.GROUPCHAT) {
            try {
                val team = GroupManagerAccessor.getGroupManager().getTeam(sid)
                if (team != null) {
                    return team.name
                }
            } catch (e: Exception) {
                LogManagerAccessor.getLogManager().e(e)
            }
        }
        // The user's own message names the chat after its receiver, from the organization's users.
        return if (message.isSender) OrganizationUserDao.getInstance().queryForId(message.toId ?: return null, message.app_key)?.name else message.fName
    }

    /**
     * Gives the team's session the team's current name.
     */
    fun refreshTeam(team: TeamInfo): ImSessionCore {
        try {
            val session = SessionManagerAccessor.getSessionManager().query(team.team_id)
            if (session != null) {
                session.name = team.name
                SessionManagerAccessor.getSessionManager().createOrUpdate(session)
            }
        } catch (e: Exception) {
            LogManagerAccessor.getLogManager().e(e)
        }
        return this
    }

    fun notifyLoaders() {
        if (loaders.isEmpty()) {
            notifyUnread()
            return
        }
        AndroidSchedulers.mainThread().scheduleDirect {
            loaders.forEach { it.onContentChanged() }
            notifyUnread()
        }
    }

    fun notifyUnread() {
        val count = SessionManagerAccessor.getSessionManager().getAllUnread(0)
        ImListeners.builder().flowable(UnreadListener::class.java).ui().subscribe { it.change(count) }
    }

    companion object {
        private val INSTANCE by lazy { ImSessionCore() }

        @JvmStatic
        fun getInstance(): ImSessionCore = INSTANCE
    }
}
