/*
 * A singleton provider (source type 104) for the cloud indoor positioning SDK
 * (com.huawei.ics.locsdk). It owns no location source of its own: the SDK's result maps arrive
 * through putLocationMap (ExtensionLocator hands them on from "location_huawei" extension data),
 * and each one is converted to the shared LocationResult entity and reported to the inherited
 * mOuterHandlers.
 */
package com.velsanix.navigation.extension;

import android.content.Context;

import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.location.entity.LocationResult;
import com.velsanix.location.provider.LocationProvider2;
import com.velsanix.location.util.ErrorReporter;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.Map;

/**
 * 华为室内定位提供者
 */
public class ExtensionProviderHw extends LocationProvider2 {

    public final static int sourceType = 104;

    static ExtensionProviderHw instance = null;

    synchronized public static ExtensionProviderHw getInstance() {
        if (instance == null) {
            instance = new ExtensionProviderHw();
        }
        return instance;
    }

    ExtensionProviderHw() {
        hglog.callers();
    }

    @Override
    public synchronized int init(Context context) {
        hglog.callers();
        mContext = context.getApplicationContext();
        return 0;
    }

    @Override
    public int start() {
        hglog.callers();
        return 0;
    }

    @Override
    public boolean stop() {
        hglog.callers();
        return true;
    }

    /**
     * One result of the SDK, all values as strings: longitude and latitude, accuracy in metres,
     * buildingId and floorId, and the timestamp in ms. A map without a valid position is dropped.
     */
    public void putLocationMap(Map<String, String> map) {
        AppMethodBeat.i(270301);
        hglog.d(map);
        if (map == null) {
            AppMethodBeat.o(270301);
            return;
        }
        double longitude = hgutils.parseDouble(value(map, "longitude"), 0);
        double latitude = hgutils.parseDouble(value(map, "latitude"), 0);
        if (longitude == 0 && latitude == 0) {
            AppMethodBeat.o(270301);
            return;
        }
        LocationResult result = new LocationResult();
        result.xCoordinate = longitude;
        result.yCoordinate = latitude;
        result.radius = (float) hgutils.parseDouble(value(map, "accuracy"), 0);
        result.buildingId = value(map, "buildingId");
        result.floorId = value(map, "floorId");
        result.buildTime = result.timestamp = hgutils.parseLong(value(map, "timestamp"), System.currentTimeMillis());
        result.orientation = sourceType;
        ErrorReporter.report(mOuterHandlers, false, result, "");
        AppMethodBeat.o(270301);
    }

    private static String value(Map<String, String> map, String key) {
        String value = map.get(key);
        return value == null ? "" : value;
    }
}
