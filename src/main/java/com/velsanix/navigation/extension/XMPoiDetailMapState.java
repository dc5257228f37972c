/*
 * Map state for the POI detail page. runCommand2 routes takeToThere, openSearchPage, showPoiDetail
 * and showPoiExtra to helpers; these push the route, search-page or extra state, or run the
 * command in the current page. Opening the search page registers a callback that, when the search
 * returns "OK", goes back and then runs the chosen results as a showPois command. openPage picks
 * the view controller by the command's method, and onShow makes the detail tag visible on the dual
 * map view.
 */
package com.velsanix.navigation.extension;

import com.dradebex.hgutils.hglog;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.api.DXMapApi;
import com.evvavio.mapstate.MapState;
import com.evvavio.mapstate.SearchPageState;
import com.evvavio.views.DXDualMapViewFragment;
import com.branoro.agent.trace.core.AppMethodBeat;

public class XMPoiDetailMapState extends MapState {
    /**
     * Runs init and returns this, so a new instance can be set up and used in one expression.
     */
    public XMPoiDetailMapState configure() {
        AppMethodBeat.i(49291);
        init();
        AppMethodBeat.o(49291);
        return this;
    }

    @Override
    public void init() {
        AppMethodBeat.i(49292);
        this.stateName = "XMPoiDetailMapState";
        // The indoor and outdoor slots both use ExtensionSDK.poiDetail, so the page name is the
        // same whichever map type is active.
        this.stateNames.set(MapType.DXMapTypeIndoor.index(), ExtensionSDK.poiDetail);
        this.stateNames.set(MapType.DXMapTypeOutdoor.index(), ExtensionSDK.poiDetail);
        this.mapType = MapType.DXMapTypeOutdoor;
        AppMethodBeat.o(49292);
    }

    @Override
    public void onShow() {
        AppMethodBeat.i(49294);
        // The base onShow runs first. The map view fragment must be a DXDualMapViewFragment, or
        // the cast throws ClassCastException.
        super.onShow();
        ((DXDualMapViewFragment) MapViewController.getInstance().getMapViewFragment()).onTagVisibility(ExtensionSDK.poiDetailNodeName, true);
        AppMethodBeat.o(49294);
    }

    protected void openSearchPage(BridgeCommand bridgeCommand) {
        AppMethodBeat.i(49298);
        ((SearchPageState) DXMapApi.getInstance().pushMapState("MapStateSearchPage", bridgeCommand)).putCallback("searchPageCallback", new CommandCallback() {
            @Override
            public void run(BridgeCommand bridgeCommand) {
                AppMethodBeat.i(49287);
                // Results are shown only when retVal is exactly "OK"; for any other string the
                // callback does nothing. A retVal that is not a String fails the cast, and a null
                // one throws on equals.
                if (((String) bridgeCommand.getParam("retVal")).equals("OK")) {
                    XMPoiDetailMapState.this.showPoisAndGoBack(bridgeCommand);
                }
                AppMethodBeat.o(49287);
            }
        });
        AppMethodBeat.o(49298);
    }

    protected void showPoisAndGoBack(BridgeCommand bridgeCommand) {
        AppMethodBeat.i(49300);
        // Only four fields are carried over from the search result. The command is final so that
        // the goBack callback can capture it.
        final BridgeCommand bridgeCommand2 = BridgeCommand.ofMethod("showPois");
        bridgeCommand2.putParam("arealType", bridgeCommand.getParam("arealType"));
        bridgeCommand2.putParam("keyword", bridgeCommand.getParam("keyword"));
        bridgeCommand2.putParam("resultList", bridgeCommand.getParam("resultList"));
        bridgeCommand2.putParam("dataType", bridgeCommand.getParam("dataType"));
        // The showPois command runs only when goBack invokes this callback. The callback's own
        // argument is ignored in favour of the captured command.
        DXMapApi.getInstance().goBack(true, new CommandCallback() {
            @Override
            public void run(BridgeCommand bridgeCommand) {
                AppMethodBeat.i(49290);
                DXMapApi.getInstance().runCommand(bridgeCommand2);
                AppMethodBeat.o(49290);
            }
        });
        AppMethodBeat.o(49300);
    }

    protected void showPoiDetail(BridgeCommand bridgeCommand) {
        AppMethodBeat.i(49301);
        // The detail command is run inside the current page rather than pushing a new state.
        runInPage(bridgeCommand);
        AppMethodBeat.o(49301);
    }

    protected void showPoiExtra(BridgeCommand bridgeCommand) {
        AppMethodBeat.i(49302);
        DXMapApi.getInstance().pushMapState("MapStatePoiExtra", bridgeCommand);
        AppMethodBeat.o(49302);
    }

    @Override
    public void openPage(BridgeCommand bridgeCommand) {
        AppMethodBeat.i(49293);
        // A null command is ignored. The trace exit call is made before this early return as well,
        // so every entry call is matched.
        if (bridgeCommand == null) {
            AppMethodBeat.o(49293);
            return;
        }
        // A poiDetailUserInfo command opens the view controller named by its own method. Every
        // other command opens the one named by this state's getStateName().
        if (ExtensionSDK.poiDetailUserInfo.equals(bridgeCommand.method)) {
            MapViewController.getInstance().pushViewController(bridgeCommand.method, bridgeCommand);
        } else {
            MapViewController.getInstance().pushViewController(getStateName(), bridgeCommand);
        }
        AppMethodBeat.o(49293);
    }

    protected void navigateToThere(BridgeCommand bridgeCommand) {
        AppMethodBeat.i(49296);
        // The route command is applied and the trip mode refreshed before MapStateRoute is pushed
        // with that same command.
        MapViewController.getInstance().applyRouteCommand(bridgeCommand);
        MapViewController.getInstance().updateTripMode();
        DXMapApi.getInstance().pushMapState("MapStateRoute", bridgeCommand);
        AppMethodBeat.o(49296);
    }

    @Override
    public void runCommand2(BridgeCommand bridgeCommand) {
        AppMethodBeat.i(49295);
        hglog.d("%s", bridgeCommand);
        // Methods not listed here fall through to MapState.runCommand2.
        if (bridgeCommand.method.equals("takeToThere")) {
            navigateToThere(bridgeCommand);
        } else if (bridgeCommand.method.equals("openSearchPage")) {
            openSearchPage(bridgeCommand);
        } else if (bridgeCommand.method.equals("showPoiDetail")) {
            showPoiDetail(bridgeCommand);
        } else if (bridgeCommand.method.equals("showPoiExtra")) {
            showPoiExtra(bridgeCommand);
        } else {
            super.runCommand2(bridgeCommand);
        }
        AppMethodBeat.o(49295);
    }
}
