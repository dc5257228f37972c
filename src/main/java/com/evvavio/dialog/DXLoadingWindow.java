/*
 * Provides a full-screen, non-focusable popup that plays a LoadingView animation, optionally over
 * a background image decoded from a file. show only builds the content, so a caller must still
 * call showAtLocation with a non-null anchor to display it. setImage has an effect only after show
 * has built the content view.
 */
package com.evvavio.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.view.LoadingView;
import com.branoro.agent.trace.core.AppMethodBeat;

@SuppressLint("NewApi")
public class DXLoadingWindow extends PopupWindow {
    protected Activity activity;
    LoadingView loadingView;

    protected DXLoadingWindow() {

    }

    public void show() {
        AppMethodBeat.i(33972);
        // The guard checks the constructor's activity, while the views below are created with
        // MapViewController's activity. An Exception during building is printed and leaves the
        // window without content.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            try {
                buildLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(33972);
    }

    /**
     * 构建布局
     */
    public void buildLayout() {
        AppMethodBeat.i(33974);
        // 根布局
        FrameLayout layout_root = new FrameLayout(MapViewController.getInstance().activity);
        layout_root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        loadingView =  new LoadingView(MapViewController.getInstance().activity);
        FrameLayout.LayoutParams param =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        param.gravity = Gravity.CENTER;
        layout_root.addView(loadingView,param);
        // The animation starts at build time, before the window is displayed.
        loadingView.playAnimation();

        this.setContentView(layout_root);

        // 设置窗口尺寸
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Not focusable, so key events such as back keep going to the underlying activity.
        this.setFocusable(false);
        AppMethodBeat.o(33974);
    }


    @Override
    public void dismiss() {
        AppMethodBeat.i(33977);
        super.dismiss();
        AppMethodBeat.o(33977);
    }

    @Override
    public void showAtLocation(View anchor, int gravity, int x, int y) {//在指定位置显示
        AppMethodBeat.i(33975);
        if (anchor == null) {
            AppMethodBeat.o(33975);
            return;
        }
        super.showAtLocation(anchor, gravity, x, y);
        AppMethodBeat.o(33975);
    }

    public DXLoadingWindow(Activity _activity) {
        activity = _activity;
    }

    /**
     * Puts the image at path behind the animation. A path that does not decode is ignored.
     */
    public void setImage(String path) {
        // Returns early when show has not built the content yet or when path is null.
        View content = getContentView();
        if (content == null || path == null) {
            return;
        }
        // Decoding runs synchronously on the calling thread. Set as the background of the root
        // FrameLayout, the bitmap is drawn beneath the LoadingView.
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            content.setBackground(new android.graphics.drawable.BitmapDrawable(content.getResources(), bitmap));
        }
    }

}
