/*
 * Hosts the driving-navigation screen. initMap builds an AMapNaviView and a hidden arrival panel,
 * and the host's lifecycle calls are forwarded to that view. A "startNavigation" bridge command
 * stores the route-state bits and starts a navigation request. That request's pause and resume
 * callbacks call HandleMapRouteFinished and, when bit 2 is set, switch to the overview and reveal
 * the panel. As the view's listener, the class pauses guidance while the map is unlocked, relocks
 * it after a delay, and returns to MapStateRoute on cancel or back. mapView2 is shared by all
 * these paths and is null before initMap and after onDestroyView.
 */
package com.velsanix.navigation.extension;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.CENTER_HORIZONTAL;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.api.DXMapApi;
import com.evvavio.navigation.NavigationController;
import com.evvavio.navigation.NavigationManager;
import com.evvavio.views.navigation.AMapBaseNaviViewController;

@SuppressLint("NewApi")
public class XMAMapDriveNaviViewController extends AMapBaseNaviViewController implements AMapNaviViewListener {

    /**
     * Created in initMap and set back to null in onDestroyView, which is why showOverview and
     * recoverLockTask check it first.
     */
    protected AMapNaviView mapView2 = null;

    // 路线状态位，含 2 时导航结束后显示全览
    protected int routeState;

    /**
     * Built with visibility GONE in initMap; showOverview is what reveals it, so it must exist
     * before that call.
     */
    RelativeLayout bottomPanel;

    /**
     * Delay in milliseconds, as handed to postDelayed, between an unlock and the automatic relock:
     * 10000 is ten seconds.
     */
    protected int recoverLockDelay = 10000;
    protected int refreshInterval = 1000;

    public XMAMapDriveNaviViewController() {
        super();
        // Both low bits set, so 3 & 2 = 2 and the overview shows at the end unless a
        // startNavigation command supplies another value.
        routeState = 3;
    }

    @Override
    public void logCommand(BridgeCommand cmd) {
        if (cmd.method.equals("startNavigation")) {
            // The cast unboxes the parameter, so the command must carry an integer routeState;
            // other method names leave both the state and the request untouched.
            routeState = (int) cmd.getParam("routeState");

            // Request mode 1 here, while the simulate subclass passes 2. Both callbacks run the
            // same finish handling, but onPause first closes any exit dialog opened through
            // confirmExit.
            NavigationController.getInstance().startRequest(1, new NavigationController.LifecycleCallback() {
                @Override
                public void onPause() {
                    closeExitDialog();

                    DXMapApi.getInstance().HandleMapRouteFinished();

                    // Bit 2 selects the overview: routeState 2 or 3 shows it, while 0 or 1 leaves
                    // the guidance view as it is.
                    if ((routeState & 2) != 0) {
                        showOverview();
                    }
                }

                @Override
                public void onResume() {
                    DXMapApi.getInstance().HandleMapRouteFinished();

                    if ((routeState & 2) != 0)
                        showOverview();
                }
            });
        }
    }

