/*
 * On click, hands the route at the view's currentIndex to detailListener.onRouteSelected.
 */
package com.evvavio.views.component;

import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

class TransitFirstStopClickListener implements View.OnClickListener {

    TransitFirstStopClickListener(final DXSubwayRouteTransitListView view){
        this.view = view;
    }

    final DXSubwayRouteTransitListView view;

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(44887);
        if (null != this.view.detailListener){
            // The size check skips the call when currentIndex is at or past the end. For example,
            // an empty routes list with index 0 sends nothing.
            if (this.view.routes.size() > this.view.currentIndex){
                this.view.detailListener.onRouteSelected(this.view.routes.get(this.view.currentIndex));
            }
        }
        AppMethodBeat.o(44887);
    }

}
