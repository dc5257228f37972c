/*
 * On click, calls detailListener.onDetailClosed, and does nothing when no detail listener is set.
 */
package com.evvavio.views.component;

import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

class TransitMoreClickListener implements View.OnClickListener {

    TransitMoreClickListener(final DXSubwayRouteTransitListView view){
        this.view = view;
    }

    final DXSubwayRouteTransitListView view;

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(44905);
        if (null != this.view.detailListener){
            this.view.detailListener.onDetailClosed();
        }
        AppMethodBeat.o(44905);
    }

}
