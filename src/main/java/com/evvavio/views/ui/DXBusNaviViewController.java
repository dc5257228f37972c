/*
 * Runs the bus and subway navigation page on top of the shared map fragment. setupView builds a
 * three-row layer that holds a route list and a hidden end-info panel. logCommand reacts to
 * startNavigation, startSimulate and onNavigationFinished: it stores the RouteStep and routeState,
 * fills the list with a single RouteInfo and posts a delayed runnable. Exit requests from
 * onDetailClosed, and from onCallback and onVisibilityChanged while not exiting, go through
 * exitWithConfirm. That method either stops the route at once or pauses it and shows one
 * confirmation dialog. The pause, resume and stop helpers pick the overlay call by the concrete
 * RouteStep class.
 */
package com.evvavio.views.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dradebex.hgutils.hgcontext;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.fragment.DXBaseViewController;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.maproute.BusRouteTasks.BusSimulateTask;
import com.evvavio.maproute.RouteStep;
import com.evvavio.maproute.RouteSteps.SubwaySimulateStep;
import com.evvavio.navigation.NavigationController;
import com.evvavio.overlay.RouteModels.ResultRouteNode;
import com.evvavio.overlay.RouteModels.RouteStrategy;
import com.evvavio.overlay.RouteNavigationOverlay;
import com.evvavio.utlis.MapUtils;
import com.evvavio.views.component.DXNaviEndInfoView;
import com.evvavio.views.component.DXSubwayRouteTransitListView;
import com.evvavio.views.component.DXSubwayRouteTransitListView.DetailListener;
import com.evvavio.views.component.DXSubwayRouteTransitListView.RouteInfo;
import com.evvavio.views.component.MultiRowLayout;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图页面视图控制器
 */
public class DXBusNaviViewController extends DXBaseViewController implements DetailListener {
    /**
     * Held so that at most one confirmation dialog is open; exitWithConfirm creates it and sets it
     * back to null only on the arrived path.
     */
    protected NavModeDialog exitDialog = null;
    protected DXMapViewFragment mapFragment = null;
    protected MultiRowLayout layerView = null;
    protected RelativeLayout navContainer = null;
    protected DXSubwayRouteTransitListView routeListView = null;
    protected DXNaviEndInfoView endInfoView = null;
    /**
     * Step from the latest startNavigation or startSimulate command; it is null until then, and
     * the pause, stop and resume helpers do nothing while it is null.
     */
    protected RouteStep routeStep = null;
    protected RouteNavigationOverlay routeOverlay = null;
    /**
     * Bit flags from the command's routeState parameter; the value 2 bit decides whether
     * onNavigationFinished swaps in the end panel. Before any command it is -1, where all bits are
     * set, so that test passes.
     */
    int routeState = -1;
    /**
     * Taken from the route node's endIndex and reapplied to the list on every page change.
     */
    int currentStepIndex = -1;
    /**
     * Set only after an arrived exit stops the route; after that, onCallback and
     * onVisibilityChanged skip the dialog and run their callback directly.
     */
    protected boolean exiting = false;

    @Override
    protected void setupView() {
        // mapFragment is fetched before any views are built because the calls further down use it;
        // contentView must be a RelativeLayout for the cast below.
        AppMethodBeat.i(47678);
        isLoaded = true;
        mapFragment = MapViewController.getInstance().getMapViewFragment();

        super.setupView();

        // Row 2 holds both the navigation container and, through initEndInfoView, the end panel;
        // the two are toggled against each other when navigation finishes.
        layerView = new MultiRowLayout(getContext(), 3);
        layerView.attachTo(((RelativeLayout) contentView));

        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout constants, so the container fills
        // the width and wraps its height.
        navContainer = UiUtils.createRelativeLayout(getActivity(), -1, -2);
        layerView.getRow(2).addView(navContainer);

        routeListView = new DXSubwayRouteTransitListView(getContext(), true, false);
        routeListView.setDetailListener(this);
        LinearLayout.LayoutParams routeListViewParam = UiUtils.createLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The bottom margin equals the shown navigation bar height, which keeps the list above the
        // system bar.
        routeListViewParam.bottomMargin = hgcontext.getShowedNavigationBarHeight();
        routeListView.setLayoutParams(routeListViewParam);
        routeListView.setVisibility(View.VISIBLE);
        navContainer.addView(routeListView);

        mapFragment.logValue(UiUtils.dpToPx(16));
        // The bottom offset is 184 + 96 + 76 = 356 dp converted to pixels, plus the navigation bar
        // height in pixels.
        mapFragment.onZoomLevel(UiUtils.dpToPx(184 + 96 + 76) + hgcontext.getShowedNavigationBarHeight());

        initEndInfoView();
        AppMethodBeat.o(47678);
    }

