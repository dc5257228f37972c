/*
 * Receives call on the service side of the binder and passes each one to McLifecycleDispatcher,
 * along with the application context given at construction.
 */
package com.drarezo.lifecycle

import android.content.Context
import android.os.Bundle
import com.branoro.agent.trace.core.AppMethodBeat

class AppLifecycleServiceStub(
    private val context: Context
) : AppLifecycleService.Stub() {

    init {
        AppMethodBeat.i(101544)
        AppMethodBeat.o(101544)
    }

    override fun call(method: String, arg: String?, bundle: Bundle?) {
        AppMethodBeat.i(101548)
        McLifecycleDispatcher.call(context, method, arg, bundle)
        AppMethodBeat.o(101548)
    }
}
