/*
 * Keeps the session list current when team events arrive. Once the view exists, two listeners are
 * registered with MIMClient, each given the fragment's lifecycle before register(). When teams
 * finish loading, the session manager is asked to refresh. When a team's info changes, the
 * matching session is first renamed in V5SessionBean and then refreshed the same way. On remove(),
 * each listener hands itself to ImListenerLifecycle.onDestroy.
 */
package com.drarezo.session.fragment

import android.os.Bundle
import android.view.View
import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.listener.TeamListener
import com.drarezo.im.api.listener.ImListenerLifecycle
import com.drarezo.im.api.listener.TeamLoadedListener
import com.drarezo.im.api.manager.SessionManagerAccessor
import com.drarezo.im.api.model.TeamInfo
import com.drarezo.session.bean.V5SessionBean
import com.branoro.agent.trace.core.AppMethodBeat

class V5SessionTeamFragment : V5SessionFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(66330);
        // Runs before any listener is registered, so the base fragment's view setup is finished
        // before a callback can request a refresh.
        super.onViewCreated(view, savedInstanceState)
        MIMClient.listener(object : TeamLoadedListener {
            override fun success(list: MutableList<TeamInfo>?) {
                AppMethodBeat.i(96542);
                // The loaded list is not read, so a null or empty list still triggers a full
                // notifyChanged.
                SessionManagerAccessor.getSessionManager().notifyChanged()
                AppMethodBeat.o(96542);
            }

            override fun failed() {
                super.failed()
            }

            override fun remove() {
                ImListenerLifecycle.onDestroy(this)
            }

        }).lifecycle(lifecycle).register()
        MIMClient.listener(object : TeamListener {
            override fun infoChange(team_info: TeamInfo?) {
                // 群信息变化时，同步更新对应会话的名称
                AppMethodBeat.i(67252);
                // A null team_info is skipped entirely, with no rename and no refresh.
                team_info?.let {
                    // The team_id is passed as the session sid, so a team's session is found under
                    // the team's own id.
                    V5SessionBean.getInstance().updateSessionNameBySid(it.team_id, it.name)
                    SessionManagerAccessor.getSessionManager().notifyChanged()
                }
                AppMethodBeat.o(67252);
            }

            override fun remove() {
                ImListenerLifecycle.onDestroy(this)
            }
        }).lifecycle(lifecycle).register()
        AppMethodBeat.o(66330);
    }


}
