// Stand-in for the AMap search SDK (com.amap.api.services), a vendor cloud service not served here.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;

public class RouteSearch {
    public static final int WalkDefault = 0;
    public static final int DRIVING_SINGLE_DEFAULT = 0;
    public static final int BUS_DEFAULT = 0;

    public RouteSearch(Context context) throws AMapException {
    }
}
