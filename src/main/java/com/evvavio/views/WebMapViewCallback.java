/*
 * Receives events from the web-based indoor map and routes them into the dual map fragment and the
 * DXMapApi singleton. Init failure and timeout end loading, show a toast and close the loading
 * window, while progress messages keep loading on and show the loading image. onMapReady finishes
 * setup on the UI thread through DualMapReadyRunnable. Navigation info, POI details and generic
 * commands go to DXMapApi.runCommand. Navigation events, marker picks and location picks go to the
 * fragment's callbacks and listeners.
 */
package com.evvavio.views;

import android.widget.Toast;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.map.fragment.DXWebMapViewFragment;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.navigation.api.NavigateSDK;
import com.velsanix.scene.DXSceneObject;
import com.evvavio.api.DXMapApi;
import com.evvavio.api.EvvaVio;
import com.branoro.agent.trace.core.AppMethodBeat;

class WebMapViewCallback implements DXWebMapViewFragment.MapViewListener {

    final DXDualMapViewFragment dualMapFragment;

    WebMapViewCallback(DXDualMapViewFragment dualMapFragment) {
        this.dualMapFragment = dualMapFragment;
    }

    @Override
    public void onMapInitFailed(int code, String msg) {
        AppMethodBeat.i(43136);
        // Failure and timeout are handled the same way: loading ends, msg is shown as a short
        // toast, and the loading animation window is closed.
        dualMapFragment.mapLoading = false;
        Toast.makeText(MapViewController.getInstance().activity, msg, Toast.LENGTH_SHORT).show();
        EvvaVio.getInstance().dismissGifWindow();
        AppMethodBeat.o(43136);
    }

    @Override
    public void onWebviewTimeout(int code, String msg) {
        AppMethodBeat.i(43137);
        dualMapFragment.mapLoading = false;
        Toast.makeText(MapViewController.getInstance().activity, msg, Toast.LENGTH_SHORT).show();
        EvvaVio.getInstance().dismissGifWindow();
        AppMethodBeat.o(43137);
    }

    @Override
    public void onMessage(String msg) {
        AppMethodBeat.i(43133);
        // A message means loading is still in progress, so mapLoading is set again and msg is
        // shown with the loading image.
        dualMapFragment.mapLoading = true;
        EvvaVio.getInstance().showMapLoadingImg(msg, true);
        AppMethodBeat.o(43133);
    }

    @Override
    public void onToOutdoorMap() {
        AppMethodBeat.i(43140);
        // Leaving the indoor map is requested as a page switch with an empty name and a null
        // second argument.
        dualMapFragment.switchPage("", null);
        AppMethodBeat.o(43140);
    }

    @Override
    public void onNaviInfoUpdated(BridgeCommand command) {
        AppMethodBeat.i(43148);
        DXMapApi.getInstance().runCommand(command);
        AppMethodBeat.o(43148);
    }

    @Override
    public void onShowPoiDetail(BridgeCommand command) {
        AppMethodBeat.i(43149);
        DXMapApi.getInstance().runCommand(command);
        AppMethodBeat.o(43149);
    }

    @Override
    public void onRouteReceived(BridgeCommand command) {
        AppMethodBeat.i(43161);
        // A received route counts as a user action; the route command itself is not used.
        if (dualMapFragment.actionCallback != null) {
            dualMapFragment.actionCallback.onAction();
        }
        AppMethodBeat.o(43161);
    }

    @Override
    public void onMapReady() {
        AppMethodBeat.i(43135);
        // The ready work changes views, so it is posted to the UI thread. dismissGifWindow runs at
        // once on the calling thread, possibly before the runnable has run.
        dualMapFragment.getActivity().runOnUiThread(new DualMapReadyRunnable(WebMapViewCallback.this));
        EvvaVio.getInstance().dismissGifWindow();
        AppMethodBeat.o(43135);
    }


