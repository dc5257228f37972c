/*
 * Click handler that skips clicks flagged by UiUtils.isFastClick(), then asks for the browse
 * controller's camera permissions through PermissionRequest on the MapViewController activity. The
 * permission outcome goes to a ShareQrPermissionListener built around this listener.
 */
package com.evvavio.views.ui;

import android.view.View;

import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.permission.PermissionRequest;

/**
 * 点击后先申请权限, 结果交给权限回调处理
 */
class BrowseSearchClickListener implements View.OnClickListener{

    final AMapBrowseViewController browseController;

    BrowseSearchClickListener(AMapBrowseViewController browseController) {
        this.browseController = browseController;
    }

    @Override
    public void onClick(View v) {
        if (UiUtils.isFastClick()) return;
        PermissionRequest.with(MapViewController.getInstance().activity).permissions(AMapBrowseViewController.cameraPermissions).request(new ShareQrPermissionListener(this));
    }
}
