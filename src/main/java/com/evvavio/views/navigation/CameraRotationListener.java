/*
 * Camera-change listener that counter-rotates the controller's overlay view as the map camera
 * turns; the finish callback does nothing.
 */
package com.evvavio.views.navigation;

import android.annotation.SuppressLint;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Rotates the overlay view against the camera bearing
 * */
class CameraRotationListener implements AMap.OnCameraChangeListener {
    final AMapBaseViewController controller;

    CameraRotationListener(AMapBaseViewController controller) {
        this.controller = controller;
    }

    @Override
    @SuppressLint("NewApi")
    public void onCameraChange(CameraPosition cameraPosition) {
        AppMethodBeat.i(45839);
        // Negating the bearing turns the overlay the opposite way: a camera bearing of 30 degrees
        // sets the overlay rotation to -30. This runs on every camera change, not only when the
        // movement finishes.
        controller.overlayView.setRotation(-cameraPosition.bearing);
        AppMethodBeat.o(45839);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }
}
