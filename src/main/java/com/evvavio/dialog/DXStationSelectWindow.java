/*
 * Full-screen PopupWindow, built entirely in code, that lists station names for the user to pick.
 * setStations stores the list and builds the station layout. It then binds a Glide request manager
 * to the Activity and loads an animated image from the app's assets into the header picture. The
 * order matters, because loadImage needs both the image view that the build creates and the
 * request manager. A tap on a row goes through DXStationSelectWindow$2, which sets selectedIndex,
 * calls the listener once and dismisses. The back icon finishes the Activity through
 * DXStationSelectWindow$1. buildLocatingLayout is another content layout with the same header
 * picture and a locating status panel.
 */
package com.evvavio.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.navigation.api.NavigateSDK;
import com.evvavio.api.DXSelectDialogListener;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

@SuppressLint("NewApi")
public class DXStationSelectWindow extends PopupWindow {
    protected Activity activity;
    protected Fragment fragment;
    /**
     * Set in setStations only after the layout is built; while it is null, loadImage does nothing.
     */
    protected RequestManager requestManager = null;
    /**
     * Target of loadImage; each build method replaces it, so the image goes to whichever layout
     * was built last.
     */
    protected ImageView imageView;
    /**
     * Cleared after the first selection and on any dismiss, so each window reports at most one
     * choice and a window closed without a choice never calls back.
     */
    protected DXSelectDialogListener listener = null;
    /**
     * Row text comes from this list and row clicks look it up again, so it must be non-null before
     * buildStationLayout runs.
     */
    List<String> stations = null;
    private String title = null;
    /**
     * -1 until a row is tapped; after that it holds the list position of the tapped name.
     */
    int selectedIndex = -1;

    public DXStationSelectWindow(Activity activity, DXSelectDialogListener listener) {
        // Only the Activity and listener are stored; no content view exists until setStations or a
        // build method runs, and the fragment field stays null.
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        AppMethodBeat.i(34245);
        super.dismiss();
        if (this.listener != null) {
            this.listener = null;
        }
        AppMethodBeat.o(34245);
    }

    @Override
    public void showAtLocation(View superView, int popMode, int alertViewTop, int reservedY) {
        AppMethodBeat.i(34244);
        // Despite the parameter names, the values are the gravity and x/y offsets handed straight
        // to PopupWindow. A null anchor, such as a Fragment whose view is not created yet, shows
        // nothing instead of being passed on.
        if (superView == null) {
            AppMethodBeat.o(34244);
            return;
        }
        super.showAtLocation(superView, popMode, alertViewTop, reservedY);
        AppMethodBeat.o(34244);
    }

