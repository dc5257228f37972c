/*
 * Declares the notifications a route guide sends: position updates, target-point commands, display
 * messages and route end.
 */
package com.evvavio.overlay;

import com.velsanix.foundation.utils.DXLatLng;

public interface RouteCallback {
    public void onPositionChanged(DXLatLng latLng);

    public void addCommand(RouteModels.IndoorPoint targetPoint);

    public void showMessage(String message);

    public void onRouteEnd();
}
