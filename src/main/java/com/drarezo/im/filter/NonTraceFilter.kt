/*
 * Watches incoming messages and hands the P2P non-trace notification subtype to ImNonTrace.record;
 * filter returns false for every message.
 */
package com.drarezo.im.filter

import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.core.ImNonTrace
import com.branoro.agent.trace.core.AppMethodBeat

class NonTraceFilter : MsgFilter{

	override fun filter(message: IMMessage?): Boolean {
		AppMethodBeat.i(9612)
		// A null message or any other subtype is left unrecorded.
		if(message!=null && message.messageSubType==MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_NON_TRACE){
			ImNonTrace.record(message)
		}
		AppMethodBeat.o(9612)
		return false
	}
}
