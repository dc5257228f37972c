/*
 * Builds a full-screen popup shown while building data loads: a sky-blue upper area with a back
 * arrow, an instruction line, an animated image and a progress line, above a white 120dp footer
 * with a locating indicator and a prompt. Callers create it with an Activity, may call
 * setDataType, and then call initialize, which builds the views, creates a Glide RequestManager
 * and starts the GIF. showAtLocation displays the popup and updateProgress rewrites the progress
 * line. dataType is shared by the layout, the progress text and the back button. Subclasses
 * override buildLayout and updateProgress to reuse this lifecycle.
 */
package com.evvavio.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.navigation.api.NavigateSDK;
import com.branoro.agent.trace.core.AppMethodBeat;

@SuppressLint("NewApi")
public class DXFirstLoadBuildingWindow extends PopupWindow {
    /**
     * Context for every view and for Glide. It is set by the public constructor and checked in
     * initialize.
     */
    protected Activity activity;
    /**
     * Stays null until initialize gets past buildLayout, so loadImage does nothing before then.
     */
    protected RequestManager requestManager = null;
    /**
     * Target of loadImage and created by buildLayout, so the layout must exist before an image is
     * loaded.
     */
    protected ImageView imageView;
    private TextView loadingText = null;
    /**
     * Read when buildLayout sets the first message and on each updateProgress. A value set after
     * initialize therefore shows only once progress is reported.
     */
    String dataType = "";

    /**
     * No-argument constructor for subclasses. activity stays null here, so initialize builds
     * nothing until a subclass sets it.
     */
    protected DXFirstLoadBuildingWindow() {

    }

    public void loadImage(String str) {
        AppMethodBeat.i(33921);
        if (requestManager != null) {
            // Loads the named file from the asset bundle's location_switch_android folder into
            // imageView. onStart then resumes this manager's requests, so the load runs even if
            // Glide had paused them.
            requestManager.load("file:///android_asset/EvvaVio.bundle/location_switch_android/"+str).into(imageView);
            this.requestManager.onStart();
        }
        AppMethodBeat.o(33921);
    }

    @Override
    public void dismiss() {
        AppMethodBeat.i(33927);
        super.dismiss();
        AppMethodBeat.o(33927);
    }

    @Override
    public void showAtLocation(View anchor, int gravity, int x, int y) {//在指定位置显示
        AppMethodBeat.i(33925);
        // A null anchor means the window is silently not shown. The early return still closes the
        // AppMethodBeat pair.
        if (anchor == null) {
            AppMethodBeat.o(33925);
            return;
        }
        super.showAtLocation(anchor, gravity, x, y);
        AppMethodBeat.o(33925);
    }

