/*
 * Cancel handler for the select-point controller. Each click sends a selectPointCallback bridge
 * command with retVal "Cancel" to the MapViewController singleton. The command is tagged with the
 * point type and the current indoor flag.
 */
package com.evvavio.views.ui;

import android.view.View;

import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.utlis.PointType;

/**
 * 设置取消监听
 */
class SelectPointCancelClickListener implements View.OnClickListener{

    final PointType pointType;
    final AMapSelectPointViewController selectPointController;

    SelectPointCancelClickListener(AMapSelectPointViewController selectPointController, PointType ptype) {
        this.selectPointController = selectPointController;
        this.pointType = ptype;
    }

    @Override
    public void onClick(View v) {
        BridgeCommand command = BridgeCommand.ofCallback("selectPointCallback");
        // Only PointType.Start maps to startPoint; every other value becomes endPoint.
        if (pointType == PointType.Start) {
            command.putParam("pointType", "startPoint");
        } else {
            command.putParam("pointType", "endPoint");
        }
        // arealType is whatever isIndoor() returns at the moment of the click.
        command.putParam("arealType", DXIntegratedLocationManager.getInstance().isIndoor());
        command.putParam("retVal", "Cancel");
        MapViewController.getInstance().onReceiveCommand(command);
    }
}
