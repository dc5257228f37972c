/*
 * Lets the user pick a start or end point from the map. Each position reported to onLatLng is
 * reverse geocoded, and showResults fills a bottom list. From that list a row can be focused on
 * the map or sent back as a selectPointCallback command. logCommand opens the page for one point
 * type, sets the title and icon, and centers the map. onLatLng, onItemClick and onPointSelected
 * share the selectingResult flag, which onReady and logCommand clear, so that while a list-driven
 * camera move runs, onLatLng only records the position. The list, the empty text and the loading
 * view occupy the same 186 dp bottom slot.
 */
package com.evvavio.views.ui;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.map.fragment.DXBaseViewController;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.velsanix.map.interfaces.MapDataLoader;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.view.LoadingView;
import com.velsanix.navigation.api.NavigateSDK;
import com.velsanix.scene.DXSceneObject;
import com.evvavio.dialog.DXPopupWindowManager;
import com.evvavio.navigation.AddressSearcher;
import com.evvavio.navigation.PoiSearcher;
import com.evvavio.utlis.PointType;
import com.evvavio.views.component.DXSelectPointResultAdapter;
import com.evvavio.views.component.SelectPointCallback;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

public class AMapSelectPointDirectViewController extends DXBaseViewController implements AdapterView.OnItemClickListener, DXMapViewFragment.LatLngCallback, DXMapViewFragment.ObjectCallback, DXMapViewFragment.ReadyCallback, SelectPointCallback {


    private ListView resultListView;
    private TextView emptyView;
    private LoadingView loadingView;
    private DXSelectPointResultAdapter resultAdapter;

    private int defaultZoom = 17;
    /**
     * True while a camera move started from the list is under way. onLatLng skips searching until
     * onReady or logCommand clears it.
     */
    boolean selectingResult = false;

    /**
     * Start until an openSelectPointPage command says otherwise. It decides the title, icon, list
     * button text and the pointType sent in the reply.
     */
    PointType pointType = PointType.Start;
    DXMapViewFragment mapFragment = null;

    /**
     * Icon name handed to onSearchText, kept so onHiddenChanged can apply it again when the page
     * is shown.
     */
    private String pointIconName = "";
    /**
     * Name of the last indoor scene tapped, stored even when onResult ignores the rest of the tap.
     */
    String lastIndoorSceneId = "";
    private TextView titleView = null;

    @Override
    public void onPointNavigate(int index)
    {
        AppMethodBeat.i(47265);
        // A quick repeat tap is dropped, and the trace is closed before returning.
        if(UiUtils.isFastClick()){
            AppMethodBeat.o(47265);
            return;
        }
        PoiSearcher.SearchResult aResult = (PoiSearcher.SearchResult)resultAdapter.getItem(index);
        BridgeCommand reply = BridgeCommand.ofCallback("selectPointCallback");
        // Any type other than Start is reported as endPoint.
        if(pointType == PointType.Start)
            reply.putParam("pointType","startPoint");
        else
            reply.putParam("pointType", "endPoint");
        // posMode and floorId are always sent empty. Longitude and latitude come from the chosen
        // result.
        reply.putParam("posMode", "");
        reply.putParam("lon", aResult.location.longitude);
        reply.putParam("lat", aResult.location.latitude);
        reply.putParam("floorId","");
        // A result named "[位置]" is reported under its address when that is non-null and non-empty,
        // otherwise under "地图选点". For example, such a result with address "" is sent with the name
        // 地图选点. Any other name is sent unchanged.
        if(aResult.name.equals("[位置]")) {
            if (aResult.address!=null && !aResult.address.equals(""))
            {
                reply.putParam("name", aResult.address);
            }else {
                reply.putParam("name", "地图选点");
            }
        }else
            reply.putParam("name", aResult.name);
        reply.putParam("address", aResult.address);
        // arealType is the location manager's indoor flag at the moment of the tap, not a value
        // from the result.
        reply.putParam("arealType", DXIntegratedLocationManager.getInstance().isIndoor());
        reply.putParam("retVal", "OK");
        MapViewController.getInstance().onReceiveCommand(reply);
        AppMethodBeat.o(47265);
    }

    @Override
    public void onPointDetail(int index)
    {
    }

