/*
 * Builds the browse-mode overlay that sits on top of the shared map fragment and keeps it in step
 * with the map. setupView registers this controller as the fragment's object, text, map-type and
 * location listener and as the QR-code state listener, then adds each optional widget to
 * rootLayout only when its NavigateSDK config flag is on. Map-type changes, scene selection, QR
 * state changes and resume all funnel into updatePoiShortcut, updateBuildingView and
 * updateExitScanButton, which return early for widgets that were never created. onHiddenChanged
 * detaches or re-attaches the same registrations and saves or restores InOutDoorConfig fields, and
 * onDestroy undoes the setupView registrations.
 */
package com.evvavio.views.ui;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradebex.hgutils.hgcontext;
import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgtoast;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.RemoteDataLoader;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.map.fragment.DXBaseViewController;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapConfig;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.velsanix.navigation.api.NavigateSDK;
import com.velsanix.scene.DXSceneObject;
import com.evvavio.api.DXMapApi;
import com.evvavio.views.DXDualMapViewFragment;
import com.evvavio.views.component.DXCurrBuildingView;
import com.evvavio.views.component.DXPoiShortcutView;
import com.evvavio.views.component.DXSearchView;
import com.evvavio.views.component.DXVoiceRecognitionView;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.InputStream;
import java.util.List;

/**
 * Acts as its own callback for five interfaces, so the same instance is passed to the fragment and
 * location manager and must be removed again by reference in onHiddenChanged and onDestroy.
 */
public class AMapBrowseViewController extends DXBaseViewController implements DXIntegratedLocationManager.OnQRCodeLocationStateChangedListener, DXMapViewFragment.TextCallback, DXMapViewFragment.MapTypeCallback, DXMapViewFragment.ObjectCallback, DXVoiceRecognitionView.VoiceRecognitionCallback {
    static String[] cameraPermissions = {"android.permission.CAMERA"};
    static String[] recordAudioPermissions = {"android.permission.RECORD_AUDIO"};
    DXMapViewFragment mMapViewFragment;
    DXSearchView mSearchView;
    DXPoiShortcutView mPoiShortcutView;
    DXVoiceRecognitionView mVoiceRecognitionView;
    DXCurrBuildingView mCurrBuildingView;
    protected ImageView mScanButton;
    protected ImageView mSharePositionButton;
    protected TextView mExitScanButton;
    /**
     * Bottom margin of the shortcut bar in dp before conversion; addPoiShortcutView adds 2, so the
     * default 12 gives a 14dp margin.
     */
    protected int shortcutBottomOffset;
    /**
     * These four ids are distinct so RelativeLayout rules can point at the views: the share button
     * sits BELOW mScanButtonId and the exit-scan button sits ABOVE mPoiShortcutViewId.
     */
    protected int mScanButtonId;
    protected int mExitScanButtonId;
    protected int mSharePositionButtonId;
    protected int mPoiShortcutViewId;
    /**
     * Vertical stack on the right edge that receives every button made by createSideButton; it
     * must exist before any side button is added.
     */
    LinearLayout mSideButtonContainer;
    /**
     * The tags of mLouyuButton and mGuanggaoButton are read with hgutils.isTrue in onHiddenChanged
     * to decide whether a toggle is on.
     */
    ImageView mLouyuButton;
    ImageView mGuanggaoButton;
    ImageView mEmergencyRouteButton;
    ImageView mEmergencyAlarmButton;
    ImageView mEmergencyExitButton;
    boolean mButtonActive;
    /**
     * Created once in the constructor so the identical object can be added to and later removed
     * from locationListeners.
     */
    DXMapViewFragment.LocationListener2 mLocationListener;

    /**
     * Appended to the side button container, so it lands below any side buttons added earlier in
     * setupView.
     */
    private void addEmergencyAlarmButton() {
        AppMethodBeat.i(46560);
        // The listener gets this controller so the click can act on the controller's state.
        this.mEmergencyAlarmButton = createSideButton("sideButtons/warning1.png", new EmergencyAlarmClickListener(this));
        this.mEmergencyAlarmButton.setContentDescription("紧急报警");
        AppMethodBeat.o(46560);
    }

