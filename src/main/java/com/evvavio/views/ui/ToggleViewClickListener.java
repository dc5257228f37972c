/*
 * Click handler that hides the search result hint and shows the icon and container views.
 */
package com.evvavio.views.ui;

import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

class ToggleViewClickListener implements View.OnClickListener {
    final AMapPoiDetailViewController controller;

    ToggleViewClickListener(AMapPoiDetailViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(46744);

        // The click only ever shows the icon and container and hides the hint; it never switches
        // them back.
        this.controller.searchResultHint.setVisibility(View.GONE);
        this.controller.iconView.setVisibility(View.VISIBLE);
        this.controller.container.setVisibility(View.VISIBLE);
        AppMethodBeat.o(46744);
    }
}
