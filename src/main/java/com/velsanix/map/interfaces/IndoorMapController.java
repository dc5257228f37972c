/*
 * Drives an indoor map page shown in a web fragment by queuing BridgeCommands and handing them to
 * that fragment, while relaying the fragment's MapViewListener callbacks to one outer listener.
 * Marker, overlay, zoom, view-mode, margin and location calls each build a command and append it
 * to commandQueue. The queue is sent at once unless beginBatch was called; in that case it is sent
 * by endBatch or dropped by discardCommands. flushCommands stamps every command with the current
 * margins, floor-list flag, ccb flag and city code before passing it on. switchPage and
 * showFragment swap the page fragment inside the map fragment's child FragmentManager and register
 * this controller as its listener.
 */
package com.velsanix.map.interfaces;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dradebex.hgutils.hgcontext;
import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.map.factory.DXFactoryManager;
import com.velsanix.map.factory.FragmentCache;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.map.fragment.DXWebMapViewFragment;
import com.velsanix.scene.MapMarker;
import com.velsanix.scene.SceneStub;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class IndoorMapController implements DXWebMapViewFragment.MapViewListener {
    /** The building whose indoor page is shown ("" outdoors). */
    public String currentBuildingId = "";

    /**
     * The map fragment supplies the child FragmentManager used for page swaps. The factory manager
     * builds the page fragment, and the cache has its MAP_PAGE_TAG entry removed on each page
     * change.
     */
    public IndoorMapController(DXMapViewFragment mapFragment, DXFactoryManager
            factoryManager, FragmentCache stackManager) {
        AppMethodBeat.i(11656);
        this.mapFragment = mapFragment;
        this.factoryManager = factoryManager;
        this.stackManager = stackManager;
        AppMethodBeat.o(11656);
    }

    public MapMarker addMarker(String poiId, String poiBdId, DXLatLng location, String floorId, String bdId, String locationType, String title, String icon, int iconWidth, int iconHeight, String type) {
        AppMethodBeat.i(11658);
        // The marker is tracked locally and its create command is queued; the command goes out at
        // once unless a batch is open.
        MapMarker marker = new MapMarker(poiId, poiBdId, location, floorId, bdId, locationType, title, icon, iconWidth, iconHeight);
        marker.setId(poiId);
        marker.setType(type);
        markers.add(marker);
        BridgeCommand cmd = marker.createMarkersCommand();
        commandQueue.add(cmd);
        if (!batching) flushCommands();
        AppMethodBeat.o(11658);
        return marker;
    }

    public void clearMarkers() {
        AppMethodBeat.i(11661);
        // Local tracking is emptied, and a single clearAllMarker command is queued with
        // pushToStack set to "false".
        markers.clear();
        BridgeCommand cmd = BridgeCommand.ofMethod("clearAllMarker");
        cmd.putParam("pushToStack", "false");
        commandQueue.add(cmd);
        if (!batching) flushCommands();
        AppMethodBeat.o(11661);
    }

    public void removeMarker(MapMarker marker) {
        AppMethodBeat.i(11660);
        // The remove command is queued even when the marker was not tracked here.
        if (markers.contains(marker)) {
            markers.remove(marker);
        }
        BridgeCommand cmd = marker.removeMarkerCommand();
        commandQueue.add(cmd);
        if (!batching) flushCommands();
        AppMethodBeat.o(11660);
    }

    public void selectMarker(MapMarker marker) {
        AppMethodBeat.i(11663);
        // Every tracked marker is un-highlighted locally, but only the selected marker's highlight
        // command is queued.
        for (MapMarker m : markers) {
            m.setHighlighted(false);
        }
        marker.setHighlighted(true);
        commandQueue.add(marker.highlightMarkerCommand());
        if (!batching) flushCommands();
        AppMethodBeat.o(11663);
    }

    public void setMarkerState(MapMarker marker, boolean visible) {
        AppMethodBeat.i(11664);
        // Visibility is set before buildCommand is called, so the command is built after the
        // change.
        marker.setVisible(visible);
        commandQueue.add(marker.buildCommand());
        if (!batching) flushCommands();
        AppMethodBeat.o(11664);
    }

    public SceneStub createRouteOverlay() {
        AppMethodBeat.i(11665);
        // The returned stub is kept in overlays, and the queued command carries an empty data
        // parameter.
        SceneStub stub = new SceneStub();
        overlays.add(stub);
        BridgeCommand cmd = BridgeCommand.ofMethod("createRouteOverlay");
        cmd.putParam("data", "");
        commandQueue.add(cmd);
        if (!batching) flushCommands();
        AppMethodBeat.o(11665);
        return stub;
    }

    /**
     * Merges each run of adjacent commands whose canCombine parameter reads "true" and whose
     * method matches into one new command of that method. The new command has pushToStack "false"
     * and a commandList of "[c1,c2,...]" built from the runs' command strings. Other commands pass
     * through in order and close any open run. Example: [A(m,"x"), B(m,"y"), C(not combinable)]
     * becomes [M(m, commandList "[x,y]"), C].
     */
    public void combineCommands() {
        AppMethodBeat.i(11666);
        // A queue of zero or one command has nothing to merge.
        if (commandQueue.size() <= 1) {
            AppMethodBeat.o(11666);
            return;
        }
        BridgeCommand lastCommand = null;
        String commandString = "";
        ArrayList<BridgeCommand> newQueue = new ArrayList<>();
        for (int i = 0; i < commandQueue.size(); i++) {
            BridgeCommand item = commandQueue.get(i);
            if (!item.getString("canCombine", "false").equals("true")) {
                if (lastCommand != null) {
                    lastCommand.putParam("commandList", "[" + commandString + "]");
                }
                newQueue.add(item);
                lastCommand = null;
                continue;
            }
            // A new group starts when none is open or the method reference differs; the previous
            // group receives its commandList before it is left.
            if (lastCommand == null || lastCommand.method != item.method) {
                if (lastCommand != null) {
                    lastCommand.putParam("commandList", "[" + commandString + "]");
                }
                lastCommand = BridgeCommand.ofMethod(item.method);
                lastCommand.putParam("pushToStack", "false");
                newQueue.add(lastCommand);
                commandString = "";
            }
            if (commandString.length() != 0) commandString += ",";
            commandString += item.getString("command", "");
        }
        if (lastCommand != null) {
            lastCommand.putParam("commandList", "[" + commandString + "]");
        }
        // The queue is replaced only when merging shrank it. If every combinable item formed its
        // own group, the sizes match, the original commands stay and the new groups are discarded.
        if (newQueue.size() != commandQueue.size()) {
            commandQueue.clear();
            commandQueue = newQueue;
        }
        AppMethodBeat.o(11666);
    }

    /**
     * Hands every queued command to the web fragment after stamping it with the city code,
     * margins, floor-list flag and ccb flag, then empties the queue. When no web fragment is set,
     * the commands are still cleared and never reach any fragment.
     */
    public void flushCommands() {
        AppMethodBeat.i(11668);
        hglog.d(commandQueue.size(), commandQueue);
        for (BridgeCommand cmd : commandQueue) {
            if (webFragment != null) {
                // A null city code is simply left out, because putParam skips null values.
                cmd.putParam("locationCitycode", DXIntegratedLocationManager.getInstance().mLocationResult.mCityCode);
                cmd.putParam("floatTopMargin", floatTopMargin);
                // With useBottomMargin off, the left margin is bottomMargin minus 50, so 16 gives
                // -34. The right margin always uses bottomMargin.
                cmd.putParam("floatLeftBottomMargin", useBottomMargin ? bottomMargin : bottomMargin - 50);
                cmd.putParam("floatRightBottomMargin", bottomMargin);
                // The navigation bar height is read and converted with pxToDp on every flush, not
                // cached.
                cmd.putParam("bottomMargin", UiUtils.pxToDp(hgcontext.getShowedNavigationBarHeight()));
                cmd.putParam("floatLeftRightMargin", sideMargin);
                cmd.putParam("showFullFloorList", showFullFloorList);
                cmd.putParam("ccb",ccbEnabled);
                webFragment.addCommand(cmd);
            }
        }
        commandQueue.clear();
        AppMethodBeat.o(11668);
    }

    public Fragment getWebFragment() {
        return webFragment;
    }

    /**
     * Does nothing when no batch is open; otherwise it sends the whole queue and closes the batch.
     */
    public void endBatch() {
        AppMethodBeat.i(11669);
        if (batching) {
            flushCommands();
            batching = false;
        }
        AppMethodBeat.o(11669);
    }

    /**
     * Drops every queued command without sending it and closes any open batch.
     */
    public void discardCommands() {
        AppMethodBeat.i(11670);
        commandQueue.clear();
        batching = false;
        AppMethodBeat.o(11670);
    }

    /**
     * While this flag is set, every queuing method only appends to commandQueue; endBatch or
     * discardCommands clears the flag.
     */
    public void beginBatch() {
        batching = true;
    }

    /**
     * Batching starts here. On the same page, the fragment is shown and the batch ends at once. On
     * a new page, the listener gets the page name, data loads, and the fragment is shown in the
     * load callback (DataLoadCallbackAdapter), which ends the batch when the load succeeds.
     */
    public void switchPage(String pageName, BridgeCommand cmd) {
        // Opening a batch first means every command issued until the switch completes is held and
        // then sent together.
        AppMethodBeat.i(11671);

        // 批量操作命令，从此处开始累积命令
        beginBatch();


        hglog.d(currentPageName, pageName, cmd);
        hglog.callers();

        // 切换页面，并且执行命令
        if (!currentPageName.equals(pageName)) {
            // onMessage hands the page name to the outer listener, if one is set, before the page
            // data is requested.
            onMessage(pageName);
            MapDataLoader.getInstance().load(pageName, new DataLoadCallbackAdapter(this, pageName, cmd));

        } else {
            // On the same page, the fragment is shown or added and cmd joins the queue through
            // runCommand. endBatch then sends everything queued since beginBatch.
            showFragment(pageName, cmd);
            endBatch();
        }

        AppMethodBeat.o(11671);
    }

    void showFragment(String pageName, BridgeCommand cmd) {
        AppMethodBeat.i(11672);
        // Both branches share one transaction, which is committed with commitAllowingStateLoss so
        // the swap is not refused after the host has saved its state. If the factory returns a
        // null fragment, the method returns before the commit and the current page is left
        // unchanged.
        FragmentManager fragmentManager = mapFragment.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!currentPageName.equals(pageName)) {
            // On a page change, the cached MAP_PAGE_TAG entry is dropped and the building id is
            // set to the page name before the factory creates the new fragment.
            stackManager.remove(MapConstants.MAP_PAGE_TAG);
            MapConfig.getInstance().setBuildingId(pageName);
            Fragment webFragment = factoryManager.getFactory(MapConstants.MAP_PAGE_TAG).createFragment(null);
            if (webFragment == null) {
                AppMethodBeat.o(11672);
                return;
            }
            // The previous page fragment is found by the "IndoorMap" tag it was added under, then
            // deactivated and removed in the same transaction.
            Fragment oldFragment = fragmentManager.findFragmentByTag("IndoorMap");
            // 移除旧的Fragment
            if (oldFragment != null) {
                ((DXWebMapViewFragment) oldFragment).setActive(false);
                transaction.remove(oldFragment);
            }
            // currentPageName and webFragment change only once a non-null fragment exists, so a
            // failed creation leaves both as they were.
            currentPageName = pageName;
            setWebFragment((DXWebMapViewFragment) webFragment);
        }
        // webFragment must be set by this point; when the page is unchanged it is the existing
        // fragment. A fragment not yet marked navigating is marked, given this controller as
        // listener and added under "IndoorMap". Otherwise it is shown, unless it is in preview,
        // and the listener is told of the state change.
        if (!webFragment.isNavigating()) {
            webFragment.setNavigating(true);
            webFragment.setListener(this);
            transaction.add(MapConstants.CONTAINER_ID, webFragment, "IndoorMap");
        } else {
            boolean isPreview = webFragment.isPreview();
            if (!isPreview) {
                transaction.show(webFragment);
                onStateChanged(pageName);
                webFragment.setActive(true);
            }
        }
        // 切换Fragment
        transaction.commitAllowingStateLoss();
        // 执行留存的命令
        if (cmd != null) {
            // cmd is queued through runCommand, so during switchPage it waits for the batch to
            // end.
            runCommand(cmd);
        }
        AppMethodBeat.o(11672);
    }

    /**
     * Queues one command and sends the whole queue at once unless a batch is open.
     */
    public void runCommand(BridgeCommand cmd) {
        AppMethodBeat.i(11678);
        hglog.d("runCommand:", cmd);
        commandQueue.add(cmd);
        if (!batching) flushCommands();
        AppMethodBeat.o(11678);
    }

    public boolean setTopMargin(int topMargin) {
        AppMethodBeat.i(11673);
        // The pixel value is converted to dp before the comparison, so only a change in dp queues
        // updateTopBottomMargin. The command carries no margin itself; flushCommands stamps the
        // new value onto it. Returns whether anything changed.
        int adjusted = UiUtils.pxToDp(topMargin);
        if (adjusted != floatTopMargin) {
            floatTopMargin = adjusted;
            runCommand(BridgeCommand.ofMethod("updateTopBottomMargin"));
            AppMethodBeat.o(11673);
            return true;
        }
        AppMethodBeat.o(11673);
        return false;
    }

    public boolean setBottomMargin(int bottomMargin) {
        AppMethodBeat.i(11674);
        // Follows the same rule as setTopMargin for the bottom margin, which flushCommands uses
        // for both float bottom margins.
        int adjusted = UiUtils.pxToDp(bottomMargin);
        if (adjusted != this.bottomMargin) {
            this.bottomMargin = adjusted;
            runCommand(BridgeCommand.ofMethod("updateTopBottomMargin"));
            AppMethodBeat.o(11674);
            return true;
        }
        AppMethodBeat.o(11674);
        return false;
    }

    public boolean setShowFullFloorList(boolean showFullFloorList) {
        AppMethodBeat.i(11675);
        if (showFullFloorList != this.showFullFloorList) {
            this.showFullFloorList = showFullFloorList;
            BridgeCommand cmd = BridgeCommand.ofMethod("showFullFloorList");
            // The flag travels both as the show parameter here and as showFullFloorList on every
            // flushed command.
            cmd.putParam("show", showFullFloorList ? "true" : "false");
            runCommand(cmd);
            AppMethodBeat.o(11675);
            return true;
        }
        AppMethodBeat.o(11675);
        return false;
    }

    public boolean setUseBottomMargin(boolean useBottomMargin) {
        AppMethodBeat.i(11676);
        if (useBottomMargin != this.useBottomMargin) {
            // Only an actual change queues updateTopBottomMargin; the new flag changes
            // floatLeftBottomMargin on every later flush.
            this.useBottomMargin = useBottomMargin;
            BridgeCommand cmd = BridgeCommand.ofMethod("updateTopBottomMargin");
            cmd.putParam("show", useBottomMargin ? "true" : "false");
            runCommand(cmd);
            AppMethodBeat.o(11676);
            return true;
        }
        AppMethodBeat.o(11676);
        return false;
    }

    public boolean setCcb(boolean ccb) {
        AppMethodBeat.i(11677);
        // The fragment's initialized state is set on every call, even when the flag is unchanged
        // and no command is queued.
        if (this.webFragment != null) {
            this.webFragment.setInitialized(ccb);
        }
        if (ccb != ccbEnabled) {
            this.ccbEnabled = ccb;
            runCommand(BridgeCommand.ofMethod("updateTopBottomMargin"));
            AppMethodBeat.o(11677);
            return true;
        }
        AppMethodBeat.o(11677);
        return false;
    }

    public void setLocationResult(DXLocationResult result) {
        AppMethodBeat.i(11682);
        hglog.d("setLocationResult", result);
        BridgeCommand cmd = BridgeCommand.ofMethod("setLocationResult");
        cmd.putParam("lon", result.longitude);
        cmd.putParam("lat", result.latitude);
        cmd.putParam("r", result.mHeading);
        // The code depends on whether both the floor id and the building id are non-empty; if
        // either is empty, "102" is chosen.
        cmd.putParam("code", hgutils.isEmpty(result.getFloorId()) || hgutils.isEmpty(result.getBDID()) ? "102" : "220");
        cmd.putParam("floorId", result.mFloorId);
        cmd.putParam("a", 5);
        cmd.putParam("pushToStack", "false");
        runCommand(cmd);
        AppMethodBeat.o(11682);
    }

    public void zoomIn() {
        AppMethodBeat.i(11679);
        runCommand(BridgeCommand.ofMethod("zoomIn"));
        AppMethodBeat.o(11679);
    }

    public void zoomOut() {
        AppMethodBeat.i(11680);
        runCommand(BridgeCommand.ofMethod("zoomOut"));
        AppMethodBeat.o(11680);
    }

    public void setViewMode(boolean is3D) {
        AppMethodBeat.i(11681);
        BridgeCommand cmd = BridgeCommand.ofMethod("changeViewMode");
        cmd.putParam("is3d", is3D ? "true" : "false");
        runCommand(cmd);
        AppMethodBeat.o(11681);
    }

    /**
     * Each MapViewListener callback from here on is forwarded unchanged to the outer listener and
     * is dropped when none is set.
     */
    @Override
    public void onLatLngPicked(DXLatLng loc) {
        AppMethodBeat.i(11695);
        if (listener != null) {
            listener.onLatLngPicked(loc);
        }
        AppMethodBeat.o(11695);
    }

    @Override
    public void onCommandReceived(BridgeCommand cmd) {
        AppMethodBeat.i(11710);
        if (listener != null) {
            listener.onCommandReceived(cmd);
        }
        AppMethodBeat.o(11710);
    }

    @Override
    public void onMessage(String message) {
        AppMethodBeat.i(11683);
        if (listener != null) {
            listener.onMessage(message);
        }
        AppMethodBeat.o(11683);
    }

    @Override
    public void onOpenBuildList(BridgeCommand cmd) {
        AppMethodBeat.i(11709);
        if (listener != null) {
            listener.onOpenBuildList(cmd);
        }
        AppMethodBeat.o(11709);
    }

    @Override
    public void onMapInitFailed(int status, String message) {
        AppMethodBeat.i(11686);
        if (listener != null) {
            listener.onMapInitFailed(status, message);
        }
        AppMethodBeat.o(11686);
    }

    @Override
    public void onMapReady() {
        AppMethodBeat.i(11685);
        if (listener != null) {
            listener.onMapReady();
        }
        AppMethodBeat.o(11685);
    }

    @Override
    public void onWebviewTimeout(int state, String message) {
        AppMethodBeat.i(11687);
        if (listener != null) {
            listener.onWebviewTimeout(state, message);
        }
        AppMethodBeat.o(11687);
    }

    @Override
    public void onMapClosed() {
        AppMethodBeat.i(11689);
        if (listener != null) {
            listener.onMapClosed();
        }
        AppMethodBeat.o(11689);
    }

    @Override
    public void onToOutdoorMap() {
        AppMethodBeat.i(11693);
        if (listener != null) {
            listener.onToOutdoorMap();
        }
        AppMethodBeat.o(11693);
    }

    @Override
    public void onStateChanged(String path) {
        AppMethodBeat.i(11692);
        if (listener != null) {
            listener.onStateChanged(path);
        }
        AppMethodBeat.o(11692);
    }

    @Override
    public void onNavigationFinished(BridgeCommand cmd) {
        AppMethodBeat.i(11699);
        if (listener != null) {
            listener.onNavigationFinished(cmd);
        }
        AppMethodBeat.o(11699);
    }

    @Override
    public void onUserTrackingModeChanged(UserTrackingMode mode) {
        AppMethodBeat.i(11698);
        if (listener != null) {
            listener.onUserTrackingModeChanged(mode);
        }
        AppMethodBeat.o(11698);
    }

    @Override
    public void onScreenTouched(BridgeCommand cmd) {
        AppMethodBeat.i(11697);
        if (listener != null) {
            listener.onScreenTouched(cmd);
        }
        AppMethodBeat.o(11697);
    }

    @Override
    public void onNaviInfoUpdated(BridgeCommand cmd) {
        AppMethodBeat.i(11702);
        if (listener != null) {
            listener.onNaviInfoUpdated(cmd);

        }
        AppMethodBeat.o(11702);
    }

    @Override
    public void onNavigationEvent(BridgeCommand cmd) {
        AppMethodBeat.i(11701);
        if (listener != null) {
            listener.onNavigationEvent(cmd);
        }
        AppMethodBeat.o(11701);
    }

    @Override
    public void onRouteReceived(BridgeCommand cmd) {
        AppMethodBeat.i(11708);
        if (listener != null) {
            listener.onRouteReceived(cmd);
        }
        AppMethodBeat.o(11708);
    }

    @Override
    public void onMarkerClick(String id) {
        AppMethodBeat.i(11707);
        if (listener != null) {
            listener.onMarkerClick(id);
        }
        AppMethodBeat.o(11707);
    }

    @Override
    public void onCloseNavigation(String path) {
        AppMethodBeat.i(11706);
        if (listener != null) {
            listener.onCloseNavigation(path);
        }
        AppMethodBeat.o(11706);
    }

    @Override
    public void onGoBackToState(String stateName) {
        AppMethodBeat.i(11705);
        if (listener != null) {
            listener.onGoBackToState(stateName);
        }
        AppMethodBeat.o(11705);
    }

    @Override
    public void onShowPoiDetail(BridgeCommand cmd) {
        AppMethodBeat.i(11704);
        if (listener != null) {
            listener.onShowPoiDetail(cmd);
        }
        AppMethodBeat.o(11704);
    }

    /**
     * Replaces the single outer listener; null stops all forwarding.
     */
    public void setListener(DXWebMapViewFragment.MapViewListener listener) {
        this.listener = listener;
    }

    /**
     * markers and overlays track what this controller created. commandQueue holds commands between
     * queuing and flushCommands, and combineCommands may swap it for a new list.
     */
    protected ArrayList<MapMarker> markers = new ArrayList<>();
    protected ArrayList<SceneStub> overlays = new ArrayList<>();
    protected ArrayList<BridgeCommand> commandQueue = new ArrayList<>();

    /**
     * Margins are in dp once the setters convert them. Their values reach the page only through
     * the parameters flushCommands stamps onto each command.
     */
    protected int floatTopMargin = 16;
    protected int bottomMargin = 16;
    protected int sideMargin = 12;

    protected boolean showFullFloorList = true;
    protected boolean useBottomMargin = true;
    protected boolean ccbEnabled = false;

    /**
     * currentPageName starts empty, so the first switchPage to a non-empty page always takes the
     * load path.
     */
    public String currentPageName = "";

    protected boolean batching = false;

    protected DXWebMapViewFragment.MapViewListener listener = null;

    protected DXMapViewFragment mapFragment = null;
    protected DXFactoryManager factoryManager = null;
    protected FragmentCache stackManager = null;

    /**
     * The page fragment currently in use; flushCommands delivers nothing while it is null.
     */
    public DXWebMapViewFragment webFragment = null;

    public void setWebFragment(DXWebMapViewFragment webFragment) {
        this.webFragment = webFragment;
    }
}
