/*
 * A touch listener that returns true for every event, so the attached view consumes all touches
 * and its own onTouchEvent never runs.
 */
package com.evvavio.views.component;

import android.view.MotionEvent;
import android.view.View;

class TransitTouchBlocker implements View.OnTouchListener{

    final DXSubwayRouteTransitListView view;

    TransitTouchBlocker(final DXSubwayRouteTransitListView view){
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
