/*
 * Shows one point of interest sent by a bridge command as a map marker, a camera move to that
 * point, and a bottom card with title, address and a route button. setupView builds the search bar
 * and the card once. Each "showPoiExtra" command to logCommand then stores the target's
 * coordinates, floor, building and zoom in fields, swaps the marker layer for one holding the new
 * marker, moves the camera, and posts a PoiInfoUpdater to the UI thread. onHiddenChanged reads the
 * same fields to fill a map state when the page is hidden but not closed. Listener classes receive
 * this controller to handle clicks, search callbacks and layout passes.
 */
package com.evvavio.views.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.fragment.DXBaseViewController;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.scene.DXSceneManager;
import com.velsanix.scene.DXSceneNode;
import com.velsanix.scene.DXSceneObject;
import com.velsanix.scene.IdGenerator;
import com.evvavio.marker.IndoorMarker;
import com.evvavio.marker.SceneFactory;
import com.evvavio.marker.SceneHelpers;
import com.evvavio.navigation.PoiSearcher;
import com.evvavio.views.component.DXSearchResultListView;
import com.evvavio.views.component.DXSearchView;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class AMapPoiExtraViewController extends DXBaseViewController {

    DXSearchView searchView = null;
    DXSearchResultListView searchResultListView = null;

    DXMapViewFragment mapFragment = null;
    DXSceneNode poiLayer = null;

    /**
     * Copy of the last showPoiExtra command with its method renamed to takeToThere; null until the
     * first such command arrives.
     */
    BridgeCommand replyCommand = null;
    LinearLayout  toolbarLayout;
    RelativeLayout rootLayout7;
    ImageView iconView;
    /**
     * View id given to the white card inside the bottom container.
     */
    private int pointLayoutId = 1001;
    TextView titleView = null;
    LinearLayout titleRow;
    TextView addressView = null;
    TextView searchResultHintView;

    protected int pageSize = 100;

    /**
     * Target of the last showPoiExtra command. The zeros and empty strings stay until one arrives,
     * and onHiddenChanged copies these values into the saved map state.
     */
    double targetLon = 0.0;
    double targetLat = 0.0;
    String targetFloorId = "";
    String targetBdId = "";
    double zoomLevel = 14.0;

    @Override
    protected void setupView() {
        // Every method opens a trace with AppMethodBeat.i and closes it with AppMethodBeat.o using
        // the same number, so any early return has to call o first.
        AppMethodBeat.i(46874);
        mapFragment = MapViewController.getInstance().getMapViewFragment();
        // The map fragment is fetched before the base setup, and the search bar is added before
        // the card, so the card is added to rootLayout after the search bar.
        super.setupView();
        addSearchView();
        createPoiExtraViews();
        AppMethodBeat.o(46874);
    }

    @Override
    public void logCommand(BridgeCommand command) {
        AppMethodBeat.i(46885);

        // Any other method is ignored. The copy keeps the incoming parameters, while only its
        // method name changes.
        if(command.method.equals("showPoiExtra")){
            replyCommand = command.copy();
            replyCommand.method = "takeToThere";

            // Missing parameters fall back to 0.0, an empty string or, for the POI type, outdoor.
            // The building id is read from the key targetBDID.
            targetLon = command.getDouble("targetLon", 0.0);
            targetLat = command.getDouble("targetLat", 0.0);
            targetFloorId = command.getString("targetFloorId", "");
            targetBdId = command.getString("targetBDID", "");
            String targetName = command.getString("targetName", "");
            String address = command.getString("targetAddress", "");
            String lable = command.getString("lable", "");
            String distance = command.getString("distance", "");
            String poiType = command.getString("targetPoiType","outdoor");

            // Wraps the target in a single search result so that showPoiMarkers, which takes a
            // list, can draw it.
            PoiSearcher.SearchResult oneResult = new PoiSearcher.SearchResult(targetName, new InOutDoorConfig.GeoPoint(targetLon, targetLat), address, 0.0);

            oneResult.type = poiType;
            oneResult.floorId = targetFloorId;
            oneResult.buildingId = targetBdId;
            // Indoor targets use zoom 300; every other type uses 14.0, the value at start.
            if(poiType.equals("indoor"))
                zoomLevel = 300;
            else
                zoomLevel = 14.0;

            ArrayList<PoiSearcher.SearchResult> results = new ArrayList<>();
            results.add(oneResult);


            // Removing the old group first means only the newest target's marker stays on the map.
            removePoiLayer();
            showPoiMarkers(results);

            // The camera goes to the target with the building, floor and zoom chosen above. For
            // example, an indoor POI moves there at zoom 300, and an outdoor one at 14.0.
            mapFragment.moveCamera(targetLon, targetLat, targetBdId, targetFloorId, zoomLevel);
            // The card update is posted to the UI thread with this controller passed in.
            getActivity().runOnUiThread(new PoiInfoUpdater(this));

        }

        AppMethodBeat.o(46885);
    }

    protected void addSearchView() {
        AppMethodBeat.i(46876);
        // The local view shadows the searchView field until it is stored at the end. Its id
        // navBarId is set before it joins rootLayout.
        DXSearchView searchView = new DXSearchView(getActivity());
        searchView.setListener(new PoiSearchCallback(this));

        searchView.setId(navBarId);
        rootLayout.addView(searchView, UiUtils.createRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        this.searchView = searchView;
        AppMethodBeat.o(46876);
    }


    /**
     * Builds the bottom card. A container with id listViewId holds the white card with id
     * pointLayoutId. The card's horizontal row holds a pin icon, a column with title and address,
     * and a rounded route button, and a hidden hint text also sits in the container. titleRow,
     * titleView and addressView are kept in fields for later updates.
     */
    protected void createPoiExtraViews() {
        AppMethodBeat.i(46882);
        // Five dp in pixels, reused for the text and button spacing. The route button's side
        // padding is twice this, 10 dp.
        int margin = UiUtils.dpToPx(5);

        RelativeLayout containerView;

        containerView = new RelativeLayout(getActivity());
        containerView.setBackgroundColor(UiUtils.colorRed);
        containerView.setId(listViewId);


        RelativeLayout view = null;
        view = new RelativeLayout(getActivity());
        view.setId(pointLayoutId);
        view.setBackgroundColor(UiUtils.colorWhite);
        // Only the right side gets padding, 14 dp; the dpToPx(0) values are zero.
        view.setPadding(0, UiUtils.dpToPx(0), UiUtils.dpToPx(14), UiUtils.dpToPx(0));
        RelativeLayout.LayoutParams rpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(rpl);
        containerView.addView(view, rpl);


        LinearLayout infoLayout = new LinearLayout(getActivity());
        infoLayout.setGravity(Gravity.CENTER);
        infoLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.setMargins(0, UiUtils.dpToPx(3), 0, UiUtils.dpToPx(3));
        view.addView(infoLayout, llp);

        ImageView poiIconView = new ImageView(getActivity());
        poiIconView.setImageBitmap(BitmapLoader.getInstance().getBitmap("select_poi_3x.png"));
        llp = new LinearLayout.LayoutParams(UiUtils.dpToPx(16), UiUtils.dpToPx(16));
        llp.setMargins(UiUtils.dpToPx(15), 0, UiUtils.dpToPx(5), 0);
        infoLayout.addView(poiIconView, llp);


        LinearLayout layout = new LinearLayout(getActivity());
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setOrientation(LinearLayout.VERTICAL);
        llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.weight = 6;
        llp.setMargins(margin, margin, margin, margin);
        infoLayout.addView(layout, llp);

        titleRow = new LinearLayout(getActivity());
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setWeightSum(6);
        llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        layout.addView(titleRow, llp);


        titleView = new TextView(getActivity());
        titleView.setMaxLines(3);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Starts as a single space until the target's name is set.
        titleView.setText(" ");
        titleView.setTextSize(16);
        titleView.setTextColor(Color.BLACK);
        // setMaxWidth takes pixels, so the title is capped at 600 px on every screen density.
        // Longer names wrap to at most three lines and end with an ellipsis.
        titleView.setMaxWidth(600);
        llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.setMargins(0, margin, 0, margin);
        llp.gravity = Gravity.CENTER_VERTICAL;
        llp.weight = 4;
        titleRow.addView(titleView, llp);

        addressView = new TextView(getActivity());
        addressView.setTextSize(12);
        addressView.setMaxLines(3);
        addressView.setEllipsize(TextUtils.TruncateAt.END);
        addressView.setTextColor(Color.DKGRAY);
        addressView.setText(" ");
        llp= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.gravity = Gravity.LEFT;
        llp.setMargins(0, 0, 0, margin);
        layout.addView(addressView, llp);

        LinearLayout ptLayout = new LinearLayout(getActivity());
        // A deep-blue background with 20 dp corners forms the route button. The whole layout, not
        // just its icon or text, takes the click.
        ptLayout.setBackground(UiUtils.createRoundedDrawable(UiUtils.colorDeepBlue, UiUtils.dpToPx(20)));
        ptLayout.setGravity(Gravity.RIGHT);
        ptLayout.setPadding(margin * 2, UiUtils.dpToPx(2), margin * 2, UiUtils.dpToPx(2));
        ptLayout.setOrientation(LinearLayout.HORIZONTAL);
        llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.setMargins(0, 0, UiUtils.dpToPx(10), 0);
        infoLayout.addView(ptLayout, llp);

        ImageView ptView = new ImageView(getActivity());
        ptView.setImageBitmap(BitmapLoader.getInstance().getBitmap("poi_path_3x.png"));
        llp = new LinearLayout.LayoutParams(UiUtils.dpToPx(15), UiUtils.dpToPx(15));
        llp.gravity = Gravity.CENTER_VERTICAL;
        ptView.setBackground(null);
        ptLayout.addView(ptView, llp);

        TextView ptText = new TextView(getActivity());
        ptText.setText("路线");
        ptText.setTextColor(Color.WHITE);
        ptText.setIncludeFontPadding(false);
        ptText.setTextSize(14);
        ptText.setBackground(null);
        llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.setMargins(margin, margin, margin, margin);
        llp.gravity = Gravity.CENTER_VERTICAL;
        ptLayout.addView(ptText, llp);
        // PoiNavigateClickListener receives this controller and handles the route tap.
        ptLayout.setOnClickListener(new PoiNavigateClickListener(this));

        searchResultHintView = new TextView(getActivity());
        searchResultHintView.setBackgroundColor(UiUtils.colorWhite);
        // Hidden at start. Its click goes to PoiCloseClickListener.
        searchResultHintView.setVisibility(View.GONE);
        searchResultHintView.setText("点击查看搜索结果");
        searchResultHintView.setTextColor(UiUtils.colorGray);
        searchResultHintView.setTextSize(18f);
        searchResultHintView.setGravity(Gravity.CENTER_HORIZONTAL);
        searchResultHintView.setOnClickListener(new PoiCloseClickListener(this));
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.setMargins(UiUtils.dpToPx(7), UiUtils.dpToPx(7), UiUtils.dpToPx(7), UiUtils.dpToPx(7));

        containerView.addView(searchResultHintView, rlp);
        rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pinned to the bottom of rootLayout at full width and wrap-content height.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootLayout.addView(containerView, rlp);
        ViewTreeObserver viewTreeObserver = containerView.getViewTreeObserver();
        // The global layout listener gets the container itself, so it can work with the card after
        // each layout pass.
        viewTreeObserver.addOnGlobalLayoutListener(new PoiLayoutListener(this, containerView));

        AppMethodBeat.o(46882);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(46890);
        super.onDestroy();
        AppMethodBeat.o(46890);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.i(46893);
        super.onHiddenChanged(hidden);
        // Hiding turns off the PoiExtra scene tag. Unless the page was closed, it then fills a new
        // map state with the stored target, zero accuracy and heading, and the stored zoom.
        // Showing turns the tag back on and calls onMapTilt.
        if(hidden){
            mapFragment.onTagVisibility("PoiExtra", false);
            if(!isClosed){
                DXMapViewFragment.MapState mapState = mapFragment.createState(true);
                mapState.longitude = targetLon;
                mapState.latitude = targetLat;
                mapState.accuracy = 0.0;
                mapState.heading = 0.0;
                mapState.floorId = targetFloorId;
                mapState.bdid = targetBdId;
                mapState.zoomLevel = zoomLevel;
            }
        }
        else{
            mapFragment.onTagVisibility("PoiExtra", true);
            mapFragment.onMapTilt();
        }
        AppMethodBeat.o(46893);
    }

    private void removePoiLayer() {
        AppMethodBeat.i(46886);
        // Does nothing until showPoiMarkers has created the layer.
        if(poiLayer != null){
            SceneHelpers.PoiLayerUtils.remove(mapFragment.getMapController(), poiLayer);
            // Clearing the field makes the next showPoiMarkers create a fresh group.
            poiLayer = null;
        }
        AppMethodBeat.o(46886);
    }
    /**
     * Adds one label marker per result into the PoiExtra group and stores each marker in its
     * result's tag. With an empty list, only the group is ensured.
     */
    private void showPoiMarkers(List<PoiSearcher.SearchResult> results) {
        AppMethodBeat.i(46889);
        SceneFactory sceneFactory = SceneFactory.getInstance();
        DXSceneManager sceneManager = mapFragment.getMapController();
        // The group is created when missing under the scene root and then reused. Its name matches the
        // "PoiExtra" tag toggled in onHiddenChanged.
        if(poiLayer == null){
            DXSceneNode layer = sceneFactory.newNodeGroup(IdGenerator.generateId(), "PoiExtra");
            sceneManager.addChild(sceneManager.getRoot(), layer);
            poiLayer = layer;
        }
        for(int i = 0; i < results.size(); i++){
            PoiSearcher.SearchResult result = results.get(i);
            IndoorMarker marker = sceneFactory.newLabelScene(IdGenerator.generateId(), result.name);
            // Outdoor results get INITIAL_ID as priority. Every other type, indoor included, gets
            // DEFAULT_PRIORITY.
            marker.setPriority(result.type.equals("outdoor") ? DXSceneObject.INITIAL_ID : DXSceneObject.DEFAULT_PRIORITY);
            // Icon size is 23 by 32. The three icon setters receive the building, floor and POI
            // ids, and the title and snippet receive image file names, each passed as shown.
            marker.setIconSize(23, 32);
            marker.setHighlightIcon(result.buildingId);
            marker.setNormalIcon(result.floorId);
            marker.setSelectedIcon(result.poiId);
            marker.setTitle("poi_unselected.png");
            marker.setSnippet("poi_selected.png");
            marker.setKey(result.name);
            // DXLatLng is built latitude first from the result's location.
            marker.setPosition(new DXLatLng(result.location.latitude, result.location.longitude));

            // The marker is marked selected and notified through onAdded before it joins the
            // layer.
            marker.setSelected(true);
            marker.onAdded();
            result.tag = marker;
            sceneManager.addChild(poiLayer, marker);
        }
        AppMethodBeat.o(46889);
    }
}
