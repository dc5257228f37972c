/*
 * Builds each row of a search-result list in code and keeps it in step with a shared list of
 * results and a selected index. getView makes an ItemViewHolder the first time a row is needed and
 * stores it as the row's tag; every later call reuses that holder and calls bind. bind fills in
 * the texts, switches between the selected and the normal colours by comparing the position with
 * selectedIndex, and attaches fresh click listeners. Each listener gets the holder, and through it
 * this adapter. setItems and setSelectedIndex only change state, so the caller has to refresh the
 * list afterwards.
 */
package com.evvavio.views.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.UiUtils;
import com.evvavio.navigation.PoiSearcher;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class DXSearchResultAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 until setItems runs. setItems replaces it by reference.
     * The list view passes its own list, so when it clears or refills that list, this adapter sees
     * the change.
     */
    private ArrayList<PoiSearcher.SearchResult> items;
    private Context context;
    /**
     * Defaults to 0, so the first row is drawn as selected. It is never range-checked: a value
     * with no matching row simply leaves every row unselected.
     */
    private int selectedIndex = 0;
    /**
     * The list view registers itself here in initViews. Code that holds this adapter reads it back
     * through getActionHandler.
     */
    SelectPointCallback actionHandler;

    public DXSearchResultAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list is replaced.
        return position;
    }

    class ItemViewHolder {
        // The adapter that built this holder; the click listeners reach it through this field
        final DXSearchResultAdapter adapter = DXSearchResultAdapter.this;

        public TextView titleView;
        public TextView subtitleView;
        public ImageView iconView;
        public LinearLayout contentLayout;
        public LinearLayout rootLayout;

        /**
         * Builds the whole row, and the order of the addView calls on contentLayout matters. Child
         * 0 is the icon, 1 the text column, 2 the details pill and 3 the navigate pill. bind looks
         * these up by index, so reordering or inserting children changes which view gets each
         * background and listener. The position tags set here only hold until bind overwrites them
         * on reuse.
         */
        public ItemViewHolder(View view, int position) {
            rootLayout = new LinearLayout(context);
            int pad = UiUtils.dpToPx(5);

            contentLayout = new LinearLayout(context);
            contentLayout.setGravity(Gravity.CENTER);
            contentLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams contentLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    , LinearLayout.LayoutParams.WRAP_CONTENT);

            // The 14dp side and 3dp vertical margins space rows apart. The list view turns the
            // divider off, so these margins provide the only gap between rows.
            contentLayoutParam.setMargins(UiUtils.dpToPx(14),UiUtils.dpToPx(3),UiUtils.dpToPx(14),UiUtils.dpToPx(3));
            rootLayout.addView(contentLayout, contentLayoutParam);

            iconView = new ImageView(context);
            iconView.setImageBitmap(BitmapLoader.getInstance().getBitmap("select_poi_3x.png"));
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(16), UiUtils.dpToPx(16));
            iconParams.setMargins(UiUtils.dpToPx(15), 0, UiUtils.dpToPx(5), 0);
            contentLayout.addView(iconView, iconParams);
            iconView.setTag(Integer.valueOf(position));

            LinearLayout fillLayout = new LinearLayout(context);
            fillLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            fillLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The weight lets this column take up the width left beside the icon and the two
            // wrap-content pills.
            params.weight = 6;
            params.setMargins(pad,pad,pad,pad);
            contentLayout.addView(fillLayout,params);

            titleView = new TextView(context);
            // Single-line text with an ellipsis at the end keeps a long name from growing the row
            // or pushing the pills aside.
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextSize(16);
            titleView.setTextColor(Color.BLACK);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            titleParams.setMargins(0, pad, 0, pad);
            titleParams.gravity = Gravity.LEFT;
            fillLayout.addView(titleView, titleParams);

            subtitleView = new TextView(context);
            subtitleView.setTextSize(12);
            subtitleView.setSingleLine(true);
            subtitleView.setEllipsize(TextUtils.TruncateAt.END);
            subtitleView.setTextColor(Color.DKGRAY);
            LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            subtitleParams.gravity = Gravity.LEFT;
            subtitleParams.setMargins(0, 0, 0, pad);
            fillLayout.addView(subtitleView, subtitleParams);
            fillLayout.setTag(Integer.valueOf(position));


            // This becomes child index 2. bind gives it a 20dp-radius pill background and the
            // secondary click listener.
            LinearLayout viewMoreLayout = new LinearLayout(context);
            viewMoreLayout.setTag(position);
            viewMoreLayout.setGravity(Gravity.RIGHT);
            viewMoreLayout.setPadding(pad, 0, pad, 0);
            viewMoreLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams viewMoreLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            viewMoreLayoutParams.setMargins(0,0,UiUtils.dpToPx(10),0);
            contentLayout.addView(viewMoreLayout,viewMoreLayoutParams);

            TextView tv = new TextView(context);
            tv.setText("详情");
            tv.setTextColor(Color.WHITE);
            tv.setIncludeFontPadding(false);
            tv.setTextSize(14);
            tv.setBackground(null);
            LinearLayout.LayoutParams tvParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvParam.setMargins(pad, pad, pad, pad);
            tvParam.gravity = Gravity.CENTER_VERTICAL;
            viewMoreLayout.addView(tv, tvParam);



            // This becomes child index 3. Its horizontal padding is double pad, 10dp against the
            // details pill's 5dp, so the small icon still gets a wide touch area.
            LinearLayout navigateLayout = new LinearLayout(context);
            navigateLayout.setTag(position);
            navigateLayout.setGravity(Gravity.RIGHT);
            navigateLayout.setPadding(pad * 2, pad, pad * 2, pad);
            navigateLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams navigateParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            navigateParams.setMargins(0,0,UiUtils.dpToPx(10),0);
            contentLayout.addView(navigateLayout,navigateParams);

            ImageView imgNavigate = new ImageView(context);
            imgNavigate.setImageBitmap(BitmapLoader.getInstance().getBitmap("poi_path_3x.png"));
            LinearLayout.LayoutParams btnNavigateParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(15), UiUtils.dpToPx(15));
            btnNavigateParams.gravity = Gravity.CENTER_VERTICAL;
            imgNavigate.setBackground(null);
            navigateLayout.addView(imgNavigate, btnNavigateParams);

        }

        /**
         * A position at or past the end returns early and leaves the recycled views showing their
         * previous content. A negative position is not checked.
         */
        public void bind(int position) {
            if(position>=items.size()){
                return;
            }
            PoiSearcher.SearchResult item = items.get(position);
            titleView.setText(item.getName());
            // The subtitle is the distance text, four spaces, a tab, then the address, for example
            // "120m    \t" followed by the street.
            subtitleView.setText(item.getDistanceText()+"    \t"+item.getAddress());

            //设置选中的样式
            if (position == getSelectedIndex()) {
                titleView.setTextColor(UiUtils.colorWhite);
                subtitleView.setTextColor(UiUtils.colorWhite);

                GradientDrawable drawable = UiUtils.createRoundedDrawable(UiUtils.colorAzure, UiUtils.dpToPx(6));
                contentLayout.setBackground(drawable);

                GradientDrawable drawable1 = UiUtils.createRoundedDrawable(UiUtils.colorDeepBlue, UiUtils.dpToPx(20));
                GradientDrawable drawable2 = UiUtils.createRoundedDrawable(UiUtils.colorDeepBlue, UiUtils.dpToPx(20));
                contentLayout.getChildAt(2).setBackground(drawable1);
                contentLayout.getChildAt(3).setBackground(drawable2);

            } else {
                titleView.setTextColor(Color.BLACK);
                subtitleView.setTextColor(Color.DKGRAY);

                GradientDrawable drawable = UiUtils.createRoundedDrawable(UiUtils.colorPaleGray, UiUtils.dpToPx(6));
                contentLayout.setBackground(drawable);

                GradientDrawable drawable1 = UiUtils.createRoundedDrawable(UiUtils.colorGray, UiUtils.dpToPx(20));
                GradientDrawable drawable2 = UiUtils.createRoundedDrawable(UiUtils.colorGray, UiUtils.dpToPx(20));
                contentLayout.getChildAt(2).setBackground(drawable1);
                contentLayout.getChildAt(3).setBackground(drawable2);
            }

            // The position tags are rewritten on every bind so the listeners read the row the view
            // shows now. New listener objects are allocated on every bind.
            contentLayout.getChildAt(0).setTag(position);
            contentLayout.getChildAt(0).setOnClickListener(new ImageClickListener(this));
            contentLayout.getChildAt(1).setTag(position);
            contentLayout.getChildAt(1).setOnClickListener(new LayoutClickListener(this));
            contentLayout.getChildAt(2).setTag(position);
            contentLayout.getChildAt(2).setOnClickListener(new ItemSecondaryClickListener(this));
            contentLayout.getChildAt(3).setTag(position);
            contentLayout.getChildAt(3).setOnClickListener(new ItemTertiaryClickListener(this));
            // 按标签显示对应图标
            if(item.label.equals("推荐")){
                if (position == getSelectedIndex()) {
                    iconView.setImageBitmap(BitmapLoader.getInstance().getBitmap("suggest_white.png"));
                } else {
                    iconView.setImageBitmap(BitmapLoader.getInstance().getBitmap("suggest_gray.png"));
                }
            }else if(item.label.equals("无障碍")){
                if (position == getSelectedIndex()) {
                    iconView.setImageBitmap(BitmapLoader.getInstance().getBitmap("barrier_free_white.png"));
                } else {
                    iconView.setImageBitmap(BitmapLoader.getInstance().getBitmap("barrier_free_gray.png"));
                }
            }
            else {
                iconView.setImageBitmap(BitmapLoader.getInstance().getBitmap("select_poi_3x.png"));
            }
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ItemViewHolder holder;
        if (view == null) {
            // The position passed here only seeds the initial tags; bind on the next line sets the
            // real ones.
            holder = new ItemViewHolder(view, position);
            view = holder.rootLayout;
            // A clickable row view consumes its own touches, so the ListView's item-click callback
            // does not fire. Taps are handled only by the four child listeners.
            view.setClickable(true);
            view.setTag(holder);
        } else {
            // This assumes convertView is a rootLayout made here, with its holder stored as the
            // tag.
            holder = (ItemViewHolder) view.getTag();
        }
        holder.bind(position);

        return view;
    }

    /**
     * This does not call notifyDataSetChanged. The list view refreshes through setAdapter
     * afterwards.
     */
    public void setItems(ArrayList<PoiSearcher.SearchResult> items) {
        this.items = items;
    }

    public SelectPointCallback getActionHandler() {
        return actionHandler;
    }

    /**
     * Only stores the row. notifySelection in the list view follows it with notifyDataSetChanged
     * to redraw the highlight.
     */
    public void setSelectedIndex(int row) {
        selectedIndex = row;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setActionHandler(SelectPointCallback actionHandler) {
        this.actionHandler = actionHandler;
    }


}
