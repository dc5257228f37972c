/*
 * Collapses the POI result panel. It hides the title row and divider, shows the view-results text,
 * scrolls the layout to its exit position, and passes the map fragment a smaller pixel height
 * through onZoomLevel.
 */
package com.evvavio.views.ui;

import android.view.View;

import com.dradebex.hgutils.hgcontext;
import com.velsanix.foundation.utils.UiUtils;

class ShowPoisBackClickListener implements View.OnClickListener{

    final AMapShowPoisViewController showPoisController;

    ShowPoisBackClickListener(AMapShowPoisViewController showPoisController) {
        this.showPoisController = showPoisController;
    }

    @Override
    public void onClick(View v) {
        showPoisController.titleRow.setVisibility(View.GONE);
        showPoisController.divider.setVisibility(View.GONE);
        showPoisController.viewResultsText.setVisibility(View.VISIBLE);
        showPoisController.scrollLayout.scrollToExit();

        // 40 dp in pixels plus the visible navigation bar height. For example, at 3x density with
        // a 48 px bar this is 120 + 48 = 168.
        int altitude = UiUtils.dpToPx(40) + hgcontext.getShowedNavigationBarHeight();
        showPoisController.mapFragment.onZoomLevel(altitude);
    }
}