    @Override
    public void onOpenBuildList(BridgeCommand command) {
        AppMethodBeat.i(43162);
        // The ShowBuildingList setting defaults to true, so the list opens unless the setting was
        // turned off.
        boolean showBuildingList = NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.ShowBuildingList, true);
        if (!showBuildingList) {
            hglog.d("不打开室内列表");
            AppMethodBeat.o(43162);
            return;
        }
        // The incoming command is not forwarded. Instead, a new openBuildList command carries the
        // current mapTag as bdid.
        BridgeCommand buildListCommand = BridgeCommand.ofMethod("openBuildList");
        buildListCommand.putParam("bdid", dualMapFragment.mapTag);
        DXMapApi.getInstance().runCommand(buildListCommand);
        AppMethodBeat.o(43162);
    }

    @Override
    public void onCommandReceived(BridgeCommand command) {
        AppMethodBeat.i(43164);
        DXMapApi.getInstance().runCommand(command);
        AppMethodBeat.o(43164);
    }

    @Override
    public void onStateChanged(String state) {
        AppMethodBeat.i(43139);
        // Any state change puts the fragment in indoor mode and refreshes webFragment from the
        // indoor controller. The state name is not used.
        dualMapFragment.setMapType(MapType.DXMapTypeIndoor);
        dualMapFragment.webFragment = dualMapFragment.indoorController.webFragment;
        AppMethodBeat.o(43139);
    }

    @Override
    public void onGoBackToState(String stateName) {
        AppMethodBeat.i(43150);
        // stateName must not be null. An empty name is ignored.
        if (stateName.length() == 0) {
            AppMethodBeat.o(43150);
            return;
        }
        DXMapApi.getInstance().goBackToState(stateName);
        AppMethodBeat.o(43150);
    }

    @Override
    public void onNavigationEvent(BridgeCommand command) {
        AppMethodBeat.i(43147);
        // mapCallback is used without a null check, so it must be set before navigation events
        // arrive.
        dualMapFragment.mapCallback.onNavigationEvent(command);
        AppMethodBeat.o(43147);
    }

    @Override
    public void onNavigationFinished(BridgeCommand command) {
        AppMethodBeat.i(43145);
        dualMapFragment.mapCallback.onMapRouteFinished(command);
        AppMethodBeat.o(43145);
    }

    @Override
    public void onLatLngPicked(DXLatLng latLng) {
        AppMethodBeat.i(43141);
        dualMapFragment.latLngListeners.notifyLatLng(latLng);
        AppMethodBeat.o(43141);
    }

    @Override
    public void onScreenTouched(BridgeCommand command) {
        AppMethodBeat.i(43142);
        // The touch position is stored as four string settings. Each defaults to an empty string
        // when the command lacks that key.
        NavigateSDK.getInstance().setConfig("onScreenTouched.BuildingId", command.getString("buildingId", ""));
        NavigateSDK.getInstance().setConfig("onScreenTouched.FloorId", command.getString("floorId", ""));
        NavigateSDK.getInstance().setConfig("onScreenTouched.x", command.getString("x", ""));
        NavigateSDK.getInstance().setConfig("onScreenTouched.y", command.getString("y", ""));

        // The remaining steps match AMapTrackingModeCallback.onAction: tracking drops to none if
        // it is not already none, then readyCallback is signaled.
        UserTrackingMode trackingMode = UserTrackingMode.DXUserTrackingModeNone;
        if (trackingMode != dualMapFragment.trackingMode) {
            dualMapFragment.amapFragment.setUserTrackingMode(trackingMode);
            dualMapFragment.onTrackingModeSet(trackingMode);
        }
        if (dualMapFragment.readyCallback != null) {
            dualMapFragment.readyCallback.onReady();
        }
        AppMethodBeat.o(43142);
    }

    @Override
    public void onUserTrackingModeChanged(UserTrackingMode trackingMode) {
        AppMethodBeat.i(43143);
        // Any tracking mode change from the web map runs the locate-button check (onCameraChanged). The reported mode itself
        // is not used.
        dualMapFragment.onCameraChanged();
        AppMethodBeat.o(43143);
    }

    @Override
    public void onMapClosed() {

    }

    @Override
    public void onCloseNavigation(String msg) {
        AppMethodBeat.i(43152);
        // An empty message returns with no callback or event. A non-empty one goes to
        // stringCallback, then triggers a built StopNavigation event marked as coming from indoor.
        if (msg.length() == 0) {
            AppMethodBeat.o(43152);
            return;
        }
        if (dualMapFragment.stringCallback != null) {
            dualMapFragment.stringCallback.onStringResult(msg);
        }
        BridgeCommand command = new BridgeCommand();
        command.method = "onCloseNavigation";
        command.params.put("type", "StopNavigation");
        command.params.put("from", "indoor");
        dualMapFragment.mapCallback.onNavigationEvent(command);
        AppMethodBeat.o(43152);
    }

    @Override
    public void onMarkerClick(String marker) {
        AppMethodBeat.i(43154);
        // The marker id string is looked up through mapController, and only DXMarker objects reach
        // objectCallback.
        DXSceneObject object = dualMapFragment.mapController.getById(marker);
        if (object != null) {
            if (object.getTypeName().equals("DXMarker")) {
                if (dualMapFragment.objectCallback != null) {
                    dualMapFragment.objectCallback.onResult(object);
                }
            }
        }
        AppMethodBeat.o(43154);
    }
}
