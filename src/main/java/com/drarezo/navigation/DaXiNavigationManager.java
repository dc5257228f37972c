package com.drarezo.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.branoro.events.NavigationEvent;
import com.branoro.events.NavigationInitEvent;
import com.drarezo.log.MLog;
import com.velsanix.navigation.api.NavigateSDK;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's owner of the indoor navigation SDK while the main screen runs: starts it in the
 * background (the web plug-in's initNavigationSDK and MainActivity's start), guides to a parking
 * lot or space, and posts the SDK's results as EventBus events: NavigationInitEvent for the
 * start, NavigationEvent {"type": NavagationType value} for each navigation event
 * (CannotFindDestination as NotFoundDestination).
 */
public class DaXiNavigationManager implements NavigateSDK.OnInitializationListener, NavigateSDK.OnNavigationListener {
    private static final String TAG = "DaXiNavigationManager";
    /** The SDK token, the same the map screen starts the SDK with. */
    static final String APP_KEY = "YOUR_NAVIGATION_APP_KEY";

    private static DaXiNavigationManager sInstance;

    private boolean initialized = false;
    private boolean initializing = false;
    private String aoaDeviceMac = "";

    public static synchronized DaXiNavigationManager getInstance() {
        if (sInstance == null) {
            sInstance = new DaXiNavigationManager();
        }
        return sInstance;
    }

    public boolean canInitNavigationSDK() {
        return !initialized && !initializing;
    }

    public void initDaXiNavigationSDK(FragmentActivity activity) {
        MLog.i(TAG + " initDaXiNavigationSDK " + initialized);
        if (initialized) {
            EventBus.getDefault().post(new NavigationInitEvent(true));
            return;
        }
        initializing = true;
        NavigateSDK.getInstance().addOnNavigationListener(this);
        NavigateSDK.getInstance().initialize(activity, APP_KEY, this);
    }

    public void destroyDaXiNavigationSDK() {
        MLog.i(TAG + " destroyDaXiNavigationSDK " + initialized);
        NavigateSDK.getInstance().removeOnNavigationListener(this);
        if (initialized || initializing) {
            NavigateSDK.getInstance().destroy();
        }
        initialized = false;
        initializing = false;
    }

    /** Guides to the parking lot of building buildingId; false when the SDK is not started. */
    public boolean bookParking(String buildingId, long rssi) {
        MLog.i(TAG + " bookParking " + buildingId + ", " + rssi);
        if (!initialized || buildingId == null || buildingId.isEmpty()) {
            return false;
        }
        NavigateSDK.getInstance().startSession(buildingId, "", NavigateSDK.OperationType.Navigate);
        return true;
    }

    /** Guides to the parking space parkId of building buildingId; false when the SDK is not started. */
    public boolean bookParking(String buildingId, String parkId, long rssi) {
        MLog.i(TAG + " bookParking " + buildingId + ", " + parkId + ", " + rssi);
        if (!initialized || buildingId == null || buildingId.isEmpty() || parkId == null || parkId.isEmpty()) {
            return false;
        }
        NavigateSDK.getInstance().startSession(buildingId, parkId, NavigateSDK.OperationType.Navigate);
        return true;
    }

    /** The AOA beacon of the user's car, kept in the SDK settings as "AoaDeviceMac". */
    public void setAoaDeviceMac(String deviceMac) {
        this.aoaDeviceMac = deviceMac == null ? "" : deviceMac;
        NavigateSDK.getInstance().setConfig("AoaDeviceMac", this.aoaDeviceMac);
    }

    @Override
    public void onInitialization(Fragment fragment) {
        initializing = false;
        initialized = true;
        EventBus.getDefault().post(new NavigationInitEvent(true));
    }

    @Override
    public void onInitializationError(int errorCode, String errorMessage) {
        MLog.e(TAG + " init error " + errorCode + " " + errorMessage);
        initializing = false;
        initialized = false;
        EventBus.getDefault().post(new NavigationInitEvent(false));
    }

    @Override
    public void onConfirmExit() {
    }

    @Override
    public void onNavigationEvent(NavigateSDK.NavigationEventType type, Bundle bundle) {
        for (NavagationType value : NavagationType.values()) {
            if (value.getAliasName() == type) {
                post(value);
                return;
            }
        }
    }

    @Override
    public void onNavigationError(int errorCode, String errorMessage) {
        if (errorCode == NavigateSDK.ErrorCode.CannotFindDestination) {
            post(NavagationType.NotFoundDestination);
        }
    }

    private void post(NavagationType type) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", type.getValue());
            EventBus.getDefault().post(new NavigationEvent(json.toString()));
        } catch (JSONException e) {
            MLog.e(e.getMessage());
        }
    }
}
