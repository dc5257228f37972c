/*
 * Draws a route received through a bridge command onto the map inherited from the bus navigation
 * controller. The route points become a textured geodesic polyline, the first and last points get
 * markers, and the camera is fitted to all points. The same command fills the tip text and the
 * navigation button, whose exit helper is bound to this controller. It also hands a prompt naming
 * the target to the navigation config. Finishing closes any exit dialog before sending
 * onNavigationFinished to the bridge.
 */
package com.evvavio.views.navigation;

import android.os.Bundle;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.api.DXMapApi;
import com.evvavio.utlis.MapUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

/**
 * 在背景地图上绘制起点到终点的路线和标记
 */
public class AMapABNaviViewController extends AMapBusNaviViewController {

    /**
     * Set by logCommand from the first and last route points; both stay null until a command with
     * at least two points arrives.
     */
    protected LatLng startLatLng, endLatLng;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(45716);
        super.onCreate(savedInstanceState);
        AppMethodBeat.o(45716);
    }

    @Override
    protected void initMap(Bundle savedInstanceState) {
        AppMethodBeat.i(45719);
        // The base initMap turns the my-location layer on; it is switched off again here so no
        // own-position icon is drawn over the route.
        super.initMap(savedInstanceState);
        if (aMap != null) {
            aMap.setMyLocationEnabled(false);
        }
        AppMethodBeat.o(45719);
    }

    /**
     * 完成导航
     */
    protected void finishNavigation() {
        AppMethodBeat.i(45721);
        // The dialog is closed before the bridge hears that navigation finished, so no exit prompt
        // stays open afterwards.
        closeExitDialog();
        DXMapApi.getInstance().runCommand(BridgeCommand.ofMethod("onNavigationFinished"));
        AppMethodBeat.o(45721);
    }

    @Override
    public void logCommand(BridgeCommand method) {
        AppMethodBeat.i(45725);
        // The command must carry targetName and buttonText as strings and lines as a list of
        // LatLonPoint; values of other types fail these casts.
        String txt = (String)method.getParam("targetName");
        String button = (String)method.getParam("buttonText");
        List<LatLonPoint> listPoint = (List<LatLonPoint>) method.getParam("lines");

        // A route needs at least two points; with zero or one, message code 0 is posted and
        // nothing is drawn, marked or moved.
        if (listPoint.size() < 2) {
            DXMapApi.getInstance().nofityMessageUpdate(0, "没有路径");
            AppMethodBeat.o(45725);
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();

        PolylineOptions polylineOptions = new PolylineOptions();
        LatLng latLng;
        // Each point goes into both the polyline and the bounds builder, so the later camera fit
        // covers exactly the drawn route.
        for (int i = 0; i < listPoint.size(); i++) {
            latLng = new LatLng(listPoint.get(i).getLatitude(), listPoint.get(i).getLongitude());
            polylineOptions.add(latLng);
            builder.include(latLng);
        }
        polylineOptions.width(UiUtils.dpToPx(16)).
                geodesic(true).setCustomTexture(MapUtils.getTexture("map_alr.png"));
        aMap.addPolyline(polylineOptions);
        
        // 起点标记
        MarkerOptions options = new MarkerOptions();
        startLatLng = new LatLng(listPoint.get(0).getLatitude(), listPoint.get(0).getLongitude());

        options.draggable(false);
        options.position(startLatLng);
        options.icon(MapUtils.getIcon("icon_huan_2x.png", 24, 24));
        aMap.addMarker(options);

        // Start and end use the same icon, so only their positions tell them apart.
        endLatLng = new LatLng(listPoint.get(listPoint.size() - 1).getLatitude(),
                listPoint.get(listPoint.size() - 1).getLongitude());

        MarkerOptions options2 = new MarkerOptions();
        options2.draggable(false);
        options2.position(endLatLng);
        options2.icon(MapUtils.getIcon("icon_huan_2x.png", 24, 24));
        aMap.addMarker(options2);

        //显示按钮
        naviTip.setText("此区域定位信号弱，请自行前往\n" + txt);
        naviButton.setLabel(button);
        // The button label comes from the command, and its exit helper is tied to this controller.
        naviButton.setExitHelper(new AbNaviButtonListener(this));

        // The bounds are padded by 100 dp left and right, 200 dp top and 220 dp bottom, so the
        // route is kept clear of the screen edges.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
                UiUtils.dpToPx(100), UiUtils.dpToPx(100), UiUtils.dpToPx(200), UiUtils.dpToPx(220));
        aMap.animateCamera(cameraUpdate);


        MapViewController.getInstance().getNavigationConfig().loadUrl("此区域内无定位，请自行前往" +
                txt + "，当进入可定位区域，系统会重新为您导航");
        AppMethodBeat.o(45725);
    }

}
