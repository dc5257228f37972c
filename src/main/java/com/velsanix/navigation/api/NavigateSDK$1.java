/*
 * Handler callback that takes a destination through staged map states, one message per stage, with
 * each stage posting the next after 1000 ms. MSG_POI_DETAIL waits for a non-empty map state stack
 * and then pushes the scan and POI detail states. MSG_ROUTE pushes the route state. MSG_NAVIGATE
 * waits for a current navigation segment and then pushes the navigation state. sdk.operationType
 * decides how far the chain runs, and one BridgeCommand passes through every stage with its method
 * field rewritten at each step.
 */
package com.velsanix.navigation.api;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.location.util.BufferUtils;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.api.DXMapApi;
import com.evvavio.api.EvvaVio;
import com.evvavio.navigation.NavigationController;
import com.branoro.agent.trace.core.AppMethodBeat;

class NavigateSDK$1 implements Handler.Callback {
    final NavigateSDK sdk;

    NavigateSDK$1(NavigateSDK navigateSDK) {
        this.sdk = navigateSDK;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(@NonNull Message message) {
        AppMethodBeat.i(30102);
        try {
            // MSG_FINISH is the only message that is not logged here.
            if (message.what != this.sdk.MSG_FINISH) {
                hglog.d(Integer.valueOf(DXMapApi.getInstance().getMapStateStackCount()), this.sdk.poiId, message);
            }
            if (message.what == this.sdk.MSG_START) {
                NavigateSDK navigateSDK = this.sdk;
                navigateSDK.startSession(navigateSDK.buildingId, this.sdk.poiId, this.sdk.operationType);
            } else if (message.what == this.sdk.MSG_POI_DETAIL) {
                BridgeCommand bridgeCommand = (BridgeCommand) message.obj;
                hglog.d(Integer.valueOf(DXMapApi.getInstance().getMapStateStackCount()), this.sdk.poiId, message);
                // While the stack is empty, the same command is re-posted every 1000 ms with no
                // limit, until the stack has at least one entry.
                if (DXMapApi.getInstance().getMapStateStackCount() == 0) {
                    hglog.d(Integer.valueOf(DXMapApi.getInstance().getMapStateStackCount()), this.sdk.poiId, message);
                    // map not ready yet, retry later
                    this.sdk.handler.sendMessageDelayed(this.sdk.handler.obtainMessage(this.sdk.MSG_POI_DETAIL, bridgeCommand), 1000L);
                } else if (BufferUtils.isEmpty(this.sdk.poiId) && !BufferUtils.isEmpty(this.sdk.buildingId)) {
                    // A building id with no POI id only initialises that building, so no states
                    // are pushed and no route stage follows. The fragment gets InOutDoorConfig's
                    // building id, not sdk.buildingId.
                    hglog.d("Initialize(%s)", this.sdk.buildingId);
                    EvvaVio.getInstance().Initialize(this.sdk.buildingId);
                    MapViewController.getInstance().getMapViewFragment().setBuildingId(InOutDoorConfig.getInstance().buildingId);
                } else {
                    hglog.d(DXMapApi.getInstance().getMapStateStackCount(), this.sdk.poiId, this.sdk.operationType, message);
                    DXMapApi.getInstance().pushMapState("MapStateScan", bridgeCommand.copy());
                    // This is set after the first copy, so only the POI detail push carries
                    // showPoiDetail.
                    bridgeCommand.method = "showPoiDetail";
                    DXMapApi.getInstance().pushMapState("MapStatePoiDetail", bridgeCommand.copy());
                    // Select stops at the POI detail state, and every other type goes on to the
                    // route stage.
                    if (this.sdk.operationType != NavigateSDK.OperationType.Select) {
                        this.sdk.handler.sendMessageDelayed(this.sdk.handler.obtainMessage(this.sdk.MSG_ROUTE, bridgeCommand), 1000L);
                    }
                }
            } else if (message.what == this.sdk.MSG_ROUTE) {
                BridgeCommand bridgeCommand2 = (BridgeCommand) message.obj;
                bridgeCommand2.method = "takeToThere";
                DXMapApi.getInstance().pushMapState("MapStateRoute", bridgeCommand2.copy());
                // Only Navigate continues to the navigation stage, and other types stop at the
                // route state.
                if (this.sdk.operationType == NavigateSDK.OperationType.Navigate) {
                    this.sdk.handler.sendMessageDelayed(this.sdk.handler.obtainMessage(this.sdk.MSG_NAVIGATE, bridgeCommand2), 1000L);
                }
            } else if (message.what == this.sdk.MSG_NAVIGATE) {
                BridgeCommand bridgeCommand3 = (BridgeCommand) message.obj;
                bridgeCommand3.method = "startNavigation";
                // Until a current segment exists, the command is re-posted every 1000 ms. Once it
                // exists, the command object itself is pushed rather than a copy.
                if (NavigationController.getInstance().getCurrentSegment() != null) {
                    DXMapApi.getInstance().pushMapState("MapStateNavi", bridgeCommand3);
                } else {
                    this.sdk.handler.sendMessageDelayed(this.sdk.handler.obtainMessage(this.sdk.MSG_NAVIGATE, bridgeCommand3), 1000L);
                }
            } else {
                if (message.what == this.sdk.MSG_FINISH) {
                    this.sdk.finish();
                }
            }
        } catch (Throwable e) {
            // A failure in any stage is logged and swallowed, and no later stage is posted.
            hglog.d(e);
        }
        AppMethodBeat.o(30102);
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
