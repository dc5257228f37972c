/*
 * Keeps a cached string map and a lower and upper bound as shared static state. clear sets all
 * three back to null.
 */
package com.huawei.ics.locsdk.util;

import java.util.Map;

public final class LocCacheHolder {
    private static Map<String, String> cachedMap = null;
    private static Double lowerBound = null;
    private static Double upperBound = null;

    /**
     * 清空缓存
     */
    public static void clear() {
        cachedMap = null;
        lowerBound = null;
        upperBound = null;
    }
}
