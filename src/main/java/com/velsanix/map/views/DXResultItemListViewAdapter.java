/*
 * Supplies the rows of the result list, building each row's views in code rather than from a
 * layout. getView creates a ViewHolder only when no recycled view is offered, and stores it in the
 * view's tag. bind then fills in text, colours and click handlers for the current position. The
 * item list and the selected position are set from outside, and bind compares each row with the
 * selected position to pick the highlighted or plain style. Clicks on parts of a row carry the row
 * position in the view tag and are forwarded through ItemActionListener.
 */
package com.velsanix.map.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;

@SuppressLint("NewApi") public class DXResultItemListViewAdapter extends BaseAdapter {
   private Context context;
   /**
    * setItems replaces this with the caller's own list, so changes to that list show up here; the
    * empty list made in the constructor lets getCount work before setItems.
    */
   private ArrayList<SearchResultItem> items;

   /**
    * Implemented by the hosting view; each method receives a row position, not an item.
    */
   public interface ItemActionListener {
      void onLocate(int position);

      void onDetail(int position);

      void onConfirm(int position);
   }

   /**
    * Starts at 0, so the first row is drawn highlighted until this is changed; only bind reads it,
    * so a change shows after the list rebinds.
    */
   private int selectedPosition = 0;
   ItemActionListener itemActionListener;

   public DXResultItemListViewAdapter(Context ctx) {
      AppMethodBeat.i(13007);
      context = ctx;
      items = new ArrayList<>();
      AppMethodBeat.o(13007);
   }

   @Override public int getCount() {
      AppMethodBeat.i(13010);
      int count = items.size();
      AppMethodBeat.o(13010);
      return count;
   }

   @Override public Object getItem(int position) {
      AppMethodBeat.i(13012);
      Object item = items.get(position);
      AppMethodBeat.o(13012);
      return item;
   }

   /**
    * Ids are positions, so an id names the same item only while the list is unchanged.
    */
   @Override public long getItemId(int position) {
      return position;
   }

   @Override public View getView(int position, View convertView, ViewGroup parent) {
      AppMethodBeat.i(13014);
      View view;
      ViewHolder viewHolder;
      // A null convertView means no recycled row is available, so the whole view tree is built;
      // otherwise the holder stored in the tag is reused and only rebound.
      if (convertView == null) {
         viewHolder = new ViewHolder(convertView, position);

         view = viewHolder.rootLayout;
         view.setClickable(true);
         view.setTag(viewHolder);

      } else {
         view = convertView;
         viewHolder = (ViewHolder) view.getTag();

      }
      viewHolder.bind(position);

      AppMethodBeat.o(13014);
      return view;
   }

   class ViewHolder {
      final DXResultItemListViewAdapter adapter;
      public LinearLayout rootLayout;
      public LinearLayout contentLayout;
      public ImageView icon;
      public TextView titleView;
      public TextView subtitleView;
      public TextView confirmButton;

