package com.evvavio.views.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.UiUtils;

class RouteToggleListener2 implements View.OnClickListener {

    final DXRouteTransitListView owner;
    final TextView toggleText;
    final ImageView toggleIcon;
    RouteToggleListener2(DXRouteTransitListView owner,TextView text, ImageView icon){
        this.owner = owner;
        toggleText = text;
        toggleIcon = icon;
    }

    public void onClick(View view) {
        // Toggle state is read from the label itself. Any label other than "显示地图" means this tap
        // enters route-only mode: the detail is 250 dp high, the label becomes "显示地图" and the
        // detail is cleared. Renaming either label breaks the toggle.
        boolean isShowRouteOnly = !hgutils.isEqual(toggleText.getText(), "显示地图");
        owner.detailView.setHeight(UiUtils.dpToPx(isShowRouteOnly ? 250 : 0));
        toggleText.setText(isShowRouteOnly ?  "显示地图" : "路线详情");
        toggleIcon.setImageBitmap(BitmapLoader.getInstance().getBitmap(isShowRouteOnly ?"route_show_map_3x.png" : "route_detailed_3x.png"));
        if (isShowRouteOnly) {
            owner.detailView.clearDetail();
        }
        if (owner.listener != null) {
            owner.listener.onNavigationEnabled(isShowRouteOnly);
        }
    }

}
