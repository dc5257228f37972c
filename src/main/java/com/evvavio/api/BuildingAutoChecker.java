/*
 * Finds which known buildings the device is at. start() creates an AMap GeocodeSearch if needed,
 * notifies the listener and posts a LocationCheckTask on the handler, which polls the last fix of
 * the "provider_gps" provider every 200 ms. A fix inside the accepted range goes to
 * handleLocateSuccess, which first matches buildings by radius. If none match, it asks for a
 * reverse geocode whose answer arrives in onRegeocodeSearched and is matched by city code. Results
 * reach the listener through OnBuildingAutoCheckFinished, with an empty list when locating or
 * geocoding fails.
 */
package com.evvavio.api;

import android.content.Context;
import android.os.Handler;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.building.BuildingInfo;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.location.entity.GpsFix;
import com.velsanix.location.provider.GpsProvider2;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class BuildingAutoChecker implements GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Polling task whose attempt counter lives in the instance, so start() gets a fresh budget by
     * creating a new task.
     */
    class LocationCheckTask implements Runnable {
        int checkTimes;
        int maxCheckTimes;

        LocationCheckTask() {
            this.checkTimes = 0;
            this.maxCheckTimes = 10;
        }

        @Override
        public void run() {
            AppMethodBeat.i(30916);
            // The pre-increment means runs 1 to 10 check the fix and run 11 gives up. With the 200
            // ms re-post below, that is about 2 seconds of polling before an empty result is
            // reported.
            if (++this.checkTimes > this.maxCheckTimes) {
                handleLocateFailed();
                BuildingAutoChecker.this.handler.removeCallbacks(this);
                AppMethodBeat.o(30916);
                return;
            }
            // The cast expects the sensor registered as "provider_gps" to be a GpsProvider2, such
            // as the GpsLocationProvider that DXAMapExtension.createAMapLocation registers. While
            // nothing is registered the task just retries.
            GpsProvider2 gpsProvider = (GpsProvider2) DXIntegratedLocationManager.getInstance().getProviderManager().getSensor("provider_gps");
            if (gpsProvider != null) {
                GpsFix lastFix = gpsProvider.lastFix;
                double longitude = lastFix.longitude;
                double latitude = lastFix.latitude;
                // Only accept a fix inside the expected longitude/latitude range
                if (longitude < 136.0 && longitude > 73.0 && latitude < 54.0 && latitude > 3.0) {
                    handleLocateSuccess(longitude, latitude);
                    BuildingAutoChecker.this.handler.removeCallbacks(this);
                    AppMethodBeat.o(30916);
                    return;
                }
            }
            // The task re-posts itself, keeping one loop alive until the success branch, the
            // give-up branch or a new start() ends it.
            BuildingAutoChecker.this.handler.postDelayed(this, 200L);
            AppMethodBeat.o(30916);
        }
    }

    private Context m_context = null;
    private BuildingAutoCheckListener m_buildingAutoCheckListener = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * polling and the listener calls made from it run on that thread.
     */
    private Handler handler = new Handler();
    private LocationCheckTask mLocateCheckTask = null;
    private GeocodeSearch mgeocoderSearch = null;

    public BuildingAutoChecker(Context context) {
        AppMethodBeat.i(30969);
        this.m_context = context;
        AppMethodBeat.o(30969);
    }

    /**
     * Reports an empty list. It is used both when polling times out and when no geocoder exists
     * for the fallback.
     */
    private void handleLocateFailed() {
        AppMethodBeat.i(30972);
        if (this.m_buildingAutoCheckListener != null) {
            this.m_buildingAutoCheckListener.OnBuildingAutoCheckFinished(new ArrayList<DXBuildingInfo>());
        }
        AppMethodBeat.o(30972);
    }

    /**
     * Matches each building in IndoorMapConfig's list with BuildingInfo.isWithinRadius and wraps
     * every hit in a DXBuildingInfo; reverse geocoding is used only when there are no hits.
     */
    private void handleLocateSuccess(double longitude, double latitude) {
        AppMethodBeat.i(30971);
        List<DXBuildingInfo> infos = new ArrayList<>();
        List<BuildingInfo> buildingInfos = IndoorMapConfig.getInstance().buildings;
        for (int i = 0; i < buildingInfos.size(); i++) {
            BuildingInfo info = buildingInfos.get(i);
            if (info.isWithinRadius(longitude, latitude)) {
                infos.add(new DXBuildingInfo(info));
            }
        }
        if (infos.size() == 0) {
            // LatLonPoint takes latitude first, the reverse of this method's parameters. 200.0f is
            // the search radius and "autonavi" the coordinate type passed to AMap.
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 200.0f, "autonavi");
            if (this.mgeocoderSearch == null) {
                // Geocoder creation failed in start(), so no geocode callback can arrive; finish
                // now with an empty list.
                handleLocateFailed();
            } else {
                this.mgeocoderSearch.getFromLocationAsyn(query);
            }
        } else if (this.m_buildingAutoCheckListener != null) {
            this.m_buildingAutoCheckListener.OnBuildingAutoCheckFinished(infos);
        }
        AppMethodBeat.o(30971);
    }

    public void SetBuildingAutoCheckListener(BuildingAutoCheckListener listener) {
        this.m_buildingAutoCheckListener = listener;
    }

    @Override // com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        AppMethodBeat.i(30975);
        ArrayList<DXBuildingInfo> infos = new ArrayList<>();
        if (regeocodeResult == null) {
            if (this.m_buildingAutoCheckListener != null) {
                this.m_buildingAutoCheckListener.OnBuildingAutoCheckFinished(infos);
            }
            AppMethodBeat.o(30975);
            return;
        }
        String cityCode = regeocodeResult.getRegeocodeAddress().getCityCode();
        List<BuildingInfo> buildingInfos = IndoorMapConfig.getInstance().buildings;
        for (int j = 0; j < buildingInfos.size(); j++) {
            BuildingInfo info = buildingInfos.get(j);
            // A building matches when its getAddress value equals the returned city code, ignoring
            // case. DXBuildingInfo stores that same value as citycode.
            if (info.getAddress().equalsIgnoreCase(cityCode)) {
                infos.add(new DXBuildingInfo(info));
            }
        }
        if (this.m_buildingAutoCheckListener != null) {
            this.m_buildingAutoCheckListener.OnBuildingAutoCheckFinished(infos);
        }
        AppMethodBeat.o(30975);
    }

    @Override // com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    public void start() {
        AppMethodBeat.i(30974);
        // The geocoder is made once and reused. If construction throws it stays null, and later
        // lookups fall back to handleLocateFailed instead of reverse geocoding.
        if (this.mgeocoderSearch == null) {
            try {
                this.mgeocoderSearch = new GeocodeSearch(this.m_context);
                this.mgeocoderSearch.setOnGeocodeSearchListener(this);
            } catch (Throwable t) {
                hglog.d(t);
            }
        }
        if (this.m_buildingAutoCheckListener != null) {
            this.m_buildingAutoCheckListener.OnBuildingAutoCheckStarted();
        }
        // Cancelling the earlier task stops a second start() from running two polling loops that
        // would each report a result.
        if (this.mLocateCheckTask != null) {
            this.handler.removeCallbacks(this.mLocateCheckTask);
        }
        this.mLocateCheckTask = new LocationCheckTask();
        this.handler.post(this.mLocateCheckTask);
        AppMethodBeat.o(30974);
    }
}
