/*
 * Answers single location requests from binder clients by asking the MapBean singleton for one fix
 * and passing its fields to the caller's IMapOnceCallback. If CoordinateConverter says the
 * coordinates are inside AMap data coverage, the fix goes out unchanged. Otherwise the address is
 * looked up through GoogleMapBean geocoding on an RxJava io thread, and the result is delivered on
 * the main thread. A RemoteException thrown by the callback is printed and not propagated, so a
 * vanished caller does not break MapBean's callback chain.
 */
package com.branoro.web.impl;

import android.os.RemoteException;
import android.text.TextUtils;

import com.amap.api.location.CoordinateConverter;
import com.drarezo.location.ILocation;
import com.branoro.bean.MapBean;
import com.branoro.commonui.CommonApplication;
import com.branoro.web.IGoogleMap;
import com.branoro.web.bean.GoogleMapBean;
import com.branoro.web.cb.IMapOnceCallback;
import com.branoro.web.cb.IPoiCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class IGoogleMapImpl extends IGoogleMap.Stub {

    @Override
    public void location(final IMapOnceCallback cb) throws RemoteException {
        // The answer comes back through the LocationOnceCallBack passed here, either as onResult
        // with a fix or as onFail.
        MapBean.getInstance(CommonApplication.getApp()).location(new MapBean.LocationOnceCallBack() {
            @Override
            public void onResult(final ILocation location) {
                try {
                    // With a null cb the fix is dropped and nothing else is done.
                    if (cb != null) {
                        // The coverage check picks where the address comes from: inside coverage,
                        // the fix's own address is used; outside it, geocoding is tried first.
                        if (CoordinateConverter.isAMapDataAvailable(location.getLatitude(), location.getLongitude())) {
                            cb.onResult(
                                    location.getLongitude(),
                                    location.getLatitude(),
                                    location.getAddress(),
                                    location.getCountry(),
                                    location.getProvince(),
                                    location.getCity(),
                                    location.getCityCode(),
                                    location.getDistrict(),
                                    location.getStreet());
                        } else {
                            // Outside AMap coverage: resolve the address through Google geocoding
                            final String[] addressStr = new String[1];
                            // fromCallable together with subscribeOn(Schedulers.io()) keeps the
                            // blocking geocoding lookup off the thread that delivered the fix.
                            Observable.fromCallable(new Callable<String>() {
                                @Override
                                public String call() throws Exception {
                                    return GoogleMapBean.getInstance(CommonApplication.getApp()).geocoding(location.getLatitude(), location.getLongitude());
                                }
                            }).subscribeOn(Schedulers.io())
                                    .map(new Function<String, ILocation>() {
                                        @Override
                                        public ILocation apply(String s) throws Exception {
                                            // A one-element array carries the chosen address from
                                            // map into the later consumers, because anonymous
                                            // classes can only capture effectively final locals.
                                            // An empty geocoding result falls back to the fix's
                                            // own address.
                                            addressStr[0] = TextUtils.isEmpty(s) ? location.getAddress() : s;
                                            return location;
                                        }
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<ILocation>() {
                                        @Override
                                        public void accept(ILocation aMapLocation) throws Exception {
                                            // observeOn puts this call on the main thread. Every
                                            // field except the address comes straight from the
                                            // original fix.
                                            cb.onResult(
                                                    location.getLongitude(),
                                                    location.getLatitude(),
                                                    addressStr[0],
                                                    location.getCountry(),
                                                    location.getProvince(),
                                                    location.getCity(),
                                                    location.getCityCode(),
                                                    location.getDistrict(),
                                                    location.getStreet());
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            try {
                                            // The error path still reports the fix. If geocoding
                                            // threw before map ran, addressStr[0] is still null
                                            // and the caller gets a null address. A null return
                                            // from geocoding also ends up here, because RxJava 2
                                            // fromCallable treats a null result as an error.
                                            cb.onResult(
                                                    location.getLongitude(),
                                                    location.getLatitude(),
                                                    addressStr[0],
                                                    location.getCountry(),
                                                    location.getProvince(),
                                                    location.getCity(),
                                                    location.getCityCode(),
                                                    location.getDistrict(),
                                                    location.getStreet());
                                            } catch (RemoteException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail() {
                try {
                    if (cb != null) {
                        // Failure is forwarded without any location fields.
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

    }

    @Override
    public void startUpdatingLocation(long interval) throws RemoteException {

    }

    @Override
    public void stopUpdatingLocation() throws RemoteException {

    }


}
