/*
 * Runnable that fills the POI detail views from the controller's pending command. It adds an
 * optional label tag, sets the search hint, shows or hides the detail web view, and writes the
 * title and the prefixed address.
 */
package com.evvavio.views.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

class PoiInfoUpdater2 implements Runnable {
    final AMapPoiDetailViewController controller;
    final String prefix;

    PoiInfoUpdater2(AMapPoiDetailViewController controller, String temp) {
        this.controller = controller;
        this.prefix = temp;
    }

    @Override
    public void run() {
        AppMethodBeat.i(46770);
        // "lable" is the key exactly as spelled in the command; an empty value skips the whole tag
        // block.
        String lable = this.controller.pendingCommand.getString("lable", "");
        if (lable != null && lable.length() > 0) {
            // The title's width is capped so the tag can fit in the same row. Each run adds one
            // more tag view without removing earlier ones.
            this.controller.titleView.setMaxWidth(510);
            TextView tagView = new TextView(this.controller.getContext());
            tagView.setText(lable);
            tagView.setTextColor(UiUtils.colorAzure);
            tagView.setTextSize(10);
            tagView.setPadding(UiUtils.dpToPx(3), 0, UiUtils.dpToPx(3), 0);
            tagView.setMaxWidth(300);
            tagView.setSingleLine(true);
            tagView.setEllipsize(TextUtils.TruncateAt.END);
            tagView.setBackground(UiUtils.createRoundedDrawable(UiUtils.colorWhite, UiUtils.dpToPx(3), 1, UiUtils.colorAzure));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The tag sits at the right of the title row, centred vertically.
            layoutParams.weight = 2f;
            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            this.controller.titleRow.addView(tagView, layoutParams);
            // Only the exact label "无障碍" swaps the POI icon for the barrier-free bitmap.
            if (lable.equals("无障碍")) {
                this.controller.poiIconView.setImageBitmap(BitmapLoader.getInstance().getBitmap("barrier_free_gray.png"));
            }
        }

        // The search view may be null, in which case no hint is set.
        if (this.controller.searchView != null) {
            String key = this.controller.pendingCommand.getString("targetName", "");
            // An empty target name falls back to the fixed hint text.
            if (key.length() == 0) {
                key = "输入要查询位置";
            }
            this.controller.searchView.setHintText(key);
        }
        String value = this.controller.pendingCommand.getString("detailed", "");
        // A non-empty "detailed" value is loaded as a URL in the detail view; otherwise the view
        // is removed from layout.
        if (value != null && value.length() > 0) {
            this.controller.poiDetailView.setVisibility(View.VISIBLE);
            this.controller.poiDetailView.loadUrl(value);
        } else {
            this.controller.poiDetailView.setVisibility(View.GONE);
        }
        this.controller.titleView.setText(this.controller.pendingCommand.getString("targetName", ""));
        // The prefix and address are joined by one space, so prefix "A" and address "B" show "A
        // B".
        this.controller.addressView.setText(this.prefix + " " + this.controller.pendingCommand.getString("targetAddress", ""));
        AppMethodBeat.o(46770);
    }
}
