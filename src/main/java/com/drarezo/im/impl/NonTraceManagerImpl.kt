/*
 * Implements NonTraceManager by passing read responses, remaining-time lookups by message id and
 * removal of invalid entries to ImNonTrace.
 */
package com.drarezo.im.impl

import com.drarezo.im.api.manager.NonTraceManager
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.core.ImNonTrace
import com.branoro.agent.trace.core.AppMethodBeat

class NonTraceManagerImpl : NonTraceManager {


	override fun handleReadResponse(notice: IMMessage) {
		AppMethodBeat.i(14535)
		ImNonTrace.handleRecNonTraceResponse(notice)
		AppMethodBeat.o(14535)
	}

	override fun read(message: IMMessage) {
		AppMethodBeat.i(14532)
		AppMethodBeat.o(14532)

	}

	/**
	 * Returns ImNonTrace's value for this message id unchanged.
	 */
	override fun remainingTime(mid: String): Int {
		AppMethodBeat.i(14534)
		var remainingTime = ImNonTrace.getRemainingTime(mid)
		AppMethodBeat.o(14534)
		return remainingTime
	}

	override fun removeInvalid() {
		AppMethodBeat.i(14533)
		ImNonTrace.removeInvalid()
		AppMethodBeat.o(14533)
	}
}