    /**
     * Turns the finished route into a static overview. Layout controls are hidden and auto-lock is
     * switched off before displayOverview, so the view does not relock onto the car. The arrival
     * panel is then revealed. It returns early once the view has been destroyed.
     */
    public void showOverview() {
        if (mapView2 == null) {
            hglog.e("mAMapNaviView == null");
            return;
        }

        AMapNaviViewOptions opts = mapView2.getViewOptions();
        opts.setLayoutVisible(false);
        opts.setAutoLockCar(false);
        mapView2.setViewOptions(opts);

        // 全览
        mapView2.displayOverview();

        bottomPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The view is destroyed and dropped before the base teardown, and the null field then
        // keeps showOverview and a pending recoverLockTask away from it.
        if (mapView2 != null) {
            mapView2.onDestroy();
            mapView2 = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView2.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView2.onResume();
    }

    // ------------AmapNavi----------------

    @Override
    public void onCallback(CommandCallback callback) {
        // Both bridge hooks defer to the base confirmExit; this one passes false, while
        // onVisibilityChanged passes its visible flag through.
        confirmExit(false, callback);
    }

    @Override
    public void onVisibilityChanged(boolean visible, CommandCallback callback) {
        confirmExit(visible, callback);
    }

    @Override
    public void onNaviCancel() {
        // 退出导航
        NavigationController.getInstance().release();
        // Release comes first, then the map returns to MapStateRoute; the back click below goes to
        // the same state without releasing.
        DXMapApi.getInstance().goBackToState("MapStateRoute");
    }

    @Override
    public boolean onNaviBackClick() {
        DXMapApi.getInstance().goBackToState("MapStateRoute");
        // Returning true tells the navigation view that the back click is handled here.
        return true;
    }

    @Override
    public void onNaviViewLoaded() {
        Log.d("wlx", "导航页面加载成功");
        // The second log states a rule: setting a map-loaded listener on the view's map would
        // override the SDK's own route drawing, so none is set in this class.
        Log.d("wlx", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");
    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    /**
     * An unlock pauses guidance and restarts the relock countdown. Removing the old callback first
     * leaves one pending task, timed from the last unlock; for example, unlocks at 0 s and 4 s
     * relock at 14 s. A relock, whether from the task or the user, resumes guidance.
     */
    @Override
    public void onLockMap(boolean isLock) {
        if (!isLock) {
            NavigationManager.getInstance().pauseNavi();

            uiHandler.removeCallbacks(recoverLockTask);
            uiHandler.postDelayed(recoverLockTask, recoverLockDelay);
        } else {
            NavigationManager.getInstance().resumeNavi();
        }
    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    /**
     * Posted on uiHandler by onLockMap; it relocks only if the view still exists, because the task
     * may fire after onDestroyView.
     */
    Runnable recoverLockTask = new Runnable() {
        @Override
        public void run() {
            if (mapView2 != null) {
                mapView2.recoverLockMode();
            }
        }
    };

    @Override
    public void onMapTypeChanged(int i) {

    }


// --------------界面UI-----------------

    @Override
    protected void createRootLayout() {

    }

    /**
     * Builds the whole view tree in code and publishes it as rootLayout and rootView at the end.
     * The tree is a full-size RelativeLayout holding the navigation view under id 1, with the
     * arrival panel added later at the bottom so it sits above the map. Lifecycle forwarding and
     * showOverview depend on mapView2, which is set here.
     */
    @Override
    protected void initMap(Bundle savedInstanceState) {
        RelativeLayout layout = new RelativeLayout(getActivity());


        RelativeLayout.LayoutParams mapLayoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);

        layout.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        layout.setVisibility(View.VISIBLE);

        AMapNaviView mapView = new AMapNaviView(getActivity());
        mapView.setId(1);
        layout.addView(mapView, mapLayoutParams);

        mapView2 = mapView;
        mapView.getViewOptions().setAfterRouteAutoGray(true);

        // The view receives onCreate with the saved state here; its pause, resume and destroy
        // calls follow in the matching overrides.
        mapView.onCreate(savedInstanceState);
        mapView.setAMapNaviViewListener(this);


        // ----------------底部面板
        bottomPanel = new RelativeLayout(getActivity());
        bottomPanel.setGravity(Gravity.BOTTOM);
        bottomPanel.setVisibility(View.GONE);  // 仅展示模式时才出现
        RelativeLayout.LayoutParams bottomPanelLayoutParams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        bottomPanelLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        bottomPanelLayoutParams.addRule(CENTER_HORIZONTAL);
        bottomPanel.setBackgroundColor(UiUtils.colorWhite);


        // 关闭按钮
        ImageView closeBtn = new ImageView(getActivity());
        closeBtn.setImageBitmap(BitmapLoader.getInstance().getBitmap("icon_close.png"));
        // Closing the arrival panel releases navigation and then calls goBack(true, null), rather
        // than returning to MapStateRoute as cancel does.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationController.getInstance().release();
                DXMapApi.getInstance().goBack(true, null);
            }
        });
        RelativeLayout.LayoutParams closeBtnLayoutParams = new RelativeLayout.LayoutParams(UiUtils.dpToPx(20), UiUtils.dpToPx(20));
        closeBtnLayoutParams.topMargin = UiUtils.dpToPx(10);
        closeBtnLayoutParams.rightMargin = UiUtils.dpToPx(10);
        closeBtnLayoutParams.addRule(ALIGN_PARENT_RIGHT);
        bottomPanel.addView(closeBtn, closeBtnLayoutParams);


        LinearLayout contentDetail = new LinearLayout(getActivity());
        contentDetail.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams contentDetailLayoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);

