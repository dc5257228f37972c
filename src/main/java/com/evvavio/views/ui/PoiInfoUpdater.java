/*
 * When run, fills the POI controller's views from its replyCommand: an optional label badge in
 * titleRow, the search hint, the title and the distance-and-address line.
 */
package com.evvavio.views.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

class PoiInfoUpdater implements Runnable {
    final AMapPoiExtraViewController controller;

    PoiInfoUpdater(AMapPoiExtraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        AppMethodBeat.i(46873);
        String lable = controller.replyCommand.getString("lable", "");
        // The badge is added only for a non-empty "lable" value, and each run appends a new
        // TextView to titleRow.
        if (lable != null && lable.length() > 0) {
            TextView textView = new TextView(controller.getContext());
            textView.setText(lable);
            textView.setTextColor(UiUtils.colorAzure);
            textView.setTextSize(10);
            textView.setPadding(UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5), 0);
            // TextView takes these widths in pixels, not dp.
            textView.setMaxWidth(300);
            textView.setMinWidth(160);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setBackground(UiUtils.createRoundedDrawable(UiUtils.colorWhite, UiUtils.dpToPx(3), 1, UiUtils.colorAzure));
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Weight 2 gives the badge a share of titleRow's spare width relative to the row's
            // other weighted children.
            textParams.weight = 2;
            textParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            controller.titleRow.addView(textView, textParams);
        }
        if(controller.searchView != null){
            String hint = controller.replyCommand.getString("targetName", "");
            // An empty or missing targetName falls back to the placeholder "输入要查询位置" (enter a
            // location to search).
            if(hint.length() == 0) {
                hint = "输入要查询位置";
            }
            controller.searchView.setHintText(hint);
        }
        controller.titleView.setText(controller.replyCommand.getString("targetName", ""));
        // Distance and address are joined by one space: "120m" and "Gate 3" give "120m Gate 3",
        // and if both are missing the text is a single space.
        controller.addressView.setText(controller.replyCommand.getString("distance", "") + " " + controller.replyCommand.getString("targetAddress", ""));
        AppMethodBeat.o(46873);
    }
}
