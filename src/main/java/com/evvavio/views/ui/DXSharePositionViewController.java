/*
 * Shows a location-sharing group screen over the shared map fragment: a title bar with the member
 * count and group code, and a draggable bottom panel that lists members and starts with the user's
 * own position. setupView builds both views and starts a refresh thread. logCommand, given a
 * "sharePosition" command, stores the group and user ids and hands them to the HTTP location
 * logger. It also registers a log listener and places or moves the user's marker in a "位置共享" scene
 * layer. onHiddenChanged toggles isActive and the logger listener; on showing, it re-runs that
 * command with the stored ids and starts another refresh thread. Quit requests from the map
 * fragment open a confirmation dialog.
 */
package com.evvavio.views.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.location.api.DXLocationResultHttpLogger;
import com.velsanix.map.fragment.DXBaseViewController;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.scene.DXSceneManager;
import com.velsanix.scene.DXSceneNode;
import com.velsanix.scene.DXSceneObject;
import com.velsanix.scene.IdGenerator;
import com.evvavio.marker.IndoorMarker;
import com.evvavio.marker.SceneFactory;
import com.evvavio.marker.SceneHelpers;
import com.evvavio.navigation.PoiSearcher;
import com.evvavio.views.component.DXScrollLayout;
import com.evvavio.views.component.DXSelectPointResultAdapter;
import com.evvavio.views.component.DXSharePositionMemberListView;
import com.evvavio.views.component.SelectPointCallback;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class DXSharePositionViewController extends DXBaseViewController implements AdapterView.OnItemClickListener, DXMapViewFragment.ObjectCallback, SelectPointCallback {
    protected ImageView headerImage;

    LinearLayout titleBar;
    TextView titleText;
    LinearLayout divider;
    ImageView dropDownIcon;
    TextView viewMembersHint;

    private ListView listView;
    private DXSelectPointResultAdapter resultAdapter;
    DXMapViewFragment mapFragment = null;
    protected int defaultZoom = 12;

    protected int requestCode = 1999;

    private TextView groupTitleText = null;
    private TextView groupCodeText = null;
    boolean loading = false;
    protected NavModeDialog quitDialog = null;
    /**
     * Built once, when the controller is constructed, from the configured share-position URL with
     * "quitFromGroup" appended.
     */
    String quitActionName = IndoorMapConfig.getInstance().getSharePositionUrl() + "quitFromGroup";
    ArrayList<PoiSearcher.SearchResult> members = new ArrayList<PoiSearcher.SearchResult>();
    DXSharePositionMemberListView memberListView = null;
    DXScrollLayout slidingPanel = null;
    LinearLayout panelContent = null;
    /**
     * Set true by setupView and when the view is shown again, and false by onDestroy and when it
     * is hidden.
     */
    boolean isActive = true;
    /**
     * Stays empty until logCommand receives a "sharePosition" command. The title bar and a
     * re-shown view read whatever value was stored last.
     */
    String groupId = "";
    String userId = "";
    /**
     * Kept equal to the size of the last list passed to showMembers.
     */
    int memberCount = 0;

    Handler handler = new SharePositionHandler(this);
    //各种滑动监听器
    private DXScrollLayout.ScrollLayoutListener scrollListener = new SharePositionScrollListener(DXSharePositionViewController.this);

    public DXSharePositionViewController()
    {
        super();
        AppMethodBeat.i(48056);
        // isLoaded is inherited from DXBaseViewController and is set as soon as the controller is
        // created, before any view exists.
        isLoaded = true;
        AppMethodBeat.o(48056);
    }

    /**
     * Each offset depends on the panel's measured height, so it only makes sense after layout;
     * before that the height is 0 and the mid and max offsets come out negative. For example, with
     * a height of 1600 px and a density of 3, the mid offset is 1600 - 840 = 760 and the max
     * offset is 1600 - 120 = 1480. The 280 dp and 40 dp match the mid and exit heights set in
     * initSlidingPanel.
     */
    final void adjustPanelLayout()
    {
        AppMethodBeat.i(48077);
        int h = slidingPanel.getMeasuredHeight();
        slidingPanel.setMinOffset(UiUtils.dpToPx(0));
        slidingPanel.setMidOffset(h - UiUtils.dpToPx(280));
        slidingPanel.setMaxOffset(h - UiUtils.dpToPx(40));
        AppMethodBeat.o(48077);
    }

    /**
     * Builds a one-item member list from the current integrated location result, which holds
     * latitude, longitude, floor id and building id. It is labelled "[我的位置]" and keyed by userId,
     * so the member count shows 1 until another list is passed to showMembers.
     */
    private void addSelfLocation()
    {
        AppMethodBeat.i(48080);

        ArrayList<PoiSearcher.SearchResult> self = new ArrayList<PoiSearcher.SearchResult>();
        double longitude = DXIntegratedLocationManager.getInstance().mLocationResult.longitude;
        double latitude = DXIntegratedLocationManager.getInstance().mLocationResult.latitude;
        PoiSearcher.SearchResult selfItem = new PoiSearcher.SearchResult(
                "[我的位置]",
                new InOutDoorConfig.GeoPoint(longitude, latitude),
                userId,
                0
        );
        selfItem.floorId = DXIntegratedLocationManager.getInstance().mLocationResult.mFloorId;
        selfItem.buildingId = DXIntegratedLocationManager.getInstance().mLocationResult.mBDID;
        self.add(selfItem);
        showMembers(self);
        AppMethodBeat.o(48080);
    }

    /**
     * The index must be valid for the member list, which holds the shown members: it highlights
     * the row, and SharePositionMemberListener moves the camera to zoom 14 with tracking off, so it
     * is not pulled back to the user's own position.
     */
    @Override
    public void onPointSelected(int index)
    {
        AppMethodBeat.i(48104);
        memberListView.onPointSelected(index);
        AppMethodBeat.o(48104);
    }

    /**
     * Needs rootLayout from the base setupView. It must run before initSlidingPanel, because that
     * method ends in showMembers, which writes to groupTitleText, and groupTitleText is created
     * here.
     */
    protected void initTitleBar()
    {
        AppMethodBeat.i(48074);
        FragmentActivity parent = getActivity();

        //顶部这个bar
        RelativeLayout titleBarContainer = new RelativeLayout(parent);
        titleBarContainer.setBackgroundColor(UiUtils.colorWhite);
        LayoutParams containerParam = new LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(50));
        titleBarContainer.setLayoutParams(containerParam);
        rootLayout.addView(titleBarContainer);

        //横向bar
        LinearLayout titleBarContent = new LinearLayout(parent);
        titleBarContent.setOrientation(LinearLayout.HORIZONTAL);
        titleBarContainer.addView(titleBarContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        //返回按钮
        LinearLayout cancelButtonWrapper = new LinearLayout(parent);
        cancelButtonWrapper.setId(controlId);
        LinearLayout.LayoutParams buttonWrapperParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonWrapperParams.gravity = Gravity.CENTER_VERTICAL;

        ImageView backIcon = new ImageView(parent);
        backIcon.setImageBitmap(BitmapLoader.getInstance().getBitmap("go_back_gray_3x.png"));
        cancelButtonWrapper.setOnClickListener(new SharePositionBackClickListener(DXSharePositionViewController.this));
        LinearLayout.LayoutParams cancelButtonParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(20), UiUtils.dpToPx(20));
        cancelButtonParams.gravity = Gravity.CENTER_VERTICAL;
        cancelButtonParams.setMargins(UiUtils.dpToPx(8), UiUtils.dpToPx(10), UiUtils.dpToPx(8), UiUtils.dpToPx(10));
        cancelButtonWrapper.addView(backIcon, cancelButtonParams);
        titleBarContent.addView(cancelButtonWrapper, buttonWrapperParams);

        //标题两行
        LinearLayout titleWrapper = new LinearLayout(parent);
        titleWrapper.setOrientation(LinearLayout.VERTICAL);
        // A weight of 2 lets the two-line title take the width left over after the back button.
        titleBarContent.addView(titleWrapper, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2));

        //我的队伍
        groupTitleText = new TextView(parent);
        // groupId and memberCount still hold their starting values here; logCommand and
        // showMembers update these texts later.
        groupTitleText.setText("我的队伍（" + memberCount + "人)");
        groupTitleText.setTextSize(18);
        groupTitleText.setGravity(Gravity.CENTER);
        groupTitleText.setTextColor(UiUtils.colorDarkGray);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(UiUtils.dpToPx(10), UiUtils.dpToPx(5), UiUtils.dpToPx(10), 0);
        titleWrapper.addView(groupTitleText, titleParams);

        //队伍口令
        groupCodeText = new TextView(parent);
        groupCodeText.setText("队伍口令 " + groupId);
        groupCodeText.setTextSize(12);
        groupCodeText.setGravity(Gravity.CENTER);
        groupCodeText.setTextColor(Color.GRAY);
        LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        codeParams.setMargins(UiUtils.dpToPx(10), 0, UiUtils.dpToPx(10), UiUtils.dpToPx(5));
        titleWrapper.addView(groupCodeText, codeParams);
        AppMethodBeat.o(48074);
    }

    /**
     * Builds the draggable bottom panel: a header row, a divider, a hint and the member list,
     * stacked vertically inside a white card with rounded top corners. It creates memberListView
     * before addSelfLocation runs, because showMembers hands its list to that view.
     */
    protected void initSlidingPanel()
    {
        AppMethodBeat.i(48076);
        slidingPanel = new DXScrollLayout(getActivity());
        slidingPanel.getViewTreeObserver().addOnGlobalLayoutListener(new SharePositionLayoutListener(DXSharePositionViewController.this));
        slidingPanel.setId(listViewId);
        GradientDrawable backgroundDrawable = new GradientDrawable();
        int r = UiUtils.dpToPx(10);
        // Radii come in x/y pairs, clockwise from top-left, so only the two top corners are
        // rounded (by 10 dp) and the bottom corners stay square.
        backgroundDrawable.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        backgroundDrawable.setColor(Color.parseColor("#ffffff"));
        slidingPanel.setMinOffset(UiUtils.dpToPx(0));
        // These heights are the same values that adjustPanelLayout subtracts from the measured
        // height once layout is known.
        slidingPanel.setMidHeight(UiUtils.dpToPx(280));
        slidingPanel.setExitHeight(UiUtils.dpToPx(40));
        slidingPanel.setDraggable(true);
        slidingPanel.refreshState();
        slidingPanel.setScrollLayoutListener(scrollListener);
        slidingPanel.setAllowHorizontalScroll(false);

        panelContent = new LinearLayout(getActivity());
        panelContent.setOrientation(LinearLayout.VERTICAL);
        panelContent.setBackground(backgroundDrawable);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        panelContent.setLayoutParams(contentParams);
        slidingPanel.addView(panelContent, contentParams);

        //标题
        titleBar = new LinearLayout(getActivity());
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(40));
        titleParams.gravity = Gravity.CENTER;
        panelContent.addView(titleBar, titleParams);
        // The whole panel body and the hint row share the same expand listener type, so tapping
        // either one is handled the same way.
        panelContent.setOnClickListener(new SharePositionExpandListener(DXSharePositionViewController.this));
        titleText = new TextView(getActivity());
        // The header text and the hint below start hidden (GONE). Only the drop-down icon is
        // visible in the header at first.
        titleText.setText("未获取到当前位置");
        titleText.setTextSize(16);
        titleText.setVisibility(View.GONE);
        titleText.setTextColor(UiUtils.colorGray);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleBar.addView(titleText);
        dropDownIcon = new ImageView(getActivity());
        dropDownIcon.setImageBitmap(BitmapLoader.getInstance().getBitmap("drop_down_3x.png"));
        LinearLayout.LayoutParams dropdownParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(15), UiUtils.dpToPx(15));
        dropdownParams.gravity = Gravity.CENTER;
        dropdownParams.setMargins(UiUtils.dpToPx(7), UiUtils.dpToPx(7), UiUtils.dpToPx(7), UiUtils.dpToPx(7));
        titleBar.addView(dropDownIcon, dropdownParams);
        divider = new LinearLayout(getActivity());
        divider.setBackgroundColor(Color.rgb(230, 230, 230));
        LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(1));
        panelContent.addView(divider, lineParam);

        //点击查看其他成员
        viewMembersHint = new TextView(getActivity());
        viewMembersHint.setBackgroundColor(UiUtils.colorWhite);
        viewMembersHint.setVisibility(View.GONE);
        viewMembersHint.setText("点击查看其他成员");
        viewMembersHint.setTextColor(UiUtils.colorGray);
        viewMembersHint.setTextSize(18);
        viewMembersHint.setOnClickListener(new SharePositionExpandListener(DXSharePositionViewController.this));
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(26));
        hintParams.gravity = Gravity.CENTER_HORIZONTAL;
        hintParams.setMargins(UiUtils.dpToPx(7), UiUtils.dpToPx(7), UiUtils.dpToPx(7), UiUtils.dpToPx(7));
        panelContent.addView(viewMembersHint, hintParams);

        //团队成员列表
        memberListView = new DXSharePositionMemberListView(getActivity());
        memberListView.setMemberListener(new SharePositionMemberListener(DXSharePositionViewController.this));
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        memberListView.setPadding(UiUtils.dpToPx(14), 0, UiUtils.dpToPx(14), 0);
        memberListView.setBackgroundColor(UiUtils.colorWhite);
        panelContent.addView(memberListView, listParams);

        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        panelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        panelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        panelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootLayout.addView(slidingPanel, panelParams);

        // Runs last, once memberListView exists and initTitleBar has already created
        // groupTitleText.
        addSelfLocation();
        AppMethodBeat.o(48076);
    }

    @Override
    public void onDestroy()
    {
        AppMethodBeat.i(48068);
        super.onDestroy();
        // Clearing the flag and the logger listener stops further location-log callbacks from
        // reaching this controller after it is destroyed.
        isActive = false;
        DXLocationResultHttpLogger.getInstance().setLocationResultHttpLoggerListener(null);
        AppMethodBeat.o(48068);
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        AppMethodBeat.i(48096);
        super.onHiddenChanged(hidden);
        // When hidden, only the flag and the logger listener are always reset. The map fragment's
        // share-position tag, state, loading indicator and warning are switched off only when the
        // controller is not closed.
        if (hidden)
        {
            Log.i("refreshThread", "hidden");
            isActive = false;
            DXLocationResultHttpLogger.getInstance().setLocationResultHttpLoggerListener(null);
            if(!isClosed)
            {
                mapFragment.onTagVisibility("位置共享", false);
                mapFragment.createState(false);
                mapFragment.onLoadingChanged(false);
                mapFragment.warnInvalidSetting(false);
            }
        }
        else
        {
            mapFragment.onTagVisibility("位置共享", true);
            mapFragment.onMapTilt();
            isActive = true;
            // Sets the member list's current display state again so that it is applied once more
            // now that the view is visible.
            memberListView.setDisplayState(memberListView.getDisplayState());
            // Rebuilds the "sharePosition" command from the stored ids and passes it through
            // logCommand. This restores the logger listener that hiding removed and updates or
            // recreates the user's marker.
            BridgeCommand showCommand = new BridgeCommand();
            showCommand.method = "sharePosition";
            showCommand.putParam("groupId", groupId);
            showCommand.putParam("userId", userId);
            logCommand(showCommand);
            // A new refresh thread is started each time the view is shown. setupView starts its
            // own thread through a different runnable.
            Thread refreshThread = new Thread(new SharePositionRefreshRunnable2(this));
            refreshThread.start();
        }
        AppMethodBeat.o(48096);
    }

    @Override
    public void onPause()
    {
        AppMethodBeat.i(48065);
        super.onPause();
        AppMethodBeat.o(48065);
    }

    @Override
    public void onResume()
    {
        AppMethodBeat.i(48063);
        super.onResume();
        AppMethodBeat.o(48063);
    }

    @Override
    public void logCommand(BridgeCommand command)
    {
        AppMethodBeat.i(48086);
        // Commands with any other method name are ignored.
        if(command.method.equals("sharePosition"))
        {
            // Missing parameters become empty strings, and these replace the stored ids even when
            // they are absent.
            groupId = command.getString("groupId", "");
            userId = command.getString("userId", "");
            groupCodeText.setText("队伍口令 " + groupId);
            DXLocationResultHttpLogger.getInstance().setGroupId(groupId);
            DXLocationResultHttpLogger.getInstance().setUserId(userId);
            DXSceneManager sceneManager = mapFragment.getMapController();
            // The "位置共享" layer is created only when it is not found under the scene root, so
            // repeated commands reuse the same layer.
            DXSceneNode sharePositionFloor = SceneHelpers.LayerUtils.findLayer(sceneManager.getRoot(), "位置共享");
            if(sharePositionFloor == null)
            {
                sharePositionFloor = SceneFactory.getInstance().newNodeGroup(IdGenerator.generateId(), "位置共享");
                sceneManager.addChild(sceneManager.getRoot(), sharePositionFloor);
            }
            // The listener is registered before the marker lookup, with the same scene manager the
            // marker is added to.
            DXLocationResultHttpLogger.getInstance().setLocationResultHttpLoggerListener(new SharePositionLogListener(DXSharePositionViewController.this, sceneManager));
            DXIntegratedLocationManager.getInstance().setSharePositionGroup(true);
            // The user's marker is found by userId inside the layer. A first command creates it;
            // later commands only move it to the current latitude and longitude.
            IndoorMarker sharePositionMarker = SceneHelpers.markerFinder.findMarker(sceneManager, sharePositionFloor, userId);
            if (sharePositionMarker == null) {
                addSharePositionMarker(sceneManager, sharePositionFloor);
            } else {
                sharePositionMarker.setPosition(new DXLatLng(DXIntegratedLocationManager.getInstance().mLocationResult.latitude,
                        DXIntegratedLocationManager.getInstance().mLocationResult.longitude));
            }
        }
        AppMethodBeat.o(48086);
    }

    @Override
    protected void setupView()
    {
        AppMethodBeat.i(48060);
        // The map fragment must be fetched before super.setupView and the init methods, because
        // the loading, warning, zoom and margin calls below and later methods all use mapFragment.
        mapFragment = MapViewController.getInstance().getMapViewFragment();
        mapFragment.onLoadingChanged(false);
        mapFragment.warnInvalidSetting(false);
        mapFragment.onZoomLevel(UiUtils.dpToPx(280));
        mapFragment.setMargins(100, 100, 100, 280);
        super.setupView();

        //初始化两个面板
        initTitleBar();
        initSlidingPanel();
        isActive = true;
        Thread refreshThread = new Thread(new SharePositionRefreshRunnable(this));
        refreshThread.start();
        AppMethodBeat.o(48060);
    }

    /**
     * Replaces the member list's points and refreshes the count in the title. An empty list shows
     * 0.
     */
    void showMembers(List<PoiSearcher.SearchResult> searchResults)
    {
        AppMethodBeat.i(48083);
        memberListView.setPointList(searchResults);
        memberCount = searchResults.size();
        groupTitleText.setText("我的队伍(" + memberCount + "人)");
        AppMethodBeat.o(48083);
    }

    private void showQuitDialog(boolean confirm, final CommandCallback callback)
    {
        AppMethodBeat.i(48101);
        // A dialog is created and shown only while quitDialog is null, so further quit requests do
        // nothing while one exists.
        if(quitDialog == null)
        {
            String titleText = "确定退出组队？";
            String confirmText = "确定";
            String cancelText = "取消";
            quitDialog = new NavModeDialog(getActivity(), titleText, confirmText, cancelText, new SharePositionDialogClickListener(DXSharePositionViewController.this, callback));
            quitDialog.show();
        }
        AppMethodBeat.o(48101);
    }

    private void addSharePositionMarker(DXSceneManager sceneManager, DXSceneNode sharePositionFloor)
    {
        AppMethodBeat.i(48094);
        // The label scene is created with userId, which is the same key logCommand later passes to
        // findMarker to locate this marker.
        IndoorMarker sceneObject = SceneFactory.getInstance().newLabelScene(IdGenerator.generateId(), userId);

        sceneObject.setPriority(DXIntegratedLocationManager.getInstance().mLocationResult.mBDID.length() == 0
                ? DXSceneObject.INITIAL_ID : DXSceneObject.DEFAULT_PRIORITY);
        sceneObject.setIconSize(30, 34);
        sceneObject.setHighlightIcon(DXIntegratedLocationManager.getInstance().mLocationResult.mBDID);
        sceneObject.setNormalIcon(DXIntegratedLocationManager.getInstance().mLocationResult.mFloorId);
        sceneObject.setSelectedIcon(userId);
        sceneObject.setTitle("share_group_poi_3x.png");
        sceneObject.setSnippet("poi_selected.png");
        sceneObject.setKey("我的位置");

        sceneObject.setPosition(new DXLatLng(DXIntegratedLocationManager.getInstance().mLocationResult.latitude,
                        DXIntegratedLocationManager.getInstance().mLocationResult.longitude));
        sceneObject.setSelected(false);
        // The marker icon is a vertical view: a bubble label reading "我的位置" above the 30x34
        // share-group pin. BitmapDescriptorFactory turns this view into the map icon.
        LinearLayout bitmapLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams bitmapParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bitmapLayout.setOrientation(LinearLayout.VERTICAL);
        bitmapParams.gravity = Gravity.CENTER;
        bitmapLayout.setLayoutParams(bitmapParams);
        TextView labelText = new BubbleTextView(getActivity());
        labelText.setPadding(22, 10, 22, 0);
        labelText.setTextSize(14);
        labelText.setSingleLine(true);
        labelText.setTextColor(UiUtils.colorWhite);
        labelText.setText("我的位置");
        labelText.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(42));
        labelParams.gravity = Gravity.CENTER;
        bitmapLayout.addView(labelText, labelParams);
        ImageView sceneImage = new ImageView(getActivity());
        sceneImage.setImageBitmap(BitmapLoader.getInstance().getSizedBitmap("share_group_poi_3x.png", 30, 34));
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageParams.gravity = Gravity.CENTER;
        bitmapLayout.addView(sceneImage, imageParams);
        sceneObject.addToMapWithIcon(BitmapDescriptorFactory.fromView(bitmapLayout));
        // The marker goes onto the map before it is attached under the share-position layer node.
        sceneManager.addChild(sharePositionFloor, sceneObject);
        AppMethodBeat.o(48094);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){

    }

    @Override
    public void onCallback(CommandCallback callback)
    {
        AppMethodBeat.i(48098);
        showQuitDialog(false, callback);
        AppMethodBeat.o(48098);
    }

    @Override
    public void onResult(Object value)
    {

    }

    @Override
    public void onPointDetail(int position)
    {

    }

    @Override
    public void onPointNavigate(int position)
    {

    }

    /**
     * Both the visibility callback and onCallback open the same quit dialog and pass on the
     * caller's callback.
     */
    @Override
    public void onVisibilityChanged(boolean visible, CommandCallback callback)
    {
        AppMethodBeat.i(48100);
        showQuitDialog(visible, callback);
        AppMethodBeat.o(48100);
    }

    /**
     * x and y must be screen coordinates, because the view's position comes from
     * getLocationOnScreen. Edges count as inside. For example, a 50x40 view at (100, 200) contains
     * x = 150 but not x = 151.
     */
    final boolean isPointOutsideView(View view, float x, float y)
    {
        //点相对于控件的坐标
        AppMethodBeat.i(48106);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        if (x < left || x > left + view.getWidth() ||  y < top || y > top + view.getHeight()) {
            // Each return path calls AppMethodBeat.o with the same number as the i call, so the
            // pair stays balanced.
            AppMethodBeat.o(48106);
            return true;
        }

        AppMethodBeat.o(48106);
        return false;
    }

    /**
     * A TextView that draws a filled azure speech bubble, with a rounded body and a
     * downward-pointing tip, behind its own text. It is used as the label above the user's marker.
     */
    class BubbleTextView extends TextView
    {

        public BubbleTextView(Context context) {
            super(context);
        }

        public BubbleTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public BubbleTextView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        protected void onDraw(Canvas canvas)
        {

            AppMethodBeat.i(48024);
            // Shadow layers drawn on shapes, rather than on text, render reliably only in
            // software, so the view switches to a software layer before drawing.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            Paint paint = new Paint();
            //去子线，抗锯齿
            paint.setAntiAlias(true);
            paint.setStrokeWidth(2f);
            paint.setShadowLayer(6.0f,3.0f,3.0f, UiUtils.colorBlueGray);
            //填充色
            paint.setColor(UiUtils.colorAzure);
            //画圆角矩形
            int top = this.getHeight();
            int right = this.getWidth();
            int aCircleRadius = 20;
            // The body extends 20 px past the left and right padding and is inset 20 px from the
            // top padding and the bottom. With the marker label's padding (22, 10, 22, 0), the
            // body runs from x = 2 to width - 2 and from y = 30 to height - 20.
            RectF rectF = new RectF(this.getPaddingLeft() - aCircleRadius,
                    this.getPaddingTop() + aCircleRadius,
                    right - this.getPaddingRight() + aCircleRadius,
                    top - this.getPaddingBottom() - aCircleRadius);
            canvas.drawRoundRect(rectF, 30f, 30f, paint);
            //画三角形
            Path path = new Path();
            // The tip is centred horizontally. Its base lies on the body's bottom edge, 20 px plus
            // the bottom padding above the view's bottom, and its point reaches the view's bottom.
            // With a bottom padding of 0, the base is at height - 20 and the point at height.
            int x = right / 2;
            int y = top - aCircleRadius;
            int triangleSideLength = 10;
            path.moveTo(x, y + aCircleRadius);
            path.lineTo(x - triangleSideLength, y - this.getPaddingBottom());
            path.lineTo(x + triangleSideLength, y - this.getPaddingBottom());
            path.close();//使这些点构成封闭的三角形
            //去除阴影
            paint.setShadowLayer(0f,0f,0f,Color.WHITE);
            canvas.drawPath(path, paint);
            // The bubble is painted first and the text is drawn over it by the superclass.
            super.onDraw(canvas);
            AppMethodBeat.o(48024);
        }
    }
}
