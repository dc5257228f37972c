/*
 * Builds the on-map screen for a bus navigation session and drives a RouteNavigationOverlay on the
 * AMap map. The screen has a tip banner at the top, an exit button at the bottom, and a hidden
 * arrival panel. createRootLayout creates the root and the tip view, and onLayoutReady later adds
 * the button and the arrival panel to that same root, so it must run after createRootLayout.
 * logCommand takes startNavigation or startSimulate commands, replaces any previous overlay and
 * fills the button and tip text from the route result. Overlay progress reaches the UI only as
 * messages posted to handler, while startPositioning and stopPositioning resume or stop the
 * current overlay's segment.
 */
package com.evvavio.views.navigation;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.MessageFormat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.dradebex.hgutils.hgcontext;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.navigation.NavigationController;
import com.evvavio.overlay.DXRouteOverlay;
import com.evvavio.overlay.RouteCallback;
import com.evvavio.overlay.RouteModels;
import com.evvavio.overlay.RouteNavigationOverlay;
import com.evvavio.utlis.MapUtils;
import com.evvavio.views.component.DXNaviButtonView;
import com.evvavio.views.component.DXNaviTipView;

@SuppressLint("NewApi")
public class AMapBusNaviViewController extends AMapBaseNaviViewController
implements RouteCallback,
        AMap.OnMarkerClickListener,
        AMap.OnInfoWindowClickListener,
        AMap.InfoWindowAdapter,
        AMap.OnMapClickListener,
        AMap.OnMapLoadedListener
{
    /**
     * Top banner whose text comes from the route result in logCommand; the simulate subclass also
     * writes to it.
     */
    public DXNaviTipView naviTip;
    /**
     * Null until the first start command; each later start command stops, resets and removes the
     * old overlay before building a new one, so every caller checks for null.
     */
    protected RouteNavigationOverlay naviOverlay = null;
    protected DXRouteOverlay routeOverlay;
    public DXNaviButtonView naviButton;
    RelativeLayout arrivedLayout;
    public String naviInfo = "";
    /**
     * Holds the last routeStep parameter; when a command carries none this becomes null and the
     * previous overlay is left in place.
     */
    protected RouteModels.ResultRouteNode routeStep = null;
    /**
     * Stays -1 until a start command stores its routeState parameter.
     */
    int routeState = -1;

    public AMapBusNaviViewController()
    {
        super();
    }

    /**
     * showMessage and onRouteEnd only post to this handler and never touch views themselves.
     */
    Handler handler = new NaviHandler(this);

    @Override
    public void showMessage(String message)
    {
        // The text travels in a bundle under the key navi_info with what 0, so the receiving side
        // must read that same key.
        Message msg = new Message();
        msg.what = 0;
        Bundle bundle = new Bundle();
        bundle.putString("navi_info", message);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    protected void createRootLayout()
    {
        // The root carries containerId so the host can find this controller's views by id.
        this.rootLayout = new RelativeLayout(getActivity());
        this.rootLayout.setId(this.containerId);

        // Sets the base-class edgeMargin field; nothing in this class reads it.
        this.edgeMargin = UiUtils.dpToPx(112);

        this.naviTip = new DXNaviTipView(getActivity());
        this.naviTip.setId(this.mapViewId);
        // The warning icon is looked up by file name through the shared BitmapLoader.
        Bitmap iconBitmap = BitmapLoader.getInstance().getBitmap("ab_point_warn_icon.png");
        this.naviTip.setIconBitmap(iconBitmap);
        // Full width and 100dp tall with no alignment rule, so the tip sits at the top of the
        // RelativeLayout.
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(100));
        this.rootLayout.addView(this.naviTip, viewParams);
        // rootView and rootLayout are the same object, so views that onLayoutReady adds later also
        // appear in rootView.
        this.rootView = this.rootLayout;
    }

    @Override
    public void onRouteEnd()
    {
        // An empty message with what 1 marks the end of the route for the handler.
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void stopPositioning()
    {
        if (this.naviOverlay != null)
            this.naviOverlay.stopSegment();
    }

    @Override
    protected void exitNavigation()
    {
        // Releases the shared controller first; naviOverlay stays assigned, so the next start
        // command still stops and removes it.
        NavigationController.getInstance().release();
        if (this.naviOverlay != null)
            this.naviOverlay.resetNavigation();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    protected void startPositioning()
    {
        if (this.naviOverlay != null)
            this.naviOverlay.resumeSegment();
    }

    @Override
    protected void onLayoutReady()
    {
        // The exit button fills the width, is 40dp tall and is pinned to the bottom.
        this.naviButton = new DXNaviButtonView(getActivity());
        this.naviButton.setId(this.listViewId);
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(40));
        viewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        this.naviButton.setLabelColor(Color.GREEN);
        this.naviButton.setIconBitmap(BitmapLoader.getInstance().getBitmap("icon_close.png"));
        // The back listener receives this controller so it can act on it when the button is
        // pressed.
        this.naviButton.setExitHelper(new NaviBackButtonListener(this));
        // Lifts the button by the height of the visible navigation bar so the bar does not cover
        // it.
        viewParams.bottomMargin = hgcontext.getShowedNavigationBarHeight();
        this.rootLayout.addView(this.naviButton, viewParams);

        // The arrival panel starts GONE; it shares the bottom edge with naviButton and is added
        // after it, so it draws over the button once it is shown.
        arrivedLayout = new RelativeLayout(getActivity());
        arrivedLayout.setGravity(Gravity.BOTTOM);
        arrivedLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams volumLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        volumLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        volumLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        arrivedLayout.setBackgroundColor(UiUtils.colorWhite);
        ImageView closeButton = new ImageView(getActivity());
        closeButton.setImageBitmap(BitmapLoader.getInstance().getBitmap("icon_close.png"));
        // The panel's own close icon sits 10dp from the top and right edges and uses a separate
        // exit listener.
        closeButton.setOnClickListener(new BusNaviExitListener(this));
        RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(UiUtils.dpToPx(20), UiUtils.dpToPx(20));
        closeLayoutParams.topMargin = UiUtils.dpToPx(10);
        closeLayoutParams.rightMargin = UiUtils.dpToPx(10);
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        arrivedLayout.addView(closeButton, closeLayoutParams);

        // Stacks, from top to bottom, the arrival message, the time and distance summary, and the
        // start and target card.
        LinearLayout arrivedContent = new LinearLayout(getActivity());
        arrivedContent.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams arrivedContentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        String labelText = "您已到达目的地，导航结束";
        TextView labelView = new TextView(getActivity());
        labelView.setText(labelText);
        labelView.setTextSize(18);
        labelView.setTextColor(UiUtils.colorAzure);
        labelView.setGravity(Gravity.CENTER_HORIZONTAL);
        labelView.setPadding(0, UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5));
        labelView.setSingleLine(true);
        LinearLayout.LayoutParams paramsLabel = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        arrivedContent.addView(labelView, paramsLabel);

        // Both default to zero, so without a current segment the summary shows a formatted zero
        // time and distance. The values are read only once here, so a later start command does not
        // refresh this text.
        float um = 0f;
        long ul = 0;
        RouteModels.RouteStrategy strategy = NavigationController.getInstance().getCurrentSegment();
        if (strategy != null)
        {
            um = strategy.weight;
            ul = strategy.duration;
        }

        String un = UiUtils.formatDistance(um);
        String ul2 = UiUtils.formatDuration(ul);
        // The duration fills {0} and the distance fills {1}, giving a line such as the total time
        // followed by the distance, each already formatted by UiUtils.
        String message1 = MessageFormat.format("总耗时{0}，距离{1}", ul2, un);
        TextView message1Label = new TextView(getActivity());
        message1Label.setText(message1);
        message1Label.setTextSize(14);
        message1Label.setTextColor(UiUtils.colorGray);
        message1Label.setGravity(Gravity.CENTER_HORIZONTAL);
        message1Label.setPadding(0, UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5));
        message1Label.setSingleLine(true);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        arrivedContent.addView(message1Label, messageParams);

        // A grey card with rounded corners: a column of start and end flag icons on the left and
        // the two place names on the right.
        LinearLayout nodeLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams nodeLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nodeLayoutParams.setMargins(UiUtils.dpToPx(30), 0, UiUtils.dpToPx(30), UiUtils.dpToPx(10));
        GradientDrawable borderDrawable = new GradientDrawable();
        borderDrawable.setCornerRadius(UiUtils.dpToPx(5));
        borderDrawable.setStroke(UiUtils.dpToPx(1), UiUtils.colorPaleGray);
        borderDrawable.setColor(UiUtils.colorPaleGray);
        nodeLayout.setBackground(borderDrawable);

        // Each 20dp flag has 8dp vertical margins, which roughly lines it up with the name label
        // beside it.
        LinearLayout iconLayout = new LinearLayout(getActivity());
        iconLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView startView = new ImageView(getActivity());
        startView.setImageBitmap(BitmapLoader.getInstance().getBitmap("start_flag_3x.png"));
        LinearLayout.LayoutParams startViewParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(20), UiUtils.dpToPx(20));
        startViewParams.setMargins(UiUtils.dpToPx(15), UiUtils.dpToPx(8), UiUtils.dpToPx(15), UiUtils.dpToPx(8));
        iconLayout.addView(startView, startViewParams);

        ImageView targetView = new ImageView(getActivity());
        targetView.setImageBitmap(BitmapLoader.getInstance().getBitmap("end_flag_3x.png"));
        LinearLayout.LayoutParams targetViewParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(20), UiUtils.dpToPx(20));
        targetViewParams.setMargins(UiUtils.dpToPx(15), UiUtils.dpToPx(8), UiUtils.dpToPx(15), UiUtils.dpToPx(8));
        iconLayout.addView(targetView, targetViewParams);
        nodeLayout.addView(iconLayout, iconParams);

        LinearLayout labelsLayout = new LinearLayout(getActivity());
        labelsLayout.setOrientation(LinearLayout.VERTICAL);
        labelsLayout.setLayoutParams(new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
        // The start and target names are read from the MapViewController singleton at layout time
        // and are not refreshed later.
        String fromName = MapViewController.getInstance().startName;
        String toName = MapViewController.getInstance().targetName;
        TextView fromLabel = new TextView(getActivity());
        fromLabel.setText(fromName);
        fromLabel.setTextSize(16);
        fromLabel.setTextColor(UiUtils.colorBlue);
        fromLabel.setSingleLine(true);
        LinearLayout.LayoutParams startParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        startParams.setMargins(UiUtils.dpToPx(3), UiUtils.dpToPx(3), UiUtils.dpToPx(3), UiUtils.dpToPx(3));
        fromLabel.setPadding(0, UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5));
        labelsLayout.addView(fromLabel, startParams);

        // A 1dp light grey rule between the two names, stopping 15dp short of the right edge.
        LinearLayout separatorLayout = new LinearLayout(getActivity());
        separatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(1));
        separatorLayout.setBackgroundColor(UiUtils.colorLightGray);
        separatorParams.setMargins(0, 0, UiUtils.dpToPx(15), 0);
        separatorLayout.setLayoutParams(separatorParams);
        labelsLayout.addView(separatorLayout);

        TextView targetLabel = new TextView(getActivity());
        targetLabel.setText(toName);
        targetLabel.setTextSize(16);
        targetLabel.setTextColor(UiUtils.colorRed);
        targetLabel.setPadding(0, UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5));
        targetLabel.setSingleLine(true);
        LinearLayout.LayoutParams targetParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        targetParams.setMargins(UiUtils.dpToPx(3), UiUtils.dpToPx(3), UiUtils.dpToPx(3), UiUtils.dpToPx(3));
        labelsLayout.addView(targetLabel, targetParams);

        nodeLayout.addView(labelsLayout);

        arrivedContent.addView(nodeLayout, nodeLayoutParams);

        arrivedLayout.addView(arrivedContent, arrivedContentParams);

        // Like the exit button, the panel is raised above the visible navigation bar.
        volumLayoutParams.bottomMargin = hgcontext.getShowedNavigationBarHeight();
        this.rootLayout.addView(this.arrivedLayout, volumLayoutParams);
    }

    @Override
    public void onCallback(CommandCallback callback)
    {
        // A callback request is handled as an exit request with visibility false.
        confirmExit(false, callback);
    }

    /**
     * Passes the visibility flag straight to confirmExit, unlike onCallback, which always passes
     * false.
     */
    @Override
    public void onVisibilityChanged(boolean visible, CommandCallback callback)
    {
        confirmExit(visible, callback);
    }

    @Override
    @SuppressLint("NewApi")
    public void logCommand(BridgeCommand param)
    {
        // Both commands build a new overlay from routeStep. They differ only in the last overlay
        // step: route matching for live navigation, navigation along the line with this as callback for
        // simulation.
        if (param.method.equals("startNavigation"))
        {
            // The title and routeState are stored before the null check, so a command without
            // routeStep still changes them.
            setTitle(InOutDoorConfig.getInstance().name);
            this.routeStep = (RouteModels.ResultRouteNode) param.getParam("routeStep");
            this.routeState = (int) param.getParam("routeState");
            if (this.routeStep == null)
                return;
            RouteModels.RouteResult result = this.routeStep.result;
            // The old overlay is stopped, reset and removed in that order, so two overlays never
            // run at once.
            if (this.naviOverlay != null)
            {
                this.naviOverlay.stopSegment();
                this.naviOverlay.resetNavigation();
                this.naviOverlay.onRemoved();
            }
            // Built from the step's route result and its start and end locations; startPoint and
            // endPoint must not be null.
            this.naviOverlay = new RouteNavigationOverlay(
                    getActivity(),
                    aMap,
                    this.routeStep.result,
                    this.routeStep.startPoint.getLocation(),
                    this.routeStep.endPoint.getLocation());
            // Markers, line width and zoom are set, and onAdded is called, before tracking starts.
            this.naviOverlay.setMarkersVisible(true);
            this.naviOverlay.setWidth(UiUtils.dpToPx(7));
            this.naviOverlay.zoomToRoute();
            this.naviOverlay.onAdded();
            // Live navigation follows the real position by matching it to the route.
            this.naviOverlay.startRouteMatching();
            // The button label and the tip text both come from the same route result.
            String label = MapUtils.getNaviButtonLabel(result);
            this.naviButton.setLabel(label);
            label = MapUtils.getNaviTipText(result);
            this.naviTip.setText(label);
        }
        else if (param.method.equals("startSimulate"))
        {
            setTitle(InOutDoorConfig.getInstance().name);
            this.routeStep = (RouteModels.ResultRouteNode) param.getParam("routeStep");
            this.routeState = (int) param.getParam("routeState");
            if (this.routeStep == null)
                return;
            RouteModels.RouteResult result = this.routeStep.result;
            if (this.naviOverlay != null)
            {
                this.naviOverlay.stopSegment();
                this.naviOverlay.resetNavigation();
                this.naviOverlay.onRemoved();
            }
            this.naviOverlay = new RouteNavigationOverlay(
                    getActivity(),
                    aMap,
                    this.routeStep.result,
                    this.routeStep.startPoint.getLocation(),
                    this.routeStep.endPoint.getLocation());
            this.naviOverlay.setMarkersVisible(true);
            this.naviOverlay.setWidth(UiUtils.dpToPx(7));
            this.naviOverlay.zoomToRoute();
            this.naviOverlay.onAdded();
            // Simulation moves along the line and reports back through this controller's
            // RouteCallback methods.
            this.naviOverlay.startNavigation(this);
            String label = MapUtils.getNaviButtonLabel(result);
            this.naviButton.setLabel(label);
            label = MapUtils.getNaviTipText(result);
            this.naviTip.setText(label);
        }
    }

    /**
     * Position updates are ignored here; progress arrives through the overlay callbacks.
     */
    @Override
    public void onPositionChanged(DXLatLng latLng)
    {

    }

    @Override
    public void addCommand(RouteModels.IndoorPoint point)
    {

    }

    /**
     * Both adapter methods return null, so this controller supplies no custom info window view.
     */
    @Override
    public View getInfoContents(Marker arg0)
    {
        return null;
    }

    @Override
    public View getInfoWindow(Marker arg0)
    {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker arg0)
    {

    }

    @Override
    public void onMapClick(LatLng arg0) {

    }

    @Override
    public void onMapLoaded() {

    }

    /**
     * Returning false leaves the marker click unconsumed by this listener.
     */
    @Override
    public boolean onMarkerClick(Marker arg0) {
        return false;
    }
}
