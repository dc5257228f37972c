/*
 * Keeps an ordered list of route steps and at most one active step. activateStep stops the current
 * step before starting the chosen one, and location updates reach only the active step.
 * showRoutes, hideRoutes and zoomToRoute act on every step, with zoomToRoute merging their bounds
 * to fit the camera. Each activation also clears the forced indoor location.
 */
package com.evvavio.maproute;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.InOutDoorConfig.BoundingBox;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.navigation.api.NavigateSDK;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class RouteStepManager implements RouteListener {
    public String extraJson;

    public ArrayList<RouteStep> steps;
    /**
     * Null when no step is active; isFinished then reports true.
     */
    RouteStep  activeStep;
    /**
     * -1 when no step has been activated or after reset.
     */
    int activeIndex;
    public String routeKey;
    public String routeTitle;
    public String routeSource;

    public RouteStepManager() {
        AppMethodBeat.i(35124);
        steps = new ArrayList<>();
        activeStep = null;
        routeKey = "";
        routeTitle = "";
        routeSource = "";
        extraJson = "{}";
        activeIndex = -1;
        AppMethodBeat.o(35124);
    }

    @Override
    public void onRouteChanged() {

    }

    /**
     * Drops the active step without calling its stop, so any view it pushed stays open.
     */
    public void reset() {
        activeStep = null;
        activeIndex = -1;
    }

    public boolean isFinished() {
        if (activeStep == null) {
            return true;
        }
        return activeStep.finished;
    }

    public void setEnabled(boolean enabled) {
    }

    public void showRoutes() {
        AppMethodBeat.i(35127);
        for (RouteStep step: steps) {
            step.showRoute();
        }
        AppMethodBeat.o(35127);
    }

    public void hideRoutes() {
        AppMethodBeat.i(35128);
        for (RouteStep step: steps) {
            step.hideRoute();
        }
        AppMethodBeat.o(35128);
    }

    public void zoomToRoute() {
        AppMethodBeat.i(35131);
        BoundingBox bbox = new BoundingBox();
        bbox.reset();
        // A route made of one indoor bus step only re-shows its overlay instead of fitting the
        // camera.
        if (steps.size() == 1) {
            RouteStep step = steps.get(0);
            if (step instanceof IndoorRouteSteps.IndoorBusStep) {
                step.start();
                AppMethodBeat.o(35131);
                return;
            }
        }

        // Steps returning null bounds are skipped; if none contribute, the box stays invalid and
        // the camera is left as is.
        for (RouteStep step: steps) {
            BoundingBox stepBounds = step.getBounds();
            if (stepBounds != null) {
                bbox.extend(stepBounds);
            }
        }
        if (!bbox.isValid()) {
            AppMethodBeat.o(35131);
            return;
        }
        MapViewController.getInstance().getMapViewFragment().zoomToBounds(bbox, "", "");
        MapViewController.getInstance().getMapViewFragment().refresh();
        AppMethodBeat.o(35131);
    }

    public int getActiveIndex() {
        return activeIndex;
    }

    public int getStepCount() {
        AppMethodBeat.i(35133);
        int count = steps.size();
        AppMethodBeat.o(35133);
        return count;
    }

    public void activateStep(int index) {
        AppMethodBeat.i(35126);
        hglog.d("activeStep(%d)", index);
        hglog.callers("activeStep");
        // Forced indoor location is cleared before every switch; IndoorNaviStep.start sets it
        // again when the feature is enabled.
        NavigateSDK.getInstance().setConfig(NavigateSDK.ConfigType.ForceIndoorLocation, 0L);

        // The previous step is stopped even when the new index turns out to be out of range.
        if (activeStep != null) {
            activeStep.stop();
        }

        // An index past the end leaves the stopped step as activeStep and activeIndex unchanged; a
        // negative index throws from ArrayList.get.
        if (steps.size() > index) {
            activeStep = steps.get(index);
            activeIndex = index;
            activeStep.start();
        }
        AppMethodBeat.o(35126);
    }

    public void onLocation(DXLocationResult location) {
        AppMethodBeat.i(35132);
        if (activeStep != null) {
            activeStep.onLocation(location);
        }
        AppMethodBeat.o(35132);
    }
}
