/*
 * On click, calls onFinish on the transit view's listener. If UiUtils.isFastClick() reports a
 * rapid repeat, it returns at once without calling anything.
 */
package com.evvavio.views.component;

import android.view.View;

import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

class SubwayTransitClickListener implements View.OnClickListener{

    final DXSubwayRouteTransitListView view;

    SubwayTransitClickListener(final DXSubwayRouteTransitListView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(44806);
        if (UiUtils.isFastClick()) {
            // The early return still calls AppMethodBeat.o with the same id that i received.
            AppMethodBeat.o(44806);
            return;
        }
        if (null != this.view.listener){
            this.view.listener.onFinish();
        }
        AppMethodBeat.o(44806);
    }

}
