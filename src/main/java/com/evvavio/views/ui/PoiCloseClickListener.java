/*
 * Click handler that closes the POI search-result hint and shows the controller's icon view and
 * toolbar layout again.
 */
package com.evvavio.views.ui;

import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

class PoiCloseClickListener implements View.OnClickListener {
    final AMapPoiExtraViewController controller;

    PoiCloseClickListener(AMapPoiExtraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(46863);
        // GONE also frees the hint's layout space, unlike INVISIBLE.
        controller.searchResultHintView.setVisibility(View.GONE);
        controller.iconView.setVisibility(View.VISIBLE);
        controller.toolbarLayout.setVisibility(View.VISIBLE);
        AppMethodBeat.o(46863);
    }
}
