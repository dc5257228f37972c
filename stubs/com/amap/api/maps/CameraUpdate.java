// Stand-in for the AMap map SDK (com.amap.api.maps), which is a native map engine not served here.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** A change of the camera, applied to the position the map has. */
public final class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition current, AMap map);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
