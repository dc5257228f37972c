/*
 * Map gesture listener that turns down, up, single-tap, double-tap and long-press gestures into
 * one call to the controller's routeListener.onNaviEvent. Fling, scroll and map-stable callbacks
 * do nothing.
 */
package com.evvavio.views.navigation;

import com.amap.api.maps.model.AMapGestureListener;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Map gestures notify the controller's route listener
 * */
class GestureListener implements AMapGestureListener {
    final AMapBaseViewController controller;

    GestureListener(AMapBaseViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onDoubleTap(float x, float y) {
        // routeListener is read on every gesture, so it may be set or cleared at any time; while
        // it is null, the gesture is a no-op.
        AppMethodBeat.i(45799);
        if (controller.routeListener != null) {
            // All five forwarding callbacks send the same event with no coordinates, so the
            // listener cannot tell which gesture happened or where.
            controller.routeListener.onNaviEvent();
        }
        AppMethodBeat.o(45799);
    }

    @Override
    public void onDown(float x, float y) {
        AppMethodBeat.i(45796);
        if (controller.routeListener != null) {
            controller.routeListener.onNaviEvent();
        }
        AppMethodBeat.o(45796);
    }

    /**
     * Flings and scrolls are not forwarded, so panning the map alone does not notify the listener.
     */
    @Override
    public void onFling(float x, float y) {

    }

    @Override
    public void onLongPress(float x, float y) {
        AppMethodBeat.i(45792);
        if (controller.routeListener != null) {
            controller.routeListener.onNaviEvent();
        }
        AppMethodBeat.o(45792);
    }

    @Override
    public void onMapStable() {

    }

    @Override
    public void onScroll(float x, float y) {

    }

    @Override
    public void onSingleTap(float x, float y) {
        AppMethodBeat.i(45786);
        if (controller.routeListener != null) {
            controller.routeListener.onNaviEvent();
        }
        AppMethodBeat.o(45786);
    }

    @Override
    public void onUp(float x, float y) {
        AppMethodBeat.i(45783);
        if (controller.routeListener != null) {
            controller.routeListener.onNaviEvent();
        }
        AppMethodBeat.o(45783);
    }
}
