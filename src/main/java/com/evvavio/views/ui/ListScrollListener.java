/*
 * Implements AbsListView.OnScrollListener for the POI display controller; neither
 * onScrollStateChanged nor onScroll takes any action, so the scroll state and positions the list
 * reports have no effect.
 */
package com.evvavio.views.ui;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {

    final AMapShowPoisViewController controller;

    ListScrollListener(AMapShowPoisViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
