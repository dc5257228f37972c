package com.evvavio.views.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velsanix.foundation.utils.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The floor picker of an indoor building on the outdoor map: a short wheel of floor names. The
 * middle row is the selected floor (framed by FloorSwitchDrawable); a drag settles on the nearest
 * floor (FloorSwitchScrollRunnable) and a tap on a floor selects it. The listener hears the index
 * of the floor in the names given.
 */
public class IndoorFloorSwitchView extends ScrollView {

    public interface FloorSelectListener {
        void onFloorSelected(int index);
    }

    /** Rows shown above and below the selected one. */
    int offsetCount = 1;
    int itemHeight = 0;
    int selectedIndex = 1;
    int lastScrollY = 0;
    final int checkDelay = 50;
    final Runnable scrollerTask = new FloorSwitchScrollRunnable(this);
    int backgroundColor = Color.WHITE;
    int borderColor = Color.LTGRAY;
    int borderWidth = UiUtils.dpToPx(1);
    int indicatorWidth = UiUtils.dpToPx(48);
    Bitmap indicatorBitmap;

    private final LinearLayout container;
    private final List<String> items = new ArrayList<>();
    private FloorSelectListener listener;

    public IndoorFloorSwitchView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
        indicatorBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        indicatorBitmap.eraseColor(0x33249DDD);
        setBackgroundColor(backgroundColor);
    }

    public void setOnIndoorFloorSwitchListener(FloorSelectListener listener) {
        this.listener = listener;
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The floors, top floor first. */
    public void setFloorNames(String[] names) {
        items.clear();
        for (int i = 0; i < offsetCount; i++) {
            items.add("");
        }
        items.addAll(Arrays.asList(names));
        for (int i = 0; i < offsetCount; i++) {
            items.add("");
        }
        container.removeAllViews();
        itemHeight = UiUtils.dpToPx(36);
        for (String name : items) {
            TextView tab = new TextView(getContext());
            tab.setText(name);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(Color.DKGRAY);
            tab.setLayoutParams(new LinearLayout.LayoutParams(indicatorWidth, itemHeight));
            if (!name.isEmpty()) {
                tab.setOnClickListener(new FloorTabClickListener(this, name));
            }
            container.addView(tab);
        }
        setLayoutParams(new android.view.ViewGroup.LayoutParams(indicatorWidth, itemHeight * (offsetCount * 2 + 1)));
        setBackground(new FloorSwitchDrawable(this));
        refreshColors();
    }

    /** Shows name as the selected floor (no listener call). */
    public void setActiveFloor(String name) {
        int index = items.indexOf(name);
        if (index < 0) {
            return;
        }
        selectedIndex = index;
        refreshColors();
        post(new ScrollToRunnable(this, selectedIndex - offsetCount));
    }

    void selectFloor(String name) {
        setActiveFloor(name);
    }

    /** A floor tab was tapped: the listener hears the floor now selected. */
    static void onFloorItemClick(IndoorFloorSwitchView view) {
        view.notifySelected();
    }

    /** The wheel came to rest on selectedIndex. */
    void onSelectedChanged() {
        refreshColors();
        notifySelected();
    }

    private void notifySelected() {
        if (listener != null && selectedIndex >= offsetCount && selectedIndex < items.size() - offsetCount) {
            listener.onFloorSelected(selectedIndex - offsetCount);
        }
    }

    private void refreshColors() {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == selectedIndex ? 0xFF249DDD : Color.DKGRAY);
        }
    }

    /** Top and bottom (px) of the middle row, where the selection frame is drawn. */
    static int[] getIndicatorRange(IndoorFloorSwitchView view) {
        int top = view.itemHeight * view.offsetCount + view.getScrollY();
        return new int[]{top, top + view.itemHeight};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && itemHeight > 0) {
            lastScrollY = getScrollY();
            postDelayed(scrollerTask, checkDelay);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        invalidate();
    }
}
