/*
 * An end-of-navigation card built once in the constructor. It has a close icon at the top right,
 * an arrival title, a line with total time and distance, and a rounded panel that pairs start and
 * end flag icons with the start and destination names. Time and distance come from
 * NavigationController's current segment and the names from MapViewController. Both are read once
 * at construction, so the card does not follow later changes to them. Clicks on the close icon go
 * to a NaviEndExitListener built with this view.
 */
package com.evvavio.views.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.navigation.NavigationController;
import com.evvavio.overlay.RouteModels;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 导航结束信息视图：总耗时、距离以及起点和终点名称
 */
public class DXNaviEndInfoView extends RelativeLayout {

    public DXNaviEndInfoView(Context context) {
        super(context);
        AppMethodBeat.i(43648);

        initView();

        AppMethodBeat.o(43648);
    }

    public void initView() {
        AppMethodBeat.i(43659);
        Context context = getContext();
        ImageView exitView = new ImageView(context);
        exitView.setImageBitmap(BitmapLoader.getInstance().getBitmap("icon_close.png"));
        RelativeLayout.LayoutParams layoutParams;
        exitView.setOnClickListener(new NaviEndExitListener(this));

        // A 20dp square placed 10dp in from the top and right edges of this RelativeLayout.
        layoutParams = new LayoutParams(UiUtils.dpToPx(20), UiUtils.dpToPx(20));
        layoutParams.topMargin = UiUtils.dpToPx(10);
        layoutParams.rightMargin = UiUtils.dpToPx(10);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        addView(exitView, layoutParams);

        // Outer column, made vertical near the end, holding the title, the summary line and the
        // names panel.
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout infoLayout;

        TextView titleView = new TextView(context);
        titleView.setText("您已到达目的地，导航结束");
        titleView.setTextSize(18);
        titleView.setTextColor(UiUtils.colorAzure);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setPadding(0,UiUtils.dpToPx(5),0,UiUtils.dpToPx(5));
        titleView.setSingleLine(true);
        linearLayout.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RouteModels.RouteStrategy info = NavigationController.getInstance().getCurrentSegment();
        float distance = 0;
        long duration = 0;
        // With no current segment, distance and duration stay 0, so the summary shows formatted
        // zero values instead of failing.
        if (info != null) {
            // The route strategy's weight is what the card shows as distance.
            distance = info.weight;
            duration = info.duration;
        }
        String distanceSubtitle = UiUtils.formatDistance(distance);
        String timeSubtitle = UiUtils.formatDuration(duration);

        TextView detailView = new TextView(context);
        detailView.setText("总耗时" + timeSubtitle + "，距离" + distanceSubtitle);
        detailView.setTextSize(14);
        detailView.setTextColor(UiUtils.colorGray);
        detailView.setGravity(Gravity.CENTER_HORIZONTAL);
        detailView.setPadding(0,UiUtils.dpToPx(5),0,UiUtils.dpToPx(5));
        detailView.setSingleLine(true);
        linearLayout.addView(detailView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout linearLayout2 = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Panel inset 30dp on both sides and 10dp from the bottom of the column.
        layoutParams2.setMargins(UiUtils.dpToPx(30),0,UiUtils.dpToPx(30),UiUtils.dpToPx(10));
        // Held as floats and cast back to int at each use; dpToPx already yields an int, since it
        // is passed to setPadding, so the casts lose nothing.
        float iconWidth = UiUtils.dpToPx(20);
        float iconMarginVertical = UiUtils.dpToPx(8);
        float iconMarginHorizontal = UiUtils.dpToPx(15);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(UiUtils.dpToPx(5));
        // Stroke and fill share the same pale gray, so the 1dp border blends into a flat panel
        // with 5dp rounded corners.
        drawable.setStroke(UiUtils.dpToPx(1), UiUtils.colorPaleGray);
        drawable.setColor(UiUtils.colorPaleGray);
        linearLayout2.setBackground(drawable);

        LinearLayout iconLinearLayout = new LinearLayout(context);

        ImageView iconStartView = new ImageView(context);
        iconStartView.setImageBitmap(BitmapLoader.getInstance().getBitmap("start_flag_3x.png"));
        LinearLayout.LayoutParams layoutParamsIcon = new LinearLayout.LayoutParams((int)iconWidth, (int)iconWidth);
        // Each flag is 20dp with 15dp side and 8dp vertical margins, so each icon row takes 36dp
        // (20+8+8) of height.
        layoutParamsIcon.setMargins((int) iconMarginHorizontal, (int) iconMarginVertical, (int) iconMarginHorizontal, (int) iconMarginVertical);
        iconLinearLayout.addView(iconStartView, layoutParamsIcon);

        ImageView iconEndView = new ImageView(context);
        iconEndView.setImageBitmap(BitmapLoader.getInstance().getBitmap("end_flag_3x.png"));
        layoutParamsIcon = new LinearLayout.LayoutParams((int)iconWidth, (int)iconWidth);
        layoutParamsIcon.setMargins((int) iconMarginHorizontal, (int) iconMarginVertical, (int) iconMarginHorizontal, (int) iconMarginVertical);
        iconLinearLayout.addView(iconEndView, layoutParamsIcon);

        // Setting orientation after the children were added still takes effect, because it is
        // applied before the first layout.
        iconLinearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout2.addView(iconLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT  , LinearLayout.LayoutParams.WRAP_CONTENT ));

        infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParamsInfo = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Set before adding, so the later addView(infoLayout) without params keeps this
        // match-parent width, and the names fill the panel beside the icons.
        infoLayout.setLayoutParams(layoutParamsInfo);

        // Read from the map controller's singleton; a null name leaves its TextView empty.
        String startName = MapViewController.getInstance().startName;
        String endName = MapViewController.getInstance().targetName;

        TextView nameSubtitle = new TextView(context);
        nameSubtitle.setText(startName);
        nameSubtitle.setTextSize(16);
        nameSubtitle.setTextColor(UiUtils.colorBlue);
        nameSubtitle.setSingleLine(true);
        layoutParamsInfo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsInfo.setMargins(UiUtils.dpToPx(3),UiUtils.dpToPx(3),UiUtils.dpToPx(3),UiUtils.dpToPx(3));
        nameSubtitle.setPadding(0,UiUtils.dpToPx(5),0,UiUtils.dpToPx(5));
        infoLayout.addView(nameSubtitle, layoutParamsInfo);

        LinearLayout divider = new LinearLayout(context);
        divider.setOrientation(LinearLayout.HORIZONTAL);
        // A 1dp line between the two names that stops 15dp short of the right edge; added without
        // params, so it keeps these.
        LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(1));
        divider.setBackgroundColor(UiUtils.colorLightGray);
        dividerLayoutParams.setMargins(0,0,UiUtils.dpToPx(15),0);
        divider.setLayoutParams(dividerLayoutParams);
        infoLayout.addView(divider);

        TextView nameView = new TextView(context);
        nameView.setText(endName);
        nameView.setTextSize(16);
        nameView.setTextColor(UiUtils.colorRed);
        nameView.setPadding(0,UiUtils.dpToPx(5),0,UiUtils.dpToPx(5));
        nameView.setSingleLine(true);
        layoutParamsInfo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsInfo.setMargins(UiUtils.dpToPx(3),UiUtils.dpToPx(3),UiUtils.dpToPx(3),UiUtils.dpToPx(3));
        infoLayout.addView(nameView, layoutParamsInfo);

        linearLayout2.addView(infoLayout);

        linearLayout.addView(linearLayout2, layoutParams2);

        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Fills the width and wraps its height; with no RelativeLayout rules it sits at the
        // top-left, under the close icon's corner.
        addView(linearLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AppMethodBeat.o(43659);
    }
}