    private void addEmergencyExitButton() {
        AppMethodBeat.i(46561);
        this.mEmergencyExitButton = createSideButton("sideButtons/jinjitongdao.png", new EmergencyExitClickListener(this));
        this.mEmergencyExitButton.setContentDescription("紧急通道");
        AppMethodBeat.o(46561);
    }

    /**
     * Indoors the building bar is hidden and the compass is switched on; outdoors the bar is
     * shown. It does nothing when ShowBuildingBar was off and the view was never created.
     */
    private void updateBuildingView() {
        AppMethodBeat.i(46579);
        if (this.mCurrBuildingView == null) {
            AppMethodBeat.o(46579);
            return;
        }
        hglog.d(this.mMapViewFragment.getMapType(), this, this.mCurrBuildingView);
        hglog.callers();
        if (this.mMapViewFragment.getMapType() == MapType.DXMapTypeIndoor) {
            this.mMapViewFragment.onCompassChanged(true);
            this.mCurrBuildingView.setVisibility(View.GONE);
        } else {
            this.mCurrBuildingView.setVisibility(View.VISIBLE);
        }
        // Passes 66dp (18 + 48) converted to pixels, the same value setupView passes, so the value
        // does not change when the map type switches.
        this.mMapViewFragment.logValue(UiUtils.dpToPx(18 + 48));
        AppMethodBeat.o(46579);
    }

    /**
     * Chooses the indoor or outdoor shortcut list from InOutDoorConfig by the fragment's current
     * map type and shows it. It returns early when ShowShortcut was off and the view does not
     * exist.
     */
    private void updatePoiShortcut() {
        List<InOutDoorConfig.Shortcut> shortcuts;
        AppMethodBeat.i(46581);
        if (this.mPoiShortcutView == null) {
            hglog.d("mPoiShortcutView == null");
            AppMethodBeat.o(46581);
            return;
        }
        if (this.mMapViewFragment.getMapType() == MapType.DXMapTypeIndoor) {
            shortcuts = InOutDoorConfig.getInstance().indoorShortcuts.getShortcuts();
        } else {
            shortcuts = InOutDoorConfig.getInstance().outdoorShortcuts.getShortcuts();
        }
        this.mPoiShortcutView.showShortcuts(shortcuts);
        // 60dp plus the visible navigation bar height, matching the value setupView passes, so it
        // is re-sent after each shortcut refresh.
        this.mMapViewFragment.onZoomLevel(UiUtils.dpToPx(60) + hgcontext.getShowedNavigationBarHeight());
        AppMethodBeat.o(46581);
    }

    /**
     * Shows the exit button exactly while the location manager reports QR-code positioning as
     * enabled. It is a no-op when ShowQRCode was off and the button was never built.
     */
    private void updateExitScanButton() {
        AppMethodBeat.i(46583);
        if (this.mExitScanButton == null) {
            AppMethodBeat.o(46583);
        } else if (DXIntegratedLocationManager.getInstance().isEnableQRCode()) {
            this.mExitScanButton.setVisibility(View.VISIBLE);
            AppMethodBeat.o(46583);
        } else {
            this.mExitScanButton.setVisibility(View.GONE);
            AppMethodBeat.o(46583);
        }
    }

    /**
     * The route button starts GONE while requestPersonInfo is sent at the same time; the reply
     * goes to UserTypeMessageCallback, which holds this controller.
     */
    private void addEmergencyRouteButton() {
        AppMethodBeat.i(46554);
        this.mEmergencyRouteButton = createSideButton("sideButtons/tow-zhuanwan.png", new EmergencyRouteClickListener(this));
        this.mEmergencyRouteButton.setContentDescription("逃生路线");
        this.mEmergencyRouteButton.setVisibility(View.GONE);
        requestPersonInfo();
        AppMethodBeat.o(46554);
    }

    /**
     * Only sets defaults; views are built later in setupView, which is where getContext and
     * rootLayout are first used.
     */
    public AMapBrowseViewController() {
        AppMethodBeat.i(46541);
        this.mMapViewFragment = null;
        this.mSearchView = null;
        this.mPoiShortcutView = null;
        this.mVoiceRecognitionView = null;
        this.shortcutBottomOffset = 12;
        this.mScanButtonId = 1999;
        this.mExitScanButtonId = 1998;
        this.mSharePositionButtonId = 1997;
        this.mPoiShortcutViewId = 1996;
        this.mSideButtonContainer = null;
        this.mLouyuButton = null;
        this.mGuanggaoButton = null;
        this.mEmergencyRouteButton = null;
        this.mEmergencyAlarmButton = null;
        this.mEmergencyExitButton = null;
        this.mButtonActive = false;
        // A single listener instance is kept so the add and remove calls in setupView,
        // onHiddenChanged and onDestroy match.
        this.mLocationListener = new SideButtonIconUpdater(this);
        AppMethodBeat.o(46541);
    }

