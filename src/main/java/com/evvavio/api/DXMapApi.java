/*
 * Keeps a stack of MapState objects drawn from a pool registered by name, and routes map commands,
 * location updates and page-navigation requests to whichever state is on top. States enter the
 * stack through pushMapState, which looks them up in the pool, and leave through popMapState,
 * usually from inside a callback passed to a state's goBack2, so a state finishes its exit before
 * it is removed. Stack access in push, pop and the count and top getters happens under this
 * object's monitor. Each push, and each pop that leaves a state on top, fires the map fragment's
 * stateChangeEvent with that state's name. The show and search methods build BridgeCommand
 * parameters or fetch remote search results, then push a named state, so that name must be
 * registered first.
 */
package com.evvavio.api;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.RemoteDataLoader;
import com.velsanix.foundation.utils.SystemConfig;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.navigation.api.NavigateSDK;
import com.evvavio.mapstate.MapState;
import com.evvavio.utlis.StringTable;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DXMapApi {
    /**
     * Receives every location passed to onLocationChanged, after the current map state has already
     * been updated with it.
     */
    public interface DXLocationChangedListener {
        void onLocationChanged(DXLocationResult location);
    }

    /**
     * Created on the first getInstance call and returned unchanged on every later call.
     */
    private static DXMapApi __instance = null;
    public static DXMapApi getInstance() {
        // Every method brackets its body with AppMethodBeat.i and AppMethodBeat.o using the same
        // id; each early return and rethrow calls o first, so every entry is paired with an exit.
        AppMethodBeat.i(31831);
        if (__instance == null) {
            __instance = new DXMapApi();
        }
        DXMapApi instance = __instance;
        AppMethodBeat.o(31831);
        return instance;
    }

    private boolean mMapDataReady;
    /**
     * Building id stored by setBDID and returned by getBDID; the bdid parameters of other methods
     * do not touch it.
     */
    private String bdid;
    /**
     * Navigation stack whose last element is the current state; it is empty until the first push.
     */
    ArrayList<MapState> mapStateStack;
    /**
     * Registered states keyed by name. pushMapState and goBackToState resolve names only through
     * this map, so an unregistered name makes them return without effect, and push returns null.
     * The same state object is reused each time its name is pushed.
     */
    private HashMap<String,MapState> mapStatePool;
    private DXLocationChangedListener mLocationChangedListener;

    public DXMapApi() {
        AppMethodBeat.i(31832);
        mMapDataReady = false;
        bdid = "";
        this.mapStateStack = new ArrayList<MapState>();
        this.mapStatePool = new HashMap<String,MapState>();
        this.mLocationChangedListener = null;
        AppMethodBeat.o(31832);
    }

    public void setBDID(String _bdid) {
        bdid = _bdid;
    }

    public void setLocationChangedListener(DXLocationChangedListener listener){
        mLocationChangedListener = listener;
    }

    /**
     * Sends onNavigationFinished to the top state only; with an empty stack nothing is sent apart
     * from the log written by getCurrentMapState.
     */
    public void HandleMapRouteFinished(){
        AppMethodBeat.i(31885);
        MapState curState = getCurrentMapState();
        if (null != curState) {
            hglog.d("onNavigationFinished", "showNaviFinishedDialog");
            hglog.callers("HandleMapRouteFinished");
            BridgeCommand bridgeCommand = BridgeCommand.ofMethod("onNavigationFinished");
            curState.runCommand2(bridgeCommand);
        }
        AppMethodBeat.o(31885);
    }

    /**
     * Hides the top state in response to the event, when a state is on the stack.
     */
    public void HandleLocationTypeChangedEvent(int type, int pos){
        AppMethodBeat.i(31879);
        MapState curState = getCurrentMapState();
        if (null != curState) {
            curState.onHide();
        }
        AppMethodBeat.o(31879);
    }

    public void nofityMessageUpdate(int type,String str){
        AppMethodBeat.i(31883);
        EvvaVio.getInstance().nofityMessageUpdate(type, str);
        AppMethodBeat.o(31883);
    }

    /**
     * Missing fields default to "" and 0.0. EvvaVio's mEvvaVioListener must be set before
     * this is called.
     */
    public void notifySelectPointChanged(BridgeCommand args) {
        AppMethodBeat.i(31905);
        DXLocationPoint point = new DXLocationPoint();
        point.setBDID(args.getString("bdid", ""));
        point.setFlootId(args.getString("floorId", ""));
        point.setLongitude(args.getDouble("lon", 0.0));
        point.setLatitude(args.getDouble("lat", 0.0));
        point.setType(1);
        // The EvvaVio listener field is dereferenced directly, so a null listener throws here.
        EvvaVio.getInstance().mEvvaVioListener.onSelectPointChanged(point);
        AppMethodBeat.o(31905);
    }

    /**
     * Asks the top state to exit with forcePop true; the pop happens only when that state runs the
     * exit callback. The loop ends only once callbacks have popped every state, so goBack2 must
     * run the callback before it returns; otherwise the same top state is asked again on each
     * pass.
     */
    public void clearMapStates(){
        AppMethodBeat.i(31840);
        hglog.d("popMapState mapStateStack.size()=%d", mapStateStack.size());
        hglog.callers();

        while (mapStateStack.size() > 0) {
            final MapState mapState = getCurrentMapState();
            if (mapState == null) {
                break;
            }
            CommandCallback exitCallback = new CommandCallback() {
                @Override
                public void run(BridgeCommand args) {
                    AppMethodBeat.i(31270);
                    popMapState();
                    AppMethodBeat.o(31270);
                }
            };
            mapState.goBack2(true, exitCallback);
        }

        // The pool is emptied after the stack, so every state must be registered again before it
        // can be pushed.
        mapStatePool.clear();
        AppMethodBeat.o(31840);
    }

    /**
     * Putting an existing key replaces the earlier state for that name; a state already on the
     * stack stays there.
     */
    public void registerMapState(String key, MapState mapstate){
        AppMethodBeat.i(31838);
        mapStatePool.put(key,mapstate);
        AppMethodBeat.o(31838);
    }

    /**
     * Pushes with null openPage arguments.
     */
    public MapState pushMapState(String key){
        AppMethodBeat.i(31841);
        MapState mapState = pushMapState(key, null);
        AppMethodBeat.o(31841);
        return mapState;
    }

    /**
     * Pushes the registered state named stateName, opens it with openPageArgs and returns it. If
     * that state is already on the stack, the stack is first unwound to it and the state itself is
     * asked to exit, so it never appears twice. With stack [Scan, Poi, Route] and goBack2 calling
     * back at once, pushing Poi pops Route, then pops Poi, then adds Poi on top of Scan.
     */
    public MapState pushMapState(final String stateName, BridgeCommand openPageArgs){
        AppMethodBeat.i(31842);
        hglog.d("pushMapState(%s)================================%s", stateName, openPageArgs);
        final MapState userGuideState;
        userGuideState = mapStatePool.get(stateName);
        if(null == userGuideState){
            hglog.e("pushMapState newState=%s", userGuideState);
            AppMethodBeat.o(31842);
            return null;
        }

        try {
            // The monitor is reentrant, so popMapState and getCurrentMapState, which the exit
            // callbacks call during the unwind, can lock this same object while it is held here.
            synchronized (this) {
                // the state is already on the stack: unwind back to it before pushing it again
                if (mapStateStack.contains(userGuideState)) {
                    for (int i = 0; i < mapStateStack.size(); ++i) {
                        hglog.d("pushMapState %d/%d: %s", i, mapStateStack.size(), mapStateStack.get(i));
                    }

                    // forcePop true is passed to every state that is asked to exit during the
                    // unwind.
                    getInstance().goBackToState(stateName, true);
                    final MapState currentMapState = getCurrentMapState();
                    if (currentMapState != null) {
                        CommandCallback exitCallback = new CommandCallback() {
                            @Override
                            public void run(BridgeCommand backArgs) {
                                AppMethodBeat.i(31337);
                                hglog.d("%s, %s, %s", stateName, currentMapState.stateName, currentMapState);
                                popMapState();
                                AppMethodBeat.o(31337);
                            }
                        };
                        // After the unwind the top is the state being pushed; its exit callback
                        // pops it before the add below.
                        currentMapState.goBack2(true, exitCallback);
                    }
                }

                mapStateStack.add(userGuideState);
                // openPage runs after the add, so during openPage getCurrentMapState already
                // returns this state.
                userGuideState.openPage(openPageArgs);
                hglog.d("pushMapState:OK, mapStateStack.size()=%d, %s", mapStateStack.size(), stateName);
                for (int i = 0; i < mapStateStack.size(); ++i) {
                    hglog.d("pushMapState %d/%d: %s", i, mapStateStack.size(), mapStateStack.get(i));
                }
            }
        } catch (Throwable e) {
            AppMethodBeat.o(31842);
            throw e;
        }

        // Fired outside the lock, once the state has been added and opened.
        MapViewController.getInstance().getMapViewFragment().stateChangeEvent.trigger.fire(stateName);

        AppMethodBeat.o(31842);
        return userGuideState;
    }

    /**
     * Removes the top state and returns it, or returns null on an empty stack. onShow is called on
     * the removed state after removal. The event then fires for the new top; popping the last
     * state fires nothing.
     */
    public MapState popMapState() {
        AppMethodBeat.i(31847);
        hglog.d();
        MapState currentMapState;
        try {
            synchronized (this) {
                currentMapState = getCurrentMapState();
                if (currentMapState == null) {
                    AppMethodBeat.o(31847);
                    return null;
                }

                mapStateStack.remove(mapStateStack.size() - 1);
                hglog.d("popMapState:OK, mapStateStack.size()=%d, %s", mapStateStack.size(), currentMapState);
                for (int i = 0; i < mapStateStack.size(); ++i) {
                    hglog.d("popMapState %d/%d: %s", i, mapStateStack.size(), mapStateStack.get(i));
                }
            }
        } catch (Throwable e) {
            AppMethodBeat.o(31847);
            throw e;
        }

        currentMapState.onShow();

        MapState currentMapState1 = getCurrentMapState();
        if (currentMapState1 != null) {
            MapViewController.getInstance().getMapViewFragment().stateChangeEvent.trigger.fire(currentMapState1.stateName);
        }

        AppMethodBeat.o(31847);
        return currentMapState;
    }


    /**
     * Reads the last element without removing it. An empty stack is logged with its callers and
     * yields null, so callers must check the result. The finally clause runs the exit trace on
     * both paths.
     */
    public MapState getCurrentMapState(){
        MapState mapStateState = null;
        try {
            AppMethodBeat.i(31845);
            synchronized (this) {
                if (mapStateStack.size() >= 1) {
                    mapStateState = mapStateStack.get(mapStateStack.size() - 1);
                    return mapStateState;
                }
                hglog.e("mapStateStack.size=%d", mapStateStack.size());
                hglog.callers();
            }
            return null;
        } finally {
            AppMethodBeat.o(31845);
        }
    }

    public int getMapStateStackCount() {
        try {
            AppMethodBeat.i(31844);
            synchronized (this) {
                return mapStateStack.size();
            }
        } finally {
            AppMethodBeat.o(31844);
        }
    }

    /**
     * Non-forced back navigation with no extra callback.
     */
    public void goBack() {
        AppMethodBeat.i(31850);
        goBack(false, null);
        AppMethodBeat.o(31850);
    }

    public void goBackToState(String stateName, boolean forcePop) {
        AppMethodBeat.i(31853);
        goBackToState(stateName, forcePop, null);
        AppMethodBeat.o(31853);
    }

    /**
     * These overloads default forcePop to false and callback to null.
     */
    public void goBackToState(String stateName) {
        AppMethodBeat.i(31855);
        goBackToState(stateName, null);
        AppMethodBeat.o(31855);
    }

    public void goBackToState(String stateName, CommandCallback callback) {
        AppMethodBeat.i(31858);
        goBackToState(stateName, false, callback);
        AppMethodBeat.o(31858);
    }

    /**
     * Pops states one at a time until the state named stateName is on top, then runs callback with
     * null. Each step asks the top state to exit; its exit callback pops it and calls this method
     * again, so the walk advances only as each state agrees to exit. With stack [Scan, Poi, Route]
     * and stateName Poi, Route's callback pops Route, and the recursive call finds Poi on top and
     * runs callback.
     */
    public void goBackToState(final String stateName, final boolean forcePop, final CommandCallback callback) {
        AppMethodBeat.i(31862);
        hglog.d("popMapState, %s", stateName);
        final MapState backState = mapStatePool.get(stateName);
        if (backState == null) {
            hglog.e("goBackToState backState=%s", backState);
            AppMethodBeat.o(31862);
            return;
        }

        // A name that is registered but not on the stack leaves the stack unchanged, and callback
        // is never run.
        if (!mapStateStack.contains(backState)) {
            hglog.d(stateName, backState, "not exist");
            for (int i = 0; i < mapStateStack.size(); ++i) {
                hglog.d("goBackToState %d/%d: %s", i, mapStateStack.size(), mapStateStack.get(i));
            }
            AppMethodBeat.o(31862);
            return;
        }

        final MapState currentMapState = getCurrentMapState();
        if (currentMapState == null) {
            AppMethodBeat.o(31862);
            return;
        }

        // The stop test compares the pool key with the state's stateName field, so a state must be
        // registered under its own stateName for the walk to end.
        if (stateName.equals(currentMapState.stateName)) {
            if (callback != null) {
                callback.run(null);
            }
            AppMethodBeat.o(31862);
            return;
        }

        CommandCallback exitCallback = new CommandCallback() {
            @Override
            public void run(BridgeCommand backArgs) {
                AppMethodBeat.i(31371);
                popMapState();
                goBackToState(stateName, forcePop, callback);
                AppMethodBeat.o(31371);
            }
        };
        currentMapState.goBack2(forcePop, exitCallback);

        AppMethodBeat.o(31862);
    }



    /**
     * Asks the top state to exit. Once it does, it is popped, callback runs and notifyPageGoback
     * reports a value. With deeper stacks that value is the stack size after the pop; for example,
     * going back from 3 states reports 2.
     */
    public void goBack(boolean forcePop, final CommandCallback callback) {
        AppMethodBeat.i(31865);
        hglog.d("%b, %d, ", forcePop, mapStateStack.size());
        hglog.callers();
        final MapState currentMapState = getCurrentMapState();
        if (currentMapState == null) {
            AppMethodBeat.o(31865);
            return;
        }

        final BridgeCommand bridgeCommand;
        // For the last state the value is an onExitApp ret. A building change in progress gives
        // ret 1 and forces the exit. Otherwise ret is 0, and cached fragments are cleared after
        // the pop.
        if (getMapStateStackCount() == 1) {
            bridgeCommand = BridgeCommand.ofCallback("onExitApp");
            if (EvvaVio.getInstance().getIsChangeBuilding()) {
                bridgeCommand.putParam("ret", 1);
                forcePop = true;
            }else {
                bridgeCommand.putParam("ret", 0);
            }

        }else {
            bridgeCommand = null;
        }


        // Recorded before the exit begins, so the config holds the name of the state being left
        // even if that state never calls back.
        NavigateSDK.getInstance().setConfig("StateNameBeforeGoBack", currentMapState.stateName);
        CommandCallback exitCallback = new CommandCallback() {
            @Override
            public void run(BridgeCommand backArgs) {
                AppMethodBeat.i(31461);
                popMapState();
                if (callback != null) {
                    callback.run(backArgs);
                }
                if (bridgeCommand != null) {
                    int ret = (int)bridgeCommand.getParam("ret");
                    if (ret == 0) {
                        MapViewController.getInstance().clearCachedFragments();
                    }
                    EvvaVio.getInstance().notifyPageGoback(ret);
                }else {
                    EvvaVio.getInstance().notifyPageGoback(getMapStateStackCount());
                }
                AppMethodBeat.o(31461);
            }
        };
        currentMapState.goBack2(forcePop, exitCallback);

        AppMethodBeat.o(31865);
    }

    /**
     * Reopens the top state. After it exits with forcePop true, its onShow is called and it is
     * removed from the list directly, so no event fires for the removal. pushMapState then adds it
     * back and opens it with null arguments, which fires the event, and callback receives the exit
     * arguments. On an empty stack it returns at once and callback never runs.
     */
    public void resetCurrentState(final CommandCallback callback) {
        AppMethodBeat.i(31869);
        hglog.callers();
        if (mapStateStack.size() == 0) {
            AppMethodBeat.o(31869);
            return;
        }
        final MapState mapState = mapStateStack.get(mapStateStack.size() - 1);
        if (mapState == null) {
            AppMethodBeat.o(31869);
            return;
        }

        CommandCallback backCallback = new CommandCallback() {
            @Override
            public void run(BridgeCommand back) {
                AppMethodBeat.i(31481);
                mapState.onShow();
                if (mapStateStack != null) {
                    if(mapStateStack.size() > 1){
                        mapStateStack.remove(mapStateStack.size() - 1);
                    }else {
                        mapStateStack.remove(mapStateStack.size() - 1);
                    }

                    for (int i = 0; i < mapStateStack.size(); ++i) {
                        hglog.d("popMapState pushMapState %d: %s", i, mapStateStack.get(i).stateName);
                    }
                }else {
                    Log.e("DXMapApi", "Error :0 == mapStateStack.size()");
                }
                // The pool is searched by stateName, so if the state is not registered under its
                // own stateName nothing is pushed back and the stack stays one shorter.
                pushMapState(mapState.stateName);
                if (callback != null) {
                    callback.run(back);
                }
                AppMethodBeat.o(31481);
            }
        };
        mapState.goBack2(true, backCallback);

        AppMethodBeat.o(31869);
    }

    /**
     * Dispatches to the top state: invokeCallback commands go to handleCallback and all others to
     * runCommand2. Null args or an empty stack drop the command after logging it.
     */
    public void runCommand(BridgeCommand args) {
        AppMethodBeat.i(31872);
        if (args == null) {
            hglog.e("args == null");
            AppMethodBeat.o(31872);
            return;
        }
        hglog.d("runCommand:", args);

        MapState curState = getCurrentMapState();
        if (curState == null) {
            hglog.e("curState == null");
            AppMethodBeat.o(31872);
            return;
        }
        if (args.method.equals("invokeCallback")) {
            curState.handleCallback(args);
        }
        else {
            curState.runCommand2(args);
        }
        AppMethodBeat.o(31872);
    }

    /**
     * The top state receives the location before the listener does; the listener is still called
     * when the stack is empty.
     */
    public void onLocationChanged(DXLocationResult location) {
        AppMethodBeat.i(31876);
        if(mapStateStack.size() > 0){
            getCurrentMapState().updateLocation(location);
        }

        if(mLocationChangedListener != null){
            mLocationChangedListener.onLocationChanged(location);
        }
        AppMethodBeat.o(31876);
    }

    /**
     * Pushes MapStateScan with no arguments; if it is already on the stack, the states above it
     * and the state itself are unwound first.
     */
    public void showMap(){
        AppMethodBeat.i(31886);
        pushMapState("MapStateScan");
        AppMethodBeat.o(31886);
    }

    /**
     * The building is shown after the push, so the scan state is on top when the fragment moves.
     */
    public void showMapToBuilding(String BDID){
        AppMethodBeat.i(31889);
        pushMapState("MapStateScan");
        MapViewController.getInstance().getMapViewFragment().showBuilding(BDID);
        AppMethodBeat.o(31889);
    }

    /**
     * Only moves the map fragment; the stack is unchanged.
     */
    public void showMapToLocation(String floorID, double latitude, double longitude, String buildingID, int zoomLevel){
        AppMethodBeat.i(31894);
        MapViewController.getInstance().getMapViewFragment().showLocation(latitude, longitude, floorID, buildingID, zoomLevel);
        AppMethodBeat.o(31894);
    }

    /**
     * Goes through runCommand, so it has an effect only when a state is on the stack, and that
     * state receives the list and the listener.
     */
    public void showResultListView(List<DXResultListViewItem> list, DXResultListViewListener listener){
        AppMethodBeat.i(31910);
        BridgeCommand bridgeCommand = BridgeCommand.ofMethod("showResultListView");
        bridgeCommand.putParam("items", list);
        bridgeCommand.putParam("listener", listener);
        runCommand(bridgeCommand);
        AppMethodBeat.o(31910);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one, and the fetch result is handled there by parseSearchResult. The query uses type=1
     * and passes deptIds as given.
     */
    public void showPoiByDeptId(final DXEvvaVioListener listener, String bdid, String deptIds){
        AppMethodBeat.i(31900);
        Handler callback = new Handler() {
            @Override
            public void handleMessage(Message message) {
                AppMethodBeat.i(31580);
                parseSearchResult(listener, message);
                AppMethodBeat.o(31580);
            }
        };
        String requestURI = InOutDoorConfig.getInstance().transferSearchUrl + "bdid=" + bdid + "&type=1&deptids=" + deptIds;
        RemoteDataLoader.startDataFetch(requestURI,callback);
        AppMethodBeat.o(31900);
    }

    /**
     * Only poiIds and keyword come from the arguments; arealType, view and the remaining
     * parameters are fixed, so areaType, view, showtype and show3d do not change the command.
     */
    public void showPoiByDeptId(String poiIds, String areaType, String view, String keyword, String showtype, String show3d){
        AppMethodBeat.i(31898);
        BridgeCommand bridgeCommand = BridgeCommand.ofMethod("showPois");
        bridgeCommand.putParam("arealType", "indoor");
        bridgeCommand.putParam("keyword",keyword);
        bridgeCommand.putParam("view", "MapPage");
        bridgeCommand.putParam("poiIds",poiIds);
        bridgeCommand.putParam("value","");
        bridgeCommand.putParam("type", "");
        bridgeCommand.putParam("sort","");
        bridgeCommand.putParam("dataType", "1");
        bridgeCommand.putParam("resultList","");
        bridgeCommand.putParam("pushToStack", "false");

        getInstance().pushMapState("MapStatePoi",bridgeCommand);
        AppMethodBeat.o(31898);
    }

    /**
     * Same flow as the department id search, but the query uses type=2 and carries names in the
     * deptids field.
     */
    public void showPoiByName(final DXEvvaVioListener listener, String bdid, String deptNames){
        AppMethodBeat.i(31901);
        Handler callback = new Handler() {
            @Override
            public void handleMessage(Message message) {
                AppMethodBeat.i(31625);
                parseSearchResult(listener, message);
                AppMethodBeat.o(31625);
            }
        };
        String requestURI = InOutDoorConfig.getInstance().transferSearchUrl + "bdid=" + bdid + "&type=2&deptids=" + deptNames;
        RemoteDataLoader.startDataFetch(requestURI,callback);
        AppMethodBeat.o(31901);
    }

    /**
     * Builds a one-item JSON array for the given place and shows it through MapStatePoi.
     * JSONObject.put throws for NaN or infinite doubles; that exception is ignored, and the item
     * is then not added, so resultList becomes "[]".
     */
    public void showPoiByLocation(String text, String address, double lon, double lat, String floorId, String buildingId) {
        AppMethodBeat.i(31903);
        JSONArray resultList = new JSONArray();
        JSONObject item = new JSONObject();
        try {
            item.put("text", text);
            item.put("address", address);
            item.put("lon", lon);
            item.put("lat", lat);
            item.put("floorId", floorId);
            item.put("bdid", buildingId);
            resultList.put(item);
        }catch (Exception e) {
        }
        String jsonString = resultList.toString();

        BridgeCommand args = BridgeCommand.ofMethod("showPois");
        // arealType is outdoor when buildingId is non-empty and indoor when it is empty; a null
        // buildingId throws here.
        args.putParam("arealType", buildingId.length() > 0 ? "outdoor" : "indoor");
        args.putParam("keyword", text);
        args.putParam("view", "MapPage");
        args.putParam("value","");
        args.putParam("type", "");
        args.putParam("sort","");
        args.putParam("dataType", "1");
        args.putParam("resultList", jsonString);
        args.putParam("pushToStack", "false");

        getInstance().pushMapState("MapStatePoi", args);
        AppMethodBeat.o(31903);
    }

    public String getBDID() { return bdid; }

    /**
     * Turns a search response into a MapStatePoi push. A failed download reports a StringTable
     * message to the listener and returns to the scan state. A JSONException is printed, and
     * nothing is pushed from that point on.
     */
    public void parseSearchResult(DXEvvaVioListener evvaVioListener, Message message) {
        AppMethodBeat.i(31897);
        String response = "", errorCode;
        JSONObject jsonObject;
        JSONArray dataJSONArray;

        if (message.what == SystemConfig.DATA_DOWNLOAD_OK) {
            response = message.getData().getString("result");
        }else {
            evvaVioListener.onMessageUpdate(0, StringTable.getString(21));
            showMap();
            AppMethodBeat.o(31897);
            return;
        }

        try {
            jsonObject = new JSONObject(response);
            errorCode = jsonObject.getString("error_code");
            if (!errorCode.equals("0")) {
                evvaVioListener.onMessageUpdate(0, StringTable.getString(18));
                showMap();
            }

            // The poiid values are joined with commas and no trailing comma; items a, b, c give
            // "a,b,c". An empty array gives an empty poiIds and keyword.
            dataJSONArray = jsonObject.getJSONArray("data");

            String poiIds = "";
            String deptName = "";
            for(int i = 0;i < dataJSONArray.length(); i++){
                JSONObject data = dataJSONArray.getJSONObject(i);
                String poiid = data.getString("poiid");
                // Only the last item's deptname survives the loop and becomes the keyword; an item
                // without deptname falls back to the fixed default text.
                deptName = data.optString("deptname", "输入要查询位置");
                poiIds = poiIds + poiid;
                if(i < dataJSONArray.length() -1)
                    poiIds = poiIds + ",";
            }

            showPoiByDeptId(poiIds,"indoor","MapPage", deptName, "","");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppMethodBeat.o(31897);
    }

    /**
     * Opens MapStateSelectPointDirect for picking a point and attaches selectPointCallback to the
     * pushed state. When that state reports retVal OK, the chosen point is forwarded to the
     * EvvaVio listener. An empty bdid selects outdoor, otherwise indoor.
     */
    public void selectPointDirect(String startPosText, String bdid, String floorId, double lon, double lat, boolean waitingLocation) {
        AppMethodBeat.i(31906);
        BridgeCommand args = BridgeCommand.ofMethod("openSelectPointPage");
        args.putParam("arealType", bdid.length() == 0 ? "outdoor" : "indoor");
        args.putParam("bdid", bdid);
        args.putParam("floorId", floorId);
        args.putParam("title", startPosText);
        args.putParam("lon", lon);
        args.putParam("lat", lat);
        args.putParam("waitingLocation",waitingLocation);
        args.putParam("noSearch",true);
        args.putParam("pushToStack", "false");
        getInstance().pushMapState("MapStateSelectPointDirect", args).putCallback("selectPointCallback", new CommandCallback() {
            @Override
            public void beforeCallback(BridgeCommand args) {
                AppMethodBeat.i(31667);
                String retVal = (String)args.getParam("retVal");
                // retVal must be present when the callback fires, because equals is called on it.
                if (retVal.equals("OK")) {
                    DXLocationPoint startPoint = new DXLocationPoint();
                    startPoint.setBDID(args.getString("bdid", ""));
                    startPoint.setFlootId(args.getString("floorId", ""));
                    // Unlike notifySelectPointChanged, no defaults are used here: lon and lat are
                    // cast straight to Double, so both must be present as Doubles when retVal is
                    // OK.
                    startPoint.setLongitude((Double)args.getParam("lon"));
                    startPoint.setLatitude((Double)args.getParam("lat"));
                    startPoint.setType(1);
                    EvvaVio.getInstance().mEvvaVioListener.onSelectPointChanged(startPoint);
                }

                AppMethodBeat.o(31667);
            }
        });
        AppMethodBeat.o(31906);
    }

    /**
     * Builds a takeToThere command toward a target and pushes MapStateScan with it, which unwinds
     * to an existing scan state first.
     */
    public void showRouteByPoiId(String targetAddress, String targetName, double targetLon, double targetLat, String targetFloorId){
        AppMethodBeat.i(31908);
                BridgeCommand args = BridgeCommand.ofMethod("takeToThere");
        args.putParam("endPosMode", "");
        args.putParam("funcName", "showRoutePoswithPos");
        args.putParam("targetName", "妇产科诊室9");
        args.putParam("targetPoiType", "indoor");
        args.putParam("targetAddress", "");
        args.putParam("targetLon", "116.4170823987742");
        args.putParam("targetLat", "39.91367685482086");
        args.putParam("targetFloorId", "161110110300001");

        // The keys that were set above with fixed values are put again here, from the arguments,
        // together with startPosMode. The coordinates are sent as strings made by concatenation,
        // so 116.5 becomes "116.5".
        args.putParam("targetName",targetName);
        args.putParam("targetPoiType", "indoor");
        args.putParam("targetAddress","");
        args.putParam("targetLon", targetLon + "");
        args.putParam("targetLat", targetLat + "");
        args.putParam("targetFloorId", targetFloorId);
        args.putParam("startPosMode","myPosition");
        pushMapState("MapStateScan",args);
        AppMethodBeat.o(31908);
    }
}
