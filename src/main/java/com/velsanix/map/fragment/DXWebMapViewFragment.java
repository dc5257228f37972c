/*
 * Hosts the web-based map page in a Cordova fragment and passes commands both ways between native
 * code and the page's JavaScript. Outgoing commands go through addCommand, which queues them in
 * pendingCommands. The queue is handed over in getCommandQueue, which also marks the view created
 * and the page loaded; after that, flushPendingCommands sends each command directly through the JS
 * bridge in logCommand. Commands from the page arrive in onReceiveCommand and are posted to a
 * handler. dispatchCommand turns them into MapViewListener callbacks or camera fields, and
 * "mapInitFinished" switches location updates from queued commands to direct calls on the indoor
 * location plugin.
 */
package com.velsanix.map.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dradebex.hgutils.hgconfig;
import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandReceiver;
import com.velsanix.map.interfaces.MapConfig;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.velsanix.map.interfaces.view.LoadingView;
import com.velsanix.navigation.location.common.PositionResult;
import com.velsanix.navigation.plugins.api.JSBridge;
import com.velsanix.navigation.plugins.location.IndoorLocation;
import com.velsanix.wktinterface.CordovaContext;
import com.velsanix.wktinterface.CordovaFragment;

import java.util.List;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class DXWebMapViewFragment extends DXWebViewController implements CommandReceiver {
    /**
     * The camera fields hold the last values reported by an "onCameraChangeFinish" command, and
     * the floor id defaults to empty until one arrives.
     */
    public double cameraLon = 0;
    public double cameraLonAlt = 0;
    public double cameraLonExtra = 0;
    public double cameraLonMore = 0;
    public double cameraHeight = 300;
    public String cameraFloorId = "";


    /**
     * The building id is read from MapConfig when the fragment is constructed and is not updated
     * by this class afterwards.
     */
    public String bdid = "";
    public MapViewListener listener = null;
    /**
     * These last-known values are written by cacheLocation on every update that passes the hidden
     * check, whichever path updateLocation then takes.
     */
    public double lastLongitude = 0;
    public double lastLatitude = 0;
    public double lastHeading = 0.0;
    public String lastFloorId = "";
    public String currentFloorId = "";
    /**
     * Changed only through setNavigating and read through isNavigating.
     */
    public boolean navigating = false;

    /**
     * A Handler created in a field initializer binds to the looper of the thread that constructs
     * the fragment, so received commands are processed on that thread.
     */
    private Handler handler = new WebMapHandler(this);

    /**
     * Receives the page's events as translated by dispatchCommand; each branch there calls at most
     * one of these methods, and no callback runs while the listener is null.
     */
    public interface MapViewListener {
        void onMapReady();
        void onMapInitFailed(int code, String msg);
        void onWebviewTimeout(int code, String msg);
        void onLatLngPicked(DXLatLng latLng);
        void onToOutdoorMap();
        void onMessage(String msg);
        void onStateChanged(String state);
        void onCloseNavigation(String state);
        void onGoBackToState(String state);
        void onMapClosed();

        void onUserTrackingModeChanged(UserTrackingMode mode);
        void onNavigationFinished(BridgeCommand command);
        void onNavigationEvent(BridgeCommand command);
        void onNaviInfoUpdated(BridgeCommand command);
        void onRouteReceived(BridgeCommand command);
        void onScreenTouched(BridgeCommand command);
        void onShowPoiDetail(BridgeCommand command);
        void onOpenBuildList(BridgeCommand command);
        void onMarkerClick(String markerId);
        void onCommandReceived(BridgeCommand command);

    }

    public void setListener(MapViewListener listener) {
        this.listener = listener;
    }

    public void setNavigating(boolean navigating) {
        this.navigating = navigating;
    }

    /**
     * The "what" value onReceiveCommand uses for messages that carry a BridgeCommand as their
     * object.
     */
    protected static final int MSG_COMMAND = 0;

    /**
     * Matches the page's method name against fixed strings. The init failure and timeout callbacks
     * get the fixed codes 110 and 120, and any method that matches no branch is passed to
     * onNaviInfoUpdated.
     */
    public void dispatchCommand(BridgeCommand command) {
        hglog.d("%s,%s,%s,%s", command.method, command.url, command.params, MapConfig.getInstance().getBuildingId());
        // With no listener the command is dropped after logging, so even the camera fields and
        // needsRefresh are left unchanged.
        if (listener == null)
            return;

        if (command.method.equals("mapInitFinished")) {
            // Setting needsRefresh makes later updateLocation calls feed the indoor location
            // plugin directly instead of queuing setLocationResult commands.
            setNeedsRefresh(true);
            listener.onMapReady();
        } else if (command.method.equals("mapInitFailed")) {
            final String msg = (String) command.getParam("msg");
            listener.onMapInitFailed(110, msg);
        } else if (command.method.equals("onWebviewTimeOut")) {
            final String msg = (String) command.getParam("msg");
            listener.onWebviewTimeout(120, "内存不足，请清理内存后再再次打开地图");

        } else if (command.method.equals("toOutdoorMap")) {
            listener.onToOutdoorMap();
        } else if (command.method.equals("openBuildList")) {
            listener.onOpenBuildList(command);
        } else if (command.method.equals("changeUserTrackingMode")) {
            final UserTrackingMode userTrackingMode = (UserTrackingMode) command.getParam("userTrackingMode");
            listener.onUserTrackingModeChanged(userTrackingMode);
        } else if (command.method.equals("onNavigationFinished")) {
            listener.onNavigationFinished(command);
        } else if (command.method.equals("onNavigationEvent")) {
            listener.onNavigationEvent(command);
        } else if (command.method.equals("onNaviInfoUpdated")) {
            listener.onNaviInfoUpdated(command);
        } else if (command.method.equals("routeReviced")) {
            listener.onRouteReceived(command);
        } else if (command.method.equals("onScreenTouched")) {
            listener.onScreenTouched(command);
        } else if (command.method.equals("goBackToState")) {
            final String state = command.getString("state", "");
            listener.onGoBackToState(state);
        } else if (command.method.equals("onCloseNavigation")) {
            final String state = command.getString("state", "");
            listener.onCloseNavigation(state);
        } else if (command.method.equals("onCameraChangeFinish")) {
            cameraLon = command.getDouble("lon", 0);
            cameraLonAlt = command.getDouble("lon", 0);
            cameraLonExtra = command.getDouble("lon", 0);
            cameraLonMore = command.getDouble("lon", 0);

            cameraHeight = command.getDouble("lon", 0);

            cameraFloorId = command.getString("floorId", "");
        } else if (command.method.equals("showPoiDetail")){
            final String poiInfo = command.getString("poiInfo", "");

            // An empty poiInfo, or one that fails to parse as JSON, ends in no callback because
            // the exception is caught and ignored.
            if(poiInfo.length() == 0)
                return;

            try {
                final JSONObject poi = new JSONObject(poiInfo);

                final BridgeCommand bridgeCommand = BridgeCommand.ofMethod("showPoiDetail");
                bridgeCommand.putParam("startPosMode", "myPosition");
                bridgeCommand.putParam("endPosMode", "");
                // The target building falls back to the currently configured building id when the
                // POI JSON has no "bdid".
                bridgeCommand.putParam("targetBDID", poi.optString("bdid", MapConfig.getInstance().getBuildingId()));
                bridgeCommand.putParam("targetFloorId", poi.optString("floorId", ""));
                bridgeCommand.putParam("targetLon", poi.optDouble("lon", 0));
                bridgeCommand.putParam("targetLat", poi.optDouble("lat", 0));
                bridgeCommand.putParam("targetName", poi.optString("text", ""));
                bridgeCommand.putParam("targetAddress", poi.optString("address", ""));
                // The POI type comes from the incoming command, not the POI JSON, and defaults to
                // "outdoor".
                bridgeCommand.putParam("targetPoiType", command.getString("arealType", "outdoor"));
                bridgeCommand.putParam("poiId", poi.optString("",""));

                bridgeCommand.putParam("lable","");
                bridgeCommand.putParam("detailed","");

                listener.onShowPoiDetail(bridgeCommand);
            } catch (Exception e){

            }

        }  else if (command.method.equals("onMarkerClick")) {
            String markerId = command.getString("markerId", "");
            // Marker clicks with an empty or missing id are not reported.
            if(markerId.length() > 0)
                listener.onMarkerClick(markerId);
        } else {
            listener.onNaviInfoUpdated(command);
        }
    }

    /**
     * A command is queued only when the value changes, so repeated calls with the same flag send
     * nothing; the flag goes to the page as the string "true" or "false".
     */
    public void setFullFloorListShown(boolean shown) {
        if (shown != showFullFloorList) {
            showFullFloorList = shown;
            BridgeCommand command = BridgeCommand.ofMethod("showFullFloorList");
            command.putParam("show", (shown ? "true" : "false"));
            addCommand(command);
        }
    }
    /**
     * Uses the same change check as setFullFloorListShown, keeping hasBottomBar in step with what
     * the page was last told.
     */
    public void setTopBottomMarginVisible(boolean shown) {
        if (shown != hasBottomBar) {
            hasBottomBar = shown;
            BridgeCommand command = BridgeCommand.ofMethod("updateTopBottomMargin");
            command.putParam("show", (shown ? "true" : "false"));
            addCommand(command);
        }
    }

    /**
     * Unlike the setters above, this queues a command on every call, even when the mode has not
     * changed.
     */
    public void setIs3dMode(boolean is3dMode) {
        final BridgeCommand command = BridgeCommand.ofMethod("changeViewMode");
        command.putParam("is3d", is3dMode ? "true" : "false");
        addCommand(command);
    }

    public void setInitialized(boolean initialized) {
        // ccbEnabled starts false in both constructors and changes only here.
        this.ccbEnabled = initialized;
    }

    public void resetState() {

    }

    /**
     * Once the view exists and the page has loaded, each queued command is sent straight to the
     * bridge in queue order and the queue is emptied; before that, the base class decides what
     * happens to the queue.
     */
    @Override
    protected void flushPendingCommands() {
        hglog.d(isViewCreated, pageLoaded, pendingCommands.size());
        if (isViewCreated && pageLoaded) {
            for (int i = 0; i < pendingCommands.size(); i++) {
                final BridgeCommand bridgeCommand = pendingCommands.get(i);
                // Null entries are skipped but are still removed by the clear below.
                if (bridgeCommand != null) {
                    logCommand(bridgeCommand);
                }
            }
            pendingCommands.clear();
        } else {
            super.flushPendingCommands();
        }


    }

    @Override
    public List<BridgeCommand> getCommandQueue() {
        hglog.d();
        // The queue is copied before clearing so the caller gets every command queued up to now
        // and later commands start a fresh queue.
        final List<BridgeCommand> data = (List<BridgeCommand>) pendingCommands.clone();
        pendingCommands.clear();
        // Treats the page's request for the queue as proof that it is ready, so later flushes send
        // directly instead of queuing.
        this.isViewCreated = true;
        this.pageLoaded = true;

        return data;
    }

    public boolean isNavigating() {
        return navigating;
    }

    /** Set while the page is shown in preview; IndoorMapController then leaves it hidden. */
    public boolean preview = false;

    public boolean isPreview() {
        return preview;
    }

    /**
     * IndoorMapController activates the page it shows and deactivates the one it replaces; an
     * inactive page takes no direct location updates (see updateLocation).
     */
    public void setActive(boolean active) {
        // The flag is checked only in updateLocation's direct path; queued setLocationResult
        // commands are sent whether the page is active or not.
        isEnabled = active;
    }

    public void zoomOut() {
        addCommand(BridgeCommand.ofMethod("zoomOut"));
    }

    /**
     * The side margin is converted from dp to pixels, while the top and bottom values are kept in
     * dp, the same unit updateCutoutTop and setBottomMargin compare against.
     */
    public DXWebMapViewFragment() {
        bdid = MapConfig.getInstance().getBuildingId();
        this.leftRightMargin = UiUtils.dpToPx(16);
        this.topMargin = 65;
        this.bottomMargin = 60;
        this.ccbEnabled = false;
        this.hasBottomBar = true;
    }

    public DXWebMapViewFragment(String pageUrl) {
        super(pageUrl);
        bdid = MapConfig.getInstance().getBuildingId();
        this.leftRightMargin = UiUtils.dpToPx(16);
        this.topMargin = 65;
        this.bottomMargin = 60;
        this.ccbEnabled = false;
        this.hasBottomBar = true;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // FragmentAnimations returns null when it has no animation for this transition, and the
        // superclass default is used instead.
        final Animation animation = FragmentAnimations.createAnimation(transit, enter, nextAnim);
        if(animation == null){
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        return animation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the root layout and the Cordova fragment, with this object as
        // its page-init listener; later calls reuse the existing root layout and Cordova fragment.
        if (rootLayout2 == null) {
            rootLayout2 = new FrameLayout(MapViewController.getInstance().activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );

            rootLayout2.setLayoutParams(lp);

            // cordovaContainer : cordovaFragment加载JS资源
            cordovaContainer = new FrameLayout(new CordovaContext(MapViewController.getInstance().activity));
            FrameLayout.LayoutParams clp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            rootLayout2.addView(cordovaContainer, clp);

            cordovaFragment = CordovaFragment.newInstance(getArguments());
            cordovaFragment.mTag = viewName;
            cordovaFragment.setBackgroundColorString("#00000000"); /* Disable background color */

            cordovaFragment.initFragment(MapViewController.getInstance().activity, getArguments(), cordovaContainer, this);
            cordovaFragment.setPageInitListener(this);

        } else {
            ViewGroup parent = (ViewGroup) cordovaContainer.getParent();
            if (parent != null) {
                parent.removeView(cordovaContainer);
            }
        }

        // A new loading view is added and started on each call while showLoading is set.
        if (showLoading) {
            loadingView = new LoadingView(MapViewController.getInstance().activity);
            FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            llp.gravity = Gravity.CENTER;
            rootLayout2.addView(loadingView, llp);

            loadingView.playAnimation();

        }

        setupView();

        // The page URL carries an "initPage" command built by MapConfig, and the page is loaded
        // again on every call, including when views are reused.
        final BridgeCommand initCommand = BridgeCommand.ofMethod("initPage");
        final String url = MapConfig.getInstance().buildPageUrl(pageUrl, initCommand);
        cordovaFragment.loadUrl(url);
        // Only isViewCreated is set here; pageLoaded stays false until getCommandQueue runs, so
        // commands added meanwhile keep waiting in the queue.
        isViewCreated = true;

        return rootLayout2;
    }

    @Override
    public void onReceiveCommand(BridgeCommand command) {
        // The command is only enqueued here and is handled later on the handler's looper, not on
        // the calling thread.
        handler.obtainMessage(MSG_COMMAND, command).sendToTarget();
    }

    public void updateCutoutTop(int top) {
        hglog.d(top);
        hglog.callers();
        // The configured CutoutTop value is cast to int before it is added, so a setting of 12.7
        // adds 12 pixels before the conversion to dp.
        final int newMargin = UiUtils.pxToDp(top + (int) hgconfig.getDefaultConfig().getConfig("CutoutTop", 0.));
        if (newMargin != topMargin) {
            topMargin = newMargin;
            // The command carries no parameters; it is queued only when the converted margin
            // differs from the stored one.
            final BridgeCommand command = BridgeCommand.ofMethod("updateTopBottomMargin");
            addCommand(command);
        }
    }

    @Override
    public void logCommand(BridgeCommand command) {
        hglog.d(isViewCreated, pageLoaded, command);
        if (cordovaFragment == null)
            return;

        if (isViewCreated && pageLoaded) {
            final JSBridge jsBridge = cordovaFragment.mJSBridge;
            if (jsBridge != null) {
                final BridgeCommand jsCommand = command.copy();
                // The page receives only the params map, so the method name is added to it as the
                // "method" entry.
                jsCommand.putParam("method", command.method);
                jsBridge.onMessageTransmitted(jsCommand.params);
            }
        }
    }

    public void setBottomMargin(int bottomMargin2) {

        // Takes pixels and compares in dp, so pixel values that convert to the same dp value queue
        // nothing.
        int newMargin = UiUtils.pxToDp(bottomMargin2);
        if (newMargin != bottomMargin) {
            bottomMargin = newMargin;
            final BridgeCommand command = BridgeCommand.ofMethod("updateTopBottomMargin");
            addCommand(command);
        }
    }

    public void updateLocation(final DXLocationResult result) {
        // Hidden pages drop the update entirely, before the last-known position is cached.
        if (isHidden()) return;

        cacheLocation(result);

        if (!needsRefresh) {
            hglog.d("setLocationResult", result);
            final BridgeCommand bridgeCommand = BridgeCommand.ofMethod("setLocationResult");
            bridgeCommand.putParam("lon", result.longitude);
            bridgeCommand.putParam("lat", result.latitude);
            bridgeCommand.putParam("a", result.mHeading);
            bridgeCommand.putParam("floorId", result.mFloorId);
            // The code is "220" only when both the floor id and the building id are non-empty;
            // otherwise it is "102".
            bridgeCommand.putParam("code", !hgutils.isEmpty(result.getFloorId()) && !hgutils.isEmpty(result.getBDID()) ? "220" : "102");
            bridgeCommand.putParam("r", 5);
            bridgeCommand.putParam("pushToStack", "false");
            addCommand(bridgeCommand);
        } else {

            // The enabled check applies only on this direct path, after the position has already
            // been cached.
            if (!isEnabled) return;
            if(cordovaFragment == null) return;
            if (cordovaFragment == null) return;
            final IndoorLocation indoorLocation = cordovaFragment.mIndoorLocation;

            if (indoorLocation != null) {
                final PositionResult p =
                        new PositionResult(result.longitude, result.latitude, result.Z, result.mHeading, (int) result.Accuracy);
                p.isIndoor = result.isIndoor();
                p.realX = result.mRealX;
                p.realY = result.mRealY;
                p.targetX = result.mTargetX;
                p.targetY = result.mTargetY;
                p.floorId = result.mFloorId;

                indoorLocation.onPositionChanged(p);
            }
        }
    }


    private void cacheLocation(DXLocationResult result) {
        this.lastLongitude = result.longitude;
        this.lastLatitude = result.latitude;
        this.lastHeading = result.mHeading;
        // Both floor id fields receive the same value from the result.
        this.currentFloorId = lastFloorId = result.mFloorId;
    }

}
