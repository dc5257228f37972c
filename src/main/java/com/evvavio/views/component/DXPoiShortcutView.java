/*
 * Draws a rounded white bar of tappable shortcut items, each an 18dp icon beside a text label,
 * with thin vertical dividers between them. showShortcuts rebuilds the whole view from the list it
 * is given and keeps that list. Each item is tagged with its Shortcut and gets a
 * PoiShortcutClickListener bound to this view. The ShortcutListener set through setListener is
 * stored in a field for that handling.
 */
package com.evvavio.views.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradebex.hgutils.hgcontext;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

@SuppressLint("NewApi")
public class DXPoiShortcutView extends RelativeLayout {

    /**
     * Receives the Shortcut object belonging to the item that was tapped.
     */
    public interface ShortcutListener {

        void onShortcutClick(InOutDoorConfig.Shortcut shortcut);

    }

    protected int selectedIndex = -1;
    protected int itemSize = 44;
    protected int normalColor = 0x0F020001;
    protected int selectedColor = 0x0F020002;
    protected int pressedColor = 0x0F020004;
    protected ShortcutListener listener;
    /**
     * Stays null until showShortcuts stores the list it is given.
     */
    private List<InOutDoorConfig.Shortcut> shortcuts = null;

    public DXPoiShortcutView(Context context) {
        super(context);
    }

    public void setListener(ShortcutListener listener) {
        this.listener = listener;
    }

    public void showShortcuts(List<InOutDoorConfig.Shortcut> shortcuts) {
        AppMethodBeat.i(43738);
        this.shortcuts = shortcuts;
        Context context = getContext();
        // Clearing first makes each call replace the previous bar instead of stacking a second one
        // under it.
        removeAllViews();

        RelativeLayout background = new RelativeLayout(context);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(UiUtils.dpToPx(6));
        gradientDrawable.setColor(Color.parseColor("#ffffff"));
        background.setBackground(gradientDrawable);
        LayoutParams bgParam = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Leaves 12dp above the bar. The bottom margin comes from
        // hgcontext.getShowedNavigationBarHeight() rather than a fixed dp value.
        bgParam.setMargins(UiUtils.dpToPx(0), UiUtils.dpToPx(12), UiUtils.dpToPx(0), hgcontext.getShowedNavigationBarHeight());
        background.setLayoutParams(bgParam);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams shortcutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shortcutParam.gravity = Gravity.CENTER_VERTICAL;
        background.addView(linearLayout, shortcutParam);

        // An empty list leaves only the empty rounded background. A null list throws
        // NullPointerException at size().
        for (int i = 0; i < this.shortcuts.size(); i++) {
            LinearLayout itemLayout = new LinearLayout(context);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every item has the same weight and the dividers have none, so spare width is split
            // evenly. With three items, each gets a third of the leftover space beyond its own
            // wrapped content.
            param.weight = 2f;
            itemLayout.setLayoutParams(param);
            itemLayout.setPadding(0, UiUtils.dpToPx(12), 0, UiUtils.dpToPx(12));
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout.setGravity(Gravity.CENTER);

            InOutDoorConfig.Shortcut shortcut = shortcuts.get(i);
            ImageView iconView = new ImageView(context);
            // The icon bitmap is looked up through BitmapLoader using the shortcut's icon value.
            // It is shown at 18dp square with 4dp on each side.
            iconView.setImageBitmap(BitmapLoader.getInstance().getBitmap(shortcut.icon));
            LinearLayout.LayoutParams iconParam = new LinearLayout.LayoutParams(UiUtils.dpToPx(18), UiUtils.dpToPx(18));
            iconParam.setMargins(UiUtils.dpToPx(4), 0, UiUtils.dpToPx(4), 0);
            iconView.setLayoutParams(iconParam);
            itemLayout.addView(iconView);

            TextView textView = new TextView(context);
            textView.setText(shortcut.name);
            textView.setTextSize(15f);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemLayout.addView(textView);

            // The tag carries the Shortcut on the item view, so a single click listener class can
            // serve every item.
            itemLayout.setTag(shortcut);
            itemLayout.setOnClickListener(new PoiShortcutClickListener(this));
            linearLayout.addView(itemLayout);

            // thin vertical divider between items
            if (i < shortcuts.size() -1) {
                // Only positions before the last item get a divider, so n items produce n - 1
                // dividers; three items give two. The width is 0.7dp and the height of -1 is
                // MATCH_PARENT, trimmed by 12dp at the top and 11dp at the bottom.
                LinearLayout linearLayoutx = new LinearLayout(context);
                LinearLayout.LayoutParams lP = new LinearLayout.LayoutParams(UiUtils.dpToPx(0.7f), -1);
                lP.setMargins(0, UiUtils.dpToPx(12), 0, UiUtils.dpToPx(11));
                linearLayoutx.setLayoutParams(lP);
                linearLayoutx.setBackgroundColor(Color.parseColor("#cc424242"));
                linearLayout.addView(linearLayoutx);
            }
        }
        // The background is attached only after every item and divider is inside it.
        addView(background);
        AppMethodBeat.o(43738);
    }

}
