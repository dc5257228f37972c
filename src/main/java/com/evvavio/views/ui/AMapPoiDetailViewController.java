/*
 * Shows the details of one point of interest on the shared map fragment. setupView must run first,
 * because it fetches the map fragment and builds the search bar and a bottom panel with an icon,
 * title, address, a route button and an embedded detail view. A "showPoiDetail" command then
 * drives logCommand. That stores the target position, floor and building, replaces the marker
 * group with a single marker, moves the camera and posts the text update to the UI thread. Picking
 * a point in the detail view turns it into a "showPoiExtra" command for DXMapApi. Hiding saves the
 * stored target and zoom into a map state and detaches the text callback; showing the controller
 * again reattaches it.
 */
package com.evvavio.views.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradebex.hgutils.hgcontext;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.GeoUtils;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.map.fragment.DXBaseViewController;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.navigation.api.NavigateSDK;
import com.velsanix.scene.DXSceneManager;
import com.velsanix.scene.DXSceneNode;
import com.velsanix.scene.IdGenerator;
import com.velsanix.scene.SceneType;
import com.evvavio.api.DXMapApi;
import com.evvavio.marker.IndoorMarker;
import com.evvavio.marker.SceneFactory;
import com.evvavio.marker.SceneHelpers;
import com.evvavio.navigation.PoiSearcher;
import com.evvavio.views.component.DXPoiDetailView;
import com.evvavio.views.component.DXSearchResultListView;
import com.evvavio.views.component.DXSearchView;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets selection callbacks from the detail view through PoiDetailCallback. rootLayout, listViewId,
 * navBarId and isClosed are used but not declared here, so they come from the supertypes.
 */
public class AMapPoiDetailViewController extends DXBaseViewController implements DXPoiDetailView.PoiDetailCallback {
    RelativeLayout rootLayout3;
    DXPoiDetailView poiDetailView;
    LinearLayout container;
    ImageView iconView;
    LinearLayout titleRow;
    TextView searchResultHint;
    protected int maxCount = 100;
    DXSearchView searchView = null;
    DXSearchResultListView searchResultList = null;
    ImageView poiIconView = null;
    DXMapViewFragment mapFragment = null;
    /**
     * Marker group node. It is null until addPoiMarkers first runs, and removePoiLayer sets it
     * back to null so the next call builds a new group.
     */
    DXSceneNode poiLayer = null;
    /**
     * Copy of the last "showPoiDetail" command with its method renamed to "takeToThere". It is
     * null until such a command arrives.
     */
    protected BridgeCommand pendingCommand = null;
    TextView titleView = null;
    TextView addressView = null;
    protected LinearLayout poiRow = null;
    protected LinearLayout textColumn = null;
    /**
     * The target fields keep zero and empty-string defaults until logCommand fills them. They are
     * read again when the controller is hidden.
     */
    double targetLon = 0.0d;
    double targetLat = 0.0d;
    String targetFloorId = "";
    String targetBdid = "";
    /**
     * 14 for outdoor targets and 0 for indoor ones. logCommand passes it to moveCamera and
     * onHiddenChanged saves it.
     */
    double zoomLevel = 14.0d;
    /**
     * Id for the header row, so the detail layout can be placed below it in createPoiLayout.
     */
    private int layoutId = 1001;
    /**
     * Registered with the map fragment in setupView and when shown again, and cleared when hidden.
     */
    DXMapViewFragment.TextCallback mapListener = new MapTitleListener(this);

    public AMapPoiDetailViewController() {
        AppMethodBeat.i(46794);
        AppMethodBeat.o(46794);
    }

    /**
     * Detaches the current marker group from the map and drops the reference. It does nothing when
     * no group exists. It needs mapFragment, so it only works after setupView.
     */
    private void removePoiLayer() {
        AppMethodBeat.i(46829);
        if (this.poiLayer != null) {
            SceneHelpers.PoiLayerUtils.removeLayer(this.mapFragment.getMapController(), this.poiLayer);
            this.poiLayer = null;
        }
        AppMethodBeat.o(46829);
    }

    @Override
    protected void setupView() {
        AppMethodBeat.i(46797);
        // The fragment is fetched before the views are built, because later methods use
        // mapFragment without a null check.
        this.mapFragment = MapViewController.getInstance().getMapViewFragment();
        this.mapFragment.setTextCallback(this.mapListener);
        super.setupView();
        // The search view is added to rootLayout before the bottom panel. The panel is built
        // second and goes on top of it.
        createSearchView();
        createPoiLayout();
        AppMethodBeat.o(46797);
    }

