/*
 * Builds a rounded white search bar entirely in code. It lays out, left to right in one horizontal
 * row, a back icon, a tappable area selector with a down arrow, a tappable location label and a
 * search icon, with thin gray dividers between them. The constructor runs initView once, which
 * creates every child and attaches the single container, so locationText exists before setLocation
 * is called. Four click listener objects, one each for the back icon, area box, location box and
 * search icon, are each handed this view. setLocation keeps the location field and the visible
 * label in step.
 */
package com.evvavio.views.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

@SuppressLint("NewApi")
public class DXSearchViewBDList extends RelativeLayout {

  /**
   * Hard-coded ids set on views in initView: containerId goes on the rounded outer container and
   * backButtonId on the back icon.
   */
  protected int containerId = 0xf010003, backButtonId = 0xf020001, pickerId = 0xf020002;
  /**
   * arrowId is set on the down-arrow icon placed beside the area selector.
   */
  protected int arrowId = 0xf020004, rowHeight = 44;
  /**
   * Unlike the fixed ids above, the search icon gets a fresh id from View.generateViewId, which
   * does not clash with resource-generated ids.
   */
  protected int searchId = View.generateViewId();

  /**
   * Label showing the current location. It is created in initView and rewritten by setLocation, so
   * setLocation depends on initView having run first.
   */
  private TextView locationText;
  /**
   * Shared default text for the location label. Because location copies it when an instance is
   * created, changing this static later affects only instances built afterwards.
   */
  public static String defaultHint = "输入要查询位置";

  protected String location = defaultHint;
  protected int selectedIndex = -1;

  /**
   * Only a Context constructor exists, so the bar is built from code rather than inflated with
   * attributes; the whole view tree is created here.
   */
  public DXSearchViewBDList(Context context) {
    super(context);
    AppMethodBeat.i(44601);
    initView();
    AppMethodBeat.o(44601);
  }

  /**
   * Callback contract with one method per tappable part of the bar: back, location, area and
   * search.
   */
  public static interface SearchViewListener {
    public void onBackClick();

    public void onLocationClick();

    public void onAreaClick();

    public void onSearchClick();
  }

  protected SearchViewListener listener; // 设置监听器

  /**
   * Replaces any previously stored listener; passing null clears it.
   */
  public void setListener(SearchViewListener li) {
    this.listener = li;
  }

  public String getLocation() {
    return this.location;
  }

  /**
   * Creates the full hierarchy in one pass. Children are added to row in the on-screen order: back
   * icon, divider, area box, arrow, divider, location box, divider, search icon.
   */
  public void initView() {
    AppMethodBeat.i(44616);
    Context context = getContext();

    RelativeLayout.LayoutParams layoutParams = null;
    RelativeLayout container = new RelativeLayout(context);
    container.setId(containerId);
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setCornerRadius(UiUtils.dpToPx(10));
    gradientDrawable.setColor(Color.parseColor("#ffffff"));
    container.setBackground(gradientDrawable);
    // The container is 40dp tall with a 10dp margin on every side, so the bar takes 10 + 40 + 10 =
    // 60dp of vertical space in its parent.
    layoutParams = new RelativeLayout.LayoutParams(
      RelativeLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(40));
    layoutParams.setMargins(UiUtils.dpToPx( 10),
      UiUtils.dpToPx( 10),
      UiUtils.dpToPx( 10),
      UiUtils.dpToPx(10));
    container.setLayoutParams(layoutParams);


    LinearLayout row = new LinearLayout(context);
    row.setOrientation(LinearLayout.HORIZONTAL);
    container.addView(row, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));

