/*
 * Selects the tapped station tab on the header and drops rapid repeat taps.
 */
package com.evvavio.views.component;

import android.view.View;

import com.velsanix.foundation.utils.UiUtils;

class StationClickListener implements View.OnClickListener {
    final RouteTransitHeaderView owner;
    StationClickListener(RouteTransitHeaderView owner) {
        this.owner = owner;
    }


    public void onClick(View view) {
        if(UiUtils.isFastClick()){
            return;
        }
        // The tag is the station index set when the tab was built, so selectTab highlights that
        // tab and reports its station.
        owner.selectTab((Integer)view.getTag());
    }
}
