package com.velsanix.location.provider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * The GPS source made by ProviderFactory.GpsProviderFactory: GpsProvider2 (the system's GPS
 * provider, fixes as message 1150) with a check that location is switched on, and a retry when
 * the system refuses the updates.
 */
public class GpsProvider extends GpsProvider2 {
    /** Check result when location stays off. */
    public static final int disabledErrorCode = 508;
    static final long RESTART_DELAY = 5000;

    private static volatile GpsProvider sInstance;

    /** The listener of the check in progress. */
    SensorCheckListener callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected GpsProvider() {
    }

    public static GpsProvider getInstance() {
        if (sInstance == null) {
            synchronized (GpsProvider.class) {
                if (sInstance == null) {
                    sInstance = new GpsProvider();
                }
            }
        }
        return sInstance;
    }

    /** Starts the updates again (posted when the system refused them). */
    static void restart(GpsProvider provider) {
        provider.stop();
        provider.start();
    }

    @Override
    public int start() {
        int result = super.start();
        if (result != 0) {
            handler.postDelayed(new ProviderRestartRunnable(this), RESTART_DELAY);
        }
        return result;
    }

    @Override
    public boolean stop() {
        handler.removeCallbacksAndMessages(null);
        return super.stop();
    }

    boolean isLocationEnabled() {
        LocationManager manager = mContext == null ? null : (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public boolean needCheckSensors() {
        return true;
    }

    /** Location must be on; if it is not, the user is told so and the check fails. */
    @Override
    public void checkSensors(SensorCheckListener listener) {
        callback = listener;
        if (isLocationEnabled()) {
            listener.onCheckResult(0, "");
            return;
        }
        if (!(mContext instanceof Activity)) {
            listener.onCheckResult(disabledErrorCode, "");
            return;
        }
        new AlertDialog.Builder((Activity) mContext)
                .setMessage("Turn on location (GPS) to locate.")
                .setPositiveButton("OK", new ProviderDialogClickListener(this))
                .setCancelable(false)
                .show();
    }
}
