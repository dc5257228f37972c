/*
 * Answers the route detail view's callbacks for a DXRouteTransitListView and logs each one. A
 * route counts as selected only when routes is non-null and selectedIndex lies in 0 to size - 1.
 * Step clicks and start-navigation requests then both pass that route and the step index to the
 * owner's listener. Data requests get the route as JSON, or "{}" when nothing valid is selected.
 */
package com.evvavio.views.component;

import com.apkfuns.jsbridge.module.JBCallback;
import com.dradebex.hgutils.hglog;
import com.branoro.agent.trace.core.AppMethodBeat;

import org.json.JSONObject;

class RouteTransitCallback implements DXRouteDetailView.RouteDetailListener {
    final DXRouteTransitListView owner;

    RouteTransitCallback(DXRouteTransitListView owner) {
        this.owner = owner;
    }

    @Override
    public void onWebViewInited() {
        AppMethodBeat.i(44019);
        hglog.d();
        AppMethodBeat.o(44019);
    }

    @Override
    public void onRouteStepClick(int segmentIndex) {
        AppMethodBeat.i(44022);
        hglog.d(segmentIndex);
        // With 2 routes, a selectedIndex of 2 or -1 fails this check and the click is dropped
        // without notice.
        if (owner.routes != null && owner.selectedIndex >= 0 && owner.selectedIndex < owner.routes.size()) {
            DXRouteTransitListView.RouteInfo route = owner.routes.get(owner.selectedIndex);
            if (owner.listener != null) owner.listener.onRouteSelected(route, segmentIndex);
        }
        AppMethodBeat.o(44022);
    }

    @Override
    public void onRouteStepStartNavigation(int segmentIndex) {
        AppMethodBeat.i(44023);
        hglog.d(segmentIndex);
        if (owner.routes != null && owner.selectedIndex >= 0 && owner.selectedIndex < owner.routes.size()) {
            DXRouteTransitListView.RouteInfo route = owner.routes.get(owner.selectedIndex);
            // This is the same call as in onRouteStepClick, so the listener receives identical
            // arguments for both events.
            if (owner.listener != null) owner.listener.onRouteSelected(route, segmentIndex);
        }
        AppMethodBeat.o(44023);
    }

    @Override
    public void onActiveSegment(int segmentIndex) {
        AppMethodBeat.i(44020);
        hglog.d(segmentIndex);
        AppMethodBeat.o(44020);
    }

    @Override
    public void onRouteDataRequested(JBCallback callback, JBCallback onErr) {
        AppMethodBeat.i(44026);
        hglog.d(owner.selectedIndex, owner.routes == null ? -1 : owner.routes.size(), owner.routes);

        // callback.apply is reached exactly once, whichever branch runs.
        if (owner.routes == null || owner.selectedIndex < 0 || owner.selectedIndex >= owner.routes.size()) {
            callback.apply("{}");
        } else {
            DXRouteTransitListView.RouteInfo routeInfo = owner.routes.get(owner.selectedIndex);
            JSONObject object = new JSONObject();
            // A failure while filling the object is only logged; the object, possibly lacking a
            // key, is still sent below.
            try {
                object.put("routeJson", routeInfo.rawJson);
                object.put("routeStepIndex", 0);
                hglog.d(object);
            } catch (Throwable e) {
                hglog.d(e);
            }
            callback.apply(object.toString());
        }

        AppMethodBeat.o(44026);
    }
}