    ImageView backView = new ImageView(context);
    backView.setId(backButtonId);
    backView.setImageBitmap(BitmapLoader.getInstance().getBitmap("go_back_gray_3x.png"));
    backView.setOnClickListener(new BDListFirstClickListener(this));
    // The back icon is 20dp square with 10dp top and bottom margins, so 10 + 20 + 10 = 40dp,
    // matching the container height.
    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(20), UiUtils.dpToPx(20));
    itemParams.setMargins(UiUtils.dpToPx(8), UiUtils.dpToPx(10),
      UiUtils.dpToPx(8), UiUtils.dpToPx(10));
    row.addView(backView, itemParams);

    RelativeLayout line0 = new RelativeLayout(context);
    line0.setBackgroundColor(Color.parseColor("#FFC4C4C4"));
    line0.setPadding(0,UiUtils.dpToPx(10),0,UiUtils.dpToPx(10));
    // The divider is 1dp wide. Its MATCH_PARENT height, less 7dp margins at top and bottom, leaves
    // a gray line shorter than the row.
    LinearLayout.LayoutParams layoutParam0 = new LinearLayout.LayoutParams(UiUtils.dpToPx( 1),
      LinearLayout.LayoutParams.MATCH_PARENT);
    layoutParam0.setMargins(0,UiUtils.dpToPx(7),0,UiUtils.dpToPx(7));
    row.addView(line0, layoutParam0);

    // 添加选择区域
    LinearLayout areaBox = new LinearLayout(context);
    areaBox.setOrientation(LinearLayout.HORIZONTAL);
    row.addView(areaBox, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    // The listener sits on the whole area box rather than its text, so taps on the text's 8dp and
    // 10dp margins inside the box also count.
    areaBox.setOnClickListener(new BDListSecondClickListener(this));

    TextView areaButton = new TextView(context);
    areaButton.setText("请选择区域");
    areaButton.setTextColor(UiUtils.colorDarkGray);
    areaButton.setTextSize(14);
    areaButton.setGravity(Gravity.CENTER);
    areaButton.setSingleLine(true);
    itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    itemParams.setMargins(UiUtils.dpToPx(8), UiUtils.dpToPx(10),
      UiUtils.dpToPx(8), UiUtils.dpToPx(10));
    areaBox.addView(areaButton, itemParams);

    // This icon is added to row right after areaBox, so it sits beside the area text but outside
    // the area box's clickable bounds. It is 8dp square and centred vertically.
    ImageView arrowView = new ImageView(context);
    arrowView.setId(arrowId);
    arrowView.setImageBitmap(BitmapLoader.getInstance().getBitmap("down.png"));
    itemParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(8), UiUtils.dpToPx(8));
    itemParams.setMargins(UiUtils.dpToPx(3), 0, UiUtils.dpToPx(3), 0);
    itemParams.gravity = Gravity.CENTER_VERTICAL;
    row.addView(arrowView, itemParams);

    RelativeLayout line1 = new RelativeLayout(context);
    line1.setBackgroundColor(Color.parseColor("#FFC4C4C4"));
    line1.setPadding(0,UiUtils.dpToPx(10),0,UiUtils.dpToPx(10));
    LinearLayout.LayoutParams layoutParam1 = new LinearLayout.LayoutParams(UiUtils.dpToPx( 1),
            LinearLayout.LayoutParams.MATCH_PARENT);
    layoutParam1.setMargins(0,UiUtils.dpToPx(7),0,UiUtils.dpToPx(7));
    row.addView(line1, layoutParam1);

    // 添加输入框
    LinearLayout locationBox = new LinearLayout(context);
    locationBox.setOrientation(LinearLayout.HORIZONTAL);
    // With weight 2 and no weight on any sibling, this box receives the row's spare width, and the
    // other children keep their measured sizes.
    row.addView(locationBox, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,2));
    locationText = new TextView(context);
    locationText.setText(location);
    locationText.setTextColor(Color.rgb(153,153,153));
    locationText.setTextSize(16);
    locationText.setGravity(Gravity.CENTER);
    // The listener goes on locationBox rather than on locationText, so the whole stretched box
    // responds to taps.
    locationBox.setOnClickListener(new BDListThirdClickListener(this));

    LinearLayout.LayoutParams layoutDetailParams =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutDetailParams.setMargins(UiUtils.dpToPx(8), UiUtils.dpToPx(10),
            UiUtils.dpToPx(8), UiUtils.dpToPx(10));
    locationBox.addView(locationText,layoutDetailParams);

    RelativeLayout line2 = new RelativeLayout(context);
    line2.setBackgroundColor(Color.parseColor("#FFC4C4C4"));
    line2.setPadding(0,UiUtils.dpToPx(10),0,UiUtils.dpToPx(10));
    LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(UiUtils.dpToPx( 1),
            LinearLayout.LayoutParams.MATCH_PARENT);
    layoutParam2.setMargins(0,UiUtils.dpToPx(7),0,UiUtils.dpToPx(7));
    row.addView(line2, layoutParam2);

    // This is the last child, so it ends up at the right end, after the weighted location box.
    ImageView searchView = new ImageView(context);
    searchView.setId(searchId);
    searchView.setImageBitmap(BitmapLoader.getInstance().getBitmap("search_icon_blue.png"));
    searchView.setOnClickListener(new BDListFourthClickListener(this));
    itemParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(20), UiUtils.dpToPx(20));
    itemParams.setMargins(UiUtils.dpToPx(8), UiUtils.dpToPx(10),
      UiUtils.dpToPx(8), UiUtils.dpToPx(10));
    row.addView(searchView, itemParams);

    // Only the container is attached directly to this view; every other child hangs off it.
    addView(container);
    AppMethodBeat.o(44616);
  }

  /**
   * Updates both the value returned by getLocation and the visible label; the constructor
   * guarantees that locationText already exists.
   */
  public void setLocation(String location) {
    AppMethodBeat.i(44617);
    this.location = location;
    locationText.setText(location);
    AppMethodBeat.o(44617);
  }
}
