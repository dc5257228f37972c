/*
 * Shows one point of interest on the map with a detail panel under it. logCommand handles a
 * "showPoiDetail" bridge command: it records the target, works out the distance from the current
 * location fix, puts one marker in a scene-node group, moves the camera, and then fills the panel
 * on the UI thread. The panel views that logCommand writes to (titleRow, poiIcon, poiNameView,
 * poiAddressView, poiDetailView) are built by addPoiDetailLayout, so that method must run before a
 * showPoiDetail command arrives. The route button replays the stored command under the method name
 * "takeToThere". Selections reported by the embedded web view come back through onPoiSelected as a
 * new "showPoiExtra" command.
 */
package com.velsanix.navigation.extension;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.GeoUtils;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.map.fragment.DXBaseViewController;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.scene.DXSceneManager;
import com.velsanix.scene.DXSceneNode;
import com.velsanix.scene.DXSceneObject;
import com.velsanix.scene.IdGenerator;
import com.evvavio.api.DXMapApi;
import com.evvavio.marker.IndoorMarker;
import com.evvavio.marker.SceneFactory;
import com.evvavio.marker.SceneHelpers;
import com.evvavio.navigation.PoiSearcher;
import com.evvavio.views.component.DXPoiDetailView;
import com.evvavio.views.component.DXSearchResultListView;
import com.evvavio.views.component.DXSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the detail web view's callback: addPoiDetailLayout registers this instance, so
 * selections made inside the page arrive at onPoiSelected.
 */
public class XMPoiDetailViewController extends DXBaseViewController implements DXPoiDetailView.PoiDetailCallback {

  //搜索栏View
  DXSearchView searchView = null;
  //搜索结果列表
  DXSearchResultListView searchResultList = null;
  //POI图标
  ImageView poiIcon = null;
  //地图
  DXMapViewFragment mapFragment = null;
  //POI覆盖物
  DXSceneNode poiOverlay = null;
  //路线按钮触发的指令
  BridgeCommand detailCommand = null;
  //POI标题
   TextView poiNameView = null;
  //POI地址
   TextView poiAddressView = null;

  /**
   * Starts hidden. Tapping it hides it again and makes locateIcon and contentPanel visible.
   */
  TextView searchHintView;

  RelativeLayout searchLayout;
  /**
   * Horizontal row whose child at index 0 is poiNameView. logCommand removes every child after
   * index 0 before it adds a fresh label, so only the name survives from one command to the next.
   */
  LinearLayout titleRow;
  LinearLayout contentPanel;
  ImageView locateIcon;
  DXPoiDetailView poiDetailView;

  /**
   * Target coordinates from the last showPoiDetail. A value of exactly 0.0 is treated as missing
   * when deciding whether to derive distance text. onHiddenChanged copies these into the map
   * state.
   */
  double targetLon = 0.0;
  double targetLat = 0.0;
  /**
   * Floor and building ids of the target, empty by default. They are passed to moveCamera, to the
   * search result and to the saved map state.
   */
  String targetFloorId = "";
  String targetBdid = "";

  /**
   * Set by logCommand: 150 for an "indoor" target, 14 for anything else. onHiddenChanged reuses it
   * for the saved map state.
   */
  double zoomLevel = 14;

  /**
   * Id given to the title block, so the web layout can be placed below it with
   * RelativeLayout.BELOW. It must differ from the ids of its siblings inside the panel.
   */
  private int detailAnchorId = 1001;

  /**
   * poiOverlay is reset here, so addPoiMarkers creates a new group.
   */
  private void clearPoiOverlay() {
    // The null check makes repeated calls harmless: a call before any marker exists, or a second
    // call, does nothing.
    if (poiOverlay != null) {
      SceneHelpers.PoiLayerUtils.remove(mapFragment.getMapController(), poiOverlay);
      poiOverlay = null;
    }
  }

