/*
 * Map state for the POI detail page, shown on the outdoor map. runCommand2 routes page commands:
 * takeToThere starts routing, openSearchPage pushes the search state with two callbacks,
 * showPoiExtra reruns the command in the page, and anything else goes to MapState. An OK search
 * result comes back through showPoiResults, which returns to "MapStatePoi" and replays the results
 * there.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.api.DXMapApi;
import com.evvavio.views.DXDualMapViewFragment;

public class PoiExtraState extends MapState
{
    @Override
    public void init()
    {
        stateName = "MapStatePoiExtra";
        // Both map types use the same page name, so either map type opens the same page.
        stateNames.set(MapType.DXMapTypeIndoor.getIndex(), "amapPoiExtra");
        stateNames.set(MapType.DXMapTypeOutdoor.getIndex(), "amapPoiExtra");
        mapType = MapType.DXMapTypeOutdoor;
    }
    
    @Override
    public void openPage(BridgeCommand pushCommand) {
        // A null command opens no page.
        if (pushCommand == null) {
            return;
        }
        MapViewController.getInstance().pushViewController(getStateName(), pushCommand);
    }
    
    @Override
    public void onShow() 
    {
        super.onShow();
        // The cast expects the controller's fragment to be a DXDualMapViewFragment; the node name
        // is set after the base onShow.
        DXDualMapViewFragment dualMapFrag = (DXDualMapViewFragment) MapViewController.getInstance().getMapViewFragment();
        dualMapFrag.setNodeName("PoiExtra");
    }
   
    protected void pushSearchPage(BridgeCommand command)
    {
        // The cast relies on "MapStateSearchPage" producing a SearchPageState; both callbacks are
        // attached to it right after the push.
        SearchPageState nextState = (SearchPageState) DXMapApi.getInstance().pushMapState("MapStateSearchPage", command);
        nextState.putCallback("searchPageCallback", new SearchPageCallback(this));
        nextState.putCallback("selectMetroLineCallback", new MetroLineCallback(this));
    
        
    }
    
    
    
    protected void showPoiResults(BridgeCommand command)
    {
        // Only these four fields are carried into a fresh showPois command. RunCommandCallback
        // runs that command once goBackToState has returned to "MapStatePoi".
        BridgeCommand cmd = BridgeCommand.ofMethod("showPois");
        cmd.putParam("arealType", command.getParam("arealType"));
        cmd.putParam("keyword", command.getParam("keyword"));
        cmd.putParam("resultList", command.getParam("resultList"));
        cmd.putParam("dataType",  command.getParam("dataType"));
        
        DXMapApi.getInstance().goBackToState("MapStatePoi",
                new RunCommandCallback(this, cmd));
    }
    
    protected void showPoiExtra(BridgeCommand command) {
        runInPage(command);
    }
    
    protected void navigateToTarget(BridgeCommand command)
    {
        // The command reaches the controller and the trip mode is updated before the route state
        // is pushed with the same command.
        MapViewController.getInstance().applyRouteCommand(command);
        MapViewController.getInstance().updateTripMode();
        DXMapApi.getInstance().pushMapState("MapStateRoute", command);
    }
    
    @Override
    public void runCommand2(BridgeCommand command)
    {
        if (command.method.equals("takeToThere")) {
            navigateToTarget(command);
        } else if (command.method.equals("openSearchPage")) {
            pushSearchPage(command);
        } else if (command.method.equals("showPoiExtra")) {
            showPoiExtra(command);
        } else {
            super.runCommand2(command);
        }
    }
  
}