      public ViewHolder(View view, int position) {
         AppMethodBeat.i(12972);
         adapter = DXResultItemListViewAdapter.this;
         // rootLayout wraps contentLayout so that contentLayout's margins show as a gap between
         // rows; bind gives contentLayout its rounded background.
         rootLayout = new LinearLayout(context);
         int space = UiUtils.dpToPx(5);
         contentLayout = new LinearLayout(context);
         contentLayout.setGravity(Gravity.CENTER);
         contentLayout.setOrientation(LinearLayout.HORIZONTAL);
         LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
         lparam.setMargins(UiUtils.dpToPx(14), UiUtils.dpToPx(3), UiUtils.dpToPx(14), UiUtils.dpToPx(3));
         rootLayout.addView(contentLayout, lparam);
         icon = new ImageView(context);
         icon.setImageBitmap(BitmapLoader.getInstance().getBitmap("select_poi_3x.png"));
         LinearLayout.LayoutParams imgLparam = new LinearLayout.LayoutParams(UiUtils.dpToPx(16), UiUtils.dpToPx(16));

         imgLparam.setMargins(UiUtils.dpToPx(15), 0, UiUtils.dpToPx(5), 0);
         contentLayout.addView(icon, imgLparam);
         // These position tags are only initial values; bind overwrites the tag of every
         // contentLayout child for the row being shown.
         icon.setTag(position);

         LinearLayout innerContainer = new LinearLayout(context);
         innerContainer.setGravity(Gravity.CENTER_HORIZONTAL);
         innerContainer.setOrientation(LinearLayout.VERTICAL);
         lparam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
         // As the only weighted child, the text column takes the width left after the icon and the
         // two wrap-content buttons.
         lparam.weight = 6;
         lparam.setMargins(space, space, space, space);
         contentLayout.addView(innerContainer, lparam);
         titleView = new TextView(context);
         titleView.setSingleLine(true);
         titleView.setEllipsize(TextUtils.TruncateAt.END);
         titleView.setTextSize(16);
         titleView.setTextColor(Color.BLACK);
         LinearLayout.LayoutParams txtLparam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
         txtLparam.setMargins(0, space, 0, space);
         txtLparam.gravity = Gravity.LEFT;
         innerContainer.addView(titleView, txtLparam);
         subtitleView = new TextView(context);
         subtitleView.setTextSize(12);
         subtitleView.setSingleLine(true);
         subtitleView.setEllipsize(TextUtils.TruncateAt.END);
         subtitleView.setTextColor(Color.DKGRAY);
         txtLparam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
         txtLparam.gravity = Gravity.LEFT;
         txtLparam.setMargins(0, 0, 0, space);

         innerContainer.addView(subtitleView, txtLparam);
         innerContainer.setTag(position);
         LinearLayout buttonLayoutd = new LinearLayout(context);
         buttonLayoutd.setTag(position);
         buttonLayoutd.setGravity(Gravity.RIGHT);
         buttonLayoutd.setPadding(space, 0, space, 0);
         buttonLayoutd.setOrientation(LinearLayout.HORIZONTAL);
         lparam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
         lparam.setMargins(0, 0, UiUtils.dpToPx(10), 0);

         contentLayout.addView(buttonLayoutd, lparam);
         TextView detailBLabel = new TextView(context);
         detailBLabel.setText("详情");
         detailBLabel.setTextColor(Color.WHITE);
         detailBLabel.setIncludeFontPadding(false);
         detailBLabel.setTextSize(14);
         detailBLabel.setBackground(null);
         LinearLayout.LayoutParams textlparam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
         textlparam.setMargins(space, space, space, space);
         textlparam.gravity = Gravity.CENTER_VERTICAL;
         buttonLayoutd.addView(detailBLabel, textlparam);
         // The detail label is hidden, but its container is still added as child 2 so the indices
         // used in bind hold; its side padding still takes horizontal space.
         detailBLabel.setVisibility(View.GONE);

         LinearLayout buttonLayoutc = new LinearLayout(context);
         buttonLayoutc.setTag(position);
         buttonLayoutc.setGravity(Gravity.RIGHT);
         buttonLayoutc.setPadding(space * 2, space, space * 2, space);
         buttonLayoutc.setOrientation(LinearLayout.HORIZONTAL);
         lparam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
         lparam.setMargins(0, 0, UiUtils.dpToPx(10), 0);
         contentLayout.addView(buttonLayoutc, lparam);
         TextView confirmLabel = new TextView(context);
         confirmLabel.setText("确定");
         confirmLabel.setTextColor(Color.WHITE);
         confirmLabel.setIncludeFontPadding(false);
         confirmLabel.setTextSize(14);
         confirmLabel.setBackground(null);
         textlparam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
         textlparam.setMargins(space, space, space, space);
         textlparam.gravity = Gravity.CENTER_VERTICAL;

         buttonLayoutc.addView(confirmLabel, textlparam);
         // Only the confirm label is kept in a field, since bind sets its text from the item; the
         // detail label is not changed after this.
         confirmButton = confirmLabel;
         AppMethodBeat.o(12972);
      }

