/*
 * Bridges Cordova map actions to an external map app and to the map service reached through
 * WebAidlManger. A point or route is opened in the external app through a URI intent, and the
 * service handles one-shot location, periodic updates and POI search. Navigation view and listener
 * actions go unchanged to ModuleNavWebUtil. Results from the service arrive on AIDL Stub callbacks
 * that answer the Cordova callback. Every location failure path reports through
 * handleFetchLocationFailed.
 */
package com.branoro.web.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.drarezo.base.annotation.McAspect;
import com.drarezo.log.MLog;
import com.drarezo.util.GPSUtils;
import com.branoro.connect.R;
import com.branoro.utils.ModuleNavWebUtil;
import com.branoro.web.WebAidlManger;
import com.branoro.web.cb.IMapOnceCallback;
import com.branoro.web.cb.IPoiCallback;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MideaMapPlugin extends PermissionPlugin {

    /**
     * Requested together by startLocation and getPois; the "location" action calls the service
     * without requesting them.
     */
    public static final String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Requests both location permissions and, only when granted, starts periodic updates with
     * timer as the interval. A denial does nothing further.
     */
    @McAspect
    private void startLocation(final long timer, FragmentActivity activity) {
        Pair<String, String> objects = new Pair<>(cordova.getActivity().getResources().getString(R.string.location_permission_title), cordova.getActivity().getResources().getString(R.string.location_permission_for_service));
        requestPermissions(objects, permissions).subscribe((Boolean aBoolean) -> {
            if (aBoolean) {
                WebAidlManger.getInterface().getIMap().startUpdatingLocation(timer);
            }
        });
    }

    @Override
    public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
        final Activity activity = cordova.getActivity();
        // Arguments are longitude, latitude and an optional name that defaults to "". The host app
        // name from IApplication becomes sourceApplication, and a RemoteException while fetching
        // it ends the call with the failure string.
        if (action.equals("navTo")) {
            String pkName;
            double lon;
            double lat;
            String name;
            try {
                pkName = WebAidlManger.getInterface().getIApplication().getAppName();
                lon = args.optDouble(0);
                lat = args.optDouble(1);
                name = args.length() > 2 ? args.getString(2) : "";
            } catch (RemoteException e) {
                MLog.e(e);
                callbackContext.error(cordova.getActivity().getString(com.branoro.wrap.R.string.tips_baidumap_fail));
                return true;
            }
            try {
                // Doubles are formatted with %s, so latitude 31.2 becomes "31.2", and a missing
                // argument becomes "NaN" because optDouble returns NaN. Only the name is
                // URI-encoded.
                String uri = String.format("androidamap://viewMap?sourceApplication=%s&poiname=%s&lat=%s&lon=%s&dev=0", pkName, Uri.encode(name), lat, lon);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // setPackage limits the intent to one app, so when it is absent startActivity
                // throws ActivityNotFoundException, which the generic catch below reports as an
                // error.
                intent.setPackage("com.autonavi.minimap");
                activity.startActivity(intent);
            } catch (Exception e) {
                MLog.e(e);
                callbackContext.error(cordova.getActivity().getString(com.branoro.wrap.R.string.tips_baidumap_fail));
            }
            return true;
        } else if (action.equals("navToWithFrom")) {
            try {
                String pkName = WebAidlManger.getInterface().getIApplication().getAppName();
                double lon2 = args.optDouble(0);
                double lat2 = args.optDouble(1);
                double lon1 = args.optDouble(2);
                double lat1 = args.optDouble(3);
                String sname = "我的位置";
                String dname = args.length() > 4 ? args.getString(4) : "目的地";

                String uri = String.format("androidamap://route?sourceApplication=%s&slat=%s&slon=%s&sname=%s&dlat=%s&dlon=%s&dname=%s&dev=0&m=0&t=1", pkName, lat1, lon1, sname, lat2, lon2, Uri.encode(dname));
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setPackage("com.autonavi.minimap");
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                new AlertDialog.Builder(cordova.getActivity()).setMessage("尚未安装高德").setPositiveButton("去安装", (dialog, which) -> {
                    Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(it);
                }).setNegativeButton(android.R.string.cancel, null).create().show();
            } catch (Exception e) {
                MLog.e(e);
                callbackContext.error(cordova.getActivity().getString(com.branoro.wrap.R.string.tips_baidumap_fail));
            }
            return true;
        } else if (action.equals("location")) {
            try {
                location(args, callbackContext);
            } catch (RemoteException ignore) {
                ignore.printStackTrace();
                handleFetchLocationFailed(callbackContext);
            }
            return true;
        } else if ("startUpdatingLocation".equals(action)) {
            try {
                // The interval defaults to 2000 when no arguments are given. Success is answered
                // as soon as startLocation returns, before the permission result arrives.
                long timer = 2000L;
                if (args.length() > 0) {
                    timer = args.optLong(0);
                }
                startLocation(timer, cordova.getActivity());
                callbackContext.success();
            } catch (Exception e) {
                MLog.e(e);
            }
            return true;
        } else if ("stopUpdatingLocation".equals(action)) {
            try {
                // Success is reported in finally, so the page gets success even when stopping
                // fails.
                WebAidlManger.getInterface().getIMap().stopUpdatingLocation();
            } catch (Exception e) {
                MLog.e(e);
            } finally {
                callbackContext.success();
            }
            return true;
        } else if ("getPois".equals(action)) {
            try {
                // Arguments are keyword, page number, page size, latitude, longitude and city.
                // poiSearch takes pageSize before pageNum, which is why the order differs from the
                // argument order.
                String keyword = args.optString(0);
                int pageNum = args.optInt(1);
                int pageSize = args.optInt(2);
                double latitude = args.optDouble(3);
                double longitude = args.optDouble(4);
                String city = args.optString(5);
                Pair<String, String> stringStringPair = new Pair<>(cordova.getActivity().getResources().getString(R.string.location_permission_title), cordova.getActivity().getResources().getString(R.string.location_permission_for_service));
                requestPermissions(stringStringPair, permissions).subscribe(aBoolean -> {
                    if (aBoolean) {
                        WebAidlManger.getInterface().getIMap().poiSearch(keyword, pageSize, pageNum, latitude, longitude, city, new IPoiCallback.Stub() {
                            @Override
                            public void onResult(String result) throws RemoteException {
                                callbackContext.success(result);
                            }
                        });
                    }
                });
            } catch (Exception e) {
                // Only exceptions thrown while reading arguments or requesting permission reach
                // this handler and are reported with their message.
                MLog.e(e);
                callbackContext.error(e.getMessage());
            }
            return true;
        } else if ("jumpNaviView".equals(action)) {
            // The navigation-view and listener actions pass the activity, callback and raw args
            // unchanged to ModuleNavWebUtil, which answers the callback itself.
            ModuleNavWebUtil.INSTANCE.jumpNaviView(cordova.getActivity(), callbackContext, args);
            return true;
        } else if ("setHotSpot".equals(action)) {
            ModuleNavWebUtil.INSTANCE.setHotSpot(cordova.getActivity(), callbackContext, args);
            return true;
        } else if ("addNaviInfoListener".equals(action)) {
            ModuleNavWebUtil.INSTANCE.addNaviInfoListener(cordova.getActivity(), callbackContext, args);
            return true;
        } else if ("routeNotifyListener".equals(action)) {
            ModuleNavWebUtil.INSTANCE.routeNotifyListener(cordova.getActivity(), callbackContext, args);
            return true;
        } else if ("locationChangeListener".equals(action)) {
            // 添加位置改变监听
            ModuleNavWebUtil.INSTANCE.setOnLocationChangeListener(cordova.getActivity(), callbackContext, args);
            return true;
        }
        return false;
    }

    /**
     * Tolerates a null callback, so it can be called from the AIDL callbacks below without a check
     * at each call site.
     */
    protected void handleFetchLocationFailed(CallbackContext callbackContext) {
        if (callbackContext != null) {
            callbackContext.error(cordova.getActivity().getString(com.branoro.wrap.R.string.tips_plugin_location_fail));
        }
    }

    /**
     * Asks the map service for a single fix and answers the Cordova callback from the AIDL
     * onResult or onFail callbacks.
     */
    protected void location(final JSONArray args, final CallbackContext callbackContext) throws RemoteException {
        WebAidlManger.getInterface().getIMap().location(new IMapOnceCallback.Stub() {
            @Override
            public void onResult(double longitude, double latitude, String address, String country, String province, String city, String cityCode, String district, String street) throws RemoteException {
                // A negative latitude or longitude counts as failure, and so does NaN, because NaN
                // >= 0 is false. For example, latitude -1.0 reports the failure string.
                if (!(latitude >= 0 && longitude >= 0)) {
                    handleFetchLocationFailed(callbackContext);
                    return;
                }
                try {
                    JSONObject info = new JSONObject();
                    // args[0] selects the output coordinates, defaulting to "0". "1" converts
                    // through GPSUtils.gcj02_To_Gps84, "2" through gcj02_To_Bd09, and any other
                    // value returns the service's values unchanged. Both converters return
                    // latitude at index 0 and longitude at index 1.
                    switch (args.optString(0, "0")) {
                        case "1":
                            double[] res = GPSUtils.gcj02_To_Gps84(latitude, longitude);
                            info.put("latitude", res[0]);
                            info.put("longitude", res[1]);
                            break;
                        case "2":
                            double[] res1 = GPSUtils.gcj02_To_Bd09(latitude, longitude);
                            info.put("latitude", res1[0]);
                            info.put("longitude", res1[1]);
                            break;
                        case "0":
                        default:
                            info.put("longitude", longitude);
                            info.put("latitude", latitude);
                            break;
                    }
                    // Address fields are copied unchanged, with cityCode stored under the
                    // lowercase key "citycode".
                    info.put("address", address);
                    info.put("country", country);
                    info.put("province", province);
                    info.put("city", city);
                    info.put("citycode", cityCode);
                    info.put("district", district);
                    info.put("street", street);
                    if (callbackContext != null) {
                        callbackContext.success(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handleFetchLocationFailed(callbackContext);
                }
            }

            @Override
            public void onFail() throws RemoteException {
                handleFetchLocationFailed(callbackContext);
            }
        });
    }
}
