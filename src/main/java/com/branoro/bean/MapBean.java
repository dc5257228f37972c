/*
 * Wraps a location manager for one-shot fixes, repeating updates and nearby place search,
 * reporting results as ILocation objects, JSON strings or EventBus events. One shared instance
 * keeps the application context, plus the listener for repeating updates so that
 * stopUpdatingLocation can remove it later. The entry points location and startUpdatingLocation
 * first ask for coarse and fine location permission, showing a toast if it is refused, and only
 * then hand over to requestLocation or requestStartUpdatingLocation. Place search asks for no
 * permission and turns each result into a flat JSON object.
 */
package com.branoro.bean;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;

import androidx.core.util.Pair;

import com.drarezo.location.ILocation;
import com.drarezo.location.IPoiItem;
import com.drarezo.location.LocationListener;
import com.drarezo.location.LocationManager;
import com.drarezo.location.LocationRequest;
import com.drarezo.log.MLog;
import com.drarezo.util.ToastUtils;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.map.sdk.event.UpdatingMapLocationEvent;
import com.branoro.wrap.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class MapBean {
    /**
     * Created lazily by the first getInstance call and kept for the life of the process.
     */
    private static MapBean instance;
    private Context context;
    private LocationListener mCallback;

    private MapBean(Context context) {
        this.context = context;
    }

    public static MapBean getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the singleton does not hold an Activity
            // passed by the caller; once the instance exists, the context of later calls is
            // ignored.
            instance = new MapBean(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * On grant this goes to requestLocation; on refusal only a toast is shown, and the callback
     * gets neither onResult nor onFail.
     */
    public void location(final LocationOnceCallBack callBack) {
        RxPermissionsUtils.request(context
                , new Pair<>(context.getResources().getString(R.string.location_permission_title),
                context.getResources().getString(R.string.location_permission_for_service)),
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION//精准定位权限
        )
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    if (b) {
                        requestLocation(callBack);
                    } else {
                        ToastUtils.showShort(context, R.string.permission_gps_failed);
                    }
                });
    }

    @SuppressLint("MissingPermission")
    public void requestLocation(LocationOnceCallBack callBack) {
        RxPermissionsUtils.request(context
                , new Pair<>(context.getResources().getString(R.string.location_permission_title),
                context.getResources().getString(R.string.location_permission_for_service)),
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION//精准定位权限
        )
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    if (b) {
                        // A single-shot request, so the listener below receives one fix rather
                        // than a stream.
                        LocationManager.Companion.getInstance().requestSingleUpdate(
                                new LocationRequest.Companion.Builder()
                                        .setSingleShot(true)//单次
                                        .build(), (location) -> {
                                    // Error code 0 is success; any other code is logged and
                                    // reported through onFail. A null callback is allowed and
                                    // simply skips the report.
                                    if (location.getErrorCode() == 0) {
                                        if (callBack != null) {
                                            callBack.onResult(location);
                                        }
                                    } else {
                                        MLog.e("AMapLocation onError errorCode:" + location.getErrorCode());
                                        if (callBack != null) {
                                            callBack.onFail();
                                        }
                                    }
                                });
                    } else {
                        // Refused permission ends here with a toast; neither callback method is
                        // called.
                        ToastUtils.showShort(context, R.string.permission_gps_failed);
                    }
                });

    }

    public void requestPoiSearch(String text, int pageSize, int pageNum
            , double latitude, double longitude, String cityCode
            , POICallBack callBack) {
        LocationManager.Companion.getInstance().poiSearch(context, text, pageSize, pageNum, latitude, longitude, cityCode, (items, code) -> {
            if (callBack != null) {
                try {
                    JSONArray array = new JSONArray();
                    // An empty result list still yields the string "[]" for the callback.
                    for (IPoiItem item : items) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("poiId", item.getPoiId());
                        // getLatLonPoint is read as [latitude, longitude]: for {31.2, 121.5} this
                        // writes longitude 121.5 and latitude 31.2.
                        jsonObject.put("longitude", item.getLatLonPoint()[1]);
                        jsonObject.put("latitude", item.getLatLonPoint()[0]);
                        // The parts are joined with no separator, so province "P", city "C", area
                        // "D" and snippet "12 Road" give "PCD12 Road".
                        jsonObject.put("address", item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet());
                        jsonObject.put("province", item.getProvinceName());
                        jsonObject.put("city", item.getCityName());
                        jsonObject.put("citycode", item.getCityCode());
                        jsonObject.put("title", item.getTitle());
                        array.put(jsonObject);
                    }
                    // Any exception while building the array is only logged, and the callback is
                    // then not called for this search.
                    callBack.onResult(array.toString());
                } catch (Exception e) {
                    MLog.e(e);
                }
            }
        }, null);
    }

    @SuppressLint("MissingPermission")
    public void requestStartUpdatingLocation(long interval) {
        // The listener is created once and reused, so every later start passes the same instance
        // and stopUpdatingLocation can remove it.
        if (mCallback == null) {
            mCallback = location -> {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Only fixes with error code 0 are posted as an UpdatingMapLocationEvent
                    // carrying a JSON body; failed fixes are logged at info level and send no
                    // event.
                    if (location.getErrorCode() == 0) {
                        jsonObject.put("longitude", location.getLongitude());
                        jsonObject.put("latitude", location.getLatitude());
                        jsonObject.put("address", location.getAddress());
                        jsonObject.put("province", location.getProvince());
                        jsonObject.put("city", location.getCity());
                        jsonObject.put("citycode", location.getCityCode());
                        jsonObject.put("district", location.getDistrict());
                        jsonObject.put("street", location.getStreet());
                        EventBus.getDefault().post(new UpdatingMapLocationEvent(jsonObject.toString()));
                    } else {
                        MLog.i("AMapLocation onError errorCode:" + location.getErrorCode()
                                + ",errorInfo:" + location.getErrorInfo());
                    }
                } catch (JSONException e) {
                    MLog.e(e);
                }
            };
        }
        // The interval goes straight into the request builder; this method assumes permission is
        // already granted, which startUpdatingLocation checks first.
        LocationManager.Companion.getInstance().requestLocationUpdates(
                new LocationRequest.Companion.Builder()
                        .setInterval(interval)//间隔时间
                        .build()
                , mCallback);
    }

    /**
     * 持续定位
     * @param interval 多少时间请求一次定位
     */
    public void startUpdatingLocation(long interval) {
        // Refused permission shows a toast and starts no updates.
        RxPermissionsUtils.request(context
                , new Pair<>(context.getResources().getString(R.string.location_permission_title),
                context.getResources().getString(R.string.location_permission_for_service)),
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION//精准定位权限
        )
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    if (b) {
                        requestStartUpdatingLocation(interval);
                    } else {
                        ToastUtils.showShort(context, R.string.permission_gps_failed);
                    }
                });
    }

    public void stopUpdatingLocation() {
        // Before any start the listener is null and there is nothing to remove. The listener is
        // kept after removal, so a later start reuses it.
        if (mCallback != null) {
            LocationManager.Companion.getInstance().removeUpdates(mCallback);
        }
    }

    /**
     * onFail is called only for a fix with a nonzero error code, not when permission is refused.
     */
    public interface LocationOnceCallBack {
        void onResult(ILocation result);

        void onFail();
    }

    /**
     * The result is a JSON array string of place objects with poiId, longitude, latitude, address,
     * province, city, citycode and title.
     */
    public interface POICallBack {
        void onResult(String result);
    }
}
