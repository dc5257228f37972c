/*
 * Map state for a single POI's detail page, opened on the outdoor map. Page commands go to the
 * route state, a search page or the extra-info state, or are rerun in the page; all others go to
 * MapState. An OK search started here goes back one step, and GoBackCallback2 then runs a showPois
 * command built from the results.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.api.DXMapApi;
import com.evvavio.views.DXDualMapViewFragment;

public class PoiDetailState extends MapState {

    @Override
    public void init() {
        stateName = "MapStatePoiDetail";
        this.stateNames.set(MapType.DXMapTypeIndoor.getValue(), "amapPoiDetail");
        this.stateNames.set(MapType.DXMapTypeOutdoor.getValue(), "amapPoiDetail");
        mapType = MapType.DXMapTypeOutdoor;
    }

    @Override
    public void openPage(BridgeCommand command) {
        if (command == null)
            return;
        MapViewController controller = MapViewController.getInstance();
        controller.pushViewController(this.getStateName(), command);
    }

    @Override
    public void onShow() {
        super.onShow();
        ((DXDualMapViewFragment) MapViewController.getInstance().getMapViewFragment()).setNodeName("Poi详情");
    }

    @Override
    public void runCommand2(final BridgeCommand command) {
        if (command.method.equals("takeToThere")) {
            routeTo(command);
        } else if (command.method.equals("openSearchPage")) {
            openSearch(command);
        } else if (command.method.equals("showPoiDetail")) {
            openPoiDetail(command);
        } else if (command.method.equals("showPoiExtra")) {
            openPoiExtra(command);
        } else
            super.runCommand2(command);
    }

    /**
     * The callbacks are attached to the pushed search state by key. An OK search goes to
     * returnToPois, and an OK metro line choice opens the metro line state.
     */
    protected void openSearch(final BridgeCommand command) {
        SearchPageState state = (SearchPageState) DXMapApi.getInstance().pushMapState("MapStateSearchPage", command);
        state.putCallback("searchPageCallback", new PoiDetailSearchCallback(this));
        state.putCallback("selectMetroLineCallback", new PoiDetailMetroLineCallback(this));
    }

    protected void returnToPois(final BridgeCommand command) {
        //切换到POI结果在地图中显示
        final BridgeCommand showCommand = BridgeCommand.ofMethod("showPois");
        showCommand.putParam("arealType", command.getParam("arealType"));
        showCommand.putParam("keyword", command.getParam("keyword"));
        showCommand.putParam("resultList", command.getParam("resultList"));
        showCommand.putParam("dataType", command.getParam("dataType"));

        // Only arealType, keyword, resultList and dataType are carried over. The showPois command
        // runs through DXMapApi when the go-back callback fires.
        DXMapApi.getInstance().goBack(true, new GoBackCallback2(this, showCommand));
    }

    protected void openPoiDetail(final BridgeCommand command) {
        runInPage(command);
    }

    protected void openPoiExtra(final BridgeCommand command) {
        DXMapApi.getInstance().pushMapState("MapStatePoiExtra", command);
    }

    protected void routeTo(final BridgeCommand command) {
        MapViewController controller = MapViewController.getInstance();
        // The route command is applied and the trip mode refreshed before MapStateRoute is pushed
        // with the same command.
        controller.applyRouteCommand(command);
        controller.updateTripMode();
        DXMapApi.getInstance().pushMapState("MapStateRoute", command);
    }
}
