/*
 * Stateless Rx error consumer kept as a singleton object; it writes the throwable to the error log
 * and takes no other action.
 */
package com.branoro.activity

import com.drarezo.log.MLog
import com.branoro.agent.trace.core.AppMethodBeat
import io.reactivex.functions.Consumer

internal object ModuleNavWebServiceBindingErrorLogger : Consumer<Throwable?> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable?) {
        AppMethodBeat.i(44008)
        MLog.e(throwable)
        AppMethodBeat.o(44008)
    }
}
