/*
 * Shows a single switch for muting alerts while a PC login is active, and keeps it in step with
 * the stored setting. The switch is inverted against that setting both when it is read and when it
 * is written. The activity registers itself as an online-status listener tied to its own
 * lifecycle. It closes itself when the PC goes offline, fading out when it finishes.
 */
package com.drarezo.session.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.listener.OnlineStatusListener
import com.drarezo.im.api.listener.ImListenerLifecycle
import com.drarezo.im.api.manager.SettingManager
import com.drarezo.im.api.model.UserOnlineStatus
import com.branoro.activity.McBaseActivity
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.connect.R
import com.branoro.connect.databinding.PSessionActivityMuteAlertsBinding

class MuteAlertsActivity : McBaseActivity(), OnlineStatusListener {
    private lateinit var binding: PSessionActivityMuteAlertsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(95646)
        super.onCreate(savedInstanceState)
        binding = PSessionActivityMuteAlertsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        MIMClient.listener(this).lifecycle(lifecycle).register()
        // Checked means alerts are not muted: a stored true shows the switch unchecked, and
        // checking it stores false. The state is set before the listener is attached, so this
        // first assignment does not write the setting back.
        binding.optionMuteAlerts.isChecked = !SettingManager.get().isMuteAlerts
        binding.optionMuteAlerts.setOnCheckedChangeListener { _, isChecked ->
            SettingManager.get().setMuteAlerts(!isChecked)
        }
        binding.pcLogin.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.p_session_pc_login_icon), null, null, null)
        // The navigation button becomes a plain close label with every compound drawable cleared.
        navigationButton.setText(R.string.close)
        navigationButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        AppMethodBeat.o(95646)
    }

    override fun finish() {
        AppMethodBeat.i(95647)
        super.finish()
        // Called after super.finish: there is no enter animation for the screen underneath, and
        // this screen fades out.
        overridePendingTransition(0, android.R.anim.fade_out)
        AppMethodBeat.o(95647)
    }

    override fun pcChange(isOnline: Boolean) {
        AppMethodBeat.i(95648)
        // Only a transition to offline closes the screen; an online report leaves it open.
        if (!isOnline) {
            finish()
        }
        AppMethodBeat.o(95648)
    }

    override fun change(status: UserOnlineStatus) {
        AppMethodBeat.i(95649)
        super.change(status)
        AppMethodBeat.o(95649)
    }

    override fun remove() {
        // Unregisters this activity from the IM listeners through ImListenerLifecycle.
        ImListenerLifecycle.onDestroy(this)
    }

    /**
     * Swipe-back is turned off, so the screen leaves through the close button, finish or the PC
     * going offline.
     */
    override fun isSupportSwipeBack(): Boolean {
        return false
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}
