/*
 * Click handler for the back icon of the station list: it drops clicks that UiUtils.isFastClick
 * reports as too quick, and otherwise finishes the Activity held by the MapViewController
 * singleton rather than the window's own activity field.
 */
package com.evvavio.dialog;

import android.view.View;

import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.interfaces.MapViewController;
import com.branoro.agent.trace.core.AppMethodBeat;

class DXStationSelectWindow$1 implements View.OnClickListener {
    final DXStationSelectWindow window;

    DXStationSelectWindow$1(DXStationSelectWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(34208);
        if (UiUtils.isFastClick()) {
            AppMethodBeat.o(34208);
            return;
        }
        MapViewController.getInstance().activity.finish();
        AppMethodBeat.o(34208);
    }
}
