package com.velsanix.location.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velsanix.location.api.DXLocationResult;
import com.velsanix.location.entity.BleScanRecord;
import com.velsanix.location.entity.GpsFix;

import java.util.ArrayList;

/**
 * Joins the providers' data for a locator. It takes GPS fixes (message 1150 or updateGps) and
 * BLE scans (1202) on inputHandler; a GPS fix becomes an outdoor result (source 3) for the
 * ResultListener, carrying the time of the last BLE scan so the indoor/outdoor vote can weigh
 * it. The locator registers its handler here as well (outerHandlers).
 */
public class LocationFusion {

    public final Handler inputHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onInput(msg);
        }
    };
    /** The same input under the names the locators use. */
    public final Handler dataHandler = inputHandler;
    public final Handler dataListener = inputHandler;

    private final ArrayList<Handler> outerHandlers = new ArrayList<>();
    private IndoorVoteFilter.ResultListener resultListener;
    private long lastBleScanTime = 0;

    public void setResultListener(IndoorVoteFilter.ResultListener listener) {
        this.resultListener = listener;
    }

    public void setListener(IndoorVoteFilter.ResultListener listener) {
        setResultListener(listener);
    }

    public void registerListener(Handler handler) {
        if (handler != null && !outerHandlers.contains(handler)) {
            outerHandlers.add(handler);
        }
    }

    public void unregisterListener(Handler handler) {
        outerHandlers.remove(handler);
    }

    void onInput(Message msg) {
        if (msg.what == 1150 && msg.obj instanceof GpsFix) {
            GpsFix fix = (GpsFix) msg.obj;
            updateGps(fix.longitude, fix.latitude, fix.accuracy, fix.quality);
        } else if (msg.what == 1202 && msg.obj instanceof BleScanRecord) {
            lastBleScanTime = System.currentTimeMillis();
        }
    }

    /** A GPS fix (degrees, accuracy in metres, quality level) as an outdoor result. */
    public void updateGps(double longitude, double latitude, double accuracy, int quality) {
        DXLocationResult result = new DXLocationResult();
        result.longitude = longitude;
        result.latitude = latitude;
        result.mRealX = longitude;
        result.mRealY = latitude;
        result.Accuracy = accuracy;
        result.source = 3;
        result.type = 0;
        result.mGPSLocationType = quality;
        result.mLastBleUpateTimeStamp = lastBleScanTime;
        if (resultListener != null) {
            resultListener.onResult(result);
        }
    }

    public void onGpsUpdate(double longitude, double latitude, double accuracy, int quality) {
        updateGps(longitude, latitude, accuracy, quality);
    }

    public void onGpsLocation(double longitude, double latitude, double accuracy, int quality) {
        updateGps(longitude, latitude, accuracy, quality);
    }
}
