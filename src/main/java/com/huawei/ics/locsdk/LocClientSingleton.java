/*
 * Keeps one process-wide LocClient that forwards its calls to a LocClientWrapper built on first
 * use. Each getInstance overload uses double-checked locking on the class, so only the first
 * successful call builds the instance, and its arguments decide the credentials, server id and
 * certificate. Later calls return the existing instance and ignore their arguments. start and stop
 * are synchronized and maintain a running flag that isRunning reports. The other methods forward
 * to the wrapper without locking.
 */
package com.huawei.ics.locsdk;

import android.content.Context;

import com.huawei.ics.locsdk.exception.InitOkHttpException;

import java.io.InputStream;

/**
 * <p>
 * LocClient的单例模式，本质上依然是同一个LocClientImpl的代理 <br>
 * 当第一次进行LocClientSingleton的初始化时，必须同时携带有效的appKey和appSecret，后续进行单例模式初始化时可以无此数据。
 * </p>
 */
public final class LocClientSingleton implements LocClient {
    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance that
     * another thread published.
     */
    private volatile static LocClientSingleton instance = null;
    private LocClientWrapper delegate;
    private static boolean enabled = true;
    /**
     * Only start and stop on this object change this flag, and isRunning returns it rather than
     * asking the wrapper or engine.
     */
    private boolean running;

    private LocClientSingleton(Context context, String appKey, String appSecret, String serverId) throws InitOkHttpException {
        delegate = new LocClientWrapper(context, appKey, appSecret, null, serverId);
    }

    private LocClientSingleton(Context context, String appKey, String appSecret, String serverId, InputStream certIs) throws InitOkHttpException {
        delegate = new LocClientWrapper(context, appKey, appSecret, serverId, certIs);
    }

    private LocClientSingleton(Context context, String appKey, String appSecret, String serverId, InputStream certIs, boolean useFOAS) throws InitOkHttpException {
        delegate = new LocClientWrapper(context, appKey, appSecret, serverId, certIs, useFOAS);
    }

    public static LocClientSingleton getInstance(Context context, String appKey, String appSecret, String serverId) throws InitOkHttpException {

        // The outer check skips the lock once the instance exists. The inner check stops a thread
        // that waited on the lock from building a second one. If the constructor throws, instance
        // stays null and the next call tries again.
        if (null == instance) {
            synchronized (LocClientSingleton.class) {
                if (null == instance) {
                    instance = new LocClientSingleton(context, appKey, appSecret, serverId);
                }
            }
        }
        return instance;
    }

    public static LocClientSingleton getInstance(Context context, String appKey, String appSecret, String serverId, InputStream certIs) throws InitOkHttpException {
        if (null == instance) {
            synchronized (LocClientSingleton.class) {
                if (null == instance) {
                    instance = new LocClientSingleton(context, appKey, appSecret, serverId, certIs);
                }
            }
        }
        return instance;
    }

    public static LocClientSingleton getInstance(Context context, String appKey, String appSecret, String serverId, InputStream certIs, boolean useFOAS) throws InitOkHttpException {
        if (null == instance) {
            synchronized (LocClientSingleton.class) {
                if (null == instance) {
                    instance = new LocClientSingleton(context, appKey, appSecret, serverId, certIs, useFOAS);
                }
            }
        }
        return instance;
    }

    private void startInternal() {
        delegate.start();
    }

    public void clearServerId() {
        delegate.clearServerId();
    }

    /**
     * Only clears the engine's listener and does not stop it. LocationServer calls stop before
     * release.
     */
    public void release() {
        delegate.release();
    }

    public void refreshLocation() {
        delegate.refreshLocation();
    }

    @Override
    public synchronized boolean isRunning() {
        return running;
    }

    @Override
    public void setCoordinateAdapter(CoordinateAdapter coordinateAdp) {
        delegate.setCoordinateAdapter(coordinateAdp);
    }

    @Override
    public void setOnLocResultReceivedListener(OnLocResultReceivedListener locListener) {
        delegate.setOnLocResultReceivedListener(locListener);
    }

    @Override
    public synchronized void start() {
        // The flag is set before the delegate starts, and both steps run under the object lock
        // that stop and isRunning also take.
        running = true;
        startInternal();
    }

    @Override
    public synchronized void stop() {
        // The delegate is stopped first and the flag cleared afterwards, both under the object
        // lock.
        delegate.stop();
        running = false;
    }
}
