/*
 * Helpers that decide whether a message is one of the two non-trace subtypes and, from
 * ImNonTrace's remaining time for its mid, whether it should be hidden. JvmName fixes the Java
 * class name to NonTraceManagerKt.
 */
@file:JvmName("NonTraceManagerKt")

package com.drarezo.im.api.manager

import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.core.ImNonTrace
import com.branoro.agent.trace.core.AppMethodBeat

const val NON_TRACE_STATE_UNREAD: Int = 0
const val NON_TRACE_STATE_READING: Int = 1
const val NON_TRACE_STATE_READ: Int = 2
val NON_TRACE_SUBTYPE: Array<MessageType.SubType> = arrayOf(MessageType.SubType.MESSAGE_CHAT_NON_TRACE_TEXT, MessageType.SubType.MESSAGE_CHAT_NON_TRACE_IMAGE)


fun IMMessage.isNonTrackMsg(): Boolean {
    AppMethodBeat.i(38345)
    val nonTrack = NON_TRACE_SUBTYPE.contains(messageSubType)
    AppMethodBeat.o(38345)
    return nonTrack
}

fun needHide(msg: IMMessage): Boolean {
    AppMethodBeat.i(38350)
    val needHide = if (msg.isNonTrackMsg()) {
        val remainingTime = ImNonTrace.getRemainingTime(msg.mid)

        // A non-trace message stays visible only while reading: remaining time 0 or 12 shows it,
        // while -1 (unread) or -5 (read) hides it.
        getReadState(remainingTime) != NON_TRACE_STATE_READING
    } else false
    AppMethodBeat.o(38350)
    return  needHide
}

// A non-negative remaining time means the message is being read, -1 means it has not been opened yet
fun getReadState(remainingTime:Int):Int{
    // Any value below -1, not just one sentinel, counts as read.
    return when {
        remainingTime >= 0 -> NON_TRACE_STATE_READING
        remainingTime == -1 -> NON_TRACE_STATE_UNREAD
        else -> NON_TRACE_STATE_READ
    }
}