    /**
     * Makes the same camera move as onItemClick, at zoom 16 with tracking off. Unlike onItemClick,
     * it does not skip the current row, and it calls onMapLoaded before the list redraws.
     */
    @Override
    public void onPointSelected(int index)
    {
        AppMethodBeat.i(47267);
        // Set before the camera moves, so onLatLng calls that arrive before onReady only record
        // the position.
        selectingResult = true;
        PoiSearcher.SearchResult aResult = (PoiSearcher.SearchResult)resultAdapter.getItem(index);
        mapFragment.moveCameraWithMode(aResult.location.longitude, aResult.location.latitude, aResult.buildingId,aResult.floorId,16.0, UserTrackingMode.DXUserTrackingModeNone);

        resultAdapter.setSelectedPosition(index);

        mapFragment.onMapLoaded();

        resultAdapter.notifyDataSetChanged();
        AppMethodBeat.o(47267);
    }

    @Override
    public void onReady()
    {
        // Ends the list-driven camera move, so later onLatLng calls search again.
        selectingResult = false;
    }
    /**
     * Builds a 50 dp white bar with a back button at its start and a centered title, placed below
     * a top margin taken from the cutout config.
     */
    protected void createTitleBar()
    {
        AppMethodBeat.i(47253);
        RelativeLayout titleBar = new RelativeLayout(getActivity());
        titleBar.setBackgroundColor(UiUtils.colorWhite);
        {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(50));
            titleBar.setLayoutParams(params);
        }

