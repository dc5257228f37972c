/*
 * Handler for the bus navigation controller that sets the tip text for message 0 and runs the
 * arrival handling for message 1. Messages with any other what value are ignored.
 */
package com.evvavio.views.navigation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Built through Handler's implicit no-argument constructor, so it binds to the Looper of the
 * creating thread, which must have one.
 */
class NaviHandler extends Handler {
    final AMapBusNaviViewController controller;

    NaviHandler(AMapBusNaviViewController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        AppMethodBeat.i(45931);
        super.handleMessage(msg);
        switch (msg.what) {
            case 0://更新信息
                Bundle bundle = msg.getData();
                // Reads the string stored under the "navi_info" key of the message data.
                String info = bundle.getString("navi_info");
                controller.naviTip.setText(info);
                break;
            case 1:
                controller.closeExitDialog();
                DXMapApi.getInstance().HandleMapRouteFinished();
                // Only when the value-2 bit of routeState is set is the arrived layout shown and
                // the navi button relabelled with the fixed text; the dialog close and the
                // finished-route report run either way.
                if ((controller.routeState & 2) != 0) {
                    controller.arrivedLayout.setVisibility(View.VISIBLE);
                    controller.naviButton.setLabel("导航结束");
                }
                break;
        }
        AppMethodBeat.o(45931);
    }
}
