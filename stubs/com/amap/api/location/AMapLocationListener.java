// Stand-in for the AMap location SDK (com.amap.api.location), not served here; it hands on to android.location.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