    /**
     * Creates the end-of-navigation panel hidden and adds it to row 2, so layerView must already
     * exist; only onNavigationFinished makes it visible.
     */
    protected void initEndInfoView() {
        AppMethodBeat.i(47682);
        endInfoView = new DXNaviEndInfoView(getContext());
        endInfoView.setGravity(Gravity.BOTTOM);
        endInfoView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams endInfoViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        endInfoViewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        endInfoViewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        endInfoView.setBackgroundColor(UiUtils.colorWhite);
        endInfoView.setLayoutParams(endInfoViewParam);
        layerView.getRow(2).addView(endInfoView);
        AppMethodBeat.o(47682);
    }

    @Override
    protected boolean setPageName(String pageName) {
        // Returns false without touching the map when the base call rejects the name. Any accepted
        // name other than normal or expand changes nothing here.
        AppMethodBeat.i(47742);
        hglog.d(pageName);
        if (!super.setPageName(pageName)) {
            AppMethodBeat.o(47742);
            return false;
        }
        // normal uses a bottom margin of 200 and 110 dp, and also re-sends the tagged route to
        // onRouteUpdate. expand uses 380 and 16 dp and leaves the route alone.
        if (pageName.equals("normal")) {
            mapFragment.setMargins(50, 50, 50, 200);
            mapFragment.logValue(UiUtils.dpToPx(110));
            mapFragment.onRouteUpdate(mapFragment.queryRoute("路算结果"), "", "");
        } else if (pageName.equals("expand")) {
            mapFragment.setMargins(50, 50, 50, 380);
            mapFragment.logValue(UiUtils.dpToPx(16));
        }
        AppMethodBeat.o(47742);
        return true;
    }