    @Override // com.velsanix.map.fragment.DXBaseViewController
    protected void setupView() {
        AppMethodBeat.i(46544);
        DXIntegratedLocationManager.getInstance().setQRCodeLocationStateChangedListener(this);
        this.mMapViewFragment = MapViewController.getInstance().getMapViewFragment();
        this.mMapViewFragment.setObjectCallback(this);
        this.mMapViewFragment.setTextCallback(this);
        this.mMapViewFragment.onCompassChanged(true);
        this.mMapViewFragment.onLoadingChanged(true);
        this.mMapViewFragment.warnInvalidSetting(InOutDoorConfig.getInstance().hasIndoorMap);
        DXMapViewFragment dXMapViewFragment = this.mMapViewFragment;
        dXMapViewFragment.mapTypeListeners.addListener(this);
        this.mMapViewFragment.locationListeners.addListener(this.mLocationListener);
        super.setupView();
        addSideButtonContainer();
        // The first six flags default to true when unset; the emergency, Louyu/Guanggao and park
        // flags below default to false.
        if (NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.ShowSearchBar, true)) {
            addSearchView();
        }
        if (NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.ShowBuildingBar, true)) {
            addBuildingView();
        }
        if (NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.ShowShortcut, true)) {
            addPoiShortcutView();
        }
        if (NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.ShowQRCode, true)) {
            addScanButton();
            addExitScanButton();
        }
        if (NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.ShowPositionShareGroup, true)) {
            addSharePositionButton();
        }
        if (NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.ShowVoiceRecognition, true)) {
            addVoiceView();
        }
        // Each emergency sub-flag is read only when ShowEmergencies is on, so enabling, say,
        // ShowEmergencyAlarm alone adds nothing.
        if (NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.ShowEmergencies, false)) {
            if (NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.ShowEmergencyRoute, false)) {
                addEmergencyRouteButton();
            }
            if (NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.ShowEmergencyAlarm, false)) {
                addEmergencyAlarmButton();
            }
            if (NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.ShowEmergencyExit, false)) {
                addEmergencyExitButton();
            }
        }
        // Same gating as the emergency group: ShowLouyu and ShowGuanggao count only when
        // ShowLouyuGuanggao is on.
        if (NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.ShowLouyuGuanggao, false)) {
            if (NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.ShowLouyu, false)) {
                addLouyuButton();
            }
            if (NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.ShowGuanggao, false)) {
                addGuanggaoButton();
            }
        }
        if (NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.ShowParkSearchReserve, false)) {
            addParkSearchButton();
        }
        // Initial values for the same two fragment settings that updateBuildingView and
        // updatePoiShortcut later re-send.
        this.mMapViewFragment.logValue(UiUtils.dpToPx(66));
        this.mMapViewFragment.onZoomLevel(UiUtils.dpToPx(60) + hgcontext.getShowedNavigationBarHeight());
        showSdkVersion();
        AppMethodBeat.o(46544);
    }

    /**
     * Sends a showPois bridge command for the keyword. The area type and data type follow the map
     * type: indoor sends "indoor" with dataType "1", anything else sends "outdoor" with "11".
     */
    @Override
    public void searchByKeyword(String text) {
        AppMethodBeat.i(46610);
        BridgeCommand b2 = BridgeCommand.ofMethod("showPois");
        if (this.mMapViewFragment.getMapType() == MapType.DXMapTypeIndoor) {
            b2.putParam("arealType", "indoor");
            b2.putParam("dataType", "1");
        } else {
            b2.putParam("arealType", "outdoor");
            b2.putParam("dataType", "11");
        }
        b2.putParam("keyword", text);
        DXMapApi.getInstance().runCommand(b2);
        AppMethodBeat.o(46610);
    }

    /**
     * Reads the SDK version from an asset into a 100-byte buffer, logs it, shows it in a toast,
     * and adds a version label only when ShowVersionInfo is on. Both try blocks swallow and log
     * failures so setupView continues.
     */
    void showSdkVersion() {
        AppMethodBeat.i(46545);
        try {
            RelativeLayout.LayoutParams createRelativeLayoutParams;
            byte[] bArr = new byte[100];
            try {
                InputStream open = getContext().getAssets().open("EvvaVio.bundle/sdkversion");
                if (open != null) {
                    open.read(bArr);
                    open.close();
                }
            } catch (Throwable e) {
                hglog.d(e);
            }
            hglog.d(bArr);
            // trim drops characters at or below U+0020, which removes the zero bytes left in the
            // unused part of the buffer; if the asset cannot be read the buffer stays all zero and
            // the result is empty.
            String trim = new String(bArr).trim();
            hglog.d("sdkversion", trim);
            hgtoast.fix("SDK版本=%s", trim);
            if (NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.ShowVersionInfo, false)) {
                TextView textView = new TextView(getContext());
                // The label holds the version and the user id from MapConfig on two lines and is
                // pinned to the left edge, vertically centred.
                textView.setText(hgutils.toString("版本号：%s\n用户ID：%s", trim, MapConfig.getInstance().getUserId()));
                textView.setBackgroundColor(-1145324613);
                textView.setTextColor(-16777216);
                createRelativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                createRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                createRelativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                this.rootLayout.addView(textView, createRelativeLayoutParams);
            }
        } catch (Throwable e) {
            hglog.d(e);
        }
        AppMethodBeat.o(46545);
    }

    /**
     * The container wraps its content and is centred vertically on the right edge, so side buttons
     * stack top to bottom in the order they are added.
     */
    void addSideButtonContainer() {
        AppMethodBeat.i(46546);
        this.mSideButtonContainer = new LinearLayout(getContext());
        RelativeLayout.LayoutParams createRelativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        createRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        createRelativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        this.mSideButtonContainer.setOrientation(LinearLayout.VERTICAL);
        this.mSideButtonContainer.setGravity(Gravity.CENTER);
        this.rootLayout.addView(this.mSideButtonContainer, createRelativeLayoutParams);
        AppMethodBeat.o(46546);
    }

    /**
     * Starts with the disabled icon; its tag is what onHiddenChanged checks to tell whether the
     * toggle is on.
     */
    void addLouyuButton() {
        AppMethodBeat.i(46551);
        this.mLouyuButton = createSideButton("sideButtons/ar_louyu_disable.png", new PolygonToggleListener(this));
        AppMethodBeat.o(46551);
    }

    /**
     * Same pattern as the Louyu button: disabled icon first, and the tag tracks the on state.
     */
    void addGuanggaoButton() {
        AppMethodBeat.i(46552);
        this.mGuanggaoButton = createSideButton("sideButtons/ar_guanggao_disable.png", new AdToggleClickListener(this));
        AppMethodBeat.o(46552);
    }

    /**
     * The button is not kept in a field, so nothing in this class changes it after creation.
     */
    void addParkSearchButton() {
        AppMethodBeat.i(46553);
        createSideButton("sideButtons/tow-zhuanwan.png", new ParkSearchClickListener(this)).setContentDescription("停车");
        AppMethodBeat.o(46553);
    }

    /**
     * Undoes the registrations made in setupView, removing this controller and the same
     * mLocationListener instance from the fragment.
     */
    @Override
    public void onDestroy() {
        AppMethodBeat.i(46587);
        hglog.d();
        super.onDestroy();
        DXIntegratedLocationManager.getInstance().setQRCodeLocationStateChangedListener(null);
        DXMapViewFragment dXMapViewFragment = this.mMapViewFragment;
        dXMapViewFragment.mapTypeListeners.removeListener(this);
        this.mMapViewFragment.locationListeners.removeListener(this.mLocationListener);
        this.mMapViewFragment.setObjectCallback(null);
        this.mMapViewFragment.setTextCallback(null);
        AppMethodBeat.o(46587);
    }

    /**
     * Hiding detaches callbacks, saves config values into InOutDoorConfig's default fields,
     * switches active toggles back off and stops tracking. Showing restores the saved values when
     * forceOutdoor is set, re-attaches everything and refreshes the widgets.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.i(46594);
        super.onHiddenChanged(hidden);
        hglog.d(Boolean.valueOf(hidden));
        // Runs on both hide and show, before either branch.
        this.mMapViewFragment.onCommandResult(new BridgeCommand());
        if (hidden) {
            DXIntegratedLocationManager.getInstance().setQRCodeLocationStateChangedListener(null);
            this.mMapViewFragment.setObjectCallback(null);
            this.mMapViewFragment.setTextCallback(null);
            // Listener removal and the feature switches run only while the controller is not
            // closed; the QR, object and text callbacks are cleared either way.
            if (!this.isClosed) {
                DXMapViewFragment dXMapViewFragment = this.mMapViewFragment;
                dXMapViewFragment.mapTypeListeners.removeListener(this);
                this.mMapViewFragment.locationListeners.removeListener(this.mLocationListener);
                this.mMapViewFragment.onTagVisibility("地铁路线", false);
                this.mMapViewFragment.createState(false);
                this.mMapViewFragment.onLoadingChanged(false);
                this.mMapViewFragment.warnInvalidSetting(false);
                this.mMapViewFragment.onCompassChanged(false);
            }
            // Saves the current shortcuts, building id, start floor (into extra) and center (into
            // referencePoint); the forceOutdoor branch below copies them back in the reverse
            // direction.
            InOutDoorConfig.getInstance().defaultIndoorShortcuts = InOutDoorConfig.getInstance().indoorShortcuts;
            InOutDoorConfig.getInstance().defaultOutdoorShortcuts = InOutDoorConfig.getInstance().outdoorShortcuts;
            InOutDoorConfig.getInstance().defaultBuildingId = InOutDoorConfig.getInstance().buildingId;
            InOutDoorConfig.getInstance().extra = InOutDoorConfig.getInstance().startFloor;
            InOutDoorConfig.getInstance().referencePoint = InOutDoorConfig.getInstance().center;
            // A truthy tag marks the toggle as on; callOnClick runs the same listener as a tap.
            if (this.mLouyuButton != null && hgutils.isTrue(this.mLouyuButton.getTag())) {
                this.mLouyuButton.callOnClick();
            }
            if (this.mGuanggaoButton != null && hgutils.isTrue(this.mGuanggaoButton.getTag())) {
                this.mGuanggaoButton.callOnClick();
            }
            this.mMapViewFragment.onTrackingModeSet(UserTrackingMode.DXUserTrackingModeNone);
        } else {
            // Restores the snapshot only when forceOutdoor is set, and the flag is cleared
            // afterwards so later shows skip this.
            if (InOutDoorConfig.getInstance().forceOutdoor) {
                InOutDoorConfig.getInstance().indoorShortcuts = InOutDoorConfig.getInstance().defaultIndoorShortcuts;
                InOutDoorConfig.getInstance().outdoorShortcuts = InOutDoorConfig.getInstance().defaultOutdoorShortcuts;
                InOutDoorConfig.getInstance().startFloor = InOutDoorConfig.getInstance().extra;
                InOutDoorConfig.getInstance().center = InOutDoorConfig.getInstance().referencePoint;
                // When the saved building id is neither "B000A00001" nor empty, the map switches
                // back to it only if the current id differs.
                if (!InOutDoorConfig.getInstance().defaultBuildingId.equals("B000A00001") && !InOutDoorConfig.getInstance().defaultBuildingId.equals("")) {
                    if (!InOutDoorConfig.getInstance().buildingId.equals(InOutDoorConfig.getInstance().defaultBuildingId)) {
                        this.mMapViewFragment.onTagChanged(InOutDoorConfig.getInstance().defaultBuildingId);
                    }
                } else {
                    // Otherwise, if the current id is a different real building, the stored route
                    // is re-sent first. For example, a saved id of "" with a current id of "X1"
                    // re-sends the route, then sets buildingId to "" and the map view's
                    // currentBuildingId to "".
                    if (!(InOutDoorConfig.getInstance().buildingId.equals("B000A00001") || InOutDoorConfig.getInstance().buildingId.equals(""))) {
                        this.mMapViewFragment.onRouteUpdate(this.mMapViewFragment.queryRoute("地铁路线"), "", "");
                    }
                    InOutDoorConfig.getInstance().buildingId = InOutDoorConfig.getInstance().defaultBuildingId;
                    this.mMapViewFragment.getMapView().currentBuildingId = "";
                }
                InOutDoorConfig.getInstance().forceOutdoor = false;
            }
            // Mirrors the registrations in setupView, so the hide/show pair leaves each listener
            // added once.
            DXIntegratedLocationManager.getInstance().setQRCodeLocationStateChangedListener(this);
            DXMapViewFragment dXMapViewFragment2 = this.mMapViewFragment;
            dXMapViewFragment2.mapTypeListeners.addListener(this);
            this.mMapViewFragment.locationListeners.addListener(this.mLocationListener);
            this.mMapViewFragment.setObjectCallback(this);
            this.mMapViewFragment.setTextCallback(this);
            this.mMapViewFragment.onTagVisibility("地铁路线", true);
            // Refreshes run after re-registration because the map type or QR state may have
            // changed while hidden.
            updateBuildingView();
            updatePoiShortcut();
            updateExitScanButton();
            this.mMapViewFragment.onMapTilt();
        }
        AppMethodBeat.o(46594);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(46586);
        super.onPause();
        hglog.d();
        AppMethodBeat.o(46586);
    }

    /**
     * The enabled argument is ignored; updateExitScanButton reads the state from the location
     * manager itself.
     */
    @Override // com.velsanix.location.api.DXIntegratedLocationManager.OnQRCodeLocationStateChangedListener
    public void onQRCodeLocationStateChanged(boolean enabled) {
        AppMethodBeat.i(46606);
        updateExitScanButton();
        AppMethodBeat.o(46606);
    }

    /**
     * Re-shows the shortcut list because InOutDoorConfig's lists may have changed while paused.
     */
    @Override
    public void onResume() {
        AppMethodBeat.i(46585);
        super.onResume();
        updatePoiShortcut();
        AppMethodBeat.o(46585);
    }

    /**
     * Builds the query from PERSON_URL with the map id as token and the configured UserId, falling
     * back to the literal "UserId". The Handler is made without a Looper argument, so it binds to
     * the calling thread's Looper.
     */
    void requestPersonInfo() {
        AppMethodBeat.i(46557);
        RemoteDataLoader.startDataFetch(hgutils.toString(com.evvavio.BuildConfig.PERSON_URL + "?token=%s&userId=%s", IndoorMapConfig.getInstance().getMapId(), NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.UserId, "UserId")), new Handler(new UserTypeMessageCallback(this)));
        AppMethodBeat.o(46557);
    }

    /**
     * Sits 16dp below the view with id navBarId, which is the search view when ShowSearchBar is
     * on.
     */
    protected void addBuildingView() {
        AppMethodBeat.i(46564);
        this.mCurrBuildingView = new DXCurrBuildingView(getActivity());
        RelativeLayout.LayoutParams createRelativeLayoutParams = UiUtils.createRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        createRelativeLayoutParams.topMargin = UiUtils.dpToPx(16);
        createRelativeLayoutParams.addRule(RelativeLayout.BELOW, this.navBarId);
        createRelativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.rootLayout.addView(this.mCurrBuildingView, createRelativeLayoutParams);
        hglog.d(this, this.mCurrBuildingView);
        AppMethodBeat.o(46564);
    }

    /**
     * The view starts GONE. The field is set only after addView succeeds, and any failure is
     * logged so setupView continues without voice input.
     */
    protected void addVoiceView() {
        AppMethodBeat.i(46565);
        try {
            DXVoiceRecognitionView voiceView = new DXVoiceRecognitionView(getActivity());
            RelativeLayout.LayoutParams createRelativeLayoutParams = UiUtils.createRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            createRelativeLayoutParams.addRule(RelativeLayout.BELOW, this.navBarId);
            this.rootLayout.addView(voiceView, createRelativeLayoutParams);
            this.mVoiceRecognitionView = voiceView;
            voiceView.setVisibility(View.GONE);
            this.mVoiceRecognitionView.setCallback(this);
        } catch (Throwable e) {
            hglog.d(e);
        }
        AppMethodBeat.o(46565);
    }

    /**
     * Takes navBarId as its own id, so the building, voice and scan views anchor BELOW it;
     * bringToFront keeps it drawn above views added earlier.
     */
    protected void addSearchView() {
        AppMethodBeat.i(46566);
        DXSearchView searchView = new DXSearchView(getActivity());
        searchView.setListener(new SearchViewListener(this));
        searchView.setId(this.navBarId);
        this.rootLayout.addView(searchView, UiUtils.createRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        this.mSearchView = searchView;
        searchView.bringToFront();
        AppMethodBeat.o(46566);
    }

    /**
     * Anchored to the bottom with 12dp side margins and a bottom margin of shortcutBottomOffset +
     * 2 dp. Its id is what the exit-scan button's ABOVE rule refers to, and it is filled right
     * away via updatePoiShortcut.
     */
    public void addPoiShortcutView() {
        AppMethodBeat.i(46569);
        this.mPoiShortcutView = new DXPoiShortcutView(getActivity());
        this.mPoiShortcutView.setId(this.mPoiShortcutViewId);
        RelativeLayout.LayoutParams createRelativeLayoutParams = UiUtils.createRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        createRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        createRelativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        createRelativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        createRelativeLayoutParams.setMargins(UiUtils.dpToPx(12), 0, UiUtils.dpToPx(12), UiUtils.dpToPx(this.shortcutBottomOffset + 2));
        this.rootLayout.addView(this.mPoiShortcutView, createRelativeLayoutParams);
        this.mPoiShortcutView.setListener(new PoiShortcutListener(this));
        updatePoiShortcut();
        AppMethodBeat.o(46569);
    }

    /**
     * A 32dp square on the right, below navBarId, with margins of 16dp on the sides and bottom and
     * 8dp on top; its id is the anchor for the share button.
     */
    public void addScanButton() {
        AppMethodBeat.i(46571);
        int dpToPx = UiUtils.dpToPx(8);
        int dpToPx2 = UiUtils.dpToPx(16);
        getActivity();
        this.mScanButton = new ImageView(getContext());
        this.mScanButton.setVisibility(View.VISIBLE);
        this.mScanButton.setId(this.mScanButtonId);
        this.mScanButton.setBackground(UiUtils.createRoundedDrawable(UiUtils.colorWhite, UiUtils.dpToPx(6), 1, UiUtils.colorGray));
        this.mScanButton.setImageBitmap(BitmapLoader.getInstance().getBitmap("icon_scan_3x.png"));
        this.mScanButton.setOnClickListener(new BrowseSearchClickListener(this));
        this.mScanButton.setContentDescription("扫码定位");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UiUtils.dpToPx(32), UiUtils.dpToPx(32));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.BELOW, this.navBarId);
        layoutParams.setMargins(dpToPx2, dpToPx, dpToPx2, dpToPx2);
        this.rootLayout.addView(this.mScanButton, layoutParams);
        AppMethodBeat.o(46571);
    }

    /**
     * Starts GONE and becomes visible only through updateExitScanButton. It sits centred above the
     * shortcut bar with 5dp side, 8dp top and 20dp bottom margins, and 10dp by 5dp padding.
     */
    public void addExitScanButton() {
        AppMethodBeat.i(46574);
        int dpToPx = UiUtils.dpToPx(8);
        int dpToPx2 = UiUtils.dpToPx(5);
        int dpToPx3 = UiUtils.dpToPx(20);
        this.mExitScanButton = new TextView(getContext());
        this.mExitScanButton.setVisibility(View.GONE);
        this.mExitScanButton.setId(this.mExitScanButtonId);
        this.mExitScanButton.setText("退出扫码定位");
        this.mExitScanButton.setTextColor(-16777216);
        this.mExitScanButton.setBackground(UiUtils.createRoundedDrawable(UiUtils.colorWhite, UiUtils.dpToPx(6), 1, UiUtils.colorGray));
        this.mExitScanButton.setOnClickListener(new AMapBrowseQrCloseListener(this));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ABOVE, this.mPoiShortcutViewId);
        layoutParams.setMargins(dpToPx2, dpToPx, dpToPx2, dpToPx3);
        this.mExitScanButton.setPadding(dpToPx2 * 2, dpToPx2, dpToPx2 * 2, dpToPx2);
        this.rootLayout.addView(this.mExitScanButton, layoutParams);
        AppMethodBeat.o(46574);
    }

    /**
     * Built like the scan button, but stacked BELOW mScanButtonId instead of navBarId.
     */
    public void addSharePositionButton() {
        AppMethodBeat.i(46576);
        int dpToPx = UiUtils.dpToPx(8);
        int dpToPx2 = UiUtils.dpToPx(16);
        getActivity();
        this.mSharePositionButton = new ImageView(getContext());
        this.mSharePositionButton.setVisibility(View.VISIBLE);
        this.mSharePositionButton.setId(this.mSharePositionButtonId);
        this.mSharePositionButton.setBackground(UiUtils.createRoundedDrawable(UiUtils.colorWhite, UiUtils.dpToPx(6), 1, UiUtils.colorGray));
        this.mSharePositionButton.setImageBitmap(BitmapLoader.getInstance().getBitmap("share_position_3x.png"));
        this.mSharePositionButton.setOnClickListener(new ShareGroupClickListener(this));
        this.mSharePositionButton.setContentDescription("位置共享");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UiUtils.dpToPx(32), UiUtils.dpToPx(32));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.BELOW, this.mScanButtonId);
        layoutParams.setMargins(dpToPx2, dpToPx, dpToPx2, dpToPx2);
        this.rootLayout.addView(this.mSharePositionButton, layoutParams);
        AppMethodBeat.o(46576);
    }

    /**
     * Makes a 32dp square image button with the same rounded white background as the other
     * buttons, appends it to mSideButtonContainer and returns it. It requires
     * addSideButtonContainer to have run first.
     */
    ImageView createSideButton(String name, View.OnClickListener listener) {
        AppMethodBeat.i(46550);
        ImageView imageView = new ImageView(getContext());
        imageView.setBackground(UiUtils.createRoundedDrawable(UiUtils.colorWhite, UiUtils.dpToPx(6), 1, UiUtils.colorGray));
        imageView.setImageBitmap(BitmapLoader.getInstance().getBitmap(name));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(32), UiUtils.dpToPx(32));
        layoutParams.setMargins(UiUtils.dpToPx(16), UiUtils.dpToPx(8), UiUtils.dpToPx(16), UiUtils.dpToPx(16));
        this.mSideButtonContainer.addView(imageView, layoutParams);
        imageView.setOnClickListener(listener);
        AppMethodBeat.o(46550);
        return imageView;
    }

    /**
     * Expects a DXSceneObject. An indoor scene switches the fragment to that scene's name, a
     * marker does nothing, and any other type is only logged.
     */
    @Override
    public void onResult(Object result) {
        AppMethodBeat.i(46597);
        DXSceneObject dXSceneObject = (DXSceneObject) result;
        String typeName = dXSceneObject.getTypeName();
        hglog.d("%s", typeName);
        if (typeName.equals("DXIndoorScene")) {
            this.mMapViewFragment.onTagChanged(dXSceneObject.getName());
            hglog.d("%s", dXSceneObject.getName());
        } else if (typeName.equals("DXMarker")) {
        }
        AppMethodBeat.o(46597);
    }

    /**
     * Refreshes the shortcut bar first and then the building bar, each of which branches on the
     * new map type.
     */
    @Override
    public void onMapType(final MapType type) {
        AppMethodBeat.i(46601);
        updatePoiShortcut();
        updateBuildingView();
        AppMethodBeat.o(46601);
    }

    /**
     * Refreshes the shortcuts, the region text from InOutDoorConfig.name, the indoor-map warning
     * and the compass after a selection.
     */
    @Override
    public void onSelect(String name) {
        AppMethodBeat.i(46604);
        hglog.d(name);
        updatePoiShortcut();
        if (this.mCurrBuildingView != null) {
            this.mCurrBuildingView.setRegionText(InOutDoorConfig.getInstance().name);
        }
        this.mMapViewFragment.warnInvalidSetting(InOutDoorConfig.getInstance().hasIndoorMap);
        this.mMapViewFragment.onCompassChanged(true);
        // Toggle the tracking mode between none and follow
        DXDualMapViewFragment dualMapViewFragment = (DXDualMapViewFragment) this.mMapViewFragment;
        dualMapViewFragment.trackingMode = dualMapViewFragment.trackingMode == UserTrackingMode.DXUserTrackingModeNone
                ? UserTrackingMode.DXUserTrackingModeFollow : UserTrackingMode.DXUserTrackingModeNone;
        AppMethodBeat.o(46604);
    }

    /**
     * Does nothing when called.
     */
    public void onEmptyEvent() {
    }

    /**
     * Does nothing when called.
     */
    public void onMapFragmentReady() {
    }
}