        TextView title = new TextView(getActivity());
        title.setText("您已到达目的地，导航结束");
        title.setTextSize(18);
        title.setTextColor(UiUtils.colorAzure);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setPadding(0, UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5));
        title.setSingleLine(true);
        contentDetail.addView(title, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));


        // If either segment lookup throws, for example on a null current segment, the 1000.0f and
        // 100 fallbacks are formatted instead. Distance is read from the segment's weight field.
        // The text is fixed when initMap runs, not recomputed on arrival.
        long duration = 100;
        float distance = 1000.0f;
        try {
            distance = NavigationController.getInstance().getCurrentSegment().weight;
            duration = NavigationController.getInstance().getCurrentSegment().duration;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String distanceText = UiUtils.formatDistance(distance);
        String durationText = UiUtils.formatDuration(duration);

        // 时间和距离
        TextView info = new TextView(getActivity());
        info.setText("总耗时" + durationText + "，距离" + distanceText);
        info.setTextSize(14);
        info.setTextColor(UiUtils.colorGray);
        info.setGravity(Gravity.CENTER_HORIZONTAL);
        info.setPadding(0, UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5));
        info.setSingleLine(true);
        contentDetail.addView(info, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));


        /****************************
         *
         *     用户起点终点
         *
         ****************************/
        // 灰色区域
        LinearLayout panel_gray = new LinearLayout(getActivity());
        // A gray box with rounded corners, 30dp side margins and 10dp below, holding the flag
        // column with the two place names to its right, since a LinearLayout is horizontal by
        // default.
        LinearLayout.LayoutParams panel_grayLayoutParam
                = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        panel_grayLayoutParam.setMargins(UiUtils.dpToPx(30), 0, UiUtils.dpToPx(30), UiUtils.dpToPx(10));
        GradientDrawable panel_grayDrawable = new GradientDrawable();

        panel_grayDrawable.setCornerRadius(UiUtils.dpToPx(5));  //四个角的弧度
        panel_grayDrawable.setStroke(UiUtils.dpToPx(1), UiUtils.colorPaleGray);
        panel_grayDrawable.setColor(UiUtils.colorPaleGray);

        panel_gray.setBackground(panel_grayDrawable);


        // Stacks the start flag above the end flag, in the same order as the start and target
        // names.
        LinearLayout panel_flag = new LinearLayout(getActivity());
        panel_flag.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams panel_flagLayoutParam
                = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

        // 起点旗帜
        ImageView start_flag = new ImageView(getActivity());
        Bitmap startFlagBitmap = BitmapLoader.getInstance().getBitmap("start_flag_3x.png");
        start_flag.setImageBitmap(startFlagBitmap);
        LinearLayout.LayoutParams start_flaglayoutParams
                = new LinearLayout.LayoutParams(UiUtils.dpToPx(20), UiUtils.dpToPx(20));
        start_flaglayoutParams.setMargins(UiUtils.dpToPx(15), UiUtils.dpToPx(8), UiUtils.dpToPx(15), UiUtils.dpToPx(8));
        panel_flag.addView(start_flag, start_flaglayoutParams);

        // 终点旗帜
        ImageView end_flag = new ImageView(getActivity());
        Bitmap endFlagBitmap = BitmapLoader.getInstance().getBitmap("end_flag_3x.png");
        end_flag.setImageBitmap(endFlagBitmap);
        LinearLayout.LayoutParams end_flaglayoutParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(20), UiUtils.dpToPx(20));
        end_flaglayoutParams.setMargins(UiUtils.dpToPx(15), UiUtils.dpToPx(8), UiUtils.dpToPx(15), UiUtils.dpToPx(8));
        panel_flag.addView(end_flag, end_flaglayoutParams);

        panel_gray.addView(panel_flag, panel_flagLayoutParam);

        LinearLayout mWholePanel = new LinearLayout(getActivity());
        mWholePanel.setOrientation(LinearLayout.VERTICAL);
        mWholePanel.setLayoutParams(new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
        // Both names are read from the shared MapViewController when the layout is built; later
        // changes to them are not shown in this panel.
        String startText = MapViewController.getInstance().startName;
        String targetText = MapViewController.getInstance().targetName;

        // 起点文字
        TextView startNamePoint = new TextView(getActivity());
        startNamePoint.setText(startText);
        startNamePoint.setTextSize(16);

        startNamePoint.setTextColor(UiUtils.colorBlue);

        startNamePoint.setSingleLine(true);

        LinearLayout.LayoutParams start_name_pointLayoutParam = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        start_name_pointLayoutParam.setMargins(UiUtils.dpToPx(3), UiUtils.dpToPx(3), UiUtils.dpToPx(3), UiUtils.dpToPx(3));
        startNamePoint.setPadding(0, UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5));
        mWholePanel.addView(startNamePoint, start_name_pointLayoutParam);

        LinearLayout myline_layout1 = new LinearLayout(getActivity());
        myline_layout1.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams line1Param = new LinearLayout.LayoutParams(MATCH_PARENT, UiUtils.dpToPx(1));

        myline_layout1.setBackgroundColor(UiUtils.colorLightGray);

        line1Param.setMargins(0, 0, UiUtils.dpToPx(15), 0);
        myline_layout1.setLayoutParams(line1Param);
        mWholePanel.addView(myline_layout1);


        // 终点文字
        TextView endNamePoint = new TextView(getActivity());
        endNamePoint.setText(targetText);
        endNamePoint.setTextSize(16);
        endNamePoint.setTextColor(UiUtils.colorRed);
        endNamePoint.setPadding(0, UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5));
        endNamePoint.setSingleLine(true);
        LinearLayout.LayoutParams end_name_pointLayoutParam = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        end_name_pointLayoutParam.setMargins(UiUtils.dpToPx(3), UiUtils.dpToPx(3), UiUtils.dpToPx(3), UiUtils.dpToPx(3));

        mWholePanel.addView(endNamePoint, end_name_pointLayoutParam);
        panel_gray.addView(mWholePanel);

        contentDetail.addView(panel_gray, panel_grayLayoutParam);

        bottomPanel.addView(contentDetail, contentDetailLayoutParams);

        // ---------------------------------------------
        layout.addView(bottomPanel, bottomPanelLayoutParams);

        // Both base fields point at the same layout, and createRootLayout stays empty because this
        // method supplies the root.
        rootLayout = layout;
        rootView = layout;
    }

    @Override
    protected void createControls() {

    }
}
