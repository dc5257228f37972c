/*
 * Supplies a one-row header for a list that appears only while the user's PC is online. Its button
 * shows whether alerts are muted, and tapping the row opens MuteAlertsActivity with a slide-up
 * animation. The adapter listens both to online-status changes, which toggle its visibility, and
 * to cache-diff results, which refresh the mute flag. Both flags are cached, so the header is only
 * hidden, shown or rebound when a value actually changes.
 */
package com.drarezo.session.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.listener.ImSetCacheListener
import com.drarezo.im.api.listener.ImListenerLifecycle
import com.drarezo.im.api.listener.OnlineStatusListener
import com.drarezo.im.api.manager.SettingManager
import com.drarezo.im.api.manager.UserManager
import com.drarezo.im.api.model.DiffCacheInfo
import com.drarezo.im.api.model.UserOnlineStatus
import com.drarezo.muc.api.MucSdk
import com.drarezo.widget.McButton
import com.branoro.adapter.HeaderAdapter
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.connect.R

/**
 * The lifecycle parameter is used only to scope the listener registration.
 */
class MuteAlertsAdapter(lifecycle: Lifecycle) :
    HeaderAdapter.HeaderViewAdapter(R.layout.p_session_layout_pc_online),
    OnlineStatusListener, ImSetCacheListener {
    /**
     * Last known PC online state; pcChange compares against it so visibility changes only on a
     * real transition.
     */
    private var isOnline: Boolean = false
    /**
     * Cached mute flag that onBindViewHolder uses to pick the button text.
     */
    private var isMuteAlerts: Boolean
    private val handler: Handler

    init {
        AppMethodBeat.i(125181)
        MIMClient.listener(this).lifecycle(lifecycle).register()
        setOnItemClickListener {
            AppMethodBeat.i(65830)
            val context = it.context
            val intent = Intent(context, MuteAlertsActivity::class.java)
            // The cast needs the row's context to be an Activity, otherwise it throws
            // ClassCastException.
            it.context.startActivity(intent)
            (it.context as Activity).overridePendingTransition(
                com.branoro.wrap.R.anim.matisse_slide_in_up, android.R.anim.fade_out
            )
            AppMethodBeat.o(65830)
        }
        isOnline = UserManager.get().isPcOnline
        setVisible(isOnline)
        isMuteAlerts =
            (MucSdk.empId() != null) && SettingManager.get().isMuteAlerts
        handler = Handler(Looper.getMainLooper())
        AppMethodBeat.o(125181)
    }

    override fun onResult(event: DiffCacheInfo?) {
        AppMethodBeat.i(125178)
        // The setting is read and compared inside the posted block, so the cached flag is updated
        // and the row rebound on the main looper.
        handler.post {
            AppMethodBeat.i(125897)
            val isMuteAlerts = SettingManager.get().isMuteAlerts
            // Rebinds only on change: for example, false to true rebinds position 0, the single
            // header row, which then shows the notify-off text.
            if (this.isMuteAlerts != isMuteAlerts) {
                this.isMuteAlerts = isMuteAlerts
                notifyItemChanged(0)
            }
            AppMethodBeat.o(125897)
        }
        AppMethodBeat.o(125178)
    }

    override fun pcChange(isOnline: Boolean) {
        AppMethodBeat.i(125177)
        if (this.isOnline != isOnline) {
            this.isOnline = isOnline
            // Hides the header on a true-to-false change and shows it on false-to-true.
            setVisible(isOnline)
        }
        AppMethodBeat.o(125177)
    }

    override fun change(status: UserOnlineStatus) {
        AppMethodBeat.i(125182)
        super.change(status)
        AppMethodBeat.o(125182)
    }

    override fun onBindViewHolder(holder: HeaderAdapter.HeaderViewAdapter.ViewHolder, position: Int) {
        AppMethodBeat.i(125179)
        super.onBindViewHolder(holder, position)
        val button = holder.itemView.findViewById<McButton>(R.id.button)
        button.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(button.context, R.drawable.p_session_pc_login_icon),
            null, null, null
        )
        // Muted picks the notify-off string; otherwise the notify-on string is used.
        button.setText(if (isMuteAlerts) R.string.p_session_msg_notify_off_for_pc_login else R.string.p_session_msg_notify_on_for_pc_login)
        AppMethodBeat.o(125179)
    }

    override fun remove() {
        // Both listener interfaces declare remove(): one override unregisters the adapter.
        ImListenerLifecycle.onDestroy(this)
    }
}
