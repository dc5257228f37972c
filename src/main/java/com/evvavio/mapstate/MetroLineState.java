/*
 * Map state for showing a metro line. init points both map-type slots at one page name and
 * switches to the outdoor map. openPage then pushes that page with the given command, and onShow
 * sets the dual map's floor label. init must run before openPage unless mapType was set some other
 * way, since getStateName needs a mapType.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.views.DXDualMapViewFragment;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class MetroLineState extends MapState {

    public void init() {
        AppMethodBeat.i(37044);
        super.init();
        stateName = "MapStateMetroLine";
        ArrayList<String> names = stateNames;
        // Both slots hold the same name, so getStateName returns amapBDList whether mapType is
        // indoor or outdoor.
        names.set(MapType.DXMapTypeIndoor.getIndex(), "amapBDList");
        names.set(MapType.DXMapTypeOutdoor.getIndex(), "amapBDList");
        mapType = MapType.DXMapTypeOutdoor;
        
        AppMethodBeat.o(37044);
        return;
    }

    public void openPage(BridgeCommand command) { 
        AppMethodBeat.i(37045); 
        // A null command opens no page.
        if(command == null)
        {
            AppMethodBeat.o(37045);
            return;
        }
        MapViewController controller = MapViewController.getInstance();
        String name = getStateName();
        controller.pushViewController(name, command);
        AppMethodBeat.o(37045); 
    }

    @Override
    public void onShow() {
        AppMethodBeat.i(37048);
        super.onShow();
        DXDualMapViewFragment mapViewController = (DXDualMapViewFragment) MapViewController.getInstance().getMapViewFragment();
        // Requires the map fragment to be a DXDualMapViewFragment; the cast throws otherwise.
        mapViewController.onFloorChanged("高亮路线");  
        AppMethodBeat.o(37048);
    }

    @Override
    public void runCommand2(BridgeCommand command) {
        AppMethodBeat.i(37047);
        super.runCommand2(command);
        
        AppMethodBeat.o(37047);
    }
}
