/*
 * Runs a web-backed indoor select-point page that lays a locate button and a bottom result list
 * over the parent's root view and moves the map camera through bridge commands. applyCommandParams
 * stores the target position from an incoming command and, only while a refresh has been
 * requested, sends a gotoLookat command; the first such call also reveals the locate button and
 * switches tracking to follow. Every command queued through addCommand is stamped with the
 * location city code, floating-control margins and button flags before it is handed to the parent,
 * and two methods are dropped outright. The tracking mode lives in one field, which
 * updateTrackingMode also mirrors onto the locate icon.
 */
package com.velsanix.map.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dradebex.hgutils.hgcontext;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.velsanix.map.views.DXResultItemListView;

public class DXIndoorSelectPointDirectViewFragment extends DXWebViewController {
    // Location button
    protected ImageView locateButton;
    /**
     * Id given to the locate button in onCreateView; the constructor sets it to 0x0B.
     */
    protected int locateButtonId;
    /**
     * Set to the result list view by onCreateView and null before that.
     */
    public RelativeLayout resultList = null;

    /**
     * Starts as follow from the constructor; sendLookAt uses it and applyTrackingMode rewrites it.
     */
    protected UserTrackingMode trackingMode;

    // Flag for first locate operation
    boolean firstLocate = true;

    // Target location
    double targetLng = 0.0;
    /**
     * Target camera position, floor and building, overwritten by applyCommandParams on each
     * command; zero and empty until the first one arrives. targetBdid is stored but not put into
     * the lookAt command.
     */
    double targetLat = 0.0;
    String targetFloorId = "";
    String targetBdid = "";
    /**
     * Constructor with page URL
     */
    public DXIndoorSelectPointDirectViewFragment(String pageUrl) {
        super(pageUrl);
        this.locateButtonId = 0x0B;
        this.trackingMode = UserTrackingMode.DXUserTrackingModeFollow;
        // Set UI properties
        this.leftRightMargin = 16;
        this.topMargin = 62;
        // These margins feed addCommand: with bottomMargin 150 the left-bottom float margin
        // becomes 206 with a bottom bar and 60 without.
        this.bottomMargin = 150;

        this.pageUrl = pageUrl;

        // Clear refresh flag
        this.setNeedsRefresh(false);

        // Set first locate flag
        this.firstLocate = true;

    }

    /**
     * Send lookAt command
     * If trackingMode is DXUserTrackingModeNone, don't send
     */
    protected void sendLookAt(UserTrackingMode trackingMode) {
        hglog.callers();

        // The parameter, not the field, decides this; with none nothing is queued at all.
        if (trackingMode == UserTrackingMode.DXUserTrackingModeNone) {
            return;
        }

        BridgeCommand command = BridgeCommand.ofMethod("gotoLookat");
        // lon/lat and target_lng/target_lat carry the same values, and the command always asks for
        // none tracking whatever mode was passed in.
        command.putParam("type", "lookat");

        // Add target location
        command.putParam("lon", targetLng);
        command.putParam("lat", targetLat);
        command.putParam("target_lng", targetLng);
        command.putParam("target_lat", targetLat);
        command.putParam("floorId", targetFloorId);

        // Always set pushToStack to false
        command.putParam("pushToStack", false);

        // Always use none tracking mode
        command.putParam("userTrackingMode", UserTrackingMode.DXUserTrackingModeNone.getValue());

        // Goes through this class's addCommand, which adds the margins and flags before the parent
        // queues it.
        addCommand(command);
    }

    /**
     * Set tracking mode
     */
    public void setTrackingMode(UserTrackingMode trackingMode) {
        // Changes only the field; unlike updateTrackingMode it leaves the locate icon as it was.
        this.trackingMode = trackingMode;
    }

    /**
     * Update tracking mode
     */
    public void updateTrackingMode(UserTrackingMode trackingMode) {
        this.trackingMode = trackingMode;
        // Needs locateButton, which onCreateView creates, so calling this earlier has no button to
        // update.
        updateLocateIcon(trackingMode);
    }

    /**
     * Update locate icon based on tracking mode
     */
    protected void updateLocateIcon(UserTrackingMode mode) {
        // A mode other than these three leaves the current image in place.
        if (mode == UserTrackingMode.DXUserTrackingModeNone) {

            locateButton.setImageBitmap(BitmapLoader.getInstance().getBitmap("location_none_2x.png"));
        } else if (mode == UserTrackingMode.DXUserTrackingModeFollow) {

            locateButton.setImageBitmap(BitmapLoader.getInstance().getBitmap("location_follow_2x.png"));
        } else if (mode == UserTrackingMode.DXUserTrackingModeFollowWithHeading) {
            locateButton.setImageBitmap(BitmapLoader.getInstance().getBitmap("location_follow_heading_2x.png"));

        }
    }

    public UserTrackingMode getTrackingMode() {
        return trackingMode;
    }

    /**
     * Prepare locate operation
     */
    public void prepareLocate() {
        // Nothing happens before the first locate; afterwards none and follow-with-heading both
        // become follow and follow stays follow. The callback is empty and setTrackingMode is
        // used, so only the field changes, not the icon.
        if (!firstLocate) {
            applyTrackingMode(new DXMapViewFragment.TrackingModeCallback() {
                @Override
                public void onTrackingMode(UserTrackingMode mode) {
                }
            });
        }
    }

