package com.drarezo.session.bean

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.listener.ImSetCacheListener
import com.drarezo.im.api.model.DiffCacheInfo
import com.drarezo.im.api.manager.SessionManagerAccessor
import com.drarezo.im.api.manager.SidManager
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.api.model.IMSession
import com.drarezo.log.MLog
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.assistant.event.GroupAssistantEvent
import com.branoro.bean.MessageBuilder
import com.branoro.utils.AppUtil
import com.branoro.bean.SettingBean
import com.branoro.serviceno.SNSDK
import com.branoro.serviceno.event.ServiceRecModeChangeEvent
import com.branoro.serviceno.event.ServiceDisableEvent
import com.branoro.serviceno.event.ServiceInSessionEvent
import com.branoro.serviceno.event.ServiceRecModeChangeRequestEvent
import com.branoro.serviceno.event.ServiceSavePushEvent
import com.branoro.serviceno.event.ServiceSubscribeChangeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray

/**
 * The session list's shared state: the unread total of the chat tab, and the sessions of the
 * service accounts, kept from the service-account events (a pushed article, a blocked or
 * unsubscribed account, a changed receive mode, the account's chat opened or left). The main
 * screen sets itself as [mainContext] and holds the bean until it is destroyed.
 */
class V5SessionBean private constructor() : LifecycleObserver, ImSetCacheListener {

