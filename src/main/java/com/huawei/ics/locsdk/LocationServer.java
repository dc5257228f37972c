/*
 * Process-wide entry point that wraps the shared LocClientSingleton, registers a screen-state
 * receiver that only writes log entries, and relays location results to the caller's listener.
 * Every getInstance overload builds at most one instance under double-checked locking. The builder
 * overload also pushes every builder setting into LocHttpClient and PdrLocSmoother on each call,
 * not just the first. The usual order is getInstance, startLoc, any number of refresh calls,
 * stopLoc, then destroy, which unregisters the receiver and drops the static reference. Shared
 * state lives in static fields here and in the static settings of LocHttpClient and
 * PdrLocSmoother.
 */
package com.huawei.ics.locsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.huawei.ics.locsdk.exception.InitOkHttpException;
import com.huawei.ics.locsdk.util.WriteLogUtil;

import java.io.InputStream;
import java.util.Map;

public class LocationServer {
    private static volatile LocationServer sLocationServer;
    /**
     * This field is read each time a result arrives, through the wrapper installed in startLoc, so
     * replacing it in resetServerParameter redirects results without restarting.
     */
    private LocClient.OnLocResultReceivedListener locListener;
    /**
     * Static and overwritten by every getInstance and resetServerParameter call.
     */
    private static Context sContext;
    private LocClientSingleton client;
    private ScreenBroadcastReceiver mScreenReceiver;
    /**
     * The context that registered mScreenReceiver, used by destroy to unregister it.
     */
    private Context mReceiverContext;
    /**
     * Milliseconds since the epoch of the last refresh that was passed on. A value of 0 means none
     * yet, so the first refresh always clears the 10 second check.
     */
    private long refreshTime = 0;
    /**
     * Static nested, so it holds no reference to the outer server. Each screen-on, screen-off or
     * unlock broadcast only produces a log entry.
     */
    static class ScreenBroadcastReceiver extends BroadcastReceiver {
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 屏幕亮起.
                WriteLogUtil.saveLogToFile("ACTION_SCREEN_ON");
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 屏幕锁定.
                WriteLogUtil.saveLogToFile("ACTION_SCREEN_OFF");
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 屏幕解锁.
                WriteLogUtil.saveLogToFile("ACTION_USER_PRESENT");
            } else {
                Log.i("ccScreen", "onReceive else");
            }
        }
    }

    /**
     * If LocClientSingleton already exists, its first-call arguments win and the credentials
     * passed here have no effect.
     */
    private LocationServer(Context context, String appKey, String appSecret, String certPath, LocClient.OnLocResultReceivedListener listener) throws InitOkHttpException {
        this.locListener = listener;
        client = LocClientSingleton.getInstance(context, appKey, appSecret, certPath);
        // Registration happens once per constructed server, and destroy undoes it.
        startScreenBroadcastReceiver(context);
    }

    private LocationServer(Context context, String appKey, String appSecret, InputStream certIs, LocClient.OnLocResultReceivedListener listener) throws InitOkHttpException {
        this.locListener = listener;
        client = LocClientSingleton.getInstance(context, appKey, appSecret, null, certIs);
        startScreenBroadcastReceiver(context);
    }

    private LocationServer(Context context, String appKey, String appSecret, InputStream certIs, LocClient.OnLocResultReceivedListener listener, boolean useFOAS) throws InitOkHttpException {
        this.locListener = listener;
        client = LocClientSingleton.getInstance(context, appKey, appSecret, null, certIs, useFOAS);
        startScreenBroadcastReceiver(context);
    }

    public static LocationServer getInstance(ParameterBuilder builder) throws InitOkHttpException {
        // sContext is overwritten before the null check, so even a call that reuses the existing
        // server replaces it.
        sContext = builder.getContext();
        if (sLocationServer == null) {
            synchronized (LocationServer.class) {
                if (sLocationServer == null) {
                    // appKey and appSecret are null at construction. The builder's real
                    // credentials reach LocHttpClient through resetServerParameter just below.
                    // needBuildingCode is passed as the useFOAS flag and only matters at first
                    // creation.
                    sLocationServer = new LocationServer(sContext, null, null, builder.getCertStream(), builder.getLocListener(), builder.isNeedBuildingCode());
                }
            }
        }

        // This runs on every call, so a later getInstance with a new builder reconfigures the
        // existing server, including fields that builder never set.
        sLocationServer.resetServerParameter(builder);

        return sLocationServer;
    }

    public static LocationServer getInstance(Context context, String appKey, String appSecret, InputStream certIs, LocClient.OnLocResultReceivedListener listener) throws InitOkHttpException {
        sContext = context;
        if (sLocationServer == null) {
            synchronized (LocationServer.class) {
                if (sLocationServer == null) {
                    // A later call with different arguments returns the existing server unchanged,
                    // and only sContext is updated.
                    sLocationServer = new LocationServer(context, appKey, appSecret, certIs, listener);
                }
            }
        }
        return sLocationServer;
    }

    public static LocationServer getInstance(Context context, String appKey, String appSecret, InputStream certIs, LocClient.OnLocResultReceivedListener listener, boolean useFOAS) throws InitOkHttpException {
        sContext = context;
        if (sLocationServer == null) {
            synchronized (LocationServer.class) {
                if (sLocationServer == null) {
                    sLocationServer = new LocationServer(context, appKey, appSecret, certIs, listener, useFOAS);
                }
            }
        }
        return sLocationServer;
    }

    public void clearServerId() {
        client.clearServerId();
    }

    public void destroy() {
        WriteLogUtil.saveBaowutong("LocationServer: destory ");
        if (mScreenReceiver != null) {
            // Uses the context that registered the receiver, because sContext may have been
            // replaced since then.
            mReceiverContext.unregisterReceiver(mScreenReceiver);
        }
        // Stop and release happen only when the client reports running. LocClientSingleton's flag
        // decides this, not the engine.
        if (client != null && client.isRunning()) {
            client.stop();
            client.release();
        }
        // Only this class's static reference is cleared. LocClientSingleton keeps its instance, so
        // a later getInstance builds a new server around the same client.
        destroyInstance();
    }

    public static void destroyInstance() {
        if (sLocationServer != null) {
            sLocationServer = null;
        }
    }

    public String getVersion() {
        return "ICS Hybrid Location System V200R002C30SPC020";
    }

    public boolean isRuning() {
        return client.isRunning();
    }

    // 最多每10秒刷新一次
    public void refresh() {
        // Example: with the last refresh at 100000 ms, a call at 108000 gives 8000, which is not
        // above 10000, so it is skipped. A call at 110001 gives 10001, so it passes and
        // refreshTime becomes 110001. A gap of exactly 10000 is also skipped.
        if (null != client && System.currentTimeMillis() - refreshTime > 10 * 1000) {
            refreshTime = System.currentTimeMillis();
            client.refreshLocation();
            WriteLogUtil.saveAcceptServerBody("*** Refresh Location ***");
        }
    }

    public void resetServerParameter(ParameterBuilder builder) throws InitOkHttpException {
        this.locListener = builder.getLocListener();
        sContext = builder.getContext();
        // A null stream keeps the current certificate setup. A non-null one rebuilds the HTTP
        // client before the other settings are applied.
        if (builder.getCertStream() != null) {
            //当修改证书时，需要重新初始化OkHttp
            LocHttpClient.resetOkhttp(builder.getCertStream());
        }
        // Each setter is called whether or not the builder field was set, so unset string fields
        // arrive as null.
        LocHttpClient.setUri(builder.getUri());
        LocHttpClient.setGateUrl(builder.getGateUrl());
        LocHttpClient.setIsGateEv(builder.isGateEv());
        LocHttpClient.setAppKey(builder.getAppKey());
        LocHttpClient.setAppSecret(builder.getAppSecret());
        LocHttpClient.setHwId(builder.getHwId());
        LocHttpClient.setHwAppKey(builder.getHwAppKey());
        LocHttpClient.setUserId(builder.getUserId());
        LocHttpClient.setKeyStorePassword(builder.getKeyStorePassword());
        // The builder starts with the smoother's current values, so if the caller never set these,
        // the same values are written back.
        PdrLocSmoother.setDistanceThreshold(builder.getSmoothDistance());
        PdrLocSmoother.setDistanceJumpLimit(builder.getLastSmoothDistance());
    }

    public void startLoc() {
        if (null != client) {
            // stopLoc calls release, which clears the engine's listener. That is why a new
            // relaying listener is installed on every startLoc.
            client.start();
            client.setOnLocResultReceivedListener(new LocClient.OnLocResultReceivedListener() {
                @Override
                public void onFailed(String error, String message) {
                    // Looks up locListener when the result arrives, not when the wrapper is
                    // created.
                    locListener.onFailed(error, message);
                    WriteLogUtil.saveBaowutong("LocationServer: onFailed " + error + " message:" + message);
                }

                @Override
                public void onSuccess(int statusCode, Map<String, String> result) {
                    locListener.onSuccess(statusCode, result);
                    // Only the size of the result map is logged, not its contents.
                    WriteLogUtil.saveBaowutong("LocationServer: onSuccess " + statusCode + " result:" + result.size());
                }
            });
        }
        WriteLogUtil.saveAcceptServerBody("*** Start Location ***");
    }

    public void stopLoc() {
        // A client that is not running is left alone, but the refresh throttle is reset either
        // way.
        if (null != client && client.isRunning()) {
            client.stop();
            client.release();
        }
        // With refreshTime back at 0, the first refresh after the next startLoc goes through at
        // once.
        refreshTime = 0;
        WriteLogUtil.saveAcceptServerBody("*** Pause Location ***");
    }

    /**
     * 注册屏幕监听
     *
     * @param context 用于注册广播的上下文
     */
    private void startScreenBroadcastReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // 锁屏
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // 解锁
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // One receiver per server, covering screen on, screen off and user present.
        mScreenReceiver = new ScreenBroadcastReceiver();
        context.registerReceiver(mScreenReceiver, filter);
        // This context is kept so that destroy unregisters with the same context that registered.
        mReceiverContext = context;
    }
}
