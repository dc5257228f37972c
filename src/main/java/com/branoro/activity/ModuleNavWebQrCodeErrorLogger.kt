/*
 * Stateless Rx error consumer that writes the given throwable to the error log and does nothing
 * else.
 */
package com.branoro.activity

import com.drarezo.log.MLog
import com.branoro.agent.trace.core.AppMethodBeat
import io.reactivex.functions.Consumer

internal object ModuleNavWebQrCodeErrorLogger : Consumer<Throwable?> {
    @Throws(Exception::class)
    override fun accept(t: Throwable?) {
        AppMethodBeat.i(101660)
        MLog.e(t)
        AppMethodBeat.o(101660)
    }
}
