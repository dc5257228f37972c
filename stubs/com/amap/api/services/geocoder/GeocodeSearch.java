// Stand-in for the AMap search SDK (com.amap.api.services), a vendor cloud service: reverse geocoding asks
// the search service (ServiceSettings.request, the stand-in servers' "regeo").
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.ServiceSettings;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** Reverse geocoding: the address of the area a point lies in, from the search service. */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);
        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The query's latLonType is not sent, so a GeocodeSearch.GPS point is looked up as given,
     * unlike AMap, which converts GPS coordinates before the lookup.
     */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("location", query.getPoint().getLongitude() + "," + query.getPoint().getLatitude());
        params.put("radius", String.valueOf(query.getRadius()));
        JSONObject answer = ServiceSettings.request("regeo", params);
        RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress(answer.optString("formatAddress"));
        address.setCountry(answer.optString("country"));
        address.setProvince(answer.optString("province"));
        address.setCity(answer.optString("city"));
        address.setCityCode(answer.optString("cityCode"));
        address.setDistrict(answer.optString("district"));
        address.setAdCode(answer.optString("adCode"));
        address.setTownship(answer.optString("township"));
        return address;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Thread(() -> {
            RegeocodeResult result = null;
            int code;
            try {
                result = new RegeocodeResult(query, getFromLocation(query));
                code = AMapException.CODE_AMAP_SUCCESS;
            } catch (AMapException e) {
                code = e.getErrorCode();
            }
            final RegeocodeResult r = result;
            final int c = code;
            handler.post(() -> {
                if (listener != null) listener.onRegeocodeSearched(r, c);
            });
        }, "GeocodeSearch").start();
    }
}
