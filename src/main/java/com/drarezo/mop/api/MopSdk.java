/*
 * Provides one shared entry point that turns app lifecycle, login and custom events into messages
 * for an ActionReporter. init builds the instance exactly once, and getInstance throws until it
 * has run. setup attaches the user-info fetcher and starts the upload thread if it is not running.
 * onInstall compares the stored "appVersion" preference with the current version code to choose an
 * install or update message. onLogin flips the "isNewUser" preference after its first report.
 * onCustomReport routes JSON payloads by their topic field.
 */
package com.drarezo.mop.api;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.drarezo.lifecycle.McAppCallbacks;
import com.drarezo.lifecycle.McAppContext;
import com.drarezo.log.MLog;
import com.drarezo.mop.api.model.AppActionMsg;
import com.drarezo.mop.api.model.CustomActionMsg;
import com.drarezo.mop.api.model.H5ActionMsg;
import com.drarezo.mop.reporter.ActionReporter;
import com.drarezo.mop.reporter.ActionUploader;
import com.drarezo.util.DeviceUtils;
import com.drarezo.util.McPreferencesKt;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.Objects;

@Keep
public class MopSdk implements McAppCallbacks {
    /**
     * The reporter every method here works through; it is created in init.
     */
    public ActionReporter impl;

    public volatile static MopSdk INSTANCE;

    /**
     * Throws IllegalStateException until init has completed.
     */
    public static MopSdk getInstance() {
        AppMethodBeat.i(42894);
        if (INSTANCE == null) {
            IllegalStateException exception = new IllegalStateException("Must invoke init method before");
            AppMethodBeat.o(42894);
            throw exception;
        }
        AppMethodBeat.o(42894);
        return INSTANCE;
    }

    public static void init(@NonNull McAppContext context, @NonNull String serverUrl, @NonNull String appKey) {
        AppMethodBeat.i(42893);
        // Double-checked locking on the volatile INSTANCE: only the first call creates the
        // reporter, and later calls keep its server URL and appKey.
        if (INSTANCE == null) {
            // The catch only closes the trace marker before rethrowing, so a failure during
            // construction still reaches the caller.
            try {
                synchronized (MopSdk.class) {
                    if (INSTANCE == null) {
                        MopSdk sdk = new MopSdk();
                        sdk.impl = new ActionReporter(context, serverUrl, appKey);
                        INSTANCE = sdk;
                    }
                }
            } catch (Throwable e) {
                AppMethodBeat.o(42893);
                throw e;
            }
        }
        AppMethodBeat.o(42893);
    }

    /**
     * Setup login data fetcher, the fetcher will used to found user
     * 设置用户信息获取回调，并在上报线程未启动时启动上报线程。
     *
     * @param fetcher 用户信息获取回调
     */
    public void setup(MopFetcher fetcher) {
        AppMethodBeat.i(42895);
        ActionReporter impl = this.impl;
        impl.fetcher = fetcher;
        HandlerThread thread = impl.handlerThread;
        // A new upload thread is started when there is none or its getLooper returns null because
        // it is not alive; otherwise a repeated setup only replaces the fetcher.
        if (thread == null || thread.getLooper() == null) {
            impl.handlerThread = new ActionUploader(impl);
            impl.handlerThread.start();
            // getLooper waits until the newly started thread has prepared its looper, so the
            // handler posts work to that thread.
            impl.handler = new Handler(impl.handlerThread.getLooper());
        }
        AppMethodBeat.o(42895);
    }

    public void onInstall() {
        AppMethodBeat.i(42896);
        ActionReporter impl = this.impl;
        // Without package or app info nothing is reported and the stored version stays unchanged.
        if (impl.getPackageInfo() != null && impl.getAppInfo() != null) {
            AppActionMsg.Builder builder;
            // A missing key means install; a stored code that differs means update; an equal code
            // reports nothing. For example, stored 41 and current 42 report "update" and store 42.
            if (!McPreferencesKt.getDefaultPreferences().contains("appVersion")) {
                // first launch after install
                builder = new AppActionMsg.Builder("install").withAppkey(impl.appKey)
                        .withAppName(impl.getAppName())
                        .withAppVersion(impl.getPackageInfo().versionName);
                impl.reportAction(builder.withDeviceUuid(DeviceUtils.getAndroidID(impl.context))
                        .withEmpId(impl.fetchEmpId()).build());
                // Storing the version after the report stops later launches from counting as a new
                // install.
                McPreferencesKt.getDefaultPreferences().putLong("appVersion", impl.getVersionCode(impl.getPackageInfo()));
            } else if (impl.getVersionCode(impl.getPackageInfo()) != McPreferencesKt.getDefaultPreferences().getLong("appVersion", 0L)) {
                // version code changed since the last recorded launch
                builder = new AppActionMsg.Builder("update").withAppName(impl.getAppName())
                        .withAppVersion(impl.getVersionName()).withAppkey(impl.appKey);
                impl.reportAction(builder.withDeviceUuid(DeviceUtils.getAndroidID(impl.context))
                        .withEmpId(impl.fetchEmpId()).build());
                McPreferencesKt.getDefaultPreferences().putLong("appVersion", impl.getVersionCode(impl.getPackageInfo()));
            }
        }
        AppMethodBeat.o(42896);
    }

