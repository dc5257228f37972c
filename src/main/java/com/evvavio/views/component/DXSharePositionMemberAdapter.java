/*
 * Adapts a list of search results to rounded list rows. Each row shows an avatar, a name and
 * distance text column, a detail box and a route icon box. A MemberViewHolder builds and owns each
 * row's views and is stored as the row's tag, so getView can reuse it for recycled rows. On every
 * bind the holder fills in the name and distance and picks highlighted or plain colours by
 * comparing the position with selectedPosition. It then re-tags the four row children with the
 * position and attaches fresh click listeners, each given the holder. The data comes from setItems
 * and the callback from setListener.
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
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class DXSharePositionMemberAdapter extends BaseAdapter {
  private Context context;
  private ArrayList<PoiSearcher.SearchResult> items;
  /**
   * The row bind highlights. It starts at 0, so the first row is highlighted until another
   * position is set. Setting it does not redraw any rows by itself.
   */
  private int selectedPosition = 0;
  SelectPointCallback listener;

  public DXSharePositionMemberAdapter(Context context){
    super();
    AppMethodBeat.i(44746);
    this.context = context;
    this.items = new ArrayList<PoiSearcher.SearchResult>();
    AppMethodBeat.o(44746);
  }

  @Override
  public int getCount() {
    AppMethodBeat.i(44751);
    int size = items.size();
    AppMethodBeat.o(44751);
    return size;
  }

  @Override
  public Object getItem(int position) {
    AppMethodBeat.i(44753);
    // A position outside the list throws IndexOutOfBoundsException here, whereas bind returns
    // early instead.
    Object item = items.get(position);
    AppMethodBeat.o(44753);
    return item;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    AppMethodBeat.i(44758);
    MemberViewHolder holder = null;
    // On first use the holder builds a whole new row, and its root becomes the view that is later
    // recycled.
    if(convertView == null){
      holder = new MemberViewHolder(convertView,position);
      convertView = holder.root;
      convertView.setClickable(true);
      convertView.setTag(holder);
    }else{
      //取得Holder
      holder = (MemberViewHolder)convertView.getTag();
    }
    //将数据填充到View中
    holder.bind(position);
    AppMethodBeat.o(44758);
    return convertView;
  }

  /**
   * Replaces the list reference without notifying the adapter, so callers must call
   * notifyDataSetChanged for rows to refresh.
   */
  public void setItems(ArrayList<PoiSearcher.SearchResult> items){
    this.items = items;
  }
  public SelectPointCallback getListener() {
    return listener;
  }

  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  public void setListener(SelectPointCallback listener) {
    this.listener = listener;
  }

  //Item的内部类，持有列表项中的控件
  class MemberViewHolder{
    // The adapter that built this holder; the click listeners reach it through this field
    final DXSharePositionMemberAdapter adapter = DXSharePositionMemberAdapter.this;

    public ImageView avatarView;
    /**
     * root wraps rowLayout, and its 3dp top and bottom margins space the rows apart; the rounded
     * background goes on rowLayout.
     */
    public LinearLayout root;
    /**
     * The children of rowLayout, by index, are 0 avatar, 1 text column, 2 detail box and 3 route
     * box. bind addresses them by these indices, so the addView order in the constructor must stay
     * as it is.
     */
    public LinearLayout rowLayout;
    public TextView nameView;
    public TextView distanceView;


    public MemberViewHolder(View view,int position){
      AppMethodBeat.i(44728);

      root = new LinearLayout(context);
      int padding = UiUtils.dpToPx(5);
      rowLayout = new LinearLayout(context);//列表Item的内部构成如下
      rowLayout.setGravity(Gravity.CENTER);
      rowLayout.setOrientation(LinearLayout.HORIZONTAL);

      LinearLayout.LayoutParams containerParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      containerParams.setMargins(0,UiUtils.dpToPx(3),0,UiUtils.dpToPx(3));
      root.addView(rowLayout,containerParams);

      avatarView = new ImageView(context);
      avatarView.setImageBitmap(BitmapLoader.getInstance().getBitmap("share_person_3x.png"));
      LinearLayout.LayoutParams avatarViewParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(32),UiUtils.dpToPx(32));
      avatarViewParams.setMargins(UiUtils.dpToPx(10),0,UiUtils.dpToPx(5),0);
      rowLayout.addView(avatarView,avatarViewParams);
      avatarView.setTag(position);

      LinearLayout textLayout = new LinearLayout(context);
      textLayout.setGravity(Gravity.CENTER_HORIZONTAL);
      textLayout.setOrientation(LinearLayout.VERTICAL);
      LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      textLayoutParams.weight = 6;
      textLayoutParams.setMargins(padding,padding,padding,padding);
      rowLayout.addView(textLayout,textLayoutParams);

      nameView = new TextView(context);
      nameView.setSingleLine(true);
      nameView.setEllipsize(TextUtils.TruncateAt.END);
      nameView.setTextSize(16);
      nameView.setTextColor(Color.BLACK);
      LinearLayout.LayoutParams titleViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      titleViewParams.setMargins(0,padding,0,padding);
      titleViewParams.gravity= Gravity.LEFT;
      textLayout.addView(nameView,titleViewParams);
      distanceView = new TextView(context);
      distanceView.setTextSize(12);
      distanceView.setSingleLine(true);
      distanceView.setEllipsize(TextUtils.TruncateAt.END);
      distanceView.setTextColor(Color.DKGRAY);
      LinearLayout.LayoutParams subtitleViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      subtitleViewParams.gravity=Gravity.LEFT;
      subtitleViewParams.setMargins(0,0,0,padding);
      textLayout.addView(distanceView,subtitleViewParams);
      textLayout.setTag(position);


      // The detail box receives the rounded background in bind, while its white label has none of
      // its own.
      LinearLayout detailTextLayout = new LinearLayout(context);
      detailTextLayout.setTag(position);
      detailTextLayout.setGravity(Gravity.RIGHT);
      detailTextLayout.setPadding(padding,0,padding,0);
      detailTextLayout.setOrientation(LinearLayout.HORIZONTAL);
      LinearLayout.LayoutParams detailTextLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      detailTextLayoutParams.setMargins(0,0,UiUtils.dpToPx(10),0);
      rowLayout.addView(detailTextLayout,detailTextLayoutParams);

      TextView detailButton = new TextView(context);
      detailButton.setText("详情");
      detailButton.setTextColor(Color.WHITE);
      detailButton.setIncludeFontPadding(false);
      detailButton.setTextSize(14);
      detailButton.setBackground(null);
      LinearLayout.LayoutParams detailButtonParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      detailButtonParams.setMargins(padding,padding,padding,padding);
      detailButtonParams.gravity=Gravity.CENTER_VERTICAL;
      detailTextLayout.addView(detailButton,detailButtonParams);


      // The route box has twoPadding = 5 * 2 = 10dp of horizontal padding and 5dp of vertical
      // padding around a 20dp icon.
      LinearLayout pathLayout = new LinearLayout(context);
      pathLayout.setTag(position);
      pathLayout.setGravity(Gravity.RIGHT);
      int twoPadding = padding*2;
      pathLayout.setPadding(twoPadding,padding,twoPadding,padding);
      pathLayout.setOrientation(LinearLayout.HORIZONTAL);
      LinearLayout.LayoutParams pathLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      pathLayoutParams.setMargins(0,0,UiUtils.dpToPx(10),0);
      rowLayout.addView(pathLayout,pathLayoutParams);

      ImageView pathIcon = new ImageView(context);
      pathIcon.setImageBitmap(BitmapLoader.getInstance().getBitmap("poi_path_3x.png"));
      LinearLayout.LayoutParams pathIconParams= new LinearLayout.LayoutParams(UiUtils.dpToPx(20), UiUtils.dpToPx(20));
      pathIconParams.gravity=Gravity.CENTER_VERTICAL;
      pathIcon.setBackground(null);
      pathLayout.addView(pathIcon,pathIconParams);

      AppMethodBeat.o(44728);
    }
    public void bind(int position){//填充数据
      AppMethodBeat.i(44737);
      // A position past the end leaves the row as it was last bound.
      if(position>=items.size()){
        AppMethodBeat.o(44737);
        return;
      }
      PoiSearcher.SearchResult item = items.get(position);
      nameView.setText(item.getName());
      String distanceText = item.getDistanceText();
      distanceView.setText(distanceText);
      // Child 3 is made visible first because a recycled row may have hidden it for the special
      // entry below; without this reset the route box would stay hidden.
      rowLayout.getChildAt(3).setVisibility(View.VISIBLE);
      // An entry whose name equals this exact marker shows a fixed distance text and no route box.
      // getName must not return null, since equals is called on its result.
      if(item.getName().equals("[我的位置]"))
      {
        distanceView.setText("0米");
        rowLayout.getChildAt(3).setVisibility(View.GONE);
      }

      // The selected row gets white text on a 6dp-rounded azure background with deep-blue 20dp
      // pills; other rows get black and dark-gray text on pale gray with gray pills. New drawables
      // are made on every bind, so no colour carries over from a recycled row.
      if(position==getSelectedPosition()){

        nameView.setTextColor(UiUtils.colorWhite);
        distanceView.setTextColor(UiUtils.colorWhite);
        GradientDrawable layoutDrawable = UiUtils.createRoundedDrawable(UiUtils.colorAzure,(float)UiUtils.dpToPx(6));
        rowLayout.setBackground(layoutDrawable);

        // 设置详情和路线按钮
        GradientDrawable detailDrawable = UiUtils.createRoundedDrawable(UiUtils.colorDeepBlue,(float)UiUtils.dpToPx(20));
        GradientDrawable pathDrawable = UiUtils.createRoundedDrawable(UiUtils.colorDeepBlue,(float)UiUtils.dpToPx(20));
        rowLayout.getChildAt(2).setBackground(detailDrawable);
        rowLayout.getChildAt(3).setBackground(pathDrawable);
      }else
      {

        nameView.setTextColor(Color.BLACK);
        distanceView.setTextColor(Color.DKGRAY);
        GradientDrawable layoutDrawable = UiUtils.createRoundedDrawable(UiUtils.colorPaleGray,(float)UiUtils.dpToPx(6));
        rowLayout.setBackground(layoutDrawable);

        // 设置详情和路线按钮
        GradientDrawable detailDrawable = UiUtils.createRoundedDrawable(UiUtils.colorGray,(float)UiUtils.dpToPx(20));
        GradientDrawable pathDrawable = UiUtils.createRoundedDrawable(UiUtils.colorGray,(float)UiUtils.dpToPx(20));
        rowLayout.getChildAt(2).setBackground(detailDrawable);
        rowLayout.getChildAt(3).setBackground(pathDrawable);
      }

      // Tags and listeners are reset on every bind so they match the row's current position; each
      // listener is constructed with this holder.
      rowLayout.getChildAt(0).setTag(position);
      rowLayout.getChildAt(0).setOnClickListener(new SharePositionMemberImageClickListener(this));
      rowLayout.getChildAt(1).setTag(position);
      rowLayout.getChildAt(1).setOnClickListener(new SharePositionMemberLayoutClickListener(this));
      // The detail box is hidden on every bind, whatever the selection, although its background,
      // tag and listener are still set.
      rowLayout.getChildAt(2).setVisibility(View.GONE);

      rowLayout.getChildAt(2).setTag(position);
      rowLayout.getChildAt(2).setOnClickListener(new SharePositionMemberLayoutDeleteListener(this));
      rowLayout.getChildAt(3).setTag(position);
      rowLayout.getChildAt(3).setOnClickListener(new SharePositionMemberLayoutEditListener(this));
      AppMethodBeat.o(44737);
    }
  }
}
