/*
 * Draws a chosen metro or bus line on the shared map and pairs it with a bottom panel whose web
 * view shows the line's page. Bridge commands reach logCommand: "selectMetroLine" draws from the
 * locally held building config through loadLineFromDb, and "showBusLine" starts a remote fetch
 * through requestBusLineData, each also loading a page into the web view. Both drawing paths put a
 * polyline and station markers into one overlay layer found or created under the scene root by its
 * tag, which onHiddenChanged hides and shows. Taps on map objects return through onResult, which
 * marks the tapped station and forwards its id to the page's script. setupView must run first,
 * since it sets the mapFragment that every other method uses.
 */
package com.evvavio.views.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.RemoteDataLoader;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.map.fragment.DXBaseViewController;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.scene.DXSceneManager;
import com.velsanix.scene.DXSceneNode;
import com.velsanix.scene.DXSceneObject;
import com.velsanix.scene.IdGenerator;
import com.evvavio.marker.IndoorMarker;
import com.evvavio.marker.PolylineScene;
import com.evvavio.marker.SceneFactory;
import com.evvavio.marker.SceneHelpers;
import com.evvavio.views.DXDualMapViewFragment;
import com.evvavio.views.component.DXMetroLine;
import com.evvavio.views.component.DXSearchView;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the map fragment's object callback, so taps on map objects arrive in
 * onResult while this controller is visible.
 */
public class AMapMetroLineController extends DXBaseViewController implements DXMapViewFragment.ObjectCallback {

    /**
     * container is the bottom panel; header is its clickable top row holding the location text and
     * the arrow.
     */
    LinearLayout container, header;
    TextView locationText;
    LinearLayout divider;
    ImageView arrowIcon;
    TextView searchResultHint;
    /**
     * Layer node that receives every drawn polyline and marker; each draw call finds it again by
     * tag, or creates it, and reassigns it.
     */
    protected DXSceneNode overlay;
    DXSearchView searchView = null;
    /**
     * Assigned in setupView; every later method dereferences it without a null check, so setupView
     * has to come first.
     */
    DXDualMapViewFragment mapFragment = null;
    DXMetroLine metroLineView;
    private TextView titleView = null;
    DXMetroLine.MetroLineCallback lineListener = new MetroLineListener(this);
    /**
     * The marker last tapped, kept so that its selection can be cleared when another marker is
     * tapped.
     */
    IndoorMarker selectedStation = null;
    /**
     * Station markers keyed by station_id, filled only by drawLineWithStations; a repeated id
     * replaces the earlier marker, and no shown code removes entries.
     */
    HashMap<String, IndoorMarker> stationMap = new HashMap<String, IndoorMarker>();


    /**
     * The fragment and callback are set before the base setup, and the title bar is built before
     * the bottom panel; addTitleBar reads mapFragment.cutoutTop, so the fragment has to be
     * assigned before it runs.
     */
    @Override
    protected void setupView() {
        AppMethodBeat.i(46658);
        mapFragment = (DXDualMapViewFragment) MapViewController.getInstance().getMapViewFragment();
        mapFragment.setObjectCallback(this);
        super.setupView();
        addTitleBar();
        addBottomPanel();
        AppMethodBeat.o(46658);
    }

    /**
     * Dispatches on command.method; any method other than the two handled here is only logged.
     */
    @Override
    public void logCommand(BridgeCommand command) {
        AppMethodBeat.i(46677);
        hglog.d(command);
        if (command.method.equals("selectMetroLine")) {
            String lineId = command.getString("lineId", "");
            // The id is expected to hold two parts joined by an underscore: "A_B" gives lineId=A
            // and reverseLineId=B in the page URL. An empty id skips the whole branch.
            if (lineId.length() > 0) {
                String[] ss = lineId.split("_");
                String b = ss[0];
                String n = ss[1];
                // Reads the last result from the integrated location manager and appends it to the
                // URL as "lon,lat".
                double lon = DXIntegratedLocationManager.getInstance().mLocationResult.longitude;
                double lat = DXIntegratedLocationManager.getInstance().mLocationResult.latitude;
                String url = IndoorMapConfig.getInstance().getPoiDetailUrl() + "getBusLinePage?lineId=" + b
                        + "&reverseLineId=" + n + "&location=" + lon + "," + lat;
                Log.i("selectMetroLine", url);
                // The full, unsplit id is passed to the drawing code, which compares it with the
                // "id" property of each config feature.
                loadLineFromDb(lineId);
                metroLineView.loadUrl(url);
            }
            Log.i("selectMetroLine", command.toString());
        } else if (command.method.equals("showBusLine")) {
            // Here the id goes into the query unsplit, as lineIds.
            String lineId = command.getString("lineId", "");
            if (lineId.length() > 0) {
                double lon = DXIntegratedLocationManager.getInstance().mLocationResult.longitude;
                double lat = DXIntegratedLocationManager.getInstance().mLocationResult.latitude;
                // One params string serves both the page URL and the data request, so the page and
                // the drawn line are built for the same line and position.
                String params = hgutils.toString("lineIds=%s&lon=%f&lat=%f", lineId, lon, lat);
                String url = hgutils.toString(
                        "%sgetBusLinePage?%s",
                        IndoorMapConfig.getInstance().getBusLineUrl(), params);
                hglog.d(url);
                // The fetch is asynchronous; the page starts loading right away, without waiting
                // for the line data.
                requestBusLineData(lineId, params);
                metroLineView.loadUrl(url);
            }
        }
        AppMethodBeat.o(46677);
    }

