package com.drarezo.session.events

import com.drarezo.im.api.model.IMSession

/**
 * Asks the session list to mark a session read (all sessions when session is null). With
 * isCheckNetwork the list first checks that the network is up.
 */
class SessionHasReadEvent @JvmOverloads constructor(
        val session: IMSession?,
        val isCheckNetwork: Boolean = false
)