    companion object {
        private var instance: V5SessionBean? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): V5SessionBean {
            AppMethodBeat.i(240200)
            val bean = instance ?: V5SessionBean().also {
                instance = it
                EventBus.getDefault().register(it)
                MIMClient.registerListener(it)
            }
            AppMethodBeat.o(240200)
            return bean
        }
    }

    var mainContext: Context? = null

    /** The service account whose chat is open, or 0. */
    private var inSessionServiceId = 0

    /**
     * Unread messages of the sessions shown on the chat tab (muted ones not counted).
     */
    val unReads: Int
        get() = SessionManagerAccessor.getSessionManager().getAllUnread(0)

    /**
     * Marks every session read.
     */
    fun clearUnread() {
        AppMethodBeat.i(240201)
        try {
            val sids = SessionManagerAccessor.getSessionManager().queryAll()
                    .filter { it.unread > 0 }
                    .map { it.sid }
            if (sids.isNotEmpty()) {
                SessionManagerAccessor.getSessionManager().hasReadBySids(*sids.toTypedArray())
                SessionManagerAccessor.getSessionManager().notifyChanged()
            }
        } catch (e: Exception) {
            MLog.e(e)
        }
        AppMethodBeat.o(240201)
    }

    /**
     * A group was renamed: its session shows the new name.
     */
    fun updateSessionNameBySid(sid: String?, name: String?) {
        AppMethodBeat.i(240202)
        if (sid == null || name == null) {
            AppMethodBeat.o(240202)
            return
        }
        try {
            val session = SessionManagerAccessor.getSessionManager().query(sid)
            if (session != null && session.name != name) {
                session.name = name
                SessionManagerAccessor.getSessionManager().createOrUpdate(session)
                SessionManagerAccessor.getSessionManager().notifyChanged(session)
            }
        } catch (e: Exception) {
            MLog.e(e)
        }
        AppMethodBeat.o(240202)
    }

    private fun serviceSid(serviceId: Int): String = SNSDK.SESSION_PRE + serviceId

    private fun removeServiceSession(serviceId: Int) {
        try {
            val session = SessionManagerAccessor.getSessionManager().query(serviceSid(serviceId)) ?: return
            session.isShown = false
            session.unread = 0
            SessionManagerAccessor.getSessionManager().createOrUpdate(session)
            SessionManagerAccessor.getSessionManager().notifyChanged(session)
        } catch (e: Exception) {
            MLog.e(e)
        }
    }

    /**
     * A service account pushed an article: its session shows it, one more unread unless the
     * account's chat is open.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: ServiceSavePushEvent) {
        AppMethodBeat.i(240203)
        try {
            val sid = serviceSid(event.sid)
            val stored = SessionManagerAccessor.getSessionManager().query(sid)
            val unread = if (inSessionServiceId == event.sid) 0 else (stored?.unread ?: 0) + 1
            val session = IMSession.builder()
                    .sid(sid)
                    .name(event.name)
                    .icon(event.icon)
                    .serviceNo(event.sid.toString())
                    .subTitle(event.pushInfo?.content)
                    .last(event.pushInfo?.pushTime?.time ?: System.currentTimeMillis())
                    .aidType(stored?.aidType ?: 0)
                    .mute(stored?.mute ?: false)
                    .isTop(stored?.isTop ?: false)
                    .isShown(true)
                    .unread(unread)
                    .build()
            if (stored != null) {
                session.id = stored.id
            }
            SessionManagerAccessor.getSessionManager().createOrUpdate(session)
            SessionManagerAccessor.getSessionManager().notifyChanged(session)
        } catch (e: Exception) {
            MLog.e(e)
        }
        AppMethodBeat.o(240203)
    }

    /**
     * A blocked or deleted service account leaves the session list.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: ServiceDisableEvent) {
        val info = event.serviceInfo ?: return
        if (info.isBlock == 1 || info.isDeleted == 1) {
            removeServiceSession(info.sid)
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: ServiceSubscribeChangeEvent) {
        if (event.action == ServiceSubscribeChangeEvent.Action.DELETE && event.serviceId != null) {
            val serviceId = event.serviceId.toIntOrNull()
            if (serviceId != null) {
                removeServiceSession(serviceId)
                return
            }
        }
        SessionManagerAccessor.getSessionManager().notifyChanged()
    }

    /**
     * Receive mode of a service account: normal, muted, or folded into the service-account aid.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: ServiceRecModeChangeRequestEvent) {
        try {
            SettingBean.getInstance().setSNRecMode(event.serviceId, event.mode)
            val session = SessionManagerAccessor.getSessionManager().query(serviceSid(event.serviceId)) ?: return
            session.mute = event.mode == ServiceRecModeChangeRequestEvent.REC_MODE_MUTE
            // Aid type 2 is the service-account aid (see V5SessionFragment).
            session.aidType = if (event.mode == ServiceRecModeChangeRequestEvent.REC_MODE_AID) 2 else 0
            SessionManagerAccessor.getSessionManager().createOrUpdate(session)
            SessionManagerAccessor.getSessionManager().notifyChanged()
        } catch (e: Exception) {
            MLog.e(e)
        }
    }

    /**
     * The IM server's settings changed (a receive mode kept by it): they are read again, and the
     * screens showing a service account's receive mode with them.
     */
    override fun onResult(diff: DiffCacheInfo?) {
        SettingBean.getInstance().reloadClientCache()
        EventBus.getDefault().post(ServiceRecModeChangeEvent(diff?.sid?.removePrefix("service_no_")?.toIntOrNull() ?: 0))
    }

    /**
     * While a service account's chat is open its session stays read.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: ServiceInSessionEvent) {
        inSessionServiceId = if (event.isInSession) event.sid else 0
        if (event.isInSession) {
            SessionManagerAccessor.getSessionManager().hasReadBySids(serviceSid(event.sid))
            SessionManagerAccessor.getSessionManager().notifyChanged()
        }
    }

    /**
     * A group-assistant message: it goes to each chosen receiver as a one-to-one text message
     * (uids: a JSON list of {uid}), and the assistant's session shows it.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: GroupAssistantEvent) {
        try {
            val receivers = JSONArray(event.uids)
            val sidManager = MIMClient.getManager(SidManager::class.java)
            for (i in 0 until receivers.length()) {
                val uid = receivers.optJSONObject(i)?.optString("uid")
                if (uid.isNullOrEmpty()) continue
                MessageBuilder.builder()
                        .sid(sidManager.getChatSid(MIMClient.getUsername(), uid))
                        .uid(uid)
                        .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                        .body(event.content)
                        .buildObservable()
                        .subscribeOn(AppUtil.chatPool())
                        .subscribe({}, MLog::e)
            }
        } catch (e: Exception) {
            MLog.e(e)
        }
        SessionManagerAccessor.getSessionManager().notifyChanged()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        AppMethodBeat.i(240204)
        mainContext = null
        AppMethodBeat.o(240204)
    }
}
