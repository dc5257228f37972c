package com.huawei.ics.locsdk;

import java.util.Map;

/**
 * Keeps the cloud's coordinates as they are.
 */
public class DefaultCoordinateAdapter implements CoordinateAdapter {
    @Override
    public Map<String, String> adapt(Map<String, String> result) {
        return result;
    }
}