    @SuppressLint("NewApi")
    @Override
    public void logCommand(BridgeCommand commandWrapper) {
        // Matches the command by method name; any other method is only logged.
        AppMethodBeat.i(47692);
        hglog.d(commandWrapper);
        if (commandWrapper.method.equals("startNavigation")) {
            // routeStep and routeState are overwritten before the null check, so a command without
            // a step still replaces the previous ones. The int cast needs the parameter to be
            // present as an Integer, or unboxing throws.
            routeStep = (RouteStep) commandWrapper.getParam("routeStep");
            routeState = (int) commandWrapper.getParam("routeState");
            if (routeStep == null) {
                // Closes the trace bracket opened at entry before the early return.
                AppMethodBeat.o(47692);
                return;
            }
            // The route must be a ResultRouteNode, or this cast throws.
            ResultRouteNode routeNode = (ResultRouteNode) routeStep.route;

            RouteStrategy route = routeNode.getStrategy();
            List<RouteInfo> routeInfos = new ArrayList<>();
            // Exactly one RouteInfo with id 0 is built, which is why index 0 is selected below.
            RouteInfo routeInfo = new RouteInfo();
            currentStepIndex = routeNode.endIndex;
            routeInfo.routeId = 0;
            routeInfo.routeJson = route.json;
            routeInfo.totalText = UiUtils.formatDistance(route.weight);
            routeInfo.summary = MapUtils.buildSummary(route);
            routeInfo.steps = MapUtils.buildSteps(route);
            routeInfo.tags = MapUtils.buildTags(route);
            routeInfos.add(routeInfo);
            routeListView.showRoutes(routeInfos);
            routeListView.setCurrentIndex(0);
            routeListView.setStepIndex(currentStepIndex);
            // Here the route is drawn and then paused; startSimulate only pauses it.
            routeStep.showRoute();
            routeStep.pause();
            hglog.d("路线详情 onClick");

            // The Handler binds to the calling thread's Looper, which must exist, and runs the
            // runnable 200 ms later.
            final Handler handler = new Handler();
            final Runnable click = new BusNaviClickRunnable(this);
            handler.postDelayed(click, 200);
        } else if (commandWrapper.method.equals("onNavigationFinished")) {
            hglog.callers("onNavigationFinished");
            hglog.d(commandWrapper);
            // The route container is hidden and the end panel shown only when the value 2 bit is
            // set. For example, routeState 3 (binary 11) passes and 1 does not.
            if ((routeState & 2) != 0) {
                navContainer.setVisibility(View.GONE);
                endInfoView.setVisibility(View.VISIBLE);
            }
        } else if (commandWrapper.method.equals("startSimulate")) {
            // Switches to the normal page before the parameters are read, and that switch also
            // re-sends the tagged route.
            setPageName("normal");
            routeStep = (RouteStep) commandWrapper.getParam("routeStep");
            routeState = (int) commandWrapper.getParam("routeState");
            if (routeStep == null) {
                AppMethodBeat.o(47692);
                return;
            }
            ResultRouteNode routeNode = (ResultRouteNode) routeStep.route;
            // Makes the route tag visible, matching what onHiddenChanged does when the page is
            // shown.
            mapFragment.onTagVisibility("路算结果", true);
            RouteStrategy route = routeNode.getStrategy();
            List<RouteInfo> routeInfos = new ArrayList<>();
            RouteInfo routeInfo = new RouteInfo();
            currentStepIndex = routeNode.endIndex;
            routeInfo.routeId = 0;
            routeInfo.routeJson = route.json;
            routeInfo.totalText = UiUtils.formatDistance(route.weight);
            routeInfo.summary = MapUtils.buildSummary(route);
            routeInfo.steps = MapUtils.buildSteps(route);
            routeInfo.tags = MapUtils.buildTags(route);
            routeInfos.add(routeInfo);
            routeListView.showRoutes(routeInfos);
            routeListView.setCurrentIndex(0);
            routeListView.setStepIndex(currentStepIndex);
            routeStep.pause();

            final Handler handler = new Handler();
            // Uses a different runnable from startNavigation, with the same 200 ms delay.
            final Runnable click = new BusNaviDelayedClickRunnable(this);
            handler.postDelayed(click, 200);
        }
        AppMethodBeat.o(47692);
    }

    /**
     * Suspends the overlay segment of the current step according to its concrete class; steps of
     * any other class are left untouched.
     */
    protected void pauseRoute() {
        AppMethodBeat.i(47706);
        if (routeStep != null) {
            if (routeStep instanceof SubwaySimulateStep) {
                ((SubwaySimulateStep) routeStep).overlay.suspendSegment();
            } else if (routeStep instanceof BusSimulateTask) {
                ((BusSimulateTask) routeStep).busOverlay.suspendSegment();
            }
        }
        AppMethodBeat.o(47706);
    }

    @Override
    public void onDetailClosed() {
        // Closing the detail list counts as an exit that is not yet arrived, so the route pauses
        // and the dialog asks, with a back action as the callback.
        AppMethodBeat.i(47730);
        exitWithConfirm(false, new BusNaviBackAction(this));
        AppMethodBeat.o(47730);
    }

    /**
     * Releases the navigation controller whatever the step is, then resets the step's overlay and
     * clears the shared ready flag on InOutDoorConfig.
     */
    protected void stopRoute() {
        AppMethodBeat.i(47712);
        NavigationController.getInstance().release();
        if (routeStep != null) {
            if (routeStep instanceof SubwaySimulateStep) {
                ((SubwaySimulateStep) routeStep).overlay.resetNavigation();
            } else if (routeStep instanceof BusSimulateTask) {
                ((BusSimulateTask) routeStep).busOverlay.resetNavigation();
            }
        }
        InOutDoorConfig.getInstance().ready = false;
        AppMethodBeat.o(47712);
    }

