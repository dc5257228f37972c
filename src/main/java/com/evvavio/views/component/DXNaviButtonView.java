/*
 * A horizontal navigation bar built in code: a tappable icon on the left, a thin divider, a
 * centred label that takes the remaining width, and a blank spacer on the right. Taps on the icon
 * and on the label go to two separate listener classes, each built with this view. The helper
 * stored through setExitHelper can show a cancel/confirm dialog about leaving navigation. The
 * setters replace the icon and the label's text and colour; they need the children that initView
 * creates, and the constructor runs initView.
 */
package com.evvavio.views.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 导航按钮视图：图标、分隔线和文字
 */
public class DXNaviButtonView extends LinearLayout {
    protected String title = "";
    /**
     * Null until setExitHelper is called.
     */
    protected NaviExitHelper exitHelper = null;

    private ImageView iconView = null;
    private View dividerView = null;
    private TextView labelView = null;

    /**
     * Shows the exit confirmation dialog; the dialog's click listener receives this helper.
     * onCancel and onConfirm have empty bodies here, so any reaction to either button needs an
     * override.
     */
    public static class NaviExitHelper {
        private NavModeDialog dialog;
        public void showExitDialog(Context context) {
            AppMethodBeat.i(43600);
            // Each call builds a new dialog and replaces the stored one.
            dialog = new NavModeDialog(context, "确定要退出本次导航吗？", "取消", "确定", new NaviDialogClickListener(this));
            dialog.show();
            AppMethodBeat.o(43600);
        }

        public void onCancel() {}

        public void onConfirm() {}
    }

    public DXNaviButtonView(Context context) {
        super(context);
        AppMethodBeat.i(43614);

        initView();

        AppMethodBeat.o(43614);
    }

    public void setExitHelper(DXNaviButtonView.NaviExitHelper helper) {
        this.exitHelper = helper;
    }
    
    public void setIconResource(int resId) {
        AppMethodBeat.i(43625);
        iconView.setImageResource(resId);
        AppMethodBeat.o(43625);
    }

    public void setLabel(String text) {
        AppMethodBeat.i(43617);
        labelView.setText(text);
        AppMethodBeat.o(43617);
    }

    public void setLabelColor(int color) {
        AppMethodBeat.i(43620);
        labelView.setTextColor(color);
        AppMethodBeat.o(43620);
    }

    public void setIconBitmap(Bitmap bitmap) {
        AppMethodBeat.i(43623);
        iconView.setImageBitmap(bitmap);
        AppMethodBeat.o(43623);
    }

    public void initView() {
        AppMethodBeat.i(43630);
        // 0xe6 / 255 = 230 / 255, about 0.90 opacity.
        setAlpha(0xe6 / 255f);
        setBackgroundColor(Color.parseColor("#5A5963"));
        final int padding = UiUtils.dpToPx(7);

        iconView = new ImageView(getContext());
        // Placeholder platform icon until setIconResource or setIconBitmap replaces it.
        iconView.setImageResource(android.R.drawable.ic_lock_idle_alarm);
        iconView.setPadding(padding, padding, padding, padding);
        iconView.setOnClickListener(new NaviButtonClickListener(this));

        // Icon column is 48dp (43+5) wide and full height.
        LayoutParams layoutParams = new LayoutParams(UiUtils.dpToPx(43+5), ViewGroup.LayoutParams.MATCH_PARENT);
        addView(iconView, layoutParams);

        int pad = UiUtils.dpToPx(2);
        dividerView = new View(getContext());
        dividerView.setBackgroundColor(Color.parseColor("#393442"));
        // Divider is 2dp wide, inset 2dp at top and bottom.
        layoutParams = new LayoutParams(UiUtils.dpToPx(2), LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, pad, 0, pad);
        addView(dividerView, layoutParams);

        labelView = new TextView(getContext());
        labelView.setTextColor(Color.WHITE);
        labelView.setTextSize(16);
        // Weight 1 lets the label take whatever width the icon, divider and spacer leave.
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        labelView.setGravity(Gravity.CENTER);
        int labelPadding = UiUtils.dpToPx(5);
        labelView.setPadding(labelPadding,labelPadding,labelPadding,labelPadding);
        addView(labelView, layoutParams);
        labelView.setOnClickListener(new NaviButtonActionListener(this));

        TextView hintView = new TextView(getContext());
        hintView.setText("");
        // A 50dp (43+7) empty spacer matches the 48dp icon plus the 2dp divider on the left, so
        // the label is centred in the bar.
        layoutParams = new LayoutParams(UiUtils.dpToPx(43+7), LayoutParams.MATCH_PARENT);
        addView(hintView, layoutParams);
        AppMethodBeat.o(43630);
    }
}
