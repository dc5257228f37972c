/*
 * SceneHelpers node filter that gives the same answer for every scene object: each one is logged
 * with hglog.d and then accepted, so this filter rejects nothing passed to it.
 */
package com.evvavio.views.ui;

import com.dradebex.hgutils.hglog;
import com.evvavio.marker.SceneHelpers;
import com.velsanix.scene.DXSceneObject;

/**
 * 移除路线覆盖物时的回调, 仅记录日志并返回 true
 */
class RouteOverlayRemoveListener implements SceneHelpers.NodeFilter {

    final AMapRouteViewController routeController;

    RouteOverlayRemoveListener(AMapRouteViewController routeController) {
        this.routeController = routeController;
    }

    @Override
    public boolean accept(DXSceneObject object) {
        hglog.d("removeRouteOvelay", object);
        return true;
    }
}