    public void buildLocatingLayout() {
        AppMethodBeat.i(34243);
        // Builds a white full-screen column: a sky-blue header with a calibration prompt, the
        // picture and a loading note, and a 130dp bottom panel with a satellite icon, a locating
        // label, a divider and a location tip.
        LinearLayout warpCodeView = new LinearLayout(this.activity);
        LinearLayout.LayoutParams warpParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        warpCodeView.setLayoutParams(warpParams);
        warpCodeView.setOrientation(LinearLayout.VERTICAL);
        warpCodeView.setBackgroundColor(UiUtils.colorWhite);
        warpParams.gravity = Gravity.BOTTOM;
        warpCodeView.setGravity(Gravity.BOTTOM);

        LinearLayout layoutHead = new LinearLayout(this.activity);
        layoutHead.setBackgroundColor(UiUtils.colorSkyBlue);
        layoutHead.setGravity(Gravity.CENTER);
        layoutHead.setOrientation(LinearLayout.VERTICAL);
        // The header is MATCH_PARENT with weight 9 and the bottom panel is a fixed 130dp. The
        // excess (parent height minus parent plus 130dp) is all given to the only weighted child,
        // so on a 640dp-tall window the header ends up 510dp and the panel 130dp.
        layoutHead.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 9.0F));

        TextView statusReminder = new TextView(this.activity);
        statusReminder.setGravity(Gravity.CENTER_HORIZONTAL);
        statusReminder.setTextColor(UiUtils.colorWhite);
        statusReminder.setTextSize((float) 17);
        statusReminder.setText("请摇\"8\"字校准手机，如下图");
        LinearLayout.LayoutParams paramStatus = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramStatus.topMargin = UiUtils.dpToPx((int) 30);
        layoutHead.addView(statusReminder, paramStatus);

        // The picture view is recreated here, so a later loadImage draws into this layout instead
        // of the station layout.
        this.imageView = new ImageView(this.activity);
        LinearLayout.LayoutParams paramPic = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramPic.leftMargin = UiUtils.dpToPx((int) 80);
        paramPic.rightMargin = UiUtils.dpToPx((int) 80);
        paramPic.topMargin = UiUtils.dpToPx((int) 30);
        layoutHead.addView(this.imageView, paramPic);

        TextView loadingReminder = new TextView(this.activity);
        loadingReminder.setGravity(Gravity.CENTER_HORIZONTAL);
        loadingReminder.setTextColor(UiUtils.colorWhite);
        loadingReminder.setTextSize((float) 17);
        loadingReminder.setText("正在加载数据，请稍等...");
        LinearLayout.LayoutParams paramLoading = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramLoading.topMargin = UiUtils.dpToPx((int) 20);
        layoutHead.addView(loadingReminder, paramLoading);

        warpCodeView.addView(layoutHead);

        LinearLayout layoutBottom = new LinearLayout(this.activity);
        layoutBottom.setBackgroundColor(UiUtils.colorWhite);
        layoutBottom.setGravity(Gravity.BOTTOM);
        layoutBottom.setOrientation(LinearLayout.VERTICAL);
        warpCodeView.addView(layoutBottom, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx((int) 130)));

        LinearLayout layoutLocating = new LinearLayout(this.activity);
        layoutLocating.setBackgroundColor(UiUtils.colorWhite);
        layoutLocating.setGravity(Gravity.CENTER);
        layoutLocating.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams locatingParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        locatingParams.gravity = Gravity.CENTER;
        layoutBottom.addView(layoutLocating, locatingParams);

        ImageView satelliteIcon = new ImageView(this.activity);
        // The icon bitmap comes from BitmapLoader by asset name, and the view is fixed at 25dp
        // square whatever the bitmap size.
        satelliteIcon.setImageBitmap(BitmapLoader.getInstance().getBitmap("satellite.png"));
        LinearLayout.LayoutParams paramSatellite = new LinearLayout.LayoutParams(UiUtils.dpToPx((int) 25), UiUtils.dpToPx((int) 25));
        paramSatellite.topMargin = UiUtils.dpToPx((int) 10);
        paramSatellite.bottomMargin = UiUtils.dpToPx((int) 10);
        paramSatellite.rightMargin = UiUtils.dpToPx((int) 10);
        layoutLocating.addView(satelliteIcon, paramSatellite);

        TextView locatingText = new TextView(this.activity);
        locatingText.setTextColor(UiUtils.colorBlue);
        locatingText.setTextSize((float) 17);
        locatingText.setText("定位中");
        LinearLayout.LayoutParams paramLocatingText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramLocatingText.topMargin = UiUtils.dpToPx((int) 10);
        paramLocatingText.bottomMargin = UiUtils.dpToPx((int) 10);
        layoutLocating.addView(locatingText, paramLocatingText);

        LinearLayout layoutLine = new LinearLayout(this.activity);
        layoutLine.setBackgroundColor(Color.rgb(230, 230, 230));
        LinearLayout.LayoutParams paramLine = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx((int) 1));
        paramLine.leftMargin = UiUtils.dpToPx((int) 20);
        paramLine.rightMargin = UiUtils.dpToPx((int) 20);
        layoutBottom.addView(layoutLine, paramLine);

        TextView tip = new TextView(this.activity);
        tip.setGravity(Gravity.CENTER_HORIZONTAL);
        tip.setTextColor(UiUtils.colorDarkGray);
        tip.setTextSize((float) 17);
        // The tip is read from the SDK config under PromptOpenLocationMessage, and the literal is
        // the default value given to getConfig.
        tip.setText(NavigateSDK.getInstance()
                .getConfig("PromptOpenLocationMessage", "请打开蓝牙和GPS定位"));
        LinearLayout.LayoutParams paramTip = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramTip.topMargin = UiUtils.dpToPx((int) 40);
        layoutBottom.addView(tip, paramTip);

        setContentView(warpCodeView);
        // -1 is MATCH_PARENT for both sizes, so the popup covers its whole anchor window.
        // setContentView replaces any layout built before.
        setWidth(-1);
        setHeight(-1);
        AppMethodBeat.o(34243);
    }

    public void setStations(List<String> stations, String title) {
        AppMethodBeat.i(34238);
        this.stations = stations;
        this.title = title;
        if (this.activity != null) {
            // A finishing or destroyed Activity gets no layout and no Glide request, because
            // Glide.with rejects a destroyed Activity. The window then holds only the stored list
            // and title.
            if (!(this.activity.isFinishing() || this.activity.isDestroyed())) {
                try {
                    // The build must come first, because it creates the imageView that loadImage
                    // writes into.
                    buildStationLayout();
                    this.requestManager = Glide.with(this.activity);
                    loadImage("initialize_loading_2x.gif");
                } catch (Throwable e) {
                    hglog.d(e);
                }
            }
        }
        AppMethodBeat.o(34238);
    }

    public void loadImage(String fileName) {
        AppMethodBeat.i(34239);
        // Nothing happens until setStations has created the request manager. fileName is appended
        // to a fixed folder inside the app's assets, for example initialize_loading_2x.gif.
        // onStart resumes this manager's paused requests, including the one just queued.
        if (this.requestManager != null) {
            this.requestManager.load("file:///android_asset/EvvaVio.bundle/location_switch_android/" + fileName).into(this.imageView);
            this.requestManager.onStart();
        }
        AppMethodBeat.o(34239);
    }

    public void buildStationLayout() {
        AppMethodBeat.i(34242);
        // Builds a sky-blue full-height column. The header holds a back icon, a calibration prompt
        // and the animated picture, and below it a white panel holds the title and a scrolling
        // list of station rows. An empty list gives the panel and title with no rows.
        LinearLayout warpCodeView = new LinearLayout(this.activity);
        LinearLayout.LayoutParams warpParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        warpCodeView.setLayoutParams(warpParams);
        warpCodeView.setOrientation(LinearLayout.VERTICAL);
        warpCodeView.setBackgroundColor(UiUtils.colorSkyBlue);

        LinearLayout layoutHead = new LinearLayout(this.activity);
        layoutHead.setBackgroundColor(UiUtils.colorSkyBlue);
        layoutHead.setGravity(Gravity.TOP);
        layoutHead.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        headParams.gravity = Gravity.TOP;
        layoutHead.setLayoutParams(headParams);

        ImageView brandLogo = new ImageView(this.activity);
        brandLogo.setImageBitmap(BitmapLoader.getInstance().getBitmap("go_back_white_3x.png"));
        LinearLayout.LayoutParams paramLogo = new LinearLayout.LayoutParams(UiUtils.dpToPx((int) 25), UiUtils.dpToPx((int) 25));
        paramLogo.leftMargin = UiUtils.dpToPx((int) 15);
        paramLogo.topMargin = UiUtils.dpToPx((int) 15);
        paramLogo.bottomMargin = UiUtils.dpToPx((int) 50);
        layoutHead.addView(brandLogo, paramLogo);
        // The back icon closes the whole Activity rather than only this popup.
        brandLogo.setOnClickListener(new DXStationSelectWindow$1(this));

        TextView statusReminder = new TextView(this.activity);
        statusReminder.setGravity(Gravity.CENTER_HORIZONTAL);
        statusReminder.setTextColor(UiUtils.colorWhite);
        statusReminder.setTextSize((float) 16);
        statusReminder.setText("请摇\"8\"字校准手机，如下图");
        LinearLayout.LayoutParams paramStatus = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramStatus.topMargin = UiUtils.dpToPx((int) 30);
        layoutHead.addView(statusReminder, paramStatus);


        this.imageView = new ImageView(this.activity);

        LinearLayout.LayoutParams paramPic = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramPic.leftMargin = UiUtils.dpToPx((int) 80);
        paramPic.rightMargin = UiUtils.dpToPx((int) 80);
        paramPic.topMargin = UiUtils.dpToPx((int) 30);
        paramPic.bottomMargin = UiUtils.dpToPx((int) 30);
        layoutHead.addView(this.imageView, paramPic);

        warpCodeView.addView(layoutHead);

        LinearLayout layoutBottom = new LinearLayout(this.activity);
        layoutBottom.setBackgroundColor(UiUtils.colorSkyBlue);
        layoutBottom.setGravity(Gravity.BOTTOM);
        layoutBottom.setOrientation(LinearLayout.VERTICAL);

        // After a WRAP_CONTENT header, a MATCH_PARENT child takes the remaining height of the
        // column, and BOTTOM gravity pushes the white panel to its lower edge.
        LinearLayout.LayoutParams layoutParamBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParamBottom.gravity = Gravity.BOTTOM;

        warpCodeView.addView(layoutBottom, layoutParamBottom);

        LinearLayout layoutAccess = new LinearLayout(this.activity);
        layoutAccess.setBackgroundColor(UiUtils.colorWhite);
        layoutAccess.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        layoutAccess.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams accessParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        accessParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutBottom.addView(layoutAccess, accessParams);

        TextView tip = new TextView(this.activity);
        tip.setGravity(Gravity.CENTER_HORIZONTAL);
        tip.setTextColor(UiUtils.colorDarkGray);
        tip.setTextSize((float) 19);
        tip.setText("请选择车站");

        LinearLayout.LayoutParams paramTip = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramTip.topMargin = UiUtils.dpToPx((int) 10);
        paramTip.bottomMargin = UiUtils.dpToPx((int) 10);
        layoutAccess.addView(tip, paramTip);

        LinearLayout layoutLine = new LinearLayout(this.activity);
        layoutLine.setBackgroundColor(Color.argb(128, 181, 181, 181));
        // A half-transparent gray hairline; the float overload of dpToPx is used for the 0.5dp
        // height.
        layoutAccess.addView(layoutLine, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx((float) ((float) 0.5))));

        ScrollView scrollView = new ScrollView(this.activity);
        scrollView.setSmoothScrollingEnabled(true);

        layoutAccess.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        LinearLayout layoutTips = new LinearLayout(this.activity);
        layoutTips.setBackgroundColor(UiUtils.colorWhite);
        layoutTips.setOrientation(LinearLayout.VERTICAL);
        // Rows that don't fit in the panel scroll inside this ScrollView.
        scrollView.addView(layoutTips, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        int index = 0;

        // One rounded, pale-gray row per name in list order: row i shows stations.get(i), which is
        // how the click handler finds i again from the text.
        while (index < this.stations.size()) {
            String stationName = this.stations.get(index);
            TextView itemTextView = new TextView(this.activity);
            itemTextView.setText(stationName);
            itemTextView.setGravity(Gravity.CENTER);
            itemTextView.setTextSize((float) 16);
            itemTextView.setTextColor(UiUtils.colorDarkGray);

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius((float) UiUtils.dpToPx((int) 6));
            gradientDrawable.setColor(UiUtils.colorPaleGray);
            itemTextView.setBackground(gradientDrawable);

            itemTextView.setPadding(UiUtils.dpToPx((int) 6), UiUtils.dpToPx((int) 6), UiUtils.dpToPx((int) 6), UiUtils.dpToPx((int) 6));
            LinearLayout.LayoutParams layoutStation = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutStation.setMargins(UiUtils.dpToPx((int) 14), UiUtils.dpToPx((int) 3), UiUtils.dpToPx((int) 14), UiUtils.dpToPx((int) 3));
            itemTextView.setLayoutParams(layoutStation);
            // Each row gets its own listener object, but all of them read and write the same
            // window state.
            itemTextView.setOnClickListener(new DXStationSelectWindow$2(this));
            layoutTips.addView(itemTextView);
            index++;
        }

        // Replaces any earlier content view; -1 width and height make the popup full screen over
        // its anchor.
        setContentView(warpCodeView);
        setWidth(-1);
        setHeight(-1);
        AppMethodBeat.o(34242);
    }
}