        {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UiUtils.dpToPx(25), UiUtils.dpToPx(25));
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_START);

            ImageView goback = new ImageView(getActivity());
            goback.setImageBitmap(BitmapLoader.getInstance().getBitmap("go_back_gray_3x.png"));
            // The listener receives pointType as it is when the bar is built. setupView builds the
            // bar before any command arrives, when the value is still Start.
            goback.setOnClickListener(new DirectPointClickListener(this, pointType));

            params.setMargins(UiUtils.dpToPx(12), 0, 0, 0);
            titleBar.addView(goback, params);
        }

        titleBar.setId(containerId + 1);

        {

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            titleView = new TextView(getActivity());
            titleView.setText("选择起点");
            titleView.setTextSize(18);
            titleView.setTextColor(UiUtils.colorDarkGray);

            titleBar.addView(titleView, params);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The top margin is the CutoutTop config value, with 0.0 as default, truncated to an
            // int.
            rlp.setMargins(0, (int)NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.CutoutTop, 0.0), 0, 0);
            rootLayout.addView(titleBar, rlp);
        }
        AppMethodBeat.o(47253);
    }

    /**
     * Creates the list, a loading view and an empty-state text. The list and the empty text are
     * added now, at the bottom and 186 dp tall, while the loading view is only added later by
     * showLoading.
     */
    protected void createResultViews()
    {
        AppMethodBeat.i(47256);
        resultAdapter = new DXSelectPointResultAdapter(getActivity());
        resultAdapter.setListener(this);

        resultListView = new ListView(getActivity());
        resultListView.setAdapter(resultAdapter);
        resultListView.setBackgroundColor(Color.WHITE);
        resultListView.setOnItemClickListener(this);
        resultListView.setId(listViewId);
        resultListView.setVerticalScrollBarEnabled(false);
        {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(186));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);

            rootLayout.addView(resultListView, params);
        }

        {
            loadingView = new LoadingView(getContext());
            loadingView.setBackgroundColor(UiUtils.colorWhite);
        }

        {
            emptyView = new TextView(getContext());
            emptyView.setText("没有查到相关结果");
            // Hidden at start. showResults sets it as the list's empty view, and a tap on it goes
            // to DirectConfirmClickListener.
            emptyView.setVisibility(View.GONE);
            emptyView.setTextColor(UiUtils.colorAzure);
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setBackgroundColor(UiUtils.colorWhite);
            emptyView.setTextSize(20);
            emptyView.setOnClickListener(new DirectConfirmClickListener(this));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(186));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);

            rootLayout.addView(emptyView, params);
        }
        AppMethodBeat.o(47256);
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        AppMethodBeat.i(47273);
        super.onHiddenChanged(hidden);
        // Hiding detaches the object and ready callbacks and the lat/lng listener, hides the 地铁路线
        // tag, saves a map state unless the page was closed, and passes 0 to onZoomLevel. Showing
        // registers them again and restores the icon, the tag, the tilt and the 190 dp value used
        // by setupView.
        if(hidden){
            mapFragment.setObjectCallback(null);
            mapFragment.setReadyCallback(null);
            mapFragment.latLngListeners.removeListener(this);
            mapFragment.onMapTouch();
            mapFragment.onTagVisibility("地铁路线",false);
            if(!isClosed) {
                mapFragment.createState(false);
            }

            mapFragment.onZoomLevel(0);
        }else{
            mapFragment.setObjectCallback(this);
            mapFragment.setReadyCallback(this);
            mapFragment.latLngListeners.addListener(this);
            mapFragment.onSearchText(pointIconName);
            mapFragment.onTagVisibility("地铁路线",true);
            mapFragment.onMapTilt();
            mapFragment.onZoomLevel(UiUtils.dpToPx(190));
        }
        AppMethodBeat.o(47273);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppMethodBeat.i(47262);
        // A tap on the row that is already selected changes nothing: no camera move and no flag
        // change.
        if (position != resultAdapter.getSelectedPosition()) {
            PoiSearcher.SearchResult aResult = (PoiSearcher.SearchResult) resultAdapter.getItem(position);
            selectingResult = true;

            mapFragment.moveCameraWithMode(aResult.location.longitude, aResult.location.latitude, aResult.buildingId, aResult.floorId, 16.0, UserTrackingMode.DXUserTrackingModeNone);

            resultAdapter.setSelectedPosition(position);
            resultAdapter.notifyDataSetChanged();
        }
        AppMethodBeat.o(47262);
    }
    protected void setTitleText(String title){
        AppMethodBeat.i(47250);
        // titleView exists only after createTitleBar has run; calls before that are ignored.
        if(titleView != null)
            titleView.setText(title);
        AppMethodBeat.o(47250);
    }

    @Override
    protected void setupView()
    {
        AppMethodBeat.i(47248);
        mapFragment = MapViewController.getInstance().getMapViewFragment();
        // These are the same callbacks that onHiddenChanged removes and restores. They are
        // registered before the base setup and the view building.
        mapFragment.setObjectCallback(this);
        mapFragment.setReadyCallback(this);
        mapFragment.latLngListeners.addListener(this);
        super.setupView();

        createTitleBar();
        createResultViews();
        // The 66 dp and 190 dp values are converted to pixels before being passed on.
        mapFragment.logValue(UiUtils.dpToPx(66));
        mapFragment.onZoomLevel(UiUtils.dpToPx(190));
        // Reverse-geocode results from AddressSearcher go to a PointDirectResultCallback that
        // holds this controller.
        AddressSearcher.getInstance().setListener(new PointDirectResultCallback(this));
        AppMethodBeat.o(47248);
    }

    @Override
    public void logCommand(BridgeCommand command)
    {
        AppMethodBeat.i(47271);
        // Only openSelectPointPage is handled; any other command is ignored.
        if (command.method.equals("openSelectPointPage")){
            mapFragment.onTagVisibility("地铁路线", true);
            // pointType must be present, because a null value throws on equals. Only "startPoint"
            // selects Start.
            String type = (String)command.getParam("pointType");
            if(type.equals("startPoint"))
                pointType = PointType.Start;
            else
                pointType = PointType.End;
            double lon = 0.0, lat = 0.0;

            // A start point reads startLon/startLat, an end point targetLon/targetLat.
            if(pointType == PointType.Start) {
                // The start title becomes 选择点, replacing the 选择起点 set in createTitleBar.
                setTitleText("选择点");

                pointIconName = "select_start_3x.png";


                // String.valueOf lets the parameter be either a number or a string. A missing key
                // becomes the text "null", and Double.valueOf then throws NumberFormatException.
                lon = Double.valueOf(String.valueOf(command.getParam("startLon")));
                lat = Double.valueOf(String.valueOf(command.getParam("startLat")));

            } else {
                setTitleText("选择终点");
                pointIconName = "select_end_3x.png";
                lon = Double.valueOf(String.valueOf(command.getParam("targetLon")));
                lat = Double.valueOf(String.valueOf(command.getParam("targetLat")));
            }
            mapFragment.onSearchText(pointIconName);

            String language = String.valueOf(command.getParam("type"));
            String routeStr = InOutDoorConfig.getInstance().mapLevel;
            // Zoom 12, with empty building and floor ids and tracking off, centers the map on the
            // given point.
            mapFragment.moveCameraWithMode(lon, lat, "", "", 12, UserTrackingMode.DXUserTrackingModeNone);

            // DXLatLng takes latitude first. The address for the opening point is requested at
            // once, and clearing selectingResult lets later camera reports search again.
            AddressSearcher.getInstance().reverseGeocode(new DXLatLng(lat, lon));
            selectingResult = false;
        }
        AppMethodBeat.o(47271);
    }
    /**
     * Set by the first indoor scene tap. While it is true, further indoor taps only update
     * lastIndoorSceneId.
     */
    boolean indoorSceneHandled = false;
    void showResults(List<PoiSearcher.SearchResult> results) {
        AppMethodBeat.i(47259);
        // The row button text follows pointType: 设为起点 for Start, 设为终点 otherwise.
        if(pointType == PointType.Start)
            resultAdapter.setActionText("设为起点");
        else
            resultAdapter.setActionText("设为终点");
        resultAdapter.setItems(results);
        // Row 0 is marked selected even when the list is empty.
        resultAdapter.setSelectedPosition(0);
        resultAdapter.notifyDataSetChanged();
        Log.i("loadingView", "removeView");
        // The loading view is removed only if showLoading added it. The flag is then reset so the
        // next showLoading adds the view again.
        if(loadingShown) {
            rootLayout.removeView(loadingView);
        }
        loadingShown = false;

        // An empty list drops the adapter and shows emptyView in the same slot. Otherwise the
        // adapter is attached again, which undoes an earlier empty state.
        if (results.size() < 1) {
            resultListView.setAdapter(null);
            resultListView.setEmptyView(emptyView);
        }
        else {
            resultListView.setAdapter(resultAdapter);
        }
        AppMethodBeat.o(47259);
    }

    @Override
    public void onResult(Object obj)
    {
        AppMethodBeat.i(47275);
        // obj must be a DXSceneObject, and its type name is read before the fast-click check.
        DXSceneObject targetFeature = (DXSceneObject) obj;
        String clzName = targetFeature.getTypeName();
        if(UiUtils.isFastClick()){
            AppMethodBeat.o(47275);
            return;
        }
        // Only DXIndoorScene objects are handled. The first one shows a building-change popup
        // centered over contentView and requests that scene's data through an
        // IndoorDataLoadListener.
        if(clzName.equals("DXIndoorScene")){
            final String sceneId = targetFeature.getName();
            lastIndoorSceneId = sceneId;
            if(indoorSceneHandled){
                AppMethodBeat.o(47275);
                return;
            }
            indoorSceneHandled = true;

            DXPopupWindowManager.getInstance().showWindow(contentView, sceneId, Gravity.CENTER, 0, 0, DXPopupWindowManager.TYPE_CHANGE_BUILDING);

            MapDataLoader.getInstance().requestData(sceneId, new IndoorDataLoadListener(this, sceneId));
        }
        AppMethodBeat.o(47275);
    }

    /**
     * Last position from onLatLng, stored even while a list selection is moving the camera.
     */
    DXLatLng lastLocation;

    @Override
    public void onLatLng(DXLatLng latLng)
    {
        AppMethodBeat.i(47276);
        lastLocation = latLng;
        if(selectingResult){
            AppMethodBeat.o(47276);
            return;
        }
        // Shows the loading view, requests the address for the new position, then calls
        // onMapLoaded.
        showLoading();
        Log.i("loadingView", "addLoadView");
        AddressSearcher.getInstance().reverseGeocode(latLng);
        mapFragment.onMapLoaded();
        selectingResult = false;
        AppMethodBeat.o(47276);
    }
    /**
     * True while loadingView is attached to rootLayout, which keeps the view from being added
     * twice.
     */
    private boolean loadingShown = false;
    final void showLoading() {
        AppMethodBeat.i(47257);
        if(loadingShown){
            AppMethodBeat.o(47257);
            return;
        }
        loadingShown = true;
        // Uses the same 186 dp bottom slot as the list and the empty text, so the loading view
        // covers them.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(186));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        rootLayout.addView(loadingView, params);
        loadingView.playAnimation();
        AppMethodBeat.o(47257);
    }

}
