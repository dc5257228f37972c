/*
 * Map state for the POI search-results page. Opening the page and rerunning commands in it both
 * choose the map type and payload from the command's arealType and the showAmapIndoor flag in
 * InOutDoorConfig. With the flag set, everything shows on the outdoor map, and indoor results are
 * centred on the configured point at level 18. Search and voice search open as child states whose
 * callbacks feed OK results back through showPoiResults. Detail and route commands push their own
 * states.
 */
package com.evvavio.mapstate;

import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapConfig;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.evvavio.api.DXMapApi;
import com.evvavio.views.DXDualMapViewFragment;

public class PoiState extends MapState {
    @Override
    public void init() {
        stateName = "MapStatePoi";
        this.stateNames.set(MapType.DXMapTypeIndoor.getValue(), "amapPoi");
        this.stateNames.set(MapType.DXMapTypeOutdoor.getValue(), "amapPoi");
        // The starting mapType; the non-flag branch of runInPage compares the wanted type against
        // the current mapType.
        mapType = MapType.DXMapTypeIndoor;
    }

    @Override
    public void openPage(BridgeCommand command) {
        if (command == null) {
            return;
        }

        // With showAmapIndoor, both branches show the outdoor map. Indoor results push a lookat
        // copy at InOutDoorConfig.center, level 18, with no user tracking, and the fragment then
        // gets the current building id. Other results push the command as is and call onMapStart.
        if (InOutDoorConfig.getInstance().showAmapIndoor) {
            String arealType = (String) command.getParam("arealType");
            if (arealType.equals("indoor")) {
                BridgeCommand cmd = command.copy();
                cmd.putParam("type", "lookat");
                cmd.putParam("lon", InOutDoorConfig.getInstance().center.longitude);
                cmd.putParam("lat", InOutDoorConfig.getInstance().center.latitude);
                cmd.putParam("level", 18);
                cmd.putParam("userTrackingMode", UserTrackingMode.DXUserTrackingModeNone.getValue());

                setMapType(MapType.DXMapTypeOutdoor);
                MapViewController.getInstance().pushViewController(this.getStateName(), cmd);

                MapViewController.getInstance().getMapViewFragment().onTagChanged(MapConfig.getInstance().getBuildingId());
            } else {
                setMapType(MapType.DXMapTypeOutdoor);
                MapViewController.getInstance().pushViewController(this.getStateName(), command);

                MapViewController.getInstance().getMapViewFragment().onMapStart();
            }
        } else {
            // Without the flag the map is still switched to outdoor and the command pushed as is.
            // Only the fragment call differs: onTagChanged with the building id for indoor
            // results, onMapStart otherwise.
            String arealType = (String) command.getParam("arealType");
            setMapType(MapType.DXMapTypeOutdoor);
            MapViewController.getInstance().pushViewController(this.getStateName(), command);

            if (arealType.equals("indoor")) {
                MapViewController.getInstance().getMapViewFragment().onTagChanged(MapConfig.getInstance().getBuildingId());
            } else {
                MapViewController.getInstance().getMapViewFragment().onMapStart();
            }
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        ((DXDualMapViewFragment) MapViewController.getInstance().getMapViewFragment()).setNodeName("搜索结果");
    }

    @Override
    public void runCommand2(final BridgeCommand command) {
        if (command.method.equals("takeToThere")) {
            routeTo(command);
        } else if (command.method.equals("openSearchPage")) {
            openSearch(command);
        } else if (command.method.equals("openVoiceSearch")) {
            openVoiceSearch(command);
        } else if (command.method.equals("showPoiDetail")) {
            openPoiDetail(command);
        } else if (command.method.equals("showPois")) {
            runInPage(command);

        } else
            super.runCommand2(command);
    }

    /**
     * As in routeTo, the command is applied as a route command and the trip mode refreshed before
     * the detail state is pushed.
     */
    protected void openPoiDetail(final BridgeCommand command) {
        MapViewController controller = MapViewController.getInstance();
        controller.applyRouteCommand(command);
        controller.updateTripMode();
        DXMapApi.getInstance().pushMapState("MapStatePoiDetail", command);
    }

    /**
     * An OK search result is shown here by showPoiResults; an OK metro line choice opens the metro
     * line state.
     */
    protected void openSearch(final BridgeCommand command) {
        SearchPageState state = (SearchPageState) DXMapApi.getInstance().pushMapState("MapStateSearchPage", command);
        state.putCallback("searchPageCallback", new SearchPageCallback3(this));
        state.putCallback("selectMetroLineCallback", new MetroLineCallback4(this));
    }

    /**
     * An OK voice result is shown through showPoiResults, the same way as a typed search.
     */
    protected void openVoiceSearch(final BridgeCommand command) {
        VoiceSearchState state = (VoiceSearchState) DXMapApi.getInstance().pushMapState("MapStateVoiceSearch", command);
        state.putCallback("voiceSearchCallback", new VoiceSearchCallback3(this));

    }

    protected void routeTo(final BridgeCommand command) {
        MapViewController controller = MapViewController.getInstance();
        controller.applyRouteCommand(command);
        controller.updateTripMode();
        DXMapApi.getInstance().pushMapState("MapStateRoute", command);
    }

    /**
     * Builds a showPois command holding only arealType, keyword, dataType and resultList, then
     * runs it through this class's runInPage so the map type rules below apply.
     */
    protected void showPoiResults(final BridgeCommand command) {
        //切换到POI结果在地图中显示
        BridgeCommand showCommand = BridgeCommand.ofMethod("showPois");
        showCommand.putParam("arealType", command.getParam("arealType"));
        showCommand.putParam("keyword", command.getParam("keyword"));
        showCommand.putParam("dataType", command.getParam("dataType"));
        showCommand.putParam("resultList", command.getParam("resultList"));
        runInPage(showCommand);
    }

    /**
     * Every command run in this page passes through here. With the flag set, the map is always
     * outdoor and an indoor command is swapped for the same lookat copy that openPage uses.
     */
    @Override
    public void runInPage(final BridgeCommand command) {
        String arealType = (String) command.getParam("arealType");
        if (InOutDoorConfig.getInstance().showAmapIndoor) {
            setMapType(MapType.DXMapTypeOutdoor);
            if (arealType.equals("indoor")) {
                BridgeCommand cmd = command.copy();
                cmd.putParam("type", "lookat");
                cmd.putParam("lon", InOutDoorConfig.getInstance().center.longitude);
                cmd.putParam("lat", InOutDoorConfig.getInstance().center.latitude);
                cmd.putParam("level", 18);
                cmd.putParam("userTrackingMode", UserTrackingMode.DXUserTrackingModeNone.getValue());

                setMapType(MapType.DXMapTypeOutdoor);

                super.runInPage(cmd);
            } else {
                setMapType(MapType.DXMapTypeOutdoor);
                super.runInPage(command);
            }
        } else {
            // An arealType of "indoor" selects the indoor map and any other value selects outdoor.
            // setMapType runs only when that differs from the current mapType. For example,
            // current indoor with "outdoor" switches to outdoor, and either path then runs the
            // command unchanged.
            MapType mapType = arealType.equals("indoor") ? MapType.DXMapTypeIndoor : MapType.DXMapTypeOutdoor;
            if (mapType != this.mapType) {
                setMapType(mapType);
                super.runInPage(command);
            } else {
                super.runInPage(command);
            }
        }
    }
}
