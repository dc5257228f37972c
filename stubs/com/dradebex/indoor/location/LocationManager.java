// Stand-in for the indoor positioning engine (com.dradebex.indoor, a native BLE/Wi-Fi fingerprint
// engine that is not part of the app). init keeps the settings and reports MSG_INITED (203) to
// the given handler; requestLocationUpdates/removeUpdates keep the handlers that fixes (210) would
// go to. Without the engine no fixes are computed.
package com.dradebex.indoor.location;

import android.os.Handler;

import com.dradebex.indoor.constant.Configuration;

import java.util.ArrayList;
import java.util.List;

public class LocationManager {
    public static final int MSG_INITED = 203;
    public static final int MSG_LOCATION_RESULT = 210;

    private static LocationManager instance;

    private String applicationId;
    private Configuration configuration;
    private boolean pdrEnabled = true;
    private final List<Handler> updateHandlers = new ArrayList<>();

    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    public void enablePDR(boolean enable) {
        this.pdrEnabled = enable;
    }

    public boolean isPDREnabled() {
        return pdrEnabled;
    }

    public void init(String applicationId, Configuration configuration, Handler handler) {
        this.applicationId = applicationId;
        this.configuration = configuration;
        if (handler != null) {
            handler.obtainMessage(MSG_INITED).sendToTarget();
        }
    }

    public synchronized void requestLocationUpdates(Handler handler) {
        if (handler != null && !updateHandlers.contains(handler)) {
            updateHandlers.add(handler);
        }
    }

    public synchronized void removeUpdates(Handler handler) {
        updateHandlers.remove(handler);
    }
}
