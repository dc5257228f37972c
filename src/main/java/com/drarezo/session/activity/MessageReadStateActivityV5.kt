package com.drarezo.session.activity

import com.branoro.agent.trace.core.AppMethodBeat

fun splitId(str: String?) : List<String> {
    AppMethodBeat.i(49712);
    // ["a", "b",null] gives [a, b]. A null or empty input gives an empty list.
    val list = str?.trim()?.toString()?.replace("\"","")?.replace("\\s".toRegex(), "")?.removePrefix("[")?.removeSuffix("]")?.split(",")?.filter { it.isNotEmpty() && "null" != it } ?: emptyList()
    AppMethodBeat.o(49712);
    return list
}

const val MSG_ID_EXTRA = "msgId"
