/*
 * Serves map requests from binder clients through the IMap stub by delegating to the MapBean
 * singleton. One-shot location fixes and POI search results are forwarded to the caller's
 * callbacks, and continuous updates are started and stopped directly. A RemoteException from a
 * callback is printed and swallowed, so a vanished client does not disturb MapBean.
 */
package com.branoro.web.impl;

import android.os.RemoteException;

import com.drarezo.location.ILocation;
import com.branoro.bean.MapBean;
import com.branoro.commonui.CommonApplication;
import com.branoro.web.IMap;
import com.branoro.web.cb.IMapOnceCallback;
import com.branoro.web.cb.IPoiCallback;

public class IMapImpl extends IMap.Stub {

    @Override
    public void location(final IMapOnceCallback cb) throws RemoteException {
        // requestLocation's fix is passed on as is, with no coverage check and no geocoding of the
        // address.
        MapBean.getInstance(CommonApplication.getApp()).requestLocation(new MapBean.LocationOnceCallBack() {
            @Override
            public void onResult(ILocation aMapLocation) {
                try {
                    if(cb!=null){
                        // The nine fields go out in longitude, latitude, then address order,
                        // matching the IMapOnceCallback signature.
                        cb.onResult(
                                aMapLocation.getLongitude(),
                                aMapLocation.getLatitude(),
                                aMapLocation.getAddress(),
                                aMapLocation.getCountry(),
                                aMapLocation.getProvince(),
                                aMapLocation.getCity(),
                                aMapLocation.getCityCode(),
                                aMapLocation.getDistrict(),
                                aMapLocation.getStreet());
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail() {
                try {
                    if(cb!=null){
                        // onFail carries no data, so the caller only learns that no fix was
                        // obtained.
                        cb.onFail();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void poiSearch(String keyword, int pageSize, int currentPage, double latitude, double longitude, String cityCode, final IPoiCallback cb) throws RemoteException {

        // The result string from MapBean is handed to the callback unchanged; with a null cb it is
        // discarded.
        MapBean.getInstance(CommonApplication.getApp()).requestPoiSearch(keyword, pageSize, currentPage, latitude, longitude, cityCode, s -> {
            if (cb != null) {
                try {
                    cb.onResult(s);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void startUpdatingLocation(long interval) throws RemoteException {
        // Start and stop both go to the same MapBean singleton, so they act on its shared update
        // state.
        MapBean.getInstance(CommonApplication.getApp()).requestStartUpdatingLocation(interval);
    }

    @Override
    public void stopUpdatingLocation() throws RemoteException {
        MapBean.getInstance(CommonApplication.getApp()).stopUpdatingLocation();
    }

}
