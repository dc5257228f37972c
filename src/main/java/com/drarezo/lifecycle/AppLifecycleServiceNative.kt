/*
 * Hosts the bound service side: onCreate builds an AppLifecycleServiceStub on the application
 * context, and onBind, asBinder and call all hand work to that stub.
 */
package com.drarezo.lifecycle

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import com.branoro.agent.trace.core.AppMethodBeat

class AppLifecycleServiceNative : Service(), AppLifecycleService {

    /**
     * Null before onCreate runs, so call made before then does nothing and onBind returns null.
     */
    private var stub: AppLifecycleServiceStub? = null

    override fun onCreate() {
        AppMethodBeat.i(110939)
        super.onCreate()
        stub = AppLifecycleServiceStub(applicationContext)
        AppMethodBeat.o(110939)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return stub
    }

    override fun call(method: String, arg: String?, bundle: Bundle?) {
        AppMethodBeat.i(110940)
        stub?.call(method, arg, bundle)
        AppMethodBeat.o(110940)
    }

    override fun asBinder(): IBinder? {
        return stub
    }
}