    @Override
    public void logCommand(BridgeCommand command) {
        AppMethodBeat.i(46826);
        // Only "showPoiDetail" is handled. Commands with any other method are ignored.
        if (command.method.equals("showPoiDetail")) {
            // The copy is renamed, so the caller's command keeps its original method.
            this.pendingCommand = command.copy();
            this.pendingCommand.method = "takeToThere";
            // Missing coordinates default to 0, and missing floor and building ids default to "".
            this.targetLon = command.getDouble("targetLon", 0.0d);
            this.targetLat = command.getDouble("targetLat", 0.0d);
            this.targetFloorId = command.getString("targetFloorId", "");
            this.targetBdid = command.getString("targetBDID", "");
            String name = command.getString("targetName", "");
            String address = command.getString("targetAddress", "");
            command.getString("lable", "");
            String distanceStr = command.getString("distance", "");
            // Straight-line distance in meters from the current location fix to the target. It is
            // always computed because the search result needs a number, even when the caller sends
            // display text.
            double distance = GeoUtils.distanceMeters(DXIntegratedLocationManager.getInstance().mLocationResult.getLongitude(), DXIntegratedLocationManager.getInstance().mLocationResult.getLatitude(), this.targetLon, this.targetLat);
            // A supplied "distance" string is shown as given. An empty one is replaced by the
            // formatted computed value, for example formatDistance(1234.5f) when the target lies
            // 1234.5 m away.
            if (distanceStr.length() == 0) {
                if (this.targetLon != 0.0d) {
                    double d = this.targetLat;
                    int i = (d > 0.0d ? 1 : (d == 0.0d ? 0 : -1));
                }
                distanceStr = UiUtils.formatDistance((float) distance);
            }
            // The type defaults to "outdoor". Only the exact value "indoor" selects zoom 0;
            // anything else gets zoom 14.
            String arealType = command.getString("targetPoiType", "outdoor");
            PoiSearcher.SearchResult t = new PoiSearcher.SearchResult(name, new InOutDoorConfig.GeoPoint(this.targetLon, this.targetLat), address, distance);
            t.type = arealType;
            t.floorId = this.targetFloorId;
            t.buildingId = this.targetBdid;
            if (arealType.equals("indoor")) {
                this.zoomLevel = 0.0d;
            } else {
                this.zoomLevel = 14.0d;
            }
            // addPoiMarkers takes a list, so the single result is wrapped in a one-element list.
            List<PoiSearcher.SearchResult> list = new ArrayList<>();
            list.add(t);
            // The old group is removed first, so only this target's marker shows. Otherwise
            // addPoiMarkers would add to the existing group.
            removePoiLayer();
            addPoiMarkers(list);
            // The camera moves to the target's position, building and floor at the zoom chosen
            // above.
            this.mapFragment.moveCamera(this.targetLon, this.targetLat, this.targetBdid, this.targetFloorId, this.zoomLevel);
            // The text views are updated on the UI thread. The updater gets the distance text
            // chosen above.
            getActivity().runOnUiThread(new PoiInfoUpdater2(this, distanceStr));
        }
        AppMethodBeat.o(46826);
    }

