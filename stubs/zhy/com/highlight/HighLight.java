// Stand-in for the HighLight guide library (not served; the tree calls it by shortened names):
// shows tip layouts over the activity, placed beside the views they point at, on a dimmed layer;
// one tip at a time when stepping is on. The light shapes are kept but not drawn.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.b.a_2;
import zhy.com.highlight.c.c_2;

public class HighLight {

    /** Where a tip goes within the overlay: a top, b left, c right, d bottom margin. */
    public static class d_2 {
        public float a;
        public float b;
        public float c;
        public float d;
    }

    private static class Item {
        final int viewId;
        final int layoutId;
        final a_2 position;
        final c_2 shape;

        Item(int viewId, int layoutId, a_2 position, c_2 shape) {
            this.viewId = viewId;
            this.layoutId = layoutId;
            this.position = position;
            this.shape = shape;
        }
    }

    private final Activity activity;
    private final List<Item> items = new ArrayList<>();
    private boolean autoRemove = true;
    private boolean intercept = true;
    private boolean stepping;
    private int current;
    private FrameLayout overlay;

    public HighLight(Context context) {
        this.activity = (Activity) context;
    }

    /** Whether a tap on the overlay removes it. */
    public HighLight g(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    /** Whether the overlay keeps touches from the views below it. */
    public HighLight i(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    /** Shows the tips one at a time; next() moves on. */
    public HighLight h() {
        this.stepping = true;
        return this;
    }

    public HighLight d(int viewId, int layoutId, a_2 position, c_2 shape) {
        items.add(new Item(viewId, layoutId, position, shape));
        return this;
    }

    /** Whether the overlay is showing. */
    public boolean k() {
        return overlay != null && overlay.getParent() != null;
    }

    /** Whether the tips are shown one at a time. */
    public boolean j() {
        return stepping;
    }

    public void show() {
        if (k() || items.isEmpty()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.argb(0xcc, 0, 0, 0));
        overlay.setClickable(intercept);
        overlay.setOnClickListener(v -> {
            if (autoRemove) {
                remove();
            }
        });
        decor.addView(overlay, new ViewGroup.LayoutParams(-1, -1));
        current = 0;
        overlay.post(this::addTips);
    }

    /** Shows the next tip, or removes the overlay after the last one. */
    public void next() {
        if (!k()) {
            return;
        }
        current++;
        if (current >= items.size()) {
            remove();
            return;
        }
        overlay.removeAllViews();
        addTips();
    }

    public void remove() {
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    private void addTips() {
        if (overlay == null) {
            return;
        }
        if (stepping) {
            addTip(items.get(current));
        } else {
            for (Item item : items) {
                addTip(item);
            }
        }
    }

    private void addTip(Item item) {
        View target = activity.findViewById(item.viewId);
        if (target == null) {
            return;
        }
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        overlay.getLocationInWindow(origin);
        float left = at[0] - origin[0];
        float top = at[1] - origin[1];
        RectF rectF = new RectF(left, top, left + target.getWidth(), top + target.getHeight());
        d_2 margin = new d_2();
        item.position.getPosition(overlay.getWidth() - rectF.right, overlay.getHeight() - rectF.bottom, rectF, margin);
        View tip = LayoutInflater.from(activity).inflate(item.layoutId, overlay, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = (margin.d != 0 && margin.a == 0 ? Gravity.BOTTOM : Gravity.TOP)
                | (margin.c != 0 && margin.b == 0 ? Gravity.RIGHT : Gravity.LEFT);
        params.topMargin = (int) margin.a;
        params.leftMargin = (int) margin.b;
        params.rightMargin = (int) margin.c;
        params.bottomMargin = (int) margin.d;
        overlay.addView(tip, params);
    }
}
