/*
 * Watches the loading of one building's indoor map data, keyed by bdid, for the direct
 * select-point controller. On success, if the popup window still exists and the controller still
 * points at the same building, it dismisses the popup. It then pushes the indoor select-point map
 * state and registers an IndoorSelectPointCallback to pass the pick back. On failure it only
 * dismisses the popup if one exists. Both outcomes clear indoorSceneHandled first.
 */
package com.evvavio.views.ui;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapDataLoader;
import com.evvavio.api.DXMapApi;
import com.evvavio.dialog.DXPopupWindowManager;
import com.evvavio.mapstate.IndoorSelectPointState;
import com.evvavio.utlis.PointType;

class IndoorDataLoadListener implements MapDataLoader.DataLoadListener {

    final String bdid;
    final AMapSelectPointDirectViewController directController;

    IndoorDataLoadListener(AMapSelectPointDirectViewController directController,
                           String bdid) {
        this.directController = directController;
        this.bdid = bdid;
    }

    @Override
    public void onDataLoadStateChanged(int state) {

    }

    @Override
    public void onDataLoadedSucceed() {
        // Cleared before the early returns, so the flag is reset on every successful load, whether
        // or not the indoor page is opened.
        directController.indoorSceneHandled = false;
        // With no popup window open, nothing further happens.
        if (DXPopupWindowManager.getInstance().popupWindow == null) {
            return;
        }

        // If the controller's lastIndoorSceneId no longer equals this listener's bdid, the loaded
        // data belongs to another building. The page is not opened and the popup is left as is.
        if (!directController.lastIndoorSceneId.equals(bdid)) {
            return;
        }

        DXPopupWindowManager.getInstance().dismissPopup();

        // 跳转到室内
        BridgeCommand command = BridgeCommand.ofMethod("openSelectPointPage");
        command.putParam("arealType", "indoor");
        command.putParam("page", "SelectPointMapPage");
        command.putParam("saveStack", "false");
        command.putParam("parentState", "selectIndoorPoint");
        command.putParam("pointType", directController.pointType == PointType.Start ? "startPoint" : "endPoint");
        command.putParam("bdid", bdid);

        // The cast requires pushMapState to return an IndoorSelectPointState for
        // "MapStateSelectPointIndoor". The callback is attached only after the state is pushed.
        IndoorSelectPointState state = (IndoorSelectPointState) DXMapApi.getInstance()
                .pushMapState("MapStateSelectPointIndoor", command);
        state.putCallback("selectIndoorPointCallback", new IndoorSelectPointCallback(this));
    }

    @Override
    public void onDataLoadedFailed() {
        directController.indoorSceneHandled = false;
        if (DXPopupWindowManager.getInstance().popupWindow == null) {
            return;
        }

        DXPopupWindowManager.getInstance().dismissPopup();
    }

    @Override
    public void onDataLoadedProgressUpdate(int progress) {

    }
}
