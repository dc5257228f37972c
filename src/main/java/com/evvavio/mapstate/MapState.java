/*
 * Base state for one map screen: subclasses open a page in openPage, react to bridge commands in
 * runCommand2 and get results through handleCallback. Named callbacks sit in a per-state map. For
 * any name except goBackCallback, handleCallback pops the current page and hands goBack a
 * GoBackCallback, which runs the callback registered under that name with the command. stateNames
 * holds one page name per MapType index, and getStateName reads the entry for the current mapType,
 * so mapType must be set before that call. The class also tracks a paused flag and offers shared
 * helpers to run commands in the page, check volume and pop pages.
 */
package com.evvavio.mapstate;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.map.fragment.DXWebViewController;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.TripMode;
import com.evvavio.api.DXMapApi;
import com.evvavio.dialog.DXPopupWindowManager;
import com.evvavio.maproute.RouteListener;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;

public class MapState {

    public String stateName = "MapStateClass";
    public MapType mapType;
    public TripMode tripMode = TripMode.TripModeTypeIndoor;
    protected boolean paused = false;
    /**
     * Starts as a two-slot list of empty strings, so a name can be set per MapType index without
     * growing the list.
     */
    protected ArrayList<String> stateNames = new StateNameList(this);
    /**
     * Keyed by callback name; putCallback overwrites any entry with the same name, and
     * GoBackCallback removes entries after running them.
     */
    protected HashMap<String, CommandCallback> callbacks = new HashMap<>();

    public MapState() {
        AppMethodBeat.i(36712);
        AppMethodBeat.o(36712);
    }

    /**
     * Replaces the list outright and resets mapType to indoor, so getStateName then reads the
     * indoor slot of the new list.
     */
    public void setStateNames(ArrayList<String> mapNames) {
        this.stateNames = mapNames;
        this.mapType = MapType.DXMapTypeIndoor;
    }

    public void init() {

    }

    public void openPage(final BridgeCommand params) {
        AppMethodBeat.i(36714);
        hglog.callers();
        AppMethodBeat.o(36714);
    }

    public void onShow() {
    }

    public void onHide() {
    }

    // 设置为暂停状态
    public void pause() {
        paused = true;
    }

    public void resume() {
        AppMethodBeat.i(36720);
        // unpause runs only when the state really was paused; clearing the flag again afterwards
        // keeps it false even if an override of unpause does not reset it.
        if (paused) {
            unpause();
        }
        paused = false;
        AppMethodBeat.o(36720);
    }

    public void onReturn() {

    }

    public void runInPage(BridgeCommand method) {
        AppMethodBeat.i(36716);
        // Tags the command so the controller runs it inside the page; the caller's command object
        // is changed in place.
        method.putParam("methodType", "runInPage");
        MapViewController.getInstance().runCommand(method);
        AppMethodBeat.o(36716);
    }

    public void runCommand2(final BridgeCommand method) {
        AppMethodBeat.i(36715);
        hglog.d("runCommand:", method);
        // Only goBackToState, goBack and takeToThere are handled here; any other method name has
        // no effect at this level.
        if (method.method.equals("goBackToState")) {
            Object forceGoBackObject = method.getParam("forceGoBack");

            boolean forceGoBack = false;
            if (forceGoBackObject != null) {
                // A missing forceGoBack means false; a present value must be a Boolean, or the
                // cast throws.
                forceGoBack = (Boolean) forceGoBackObject;
            }

            Object stateObject = method.getParam("state");
            // Without a target state name there is nothing to go back to, so the command is
            // dropped.
            if (stateObject == null) {
                AppMethodBeat.o(36715);
                return;
            }
            String state = (String) stateObject;

            DXMapApi.getInstance().goBackToState(state);
        } else if (method.method.equals("goBack")) {
            boolean forceGoBack = false;
            Object forceObject = method.getParam("forceGoBack");
            if (forceObject != null) {
                forceGoBack = (Boolean) forceObject;
            }

            DXMapApi.getInstance().goBack(forceGoBack, null);
        } else if (method.method.equals("takeToThere")) {
            // Applies the route command and refreshes the trip mode before the route state is
            // pushed, with the same command.
            MapViewController.getInstance().applyRouteCommand(method);
            MapViewController.getInstance().updateTripMode();
            DXMapApi.getInstance().pushMapState("MapStateRoute", method);
        }
        AppMethodBeat.o(36715);
    }

