package com.velsanix.location.api;

/**
 * Result of DXIntegratedLocationManager.checkLocationState: 0 when locating can start.
 */
public interface OnCheckLocationStateListener {
    void onCheckFinished(int code);
}
