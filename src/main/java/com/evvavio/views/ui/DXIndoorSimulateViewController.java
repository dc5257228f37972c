/*
 * Runs an indoor navigation simulation screen on top of the shared map fragment, reacting to
 * bridge commands and handling exit. setupView registers this controller as the fragment's string
 * callback and a text listener. It then builds a three-row layer container whose third row holds a
 * hidden end-of-navigation panel. A "startSimulate" command stores the route state and sets the
 * map's offsets, while "onNavigationFinished" marks the run finished and may show the panel. The
 * finished flag and exitCallback decide whether later back, visibility and string events stop the
 * map, exit navigation or go back.
 */
package com.evvavio.views.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dradebex.hgutils.hgcontext;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.foundation.utils.UiUtils;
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

public class DXIndoorSimulateViewController extends DXBaseViewController implements DXMapViewFragment.StringCallback {

    protected DXMapViewFragment mapFragment = null;
    protected MultiRowLayout layerContainer = null;
    protected DXNaviEndInfoView naviEndInfoView = null;
    /**
     * Bit mask copied from the startSimulate command; only the bit with value 2 is read, to decide
     * whether the end panel is shown.
     */
    int routeState = 0;
    /**
     * Set by onNavigationFinished or by a string result with no pending exitCallback, and reset to
     * false by each startSimulate.
     */
    boolean navigationFinished = false;
    /**
     * When non-null, onStringResult runs it on the main thread instead of going back; it is
     * cleared after that single run.
     */
    CommandCallback exitCallback = null;
    protected NavModeDialog exitDialog = null;
    BridgeCommand simulateMessage = new BridgeCommand();

    public DXIndoorSimulateViewController() {
    }

    @Override
    protected void setupView() {
        isLoaded = true;
        mapFragment = MapViewController.getInstance().getMapViewFragment();
        // These two registrations are undone when the view is hidden and restored when it is shown
        // again, in onHiddenChanged.
        mapFragment.setStringCallback(this);
        mapFragment.setTextCallback(mapListener);
        super.setupView();
        // Three rows are created because addNaviEndInfoView places the end panel in row index 2.
        layerContainer = new MultiRowLayout(getContext(), 3);
        layerContainer.attachTo((RelativeLayout) contentView);
        addNaviEndInfoView();
    }

    @Override
    public void logCommand(BridgeCommand command) {
        if (command.method.equals("startSimulate")) {
            simulateMessage = command.copy();
            navigationFinished = false;
            // The cast unboxes the parameter, so a missing or non-Integer routeState throws here
            // before the command reaches the map.
            routeState = (Integer) command.getParam("routeState");
            mapFragment.onCommand(command);
            // Sizes are given in dp and converted to pixels; the value passed to onZoomLevel adds
            // the visible navigation bar height so the map clears it.
            int mapH = UiUtils.dpToPx(96);
            mapFragment.logValue(mapH);
            mapFragment.onZoomLevel(UiUtils.dpToPx(60) + hgcontext.getShowedNavigationBarHeight());
            mapFragment.onIndoorChanged(false);
        } else if (command.method.equals("onNavigationFinished")) {
            // For example, routeState 3 gives 3 & 2 = 2, so the panel appears with a 150dp offset;
            // routeState 1 gives 0, so only the flag is set.
            if ((routeState & 2) != 0) {
                mapFragment.onZoomLevel(UiUtils.dpToPx(150) + hgcontext.getShowedNavigationBarHeight());
                naviEndInfoView.setVisibility(View.VISIBLE);
            }
            navigationFinished = true;
        }
    }

    protected void addNaviEndInfoView() {
        naviEndInfoView = new DXNaviEndInfoView(getContext());
        naviEndInfoView.setGravity(Gravity.BOTTOM);
        naviEndInfoView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams naviEndLayoutParams = new RelativeLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        naviEndLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        naviEndLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        naviEndInfoView.setBackgroundColor(UiUtils.colorWhite);
        // Starts hidden, so it only becomes visible through the onNavigationFinished branch of
        // logCommand.
        layerContainer.getRow(2).addView(naviEndInfoView);
    }