    @Override
    public void onAppForeground(@NonNull String pn, long time) {
        AppMethodBeat.i(42897);
        impl.onAppForeground(pn, time);
        AppMethodBeat.o(42897);
    }

    @Override
    public void onAppStartup() {
        // Only checks that init has set the reporter, throwing NullPointerException otherwise.
        Objects.requireNonNull(impl);
    }

    @Override
    public void onAppBackground(long time) {
        AppMethodBeat.i(42899);
        impl.onAppBackground(time);
        AppMethodBeat.o(42899);
    }

    /**
     * 凡是需要自定义事件的请实现此回调
     *
     * @param data JSON格式的上报数据，需包含topic字段
     */
    public void onCustomReport(@NonNull String data) {
        AppMethodBeat.i(42907);
        ActionReporter impl = this.impl;
        Objects.requireNonNull(impl);
        try {
            // JSON that is not an object throws, and the exception is logged below; an object
            // without "topic" is dropped silently.
            JsonObject json = new JsonParser().parse(data).getAsJsonObject();
            if (json.has("topic")) {
                String topic = json.get("topic").getAsString();
                // "user_custom_action" payloads are parsed, filled with user and app fields, and
                // serialized again; every other topic is sent as the raw string.
                if ("user_custom_action".equals(topic)) {
                    CustomActionMsg msg = impl.gson.fromJson(json, CustomActionMsg.class);
                    msg.setEmpId(impl.fetchEmpId());
                    msg.setUserAccount(impl.fetchUserAccount());
                    msg.setAppkey(impl.appKey);
                    msg.setAppName(impl.getAppName());
                    String msgJson = impl.gson.toJson(msg);
                    impl.report(msg.getTopic(), msgJson);
                } else {
                    impl.report(topic, data);
                }
            }
        } catch (Exception e) {
            MLog.e(e);
        }
        AppMethodBeat.o(42907);
    }

    /**
     * method:
     * name: onLogin
     * description: 登录行为上报
     */
    public void onLogin() {
        AppMethodBeat.i(42901);
        ActionReporter impl = this.impl;
        // Defaults to true, so only the first login reports a new user and later logins report
        // false.
        boolean isNewUser = McPreferencesKt.getDefaultPreferences().getBoolean("isNewUser", true);
        impl.reportAction(new AppActionMsg.Builder("login").withAppName(impl.getAppName())
                .withAppVersion(impl.getVersionName()).withAppkey(impl.appKey)
                .withEmpId(impl.fetchEmpId()).withUserAccount(impl.fetchUserAccount())
                .withNewUser(isNewUser).build());
        if (isNewUser) {
            McPreferencesKt.getDefaultPreferences().putBoolean("isNewUser", false);
        }
        AppMethodBeat.o(42901);
    }

    /**
     * method:
     * name: onLogout
     * description: 注销行为上报
     */
    public void onLogout() {
        AppMethodBeat.i(42902);
        ActionReporter impl = this.impl;
        impl.reportAction(new AppActionMsg.Builder("logout").withAppName(impl.getAppName())
                .withAppVersion(impl.getVersionName()).withAppkey(impl.appKey)
                .withEmpId(impl.fetchEmpId()).withUserAccount(impl.fetchUserAccount()).build());
        // The fetcher is cleared only after the logout message has taken its user ids, so later
        // reports carry none until setup runs again.
        impl.fetcher = null;
        AppMethodBeat.o(42902);
    }

    public void onH5Report(@NonNull H5ActionMsg.Builder msg) {
        AppMethodBeat.i(42905);
        ActionReporter impl = this.impl;
        // The caller's builder is completed with app and user fields before it is built.
        impl.reportAction(msg.withAppName(impl.getAppName()).withAppkey(impl.appKey)
                .withEmpId(impl.fetchEmpId()).withUserAccount(impl.fetchUserAccount()).build());
        AppMethodBeat.o(42905);
    }
}
