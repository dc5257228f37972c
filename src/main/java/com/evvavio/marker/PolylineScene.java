/*
 * Wraps one map polyline as a scene object. Setters only store path, width, color and z-index;
 * onAdded turns the path's geo points into LatLng values and adds the line to the map of the
 * fragment's sub-fragment. onRemoved takes the line off the map and clears the reference, so
 * onAdded can build it again; finalize calls onRemoved too.
 */
package com.evvavio.marker;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.scene.DXSceneObject;
import com.evvavio.views.DXAMapViewFragment;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class PolylineScene extends DXSceneObject {
    /**
     * Null until onAdded gets a polyline from the map, and null again after onRemoved.
     */
    Polyline polyline = null;
    InOutDoorConfig.PointList path = new InOutDoorConfig.PointList();
    float width = 4.0f;
    int color = 0xffff0000;
    int zIndex = 0;

    public PolylineScene() {
        super();
        AppMethodBeat.i(40289);
        // Matches none of the type names the scene helpers test for, so they treat this object as
        // a plain leaf.
        typeName = "DXScenePolyline";
        AppMethodBeat.o(40289);
    }

    @Override
    public void setFragment(DXMapViewFragment fragment) {
        AppMethodBeat.i(40290);
        super.setFragment(fragment);
        AppMethodBeat.o(40290);
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public int getColorValue() {
        return color;
    }


    @Override
    public void onAdded() {
        AppMethodBeat.i(40293);
        // A second onAdded while the line is on the map returns early instead of drawing a
        // duplicate.
        if (polyline != null) {
            AppMethodBeat.o(40293);
            return;
        }
        ArrayList<LatLng> latlngs = new ArrayList<LatLng>();
        for (InOutDoorConfig.GeoPoint gp : path.points) {
            LatLng latlng = new LatLng(gp.latitude, gp.longitude);
            latlngs.add(latlng);
        }
        PolylineOptions lineOpts = new PolylineOptions();
        // Width and color are read only here, so setters called after onAdded do not change the
        // drawn line.
        lineOpts.addAll(latlngs).width(width).color(color);

        // Needs setFragment to have run first and the sub-fragment to be a DXAMapViewFragment, or
        // the cast fails.
        Polyline pl = ((DXAMapViewFragment) (fragment.getSubFragment())).getAMap().addPolyline(lineOpts);
        // If the map returns no polyline the field stays null, so a later onAdded tries again.
        if (pl != null) {
            pl.setZIndex(zIndex);
            polyline = pl;
        }
        AppMethodBeat.o(40293);
    }

    @Override
    public void finalize() {
        AppMethodBeat.i(40291);
        onRemoved();
        AppMethodBeat.o(40291);
    }

    @Override
    public void onRemoved() {
        AppMethodBeat.i(40296);
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        AppMethodBeat.o(40296);
    }

    @Override
    public InOutDoorConfig.BoundingBox getBounds() {
        InOutDoorConfig.BoundingBox box = null;
        AppMethodBeat.i(40295);
        if (polyline != null) {
            box = new InOutDoorConfig.BoundingBox();
            box.reset();
            // Bounds come from the points of the drawn polyline, not from path, so they are null
            // before onAdded.
            List<LatLng> points = polyline.getPoints();
            for (int i = 0; i < points.size(); i++) {
                box.extend(points.get(i).longitude, points.get(i).latitude);
            }
            AppMethodBeat.o(40295);
            return box;
        }
        AppMethodBeat.o(40295);
        return null;
    }

    public PolylineScene setZIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineScene setPath(InOutDoorConfig.PointList path) {
        this.path = path;
        return this;
    }

    public InOutDoorConfig.PointList getPath() {
        return this.path;
    }

    public PolylineScene setWidth(float width) {
        this.width = width;
        return this;
    }

    public PolylineScene setColor(int color) {
        this.color = color;
        return this;
    }

    @Override
    public void setVisible2(boolean visible) {
        AppMethodBeat.i(40292);
        super.setVisible2(visible);
        // 折线尚未添加或已移除时不处理
        if (polyline != null) {
            // Reads the visible field after the superclass has updated it, rather than the
            // argument.
            polyline.setVisible(this.visible);
        }
        AppMethodBeat.o(40292);
    }

}
