/*
 * Global layout listener that runs one-time setup of the POI panel. It adjusts the scroll layout,
 * sets it open and fixes the result list height at 240 dp. It then sets isLoading to true, so
 * later layout passes skip the block.
 */
package com.evvavio.views.ui;

import android.view.ViewTreeObserver;

import com.velsanix.foundation.utils.UiUtils;

class ShowPoisLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final AMapShowPoisViewController showPoisController;

    ShowPoisLayoutListener(AMapShowPoisViewController showPoisController) {
        this.showPoisController = showPoisController;
    }

    @Override
    public void onGlobalLayout() {
        // 只在首次布局完成时初始化
        if (!showPoisController.isLoading) {
            AMapShowPoisViewController.adjustScrollLayout(showPoisController);
            showPoisController.scrollLayout.setToOpen();
            showPoisController.resultListView.setContentHeight(UiUtils.dpToPx(240));
            showPoisController.isLoading = true;
        }
    }
}
