/*
 * Click handler tied to one floor name: a click first selects that floor on the
 * IndoorFloorSwitchView, then reports the click through the view's static onFloorItemClick.
 */
package com.evvavio.views.component;

import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

class FloorTabClickListener implements View.OnClickListener {
    final String floorName;
    final IndoorFloorSwitchView floorSwitchView;

    FloorTabClickListener(IndoorFloorSwitchView indoorFloorSwitchView, String str) {
        this.floorSwitchView = indoorFloorSwitchView;
        this.floorName = str;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(45465);
        this.floorSwitchView.selectFloor(this.floorName);
        IndoorFloorSwitchView.onFloorItemClick(this.floorSwitchView);
        AppMethodBeat.o(45465);
    }
}