    /**
     * Builds a 50dp white bar pushed down by the fragment's cutoutTop margin, holding a 25dp back
     * button on the left and the title text beside it.
     */
    protected void addTitleBar() {
        AppMethodBeat.i(46665);
        RelativeLayout titleBar = new RelativeLayout(getActivity());
        titleBar.setBackgroundColor(UiUtils.colorWhite);
        RelativeLayout.LayoutParams barLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(50));
        barLayout.setMargins(0, mapFragment.cutoutTop, 0, 0);
        titleBar.setLayoutParams(barLayout);
        RelativeLayout.LayoutParams titleLayout =
                new RelativeLayout.LayoutParams(
                        UiUtils.dpToPx(25),
                        UiUtils.dpToPx(25));
        titleLayout.addRule(RelativeLayout.CENTER_VERTICAL);
        titleLayout.addRule(RelativeLayout.END_OF);
        ImageView backBtn = new ImageView(getActivity());
        backBtn.setImageBitmap(BitmapLoader.getInstance().getBitmap("go_back_gray_3x.png"));
        backBtn.setOnClickListener(new MetroBackClickListener(this));
        titleLayout.setMargins(UiUtils.dpToPx(12), 0, 0, 0);
        titleBar.addView(backBtn, titleLayout);
        // The bar takes an id derived from the base class's containerId.
        titleBar.setId(containerId + 1);

