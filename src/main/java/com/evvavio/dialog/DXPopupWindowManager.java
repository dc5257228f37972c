/*
 * Keeps one shared manager that owns the popup windows shown over a map screen and records the one
 * now showing in popupWindow. init builds the first-load, change-building and loading windows for
 * an Activity. showWindow and showGifPopup show one of those windows and record it, and
 * showStationSelect builds the station list on demand. dismissPopup closes whatever was recorded.
 * init must run before showWindow or showGifPopup, because the three windows are null until then.
 */
package com.evvavio.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.dradebex.hgutils.hglog;
import com.evvavio.api.DXSelectDialogListener;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

@SuppressLint("NewApi")
public class DXPopupWindowManager {
    static DXPopupWindowManager instance;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static DXPopupWindowManager getInstance() {
        // Every method brackets its body with AppMethodBeat.i and .o using one tag, and early
        // returns call .o too, so each pair stays matched.
        AppMethodBeat.i(34192);
        if (instance == null) {
            instance = new DXPopupWindowManager();
        }
        DXPopupWindowManager dXPopupWindowManager = instance;
        AppMethodBeat.o(34192);
        return dXPopupWindowManager;
    }

    DXChangeBuildingWindow changeBuildingWindow = null;
    DXFirstLoadBuildingWindow firstLoadBuildingWindow = null;
    DXLoadingWindow loadingWindow = null;
    DXStationSelectWindow stationSelectWindow = null;
    Activity activity = null;
    Fragment fragment = null;

    public static int TYPE_CHANGE_BUILDING = 1;
    public static int TYPE_FIRST_LOAD_BUILDING = 0;
    public static int TYPE_LOADING = 2;
    // Loading image modes for showGifPopup: the animation alone, or over the building's image
    public static final int GIF_MODE_DEFAULT = 0;
    public static final int GIF_MODE_ALTERNATE = 1;
    public PopupWindow popupWindow = null;

    public void dismissPopup() {
        AppMethodBeat.i(34197);
        hglog.d("popMapState %s", this.popupWindow);
        hglog.callers();
        // The field is cleared before dismiss runs, so a nested dismissPopup during the dismissal
        // finds null and does nothing.
        PopupWindow pop = this.popupWindow;
        if (pop != null) {
            this.popupWindow = null;
            pop.dismiss();
        }
        // Dropping the station window lets the next showStationSelect build a fresh one, even if a
        // different popup was the current one.
        this.stationSelectWindow = null;
        AppMethodBeat.o(34197);
    }

    boolean visible = false;

    public void init(Activity activity) {
        AppMethodBeat.i(34193);
        // With the same Activity the existing windows are kept; with a new one they are rebuilt
        // and the old current popup is forgotten without being dismissed.
        if (this.activity == activity) {
            AppMethodBeat.o(34193);
            return;
        }
        this.activity = activity;
        this.firstLoadBuildingWindow = new DXFirstLoadBuildingWindow(activity);
        this.changeBuildingWindow = new DXChangeBuildingWindow(activity);
        this.loadingWindow = new DXLoadingWindow(activity);
        this.popupWindow = null;
        AppMethodBeat.o(34193);
    }

    public void setProgress(int progress) {
        AppMethodBeat.i(34194);
        if (this.popupWindow == null) {
            AppMethodBeat.o(34194);
            return;
        }
        PopupWindow pop = this.popupWindow;
        // Progress only reaches the first-load window while it is the current popup; during any
        // other popup the call is ignored.
        if (pop instanceof DXFirstLoadBuildingWindow) {
            ((DXFirstLoadBuildingWindow) pop).updateProgress(progress);
        }
        AppMethodBeat.o(34194);
    }

    public void showStationSelect(Activity activity, Fragment fragment, List<String> stations, String tipString, DXSelectDialogListener listener) {
        AppMethodBeat.i(34195);
        // While a station window exists, later calls are ignored along with their stations and
        // listener. Gravity 17 is Gravity.CENTER, so the list is centred on the fragment's view.
        if (this.stationSelectWindow == null) {
            this.stationSelectWindow = new DXStationSelectWindow(activity, listener);
            this.stationSelectWindow.setStations(stations, tipString);
            this.stationSelectWindow.showAtLocation(fragment.getView(), 17, 0, 0);
            this.popupWindow = this.stationSelectWindow;
        }
        AppMethodBeat.o(34195);
    }

    public void showWindow(View superView, String likelyBuildingId, int popMode, int alertViewHeight, int preferedBuildingIndex, int type) {
        AppMethodBeat.i(34196);
        // Any type other than the three TYPE_ values does nothing. The window is recorded as
        // current even when it is null because init has not run.
        if (type == TYPE_FIRST_LOAD_BUILDING) {
            if (this.firstLoadBuildingWindow != null) {
                this.firstLoadBuildingWindow.setDataType(likelyBuildingId);
                this.firstLoadBuildingWindow.initialize();
                this.firstLoadBuildingWindow.showAtLocation(superView, popMode, alertViewHeight, preferedBuildingIndex);
            }
            this.popupWindow = this.firstLoadBuildingWindow;
        } else if (type == TYPE_CHANGE_BUILDING) {
            if (this.changeBuildingWindow != null) {
                this.changeBuildingWindow.setDataType(likelyBuildingId);
                this.changeBuildingWindow.initialize();
                this.changeBuildingWindow.showAtLocation(superView, popMode, alertViewHeight, preferedBuildingIndex);
            }
            this.popupWindow = this.changeBuildingWindow;
        } else if (type == TYPE_LOADING) {
            if (this.loadingWindow != null) {
                this.loadingWindow.show();
                this.loadingWindow.showAtLocation(superView, popMode, alertViewHeight, preferedBuildingIndex);
            }
            this.popupWindow = this.loadingWindow;
        }
        AppMethodBeat.o(34196);
    }

    /**
     * Shows the loading window while a building map loads. In GIF_MODE_ALTERNATE the building's
     * image (a file path) is shown behind the animation. A loading window already showing stays.
     */
    public void showGifPopup(View superView, String imagePath, int gravity, int x, int y, int mode) {
        if (this.loadingWindow == null) {
            return;
        }
        // Returning here keeps the running animation rather than showing the same window again.
        if (this.popupWindow == this.loadingWindow && this.loadingWindow.isShowing()) {
            return;
        }
        this.loadingWindow.show();
        // Only the alternate mode uses imagePath; with GIF_MODE_DEFAULT the path is ignored.
        if (mode == GIF_MODE_ALTERNATE) {
            this.loadingWindow.setImage(imagePath);
        }
        this.loadingWindow.showAtLocation(superView, gravity, x, y);
        this.popupWindow = this.loadingWindow;
    }
}
