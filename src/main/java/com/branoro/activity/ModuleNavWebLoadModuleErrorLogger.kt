/*
 * Stateless Rx error consumer that writes the throwable to the error log and takes no other
 * action.
 */
package com.branoro.activity

import com.drarezo.log.MLog
import com.branoro.agent.trace.core.AppMethodBeat
import io.reactivex.functions.Consumer

internal object ModuleNavWebLoadModuleErrorLogger : Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {
        AppMethodBeat.i(48328)
        MLog.e(throwable)
        AppMethodBeat.o(48328)
    }
}
