/*
 * Specializes RouteNavigationOverlay by overriding only its bus icon: the constructor passes the
 * context, map, route result and both end points unchanged to the parent, and getBusIcon returns
 * the subway image loaded through MapUtils at 20 by 20.
 */
package com.evvavio.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.map.interfaces.LocationListener2;
import com.evvavio.utlis.MapUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

public class SubwayOverlay extends RouteNavigationOverlay implements LocationListener2 {

    public SubwayOverlay(Context context,AMap aMap, RouteModels.RouteResult wantResult, DXLatLng startPoint,DXLatLng endPoint) {
        super(context,aMap, wantResult, startPoint,endPoint);
    }

    @Override
    protected BitmapDescriptor getBusIcon() {
        AppMethodBeat.i(39539);
        BitmapDescriptor descriptor = MapUtils.loadBitmapDescriptor("amap_subway.png",20,20);
        AppMethodBeat.o(39539);
        return descriptor;
    }
}