    @Override
    public void onPoiSelected(BridgeCommand poi) {
        AppMethodBeat.i(46843);
        // The current fix is read before the coordinate check, but it is only used when the point
        // has both coordinates.
        double longitude = DXIntegratedLocationManager.getInstance().mLocationResult.getLongitude();
        double latitude = DXIntegratedLocationManager.getInstance().mLocationResult.getLatitude();
        double lng = poi.getDouble("lon", 0.0d);
        double lat = poi.getDouble("lat", 0.0d);
        // A point whose longitude or latitude is missing or exactly 0 is dropped, and no command
        // is sent.
        if (lng == 0.0d || lat == 0.0d) {
            AppMethodBeat.o(46843);
            return;
        }
        String distanceStr = UiUtils.formatDistance((float) GeoUtils.distanceMeters(longitude, latitude, lng, lat));
        // The parameters use the same keys that logCommand reads: lon becomes targetLon, bdid
        // becomes targetBDID, text becomes targetName and arealtype becomes targetPoiType. The
        // method is "showPoiExtra", not "showPoiDetail".
        BridgeCommand cmd = BridgeCommand.ofMethod("showPoiExtra");
        // The route starts at the user's position. The end mode is left empty.
        cmd.putParam("startPosMode", "myPosition");
        cmd.putParam("endPosMode", "");
        cmd.putParam("targetBDID", poi.getString("bdid", ""));
        cmd.putParam("targetFloorId", poi.getString("floorId", ""));
        cmd.putParam("targetLon", Double.valueOf(lng));
        cmd.putParam("targetLat", Double.valueOf(lat));
        cmd.putParam("targetName", poi.getString("text", ""));
        cmd.putParam("targetAddress", poi.getString("address", ""));
        cmd.putParam("targetPoiType", poi.getString("arealtype", "outdoor"));
        cmd.putParam("distance", distanceStr);
        cmd.putParam("poiId", poi.getString("poiId", ""));
        cmd.putParam("lable", poi.getString("lable", ""));
        DXMapApi.getInstance().runCommand(cmd);
        AppMethodBeat.o(46843);
    }

