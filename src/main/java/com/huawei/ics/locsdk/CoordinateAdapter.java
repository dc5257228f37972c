package com.huawei.ics.locsdk;

import java.util.Map;

/**
 * Converts the coordinates of a position result into the app's coordinate system.
 */
public interface CoordinateAdapter {
    Map<String, String> adapt(Map<String, String> result);
}
