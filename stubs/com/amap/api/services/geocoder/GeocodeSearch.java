// Stand-in for the AMap search SDK (com.amap.api.services), a vendor cloud service not served here.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/** Reverse geocoding through android.location.Geocoder; fails like the service when it can't. */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);
        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        if (!Geocoder.isPresent()) {
            throw new AMapException(AMapException.AMAP_CLIENT_NETWORK_EXCEPTION, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
        }
        try {
            List<Address> list = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(query.getPoint().getLatitude(), query.getPoint().getLongitude(), 1);
            if (list == null || list.isEmpty()) {
                throw new AMapException(AMapException.AMAP_CLIENT_NETWORK_EXCEPTION, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
            }
            Address a = list.get(0);
            RegeocodeAddress address = new RegeocodeAddress();
            StringBuilder line = new StringBuilder();
            for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) line.append(a.getAddressLine(i));
            address.setFormatAddress(line.toString());
            address.setCountry(a.getCountryName() == null ? "" : a.getCountryName());
            address.setProvince(a.getAdminArea() == null ? "" : a.getAdminArea());
            address.setCity(a.getLocality() == null ? "" : a.getLocality());
            address.setDistrict(a.getSubLocality() == null ? "" : a.getSubLocality());
            address.setAdCode(a.getPostalCode() == null ? "" : a.getPostalCode());
            return address;
        } catch (IOException e) {
            throw new AMapException(e.getMessage(), AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
        }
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
