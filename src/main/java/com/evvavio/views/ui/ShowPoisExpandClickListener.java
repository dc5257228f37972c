/*
 * Expands the POI result panel. It hides the view-results text, shows the title row and divider,
 * scrolls the layout open, and passes the map fragment a larger pixel height through onZoomLevel.
 */
package com.evvavio.views.ui;

import android.view.View;

import com.dradebex.hgutils.hgcontext;
import com.velsanix.foundation.utils.UiUtils;

class ShowPoisExpandClickListener implements View.OnClickListener{

    final AMapShowPoisViewController showPoisController;

    ShowPoisExpandClickListener(AMapShowPoisViewController showPoisController) {
        this.showPoisController = showPoisController;
    }

    @Override
    public void onClick(View v) {
        showPoisController.viewResultsText.setVisibility(View.GONE);
        showPoisController.titleRow.setVisibility(View.VISIBLE);
        showPoisController.divider.setVisibility(View.VISIBLE);
        showPoisController.scrollLayout.scrollToOpen();

        // 280 dp in pixels plus the visible navigation bar height. For example, at 3x density with
        // a 48 px bar this is 840 + 48 = 888.
        int altitude = UiUtils.dpToPx(280) + hgcontext.getShowedNavigationBarHeight();
        showPoisController.mapFragment.onZoomLevel(altitude);
    }
}
