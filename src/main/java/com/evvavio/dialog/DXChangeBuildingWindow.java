/*
 * Shows a full-screen white popup with a back arrow, a station image and a loading label, reusing
 * the parent window's lifecycle with its own layout and progress text. A caller creates it with an
 * Activity, calls initialize to build the views and the Glide manager, shows it with
 * showAtLocation, and then passes percentages to updateProgress. updateProgress may be called from
 * any thread because the text change is posted to the UI thread. The back arrow sends a goBack
 * BridgeCommand to DXMapApi rather than finishing an activity.
 */
package com.evvavio.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradebex.hgutils.hgcontext;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.navigation.api.NavigateSDK;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

public class DXChangeBuildingWindow extends DXFirstLoadBuildingWindow {

    /**
     * Declared here because the parent's loadingText is private. It stays null until buildLayout
     * runs, so updateProgress does nothing before initialize.
     */
    TextView loadingText = null;

    public DXChangeBuildingWindow(Activity _activity) {
        activity = _activity;
    }

    @Override
    public void initialize() {
        AppMethodBeat.i(33876);
        // The activity checks come first because Glide.with rejects a destroyed activity. Any
        // Throwable from building is logged and leaves the window without content.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            try {
                buildLayout();
                // Unlike the parent, no image is loaded through Glide here. The static bitmap set
                // in buildLayout stays unless loadImage is called later.
                requestManager = Glide.with(activity);
            } catch (Throwable ex) {
                hglog.d(ex);
            }
        }
        AppMethodBeat.o(33876);
    }

    /**
     * 构建布局
     */
    @Override
    public void buildLayout() {
        AppMethodBeat.i(33878);
        // 线性布局
        LinearLayout layout_root = new LinearLayout(activity);
        LinearLayout.LayoutParams param_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout_root.setLayoutParams(param_root);
        layout_root.setOrientation(LinearLayout.VERTICAL);
        layout_root.setBackgroundColor(UiUtils.colorWhite);

        // 顶部菜单区域
        LinearLayout layout_menu = new LinearLayout(activity);
        layout_menu.setBackgroundColor(UiUtils.colorWhite);
        layout_menu.setGravity(Gravity.LEFT);
        layout_menu.setOrientation(LinearLayout.VERTICAL);
        layout_menu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // 顶部返回按钮
        ImageView imgb = new ImageView(activity);
        imgb.setImageBitmap(BitmapLoader.getInstance().getBitmap("go_back_gray_3x.png"));
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(UiUtils.dpToPx(25), UiUtils.dpToPx(25));
        param.leftMargin = UiUtils.dpToPx(15);

        // Adds the CutoutTop config value, truncated to int, so the arrow clears a display cutout.
        // With the default 0.0 the margin is just 15dp.
        param.topMargin = UiUtils.dpToPx(15)+(int) NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.CutoutTop, 0.0);
        imgb.setLayoutParams(param);
        imgb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(33860);
                // A tap flagged by UiUtils.isFastClick is dropped, and the early return still
                // closes the AppMethodBeat pair.
                if (UiUtils.isFastClick()) {
                    AppMethodBeat.o(33860);
                    return;
                }
                BridgeCommand cmd = new BridgeCommand();
                cmd.method = "goBack";
                DXMapApi.getInstance().runCommand(cmd);
                AppMethodBeat.o(33860);
            }
        });
        layout_menu.addView(imgb);
        layout_root.addView(layout_menu);

        // 中间区域
        LinearLayout layout_center = new LinearLayout(activity);
        layout_center.setBackgroundColor(UiUtils.colorWhite);
        layout_center.setGravity(Gravity.CENTER);
        layout_center.setOrientation(LinearLayout.VERTICAL);
        layout_center.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // 图片
        imageView = new ImageView(activity);
        String mapId = IndoorMapConfig.getInstance().getMapId();
        // The file name uses the last six characters of the map id, so mapId must be at least six
        // characters long or substring throws. For example, an id ending in 123456 looks up
        // station_loading_2x.123456.png.
        Bitmap bmp = BitmapLoader.getInstance().getBitmap("station_loading_2x."+mapId.substring(mapId.length() - 6)+".png");

        // When no bitmap exists for this map, the shared default image is used instead.
        if(bmp==null){
            bmp=BitmapLoader.getInstance().getBitmap("station_loading_2x.default.png");
        }
        imageView.setImageBitmap(bmp);

        imageView.setLayoutParams(new ViewGroup.LayoutParams(UiUtils.dpToPx(300), UiUtils.dpToPx(130)));
        layout_center.addView(imageView);

        TextView tv = new TextView(activity);
        tv.setPadding(0, UiUtils.dpToPx(30), 0, 0);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setTextColor(UiUtils.colorGray);
        tv.setTextSize(17);
        tv.setText("正 在 加 载 . . .");
        // Kept so updateProgress can later replace the whole label with only the percentage.
        loadingText = tv;
        layout_center.addView(tv);
        layout_root.addView(layout_center);

        // Clipping is turned off so the popup may extend past the screen bounds and cover the
        // whole display.
        setClippingEnabled(false);
        hgcontext.fullScreen(layout_root);
        this.setContentView(layout_root);

        // 设置窗口尺寸
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        AppMethodBeat.o(33878);
    }

    @Override
    public void updateProgress(int progress) {
        AppMethodBeat.i(33877);
        if (loadingText != null) {
            // Posting to the UI thread lets loaders report progress from a background thread. For
            // progress 42 the label becomes (42%).
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(33806);
                    loadingText.setText("(" + progress + "%)");
                    AppMethodBeat.o(33806);
                }
            });
        }
        AppMethodBeat.o(33877);
    }
}
