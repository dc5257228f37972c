/*
 * Draws a transit route's endpoint markers and dotted connector lines on an AMap map, and tracks
 * the polylines and markers it creates so they can be hidden, restyled, measured or removed
 * together. Route geometry comes from the protected startPoint, endPoint and transfer points,
 * while the user's own start and target come from the MapViewController singleton.
 * addEndpointMarkers reads both and sends every line through addPolyline, which stamps the current
 * z-index on it and records it. buildBounds then folds the route ends and every recorded polyline
 * point into one box that getBounds, getBoundsRect and zoomToRoute reuse, and onRemoved takes all
 * of it off the map.
 */
package com.evvavio.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.GeoUtils;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.scene.DXSceneObject;
import com.evvavio.utlis.MapUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DXRouteOverlay extends DXSceneObject {
    /**
     * Every polyline created through addPolyline, including the dotted connectors; buildBounds
     * reads their points, so each line added here widens the zoom area.
     */
    protected List<Polyline> polylines = new ArrayList();
    protected AMap map;
    protected Context context;
    protected Marker startMarker;
    protected Marker endMarker;
    /**
     * Transfer-icon markers placed by bits 4 and 8 of displayFlags; only onRemoved touches them,
     * so setVisible2 and setMarkersVisible leave their visibility as it is.
     */
    protected List<Marker> extraMarkers = new ArrayList();
    /**
     * Markers toggled by setMarkersVisible and setVisible2 and removed and cleared by onRemoved.
     */
    protected List<Marker> markers = new ArrayList();
    protected float width = 10.0F;
    /**
     * Z-index stamped on each new polyline by addPolyline; setPolylineZIndex updates it so lines
     * added later match the ones already drawn.
     */
    protected float polylineZIndex = 1000.0F;
    /**
     * Second switch for the markers list: setVisible2 shows a marker there only when both the
     * overlay and this flag are true.
     */
    protected boolean markersVisible = true;
    /** 是否显示mark 1显示first，2 显示last 3都显示*/
    protected int displayFlags = 3;
    /**
     * Empty means no override. A non-empty value forces the start marker to be drawn even when bit
     * 1 of displayFlags is clear, and "huan" also swaps its icon; any other non-empty value keeps
     * the default icon.
     */
    protected String startIconType = "";
    /**
     * Works like startIconType for the end marker and bit 2; "huan" swaps the icon, other
     * non-empty values only force the marker on.
     */
    protected String endIconType = "";

    /**
     * 设置起点是否显示图标
     * type：huan，显示为起点终点都一样的改乘，否则显示起点Marker
     * */
    public void setStartIconType(String type) {
        this.startIconType = type;
    }

    /**
     * 设置终点是否显示图标
     * type：huan，显示为起点终点都一样的改乘，否则显示终点Marker
     * */
    public void setEndIconType(String type) {
        this.endIconType = type;
    }

    public float getWidth() {
        return this.width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    /**
     * Parsed from a hex string on every call rather than kept in a field.
     */
    protected int getBusColor() {
        AppMethodBeat.i(39522);
        int color = Color.parseColor("#6db74d");
        AppMethodBeat.o(39522);
        return color;
    }

    protected int getWalkColor() {
        AppMethodBeat.i(39523);
        int color = Color.parseColor("#537edc");
        AppMethodBeat.o(39523);
        return color;
    }

    protected int getDefaultColor() {
        AppMethodBeat.i(39524);
        int color = Color.parseColor("#537edc");
        AppMethodBeat.o(39524);
        return color;
    }

    public void setDisplayFlags(int flags) {
        this.displayFlags = flags;
    }

    /**
     * Sets currentIndex to -1 and tags the scene object with its type name and priority; map stays
     * null here and must be assigned before markers or polylines are added.
     */
    public DXRouteOverlay(Context context) {
        AppMethodBeat.i(39477);
        this.currentIndex = -1;
        this.context = context;
        this.priority = INITIAL_ID;
        this.typeName = "DXRouteOverlay";
        AppMethodBeat.o(39477);
    }

    private Bitmap cachedBitmap1;
    private Bitmap cachedBitmap2;
    private Bitmap cachedBitmap3;

    /**
     * Loads a fresh 20 by 20 descriptor through MapUtils on every call; the icon getters below
     * follow the same pattern with different image names.
     */
    protected BitmapDescriptor getEmptyIcon() {
        AppMethodBeat.i(39492);
        BitmapDescriptor descriptor = MapUtils.loadBitmapDescriptor("icon_kong.png", 20, 20);
        AppMethodBeat.o(39492);
        return descriptor;
    }

    protected BitmapDescriptor getDestIcon() {
        AppMethodBeat.i(39493);
        BitmapDescriptor descriptor = MapUtils.loadBitmapDescriptor("icon_dest.png", 20, 20);
        AppMethodBeat.o(39493);
        return descriptor;
    }

    protected BitmapDescriptor getBusIcon() {
        AppMethodBeat.i(39494);
        BitmapDescriptor descriptor = MapUtils.loadBitmapDescriptor("amap_bus.png", 20, 20);
        AppMethodBeat.o(39494);
        return descriptor;
    }

    protected BitmapDescriptor getManIcon() {
        AppMethodBeat.i(39495);
        BitmapDescriptor descriptor = MapUtils.loadBitmapDescriptor("amap_man.png", 20, 20);
        AppMethodBeat.o(39495);
        return descriptor;
    }

    private Bitmap cachedBitmap4;

    private Bitmap cachedBitmap5;
    protected BitmapDescriptor getSubwayIcon() {
        AppMethodBeat.i(39497);
        BitmapDescriptor descriptor = MapUtils.loadBitmapDescriptor("icon_subway.png", 20, 20);
        AppMethodBeat.o(39497);
        return descriptor;
    }

    /**
     * Zooms the map fragment to getBounds, which covers the route ends and all recorded polyline
     * points. Returns early when no route start or no map is set, and any failure while bounding
     * or zooming is printed and swallowed so the caller keeps running.
     */
    public void zoomToRoute() {
        AppMethodBeat.i(39508);
        if (this.startPoint == null) {
            // Each exit closes the AppMethodBeat.i call with the same id, so early returns call o
            // before returning.
            AppMethodBeat.o(39508);
            return;
        }
        if (this.map == null) {
            AppMethodBeat.o(39508);
            return;
        }
        try {
            InOutDoorConfig.BoundingBox bounds = this.getBounds();
            MapViewController.getInstance().getMapViewFragment().zoomToBounds(bounds, "", "");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(39508);
    }

    /**
     * 隐藏marker（但依然计算显示区域）
     * */
    public void setMarkersVisible(boolean visible) {
        // Only markers in the markers list change; startMarker, endMarker and extraMarkers keep
        // their visibility. The flag is stored so a later setVisible2 still honours it.
        AppMethodBeat.i(39516);
        try {
            this.markersVisible = visible;
            if (this.markers != null) {
                if (this.markers.size() > 0) {
                    for (int i = 0; i < this.markers.size(); ++i) {
                        this.markers.get(i).setVisible(visible);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(39516);
    }

    @Override
    public void onRemoved() {
        AppMethodBeat.i(39489);
        hglog.d(this);
        hglog.callers();
        if (this.startMarker != null) {
            this.startMarker.remove();
            this.startMarker = null;
        }

        if (this.endMarker != null) {
            this.endMarker.remove();
            this.endMarker = null;
        }

        Iterator iterator = this.extraMarkers.iterator();

        while(iterator.hasNext()) {
            Marker marker = (Marker)iterator.next();
            marker.remove();
        }

        this.extraMarkers.clear();
        iterator = this.markers.iterator();

        while(iterator.hasNext()) {
            Marker marker = (Marker)iterator.next();
            marker.remove();
        }

        this.markers.clear();
        iterator = this.polylines.iterator();

        while(iterator.hasNext()) {
            Polyline polyline = (Polyline)iterator.next();
            polyline.remove();
        }

        this.polylines.clear();
        this.recycleBitmaps();
        AppMethodBeat.o(39489);
    }

    @Override
    public InOutDoorConfig.BoundingBox getBounds() {
        AppMethodBeat.i(39525);
        // Converts the LatLngBounds from buildBounds into the scene's BoundingBox type through
        // MapUtils.
        InOutDoorConfig.BoundingBox bounds = MapUtils.toBoundingBox(this.buildBounds());
        AppMethodBeat.o(39525);
        return bounds;
    }

    /**
     * displayFlags is read as a bit set: 1 start marker, 2 end marker, 4 transfer icon at
     * endPoint, 8 transfer icon at startPoint. For example, flags 3 with empty icon types draws
     * both markers and no transfer icons, while flags 4 draws the endPoint icon plus a default end
     * marker if none exists yet. The transfer lines are added at the end in every case.
     */
    protected void addEndpointMarkers() {
        AppMethodBeat.i(39501);
        if ((this.displayFlags & 1) != 0 || this.startIconType.length() > 0) {
            // The marker sits at the user's start from MapViewController, not at the route's
            // startPoint; the gap between the two decides whether a connector is drawn below.
            LatLng startLatLng = new LatLng(MapViewController.getInstance().startLatitude, MapViewController.getInstance().startLongitude);
            String iconName = "select_start_3x.png";
            // "start" and any other value except "huan" keep the default start icon.
            if (this.startIconType.length() > 0 && !this.startIconType.equals("start")) {
                if (this.startIconType.equals("huan")) {
                    iconName = "icon_huan_2x.png";
                }
            }

            /** 起点 */
            this.startMarker = this.map.addMarker((new MarkerOptions()).position(startLatLng).icon(MapUtils.loadBitmapDescriptor(iconName, 32, 32)).title("起点").zIndex(200.0F));
            // distanceMeters is called with longitude before latitude for both points; the result
            // is also logged with its inputs.
            double distance = GeoUtils.distanceMeters(MapViewController.getInstance().startLongitude, MapViewController.getInstance().startLatitude, this.startPoint.longitude, this.startPoint.latitude);
            hglog.d("startDistance=", distance,
                    MapViewController.getInstance().startLongitude,
                    MapViewController.getInstance().startLatitude,
                    this.startPoint.longitude,
                    this.startPoint.latitude);
            // The dotted connector from the user's start to the route start is drawn only when the
            // two are more than 5 apart, as measured by GeoUtils.distanceMeters. At a distance of 3
            // no line is added and the marker stands alone.
            if (distance > 5.0F) {
                // The connector runs from the user's start to the route start, drawn 12 narrower
                // than getWidth.
                this.addPolyline((new PolylineOptions()).width(this.getWidth() - 12.0F).setDottedLine(true).color(Color.parseColor("#41bcf7")).setDottedLineType(1).add(startLatLng).add(this.startPoint));
            }
        }

        if ((this.displayFlags & 2) != 0 || this.endIconType.length() > 0) {
            LatLng endLatLng = new LatLng(MapViewController.getInstance().targetLatitude, MapViewController.getInstance().targetLongitude);
            String iconName = "select_end_3x.png";
            if (this.endIconType.length() > 0 && !this.endIconType.equals("end")) {
                if (this.endIconType.equals("huan")) {
                    iconName = "icon_huan_2x.png";
                }
            }

            /** 终点 */
            this.endMarker = this.map.addMarker((new MarkerOptions()).position(endLatLng).icon(MapUtils.loadBitmapDescriptor(iconName, 32, 32)).title("终点").zIndex(201.0F));
            double distance = GeoUtils.distanceMeters(MapViewController.getInstance().targetLongitude, MapViewController.getInstance().targetLatitude, this.endPoint.longitude, this.endPoint.latitude);
            // Uses the same threshold of 5 as the start connector; this line runs from the route
            // end to the user's target.
            if (distance > 5.0F) {
                this.addPolyline((new PolylineOptions()).width(this.getWidth() - 12.0F).setDottedLine(true).color(Color.parseColor("#41bcf7")).setDottedLineType(1).add(this.endPoint).add(endLatLng));
            }
        }

        Marker marker;
        LatLng latLng;
        // Bit 4 always adds a transfer icon at endPoint. The end marker is created here only when
        // bit 2 and endIconType did not already create one, so no duplicate appears.
        if ((this.displayFlags & 4) != 0) {
            marker = this.map.addMarker(new MarkerOptions().position(this.endPoint).icon(MapUtils.loadBitmapDescriptor("icon_huan_2x.png", 32, 32)));
            this.extraMarkers.add(marker);
            if (this.endMarker == null) {
                latLng = new LatLng(MapViewController.getInstance().targetLatitude, MapViewController.getInstance().targetLongitude);
                // latLng and the position built inline here hold the same target point; latLng
                // feeds the connector below.
                this.endMarker = this.map.addMarker((new MarkerOptions()).title("终点").zIndex(200.0F).position(new LatLng(MapViewController.getInstance().targetLatitude, MapViewController.getInstance().targetLongitude)).icon(MapUtils.loadBitmapDescriptor("select_end_3x.png", 32, 32)));
                double distance = GeoUtils.distanceMeters(MapViewController.getInstance().targetLongitude, MapViewController.getInstance().targetLatitude, this.endPoint.longitude, this.endPoint.latitude);
                if (distance > 5.0F) {
                    this.addPolyline((new PolylineOptions()).width(this.getWidth() - 12.0F).setDottedLine(true).color(Color.parseColor("#41bcf7")).setDottedLineType(1).add(this.endPoint).add(latLng));
                }
            }
        }

        // Mirror of the bit 4 branch for the start: a transfer icon at startPoint, plus a fallback
        // start marker and connector when no start marker exists yet.
        if ((this.displayFlags & 8) != 0) {
            marker = this.map.addMarker(new MarkerOptions().position(this.startPoint).icon(MapUtils.loadBitmapDescriptor("icon_huan_2x.png", 32, 32)));
            this.extraMarkers.add(marker);
            if (this.startMarker == null) {
                latLng = new LatLng(MapViewController.getInstance().startLatitude, MapViewController.getInstance().startLongitude);
                this.startMarker = this.map.addMarker((new MarkerOptions()).title("起点").zIndex(200.0F).position(new LatLng(MapViewController.getInstance().startLatitude, MapViewController.getInstance().startLongitude)).icon(MapUtils.loadBitmapDescriptor("select_start_3x.png", 32, 32)));
                double distance = GeoUtils.distanceMeters(MapViewController.getInstance().startLongitude, MapViewController.getInstance().startLatitude, this.startPoint.longitude, this.startPoint.latitude);
                hglog.d("startDistance=", distance,
                        MapViewController.getInstance().startLongitude,
                        MapViewController.getInstance().startLatitude,
                        this.startPoint.longitude,
                        this.startPoint.latitude);
                if (distance > 5.0F) {
                    this.addPolyline((new PolylineOptions()).width(this.getWidth() - 12.0F).setDottedLine(true).color(Color.parseColor("#41bcf7")).setDottedLineType(1).add(latLng).add(this.startPoint));
                }
            }
        }
        // Transfer lines are added whatever displayFlags holds.
        this.addTransferLines();
        AppMethodBeat.o(39501);
    }

    /**
     * Draws two dotted connectors in the same style as the endpoint connectors: startPoint to
     * firstTransferPoint, and lastTransferPoint to endPoint.
     */
    protected void addTransferLines() {
        AppMethodBeat.i(39504);
        this.addPolyline((new PolylineOptions()).width(this.getWidth() - 12.0F).setDottedLine(true).color(Color.parseColor("#41bcf7")).setDottedLineType(1).add(this.startPoint).add(this.firstTransferPoint));
        this.addPolyline((new PolylineOptions()).width(this.getWidth() - 12.0F).setDottedLine(true).color(Color.parseColor("#41bcf7")).setDottedLineType(1).add(this.lastTransferPoint).add(this.endPoint));
        AppMethodBeat.o(39504);
    }

    protected void addMarker(MarkerOptions options) {
    }

    /**
     * Route geometry read by the marker, line and bounds code; buildBounds includes startPoint and
     * endPoint directly.
     */
    protected LatLng startPoint;
    protected LatLng endPoint;
    protected LatLng firstTransferPoint;
    protected LatLng lastTransferPoint;

    /**
     * Seeds the builder with startPoint and endPoint, then adds every point of every tracked
     * polyline, so connectors to the user's start or target widen the box. For example, a route
     * from A to B with a connector to the user's point C yields a box spanning A, B and C.
     */
    protected LatLngBounds buildBounds() {
        AppMethodBeat.i(39510);
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(this.startPoint);
        builder.include(this.endPoint);

        for(Iterator iterator = this.polylines.iterator(); iterator.hasNext(); ) {
            Polyline polyline = (Polyline)iterator.next();
            Iterator pointIterator = polyline.getPoints().iterator();

            while(pointIterator.hasNext()) {
                LatLng point = (LatLng)pointIterator.next();
                builder.include(point);
            }
        }
        LatLngBounds bounds = builder.build();
        AppMethodBeat.o(39510);
        return bounds;
    }

    public InOutDoorConfig.BoundingBox getBoundsRect() {
        AppMethodBeat.i(39513);
        LatLngBounds latLngBounds = this.buildBounds();
        // Builds the same box as getBounds straight from the corners, in the order west, south,
        // east, north (longitude before latitude).
        InOutDoorConfig.BoundingBox box = new InOutDoorConfig.BoundingBox(latLngBounds.southwest.longitude, latLngBounds.southwest.latitude, latLngBounds.northeast.longitude, latLngBounds.northeast.latitude);
        AppMethodBeat.o(39513);
        return box;
    }

    /**
     * Applies only to polylines already drawn; addPolyline sets no transparency, so later lines
     * are not affected.
     */
    public void setPolylineAlpha(float alpha) {
        AppMethodBeat.i(39480);
        for(int i = 0; i < this.polylines.size(); ++i) {
            this.polylines.get(i).setTransparency(alpha);
        }
        AppMethodBeat.o(39480);
    }

    public void setPolylineZIndex(float zIndex) {
        AppMethodBeat.i(39484);
        // Besides restyling existing lines, the value is stored below so addPolyline gives later
        // lines the same z-index.
        for(int i = 0; i < this.polylines.size(); ++i) {
            this.polylines.get(i).setZIndex(zIndex);
        }
        this.polylineZIndex = zIndex;
        AppMethodBeat.o(39484);
    }

    /**
     * Set to -1 by the constructor.
     */
    public int currentIndex;

    /**
     * Recycles each cached bitmap that is set and nulls its field, so repeated calls skip bitmaps
     * that were already recycled.
     */
    private void recycleBitmaps() {
        AppMethodBeat.i(39491);
        if (this.cachedBitmap4 != null) {
            this.cachedBitmap4.recycle();
            this.cachedBitmap4 = null;
        }

        if (this.cachedBitmap5 != null) {
            this.cachedBitmap5.recycle();
            this.cachedBitmap5 = null;
        }

        if (this.cachedBitmap1 != null) {
            this.cachedBitmap1.recycle();
            this.cachedBitmap1 = null;
        }

        if (this.cachedBitmap2 != null) {
            this.cachedBitmap2.recycle();
            this.cachedBitmap2 = null;
        }

        if (this.cachedBitmap3 != null) {
            this.cachedBitmap3.recycle();
            this.cachedBitmap3 = null;
        }
        AppMethodBeat.o(39491);
    }

    @Override
    public void setVisible2(boolean visible) {
        AppMethodBeat.i(39519);
        super.setVisible2(visible);
        if (this.polylines != null) {
            if (this.polylines.size() > 0) {
                for(int i = 0; i < this.polylines.size(); ++i) {
                    this.polylines.get(i).setVisible(visible);
                }
            }
        }

        if (this.markers != null) {
            if (this.markers.size() > 0) {
                for(int i = 0; i < this.markers.size(); ++i) {
                    this.markers.get(i).setVisible(visible && this.markersVisible);
                }
            }
        }

        if (this.startMarker != null) {
            this.startMarker.setVisible(visible);
        }

        if (this.endMarker != null) {
            this.endMarker.setVisible(visible);
        }
        AppMethodBeat.o(39519);
    }

    /**
     * Null options are ignored, and so is a null result from the map. Otherwise the new line gets
     * the current polylineZIndex and joins polylines, which makes it count for bounds, visibility,
     * alpha, z-index and removal.
     */
    protected void addPolyline(PolylineOptions options) {
        AppMethodBeat.i(39521);
        if (options != null) {
            Polyline polyline = this.map.addPolyline(options);
            if(polyline != null){
                polyline.setZIndex(this.polylineZIndex);
                this.polylines.add(polyline);
            }
        }
        AppMethodBeat.o(39521);
    }
}
