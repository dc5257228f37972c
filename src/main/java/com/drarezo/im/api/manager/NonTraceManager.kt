/*
 * Declares the operations on non-trace messages: marking one read, handling a read response
 * notice, removing invalid entries and reporting a mid's remaining time.
 */
package com.drarezo.im.api.manager

import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.model.IMMessage
import com.branoro.agent.trace.core.AppMethodBeat

interface NonTraceManager {

    fun read(message: IMMessage)

    fun handleReadResponse(notice: IMMessage)

    fun removeInvalid()

    fun remainingTime(mid: String): Int

    companion object {
        init {
            AppMethodBeat.i(34918)
            AppMethodBeat.o(34918)
        }

        fun get(): NonTraceManager {
            AppMethodBeat.i(34916)
            // Looked up from MIMClient on every call rather than cached here.
            val manager = MIMClient.getManager(NonTraceManager::class.java) as NonTraceManager
            AppMethodBeat.o(34916)
            return manager
        }

    }
}