        RelativeLayout.LayoutParams titleBarLayout =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleBarLayout.addRule(RelativeLayout.CENTER_VERTICAL);
        // The 36dp left margin keeps the title text to the right of the 12dp-inset back button.
        titleBarLayout.setMargins(UiUtils.dpToPx(36), 0, 0, 0);
        titleView = new TextView(getActivity());
        // Fixed heading shown until a draw method replaces it with the line's name.
        titleView.setText("路线");
        titleView.setTextSize(18);
        titleView.setTextColor(UiUtils.colorDarkGray);
        // Keeps the title on one line; both draw methods measure the name against the view's width
        // to decide how to show it.
        titleView.setHorizontallyScrolling(true);
        titleView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        titleBar.addView(titleView, titleBarLayout);
        rootLayout.addView(titleBar);
        AppMethodBeat.o(46665);
    }

    /**
     * Builds the bottom sheet as a vertical stack: a 40dp header row, a 1dp grey divider, a hidden
     * hint, and the line web view capped at 240dp. The sheet is pinned to the bottom of
     * rootLayout.
     */
    protected void addBottomPanel() {
        AppMethodBeat.i(46671);
        container = new LinearLayout(getActivity());
        GradientDrawable gd = new GradientDrawable();
        int r = UiUtils.dpToPx(10);
        // only the top corners are rounded
        gd.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        gd.setColor(Color.parseColor("#ffffff"));
        container.setBackground(gd);
        container.setOrientation(LinearLayout.VERTICAL);
        header = new LinearLayout(getActivity());
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams headerLp = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(40));
        headerLp.gravity = Gravity.CENTER;
        container.addView(header, headerLp);

        // Taps on the header row go to the expand listener; the hint below uses the collapse
        // listener.
        header.setOnClickListener(new MetroExpandClickListener(this));
        locationText = new TextView(getActivity());
        locationText.setText("未获取到当前位置");
        locationText.setTextSize(16);
        // The location text starts hidden, so at first the header row shows only the arrow.
        locationText.setVisibility(View.GONE);
        locationText.setTextColor(UiUtils.colorGray);
        locationText.setSingleLine(true);
        locationText.setEllipsize(TextUtils.TruncateAt.END);
        header.addView(locationText);

        arrowIcon = new ImageView(getActivity());
        arrowIcon.setImageBitmap(BitmapLoader.getInstance().getBitmap("drop_down_3x.png"));
        LinearLayout.LayoutParams arrowLp = new LinearLayout.LayoutParams(UiUtils.dpToPx(15), UiUtils.dpToPx(15));
        arrowLp.gravity = Gravity.CENTER;
        arrowLp.setMargins(UiUtils.dpToPx(7), UiUtils.dpToPx(7), UiUtils.dpToPx(7), UiUtils.dpToPx(7));// left top right bottom
        header.addView(arrowIcon, arrowLp);
        divider = new LinearLayout(getActivity());
        divider.setBackgroundColor(Color.rgb(230, 230, 230));
        LinearLayout.LayoutParams dividerLp = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(1));
        container.addView(divider, dividerLp);
        searchResultHint = new TextView(getActivity());
        searchResultHint.setBackgroundColor(UiUtils.colorWhite);
        // The search-result hint also starts hidden and takes no space until shown.
        searchResultHint.setVisibility(View.GONE);
        searchResultHint.setText("点击查看搜索结果");
        searchResultHint.setTextColor(UiUtils.colorGray);
        searchResultHint.setTextSize(18);
        searchResultHint.setOnClickListener(new MetroCollapseClickListener(this));
        LinearLayout.LayoutParams hintLp = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(26));
        hintLp.gravity = Gravity.CENTER_HORIZONTAL;
        hintLp.setMargins(UiUtils.dpToPx(7), UiUtils.dpToPx(7), UiUtils.dpToPx(7), UiUtils.dpToPx(7));
        container.addView(searchResultHint, hintLp);
        metroLineView = new DXMetroLine(getContext());
        metroLineView.setMaxHeight(UiUtils.dpToPx(240));
        // The chrome client is set up before the view is added and before any page loads;
        // setCallback then wires in the listener created at field initialisation.
        metroLineView.initChromeClient();
        container.addView(metroLineView);
        metroLineView.setCallback(lineListener);
        RelativeLayout.LayoutParams pr = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the panel to the bottom edge of the root layout.
        pr.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pr.addRule(RelativeLayout.CENTER_IN_PARENT);
        pr.addRule(RelativeLayout.CENTER_HORIZONTAL);
        container.setLayoutParams(pr);
        rootLayout.addView(container, pr);
        AppMethodBeat.o(46671);
    }

    /**
     * Tears down the web view after the base teardown and drops the reference to it.
     */
    @Override
    public void onDestroy() {
        AppMethodBeat.i(46679);
        super.onDestroy();
        if (metroLineView != null) {
            metroLineView.destroy();
            metroLineView = null;
        }
        AppMethodBeat.o(46679);
    }

    /**
     * When hidden, stops taking map taps and hides the overlay layer; createState(false) is called
     * only if the base class has not marked the controller closed. When shown again, it
     * re-registers, shows the layer and calls onMapTilt.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.i(46680);
        super.onHiddenChanged(hidden);
        if (hidden) {
            mapFragment.setObjectCallback(null);
            mapFragment.onTagVisibility("高亮路线", false);
            if (!isClosed) {
                mapFragment.createState(false);
            }
        } else {
            mapFragment.setObjectCallback(this);
            mapFragment.onTagVisibility("高亮路线", true);
            mapFragment.onMapTilt();
        }
        AppMethodBeat.o(46680);
    }

    /**
     * Requests the same params from the getBusLineData endpoint. The callback carries lineId so
     * the result can be matched to the line.
     */
    public void requestBusLineData(String lineId, String params) {
        AppMethodBeat.i(46682);
        MetroLineResultCallback callback = new MetroLineResultCallback(this, lineId);
        String url = hgutils.toString("%sgetBusLineData?%s",
                IndoorMapConfig.getInstance().getBusLineUrl(), params);
        hglog.d(url);
        // A Handler built without a Looper argument is bound to the calling thread's looper, so
        // the result is delivered on that thread.
        RemoteDataLoader.startDataFetch(url, new Handler(callback));
        AppMethodBeat.o(46682);
    }

    /**
     * Parses a "lon,lat" string into a DXLatLng, whose constructor takes latitude first:
     * "116.3,39.9" becomes (39.9, 116.3). A missing key gives an empty string with one part, which
     * falls back to (0, 0).
     */
    public DXLatLng parseLatLng(JSONObject sta, String key) {
        AppMethodBeat.i(46701);
        String lat = sta.optString(key);
        String[] ss = lat.split(",");
        if (ss.length < 2) {
            DXLatLng obj = new DXLatLng(0, 0);
            AppMethodBeat.o(46701);
            return obj;
        }
        // A non-numeric part makes Double.parseDouble throw; in loadLineFromDb that lands in its
        // catch, which ends the draw while keeping the markers already added.
        DXLatLng obj = new DXLatLng(Double.parseDouble(ss[1]), Double.parseDouble(ss[0]));
        AppMethodBeat.o(46701);
        return obj;
    }

    /**
     * Every result is cast to DXSceneObject and switched on its type name; indoor scenes produce
     * no action, and only markers that are IndoorMarker instances change the selection.
     */
    @Override
    public void onResult(Object obj) {
        AppMethodBeat.i(46705);
        String type = ((DXSceneObject) obj).getTypeName();
        hglog.d(type, obj);
        if (type.equals("DXIndoorScene")) {
        } else if (type.equals("DXMarker") && obj instanceof IndoorMarker) {
            IndoorMarker marker = (IndoorMarker) obj;
            // Moves the selection: the previous marker is deselected before the tapped one is
            // selected, so at most one marker is shown as selected.
            if (selectedStation != null)
                selectedStation.setSelected(false);
            selectedStation = marker;
            if (selectedStation != null)
                selectedStation.setSelected(true);
            // JSONObject.quote turns the id into a quoted, escaped script string literal: an id of
            // 42 calls onStationClick("42").
            metroLineView.loadUrl("javascript:onStationClick("
                    + JSONObject.quote(String.valueOf(marker.getObjectId())) + ")");
        }
        AppMethodBeat.o(46705);
    }

    /**
     * Draws from a JSON array of line objects, taking only entries whose "id" equals lineId. Each
     * match adds a polyline and one marker per station to the overlay. Null or empty data returns
     * before the map is touched.
     */
    public void drawLineWithStations(String lineId, String data) {
        AppMethodBeat.i(46686);
        if (data == null || data.length() == 0) {
            AppMethodBeat.o(46686);
            return;
        }

        InOutDoorConfig.GeoPoint pt;
        try {
            JSONArray lines = new JSONArray(data);
            DXSceneManager sceneManager = mapFragment.getMapController();
            // Both draw methods use the same layer tag, so their drawings collect in one group;
            // nothing already in it is removed here.
            overlay = SceneHelpers.LayerUtils.findLayer(sceneManager.getRoot(), "高亮路线");
            if (overlay == null) {
                overlay = SceneFactory.getInstance().newNodeGroup(IdGenerator.generateId(), "高亮路线");
                sceneManager.addChild(sceneManager.getRoot(), overlay);
            }
            SceneHelpers.PoiLayerUtils.attach(mapFragment.getMapController(), overlay);

            for (int j = 0; j < lines.length(); j++) {
                JSONObject line = lines.optJSONObject(j);
                // Unlike loadLineFromDb, there is no break, so every entry with a matching id is
                // drawn.
                if (!lineId.equals(line.optString("id", "")))
                    continue;
                JSONArray coords = line.optJSONArray("coords");
                InOutDoorConfig.PointList points = new InOutDoorConfig.PointList();
                // Coordinates are [lon, lat] pairs; entries that are not arrays are skipped, and a
                // missing value becomes 0.
                for (int i = 0; i < coords.length(); i++) {
                    JSONArray xy = coords.optJSONArray(i);
                    if (xy != null) {
                        pt = new InOutDoorConfig.GeoPoint();
                        pt.longitude = xy.optDouble(0, 0);
                        pt.latitude = xy.optDouble(1, 0);
                        points.points.add(pt);
                    }
                }
                // The colour is hex without a leading '#': the default "0166cc" becomes "#0166cc"
                // for Color.parseColor.
                String color = line.optString("COLOR", "0166cc");
                String name = line.optString("name", "");
                // If the full name is wider than the title view, the shorter key_name is shown
                // instead. Before layout the width is 0, so any non-empty name counts as too wide.
                if (titleView.getPaint().measureText(name) > titleView.getWidth()) {
                    name = line.optString("key_name", "");
                }
                titleView.setText(name);

                // The line is 13dp wide with z-index 1000 and is configured before being added
                // under the overlay.
                PolylineScene polyline = SceneFactory.getInstance().newPolylineScene(IdGenerator.generateId(), name);

                polyline.setPath(points)
                        .setWidth(UiUtils.dpToPx(13))
                        .setZIndex(1000)
                        .setColor(Color.parseColor("#" + color))
                        .onAdded();
                sceneManager.addChild(overlay, polyline);
                JSONArray stations = line.optJSONArray("stations");
                for (int i = 0; i < stations.length(); i++) {
                    JSONObject sta = stations.optJSONObject(i);
                    String sta_name = sta.optString("name", "");
                    String sta_id = sta.optString("station_id", "");
                    String icon = sta.optString("icon", "icon_subway.png");
                    JSONArray ary = sta.optJSONArray("coords");
                    // Station coords are also [lon, lat], swapped into the latitude-first
                    // DXLatLng, with 0 given as the parse fallback.
                    DXLatLng obj = new DXLatLng(hgutils.parseDouble(ary.optString(1), 0), hgutils.parseDouble(ary.optString(0), 0));

                    IndoorMarker marker = SceneFactory.getInstance().newMarkerScene(IdGenerator.generateId(), sta_name);
                    marker.setAlpha(DXSceneObject.INITIAL_ID);
                    marker.setPosition(obj)
                            .setNormalIcon(icon)
                            .setSnippet(icon)
                            .setKey(sta_name)
                            .setIconSize(32, 32)
                            .setAlpha(1.2f)
                            .setSelectedIcon(sta_id)
                            .onAdded();
                    sceneManager.addChild(overlay, marker);
                    // Registers the marker by its station_id.
                    stationMap.put(sta_id, marker);
                }
            }
            // Once all matches are drawn, passes the layer's queried route to onRouteUpdate with
            // empty strings for the other two arguments.
            mapFragment.onRouteUpdate(mapFragment.queryRoute("高亮路线"), "", "");
        } catch (Exception e) {
            // Any parse failure is logged, and whatever was added to the layer before it stays.
            e.printStackTrace();
            Log.i("parseFromDB", e.toString());
        }
        AppMethodBeat.o(46686);
    }

    /**
     * Draws from the cached building config: a top-level "lines" array of features carrying
     * properties and geometry, plus buildingsData lookup maps. Stations come from
     * lineList[lineId].stations, a list of ids that are resolved through buildList.
     */
    public void loadLineFromDb(String lineId) {
        AppMethodBeat.i(46697);
        String cfgjson = IndoorMapConfig.getInstance().buildingListJson;
        if (cfgjson == null || cfgjson.length() == 0) {
            AppMethodBeat.o(46697);
            return;
        }
        InOutDoorConfig.GeoPoint pt;
        try {
            JSONObject jo = new JSONObject(cfgjson);
            JSONArray jsonArray = jo.optJSONArray("lines");
            JSONObject bdjson = jo.optJSONObject("buildingsData");
            JSONObject buildList = bdjson.optJSONObject("buildList").optJSONObject("list");
            JSONObject lineList = bdjson.optJSONObject("lineList").optJSONObject("list");
            // Without a lines array it returns before finding or creating the layer.
            if (jsonArray == null) {
                AppMethodBeat.o(46697);
                return;
            }

            DXSceneManager sceneManager = mapFragment.getMapController();
            overlay = SceneHelpers.LayerUtils.findLayer(sceneManager.getRoot(), "高亮路线");
            if (overlay == null) {
                overlay = SceneFactory.getInstance().newNodeGroup(IdGenerator.generateId(), "高亮路线");
                sceneManager.addChild(sceneManager.getRoot(), overlay);
            }
            SceneHelpers.PoiLayerUtils.attach(mapFragment.getMapController(), overlay);

            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject line = jsonArray.optJSONObject(j);
                JSONObject properties = line.optJSONObject("properties");
                // Features without properties are skipped.
                if (properties == null)
                    continue;
                String name = properties.optString("FT_NAME_DP", "");
                String color = properties.optString("COLOR", "0166cc");
                // Name and colour are read before the id check, but they are only used for the
                // matching feature.
                if (!lineId.equals(properties.optString("id", "")))
                    continue;
                JSONObject geo1 = line.optJSONObject("geometry");
                JSONArray jsonCoors = geo1.optJSONArray("coordinates");
                String type = line.optJSONObject("geometry").optString("type", "LineString");
                InOutDoorConfig.PointList points = new InOutDoorConfig.PointList();
                // A LineString holds a flat list of [lon, lat] pairs; any other type is read one
                // level deeper, so [[[1,2],[3,4]],[[5,6]]] gives three points in one path.
                if (type.equals("LineString")) {
                    for (int i = 0; i < jsonCoors.length(); i++) {
                        JSONArray xy = jsonCoors.optJSONArray(i);
                        if (xy != null) {
                            pt = new InOutDoorConfig.GeoPoint();
                            pt.longitude = xy.optDouble(0, 0);
                            pt.latitude = xy.optDouble(1, 0);
                            points.points.add(pt);
                        }
                    }
                } else {
                    // nested coordinate arrays are flattened into one path
                    for (int i = 0; i < jsonCoors.length(); i++) {
                        JSONArray xy = jsonCoors.optJSONArray(i);
                        if (xy != null) {
                            for (int k = 0; k < xy.length(); k++) {
                                JSONArray xy1 = xy.optJSONArray(k);
                                if (xy1 == null)
                                    continue;
                                pt = new InOutDoorConfig.GeoPoint();
                                pt.longitude = xy1.optDouble(0, 0);
                                pt.latitude = xy1.optDouble(1, 0);
                                points.points.add(pt);
                            }
                        }
                    }
                }
                titleView.setText(name);
                // Unlike drawLineWithStations, the name is kept; a name wider than the view is
                // aligned to the start, otherwise it is centred.
                titleView.setTextAlignment(titleView.getPaint().measureText(name) > titleView.getWidth()
                        ? View.TEXT_ALIGNMENT_TEXT_START : View.TEXT_ALIGNMENT_CENTER);
                PolylineScene polyline = SceneFactory.getInstance().newPolylineScene(IdGenerator.generateId(), name);

                polyline.setPath(points)
                        .setWidth(UiUtils.dpToPx(13))
                        .setZIndex(1000)
                        .setColor(Color.parseColor("#" + color))
                        .onAdded();
                sceneManager.addChild(overlay, polyline);
                // Stops after the first matching feature, so at most one polyline is drawn per
                // call.
                break;
            }
            // Stations are drawn even if no feature matched, as long as lineList has an entry for
            // lineId.
            JSONObject lineLD = lineList.optJSONObject(lineId);
            if (lineLD != null) {
                JSONArray stations = lineLD.optJSONArray("stations");
                if (stations != null && buildList != null) {
                    for (int i = 0; i < stations.length(); i++) {
                        // Station ids missing from buildList are skipped.
                        JSONObject sta = buildList.optJSONObject(stations.getString(i));
                        if (sta == null)
                            continue;
                        String sta_name = sta.optString("cn_name", "");
                        String sta_id = sta.optString("bdid", "");
                        String icon = sta.optString("icon", "normal_stop.png");
                        DXLatLng obj = parseLatLng(sta, "location");
                        // Enabled stations use their own icon, or normal_stop.png, at 32 by 32.
                        // Disabled ones use unable_stop.png at 22 by 22 with a 0.5 vertical
                        // anchor. These markers are named by bdid and are not put into stationMap.
                        if (sta.optBoolean("enable")) {
                            IndoorMarker marker = SceneFactory.getInstance().newMarkerScene(IdGenerator.generateId(), sta_id);
                            marker.setAlpha(DXSceneObject.INITIAL_ID);
                            marker.setPosition(obj)
                                    .setNormalIcon(icon)
                                    .setKey(sta_name)
                                    .setIconSize(32, 32)
                                    .onAdded();
                            sceneManager.addChild(overlay, marker);
                        } else {
                            IndoorMarker marker = SceneFactory.getInstance().newMarkerScene(IdGenerator.generateId(), sta_id);
                            marker.setAlpha(DXSceneObject.INITIAL_ID);
                            marker.setPosition(obj)
                                    .setNormalIcon("unable_stop.png")
                                    .setKey(sta_name)
                                    .setIconSize(22, 22)
                                    .setAnchorY(0.5f)
                                    .onAdded();
                            sceneManager.addChild(overlay, marker);
                        }
                    }
                }
            }
            // Refreshes the route for the layer once the polyline and all stations are in place.
            mapFragment.onRouteUpdate(mapFragment.queryRoute("高亮路线"), "", "");
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("parseFromDB", e.toString());
        }
        AppMethodBeat.o(46697);
    }

}
