/*
 * A dark navigation tip bar built in code: a 120dp-wide icon area, a 2dp divider and white centred
 * text filling the rest. setText, setIconBitmap and setIconResource update the children that
 * initView creates, and the constructor runs initView, so these setters work right after
 * construction.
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

import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 导航提示view：图标、分隔线和提示文字
 */
public class DXNaviTipView extends LinearLayout {

    private ImageView iconView = null;
    private View dividerView = null;
    private TextView textView = null;

    public DXNaviTipView(Context context) {
        super(context);
        AppMethodBeat.i(43673);

        initView();

        AppMethodBeat.o(43673);
    }

    public void setText(String text) {
        AppMethodBeat.i(43667);
        textView.setText(text);
        AppMethodBeat.o(43667);
    }

    public void setIconBitmap(Bitmap bitmap) {
        AppMethodBeat.i(43668);
        iconView.setImageBitmap(bitmap);
        AppMethodBeat.o(43668);
    }

    public void setIconResource(int resId) {
        AppMethodBeat.i(43670);
        iconView.setImageResource(resId);
        AppMethodBeat.o(43670);
    }

    public void initView() {
        AppMethodBeat.i(43678);
        setBackgroundColor(Color.parseColor("#282C37"));
        // 15dp of padding on every side of the icon inside its 120dp column.
        final int padding = UiUtils.dpToPx(15);

        iconView = new ImageView(getContext());
        // Placeholder platform icon until one of the icon setters replaces it.
        iconView.setImageResource(android.R.drawable.ic_lock_idle_alarm);
        iconView.setPadding(padding, padding, padding, padding);

        LayoutParams layoutParams = new LayoutParams(UiUtils.dpToPx(120), ViewGroup.LayoutParams.MATCH_PARENT);
        addView(iconView, layoutParams);

        int pad = UiUtils.dpToPx(5);
        dividerView = new View(getContext());
        dividerView.setBackgroundColor(Color.parseColor("#393442"));
        layoutParams = new LayoutParams(UiUtils.dpToPx(2), LayoutParams.MATCH_PARENT);
        // Divider inset 5dp at top, bottom and right; no left margin, so it sits flush against the
        // icon.
        layoutParams.setMargins(0, pad, pad, pad);
        addView(dividerView, layoutParams);

        textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(18);
        // Match-parent width takes what the icon and divider leave: full width minus 127dp (120 +
        // 2 + 5 margin).
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        textView.setGravity(Gravity.CENTER);
        addView(textView, layoutParams);

        AppMethodBeat.o(43678);
    }
}
