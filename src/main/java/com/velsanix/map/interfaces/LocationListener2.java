/*
 * Callback contract for location updates given as DXLatLng, with a clear call.
 */
package com.velsanix.map.interfaces;

import com.velsanix.foundation.utils.DXLatLng;

public abstract interface LocationListener2 {

    public abstract void clear();

    public abstract void onLocationChanged(DXLatLng latLng);

}
