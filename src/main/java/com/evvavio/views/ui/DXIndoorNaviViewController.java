/*
 * Runs the indoor navigation page. setupView registers this controller as the QR-code location
 * listener and as the map fragment's string callback, sets the text callback, and builds a layer
 * with a hidden end panel, a scan icon and an exit-scan text. logCommand forwards the start
 * commands to the map fragment, records routeState and resets arrived; onNavigationFinished sets
 * arrived. That flag decides whether exit requests stop navigation and run their callback, or only
 * call onMapStop. onHiddenChanged removes the three registrations while the page is hidden and
 * restores them when it is shown.
 */
package com.evvavio.views.ui;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradebex.hgutils.hgcontext;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.map.fragment.DXBaseViewController;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.api.DXMapApi;
import com.evvavio.navigation.NavigationController;
import com.evvavio.views.DXDualMapViewFragment;
import com.evvavio.views.component.DXNaviEndInfoView;
import com.evvavio.views.component.MultiRowLayout;
import com.branoro.agent.trace.core.AppMethodBeat;

public class DXIndoorNaviViewController extends DXBaseViewController
        implements DXIntegratedLocationManager.OnQRCodeLocationStateChangedListener, DXMapViewFragment.StringCallback {
    static String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA
    };
    protected DXMapViewFragment mapFragment = null;
    protected MultiRowLayout layerView = null;
    protected DXNaviEndInfoView endInfoView = null;
    protected TextView scanExitText;
    protected ImageView scanIcon;
    /**
     * View ids that are set on the scan icon and the exit text.
     */
    protected int scanIconId = 1999;
    protected int scanTextId = 1998;
    /**
     * Bit flags from the last start command; it stays 0 until one arrives, so a finish that comes
     * first leaves the end panel hidden.
     */
    int routeState = 0;
    /**
     * Set true on navigation finish, or on a string result when no routeListener is set; each
     * start command resets it.
     */
    boolean arrived = false;
    /**
     * Read in onStringResult: null means go back directly, otherwise a message is sent to an
     * IndoorNaviHandler.
     */
    CommandCallback routeListener = null;
    protected NavModeDialog exitDialog = null;
    /**
     * Copy of the last start command, replaced on each startSimulate or startNavigation.
     */
    BridgeCommand routeEvent = new BridgeCommand();
    /**
     * Created once per controller so that onHiddenChanged can detach and reattach the same
     * listener instance.
     */
    DXMapViewFragment.TextCallback mapStateListener = new IndoorNaviCallback(this);

    /**
     * Shows the exit-scan text only while the location manager reports QR-code positioning as
     * enabled; scanExitText must exist, so the first call is at the end of initExitButton.
     */
    private void refreshQRCodeVisibility() {
        AppMethodBeat.i(47829);
        boolean visibility = DXIntegratedLocationManager.getInstance().isEnableQRCode();
        if (visibility) {
            scanExitText.setVisibility(View.VISIBLE);
        } else {
            scanExitText.setVisibility(View.GONE);
        }
        AppMethodBeat.o(47829);
    }

    @Override
    protected void setupView() {
        AppMethodBeat.i(47815);
        // These three registrations are the ones onHiddenChanged undoes and redoes.
        DXIntegratedLocationManager.getInstance().setQRCodeLocationStateChangedListener(this);
        isLoaded = true;
        mapFragment = MapViewController.getInstance().getMapViewFragment();
        mapFragment.setStringCallback(this);
        mapFragment.setTextCallback(mapStateListener);

        super.setupView();

        layerView = new MultiRowLayout(getContext(), 3);
        layerView.attachTo(((RelativeLayout) contentView));
        // Order matters: initEndInfoView needs layerView, and initExitButton ends by refreshing
        // the text it creates.
        initEndInfoView();
        initScanButton();
        initExitButton();
        AppMethodBeat.o(47815);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.i(47853);
        hglog.callers("hidden=" + hidden);
        super.onHiddenChanged(hidden);
        if (hidden) {
            DXIntegratedLocationManager.getInstance().setQRCodeLocationStateChangedListener(null);
            mapFragment.setStringCallback(null);
            mapFragment.setTextCallback(null);
            if (isClosed) {
            }
        } else {
            DXIntegratedLocationManager.getInstance().setQRCodeLocationStateChangedListener(this);
            mapFragment.setStringCallback(this);
            mapFragment.setTextCallback(mapStateListener);
        }
        AppMethodBeat.o(47853);
    }

    protected void initEndInfoView() {
        AppMethodBeat.i(47818);
        endInfoView = new DXNaviEndInfoView(getContext());
        endInfoView.setGravity(Gravity.BOTTOM);
        endInfoView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams endInfoViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        endInfoViewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        endInfoViewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        endInfoView.setBackgroundColor(UiUtils.colorWhite);
        endInfoView.setLayoutParams(endInfoViewParam);
        layerView.getRow(2).addView(endInfoView);
        AppMethodBeat.o(47818);
    }

    public void initScanButton() {
        AppMethodBeat.i(47822);
        // The values differ from the names: the top margin below the nav bar is 100 dp, and the
        // other sides get 16 dp.
        int margin16 = UiUtils.dpToPx(100);
        int margin10 = UiUtils.dpToPx(16);
        Context context = getActivity();
        scanIcon = new ImageView(getContext());
        scanIcon.setVisibility(View.VISIBLE);
        scanIcon.setId(scanIconId);
        scanIcon.setBackground(UiUtils.createRoundedDrawable(UiUtils.colorWhite, UiUtils.dpToPx(6), 1, UiUtils.colorGray));
        scanIcon.setImageBitmap(BitmapLoader.getInstance().getBitmap("icon_scan_3x.png"));
        scanIcon.setOnClickListener(new QrScanClickListener(this));
        RelativeLayout.LayoutParams scanIconParam = new RelativeLayout.LayoutParams(UiUtils.dpToPx(32), UiUtils.dpToPx(32));
        scanIconParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // navBarId and rootLayout come from the base class; the icon is a 32 dp square aligned to
        // the right edge under the nav bar.
        scanIconParam.addRule(RelativeLayout.BELOW, navBarId);
        scanIconParam.setMargins(margin10, margin16, margin10, margin10);
        rootLayout.addView(scanIcon, scanIconParam);
        AppMethodBeat.o(47822);
    }

    public void initExitButton() {
        AppMethodBeat.i(47826);
        int margin6 = UiUtils.dpToPx(8);
        int margin3 = UiUtils.dpToPx(5);
        // The text sits 76 dp above the bottom; padding is 10 dp across (margin3 doubled) and 5 dp
        // up and down.
        int margin50 = UiUtils.dpToPx(76);
        scanExitText = new TextView(getContext());
        // Starts hidden; the refreshQRCodeVisibility call at the end decides its real state.
        scanExitText.setVisibility(View.GONE);
        scanExitText.setId(scanTextId);
        scanExitText.setText("退出扫码定位");
        scanExitText.setTextColor(Color.BLACK);
        scanExitText.setBackground(UiUtils.createRoundedDrawable(UiUtils.colorWhite, UiUtils.dpToPx(6), 1, UiUtils.colorGray));
        scanExitText.setOnClickListener(new QrCloseClickListener(this));
        RelativeLayout.LayoutParams scanExitTextParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        scanExitTextParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        scanExitTextParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        scanExitTextParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        scanExitTextParam.setMargins(margin3, margin6, margin3, margin50);
        scanExitText.setPadding(margin3 * 2, margin3, margin3 * 2, margin3);
        rootLayout.addView(scanExitText, scanExitTextParam);
        refreshQRCodeVisibility();
        AppMethodBeat.o(47826);
    }

    @Override
    public void logCommand(BridgeCommand commandWrapper) {
        AppMethodBeat.i(47834);
        hglog.d(commandWrapper);
        if (commandWrapper.method.equals("startSimulate")) {
            // Both start commands are handled the same way. Each stores a copy, resets arrived,
            // reads routeState and passes the command to the map fragment. Each then sets fixed
            // offsets: 96 dp (16 + 80) for logValue, and 60 dp plus the nav bar for onZoomLevel.
            routeEvent = commandWrapper.copy();
            arrived = false;
            // The int cast needs routeState to be present as an Integer, or unboxing throws.
            routeState = (int) commandWrapper.getParam("routeState");
            mapFragment.onCommand(commandWrapper);

            mapFragment.logValue(UiUtils.dpToPx(16 + 80));
            mapFragment.onZoomLevel(UiUtils.dpToPx(60) + hgcontext.getShowedNavigationBarHeight());
            mapFragment.onIndoorChanged(false);
        } else if (commandWrapper.method.equals("startNavigation")) {
            routeEvent = commandWrapper.copy();
            arrived = false;
            routeState = (int) commandWrapper.getParam("routeState");
            mapFragment.onCommand(commandWrapper);

            mapFragment.logValue(UiUtils.dpToPx(16 + 80));
            mapFragment.onZoomLevel(UiUtils.dpToPx(60) + hgcontext.getShowedNavigationBarHeight());
            mapFragment.onIndoorChanged(false);
        } else if (commandWrapper.method.equals("onNavigationFinished")) {
            hglog.callers("onNavigationFinished");
            hglog.d(commandWrapper);
            // With the value 2 bit set, the offset rises to 150 dp plus the nav bar and the end
            // panel is shown; arrived is set in either case.
            if ((routeState & 2) != 0) {
                mapFragment.onZoomLevel(UiUtils.dpToPx(150) + hgcontext.getShowedNavigationBarHeight());
                endInfoView.setVisibility(View.VISIBLE);
            }
            arrived = true;
        }
        AppMethodBeat.o(47834);
    }

    /**
     * Called by exitWithConfirm before the dialog is shown on the path that is not arrived; it
     * calls startNavigation on the shared controller.
     */
    protected void pauseNavigation() {
        AppMethodBeat.i(47841);
        hglog.callers();
        NavigationController.getInstance().startNavigation();
        AppMethodBeat.o(47841);
    }

    /**
     * Sends an exitNavigation command through switchPage for the configured building and clears
     * the shared ready flag; mapFragment must be a DXDualMapViewFragment or the cast throws.
     */
    protected void stopNavigation() {
        AppMethodBeat.i(47843);
        hglog.callers();
        BridgeCommand command = BridgeCommand.ofMethod("exitNavigation");
        ((DXDualMapViewFragment) mapFragment).switchPage(InOutDoorConfig.getInstance().buildingId, command);
        InOutDoorConfig.getInstance().ready = false;
        AppMethodBeat.o(47843);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(47851);
        super.onDestroy();
        AppMethodBeat.o(47851);
    }

    /**
     * Calls stopNavigation on the shared navigation controller.
     */
    protected void resumeNavigation() {
        AppMethodBeat.i(47845);
        hglog.callers();
        NavigationController.getInstance().stopNavigation();
        AppMethodBeat.o(47845);
    }

    /**
     * Triggers button 1 on the open dialog instead of dismissing it, so the dialog's own listener
     * runs; it does nothing when no dialog is held.
     */
    protected void dismissExitDialog() {
        AppMethodBeat.i(47847);
        hglog.callers();
        if (exitDialog != null) {
            exitDialog.onButtonClick(1);
        }
        AppMethodBeat.o(47847);
    }

    @Override
    public void onQRCodeLocationStateChanged(boolean enable) {
        AppMethodBeat.i(47831);
        refreshQRCodeVisibility();
        AppMethodBeat.o(47831);
    }

    @Override
    public void onStringResult(String value) {
        AppMethodBeat.i(47836);
        hglog.callers(value);
        hglog.d(routeListener);
        if (routeListener == null) {
            arrived = true;
            DXMapApi.getInstance().goBack(true, null);
        } else {
            IndoorNaviHandler handler = new IndoorNaviHandler(this);
            Message msg = handler.obtainMessage(0, null);
            msg.sendToTarget();
        }
        AppMethodBeat.o(47836);
    }

    @Override
    public void onCallback(CommandCallback callback) {
        AppMethodBeat.i(47837);
        // Before arrival it only stops the map and drops the callback; after arrival it exits
        // navigation and runs the callback.
        hglog.d(arrived);
        hglog.callers();
        if (!arrived) {
            mapFragment.onMapStop();
        } else {
            stopNavigation();
            if (callback != null) {
                callback.run(null);
            }
        }
        AppMethodBeat.o(47837);
    }

    @Override
    public void onVisibilityChanged(boolean arrived, CommandCallback callback) {
        AppMethodBeat.i(47839);
        // Navigation stops if either the passed flag or the stored one is true. For example,
        // passed false after an earlier finish still exits and runs the callback.
        hglog.d(arrived, this.arrived);
        hglog.callers();
        if (!arrived && !this.arrived) {
            mapFragment.onMapStop();
        } else {
            stopNavigation();
            if (callback != null) {
                callback.run(null);
            }
        }
        AppMethodBeat.o(47839);
    }

    /**
     * Arrived: close any dialog, stop navigation, run the callback. Otherwise call pauseNavigation
     * and create a dialog only when none is held, handing the callback to its listener.
     */
    public void exitWithConfirm(boolean arrived, CommandCallback callback) {
        AppMethodBeat.i(47849);
        hglog.d(arrived);
        if (arrived) {
            if (exitDialog != null) {
                exitDialog.dismiss();
                exitDialog = null;
            }
            stopNavigation();
            if (callback != null) {
                callback.run(null);
            }
        } else {
            pauseNavigation();
            if (exitDialog == null) {
                exitDialog = new NavModeDialog(getActivity(), "确定退出导航？", "确定", "取消", new IndoorNaviDialogClickListener(this, callback));
                exitDialog.show();
            }
        }
        AppMethodBeat.o(47849);
    }
}
