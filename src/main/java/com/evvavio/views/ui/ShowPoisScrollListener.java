/*
 * Keeps the POI result panel in step with its scroll layout. Progress updates only matter while
 * the layout is OPENED, when any non-negative progress sets the list height to -1. When a scroll
 * finishes, EXIT collapses the panel with a 40 dp map height. OPENED restores the header, a 280 dp
 * map height and a 240 dp list. CLOSED shows the header with list height -1. Touch checks go to
 * the controller's isOutsideView for the result list.
 */
package com.evvavio.views.ui;

import android.view.View;

import com.dradebex.hgutils.hgcontext;
import com.velsanix.foundation.utils.UiUtils;
import com.evvavio.views.component.DXScrollLayout;
import com.evvavio.views.component.DXScrollLayout.ScrollLayoutState;

class ShowPoisScrollListener implements DXScrollLayout.ScrollLayoutListener {

    final AMapShowPoisViewController showPoisController;

    ShowPoisScrollListener(AMapShowPoisViewController showPoisController) {
        this.showPoisController = showPoisController;
    }

    @Override
    public void onChildScroll(int percent) {

    }

    @Override
    public void onScrollProgressChanged(float progress) {
        if (showPoisController.scrollLayout.getCurrentState() == ScrollLayoutState.OPENED) {
            // Progress of 0.0 or 0.5 while OPENED sets height -1; negative values leave the height
            // unchanged.
            if (progress >= 0) {
                showPoisController.resultListView.setContentHeight(-1);
            }
        }
    }

    @Override
    public void onScrollFinished(ScrollLayoutState state) {
        // EXIT is the only state that sets the exit state to true. It returns early, so the checks
        // below are skipped.
        if (state.equals(ScrollLayoutState.EXIT)) {
            showPoisController.titleRow.setVisibility(View.GONE);
            showPoisController.divider.setVisibility(View.GONE);
            showPoisController.viewResultsText.setVisibility(View.VISIBLE);
            showPoisController.scrollLayout.setExitState(true);

            int altitude = UiUtils.dpToPx(40) + hgcontext.getShowedNavigationBarHeight();
            showPoisController.mapFragment.onZoomLevel(altitude);
            return;
        }
        if (state.equals(ScrollLayoutState.OPENED)) {
            showPoisController.viewResultsText.setVisibility(View.GONE);
            showPoisController.titleRow.setVisibility(View.VISIBLE);
            showPoisController.divider.setVisibility(View.VISIBLE);

            // 280 dp plus the navigation bar, the same height the expand button uses. For example,
            // at 2x density with a 0 px bar the fragment gets 560.
            int altitude = UiUtils.dpToPx(280) + hgcontext.getShowedNavigationBarHeight();
            showPoisController.mapFragment.onZoomLevel(altitude);

            showPoisController.scrollLayout.setExitState(false);
            showPoisController.resultListView.setContentHeight(UiUtils.dpToPx(240));
        }
        // CLOSED shows the header like OPENED. Unlike OPENED, it does not call onZoomLevel and
        // sets the list height to -1 instead of 240 dp.
        if (state.equals(ScrollLayoutState.CLOSED)) {
            showPoisController.viewResultsText.setVisibility(View.GONE);
            showPoisController.titleRow.setVisibility(View.VISIBLE);
            showPoisController.divider.setVisibility(View.VISIBLE);

            showPoisController.scrollLayout.setExitState(false);
            showPoisController.resultListView.setContentHeight(-1);
        }
    }

    @Override
    public boolean checkTouchPoint(float x, float y) {
        // With no result list the answer is false, and isOutsideView is not called.
        if (showPoisController.resultListView != null) {
            return AMapShowPoisViewController.isOutsideView(showPoisController, showPoisController.resultListView, x, y);
        }
        return false;
    }
}
