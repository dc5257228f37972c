/*
 * Toggles the browse controller's building polygon layer. The on/off state is kept as a Boolean in
 * the clicked view's tag, not in a controller field.
 */
package com.evvavio.views.ui;

import android.view.View;

import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.map.interfaces.BridgeCommand;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 多边形显示/隐藏切换监听器
 * 功能说明：切换是否显示楼宇多边形
 * 交互流程：
 * 1. 点击按钮切换楼宇显示状态
 * 2. 更新按钮图标
 * 3. 发送命令到地图显示/隐藏多边形
 * 4. 楼宇显示/隐藏
 */
class PolygonToggleListener implements View.OnClickListener {
    final AMapBrowseViewController controller;

    PolygonToggleListener(AMapBrowseViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(46401);
        // Flips the stored state; every later read of the tag in this method sees the new value.
        v.setTag(!hgutils.isTrue(v.getTag()));
        // 更新按钮图标，根据开关状态切换图标
        controller.mLouyuButton.setImageBitmap(BitmapLoader.getInstance().getBitmap(hgutils.isTrue(v.getTag()) ?
                "sideButtons/ar_louyu_enable.png" : "sideButtons/ar_louyu_disable.png"));
        // 启用/禁用楼宇
        BridgeCommand bc = new BridgeCommand();
        // The chosen method name is also copied into the "method" parameter, while "view" and
        // "polygonName" stay fixed.
        bc.method = hgutils.isTrue(v.getTag()) ? "showPolygon" : "hidePolygon";
        bc.putParam("view", "MapPage");
        bc.putParam("polygonName", "vector_louyu.json");
        bc.putParam("method", bc.method);
        hglog.d(bc);
        // 发送到地图执行显示/隐藏多边形操作
        controller.mMapViewFragment.runCommand3(bc);
        AppMethodBeat.o(46401);
    }
}
