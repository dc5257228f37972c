/*
 * On click, moves the route detail scroll layout to either exit or open, choosing the direction
 * from the view's title text. It then reports the opposite flag to
 * detailListener.onNavigationToggled.
 */
package com.evvavio.views.component;

import android.view.View;

import com.dradebex.hgutils.hglog;
import com.branoro.agent.trace.core.AppMethodBeat;

class RouteDetailToggleListener implements View.OnClickListener{

    RouteDetailToggleListener(final DXSubwayRouteTransitListView view){
        this.view = view;
    }

    final DXSubwayRouteTransitListView view;

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(44880);
        // The title text decides direction: "显示地图" scrolls to exit, anything else opens.
        final boolean status = this.view.getTitleText().equals("显示地图");
        // Scrolling is switched on before either scroll call on every click, whatever state the
        // layout was left in.
        this.view.scrollLayout.setScrollEnabled(true);
        hglog.d("路线详情 onClick", new Object[]{status});
        if (status){
            this.view.scrollLayout.scrollToExit();
        } else {
            this.view.scrollLayout.scrollToOpen();
        }
        // The reported flag is the inverse of the check: leaving from "显示地图" reports false, and
        // opening reports true.
        final boolean toggle = !status;
        // 通知外部
        if (null != this.view.detailListener){
            this.view.detailListener.onNavigationToggled(toggle);
        }
        AppMethodBeat.o(44880);
    }

}