    public void handleCallback(BridgeCommand command) {
        AppMethodBeat.i(36717);
        try {
            String callbackName = (String) command.getParam("callbackName");
            MapViewController vc = MapViewController.getInstance();
            // A null callbackName throws here and is caught below, so the only trace is the log
            // entry.
            if (callbackName.equals("goBackCallback")) {
                Fragment topFragment = vc.getTopFragment();
                // For the goBackCallback name no page is popped; a web-page top fragment gets the
                // current controller stack size as pageCount, and any other fragment gets nothing.
                if (topFragment instanceof DXWebViewController) {
                    onReturn();
                    DXWebViewController webVC = (DXWebViewController) topFragment;
                    BridgeCommand result = new BridgeCommand();
                    result.putParam("pageCount", vc.viewControllerStack.size());
                    Log.d("EvvaVio_log", "response goback pageCout:" + vc.viewControllerStack.size());
                    webVC.dispatchResult(result);
                }
            } else {
                CommandCallback callback = callbacks.get(callbackName);
                if (callback != null) {
                    // beforeCallback sees the raw command before the pop; the callback's run is
                    // left to the GoBackCallback handed to goBack.
                    callback.beforeCallback(command);
                }
                DXMapApi.getInstance().goBack(false, new GoBackCallback(this, callbackName, command));
            }
        } catch (Throwable e) {
            hglog.d(e);
        }
        AppMethodBeat.o(36717);
    }

    public void updateLocation(DXLocationResult location) {
        AppMethodBeat.i(36713);
        MapViewController.getInstance().onLocationUpdate(location);
        AppMethodBeat.o(36713);
    }

    // 音量低于60%时提示用户调高
    protected void checkVolume() {
        AppMethodBeat.i(36723);
        AudioManager audioMgr = (AudioManager) MapViewController.getInstance().activity
                .getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Volume as a share of the music stream maximum: 8 of 15 gives 0.533, which truncates to
        // 53 and triggers the prompt; 10 of 15 gives 66, and no prompt is shown.
        float currentVolumeRate = audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) maxVolume;

        int volume = (int) (currentVolumeRate * 100);

        if (volume <= 60)
            DXMapApi.getInstance().nofityMessageUpdate(0, "音量过低,请调高");
        AppMethodBeat.o(36723);
    }

    protected void unpause() {
        paused = false;
    }

    public Fragment getFragment() {
        return null;
    }

    public RouteListener getRouteManager() {
        return null;
    }

    public String getStateName() {
        AppMethodBeat.i(36721);
        // Precondition: mapType must already be set, by setStateNames, setMapType or a subclass
        // init; with the default two-slot list its index must be 0 or 1.
        String string = this.stateNames.get(this.mapType.getIndex());
        AppMethodBeat.o(36721);
        return string;
    }

    public void goBack2(boolean forceGoBack, CommandCallback commandCallback) {
        AppMethodBeat.i(36722);
        // Dismisses any open popup first, then pops the controller and hands it the callback.
        if (DXPopupWindowManager.getInstance().popupWindow != null) {
            DXPopupWindowManager.getInstance().dismissPopup();
        }
        MapViewController.getInstance().popControllerWithCallback(forceGoBack, commandCallback);
        AppMethodBeat.o(36722);
    }

    public void onStart() {
    }

    public void putCallback(String name, CommandCallback commandCallback) {
        AppMethodBeat.i(36718);
        this.callbacks.put(name, commandCallback);
        AppMethodBeat.o(36718);
    }

    public void setMapType(MapType mapType) {
        this.mapType = mapType;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(36711);
        // Produces the class name, stateName, mapType, tripMode and paused, then the state names
        // and the callback keys in parentheses, all comma-separated.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getClass().getName());
        stringBuilder.append(",");
        stringBuilder.append(this.stateName);
        stringBuilder.append(",");
        stringBuilder.append(this.mapType);
        stringBuilder.append(",");
        stringBuilder.append(this.tripMode);
        stringBuilder.append(",");
        stringBuilder.append(this.paused);
        String toString = stringBuilder.toString();
        stringBuilder = new StringBuilder();
        stringBuilder.append(toString);
        stringBuilder.append(",(");
        stringBuilder.append(hgutils.toString(this.stateNames));
        stringBuilder.append(")");
        toString = stringBuilder.toString();
        stringBuilder = new StringBuilder();
        stringBuilder.append(toString);
        stringBuilder.append(",(");
        stringBuilder.append(hgutils.toString(this.callbacks.keySet()));
        stringBuilder.append(")");
        String charSequence = stringBuilder.toString();
        AppMethodBeat.o(36711);
        return charSequence;
        
    }
}