      void bind(int position) {
         AppMethodBeat.i(12977);
         // Positions past the end are skipped, leaving whatever the recycled row showed before.
         if (position >= items.size()) {
            AppMethodBeat.o(12977);
            return;
         }
         SearchResultItem item = items.get(position);
         titleView.setText(item.getName());
         subtitleView.setText(item.getAddress());
         // The confirm button shows the item's label field, so a null label leaves the button
         // blank.
         confirmButton.setText(item.label);
         // children of contentLayout: 0 icon, 1 text column, 2 detail button, 3 confirm button
         if (position == getSelectedPosition()) {
            // The selected row gets white text on an azure card with deep blue pill buttons; the
            // card corners are 6 dp and the button corners 20 dp.
            titleView.setTextColor(UiUtils.colorWhite);
            subtitleView.setTextColor(UiUtils.colorWhite);
            GradientDrawable drawable = UiUtils.createRoundedDrawable(UiUtils.colorAzure, UiUtils.dpToPx(6));
            contentLayout.setBackground(drawable);
            GradientDrawable bg = UiUtils.createRoundedDrawable(UiUtils.colorDeepBlue, UiUtils.dpToPx(20));
            GradientDrawable cbg = UiUtils.createRoundedDrawable(UiUtils.colorDeepBlue, UiUtils.dpToPx(20));
            contentLayout.getChildAt(2).setBackground(bg);
            contentLayout.getChildAt(3).setBackground(cbg);
         } else {
            titleView.setTextColor(Color.BLACK);
            subtitleView.setTextColor(Color.DKGRAY);
            GradientDrawable drawable = UiUtils.createRoundedDrawable(UiUtils.colorPaleGray, UiUtils.dpToPx(6));
            contentLayout.setBackground(drawable);
            GradientDrawable bg = UiUtils.createRoundedDrawable(UiUtils.colorGray, UiUtils.dpToPx(20));
            GradientDrawable cbg = UiUtils.createRoundedDrawable(UiUtils.colorGray, UiUtils.dpToPx(20));
            contentLayout.getChildAt(2).setBackground(bg);
            contentLayout.getChildAt(3).setBackground(cbg);

         }
         // Tags and listeners are set on every bind because rows are recycled; a stale tag would
         // report the position the row showed earlier.
         contentLayout.getChildAt(0).setTag(position);
         contentLayout.getChildAt(0).setOnClickListener(new LocateClickListener(this));
         contentLayout.getChildAt(1).setTag(position);
         contentLayout.getChildAt(1).setOnClickListener(new ResultRowFirstActionClickListener(this));
         contentLayout.getChildAt(2).setTag(position);
         contentLayout.getChildAt(2).setOnClickListener(new ResultRowSecondActionClickListener(this));
         contentLayout.getChildAt(3).setTag(position);
         contentLayout.getChildAt(3).setOnClickListener(new ResultRowThirdActionClickListener(this));

         // The icon bitmap is set again on each bind, with the same image as in the constructor.
         icon.setImageBitmap(BitmapLoader.getInstance().getBitmap("select_poi_3x.png"));
         AppMethodBeat.o(12977);
      }
   }

   /**
    * The list redraws only after notifyDataSetChanged or a fresh setAdapter, as
    * DXResultItemListView.setItems does.
    */
   public void setItems(ArrayList<SearchResultItem> aItems) {
      this.items = aItems;
   }

   public ItemActionListener getItemActionListener() {
      return this.itemActionListener;
   }

   /**
    * Unchecked: an index past the end, or -1, matches no row, so no row is highlighted.
    */
   public void setSelectedPosition(int index) {
      this.selectedPosition = index;
   }

   public int getSelectedPosition() {
      return this.selectedPosition;
   }

   public void setItemActionListener(ItemActionListener listener) {
      this.itemActionListener = listener;
   }
}
