/*
 * Builds a map-screen overlay for one selected place. The overlay has a search bar, a white web
 * panel with a back button, and, once initPoiPanel has run, a bottom card with the place's name,
 * address, an optional label tag, a route button and an embedded detail page. Bridge commands
 * drive it. logCommand handles showPoiDetail: it stores the target, replaces the marker in the poi
 * layer, moves the camera and fills the card on the UI thread. onPoiSelected turns a picked POI
 * into a showPoiExtra command. Back, search and route actions leave through DXMapApi as goBack,
 * openSearchPage and takeToThere commands.
 */
package com.velsanix.navigation.extension;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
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

public class XMUserInfoViewController extends DXBaseViewController implements DXPoiDetailView.PoiDetailCallback {

    /**
     * Height in pixels of the bottom panel that was last pushed to the map. The layout listener in
     * initPoiPanel compares against it, so the map is only re-margined when the panel's height
     * really changes.
     */
    protected int mapHeight = 100;

    DXSearchView searchView = null;

    DXSearchResultListView searchResultList = null;

    /**
     * Horizontal row holding nameView and, when the detail carries a label, the extra tag view.
     * logCommand adds and removes the tag here at runtime.
     */
    LinearLayout titleRow;

    /**
     * Icon left of the name. logCommand swaps it between the default selection image and a
     * label-specific image.
     */
    ImageView poiIcon = null;
    LinearLayout navLayout;
    ImageView navIcon;

    /**
     * Embedded detail page under the card. It is shown only when the command carries a non-empty
     * detailed value and is destroyed in onDestroy.
     */
    DXPoiDetailView poiDetailView;
    RelativeLayout rootLayout5;

    DXMapViewFragment mapFragment = null;

    /**
     * Scene group holding the current target marker. It is null until addPoiMarkers first creates
     * it, and clearPoiLayer resets it to null.
     */
    DXSceneNode poiLayer = null;

    /**
     * Copy of the last showPoiDetail command with its method changed to takeToThere. The route
     * button runs it unchanged, so it is null, and the button has nothing to send, until a detail
     * has been logged.
     */
    BridgeCommand poiCommand = null;

    TextView nameView = null;

    TextView addressView = null;

    TextView searchHint;

    /**
     * Web view created by initWebPanel. It is held here only so onDestroy can destroy it.
     */
    WebView webPanelView = null;

    /**
     * Label tag currently attached to titleRow, or null when the shown place has no label. A
     * non-null value tells the next update to remove it first.
     */
    TextView labelView = null;

    /**
     * Last target position, floor and building from showPoiDetail. onHiddenChanged copies them
     * into the map state while the screen is hidden.
     */
    double targetLon = 0.0;

    double targetLat = 0.0;

    String targetFloorId = "";

    String targetBdid = "";

    /**
     * Camera zoom for the current target. logCommand sets it per target type and onHiddenChanged
     * saves it.
     */
    double zoomLevel = 14.0;

    /**
     * View id of the white card inside the bottom panel. The detail layout is positioned BELOW
     * this id.
     */
    private int panelId = 1001;

    /**
     * Removes the whole marker group from the scene and drops the reference. The next
     * addPoiMarkers call then builds a fresh group instead of adding to the old one.
     */
    private void clearPoiLayer() {
        if (poiLayer != null) {
            SceneHelpers.PoiLayerUtils.removeNode(mapFragment.getMapController(), poiLayer);
            poiLayer = null;
        }
    }

    @Override
    protected void setupView() {
        // mapFragment is taken from the shared controller before the views are built, because the
        // search listeners and marker code read it.
        mapFragment = MapViewController.getInstance().getMapViewFragment();
        super.setupView();
        initSearchView();
        initWebPanel();
    }

    /**
     * Builds a full-screen vertical panel: a web page on top with a button centered beneath it and
     * 50 px of bottom padding.
     */
    void initWebPanel() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        WebView webView = new WebView(getContext());
        webPanelView = webView;
        webView.loadUrl("https://maps.example/doc/parking/userInfo.html");
        LinearLayout.LayoutParams paramsWeb = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the web view take all height the button does not use.
        paramsWeb.weight = 1;
        layout.addView(webView, paramsWeb);

