/*
 * Full-screen host for an indoor navigation map supplied by NavigationSDK. onCreate hides the
 * action bar, reads building, park and device extras, and starts SDK initialization. The SDK
 * answers through mOnInitializationListener: on success it supplies the map fragment and sets
 * initSDKSuccess; on failure it clears the flag. Back presses go to the SDK only after a
 * successful init, and the SDK's confirm-exit callback finishes the activity. onDestroy posts a
 * geofence-leave event and then tears down the SDK.
 */
package com.branoro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.evvavio.api.EvvaVio;
import com.velsanix.navigation.api.NavigateSDK;
import com.drarezo.navigation.NavagationType;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.events.NavigationEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DaXiNavigationMapActivity extends McBaseActivity {
    private final String TAG = "LOCATION_NAVIGATE";
    private Fragment mMapFragment = null;
    private boolean initSDKSuccess = false;
    private String buildingID = null;
    private String packID = null;
    private String aoaDeviceMac = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(126115);
        super.onCreate(savedInstanceState);

        setContentView(com.branoro.connect.R.layout.activity_daxi_map);
        // onCreate already runs on the main thread, so runOnUiThread executes the lambda
        // immediately. getSupportActionBar is dereferenced without a null check.
        runOnUiThread(() -> {
            AppMethodBeat.i(126123);
            ActionBar supportActionBar = getSupportActionBar();
            supportActionBar.hide();
            AppMethodBeat.o(126123);
        });
        this.buildingID = getIntent().getStringExtra("buildingID");
        this.packID = getIntent().getStringExtra("parkID");
        this.aoaDeviceMac = getIntent().getStringExtra("aoaDeviceMac");
        // Initialization reports back through the listener rather than a return value, so the
        // fragment and initSDKSuccess are set only when a callback arrives.
        NavigateSDK.getInstance().initialize(this, "YOUR_NAVIGATION_APP_KEY", mOnInitializationListener);
        AppMethodBeat.o(126115);
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(126121);
        JSONObject jsonObject = new JSONObject();
        try {
            // The event body is a JSON object whose type field carries the LeaveGeofence value. It
            // is posted on the default EventBus before the SDK is destroyed.
            jsonObject.put("type", NavagationType.LeaveGeofence.getValue());
            NavigationEvent navigationEvent = new NavigationEvent(jsonObject.toString());
            EventBus.getDefault().post(navigationEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This undoes the keep-screen-on flag that onResume adds, so the flag lasts only while
        // this activity lives.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NavigateSDK.getInstance().destroy();
        super.onDestroy();
        AppMethodBeat.o(126121);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(126119);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onResume();
        AppMethodBeat.o(126119);
    }

    /** The screens the SDK starts for a result (its QR scanner, the location settings) answer the SDK. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EvvaVio.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.i(126117);
        // Until the SDK has initialized, back falls through to super.onBackPressed.
        // After that, leaving depends on the SDK invoking onConfirmExit.
        if (initSDKSuccess) {
            NavigateSDK.getInstance().onBackPressed();
        } else {
            super.onBackPressed();
        }
        AppMethodBeat.o(126117);
    }

    NavigateSDK.OnInitializationListener mOnInitializationListener = new NavigateSDK.OnInitializationListener() {
        @Override
        public void onConfirmExit() {
            AppMethodBeat.i(102832);
            DaXiNavigationMapActivity.this.finish();
            AppMethodBeat.o(102832);
        }

        @Override
        public void onInitialization(Fragment fragment) {
            AppMethodBeat.i(102828);
            // If the SDK delivers a fragment more than once, the previous one is removed first, so
            // only one map sits in the container.
            if (null != mMapFragment) {
                getSupportFragmentManager().beginTransaction().remove(mMapFragment).commitAllowingStateLoss();
            }
            mMapFragment = fragment;
            // Add and show run as separate transactions. commitAllowingStateLoss lets them run
            // even after state has been saved, at the cost of losing them on restore.
            getSupportFragmentManager().beginTransaction().add(com.branoro.connect.R.id.fragmentContainerView, mMapFragment).commitAllowingStateLoss();
            getSupportFragmentManager().beginTransaction().show(mMapFragment).commitAllowingStateLoss();
            Log.e(TAG, "onInitialization, SDK初始化成功");
            // The flag is set only after the fragment transactions are queued, so back presses are
            // forwarded only once a fragment exists.
            initSDKSuccess = true;
            AppMethodBeat.o(102828);
        }

        @Override
        public void onInitializationError(int errorCode, String errorMessage) {
            AppMethodBeat.i(102830);
            Log.e(TAG, String.format("onInitializationError, SDK初始化异常errorCode=%d errorMessage=%s", errorCode, errorMessage));
            // An error after an earlier success clears the flag, so back presses stop reaching the
            // SDK.
            initSDKSuccess = false;
            AppMethodBeat.o(102830);
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