    /**
     * Resumes the overlay segment that pauseRoute suspended, using the same class dispatch.
     */
    protected void resumeRoute() {
        AppMethodBeat.i(47716);
        if (routeStep != null) {
            if (routeStep instanceof SubwaySimulateStep) {
                ((SubwaySimulateStep) routeStep).overlay.resumeSegment();
            } else if (routeStep instanceof BusSimulateTask) {
                ((BusSimulateTask) routeStep).busOverlay.resumeSegment();
            }
        }
        AppMethodBeat.o(47716);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(47745);
        super.onDestroy();
        // routeListView stays null if setupView never ran.
        if (routeListView != null) {
            routeListView.destroyDetailView();
        }
        AppMethodBeat.o(47745);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.i(47740);
        super.onHiddenChanged(hidden);
        hglog.d(hidden);
        // Hiding hides the route tag and turns loading off. Showing reverses both and reapplies
        // the current page name so that margins and offset come back.
        if (hidden) {
            mapFragment.onTagVisibility("路算结果", false);
            mapFragment.onLoadingChanged(false);
        } else {
            mapFragment.onTagVisibility("路算结果", true);
            mapFragment.onLoadingChanged(true);
            setPageName(getPageName());
        }
        AppMethodBeat.o(47740);
    }

    @Override
    public void onCallback(CommandCallback callback) {
        AppMethodBeat.i(47696);
        // Asks for confirmation as not arrived; a null callback is skipped on the direct path.
        if (!exiting) {
            exitWithConfirm(false, callback);
        } else if (callback != null) {
            callback.run(null);
        }
        AppMethodBeat.o(47696);
    }

    @Override
    public void onVisibilityChanged(boolean arrived, CommandCallback callback) {
        AppMethodBeat.i(47700);
        // Same as onCallback but passes arrived through, so an arrival stops the route at once
        // without a dialog.
        if (!exiting) {
            exitWithConfirm(arrived, callback);
        } else if (callback != null) {
            callback.run(null);
        }
        AppMethodBeat.o(47700);
    }

    @Override
    public void onRouteSelected(RouteInfo route) {
    }

    @Override
    public void onRouteChanged(RouteInfo route) {
    }

    @Override
    public void onPageChanged(RouteInfo newRoute, RouteInfo oldRoute) {
        AppMethodBeat.i(47726);
        // Keeps the highlighted step at currentStepIndex after the list changes page.
        routeListView.setStepIndex(currentStepIndex);
        AppMethodBeat.o(47726);
    }

    @Override
    public void onStepSelected(RouteInfo route, int selectedIndex) {
    }

    @Override
    public void onStepChanged(RouteInfo route, int selectedIndex) {
    }

    /**
     * Arrived: close any dialog, stop the route, set exiting, then run the callback. Not arrived:
     * pause the route and create a dialog only if none is held, so repeated requests neither stack
     * dialogs nor replace the first callback.
     */
    public void exitWithConfirm(boolean arrived, CommandCallback callback) {
        AppMethodBeat.i(47721);
        if (arrived) {
            if (exitDialog != null) {
                exitDialog.dismiss();
                exitDialog = null;
            }
            stopRoute();
            exiting = true;
            if (callback != null) {
                callback.run(null);
            }
        } else {
            pauseRoute();
            if (exitDialog == null) {
                // What confirm and cancel do is decided by BusNaviDialogClickListener, which gets
                // this controller and the callback.
                exitDialog = new NavModeDialog(getActivity(), "确定退出导航？", "确定", "取消", new BusNaviDialogClickListener(this, callback));
                exitDialog.show();
            }
        }
        AppMethodBeat.o(47721);
    }

    @Override
    public void onNavigationToggled(boolean expand) {
        AppMethodBeat.i(47733);
        hglog.d(expand);
        if (expand) {
            // true selects the expand layout and false the normal one.
            setPageName("expand");
        } else {
            setPageName("normal");
        }
        AppMethodBeat.o(47733);
    }

    @Override
    public void onIndexChanged(int index) {
        AppMethodBeat.i(47736);
        hglog.d(index);
        // The index is added to the navigation bar height to give the new offset; for example,
        // index 300 with a 48 px bar gives 348.
        mapFragment.onZoomLevel(index + hgcontext.getShowedNavigationBarHeight());
        AppMethodBeat.o(47736);
    }
}
