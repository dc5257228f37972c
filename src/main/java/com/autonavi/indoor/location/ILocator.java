package com.autonavi.indoor.location;

import android.content.Context;
import android.os.Handler;

import com.velsanix.location.provider.SensorCheckManager;

import java.util.ArrayList;

/**
 * Base of the locators (online BLE/Wi-Fi, offline, extension): a locator takes the data of the
 * providers in mProviderManager and sends its results (message 210) and states to the handlers
 * registered with it (mOuterHandlers).
 */
public class ILocator {

    public final ArrayList<Handler> mOuterHandlers = new ArrayList<>();
    public SensorCheckManager mProviderManager;
    public boolean mIsLocating = false;
    private boolean enabled = true;

    public int init(Context context, SensorCheckManager providerManager) {
        mProviderManager = providerManager;
        return 0;
    }

    public boolean start() {
        mIsLocating = true;
        return true;
    }

    public void stop() {
        mIsLocating = false;
    }

    public boolean isLocating() {
        return mIsLocating;
    }

    /** The handler the locator takes commands on (277: building changed), or null. */
    public Handler getInnerHandler() {
        return null;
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

    public boolean isEnable() {
        return enabled;
    }

    /** The locator the manager picks (LocatorRegistry.setCurrentLocator) runs; the others stop. */
    public void setEnable(boolean enable) {
        this.enabled = enable;
        if (enable && !isLocating()) {
            start();
        } else if (!enable && isLocating()) {
            stop();
        }
    }

    /** Name of a result's source type (LocationResult.orientation). */
    public String getProviderName(int type) {
        switch (type) {
            case 5:
                return "gps";
            case 6:
                return "ble";
            case 7:
                return "simulator";
            case 8:
                return "pdr";
            default:
                return "type" + type;
        }
    }
}