    /**
     * Builds the bottom panel. contentLayout, with id listViewId, holds a header row with id
     * layoutId, a detail area placed below the header, and a hidden hint text. The panel is then
     * pinned to the bottom of rootLayout.
     */
    protected void createPoiLayout() {
        AppMethodBeat.i(46819);
        RelativeLayout contentLayout = new RelativeLayout(getActivity());
        contentLayout.setBackgroundColor(UiUtils.colorWhite);
        contentLayout.setId(this.listViewId);
        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setId(this.layoutId);
        layout.setBackgroundColor(UiUtils.colorWhite);
        layout.setPadding(0, UiUtils.dpToPx(0), UiUtils.dpToPx(14), UiUtils.dpToPx(0));
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The header's bottom margin equals the height of the navigation bar being shown, measured
        // once at build time.
        params1.bottomMargin = hgcontext.getShowedNavigationBarHeight();
        layout.setLayoutParams(params1);
        contentLayout.addView(layout, params1);
        // 5 dp in pixels. It is the common margin and padding unit, and the route button uses
        // twice it as horizontal padding.
        int p = UiUtils.dpToPx(5);
        this.poiRow = new LinearLayout(getActivity());
        this.poiRow.setGravity(Gravity.CENTER);
        this.poiRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, UiUtils.dpToPx(3), 0, UiUtils.dpToPx(3));
        layout.addView(this.poiRow, params);
        this.poiIconView = new ImageView(getActivity());
        this.poiIconView.setImageBitmap(BitmapLoader.getInstance().getBitmap("select_poi_3x.png"));
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(UiUtils.dpToPx(16), UiUtils.dpToPx(16));
        params2.setMargins(UiUtils.dpToPx(15), 0, UiUtils.dpToPx(5), 0);
        this.poiRow.addView(this.poiIconView, params2);
        this.textColumn = new LinearLayout(getActivity());
        this.textColumn.setGravity(Gravity.CENTER_HORIZONTAL);
        this.textColumn.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 6 gives the text column whatever width the 16 dp icon and the route button leave
        // in the row.
        params3.weight = 6.0f;
        params3.setMargins(p, p, p, p);
        this.poiRow.addView(this.textColumn, params3);
        this.titleRow = new LinearLayout(getActivity());
        this.titleRow.setOrientation(LinearLayout.HORIZONTAL);
        // With a weight sum of 6, the title's weight of 4 gives it at most two thirds of the spare
        // width in the title row.
        this.titleRow.setWeightSum(6.0f);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params4.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        this.textColumn.addView(this.titleRow, params4);
        this.titleView = new TextView(getActivity());
        this.titleView.setMaxLines(3);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setText(" ");
        this.titleView.setTextSize(16.0f);
        this.titleView.setTextColor(-16777216);
        // setMaxWidth takes pixels, so this limit does not scale with screen density. Longer
        // titles wrap to three lines and are then cut with an ellipsis.
        this.titleView.setMaxWidth(600);
        LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params7.setMargins(0, p, p, p);
        params7.gravity = Gravity.CENTER_VERTICAL;
        params7.weight = 4.0f;
        this.titleRow.addView(this.titleView, params7);
        this.addressView = new TextView(getActivity());
        this.addressView.setTextSize(12.0f);
        this.addressView.setMaxLines(3);
        this.addressView.setEllipsize(TextUtils.TruncateAt.END);
        this.addressView.setTextColor(-12303292);
        // A single space is a placeholder, so the row keeps its text height before real text
        // arrives.
        this.addressView.setText(" ");
        LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params6.gravity = Gravity.LEFT;
        params6.setMargins(0, 0, 0, p);
        this.textColumn.addView(this.addressView, params6);
        LinearLayout btnLayout = new LinearLayout(getActivity());
        // A rounded, filled pill with a 20 dp corner radius. The text color is set on the label
        // below.
        btnLayout.setBackground(UiUtils.createRoundedDrawable(UiUtils.colorDeepBlue, UiUtils.dpToPx(20)));
        btnLayout.setGravity(Gravity.RIGHT);
        btnLayout.setPadding(p * 2, UiUtils.dpToPx(2), p * 2, UiUtils.dpToPx(2));
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams paramsBtn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsBtn.setMargins(0, 0, UiUtils.dpToPx(10), 0);
        this.poiRow.addView(btnLayout, paramsBtn);
        ImageView icon = new ImageView(getActivity());
        icon.setImageBitmap(BitmapLoader.getInstance().getBitmap("poi_path_3x.png"));
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(15), UiUtils.dpToPx(15));
        iconParams.gravity = Gravity.CENTER_VERTICAL;
        icon.setBackground(null);
        btnLayout.addView(icon, iconParams);
        TextView nameText = new TextView(getActivity());
        nameText.setText("路线");
        nameText.setTextColor(-1);
        nameText.setIncludeFontPadding(false);
        nameText.setTextSize(14.0f);
        nameText.setBackground(null);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        nameParams.setMargins(p, p, p, p);
        nameParams.gravity = Gravity.CENTER_VERTICAL;
        btnLayout.addView(nameText, nameParams);
        // Taps anywhere on the pill, icon or label go to BackClickListener, which holds this
        // controller.
        btnLayout.setOnClickListener(new BackClickListener(this));
        RelativeLayout detailLayout = new RelativeLayout(getActivity());
        detailLayout.setBackgroundColor(UiUtils.colorWhite);
        RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The detail area is placed below the header by its layoutId, so it must follow the header
        // in contentLayout.
        params11.addRule(RelativeLayout.BELOW, this.layoutId);
        contentLayout.addView(detailLayout, params11);
        this.poiDetailView = new DXPoiDetailView(getContext());
        this.poiDetailView.initChromeClient();
        // The embedded detail view is capped at 250 dp. Setting this controller as its callback
        // routes selections to onPoiSelected and closes to onClose.
        this.poiDetailView.setMaxHeight(UiUtils.dpToPx(250));
        this.poiDetailView.setCallback(this);
        detailLayout.addView(this.poiDetailView);
        this.searchResultHint = new TextView(getActivity());
        this.searchResultHint.setBackgroundColor(UiUtils.colorWhite);
        // The hint starts hidden. Tapping it runs ToggleViewClickListener.
        this.searchResultHint.setVisibility(View.GONE);
        this.searchResultHint.setText("点击查看搜索结果");
        this.searchResultHint.setTextColor(UiUtils.colorGray);
        this.searchResultHint.setTextSize(18.0f);
        this.searchResultHint.setGravity(Gravity.CENTER_HORIZONTAL);
        this.searchResultHint.setOnClickListener(new ToggleViewClickListener(this));
        RelativeLayout.LayoutParams params10 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params10.setMargins(UiUtils.dpToPx(7), UiUtils.dpToPx(7), UiUtils.dpToPx(7), UiUtils.dpToPx(7));
        contentLayout.addView(this.searchResultHint, params10);
        RelativeLayout.LayoutParams params12 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The whole panel is anchored to the bottom of rootLayout and spans its width.
        params12.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params12.addRule(RelativeLayout.CENTER_IN_PARENT);
        params12.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.rootLayout.addView(contentLayout, params12);
        // The listener runs on every layout pass of the panel and is never removed here.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new NavBarHeightListener(this, contentLayout));
        AppMethodBeat.o(46819);
    }

    /**
     * Close events from the detail view have no effect.
     */
    @Override
    public void onClose() {
    }

    protected void createSearchView() {
        AppMethodBeat.i(46803);
        this.searchView = new DXSearchView(getActivity());
        this.searchView.setListener(new SearchViewListener2(this));
        // The search view takes navBarId as its id, the id name the base class provides.
        this.searchView.setId(this.navBarId);
        this.rootLayout.addView(this.searchView, UiUtils.createRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        AppMethodBeat.o(46803);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(46838);
        // The detail view is destroyed after the base teardown and then set to null, so a second
        // call skips it.
        super.onDestroy();
        if (this.poiDetailView != null) {
            this.poiDetailView.destroy();
            this.poiDetailView = null;
        }
        AppMethodBeat.o(46838);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.i(46841);
        super.onHiddenChanged(hidden);
        // An empty result is sent to the map fragment on both hide and show, before the branch.
        this.mapFragment.onCommandResult(new BridgeCommand());
        if (hidden) {
            // While hidden, the fragment gets no text callbacks and the marker layer's tag is
            // turned off.
            this.mapFragment.setTextCallback((DXMapViewFragment.TextCallback) null);
            this.mapFragment.onTagVisibility("Poi详情", false);
            // When hidden but not closed, a state from createState(true) is filled with the stored
            // target, floor, building and zoom, and accuracy and heading are set to zero.
            if (!this.isClosed) {
                DXMapViewFragment.MapState state = this.mapFragment.createState(true);
                state.longitude = this.targetLon;
                state.latitude = this.targetLat;
                state.accuracy = 0.0d;
                state.heading = 0.0d;
                state.floorId = this.targetFloorId;
                state.bdid = this.targetBdid;
                state.zoomLevel = this.zoomLevel;
            }
            // Change listeners get null when the controller is hidden, while addPoiMarkers passes
            // them the result list.
            NavigateSDK.getInstance().mOnSomethingChangedListeners.trigger.onChanged(null);
        } else {
            // When shown again, the callback and the tagged layer come back and onMapTilt is
            // called.
            this.mapFragment.setTextCallback(this.mapListener);
            this.mapFragment.onTagVisibility("Poi详情", true);
            this.mapFragment.onMapTilt();
        }
        AppMethodBeat.o(46841);
    }

    /**
     * The marker group is created when missing, attached under the map root and reused. Each marker is
     * linked back to its result through poi.tag, and the change listeners receive the whole list.
     */
    private void addPoiMarkers(List<PoiSearcher.SearchResult> poiList) {
        AppMethodBeat.i(46835);
        SceneFactory factory = SceneFactory.getInstance();
        DXSceneManager mapController = this.mapFragment.getMapController();
        if (this.poiLayer == null) {
            // The group is tagged with the same label that onHiddenChanged switches on and off.
            this.poiLayer = factory.newNodeGroup(IdGenerator.generateId(), "Poi详情");
            mapController.addChild(mapController.getRoot(), this.poiLayer);
        }
        for (int i = 0; i < poiList.size(); i++) {
            PoiSearcher.SearchResult poi = poiList.get(i);
            IndoorMarker marker = factory.newLabelScene(IdGenerator.generateId(), poi.name);
            // Only the exact type "outdoor" selects SceneType.OUTDOOR. Every other type, including
            // "indoor", selects INDOOR.
            marker.setAlpha(poi.type.equals("outdoor") ? SceneType.OUTDOOR : SceneType.INDOOR);
            // Each marker is sized 23 by 32.
            marker.setIconSize(23, 32);
            marker.setHighlightIcon(poi.buildingId);
            marker.setNormalIcon(poi.floorId);
            marker.setSelectedIcon(poi.poiId);
            marker.setTitle("poi_unselected.png");
            marker.setSnippet("poi_selected.png");
            // The point's name is used both as the label text and as the marker key, so two points
            // with the same name share a key.
            marker.setKey(poi.name);
            // DXLatLng takes latitude first, the reverse of the GeoPoint(lon, lat) order used when
            // logCommand builds the result.
            marker.setPosition(new DXLatLng(poi.location.latitude, poi.location.longitude));
            // Each marker is selected and has onAdded called before it joins the group.
            marker.setSelected(true);
            marker.onAdded();
            poi.tag = marker;
            mapController.addChild(this.poiLayer, marker);
        }
        NavigateSDK.getInstance().mOnSomethingChangedListeners.trigger.onChanged(poiList);
        AppMethodBeat.o(46835);
    }
}
