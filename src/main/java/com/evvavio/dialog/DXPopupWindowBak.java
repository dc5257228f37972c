/*
 * Shows a selection popup card with a bold title, one tappable row per string and a cancel row,
 * and reports the outcome through a DXSelectDialogListener. Everything is built in the constructor
 * using the fragment's activity. While the popup is shown, the activity window is dimmed to 0.7
 * alpha. Every dismissal, whether from a row, the cancel row or an outside tap, calls the listener
 * with selectedIndex and restores alpha 1.0 on the UI thread.
 */
package com.evvavio.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velsanix.foundation.utils.UiUtils;
import com.evvavio.api.DXSelectDialogListener;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

/**
 * 自定义的选择对话框
 */
public class DXPopupWindowBak extends PopupWindow {
    /**
     * Labels in display order. The list must be non-null, and an empty list gives only the title
     * and the cancel row.
     */
    List<String> items = null;
    private DXSelectDialogListener listener = null;
    private Fragment fragment;
    private WindowManager.LayoutParams windowParams;
    private String title;
    /**
     * Passed to the listener on dismiss, and -1 until a row is tapped.
     */
    int selectedIndex = -1;



    public DXPopupWindowBak(final Fragment fragment, List<String> items, String title, final DXSelectDialogListener listener) {
        AppMethodBeat.i(34147);
        this.fragment = fragment;
        // activity must be set before buildContent, which creates every view with it, so
        // fragment.getActivity() must be non-null here.
        activity = fragment.getActivity();
        this.items = items;
        this.title = title;
        this.listener = listener;
        buildContent();
        AppMethodBeat.o(34147);
    }

    @Override
    public void dismiss() {
        AppMethodBeat.i(34153);
        super.dismiss();
        // A null listener is allowed, and the popup then only closes.
        if (listener != null) {
            listener.onSelectChanged(selectedIndex);
        }

        //修改背景颜色透明度
        UpdateViewTask task = new UpdateViewTask();
        task.alpha = 1.0f;
        activity.runOnUiThread(task);
        AppMethodBeat.o(34153);
    }

    @Override
    public void showAtLocation(View anchor, int gravity, int x, int y) {//在指定位置显示
        AppMethodBeat.i(34152);
        // With a null anchor nothing is shown and the window is not dimmed.
        if (anchor == null) {
            AppMethodBeat.o(34152);
            return;
        }
        super.showAtLocation(anchor, gravity, x, y);
        UpdateViewTask task = new UpdateViewTask();
        task.alpha = 0.7f;
        activity.runOnUiThread(task);
        AppMethodBeat.o(34152);
    }

    protected Activity activity;

    private void buildContent() {
        AppMethodBeat.i(34150);
        ViewGroup.LayoutParams lp = null;
        LinearLayout layout = null;
        TextView tv = null;
        View sep = null;

        // 线性布局
        layout = new LinearLayout(activity);
        lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(lp);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout mainlayout = new LinearLayout(activity);
        mainlayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        lp = new ViewGroup.LayoutParams(UiUtils.dpToPx(220), ViewGroup.LayoutParams.WRAP_CONTENT);
        mainlayout.setLayoutParams(lp);
        mainlayout.setGravity(Gravity.CENTER);
        mainlayout.setOrientation(LinearLayout.VERTICAL);
        // 圆角
        GradientDrawable gd = new GradientDrawable();
        // This rounded background replaces the plain white color set just above, with a 1dp
        // light-gray stroke, white fill and 4dp corners.
        gd.setStroke(UiUtils.dpToPx(1), Color.parseColor("#F0F0F0"));
        gd.setColor(Color.parseColor("#FFFFFF"));
        gd.setCornerRadius(UiUtils.dpToPx(4));
        mainlayout.setBackgroundDrawable(gd);
        layout.addView(mainlayout);

        // 标题
        tv = new TextView(activity);
        tv.setText(title);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#000000"));
        tv.getPaint().setFakeBoldText(true);
        tv.setTextSize(18);
        lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(50));
        tv.setLayoutParams(lp);
        mainlayout.addView(tv);

        // 分隔线
        sep = new View(activity);
        sep.setBackgroundColor(Color.parseColor("#F0F0F0"));
        LinearLayout.LayoutParams marginLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(1));
        marginLp.setMargins(UiUtils.dpToPx(2), 0, UiUtils.dpToPx(2), 0);
        sep.setLayoutParams(marginLp);
        mainlayout.addView(sep);

        // 选项列表
        for (int i = 0; i < items.size(); i++) {
            String item = items.get(i);
            final int index = i;

            tv = new TextView(activity);
            tv.setText(item);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(16);
            tv.setTextColor(Color.parseColor("#249DDD"));
            marginLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            marginLp.setMargins(UiUtils.dpToPx(20), UiUtils.dpToPx(5), UiUtils.dpToPx(20), UiUtils.dpToPx(5));
            tv.setLayoutParams(marginLp);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(33988);
                    TextView textview = (TextView) v;
                    String text = (String) textview.getText();
                    // The row's own position is reported, so duplicate labels keep their own index.
                    // For example, in ["A","B","A"] tapping the third item gives 2.
                    selectedIndex = index;
                    DXPopupWindowBak.this.dismiss();
                    AppMethodBeat.o(33988);
                }
            });
            mainlayout.addView(tv);

            // 分隔线
            sep = new View(activity);
            sep.setBackgroundColor(Color.parseColor("#F0F0F0"));
            marginLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(1));
            marginLp.setMargins(UiUtils.dpToPx(25), 0, UiUtils.dpToPx(25), 0);
            sep.setLayoutParams(marginLp);
            mainlayout.addView(sep);
        }

        // 取消选项
        tv = new TextView(activity);
        tv.setText("取消");
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#000000"));
        lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(40));
        tv.setLayoutParams(lp);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(34025);
                DXPopupWindowBak.this.dismiss();
                AppMethodBeat.o(34025);
            }
        });
        mainlayout.addView(tv);


        // 设置窗口内容和尺寸
        this.setContentView(layout);
        // The width is the screen width minus 50 raw pixels, not dp. On a screen 1080 pixels wide
        // the popup is 1030 pixels wide, with the 220dp card centered in it.
        this.setWidth(getScreenWidth(fragment.getActivity()) - 50);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a fully transparent background, so a tap outside
        // closes the popup through the overridden dismiss.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));

        AppMethodBeat.o(34150);
    }

    // 获取屏幕宽
    public static int getScreenWidth(Context context) {
        AppMethodBeat.i(34155);
        // widthPixels follows the current orientation, so the popup width depends on the rotation
        // at construction time.
        int w = context.getResources().getDisplayMetrics().widthPixels;
        AppMethodBeat.o(34155);
        return w;
    }

    /**
     * Sets the alpha of the whole activity window and is run on the UI thread, where window
     * attributes are changed.
     */
    class UpdateViewTask implements Runnable {
        public float alpha = 1.0f;

        @Override
        public void run() {
            AppMethodBeat.i(34087);
            if (activity != null) {
                // Reads the current attributes on each run and writes them back with only alpha
                // changed.
                windowParams = activity.getWindow().getAttributes();
                windowParams.alpha = alpha;
                activity.getWindow().setAttributes(windowParams);
            }
            AppMethodBeat.o(34087);
        }
    }
}
