package com.velsanix.location.provider;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

/**
 * Base of the location engine's data sources (GPS, BLE, PDR, simulator, extension providers).
 * A provider sends its data to the handlers registered with it (mOuterHandlers). Enabling a
 * provider starts it and disabling stops it; the locators enable the ones they use through
 * SensorCheckManager.enableSensors. Before a locator starts, providers that need it check their
 * device (radio on, permission) and answer through a SensorCheckListener.
 */
public class LocationProvider2 {

    /** The answer of checkSensors: 0 when the provider can run. */
    public interface SensorCheckListener {
        void onCheckResult(int result, String message);
    }

    public final ArrayList<Handler> mOuterHandlers = new ArrayList<>();
    public SensorCheckManager mProviderManager;
    protected Context mContext;
    protected boolean running = false;
    private boolean enabled = false;

    public synchronized int init(Context context) {
        mContext = context;
        return 0;
    }

    /** Joins manager: init with its context and keeps the manager for the provider's checks. */
    public synchronized int attach(SensorCheckManager manager, Context context) {
        mProviderManager = manager;
        return init(context);
    }

    public int start() {
        running = true;
        return 0;
    }

    public boolean stop() {
        running = false;
        return true;
    }

    public boolean isEnable() {
        return enabled;
    }

    /** Enabling starts the provider, disabling stops it. */
    public void setEnable(boolean enable) {
        if (enable == enabled) {
            return;
        }
        enabled = enable;
        if (enable) {
            start();
        } else {
            stop();
        }
    }

    public void registerListener(Handler handler) {
        synchronized (mOuterHandlers) {
            if (handler != null && !mOuterHandlers.contains(handler)) {
                mOuterHandlers.add(handler);
            }
        }
    }

    public void unregisterListener(Handler handler) {
        synchronized (mOuterHandlers) {
            mOuterHandlers.remove(handler);
        }
    }

    /** Whether this provider checks its device before locating starts. */
    public boolean needCheckSensors() {
        return false;
    }

    /** Checks the device and answers 0 when the provider can run. */
    public void checkSensors(SensorCheckListener listener) {
        listener.onCheckResult(0, "");
    }
}
