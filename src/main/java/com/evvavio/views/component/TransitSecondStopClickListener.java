/*
 * On click, disables the navigation button and passes the route at currentIndex to
 * detailListener.onRouteChanged.
 */
package com.evvavio.views.component;

import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

class TransitSecondStopClickListener implements View.OnClickListener {

    TransitSecondStopClickListener(final DXSubwayRouteTransitListView view){
        this.view = view;
    }

    final DXSubwayRouteTransitListView view;

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(44897);
        // The button is disabled before the listener and bounds checks, so it stays disabled even
        // when no route is sent.
        this.view.setNaviButtonEnabled(false);
        if (null != this.view.detailListener){
            if (this.view.routes.size() > this.view.currentIndex){
                this.view.detailListener.onRouteChanged(this.view.routes.get(this.view.currentIndex));
            }
        }
        AppMethodBeat.o(44897);
    }

}