    public void initialize() {
        AppMethodBeat.i(33915);
        // Building is skipped for a finishing or destroyed activity, which also keeps Glide.with
        // from rejecting it. Any Throwable is logged, so a failure can leave the window partly
        // built or empty.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            try {
                // The order matters: buildLayout creates imageView, and requestManager must exist
                // before loadImage. Otherwise the GIF is silently skipped.
                buildLayout();
                requestManager = Glide.with(activity);
                loadImage("initialize_loading_2x.gif");
            } catch (Throwable ex) {
                hglog.d(ex);
            }
        }
        AppMethodBeat.o(33915);
    }

    public DXFirstLoadBuildingWindow(Activity _activity) {
        activity = _activity;
    }

    /**
     * 构建布局
     */
    public void buildLayout() {
        AppMethodBeat.i(33924);
        // 线性布局
        LinearLayout layout_root = new LinearLayout(activity);
        LinearLayout.LayoutParams param_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout_root.setLayoutParams(param_root);
        layout_root.setOrientation(LinearLayout.VERTICAL);
        layout_root.setBackgroundColor(UiUtils.colorWhite);

        // The root stacks its children toward the bottom, which keeps the fixed-height footer at
        // the lower edge.
        param_root.gravity = Gravity.BOTTOM;
        layout_root.setGravity(Gravity.BOTTOM);

        // 顶部区域
        LinearLayout layout_top = new LinearLayout(activity);
        layout_top.setBackgroundColor(UiUtils.colorSkyBlue);
        layout_top.setGravity(Gravity.TOP);
        layout_top.setOrientation(LinearLayout.VERTICAL);
        // The top area has MATCH_PARENT height and weight 9, and the footer has no weight. The top
        // area therefore shrinks by the footer's height and fills whatever the 120dp footer
        // leaves.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 9);
        param.gravity = Gravity.TOP;
        layout_top.setLayoutParams(param);

        // 顶部返回按钮
        ImageView imgb = new ImageView(activity);
        imgb.setImageBitmap(BitmapLoader.getInstance().getBitmap("go_back_white_3x.png"));
        param = new LinearLayout.LayoutParams(UiUtils.dpToPx(25), UiUtils.dpToPx(25));
        param.leftMargin = UiUtils.dpToPx(15);
        // Extra top margin from the CutoutTop config, truncated to int, pushes the arrow below a
        // display cutout. The default 0.0 adds nothing.
        param.topMargin =  UiUtils.dpToPx(15) + (int) NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.CutoutTop, 0.0);
        param.bottomMargin = UiUtils.dpToPx(50);
        layout_top.addView(imgb, param);
        imgb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(33908);
                if (UiUtils.isFastClick()) {
                    AppMethodBeat.o(33908);
                    return;
                }
                // Clearing dataType before finishing means a reused instance starts again with no
                // type in its messages.
                dataType = "";
                // Finishes the activity held by MapViewController, which need not be the activity
                // passed to this window.
                MapViewController.getInstance().activity.finish();
                AppMethodBeat.o(33908);
            }
        });

        // 顶部文字
        TextView tv_1 = new TextView(activity);
        tv_1.setGravity(Gravity.CENTER_HORIZONTAL);
        tv_1.setTextColor(UiUtils.colorWhite);
        tv_1.setTextSize(17);
        tv_1.setText("请摇\"8\"字校准手机，如下图");
        param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.topMargin = UiUtils.dpToPx(30);
        layout_top.addView(tv_1, param);

        // 图片
        imageView = new ImageView(activity);
        param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.leftMargin = UiUtils.dpToPx(80);
        param.rightMargin = UiUtils.dpToPx(80);
        param.topMargin = UiUtils.dpToPx(30);
        layout_top.addView(imageView, param);

        //图片下文字
        TextView tv_2 = new TextView(activity);
        tv_2.setGravity(Gravity.CENTER_HORIZONTAL);
        tv_2.setTextColor(UiUtils.colorWhite);
        tv_2.setTextSize(17);
        // dataType is read once here, so setDataType must be called before initialize for the
        // first message to include it.
        tv_2.setText("正在加载" +dataType +"数据，请稍等...");
        loadingText = tv_2;
        param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.topMargin = UiUtils.dpToPx(90);
        layout_top.addView(tv_2, param);

        layout_root.addView(layout_top);

        // 底部区域
        LinearLayout layout_bottom = new LinearLayout(activity);
        layout_bottom.setBackgroundColor(UiUtils.colorWhite);
        layout_bottom.setGravity(Gravity.BOTTOM);
        layout_bottom.setOrientation(LinearLayout.VERTICAL);
        param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(120));
        layout_root.addView(layout_bottom, param);

        // 底部区域 - 定位中
        LinearLayout layout_step1 = new LinearLayout(activity);
        layout_step1.setBackgroundColor(UiUtils.colorWhite);
        layout_step1.setGravity(Gravity.CENTER);
        layout_step1.setOrientation(LinearLayout.HORIZONTAL);
        param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        layout_bottom.addView(layout_step1, param);

        // 底部区域 - 卫星
        ImageView imga = new ImageView(activity);
        imga.setImageBitmap(BitmapLoader.getInstance().getBitmap("satellite.png"));
        param = new LinearLayout.LayoutParams(UiUtils.dpToPx(25), UiUtils.dpToPx(25));
        param.gravity = Gravity.CENTER;
        param.topMargin = UiUtils.dpToPx(10);
        param.bottomMargin = UiUtils.dpToPx(10);
        layout_step1.addView(imga, param);

        // 底部区域 - 定位中
        TextView tv_step1 = new TextView(activity);
        tv_step1.setGravity(Gravity.CENTER);
        tv_step1.setTextColor(UiUtils.colorAzure);
        tv_step1.setTextSize(17);
        tv_step1.setText("定位中");
        param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.topMargin = UiUtils.dpToPx(10);
        param.bottomMargin = UiUtils.dpToPx(10);
        layout_step1.addView(tv_step1, param);

        // 底部分隔线
        LinearLayout line_1 = new LinearLayout(activity);
        line_1.setBackgroundColor(Color.rgb(230, 230, 230));
        param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(1));
        param.leftMargin = UiUtils.dpToPx(20);
        param.rightMargin = UiUtils.dpToPx(20);
        layout_bottom.addView(line_1, param);

        // 底部提示文字
        TextView tv_step2 = new TextView(activity);
        tv_step2.setGravity(Gravity.CENTER_HORIZONTAL);
        tv_step2.setTextColor(UiUtils.colorDarkGray);
        tv_step2.setTextSize(17);
        // The prompt comes from the PromptOpenLocationMessage config, with the built-in text as
        // the fallback.
        tv_step2.setText(NavigateSDK.getInstance().getConfig("PromptOpenLocationMessage","请打开蓝牙和GPS定位"));
        param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.topMargin = UiUtils.dpToPx(20);
        param.bottomMargin = UiUtils.dpToPx(20);
        layout_bottom.addView(tv_step2, param);

        // Turning clipping off and setting the full-screen flags let the blue and white areas
        // extend under the status bar.
        setClippingEnabled(false);
        layout_root.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        this.setContentView(layout_root);

        // 设置窗口尺寸
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        AppMethodBeat.o(33924);
    }

    /**
     * Only stores the value. The displayed text changes at the next buildLayout or updateProgress.
     */
    public void setDataType(String _dataType) {
        dataType = _dataType;
    }

    public void updateProgress(int progress) {
        AppMethodBeat.i(33918);
        if (loadingText != null) {
            // Sets the text on the calling thread, so callers must be on the UI thread, unlike the
            // subclass, which posts the change. For progress 30 the message gets (30%) appended
            // after the data-type wording.
            loadingText.setText("正在加载"+dataType+"数据，请稍等...(" + progress + "%)");
        }
        AppMethodBeat.o(33918);
    }
}
