/*
 * Stands in for BottomNavigationViewEx (com.ittianyu.bottomnavigationviewex), which Maven Central
 * does not serve: Material's BottomNavigationView with switches for its shifting and animation,
 * the label text size, and selection by position or by menu id.
 */
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

public class BottomNavigationViewEx extends BottomNavigationView {
    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Material's item views have no switch for their label animation: the call changes nothing. */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        return this;
    }

    /** Shifting mode: only the selected item shows its label. */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        return this;
    }

    /** Item shifting: the selected item moves sideways. */
    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    /** Text size of every item label, in pixels. */
    public BottomNavigationViewEx setTextSize(float sizePx) {
        setLabelTextSize(this, sizePx);
        return this;
    }

    private static void setLabelTextSize(View view, float sizePx) {
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setLabelTextSize(group.getChildAt(i), sizePx);
            }
        }
    }

    public BottomNavigationViewEx setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
        return this;
    }

    public BottomNavigationViewEx setCurrentItemByMenuId(int menuId) {
        setSelectedItemId(menuId);
        return this;
    }
}
