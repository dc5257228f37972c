/*
 * Turns touch gestures on the native map into one user-action signal. Down, up, single tap, double
 * tap and long press each call actionCallback.onAction when it is set. Fling, scroll and
 * map-stable are ignored. One touch can raise more than one of these events, so onAction may run
 * several times per touch and must handle repeats.
 */
package com.evvavio.views;

import com.amap.api.maps.model.AMapGestureListener;
import com.branoro.agent.trace.core.AppMethodBeat;

class MapGestureListener implements AMapGestureListener {

    final DXAMapViewFragment mapFragment;

    MapGestureListener(DXAMapViewFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onDoubleTap(float x, float y) {
        AppMethodBeat.i(42771);
        if (mapFragment.actionCallback != null) {
            mapFragment.actionCallback.onAction();
        }
        AppMethodBeat.o(42771);
    }

    @Override
    public void onDown(float x, float y) {
        AppMethodBeat.i(42770);
        if (mapFragment.actionCallback != null) {
            mapFragment.actionCallback.onAction();
        }
        AppMethodBeat.o(42770);
    }

    @Override
    public void onFling(float x, float y) {

    }

    @Override
    public void onLongPress(float x, float y) {
        AppMethodBeat.i(42769);
        if (mapFragment.actionCallback != null) {
            mapFragment.actionCallback.onAction();
        }
        AppMethodBeat.o(42769);
    }

    /**
     * Camera settling is not handled here; CameraChangeListener.onCameraChangeFinish covers the
     * end of camera moves.
     */
    @Override
    public void onMapStable() {

    }

    @Override
    public void onScroll(float x, float y) {
    }

    @Override
    public void onSingleTap(float x, float y) {
        AppMethodBeat.i(42768);
        if (mapFragment.actionCallback != null) {
            mapFragment.actionCallback.onAction();
        }
        AppMethodBeat.o(42768);
    }

    @Override
    public void onUp(float x, float y) {
        AppMethodBeat.i(42767);
        if (mapFragment.actionCallback != null) {
            mapFragment.actionCallback.onAction();
        }
        AppMethodBeat.o(42767);
    }
}
