/*
 * Keeps the application context in a static field during start-up and passes the same context to
 * the SDK manager's initialisation, so other classes can reach a Context without being handed one.
 */
package com.velsanix.foundation.utils;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.branoro.agent.trace.core.AppMethodBeat;

public class BaseApplication2 extends Application {
    // 上下文
    private static Context appContext;

    /**
     * Returns null until onCreate has stored the context.
     */
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        AppMethodBeat.i(8974);
        super.onCreate();
        MultiDex.install(this);
        appContext = getApplicationContext();
        SdkManager.getInstance().init(getApplicationContext());
        AppMethodBeat.o(8974);
    }
}
