/*
 * Horizontal tab bar built once from a list of TabItem entries, each shown as an icon and a title
 * in a clickable LinearLayout. A tab click, an index or a title can select a tab. Every path ends
 * in selectIndex, which restyles all tabs so only the chosen one is highlighted. If asked,
 * selectIndex also passes the chosen item to the OnTabSelectedListener.
 */
package com.evvavio.views.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"NewApi"})
public class TabSelectorView extends RelativeLayout {
    // Receives the selected item; while null, selections still restyle the tabs but notify no one.
    private OnTabSelectedListener listener = null;
    public List<TabItem> items;
    // Set while selectIndex restyles tabs and calls the listener, so a selection requested from
    // inside the listener callback is ignored.
    private boolean selecting = false;
    // One LinearLayout per item, at the same index as its item; child 0 is the icon and child 1
    // the title TextView, which selectIndex depends on.
    public List<LinearLayout> tabLayouts = new ArrayList<>();

    // Data for one tab: an id, a title that setSelectedTitle matches, and an icon URL passed to
    // BitmapLoader.
    public static class TabItem {
        public Integer id = Integer.valueOf(-1);
        public String iconUrl = "";
        public String title = "";

        public TabItem() {
            AppMethodBeat.i(43865);
            AppMethodBeat.o(43865);
        }

        public TabItem(Integer id, String title, String iconUrl) {
            this.id = id;
            this.title = title;
            this.iconUrl = iconUrl;
        }
    }

    public interface OnTabSelectedListener {
        /**
         * Called with the items entry at the selected index, only for selections made with notify
         * true.
         */
        void addCommand(TabItem tabItem);
    }

    // An index above the last tab is ignored entirely. A negative index clears every highlight and
    // never notifies the listener. notify decides whether the listener is notified.
    private void selectIndex(int index, boolean notify) {
        AppMethodBeat.i(43881);
        // A call made during another selection returns at once and changes no styles.
        if (this.selecting) {
            AppMethodBeat.o(43881);
        } else if (index > this.tabLayouts.size() - 1) {
            AppMethodBeat.o(43881);
        } else {
            this.selecting = true;
            // Every tab is restyled on each call, not just the old and new ones, so no earlier
            // highlight is left behind.
            for (int tabIndex = 0; tabIndex < this.tabLayouts.size(); tabIndex++) {
                LinearLayout linearLayout = this.tabLayouts.get(tabIndex);
                TextView textView;
                if (tabIndex == index) {
                    textView = (TextView) linearLayout.getChildAt(1);
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                    // The selected title is set to 16 sp. Deselected titles return to the pixel
                    // size saved in their tag.
                    textView.setTextSize(16.0f);
                    linearLayout.setBackground(UiUtils.createRoundedDrawable(UiUtils.colorAzure, (float) UiUtils.dpToPx(20)));
                    linearLayout.setPadding(0, UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5));
                } else {
                    textView = (TextView) linearLayout.getChildAt(1);
                    textView.setTextColor(Color.parseColor("#333333"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) textView.getTag());
                    linearLayout.setBackground(null);
                    linearLayout.setPadding(0, UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5));
                }
            }
            // The listener is notified only when notify is true and the index points at a real item.
            if (!(this.listener == null || !notify || index < 0)) {
                // The index is valid for items because buildTabs creates exactly one tab per item.
                this.listener.addCommand(this.items.get(index));
            }
            this.selecting = false;
            AppMethodBeat.o(43881);
        }
    }

    private void selectByTitle(String title, boolean notify) {
        AppMethodBeat.i(43882);
        // A null or empty title selects index -1, which clears every highlight.
        if (title == null || title.length() == 0) {
            selectIndex(-1, notify);
            AppMethodBeat.o(43882);
            return;
        }
        // Every matching title is selected in turn. With duplicate titles the last match stays
        // highlighted, and with notify true the listener is called once per match. A title with no
        // match changes nothing.
        for (int i = 0; i < this.items.size(); i++) {
            if (title.equals(this.items.get(i).title)) {
                selectIndex(i, notify);
            }
        }
        AppMethodBeat.o(43882);
    }

    // Tabs are built at once from the given list, so later changes to the list do not add or
    // remove tabs.
    public TabSelectorView(Context context, List<TabItem> list) {
        super(context);
        AppMethodBeat.i(43872);
        this.items = list;
        buildTabs();
        AppMethodBeat.o(43872);
    }

    static void selectIndexFromTab(TabSelectorView tabSelectorView, int index, boolean notify) {
        AppMethodBeat.i(43884);
        tabSelectorView.selectIndex(index, notify);
        AppMethodBeat.o(43884);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.listener = onTabSelectedListener;
    }

    // Runs from the constructor; each call adds a new bar and appends its tabs to tabLayouts.
    public void buildTabs() {
        AppMethodBeat.i(43877);
        setFocusable(true);
        setClickable(true);
        Context context = getContext();
        // outerRow is the white full-width bar added to this view; tabRow sits inside it with a 10
        // dp top margin and holds the tabs.
        LinearLayout outerRow = new LinearLayout(context);
        outerRow.setOrientation(LinearLayout.HORIZONTAL);
        outerRow.setBackgroundColor(UiUtils.colorWhite);
        outerRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout tabRow = new LinearLayout(context);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams tabRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tabRowParams.setMargins(0, UiUtils.dpToPx(10), 0, 0);
        tabRow.setLayoutParams(tabRowParams);
        outerRow.addView(tabRow);
        for (int i = 0; i < this.items.size(); i++) {
            LinearLayout tab = new LinearLayout(context);
            LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // All tabs use the same weight, so they split the row's spare width equally.
            tabParams.weight = 2.0f;
            tabParams.gravity = Gravity.CENTER;
            tab.setGravity(Gravity.CENTER);
            tab.setLayoutParams(tabParams);
            tab.setOrientation(LinearLayout.HORIZONTAL);
            TabItem tabItem = this.items.get(i);
            ImageView imageView = new ImageView(getContext());
            imageView.setImageBitmap(BitmapLoader.getInstance().getDensityBitmap(tabItem.iconUrl));
            LayoutParams iconParams = new LayoutParams(UiUtils.dpToPx(20), UiUtils.dpToPx(20));
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            imageView.setLayoutParams(iconParams);
            tab.addView(imageView);
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.RIGHT);
            textView.setText(tabItem.title);
            // The title's tag holds its original text size in pixels, restored when deselected.
            textView.setTag(Float.valueOf(textView.getTextSize()));
            // The tab's Integer tag is its index, which TabClickListener reads to select it.
            tab.setTag(Integer.valueOf(i));
            textView.setTextColor(Color.parseColor("#333333"));
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            titleParams.gravity = Gravity.CENTER;
            textView.setLayoutParams(titleParams);
            tab.setOnClickListener(new TabClickListener(this));
            tab.addView(textView);
            tabRow.addView(tab);
            this.tabLayouts.add(tab);
        }
        // With one tab or none the whole bar is hidden, though selection by index or title still
        // works.
        if (this.tabLayouts.size() <= 1) {
            outerRow.setVisibility(View.GONE);
        }
        addView(outerRow);
        AppMethodBeat.o(43877);
    }

    // With notify false the highlight changes without calling the listener.
    public void setSelectedTitle(String title, boolean notify) {
        AppMethodBeat.i(43878);
        selectByTitle(title, notify);
        AppMethodBeat.o(43878);
    }

    public void setSelectedIndex(int index, boolean notify) {
        AppMethodBeat.i(43879);
        selectIndex(index, notify);
        AppMethodBeat.o(43879);
    }
}
