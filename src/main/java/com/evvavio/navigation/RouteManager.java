/*
 * Builds and sends indoor and outdoor route requests to a remote route service.
 * requestRouteFromMap and requestRouteFromLocation gather the start and end from the map
 * controller or the latest location fix and pass them to requestRoute. requestRoute turns them
 * into query parameters, stores the caller's callback and calls sendRequest, which signs the URL
 * and fetches it asynchronously. RouteMessageHandler handles the reply and reads the callback back
 * from this class's singleton instance, so only the latest caller is notified.
 */
package com.evvavio.navigation;

import android.os.Handler;

import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.HttpUtils;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.RequestSigner;
import com.velsanix.foundation.utils.RemoteDataLoader;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.navigation.api.NavigateSDK;
import com.evvavio.api.DXMapApi;

import java.util.HashMap;
import java.util.Map;

public class RouteManager {
    public interface RouteCallback {
        void onRouteResult(RouteResult result);
        void onRouteError(String message);
    }
    /**
     * Public and shared with RouteMessageHandler; each requestRoute overwrites it.
     */
    public RouteCallback callback;

    private static RouteManager instance;

    public RouteManager() {
        callback = null;
    }
    public static RouteManager getInstance() {
        if (instance == null) {
            instance = new RouteManager();
        }
        return instance;
    }

    public void requestRouteFromMap(RouteCallback pcb) {
        DXMapApi api = DXMapApi.getInstance();
        MapViewController map = MapViewController.getInstance();

        // Runs before the start and target fields below are read.
        map.updateMyPosition();
        // An "indoor" end uses id type 3, and any other end uses the trip mode's value, so one
        // request may send different types for start and stop.
        int startPoiType = 0;
        if("indoor".equalsIgnoreCase(map.startPoiType)) {
            startPoiType = 3;
        }else{
            startPoiType = map.tripMode.getValue();
        }

        int stopPoiType = 0;
        if("indoor".equalsIgnoreCase(map.targetPoiType)) {
            stopPoiType = 3;
        }else{
            stopPoiType = map.tripMode.getValue();
        }
        int transittype = map.tripMode.getValue();

        requestRoute(map.startLongitude, map.startLatitude, map.startFloorId, map.startBdid, map.startPoiId, startPoiType,
                map.targetLongitude, map.targetLatitude, map.targetFloorId, map.targetBdid, map.targetPoiId,stopPoiType, transittype,pcb);
    }
    public void sendRequest(Map<String, String> params,String charset)
    {
        hglog.d(InOutDoorConfig.getInstance().routeService);
        // A "ForceRouteService" setting takes the configured route service as its default. The
        // parameters are appended with UTF-8 encoding, and the whole URL is signed as a GET before
        // fetching.
        String routeServicePath = NavigateSDK.getInstance().getConfig(
                "ForceRouteService", InOutDoorConfig.getInstance().routeService);
        hglog.d(routeServicePath);
        String url = routeServicePath + HttpUtils.buildQuery(params, "utf-8");
        url = RequestSigner.signUrlNow(url, "get", "");
        hglog.d(url);
        // The handler is created on the calling thread, so the reply is processed there.
        Handler h = new Handler(new RouteMessageHandler(this));
        RemoteDataLoader.startDataFetch(url, h);
    }
    public void requestRouteFromLocation(RouteCallback pcb) {
        DXIntegratedLocationManager mgr = DXIntegratedLocationManager.getInstance();
        // Without a location fix nothing is requested, and the callback is neither stored nor
        // called.
        if(mgr.mLocationResult == null) return;
        DXMapApi api = DXMapApi.getInstance();
        MapViewController map = MapViewController.getInstance();

        int startPoiType = 0;
        // Location type 1 counts as an indoor start (id type 3); the floor is derived from the
        // fix's Z value.
        if(mgr.mLocationResult.type == 1) {
            startPoiType = 3;
        }else{
            startPoiType = map.tripMode.getValue();
        }

        int stopPoiType = 0;
        if(map.targetPoiType.equalsIgnoreCase("indoor")) {
            stopPoiType = 3;
        }else{
            stopPoiType = map.tripMode.getValue();
        }
        int transittype = map.tripMode.getValue();

        requestRoute(mgr.mLocationResult.longitude,mgr.mLocationResult.latitude, InOutDoorConfig.getInstance().getFloorName(mgr.mLocationResult.Z), map.startBdid, map.startPoiId, startPoiType,
                map.targetLongitude, map.targetLatitude, map.targetFloorId, map.targetBdid, map.targetPoiId,stopPoiType, transittype,pcb);
    }

    public void requestRoute(double startX, double startY, String startfloor, String startbdid, String startid, int startidtype,
                                    double stopX, double stopY, String stopfloor, String stopbdid, String stopid,int stopidtype, int transittype,RouteCallback pcb) {
        hglog.callers("stopIdType="+stopidtype);
        // Every parameter is sent as a string, and the building id is taken from the stop end.
        Map<String, String> parmas = new HashMap<>();
        parmas.put("restype", "1");
        parmas.put("startx", String.valueOf(startX));
        parmas.put("starty", String.valueOf(startY));
        parmas.put("startfloor", startfloor);
        parmas.put("startbdid", startbdid);
        parmas.put("startid", startid);
        parmas.put("startidtype", String.valueOf(startidtype));
        parmas.put("stopx", String.valueOf(stopX));
        parmas.put("stopy", String.valueOf(stopY));
        parmas.put("stopfloor", stopfloor);
        parmas.put("stopbdid", stopbdid);
        parmas.put("stopid", stopid);
        parmas.put("stopidtype", String.valueOf(stopidtype));
        parmas.put("transittype", String.valueOf(transittype));
        parmas.put("token", IndoorMapConfig.getInstance().getMapId());
        parmas.put("buildingid",stopbdid);
        // Only a fully indoor route (both types 3) may carry a strategy, and only when the
        // selection option is shown. The stored choice is read as a double and truncated, so 1.0
        // becomes "1".
        if(startidtype==3 && stopidtype == 3) {
            boolean pshow = NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.ShowSelectElevatorOrEscalator,false);
            if(pshow) {
                int pselect = (int)NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.SelectedElevatorOrEscalator,0.0);
                parmas.put("strategy",hgutils.toString(pselect));
            }
        }

        hglog.callers();
        // Stored before sending so that the asynchronous reply finds this callback.
        callback = pcb;
        sendRequest(parmas,"utf-8");

    }

    /**
     * Bit 1 marks the first of count items and bit 2 the last, so with a count of 1, item 0 gets
     * 3.
     */
    private int encodeFlag(int i,int count) {
        int flag = 0;
        if(i == 0) flag |= 1;
        if(i == count-1) flag |= 2;
        return flag;
    }


}
