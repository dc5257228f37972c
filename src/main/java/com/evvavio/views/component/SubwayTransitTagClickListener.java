/*
 * Switches the transit view's current index to the Integer stored in the clicked view's tag.
 */
package com.evvavio.views.component;

import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

class SubwayTransitTagClickListener implements View.OnClickListener {

    final DXSubwayRouteTransitListView view;

    SubwayTransitTagClickListener(final DXSubwayRouteTransitListView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(44815);
        // The tag must be an Integer. Unboxing a null tag throws NullPointerException, and a
        // String tag throws ClassCastException.
        final int index = (Integer) v.getTag();
        this.view.setCurrentIndex(index);
        AppMethodBeat.o(44815);
    }

}
