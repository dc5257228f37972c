/*
 * Turns the device position into a street address through the Google Maps geocoding web API. One
 * instance, built on the first getInstance call, holds a Retrofit client with a 30-second read
 * timeout that tags requests as JSON. location registers one listener on an enabled provider plus
 * network and GPS, and on the first fix sends the coordinates and a language code to the service,
 * reporting through the stored callback on the main thread. geocoding runs the same lookup
 * synchronously and returns only the address.
 */
package com.branoro.web.bean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.drarezo.http.core.OkHttpClientFactory;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.util.LocaleHelper;
import com.branoro.rest.GoogleMapClient;
import com.branoro.rest.result.GoogleMapResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GoogleMapBean {
    private GoogleMapClient googleMapClient;
    private GoogleMapClient gaoDeMapClient;
    private static GoogleMapBean sInstance;
    private Context mContext;

    public static GoogleMapBean getInstance(Context context) {
        // Created on first use and kept for the process; later calls return it and ignore their
        // context argument, so the first context passed is the one kept.
        if (null == sInstance)
            sInstance = new GoogleMapBean(context);
        return sInstance;
    }

    private GoogleMapBean(Context context) {
        mContext = context;

        // Gson decodes bodies and the RxJava 2 adapter makes getLocation return a reactive type,
        // which location subscribes to and geocoding turns into a Future.
        Retrofit retrofit = new Retrofit.Builder()
                .client(createHttpClient())
                .baseUrl("https://maps.googleapis.com/maps/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        googleMapClient = retrofit.create(GoogleMapClient.class);

        Retrofit retrofitGaoDe = new Retrofit.Builder()
                .client(createHttpClient())
                .baseUrl("http://restapi.amap.com/v3/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        gaoDeMapClient = retrofitGaoDe.create(GoogleMapClient.class);
    }

    private LocationOnceCallBack mCallback;

    @SuppressLint("MissingPermission")
    public void location(final LocationOnceCallBack callBack) {
        // Kept in a field that the listener reads. A later call ends the listener of an earlier
        // one that has had no fix yet, so only the newer request reports.
        mCallback = callBack;
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Removal happens before the provider check, so a call that then fails with no provider
        // still leaves the earlier listener unregistered.
        if (null != locationListener)
            locationManager.removeUpdates(locationListener);
        // Asks for a fine, low-power provider that may cost money and need not give altitude or
        // bearing; with enabledOnly true, getBestProvider returns null when no enabled provider
        // fits.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        provider = locationManager.getBestProvider(criteria, true);
        if (null == provider) {
            if (null != callBack)
                callBack.onFail();
            return;
        }
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // When a callback is set, the listener handles a single fix: after starting the
                // lookup it unregisters itself from all providers, so later fixes are ignored.
                if (null != mCallback) {
                    double latitude = location.getLatitude();
                    final double longitude = location.getLongitude();
                    try {
                        try {
                            String language = LocaleHelper.getLanguage(CommonApplication.getAppContext());
                            // Maps the app language to the service's language parameter: "zh" (the
                            // language of Locale.SIMPLIFIED_CHINESE) gives "zh-CN", "ja" gives
                            // "ja", "vi_VN" gives "vi", "id_ID" gives "id", and anything else,
                            // such as "fr", falls back to "en".
                            String lang = TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), language) ? "zh-CN"
                                    : TextUtils.equals(Locale.JAPAN.getLanguage(), language) ? "ja"
                                    : TextUtils.equals("vi_VN", language) ? "vi"
                                    : TextUtils.equals("id_ID", language) ? "id" : "en";
                            // Coordinates are joined by string concatenation, so latitude 35.0 and
                            // longitude 139.5 become "35.0,139.5"; the request runs on the IO
                            // scheduler and both consumers run on the main thread.
                            googleMapClient.getLocation(lang, latitude + "," + longitude)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<GoogleMapResult>() {
                                        @Override
                                        public void accept(GoogleMapResult googleMapResult) throws Exception {
                                            // Only the first result's formatted address is used; a
                                            // null response or empty result list still reports the
                                            // fix with an empty address. City code, city,
                                            // district, street and number are empty strings in
                                            // every call here.
                                            if (null != googleMapResult && null != googleMapResult.getResults() && googleMapResult.getResults().size() > 0) {
                                                String address = googleMapResult.getResults().get(0).getFormatted_address();
                                                mCallback.onResult(longitude, latitude, address, "", "", "", "", "");
                                            } else
                                                mCallback.onResult(longitude, latitude, "", "", "", "", "", "");
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            // A failed request still reports the coordinates, with
                                            // an empty address, rather than calling onFail.
                                            mCallback.onResult(longitude, latitude, "", "", "", "", "", "");
                                        }
                                    });
                        } catch (Exception e) {
                            // Exceptions raised while building or subscribing the request are only
                            // logged; no callback runs, but the listener still unregisters below.
                            e.printStackTrace();
                        }
                    }catch (Throwable t){
                        // Any other throwable unregisters the listener before it propagates, so
                        // updates do not keep running after a failed fix.
                        locationManager.removeUpdates(this);
                        throw t;
                    }
                    locationManager.removeUpdates(this);
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {
                // onFail fires only when a provider is disabled. Once none of the three providers
                // is enabled, the listener leaves them all, as no fix can come any more.
                if (null != mCallback)
                    mCallback.onFail();
                if (!locationManager.isProviderEnabled(GoogleMapBean.this.provider)
                        && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                        && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                    locationManager.removeUpdates(this);
            }
        };
        // The same listener receives updates from up to three providers, every 5000 ms with no
        // minimum distance; whichever delivers a fix first is used.
        locationManager.requestLocationUpdates(provider, 5000, 0, locationListener);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 0, locationListener);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, locationListener);
    }

    @Nullable
    public String geocoding(double latitude, double longitude) throws ExecutionException, InterruptedException {
        String language = LocaleHelper.getLanguage(CommonApplication.getAppContext());
        String lang = TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), language) ? "zh-CN"
                : TextUtils.equals(Locale.JAPAN.getLanguage(), language) ? "ja"
                : TextUtils.equals("vi_VN", language) ? "vi"
                : TextUtils.equals("id_ID", language) ? "id" : "en";
        GoogleMapResult res = googleMapClient.getLocation(lang, latitude + "," + longitude).toFuture().get();
        String address = null;
        if (null != res && null != res.getResults() && res.getResults().size() > 0) {
            address = res.getResults().get(0).getFormatted_address();
        }
        return address;
    }

    private OkHttpClient createHttpClient() {
        // Stetho lets requests be inspected from developer tools; the second network interceptor
        // marks every request as JSON.
        return OkHttpClientFactory.getBuilder()
                .readTimeout(30, TimeUnit.SECONDS)
                .addNetworkInterceptor(new StethoInterceptor())
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // OkHttp requests are immutable, so the header goes on a rebuilt copy;
                        // addHeader appends rather than replacing any Content-Type already set.
                        request = request.newBuilder()
                                .addHeader("Content-Type", "application/json")
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
    }

    /**
     * Shared between location and its anonymous listener; provider holds the best provider from
     * the last call and is read again when a provider is disabled.
     */
    private LocationManager locationManager;
    private LocationListener locationListener;
    private String provider;

    /**
     * Longitude comes before latitude. onFail is called when no enabled provider fits the criteria
     * or when the listener sees a provider disabled.
     */
    public interface LocationOnceCallBack {
        void onResult(double longitude, double latitude, String address, String cityCode, String city, String district, String street, String streetNum);

        void onFail();
    }
}