    /**
     * Request refresh of the page
     */
    public void requestRefresh() {
        // Only sets the flag; the camera moves on the next applyCommandParams call, which reads
        // it.
        this.setNeedsRefresh(true);
    }

    /**
     * Reset tracking mode to none
     */
    public void resetTrackingMode() {
        this.updateTrackingMode(UserTrackingMode.DXUserTrackingModeNone);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast expects the parent's view to be a FrameLayout; the overlay below is stacked on
        // top of it.
        FrameLayout rootLayout = (FrameLayout) super.onCreateView(inflater, container, savedInstanceState);

        // Layout holding the result list and the location button
        RelativeLayout subviewsLayout = new RelativeLayout(getContext());
        rootLayout.addView(subviewsLayout, new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        DXResultItemListView overlayView = new DXResultItemListView(getContext());
        overlayView.setId(listViewId);
        overlayView.initViews();

        // Position the result list at the bottom
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(186)
        );
        // 186 dp tall, full width, pinned to the bottom and GONE at first.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        subviewsLayout.addView(overlayView, layoutParams);
        overlayView.setVisibility(View.GONE);


        // Create location button
        int padding = UiUtils.dpToPx(16);
        locateButton = new ImageView(getContext());
        locateButton.setId(locateButtonId);
        locateButton.setImageBitmap(BitmapLoader.getInstance().getBitmap("location_none_2x.png"));
        locateButton.setOnClickListener(new DebouncedClickListener(this));
        RelativeLayout.LayoutParams locateParams = new RelativeLayout.LayoutParams(
                UiUtils.dpToPx(38), UiUtils.dpToPx(38));
        locateParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // A 38 dp square at the left edge, above the result list, with 16 dp left and bottom
        // margins; it stays GONE until the first refreshed applyCommandParams shows it.
        locateParams.addRule(RelativeLayout.ABOVE, listViewId);
        locateParams.setMargins(padding, 0, 0, padding);

        subviewsLayout.addView(locateButton, locateParams);
        locateButton.setVisibility(View.GONE);
        resultList = overlayView;

        return rootLayout;
    }

    /**
     * Missing keys fall back to 0.0 and empty strings, so a command without lon and lat targets
     * 0,0.
     */
    public void applyCommandParams (BridgeCommand command) {
        // Apply command parameters
        this.targetLng = command.getDouble("lon", 0.0);
        this.targetLat = command.getDouble("lat", 0.0);
        this.targetFloorId = command.getString("floorId", "");
        this.targetBdid = command.getString("bdid", "");


        // needsRefresh is not cleared here, so each later command moves the camera again. Example:
        // after requestRefresh, a first command with lon 10 and lat 20 shows the button, sets
        // follow and sends lookAt to 10,20; a second with lon 11 sends lookAt with the current
        // mode, or nothing if it was reset to none.
        if (this.needsRefresh) {
            if (this.firstLocate) {
                // First time: show the location button and follow the user
                this.locateButton.setVisibility(View.VISIBLE);
                this.updateTrackingMode(UserTrackingMode.DXUserTrackingModeFollow);
                sendLookAt(this.trackingMode);
                firstLocate = false;
            } else {
                // Move camera with the current tracking mode
                this.sendLookAt(this.trackingMode);
            }
        }



    }
    private void applyTrackingMode(DXMapViewFragment.TrackingModeCallback callback) {
        UserTrackingMode mode = this.getTrackingMode();
        if (mode == UserTrackingMode.DXUserTrackingModeNone) {
            this.setTrackingMode(UserTrackingMode.DXUserTrackingModeFollow);
        } else
        if (mode == UserTrackingMode.DXUserTrackingModeFollowWithHeading) {
            this.setTrackingMode(UserTrackingMode.DXUserTrackingModeFollow);
        }
        if (callback!=null) {
            callback.onTrackingMode(this.getTrackingMode());
        }
    }

    @Override
    public void addCommand(BridgeCommand command) {
        // Expects a non-null command whose method field is set, since equals is called on it
        // directly; these two methods are discarded before any parameter is added.
        if (command.method.equals("showResultListView")||command.method.equals("onSelectPointChanged")) {
            return;
        }
        DXIntegratedLocationManager dxLocationManager = DXIntegratedLocationManager.getInstance();
        // Reads the shared location manager's latest result, which must be non-null at this point.
        command.putParam("locationCitycode", dxLocationManager.mLocationResult.mCityCode);
        command.putParam("floatTopMargin", this.topMargin);
        command.putParam("floatLeftBottomMargin", this.hasBottomBar ? this.bottomMargin+56 : this.bottomMargin-90);
        command.putParam("floatRightBottomMargin", this.bottomMargin);
        // The visible navigation bar height is converted from pixels to dp.
        command.putParam("bottomMargin", UiUtils.pxToDp(hgcontext.getShowedNavigationBarHeight()));
        command.putParam("floatLeftRightMargin", this.leftRightMargin);
        command.putParam("showFullFloorList",this.showFullFloorList);
        // The page's own map-mode, zoom and locate buttons are switched off; this fragment shows
        // its own locate button.
        command.putParam("showMapModeBtn",false);
        command.putParam("showZoomBtn",false);
        command.putParam("showLocateBtn",false);
        command.putParam("ccb",this.ccbEnabled);
        command.putParam("view",this.viewName);

        // Put as the string "false", while sendLookAt put the boolean false under the same key
        // earlier.
        command.putParam("pushToStack","false");
        super.addCommand(command);
    }
}
