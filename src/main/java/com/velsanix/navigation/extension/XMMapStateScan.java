/*
 * Specialises the scan map state. It fixes the state's names and map type, turns incoming
 * "parking" and "userInfo" commands into a push of the ExtensionSDK.poiDetail state, and hands
 * every other method to the base class. runCommand2 is the entry point. Each of the two push
 * helpers copies the same nine parameters from the incoming command into a fresh command, built
 * from a different ExtensionSDK method, before pushing it through DXMapApi.
 */
package com.velsanix.navigation.extension;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapType;
import com.evvavio.api.DXMapApi;
import com.evvavio.mapstate.ScanMapState;
import com.branoro.agent.trace.core.AppMethodBeat;

public class XMMapStateScan extends ScanMapState {
    @Override
    public void init() {
        AppMethodBeat.i(49276);
        // stateName is the general name for this state, while stateNames holds one page name per
        // map type.
        this.stateName = "MapStateScan";
        // stateNames is indexed by MapType.index(): the indoor slot gets "MapPage" and the outdoor
        // slot gets "amap".
        this.stateNames.set(MapType.DXMapTypeIndoor.index(), "MapPage");
        this.stateNames.set(MapType.DXMapTypeOutdoor.index(), "amap");
        if (InOutDoorConfig.getInstance().showAmapIndoor) {
            this.mapType = MapType.DXMapTypeOutdoor;
        } else {
            this.mapType = MapType.DXMapTypeOutdoor;
        }
        AppMethodBeat.o(49276);
    }

    /**
     * Builds a command whose method is ExtensionSDK.poiDetailUserInfo and pushes the POI detail
     * state with it. The incoming command is logged first.
     */
    void pushUserInfoState(BridgeCommand bridgeCommand2) {
        AppMethodBeat.i(49278);
        hglog.d("%s", bridgeCommand2);
        BridgeCommand bridgeCommand = BridgeCommand.ofMethod(ExtensionSDK.poiDetailUserInfo);
        // Each of these parameters is copied under the same key. Whatever value the incoming
        // command holds is passed on unchanged.
        bridgeCommand.putParam("arealType", bridgeCommand2.getParam("arealType"));
        bridgeCommand.putParam("name", bridgeCommand2.getParam("name"));
        bridgeCommand.putParam("keyword", bridgeCommand2.getParam("keyword"));
        bridgeCommand.putParam("poiIds", bridgeCommand2.getParam("poiIds"));
        bridgeCommand.putParam("value", bridgeCommand2.getParam("value"));
        bridgeCommand.putParam("type", bridgeCommand2.getParam("type"));
        bridgeCommand.putParam("sort", bridgeCommand2.getParam("sort"));
        bridgeCommand.putParam("dataType", bridgeCommand2.getParam("dataType"));
        bridgeCommand.putParam("resultList", bridgeCommand2.getParam("resultList"));
        // pushToStack is passed as the string "false" rather than a boolean, next to the copied
        // values.
        bridgeCommand.putParam("pushToStack", "false");
        DXMapApi.getInstance().pushMapState(ExtensionSDK.poiDetail, bridgeCommand);
        AppMethodBeat.o(49278);
    }

    /**
     * Same copy as pushUserInfoState, except that the new command's method is
     * ExtensionSDK.poiDetailParking. The pushed state is the same ExtensionSDK.poiDetail in both
     * cases.
     */
    void pushParkingState(BridgeCommand bridgeCommand2) {
        AppMethodBeat.i(49279);
        hglog.d("%s", bridgeCommand2);
        BridgeCommand bridgeCommand = BridgeCommand.ofMethod(ExtensionSDK.poiDetailParking);
        bridgeCommand.putParam("arealType", bridgeCommand2.getParam("arealType"));
        bridgeCommand.putParam("name", bridgeCommand2.getParam("name"));
        bridgeCommand.putParam("keyword", bridgeCommand2.getParam("keyword"));
        bridgeCommand.putParam("poiIds", bridgeCommand2.getParam("poiIds"));
        bridgeCommand.putParam("value", bridgeCommand2.getParam("value"));
        bridgeCommand.putParam("type", bridgeCommand2.getParam("type"));
        bridgeCommand.putParam("sort", bridgeCommand2.getParam("sort"));
        bridgeCommand.putParam("dataType", bridgeCommand2.getParam("dataType"));
        bridgeCommand.putParam("resultList", bridgeCommand2.getParam("resultList"));
        bridgeCommand.putParam("pushToStack", "false");
        DXMapApi.getInstance().pushMapState(ExtensionSDK.poiDetail, bridgeCommand);
        AppMethodBeat.o(49279);
    }

    @Override
    public void runCommand2(BridgeCommand bridgeCommand) {
        AppMethodBeat.i(49277);
        // Dispatch is by exact, case-sensitive match on method, which must be non-null because
        // equals is called on it.
        if (bridgeCommand.method.equals("parking")) {
            pushParkingState(bridgeCommand);
        } else if (bridgeCommand.method.equals("userInfo")) {
            pushUserInfoState(bridgeCommand);
        } else {
            // Any method other than "parking" or "userInfo" keeps the base scan-state behaviour.
            super.runCommand2(bridgeCommand);
        }
        AppMethodBeat.o(49277);
    }
}