    @Override
    public void onStringResult(String str) {
        if (exitCallback != null) {
            // Posting to the main looper keeps the callback off the caller's thread; the message
            // carries a null object, so the callback receives null.
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        // Checked again because the field may have been cleared between posting
                        // and handling.
                        if (exitCallback != null) {
                            exitCallback.run((BridgeCommand) msg.obj);
                        }
                        exitCallback = null;
                    }
                }
            }.obtainMessage(0, null).sendToTarget();
        } else {
            navigationFinished = true;
            DXMapApi.getInstance().goBack(true, null);
        }
    }

    DXMapViewFragment.TextCallback mapListener = new DXMapViewFragment.TextCallback() {
        @Override
        public void onSelect(String text) {
        }
    };

    protected void pauseLocation() {
        NavigationController.getInstance().startNavigation();
    }

    protected void exitNavigation() {
        BridgeCommand command = BridgeCommand.ofMethod("exitNavigation");
        ((DXDualMapViewFragment)mapFragment).switchPage(InOutDoorConfig.getInstance().buildingId, command);
        InOutDoorConfig.getInstance().ready = false;
    }

    protected void resumeLocation() {
        NavigationController.getInstance().stopNavigation();
    }

    protected void dismissExitDialog() {
        if (exitDialog != null) {
            // Acts as a press of button 1, which in the listener built by confirmExit dismisses
            // this dialog and opens the second confirmation alert.
            exitDialog.onButtonClick(1);
        }
    }

    public void confirmExit(boolean isExit, CommandCallback callback) {
        // A direct exit skips both dialogs, closing any open one first so no stale dialog remains.
        if (isExit) {
            if (exitDialog != null) {
                exitDialog.dismiss();
                exitDialog = null;
            }
            exitNavigation();
            if (callback != null) {
                callback.run(null);
            }
            return ;
        }
        pauseLocation();
        // Only one dialog exists at a time; a repeat call while it is open just calls
        // pauseLocation again.
        if (exitDialog == null) {
            exitDialog = new NavModeDialog(getActivity(), "确定退出导航？", "确定", "取消", new NavModeDialog.DialogClickListener() {
                @Override
                public void OnClick(NavModeDialog dialog, int index) {
                    // Button 0 cancels: the dialog is dropped and resumeLocation runs.
                    if (index == 0) {
                        exitDialog.dismiss();
                        exitDialog = null;
                        resumeLocation();
                    } else {
                        // Button 1 does not exit yet; it replaces this dialog with an AlertDialog
                        // whose positive button exits and runs the callback, while its negative
                        // button calls resumeLocation.
                        if (index == 1) {
                            pauseLocation();
                            exitDialog.dismiss();
                            exitDialog = null;
                            new AlertDialog.Builder(getContext()).setTitle("请确定退出导航？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            exitNavigation();
                                            if (callback != null) {
                                                callback.run(null);
                                            }
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    resumeLocation();
                                }
                            }).show();
                        }
                    }
                }
            });
            exitDialog.show();
        }
    }

    @Override
    public void onCallback(CommandCallback callback) {
        // While the simulation is still running, the map is stopped and the callback is not run;
        // it only runs once navigation has finished.
        if (!this.navigationFinished) {
            this.mapFragment.onMapStop();
        } else {
            exitNavigation();
            if (callback != null) {
                callback.run(null);
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, CommandCallback callback) {
        // Becoming visible or having finished leads to an exit and the callback; otherwise the map
        // is stopped and the callback is left unrun.
        if (isVisible || this.navigationFinished) {
            exitNavigation();
            if (callback != null) {
                callback.run(null);
            }
        } else {
            this.mapFragment.onMapStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Callbacks are detached while hidden so the fragment does not report to this controller
        // until it is shown again.
        if (hidden) {
            mapFragment.setStringCallback(null);
            mapFragment.setTextCallback(null);
            if (this.isClosed) {
                return;
            }
        } else {
            mapFragment.setStringCallback(this);
            mapFragment.setTextCallback(mapListener);
        }
    }

}
