/*
 * A region picker bar built in code at construction: a rounded, slightly transparent box holding a
 * single-line region label, with a small arrow to the label's right. Clicks on the box go to a
 * separate top-level BuildingClickListener class that is built with this view.
 * setOnBuildingClickListener stores the client callback. getRegionText and setRegionText read and
 * replace the label, which shows a prompt until a region is set.
 */
package com.evvavio.views.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 区域选择控件：显示当前区域，点击后回调切换
 */
@SuppressLint("NewApi")
public class DXCurrBuildingView extends RelativeLayout {

    /**
     * Fixed child ids; textViewId is what lets the arrow be placed RIGHT_OF the label in the same
     * RelativeLayout.
     */
    protected int leftId = 251789314;
    protected int rightId = 251789315;
    protected int textViewId = 251789316;

    /**
     * Client callback supplied through setOnBuildingClickListener; null until then.
     */
    protected DXCurrBuildingView.BuildingClickListener buildingClickListener;

    TextView regionTextView;

    public DXCurrBuildingView(Context context) {
        super(context);
        AppMethodBeat.i(43466);

        initView();

        AppMethodBeat.o(43466);
    }

    // 设置切换大楼监听
    public void setOnBuildingClickListener(DXCurrBuildingView.BuildingClickListener listener) {
        this.buildingClickListener = listener;
    }

    /**
     * Returns the label as a plain string, which is still the initial prompt if setRegionText was
     * never called.
     */
    public String getRegionText(){
        AppMethodBeat.i(43478);
        String str = regionTextView.getText().toString();
        AppMethodBeat.o(43478);
        return str;
    }

    /**
     * Runs once from the constructor; running it again would add a second box and point
     * regionTextView at the new label.
     */
    public void initView() {
        AppMethodBeat.i(43475);
        final Context context = getContext();
        // Base spacing of 5dp; the label gets twice this (10dp) on its left, so the text sits
        // further from the rounded edge than the arrow does.
        final int padding = UiUtils.dpToPx(5);
        int pad = UiUtils.dpToPx(2);

        final RelativeLayout leftView = new RelativeLayout(context);
        leftView.setGravity(Gravity.CENTER);
        leftView.setPadding(padding, 0, padding, 0);
        leftView.setAlpha(0.8f);
        Drawable drawable = UiUtils.createRoundedDrawable(UiUtils.colorPaleGray, UiUtils.dpToPx(9));
        leftView.setBackground(drawable);

        regionTextView = new TextView(context);
        regionTextView.setId(textViewId);
        regionTextView.setText("请选择区域");
        // Single line with an end ellipsis keeps long region names from wrapping and growing the
        // bar.
        regionTextView.setSingleLine(true);
        regionTextView.setEllipsize(TextUtils.TruncateAt.END);
        regionTextView.setTextSize(16);
        regionTextView.setTextColor(UiUtils.colorDarkGray);

        RelativeLayout.LayoutParams layoutParams = UiUtils.createRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(padding*2, padding, padding, padding);
        leftView.addView(regionTextView, layoutParams);

        ImageView arrowImageView = new ImageView(context);
        arrowImageView.setImageBitmap(BitmapLoader.getInstance().getSizedBitmap("trangle.png", 15, 15));

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(0,0, padding, 0);
        // Depends on the label having been given textViewId above; without that id the arrow would
        // lose its anchor.
        layoutParams2.addRule(RelativeLayout.RIGHT_OF, textViewId);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        leftView.addView(arrowImageView, layoutParams2);

        // The fully qualified name selects the top-level BuildingClickListener class, not the
        // nested interface of the same simple name.
        leftView.setOnClickListener(new com.evvavio.views.component.BuildingClickListener(this));

        this.addView(leftView);
        AppMethodBeat.o(43475);
    }

    public void setRegionText(String text){
        AppMethodBeat.i(43476);
        regionTextView.setText(text);
        AppMethodBeat.o(43476);
    }


    public interface BuildingClickListener {
        /**
         * 用户点击切换大楼
         */
        void onBuildingClick();
    }
}