        Button button = new Button(getContext());
        button.setText("返回");
        layout.setPadding(0,0,0, 50);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(button, paramsButton);
        // Clicks on both the button and the web view send the same goBack command.
        View.OnClickListener onClickListener = v -> onBackClicked(v);
        button.setOnClickListener(onClickListener);
        webView.setOnClickListener(onClickListener);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootLayout.addView(layout, params);
    }

    @Override
    public void onPoiSelected(BridgeCommand command) {
        double myLon = DXIntegratedLocationManager.getInstance().mLocationResult.getLongitude();
        double myLat = DXIntegratedLocationManager.getInstance().mLocationResult.getLatitude();
        double poiLon = command.getDouble("lon", 0);
        double poiLat = command.getDouble("lat", 0);
        if (poiLon == 0 || poiLat == 0) {
            return;
        }
        // Meters from the device to the POI, formatted for display. For example, the formatted
        // 1234.5 m goes into the distance param as text.
        double dist = GeoUtils.distanceMeters(myLon, myLat, poiLon, poiLat);
        String strDist = UiUtils.formatDistance((float) dist);
        BridgeCommand command1 = BridgeCommand.ofMethod("showPoiExtra");
        command1.putParam("startPosMode", "myPosition");
        // The end mode is always sent empty, and the type defaults to outdoor when the POI has no
        // arealtype.
        command1.putParam("endPosMode", "");
        command1.putParam("targetBDID", command.getString("bdid", ""));
        command1.putParam("targetFloorId", command.getString("floorId", ""));
        command1.putParam("targetLon", poiLon);
        command1.putParam("targetLat", poiLat);
        command1.putParam("targetName", command.getString("text", ""));
        command1.putParam("targetAddress", command.getString("address", ""));
        command1.putParam("targetPoiType", command.getString("arealtype", "outdoor"));
        command1.putParam("distance", strDist);
        command1.putParam("poiId", command.getString("poiId", ""));
        command1.putParam("lable", command.getString("lable", ""));
        DXMapApi.getInstance().runCommand(command1);
    }

    @Override
    public void onClose() {
    }

    @Override
    public void logCommand(BridgeCommand command) {
        if (command.method.equals("showPoiDetail")) {
            // The stored copy is renamed so that the route button later resends the same target
            // parameters as a takeToThere request.
            poiCommand = command.copy();
            poiCommand.method = "takeToThere";
            targetLon = command.getDouble("targetLon", 0);
            targetLat = command.getDouble("targetLat", 0);
            targetFloorId = command.getString("targetFloorId", "");
            targetBdid = command.getString("targetBDID", "");
            String targetName = command.getString("targetName", "");
            String targetAddress = command.getString("targetAddress", "");
            command.getString("lable", "");
            String distance = command.getString("distance", "");
            // Distance from the current location is always computed. The search result uses it
            // even when the command already carries a distance text.
            double distanceM = GeoUtils.distanceMeters(DXIntegratedLocationManager.getInstance().mLocationResult.getLongitude(), DXIntegratedLocationManager.getInstance().mLocationResult.getLatitude(),
                    targetLon, targetLat);
            // A formatted distance is filled in only when none was sent and the coordinates pass
            // the check: a nonzero longitude and a positive latitude. For example, lon 116.3 with
            // lat 39.9 gets one, while lat 0 leaves the text empty.
            if (distance.length() == 0) {
                if (targetLon != 0 && targetLat > 0) {
                    distance = UiUtils.formatDistance((float) distanceM);
                }
            }
            String targetPoiType = command.getString("targetPoiType", "outdoor");
            // Wraps the single target as a one-item result list, so the shared marker routine can
            // draw it.
            PoiSearcher.SearchResult result = new PoiSearcher.SearchResult(targetName,
                    new InOutDoorConfig.GeoPoint(targetLon, targetLat), targetAddress, distanceM);
            result.type = targetPoiType;
            result.floorId = targetFloorId;
            result.buildingId = targetBdid;
            // Indoor targets switch the camera to zoom 150.0. Other targets use 14.0.
            if (targetPoiType.equals("indoor")) {
                zoomLevel = 150.0;
            } else {
                zoomLevel = 14.0;
            }

            List<PoiSearcher.SearchResult> resultList = new ArrayList<>();
            resultList.add(result);

            // The old layer is cleared before the new marker is added, so only the latest target
            // stays on the map.
            clearPoiLayer();
            addPoiMarkers(resultList);
            mapFragment.moveCamera(targetLon, targetLat, targetBdid, targetFloorId, zoomLevel);

            final String strDis = distance;
            // The view changes run on the UI thread. They read poiCommand and the captured
            // distance text, which hold the values of this call when the task starts.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Resets the title row from any previous label: the tag is removed, the name
                    // width goes back to 600 and the default icon returns.
                    if (labelView != null) {
                        titleRow.removeView(labelView);
                        labelView = null;
                        nameView.setMaxWidth(600);
                        poiIcon.setImageBitmap(BitmapLoader.getInstance().getBitmap("select_poi_3x.png"));
                    }
                    String label = poiCommand.getString("lable", "");
                    if (label != null && label.length() > 0) {
                        // With a label present, the name is narrowed to 510 and a tag at most 300
                        // wide is added on the right. One specific label value also switches the
                        // icon to the barrier-free image.
                        nameView.setMaxWidth(510);
                        TextView tv = new TextView(getContext());
                        tv.setText(label);
                        tv.setTextColor(UiUtils.colorAzure);
                        tv.setTextSize(10);
                        tv.setPadding(UiUtils.dpToPx(3), 0, UiUtils.dpToPx(3), 0);
                        tv.setMaxWidth(300);
                        tv.setSingleLine(true);
                        tv.setEllipsize(TextUtils.TruncateAt.END);
                        tv.setBackground(UiUtils.createRoundedDrawable(UiUtils.colorWhite, UiUtils.dpToPx(3), 1, UiUtils.colorAzure));
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        params1.weight = 2;
                        params1.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                        titleRow.addView(tv, params1);
                        labelView = tv;
                        if (label.equals("无障碍")) {
                            poiIcon.setImageBitmap(BitmapLoader.getInstance().getBitmap("barrier_free_gray.png"));
                        }
                    }
                    if (searchView != null) {
                        String targetName = poiCommand.getString("targetName", "");
                        // The search bar's hint shows the target name, or a fixed prompt when the
                        // name is empty.
                        if (targetName.length() == 0) {
                            targetName = "输入要查询位置";
                        }
                        searchView.setHintText(targetName);
                    }
                    String poiDesc = poiCommand.getString("detailed", "");
                    // The detail page is shown and loaded only when a detailed value exists.
                    // Otherwise it is collapsed with GONE, so it takes no space.
                    if (poiDesc != null && poiDesc.length() > 0) {
                        poiDetailView.setVisibility(View.VISIBLE);
                        poiDetailView.loadUrl(poiDesc);

                    } else {
                        poiDetailView.setVisibility(View.GONE);
                    }
                    nameView.setText(poiCommand.getString("targetName", ""));
                    // The address line is prefixed with the distance text and a space, so an empty
                    // distance still leaves one leading space.
                    addressView.setText(strDis + " " + poiCommand.getString("targetAddress", ""));
                }
            });
        }
    }

    /**
     * Sends a bare goBack command with no parameters. The web panel's button and the web view both
     * use it.
     */
    private static void onBackClicked(View v) {
        BridgeCommand command = new BridgeCommand();
        command.method = "goBack";
        DXMapApi.getInstance().runCommand(command);
    }

    /**
     * Creates the top search bar and gives it the nav bar id. Its back action sends goBack. Search
     * and voice both open the search page with the same keyword.
     */
    protected void initSearchView() {
        DXSearchView view = new DXSearchView(this.getActivity());
        view.setListener(new DXSearchView.SearchViewActionListener() {
            @Override
            public void onBack() {
                BridgeCommand command = new BridgeCommand();
                command.method = "goBack";
                DXMapApi.getInstance().runCommand(command);
            }

            @Override
            public void onSearch() {
                BridgeCommand command = new BridgeCommand();
                command.method = "openSearchPage";
                // The search scope is outdoor only when the map currently shows the outdoor type
                // and outdoor use is enabled in the config. In every other case it is indoor.
                command.putParam("arealType", (mapFragment.getMapType() == MapType.DXMapTypeOutdoor && InOutDoorConfig.getInstance().outdoorEnabled) ? "outdoor" : "indoor");
                command.putParam("keyword", "请输入要查询目的地");
                DXMapApi.getInstance().runCommand(command);
            }

            @Override
            public void onVoice() {
                BridgeCommand command = new BridgeCommand();
                command.method = "openSearchPage";
                command.putParam("arealType", (mapFragment.getMapType() == MapType.DXMapTypeOutdoor && InOutDoorConfig.getInstance().outdoorEnabled) ? "outdoor" : "indoor");
                command.putParam("keyword", "请输入要查询目的地");
                DXMapApi.getInstance().runCommand(command);
            }
        });
        view.setId(navBarId);

        this.rootLayout.addView(view, UiUtils.createRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        searchView = view;
    }

    /**
     * Builds the bottom panel and attaches it to the root layout bottom-aligned. The panel holds
     * the info card, the detail web view and a hidden search hint. logCommand fills these views
     * later.
     */
    protected void initPoiPanel() {
        RelativeLayout layout0 = new RelativeLayout(this.getActivity());
        layout0.setBackgroundColor(UiUtils.colorRed);
        layout0.setId(listViewId);

        RelativeLayout layout = new RelativeLayout(this.getActivity());
        layout.setId(panelId);
        layout.setBackgroundColor(UiUtils.colorWhite);
        // Right padding of 14 dp keeps the route button off the screen edge.
        layout.setPadding(0, UiUtils.dpToPx(0), UiUtils.dpToPx(14), UiUtils.dpToPx(0));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        layout0.addView(layout, params);

        int margin = UiUtils.dpToPx(5);

        LinearLayout row = new LinearLayout(this.getActivity());
        row.setGravity(Gravity.CENTER);
        row.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, UiUtils.dpToPx(3), 0, UiUtils.dpToPx(3));
        layout.addView(row, layoutParams);

        poiIcon = new ImageView(this.getActivity());
        poiIcon.setImageBitmap(BitmapLoader.getInstance().getBitmap("select_poi_3x.png"));
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(UiUtils.dpToPx(16), UiUtils.dpToPx(16));
        params1.setMargins(UiUtils.dpToPx(15), 0, margin, 0);

        row.addView(poiIcon, params1);

        LinearLayout layout1 = new LinearLayout(this.getActivity());
        layout1.setGravity(Gravity.CENTER_HORIZONTAL);
        layout1.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Weight 6 lets the name/address column take the row width left over by the icon and the
        // route button.
        layoutParams1.weight = 6;
        layoutParams1.setMargins(margin, margin, margin, margin);
        row.addView(layout1, layoutParams1);

        titleRow = new LinearLayout(this.getActivity());
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        // A weight sum of 6 splits the title row between the name (weight 4) and a label tag
        // (weight 2).
        titleRow.setWeightSum(6);
        LinearLayout.LayoutParams layoutParams12 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams12.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        layout1.addView(titleRow, layoutParams12);

        nameView = new TextView(this.getActivity());
        // The name allows up to three lines and ends with an ellipsis. The initial single space
        // keeps the text view from collapsing before data arrives.
        nameView.setMaxLines(3);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setText(" ");
        nameView.setTextSize(16);
        nameView.setTextColor(Color.BLACK);
        nameView.setMaxWidth(600);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, margin, margin, margin);
        params2.gravity = Gravity.CENTER_VERTICAL;
        params2.weight = 4;
        titleRow.addView(nameView, params2);

        addressView = new TextView(this.getActivity());
        addressView.setTextSize(12);
        addressView.setMaxLines(3);
        addressView.setEllipsize(TextUtils.TruncateAt.END);
        addressView.setTextColor(Color.DKGRAY);
        addressView.setText(" ");
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params3.gravity = Gravity.LEFT;
        params3.setMargins(0, 0, 0, margin);
        layout1.addView(addressView, params3);


        //////////////导航按钮

        LinearLayout naviLayout = new LinearLayout(this.getActivity());
        // Rounded dark-blue pill holding the route icon and text. It sits at the right end of the
        // info row.
        naviLayout.setBackground(UiUtils.createRoundedDrawable(UiUtils.colorDeepBlue, UiUtils.dpToPx(20)));
        naviLayout.setGravity(Gravity.RIGHT);
        naviLayout.setPadding(margin * 2, UiUtils.dpToPx(2), margin * 2, UiUtils.dpToPx(2));
        naviLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams paramsNaviLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsNaviLayout.setMargins(0,0,UiUtils.dpToPx(10),0);
        row.addView(naviLayout, paramsNaviLayout);

        ImageView navIcon = new ImageView(this.getActivity());
        navIcon.setImageBitmap(BitmapLoader.getInstance().getBitmap("poi_path_3x.png"));
        LinearLayout.LayoutParams paramsIcon = new LinearLayout.LayoutParams(UiUtils.dpToPx(15), UiUtils.dpToPx(15));
        paramsIcon.gravity = Gravity.CENTER_VERTICAL;
        navIcon.setBackground(null);
        naviLayout.addView(navIcon, paramsIcon);

        TextView navTxt = new TextView(this.getActivity());
        navTxt.setText("路线");
        navTxt.setTextColor(Color.WHITE);
        navTxt.setIncludeFontPadding(false);
        navTxt.setTextSize(14);
        navTxt.setBackground(null);
        LinearLayout.LayoutParams paramsText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsText.setMargins(margin,margin,margin,margin);
        paramsText.gravity = Gravity.CENTER_VERTICAL;
        naviLayout.addView(navTxt, paramsText);

        // Ignore repeated taps, otherwise start the route to the selected POI
        naviLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also runs whatever poiCommand holds at click time, so it always targets the most
                // recently logged detail.
                if (UiUtils.isFastClick())
                    return;
                DXMapApi.getInstance().runCommand(poiCommand);
            }
        });

