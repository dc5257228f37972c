/*
 * Hosts one of two session lists, chosen by the integer extra "type". Type 2 shows the
 * subscription list, sets its title and logs a page event. Type 1 shows the group list. Any other
 * value leaves the container empty. The type is passed to the fragment as "aid_type" and saved
 * across state saving. The activity finishes when an AidSessionRemoveEvent arrives with a matching
 * type.
 */
package com.drarezo.session.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import com.drarezo.session.fragment.V5SessionFragment
import com.drarezo.session.fragment.V5SessionTeamFragment
import com.branoro.activity.McBaseActivity
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.connect.R
import com.branoro.datarangers.DataRangers
import com.branoro.events.AidSessionRemoveEvent
import com.branoro.utils.FragmentUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class V5AidActivity : McBaseActivity() {
    /**
     * Null until fillExtras runs; if the extra is missing, it becomes 0.
     */
    private var aidType: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(39695)
        super.onCreate(savedInstanceState)
        setContentView(com.branoro.connect.R.layout.activity_aid)
        ButterKnife.bind(this)
        fillExtras()
        afterView()
        AppMethodBeat.o(39695)
    }

    private fun fillExtras() { // 获取启动参数
        AppMethodBeat.i(39698)
        // With no intent, aidType stays null and afterView adds no fragment.
        if (intent != null) {
            aidType = intent.getIntExtra(EXTRA_TYPE, 0)
        }
        AppMethodBeat.o(39698)
    }

    private fun afterView() {
        AppMethodBeat.i(39703)
        var fragment: Fragment? = null
        // Example: type 2 gives V5SessionFragment, type 1 gives V5SessionTeamFragment, and 0 or
        // any other value gives neither.
        if (aidType != null && aidType == 2) {
            setToolbarTitle(R.string.session_sn_aid)
            fragment = V5SessionFragment()
            DataRangers.pageSubscriptionAssistant() //订阅号列表
        } else if (aidType != null && aidType == 1) {
            setToolbarTitle(R.string.session_group_aid)
            fragment = V5SessionTeamFragment()
        }
        if (fragment != null) {
            val args = Bundle()
            // The !! holds here because fragment is only non-null when aidType was 1 or 2.
            args.putInt("aid_type", aidType!!)
            fragment.arguments = args
            FragmentUtil.replaceFragment(supportFragmentManager, fragment, R.id.container_session)
        }
        AppMethodBeat.o(39703)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        AppMethodBeat.i(39705)
        // Saved under the same key as the launch extra, so one key serves both paths.
        outState.putInt(EXTRA_TYPE, aidType!!)
        super.onSaveInstanceState(outState)
        AppMethodBeat.o(39705)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        AppMethodBeat.i(39707)
        if (savedInstanceState != null) {
            // This runs after onCreate, so the fragment is already chosen from the intent; the
            // restored value only affects later event matching and saves.
            aidType = savedInstanceState.getInt(EXTRA_TYPE, 0)
        }
        super.onRestoreInstanceState(savedInstanceState)
        AppMethodBeat.o(39707)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AidSessionRemoveEvent) {
        AppMethodBeat.i(39710)
        val aidType = event.aidType
        // Only the screen showing the removed type closes: for example, an event with type 1
        // closes the group list but not the subscription list.
        if (aidType == this.aidType) {
            finish()
        }
        AppMethodBeat.o(39710)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    companion object {
        const val EXTRA_TYPE: String = "type"

        /**
         * The companion's initializer only records trace markers.
         */
        init {
            AppMethodBeat.i(39714)
            AppMethodBeat.o(39714)
        }
    }
}
