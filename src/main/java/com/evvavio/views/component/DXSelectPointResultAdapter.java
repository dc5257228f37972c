/*
 * Adapts a list of POI search results to list rows. Each row shows a pin icon, the result's name
 * and address, and a rounded blue action button whose text comes from actionText. getView builds a
 * row once and then recycles it. It keeps the two text views in a ResultViewHolder stored as the
 * row's tag and re-tags the text column and the action button with the current position, so the
 * tags seen by their click listeners match the row being shown. Callers supply the data through
 * setItems and a SelectPointCallback through setListener.
 */
package com.evvavio.views.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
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
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class DXSelectPointResultAdapter extends BaseAdapter {
  private Context context;
  private List<PoiSearcher.SearchResult> items;
  /**
   * Label for each row's button. It is applied only when a row is first built, so setActionText
   * changes only rows created afterwards; recycled rows keep their original text.
   */
  private String actionText="设为起点";
  private int selectedPosition = 0;
  SelectPointCallback listener;

  public DXSelectPointResultAdapter(Context context){
    super();
    AppMethodBeat.i(44657);
    this.context = context;
    this.items = new ArrayList<>();
    AppMethodBeat.o(44657);
  }

  @Override
  public int getCount() {
    AppMethodBeat.i(44663);
    // items starts as an empty list, so the count is 0 until setItems supplies data.
    int size = items.size();
    AppMethodBeat.o(44663);
    return size;
  }

  @Override
  public Object getItem(int position) {
    AppMethodBeat.i(44666);
    // A position outside the list throws IndexOutOfBoundsException here, whereas bind skips such
    // positions silently.
    Object item = items.get(position);
    AppMethodBeat.o(44666);
    return item;
  }

  @Override
  public long getItemId(int position) {
    // The id is simply the position, so ids do not follow an item when the list changes.
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    AppMethodBeat.i(44676);
    ResultViewHolder holder = null;
    // Rows are built once and then recycled; on later calls the title and subtitle are
    // refreshed through the holder and the click tags are updated to the new position.
    if(convertView == null){
      // First use of a row: the whole row is built here. The later branch relies on the addView
      // order: child 0 is the icon, child 1 the text column and child 2 the action button.
      LinearLayout layout = new LinearLayout(context);//列表Item的内部构成如下
      layout.setGravity(Gravity.CENTER);
      layout.setOrientation(LinearLayout.HORIZONTAL);

      final ImageView iconView = new ImageView(context);
      iconView.setImageBitmap(BitmapLoader.getInstance().getBitmap("select_poi_3x.png"));
      LinearLayout.LayoutParams iconViewParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(16),UiUtils.dpToPx(16));
      iconViewParams.setMargins(UiUtils.dpToPx(10),0,UiUtils.dpToPx(5),0);
      layout.addView(iconView,iconViewParams);

      LinearLayout textLayout = new LinearLayout(context);
      textLayout.setGravity(Gravity.CENTER_HORIZONTAL);
      textLayout.setOrientation(LinearLayout.VERTICAL);
      LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // Weight 6 lets the text column take the width left after the icon and the button.
      textLayoutParams.weight = 6;
      textLayoutParams.setMargins(UiUtils.dpToPx(5),UiUtils.dpToPx(5),UiUtils.dpToPx(5),UiUtils.dpToPx(5));
      layout.addView(textLayout,textLayoutParams);

      final TextView titleView = new TextView(context);
      titleView.setSingleLine(true);
      titleView.setEllipsize(TextUtils.TruncateAt.END);
      titleView.setTextSize(16);
      titleView.setTextColor(Color.BLACK);
      LinearLayout.LayoutParams titleViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      titleViewParams.setMargins(0,UiUtils.dpToPx(5),0,UiUtils.dpToPx(5));
      titleViewParams.gravity= Gravity.LEFT;
      textLayout.addView(titleView,titleViewParams);
      final TextView subtitleView = new TextView(context);
      subtitleView.setTextSize(12);
      subtitleView.setSingleLine(true);
      subtitleView.setEllipsize(TextUtils.TruncateAt.END);
      subtitleView.setTextColor(Color.GRAY);
      LinearLayout.LayoutParams subtitleViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      subtitleViewParams.gravity=Gravity.LEFT;
      textLayout.addView(subtitleView,subtitleViewParams);
      // Position tag read through the text column's click listener. Recycled rows get it rewritten
      // in the else branch as child 1.
      textLayout.setTag(position);
      textLayout.setOnClickListener(new SelectPointItemClickListener(this));

      int padding = UiUtils.dpToPx(10);
      TextView actionButton = new TextView(context);
      actionButton.setOnClickListener(new SelectPointTextClickListener(this));
      actionButton.setText(actionText);
      // Same position tag for the action button, which is child 2 of the row.
      actionButton.setTag(position);
      actionButton.setTextColor(Color.WHITE);
      actionButton.setPadding(padding,padding,padding,padding);
      LinearLayout.LayoutParams actionButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
      actionButtonParams.setMargins(UiUtils.dpToPx(5),UiUtils.dpToPx(3),UiUtils.dpToPx(5),0);
      actionButton.setIncludeFontPadding(false);
      actionButton.setTextSize(14);
      // A round rect with 20dp corners, filled with the blue from UiUtils, gives the button its
      // pill shape.
      RoundRectShape roundRectShape =UiUtils.createRoundRectShape(UiUtils.dpToPx(20),UiUtils.dpToPx(20),false,true,true,true,true);
      ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
      shapeDrawable.getPaint().setColor(UiUtils.colorBlue);
      shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
      // This second setMargins replaces the earlier one, giving 5 * 2 = 10dp on the left, 15dp on
      // the right and 0 at top and bottom.
      actionButtonParams.setMargins(UiUtils.dpToPx(5)*2,0,UiUtils.dpToPx(5)*3,0);
      actionButton.setBackgroundDrawable(shapeDrawable);
      layout.addView(actionButton,actionButtonParams);

      // The holder keeps only the two text views, which are assigned right after it is
      // constructed.
      holder = new ResultViewHolder(convertView);
      holder.titleView =titleView;
      holder.subtitleView = subtitleView ;
      convertView = layout;
      convertView.setClickable(true);
      convertView.setTag(holder);// 将Holder存储到convertView中
    }else{
      //取得Holder
      holder = (ResultViewHolder)convertView.getTag();
      ((ViewGroup)convertView).getChildAt(1).setTag(position);
      ((ViewGroup)convertView).getChildAt(2).setTag(position);
    }
    //将数据填充到View中
    holder.bind(position);
    AppMethodBeat.o(44676);
    return convertView;
  }

  /**
   * Replaces the list reference without calling notifyDataSetChanged, so callers must notify the
   * adapter themselves for rows to refresh.
   */
  public void setItems(List<PoiSearcher.SearchResult> items){
    this.items = items;
  }
  public SelectPointCallback getListener() {
    return listener;
  }

  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
  }

  public void setActionText(String actionText) {
    this.actionText = actionText;
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  public void setListener(SelectPointCallback listener) {
    this.listener = listener;
  }

  //Item的内部类，持有列表项中的文本控件
  class ResultViewHolder{
    public TextView titleView;
    public TextView subtitleView;

    public ResultViewHolder(View view){
    }

    /**
     * A position at or past the end leaves the row's previous text in place instead of throwing.
     */
    public void bind(int position){//填充数据
      AppMethodBeat.i(44642);
      if(position>=items.size()){
        AppMethodBeat.o(44642);
        return;
      }
      PoiSearcher.SearchResult item = items.get(position);
      titleView.setText(item.getName());
      subtitleView.setText(item.getAddress());
      AppMethodBeat.o(44642);
    }
  }
}