/////////////////////////////////////////////PoiDetail View
        RelativeLayout poiLayout = new RelativeLayout(this.getActivity());
        poiLayout.setBackgroundColor(UiUtils.colorWhite);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The detail page is laid out directly under the card by referencing panelId.
        params4.addRule(RelativeLayout.BELOW, layout.getId());
        layout0.addView(poiLayout, params4);


        poiDetailView = new DXPoiDetailView(this.getContext());

        poiDetailView.initChromeClient();
        // Caps the embedded detail page at 250 dp, so a long page does not push the card off
        // screen.
        poiDetailView.setMaxHeight(UiUtils.dpToPx(250));
        poiDetailView.setCallback(this);
        poiLayout.addView(poiDetailView);

        searchHint = new TextView(this.getActivity());
        searchHint.setBackgroundColor(UiUtils.colorWhite);
        searchHint.setVisibility(View.GONE);
        searchHint.setText("点击查看搜索结果");
        searchHint.setTextColor(UiUtils.colorGray);


        searchHint.setTextSize(18);
        searchHint.setGravity(Gravity.CENTER_HORIZONTAL);
        // Tapping the hint hides it and shows the navigation views again.
        searchHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchHint.setVisibility(View.GONE);
                XMUserInfoViewController.this.navIcon.setVisibility(View.VISIBLE);
                navLayout.setVisibility(View.VISIBLE);
            }
        });
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params5.setMargins(UiUtils.dpToPx(7), UiUtils.dpToPx(7), UiUtils.dpToPx(7), UiUtils.dpToPx(7));
        layout0.addView(searchHint, params5);

        RelativeLayout.LayoutParams axisLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        axisLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        axisLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        axisLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.rootLayout.addView(layout0, axisLayoutParams);

        // Runs on each layout pass but only acts when the panel height changes. The map zoom and
        // bottom margin then follow the panel. For example, a panel that grows to 300 px gives
        // setMargins(100, 100, 100, 300).
        layout0.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = layout0.getHeight();
                if (mapHeight != height) {
                    mapHeight = height;
                    mapFragment.onZoomLevel(mapHeight);
                    mapFragment.setMargins(100, 100, 100, mapHeight);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (poiDetailView != null) {
            poiDetailView.destroy();
            poiDetailView = null;
        }
        if (webPanelView != null) {
            webPanelView.destroy();
            webPanelView = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            mapFragment.onTagVisibility(ExtensionSDK.poiDetailNodeName, false);
            // While not closed, the stored target position, floor, building and zoom are written
            // into the state from createState(true), with accuracy and heading set to 0.
            if (!isClosed) {

                DXMapViewFragment.MapState state = mapFragment.createState(true);
                state.longitude = targetLon;
                state.latitude = targetLat;
                state.accuracy = 0;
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
     * Draws one label marker per result inside poiLayer and creates that group under the scene
     * root if it is missing. Each marker is stored back in its result's tag.
     */
    private void addPoiMarkers(List<PoiSearcher.SearchResult> results) {
        SceneFactory factory = SceneFactory.getInstance();
        DXSceneManager sceneManager = mapFragment.getMapController();
        if (poiLayer == null) {
            DXSceneNode node = factory.newNodeGroup(IdGenerator.generateId(), ExtensionSDK.poiDetailNodeName);
            sceneManager.addChild(sceneManager.getRoot(), node);
            poiLayer = node;
        }
        for (int i = 0; i < results.size(); i++) {
            PoiSearcher.SearchResult result = results.get(i);
            IndoorMarker marker = factory.newLabelScene(IdGenerator.generateId(), result.name);
            // Outdoor results get INITIAL_ID as their priority. Every other type gets
            // DEFAULT_PRIORITY.
            int priority = result.type.equals("outdoor") ? DXSceneObject.INITIAL_ID : DXSceneObject.DEFAULT_PRIORITY;
            marker.setPriority(priority);
            marker.setIconSize(23, 32);

            marker.setHighlightIcon(result.buildingId);
            marker.setNormalIcon(result.floorId);
            marker.setSelectedIcon(result.poiId);
            marker.setTitle("poi_unselected.png");  //普通
            marker.setSnippet("poi_selected.png");  //选中
            marker.setKey(result.name);
            marker.setPosition(new DXLatLng(result.location.latitude, result.location.longitude));

            // Each marker is added already selected, then onAdded is called before it joins the
            // scene group.
            marker.setSelected(true);
            marker.onAdded();

            result.tag = marker;
            sceneManager.addChild(poiLayer, marker);
        }
    }
}
