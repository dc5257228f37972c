/*
 * Base application for the process. On create it stores itself as the static instance, initialises
 * logging, preferences and locale, attaches AppManager, registers McLifecycleCallbacks and sets
 * the night mode from DarkModeHelper. It also fans app-level startup, background and foreground
 * events out to registered McAppCallbacks. The listener list is locked on itself. Each dispatch
 * copies the list under the lock and calls the listeners outside it, so a listener can register or
 * unregister during a dispatch without a ConcurrentModificationException. Startup is sticky: after
 * onAppStartup has fired, each new registrant gets onAppStartup straight away.
 */
package com.drarezo.base;

import android.annotation.SuppressLint;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.drarezo.IReport;
import com.drarezo.lifecycle.McAppCallbacks;
import com.drarezo.lifecycle.McAppContext;
import com.drarezo.lifecycle.McLifecycleCallbacks;
import com.drarezo.log.MLog;
import com.drarezo.util.AppUtils;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.McPreferencesKt;

import java.util.ArrayList;

public abstract class BaseApplication extends MultiDexApplication implements IReport, McAppCallbacks, McAppContext {
    @SuppressLint("StaticFieldLeak")
    private static volatile BaseApplication INSTANCE;
    /**
     * Guarded by its own monitor. Duplicates are kept, so a listener registered twice is called
     * twice per event.
     */
    private final ArrayList<McAppCallbacks> mcAppCallbacksList = new ArrayList<>();
    /**
     * Written only while holding the list lock, and once true it stays true.
     */
    private boolean mAppStartupStickyEvent = false;

    public static BaseApplication getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isAppBackground() {
        // Uses the interface's default implementation, passing this application.
        return McAppContext.DefaultImpls.isAppBackground(this);
    }

    @Override
    public final void onAppBackground(long backgroundDuration) {
        ArrayList<McAppCallbacks> callbacks;
        synchronized (mcAppCallbacksList) {
            // A snapshot lets listeners run without the lock held, so a slow listener never blocks
            // registration.
            callbacks = new ArrayList<>(mcAppCallbacksList);
        }
        for (McAppCallbacks callback : callbacks) {
            callback.onAppBackground(backgroundDuration);
        }
    }

    @Override
    public final void onAppForeground(@NonNull String topActivity, long backgroundDuration) {
        ArrayList<McAppCallbacks> callbacks;
        synchronized (mcAppCallbacksList) {
            callbacks = new ArrayList<>(mcAppCallbacksList);
        }
        for (McAppCallbacks callback : callbacks) {
            callback.onAppForeground(topActivity, backgroundDuration);
        }
    }

    @Override
    public final void onAppStartup() {
        ArrayList<McAppCallbacks> callbacks;
        synchronized (mcAppCallbacksList) {
            // The flag and the snapshot are taken under one lock, so for a single startup event
            // each listener gets onAppStartup exactly once. A listener registered before the lock
            // is in the snapshot and sees the flag still false. A listener registered after it
            // sees the flag true and gets the event replayed in registerMcAppCallbacks.
            mAppStartupStickyEvent = true;
            callbacks = new ArrayList<>(mcAppCallbacksList);
        }
        for (McAppCallbacks callback : callbacks) {
            callback.onAppStartup();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate and before the initialisation steps below, so code they
        // call can already reach getInstance.
        INSTANCE = this;

        //日志初始化
        MLog.init(this, AppUtils.isApkDebugable(this));
        McPreferencesKt.init(this);

        LocaleHelper.setAppContextLocal(this, LocaleHelper.getLanguage(this));


        AppManager.attach(this);
        registerActivityLifecycleCallbacks(new McLifecycleCallbacks());

        // Only MODE_NIGHT_YES or MODE_NIGHT_NO is chosen here, never follow-system.
        if (DarkModeHelper.isDarkModeInConfig(this)){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        //关闭日志输出
        MLog.appenderClose();
    }

    /**
     * 除非需要在进程级别监听应用生命周期变化，否则建议注册 {@link McLifecycleCallbacks}
     *
     * @param mcAppCallbacks 全局的 AppCallback
     */
    @Override
    public void registerMcAppCallbacks(@NonNull McAppCallbacks mcAppCallbacks) {
        synchronized (mcAppCallbacksList) {
            mcAppCallbacksList.add(mcAppCallbacks);
            if (mAppStartupStickyEvent) {
                // The replay runs while the lock is held, so other registrations and dispatch
                // snapshots wait until the callback returns.
                mcAppCallbacks.onAppStartup();
            }
        }
    }

    /**
     * 除非需要在进程级别监听应用生命周期变化，否则建议注册 {@link McLifecycleCallbacks}
     *
     * @param mcAppCallbacks 全局的 AppCallback
     */
    @Override
    public void unregisterMcAppCallbacks(@NonNull McAppCallbacks mcAppCallbacks) {
        synchronized (mcAppCallbacksList) {
            // Removes only the first equal entry and does nothing if the listener is absent.
            mcAppCallbacksList.remove(mcAppCallbacks);
        }
    }

    public boolean isDebug() {
        return true;
    }
}