  @Override
  protected void setupView() {
    // mapFragment is taken from the shared controller before base setup and before the views are
    // added. onSearch and onVoice read it later.
    mapFragment = MapViewController.getInstance().getMapViewFragment();
    super.setupView();
    // Views added to rootLayout later are drawn above earlier ones, so the full-size coming-soon
    // panel added next sits over the search bar.
    addSearchView();
    addComingSoonView();
  }

  @Override
  public void logCommand(BridgeCommand cmd) {
    // Only "showPoiDetail" is handled; any other method is ignored.
    if (cmd.method.equals("showPoiDetail")) {
      // The route button later dispatches these same parameters under the method name takeToThere.
      detailCommand = cmd.copy();
      detailCommand.method = "takeToThere";
      targetLon = cmd.getDouble("targetLon", 0.0);
      targetLat = cmd.getDouble("targetLat", 0.0);
      targetFloorId = cmd.getString("targetFloorId", "");
      targetBdid = cmd.getString("targetBDID", "");

      String name = cmd.getString("targetName", "");
      String address = cmd.getString("targetAddress", "");
      String lable = cmd.getString("lable", "");
      String distance = cmd.getString("distance", "");

      // The distance from the current location fix is always computed and stored in the search
      // result, even when the caller already supplied distance text.
      double dist = GeoUtils.distanceMeters(DXIntegratedLocationManager.getInstance().mLocationResult.getLongitude(), DXIntegratedLocationManager.getInstance().mLocationResult.getLatitude(), targetLon, targetLat);
      // Caller-supplied text wins. Otherwise text is derived only when both coordinates are
      // nonzero. For example, targetLon = 0 leaves distance empty, so the address line later reads
      // " " followed by the address.
      if (distance.length() == 0) {
        if (targetLon != 0.0 && targetLat != 0.0) {
          distance = UiUtils.formatDistance((float) dist);
        }
      }
      // A missing type defaults to outdoor.
      String arealtype = cmd.getString("targetPoiType", "outdoor");

      PoiSearcher.SearchResult result = new PoiSearcher.SearchResult(name, new InOutDoorConfig.GeoPoint(targetLon, targetLat), address, dist);
      result.type = arealtype;
      result.floorId = targetFloorId;
      result.buildingId = targetBdid;
      // Only the exact string "indoor" selects 150. Any other value, such as "Indoor" or an
      // unknown type, selects 14.
      if (arealtype.equals("indoor")) {
        zoomLevel = 150;
      } else {
        zoomLevel = 14;
      }

      // addPoiMarkers takes a list, so the single result is wrapped in a one-element list.
      List<PoiSearcher.SearchResult> results = new ArrayList<>();
      results.add(result);

      // Clearing first leaves poiOverlay null, so addPoiMarkers builds a new group and the map
      // shows only this target's marker.
      clearPoiOverlay();
      addPoiMarkers(results);
      mapFragment.moveCamera(targetLon, targetLat, targetBdid, targetFloorId, zoomLevel);
      // distance may be reassigned above, so the anonymous Runnable needs an effectively final
      // copy to capture.
      String finalDistance = distance;

      // View changes are posted to the UI thread. The distance text is captured now, but name,
      // label, address and url are read from the detailCommand field when the Runnable actually
      // runs.
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // Removes the label added by an earlier command while keeping the name view at index 0.
          if (titleRow.getChildCount() > 1) {
            titleRow.removeViews(1, titleRow.getChildCount() - 1);
          }
          // Width and icon are reset to their defaults on every command. A label narrows the name
          // to 510 to make room beside it.
          poiNameView.setMaxWidth(600);
          poiIcon.setImageBitmap(BitmapLoader.getInstance().getBitmap("select_poi_3x.png"));
          String lable = detailCommand.getString("lable", "");
          if (lable != null && lable.length() > 0) {
            poiNameView.setMaxWidth(510);
            final int leftMargin = 3;
            TextView labelView = new TextView(getContext());
            labelView.setText(lable);
            labelView.setTextColor(UiUtils.colorAzure);
            labelView.setTextSize(10);
            // 3 dp of horizontal padding on each side of the label text.
            labelView.setPadding(UiUtils.dpToPx(leftMargin), 0, UiUtils.dpToPx(leftMargin), 0);
            labelView.setMaxWidth(300);
            labelView.setSingleLine(true);
            labelView.setEllipsize(TextUtils.TruncateAt.END);
            labelView.setBackground(UiUtils.createRoundedDrawable(UiUtils.colorWhite, UiUtils.dpToPx(3), 1, UiUtils.colorAzure));
            LinearLayout.LayoutParams labelViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Weight 2 sits alongside the name's weight 4, which together fill titleRow's
            // weightSum of 6.
            labelViewParams.weight = 2;
            labelViewParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            titleRow.addView(labelView, labelViewParams);
            // This one fixed label text also swaps the marker-style icon for barrier_free_gray.
            if (lable.equals("无障碍")) {
              poiIcon.setImageBitmap(BitmapLoader.getInstance().getBitmap("barrier_free_gray.png"));
            }
          }

          if (searchView != null) {
            final String defaultSearchText = detailCommand.getString("targetName", "");
            // An empty target name falls back to the default prompt text as the hint.
            String searchText = defaultSearchText.length() == 0 ? "输入要查询位置" : defaultSearchText;
            searchView.setHintText(searchText);
          }

          String url = detailCommand.getString("detailed", "");
          // An empty or missing "detailed" url hides the web view; otherwise the view is shown and
          // loads the url.
          if (url == null || url.length() <= 0) {
            poiDetailView.setVisibility(View.GONE);
          } else {
            poiDetailView.setVisibility(View.VISIBLE);
            poiDetailView.loadUrl(url);
          }

          //写入名字及地址
          poiNameView.setText(detailCommand.getString("targetName", ""));
          // Distance text and address share one line, separated by a single space.
          poiAddressView.setText(finalDistance + " " + detailCommand.getString("targetAddress", ""));
        }
      });
    }
  }

  @Override
  public void onPoiSelected(BridgeCommand cmd) {
    // Uses the integrated location manager's latest fix as the start point for the distance.
    double srcLongitude = DXIntegratedLocationManager.getInstance().mLocationResult.getLongitude();
    double srcLatitude = DXIntegratedLocationManager.getInstance().mLocationResult.getLatitude();
    double targetLongitude = cmd.getDouble("lon", 0);
    double targetLatitude = cmd.getDouble("lat", 0);
    // If either target coordinate is exactly 0, the method returns and no command is sent.
    if (targetLongitude == 0 || targetLatitude == 0) {
      return;
    }
    double dist = GeoUtils.distanceMeters(srcLongitude, srcLatitude, targetLongitude, targetLatitude);
    String distance = UiUtils.formatDistance((float) dist);

    // Translates the callback's keys (lon, lat, text, address, arealtype, bdid, floorId) into the
    // target-prefixed names that logCommand reads. It also carries the distance text already
    // formatted.
    BridgeCommand takeToThereCmd = BridgeCommand.ofMethod("showPoiExtra");
    // The start is the user's own position; the end mode is left empty.
    takeToThereCmd.putParam("startPosMode", "myPosition");
    takeToThereCmd.putParam("endPosMode", "");
    takeToThereCmd.putParam("targetBDID", cmd.getString("bdid", ""));
    takeToThereCmd.putParam("targetFloorId", cmd.getString("floorId", ""));

    takeToThereCmd.putParam("targetLon", targetLongitude);
    takeToThereCmd.putParam("targetLat", targetLatitude);
    takeToThereCmd.putParam("targetName", cmd.getString("text", ""));
    takeToThereCmd.putParam("targetAddress", cmd.getString("address", ""));
    takeToThereCmd.putParam("targetPoiType", cmd.getString("arealtype", "outdoor"));
    takeToThereCmd.putParam("distance", distance);
    takeToThereCmd.putParam("poiId", cmd.getString("poiId", ""));
    takeToThereCmd.putParam("lable", cmd.getString("lable", ""));
    DXMapApi.getInstance().runCommand(takeToThereCmd);
  }

  /**
   * Builds a full-size white panel with a centred message and a back button. Tapping either the
   * button or the text runs goBack.
   */
  void addComingSoonView() {
    LinearLayout linearLayout = new LinearLayout(getContext());
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    linearLayout.setBackgroundColor(Color.WHITE);
    TextView textView = new TextView(getContext());
    textView.setText("服务即将开通");
    textView.setTextSize(24);
    textView.setTextColor(Color.BLACK);
    textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    textView.setGravity(Gravity.CENTER);
    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // Weight 1 lets the text fill the leftover height, which pushes the button to the bottom.
    textParams.weight = 1;
    linearLayout.addView(textView, textParams);
    Button comeback = new Button(getContext());
    comeback.setText("返回");
    // setPadding takes raw pixels, so this 50 is not scaled for screen density.
    linearLayout.setPadding(0, 0, 0, 50);
    linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    linearLayout.addView(comeback, params);
    View.OnClickListener clickListener = (view) -> {
      goBack(view);
    };
    comeback.setOnClickListener(clickListener);
    textView.setOnClickListener(clickListener);
    // FILL_PARENT in both directions makes the panel cover all of rootLayout.
    RelativeLayout.LayoutParams rootLayoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
    rootLayoutparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    rootLayoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
    rootLayoutparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    rootLayout.addView(linearLayout, rootLayoutparams);
  }

  protected void addSearchView() {
    //创建SearchView
    DXSearchView searchView = new DXSearchView(getActivity());
    searchView.setListener(new DXSearchView.SearchViewActionListener() {
      @Override
      public void onBack() {
        // Back asks the host to go back through the same goBack command that the static goBack
        // helper sends.
        BridgeCommand cmd = new BridgeCommand();
        cmd.method = "goBack";
        DXMapApi.getInstance().runCommand(cmd);
      }

      @Override
      public void onSearch() {
        BridgeCommand cmd = new BridgeCommand();
        cmd.method = "openSearchPage";
        // Search and voice build the same command. arealType is "outdoor" only when the map is
        // outdoor and outdoor is enabled; otherwise it is "indoor". keyword carries a fixed prompt
        // text.
        String arealType = "indoor";
        if (mapFragment.getMapType() == MapType.DXMapTypeOutdoor && InOutDoorConfig.getInstance().outdoorEnabled) {
          arealType = "outdoor";
        }
        cmd.putParam("arealType", arealType);
        String defaultSearchText = "请输入要查询目的地";
        cmd.putParam("keyword", defaultSearchText);
        DXMapApi.getInstance().runCommand(cmd);
      }

      @Override
      public void onVoice() {
        BridgeCommand cmd = new BridgeCommand();
        cmd.method = "openSearchPage";
        String arealType = "indoor";
        if (mapFragment.getMapType() == MapType.DXMapTypeOutdoor && InOutDoorConfig.getInstance().outdoorEnabled) {
          arealType = "outdoor";
        }
        cmd.putParam("arealType", arealType);
        String defaultSearchText = "请输入要查询目的地";
        cmd.putParam("keyword", defaultSearchText);
        DXMapApi.getInstance().runCommand(cmd);
      }
    });
    searchView.setId(navBarId);
    rootLayout.addView(searchView, UiUtils.createRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    this.searchView = searchView;
  }

  /**
   * Last measured height of the detail panel. It starts at 100, so the first layout with any other
   * height triggers a map update.
   */
  protected int mapHeight = 100;

  /**
   * Builds the bottom detail panel and assigns the fields that logCommand fills: the title block
   * (icon, name row, address, route button) tagged detailAnchorId, the web view below it, and the
   * hidden hint text.
   */
  protected void addPoiDetailLayout() {
    //添加poi详情布局
    RelativeLayout layout = new RelativeLayout(getActivity());
    layout.setBackgroundColor(UiUtils.colorRed);
    layout.setId(listViewId);
    //地点信息布局
    RelativeLayout titleLayout = new RelativeLayout(getActivity());
    titleLayout.setId(detailAnchorId);
    titleLayout.setBackgroundColor(UiUtils.colorWhite);
    titleLayout.setPadding(0, UiUtils.dpToPx(0), UiUtils.dpToPx(14), UiUtils.dpToPx(0));
    RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    titleLayout.setLayoutParams(titleLayoutParams);
    layout.addView(titleLayout, titleLayoutParams);
    //布局
    int margins = 5;
    LinearLayout horizontalLayout = new LinearLayout(getActivity());
    horizontalLayout.setGravity(Gravity.CENTER);
    horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
    LinearLayout.LayoutParams horizontalLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    horizontalLayoutParams.setMargins(0, UiUtils.dpToPx(3), 0, UiUtils.dpToPx(3));
    titleLayout.addView(horizontalLayout, horizontalLayoutParams);

    //左侧图标
    poiIcon = new ImageView(getActivity());
    poiIcon.setImageBitmap(BitmapLoader.getInstance().getBitmap("select_poi_3x.png"));
    LinearLayout.LayoutParams poiIconParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(16), UiUtils.dpToPx(16));
    poiIconParams.setMargins(UiUtils.dpToPx(15), 0, UiUtils.dpToPx(margins), 0);
    horizontalLayout.addView(poiIcon, poiIconParams);

    //名称布局
    LinearLayout titleverticalLayout = new LinearLayout(getActivity());
    titleverticalLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    titleverticalLayout.setOrientation(LinearLayout.VERTICAL);
    LinearLayout.LayoutParams titleverticalLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    titleverticalLayoutParams.weight = 6;
    titleverticalLayoutParams.setMargins(UiUtils.dpToPx(margins), UiUtils.dpToPx(margins), UiUtils.dpToPx(margins), UiUtils.dpToPx(margins));
    horizontalLayout.addView(titleverticalLayout, titleverticalLayoutParams);

    titleRow = new LinearLayout(getActivity());
    titleRow.setOrientation(LinearLayout.HORIZONTAL);
    // A weightSum of 6 matches the name's weight 4 plus the optional label's weight 2.
    titleRow.setWeightSum(6.0f);
    LinearLayout.LayoutParams titleRowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    titleRowParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    titleverticalLayout.addView(titleRow, titleRowParams);

    //名称字体
    poiNameView = new TextView(getActivity());
    poiNameView.setMaxLines(3);
    poiNameView.setEllipsize(TextUtils.TruncateAt.END);
    // A single space is a placeholder that gives the line its height before the first command sets
    // real text.
    poiNameView.setText(" ");
    poiNameView.setTextSize(16);
    poiNameView.setTextColor(Color.BLACK);
    poiNameView.setMaxWidth(600);
    LinearLayout.LayoutParams poiNameViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    poiNameViewParams.setMargins(0, UiUtils.dpToPx(margins), UiUtils.dpToPx(margins), UiUtils.dpToPx(margins));
    poiNameViewParams.gravity = Gravity.CENTER_VERTICAL;
    poiNameViewParams.weight = 4;
    titleRow.addView(poiNameView, poiNameViewParams);

    //地址
    poiAddressView = new TextView(getActivity());
    poiAddressView.setTextSize(12);
    poiAddressView.setMaxLines(3);
    poiAddressView.setEllipsize(TextUtils.TruncateAt.END);
    poiAddressView.setTextColor(Color.DKGRAY);
    poiAddressView.setText(" ");
    LinearLayout.LayoutParams poiAddressViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    poiAddressViewParams.gravity = Gravity.LEFT;
    poiAddressViewParams.setMargins(0, 0, 0, UiUtils.dpToPx(margins));
    titleverticalLayout.addView(poiAddressView, poiAddressViewParams);


    //路线
    LinearLayout llRoute = new LinearLayout(getActivity());
    llRoute.setBackground(UiUtils.createRoundedDrawable(UiUtils.colorDeepBlue, (float) UiUtils.dpToPx(20)));
    llRoute.setGravity(Gravity.RIGHT);
    // Horizontal padding is 10 dp, twice the 5 dp margin unit; vertical padding is 2 dp.
    llRoute.setPadding(UiUtils.dpToPx(margins) * 2, UiUtils.dpToPx(2), UiUtils.dpToPx(margins) * 2, UiUtils.dpToPx(2));
    llRoute.setOrientation(LinearLayout.HORIZONTAL);
    LinearLayout.LayoutParams llRouteParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    llRouteParams.setMargins(0, 0, UiUtils.dpToPx(10), 0);
    horizontalLayout.addView(llRoute, llRouteParams);
    ImageView iconView = new ImageView(getActivity());
    Bitmap icon = BitmapLoader.getInstance().getBitmap("poi_path_3x.png");
    iconView.setImageBitmap(icon);
    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(15), UiUtils.dpToPx(15));
    iconParams.gravity = Gravity.CENTER_VERTICAL;
    iconView.setBackground(null);
    llRoute.addView(iconView, iconParams);
    TextView routeTxt = new TextView(getActivity());
    routeTxt.setText("路线");
    routeTxt.setTextColor(Color.WHITE);
    routeTxt.setIncludeFontPadding(false);
    routeTxt.setTextSize(14);
    routeTxt.setBackground(null);
    LinearLayout.LayoutParams routeTxtParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    routeTxtParams.setMargins(UiUtils.dpToPx(margins), UiUtils.dpToPx(margins), UiUtils.dpToPx(margins), UiUtils.dpToPx(margins));
    routeTxtParams.gravity = Gravity.CENTER_VERTICAL;
    llRoute.addView(routeTxt, routeTxtParams);
    llRoute.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Quick repeated taps are dropped. Otherwise the command prepared by logCommand, renamed
        // to takeToThere, is dispatched.
        if (UiUtils.isFastClick()) { //防止多次点击
          return;
        }
        DXMapApi.getInstance().runCommand(detailCommand);
      }
    });

    RelativeLayout webLayout = new RelativeLayout(getActivity());
    webLayout.setBackgroundColor(UiUtils.colorWhite);
    RelativeLayout.LayoutParams webLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    webLayoutParams.addRule(RelativeLayout.BELOW, detailAnchorId);
    layout.addView(webLayout, webLayoutParams);

    poiDetailView = new DXPoiDetailView(getContext());
    // The chrome client is set up before the view is added. Height is capped at 250 dp, and
    // callbacks go to onPoiSelected.
    poiDetailView.initChromeClient();
    poiDetailView.setMaxHeight(UiUtils.dpToPx(250));
    poiDetailView.setCallback(this);
    webLayout.addView(poiDetailView);

    searchHintView = new TextView(getActivity());
    searchHintView.setBackgroundColor(UiUtils.colorWhite);
    searchHintView.setVisibility(View.GONE);
    searchHintView.setText("点击查看搜索结果");
    searchHintView.setTextColor(UiUtils.colorGray);
    searchHintView.setTextSize(18);
    searchHintView.setGravity(Gravity.CENTER_HORIZONTAL);
    searchHintView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        searchHintView.setVisibility(View.GONE);
        locateIcon.setVisibility(View.VISIBLE);
        contentPanel.setVisibility(View.VISIBLE);
      }
    });

    RelativeLayout.LayoutParams hintLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    hintLayoutParams.setMargins(UiUtils.dpToPx(7), UiUtils.dpToPx(7), UiUtils.dpToPx(7), UiUtils.dpToPx(7));
    layout.addView(searchHintView, hintLayoutParams);

    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    rootLayout.addView(layout, layoutParams);

    // Keep the map's bottom margin in sync with the panel's height
    layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        int newMapHeight = layout.getHeight();
        if (mapHeight != newMapHeight) {
          mapHeight = newMapHeight;
          mapFragment.onZoomLevel(newMapHeight);
          mapFragment.setMargins(100, 100, 100, mapHeight);
        }
      }
    });
  }

  @Override
  public void onClose() {
  }

  /**
   * Destroys the web view after base teardown and clears the field, so later null checks see it as
   * gone.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (poiDetailView != null) {
      poiDetailView.destroy();
      poiDetailView = null;
    }
  }

  /**
   * Hiding hides the marker group by the same tag name that addPoiMarkers gave it. Unless the
   * controller is closed, it also writes the current target's position, ids and zoom into a state
   * from createState(true), with accuracy and heading at zero. Showing makes the group visible
   * again and calls onMapTilt.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (hidden) {
      mapFragment.onTagVisibility(ExtensionSDK.poiDetailNodeName, false);
      if (!isClosed) {
        DXMapViewFragment.MapState state = mapFragment.createState(true);
        state.longitude = targetLon;
        state.latitude = targetLat;
        state.accuracy = 0.0;
        state.heading = 0;
        state.floorId = targetFloorId;
        state.bdid = targetBdid;
        state.zoomLevel = zoomLevel;
      }
    } else {
      mapFragment.onTagVisibility(ExtensionSDK.poiDetailNodeName, true);
      mapFragment.onMapTilt();
    }
  }

  /**
   * Static so it can be used from the coming-soon click listener. It sends the same goBack command
   * as the search bar's back action.
   */
  private static void goBack(View view) {
    BridgeCommand cmd = new BridgeCommand();
    cmd.method = "goBack";
    DXMapApi.getInstance().runCommand(cmd);
  }

  /**
   * Creates the overlay group only when none exists and hangs it under the scene root. Each result
   * then becomes a selected label marker with a 23 by 32 icon size, is added under the group, and
   * is stored back on the result through poi.tag.
   */
  private void addPoiMarkers(List<PoiSearcher.SearchResult> poiList) {
    SceneFactory sceneFactory = SceneFactory.getInstance();
    //搜索结果添加到地图
    DXSceneManager mapManager = mapFragment.getMapController();
    if (poiOverlay == null) {

      DXSceneNode overlay = sceneFactory.newNodeGroup(
          IdGenerator.generateId(),
          ExtensionSDK.poiDetailNodeName
      );

      mapManager.addChild(mapManager.getRoot(), overlay);
      poiOverlay = overlay;
    }
    for (int i = 0; i < poiList.size(); i++) {
      PoiSearcher.SearchResult poi = poiList.get(i);

      int width = 23;
      int height = 32;
      IndoorMarker poiMaker = sceneFactory.newLabelScene(
          IdGenerator.generateId(),
          poi.name
      );
      // Priority depends on whether the type is exactly "outdoor". type must be non-null here;
      // logCommand always sets it, defaulting to outdoor.
      poiMaker.setPriority(poi.type.equals("outdoor") ? DXSceneObject.INITIAL_ID : DXSceneObject.DEFAULT_PRIORITY);
      poiMaker.setIconSize(width, height);
      poiMaker.setHighlightIcon(poi.buildingId);
      poiMaker.setNormalIcon(poi.floorId);
      poiMaker.setSelectedIcon(poi.poiId);
      poiMaker.setTitle("poi_unselected.png");
      poiMaker.setSnippet("poi_selected.png");
      poiMaker.setKey(poi.name);
      // DXLatLng takes latitude first, unlike distanceMeters and moveCamera, which take longitude
      // first.
      poiMaker.setPosition(new DXLatLng(poi.location.latitude, poi.location.longitude));
      poiMaker.setSelected(true);
      poiMaker.onAdded();
      poi.tag = poiMaker;
      mapManager.addChild(poiOverlay, poiMaker);
    }
  }
}
