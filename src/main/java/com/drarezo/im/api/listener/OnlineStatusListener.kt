/*
 * Listener for online status changes; both callbacks have default bodies, so an implementer
 * overrides only the ones it needs.
 */
package com.drarezo.im.api.listener

import com.drarezo.im.api.model.UserOnlineStatus
import com.branoro.agent.trace.core.AppMethodBeat.i
import com.branoro.agent.trace.core.AppMethodBeat.o

interface OnlineStatusListener : ImListener {
    /**
     * 在线状态变化回调
     * @param status 领域状态
     */
    fun change(status: UserOnlineStatus) {
        i(15246)
        o(15246)
    }

    /**
     * pc在线状态变化回调
     * @param isOnline 是否在线
     */
    fun pcChange(isOnline: Boolean) {}
}
