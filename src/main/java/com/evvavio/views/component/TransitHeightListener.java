/*
 * On each global layout pass, compares the view's height with pendingIndex. When they differ, it
 * stores the height there and reports it through detailListener.onIndexChanged.
 */
package com.evvavio.views.component;

import android.view.ViewTreeObserver;

import com.branoro.agent.trace.core.AppMethodBeat;

class TransitHeightListener implements ViewTreeObserver.OnGlobalLayoutListener{

    final DXSubwayRouteTransitListView view;

    TransitHeightListener(final DXSubwayRouteTransitListView view){
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        AppMethodBeat.i(44911);
        final int height = this.view.getHeight();
        // Only changes are reported. Repeated passes at the same height, say 600px, fire the
        // callback once.
        if (this.view.pendingIndex != height){
            this.view.pendingIndex = height;
            this.view.detailListener.onIndexChanged(this.view.pendingIndex);
        }
        AppMethodBeat.o(44911);
    }

}
