/*
 * Builds map scene objects from a JSON station list read from the configured data directory.
 * loadSceneData reads and parses the file, then addSubwayLayer creates one group node under the
 * scene root and fills it. Each station entry gets its GeoJSON features drawn as polylines and,
 * unless disabled, an icon marker. The scene manager is marked dirty before the group is built and
 * flushed after, so all additions happen between those two calls. A LoadContext carries the shared
 * factory and map fragment through every helper, and coordinates are read in GeoJSON order,
 * longitude first.
 */
package com.evvavio.marker;

import android.graphics.Color;

import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.storage.StorageManager2;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.InOutDoorConfig.GeoPoint;
import com.velsanix.foundation.utils.InOutDoorConfig.PointList;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.scene.DXSceneManager;
import com.velsanix.scene.DXSceneNode;
import com.velsanix.scene.DXSceneObject;
import com.velsanix.scene.IdGenerator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeoJsonLoader {
    public static void loadSceneData(DXMapViewFragment map, String path) {
        String indoorMapDir = IndoorMapConfig.getInstance().dataDir + "appConfig/bdlist.json";
        String jsonData = StorageManager2.getInstance().readContent(indoorMapDir);

        // Empty content counts as no data: the method returns before parsing, and no scene node is
        // created.
        if (jsonData.length() == 0) {
            return;
        }
        // The factory's own map fragment must be set even though the fragment passed in is the one
        // used for the scene; without it nothing loads and only a debug line is logged.
        if (SceneFactory.getInstance().mapFragment == null) {
            hglog.d("DXSceneFactory.getInstance().mMapView == null");
            return;
        }

        // Only a JSONException is caught here, and it is printed. The station helpers use opt*
        // lookups, so missing keys fall back to defaults rather than throwing.
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            LoadContext context = new LoadContext();
            context.mapView = map;
            context.factory = SceneFactory.getInstance();
            addSubwayLayer(context, map.getMapController().root, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void addSubwayLayer(LoadContext context, DXSceneNode parentNode, JSONObject json) {
        DXSceneManager manager = context.mapView.getMapController();
        manager.markDirty();
        // Each call makes a new group with a fresh id, so loading twice adds a second group rather
        // than replacing the first.
        DXSceneNode node = context.factory.newNodeGroup(IdGenerator.generateId(), "地铁路线");
        manager.addChild(parentNode, node);
        clearLayer(context, node, json.optJSONArray("subAreas"));
        // A missing filelist yields null, which addStations treats as no stations; the empty group
        // is still added and flushed.
        addStations(context, node, json.optJSONArray("filelist"));
        manager.flushIfDirty();
    }

    public static void clearLayer(LoadContext context, DXSceneNode parentNode, JSONArray areas) {
        // Sub-areas are not processed.
    }

    public static void addStations(LoadContext context, DXSceneNode parentNode, JSONArray stations) {
        if (stations == null) {
            return;
        }
        // Entries that are not JSON objects come back null from optJSONObject and are skipped
        // inside addStation, so one bad entry does not stop the loop.
        for (int i = 0; i < stations.length(); ++i) {
            addStation(context, parentNode, stations.optJSONObject(i));
        }
    }

    public static void addStation(LoadContext context,
                                  DXSceneNode parentNode,
                                  JSONObject station) {
        if (station == null) {
            return;
        }

        // Feature shapes are added before the showIcon check, so a station whose showIcon is not
        // true still gets its shapes drawn.
        JSONArray jsonPolygons = station.optJSONArray("features");
        if (jsonPolygons != null) {
            GeoJsonLoader.addPolygons(context, parentNode, jsonPolygons);
        }

        DXSceneManager manager = context.mapView.getMapController();
        // Only the exact string true keeps the marker: a missing key defaults to true, while
        // values such as TRUE or false skip it.
        String showIcon = station.optString("showIcon", "true");

        if (!showIcon.equals("true")) {
            return;
        }
        String name = station.optString("cn_name", "");
        String id = station.optString("bdid", "");
        // The icon name is built from the last four characters of bdid. For example, bdid AB123456
        // gives normal_stop.3456.png, an id shorter than four characters is used whole, and an
        // empty id gives normal_stop..png.
        String resName = "normal_stop." + id.substring(Math.max(0, id.length() - 4)) + ".png";

        // If BitmapLoader has no bitmap by that name, the station's icon field is used instead,
        // and an empty value falls back to normal_stop.png.
        if (BitmapLoader.getInstance().getBitmap(resName) == null) {
            resName = station.optString("icon", "normal_stop.png");
            if (hgutils.isEmpty(resName)) {
                resName = "normal_stop.png";
            }
        }

        // A missing or malformed location becomes (0, 0) through parseLatLng.
        DXLatLng location = parseLatLng(station, "location");
        IndoorSceneMarker marker = context.factory.newMarkerScene(IdGenerator.generateId(), id);
        marker.setPriority(DXSceneObject.INITIAL_ID);
        // title carries the icon file name and key the station's display name. onAdded runs before
        // the marker is attached to the group node.
        marker.setPosition(location)
                .setTitle(resName)
                .setKey(name)
                .setIconSize(32, 32)
                .onAdded();

        manager.addChild(parentNode, marker);
    }

    public static void addPolygons(LoadContext context,
                                   DXSceneNode parentNode,
                                   JSONArray polygons) {
        if (polygons == null) {
            return;
        }
        for (int i = 0; i < polygons.length(); ++i) {
            addPolygon(context, parentNode, polygons.optJSONObject(i));
        }
    }

    public static void addPolygon(LoadContext context,
                                  DXSceneNode parentNode,
                                  JSONObject polygon) {
        if (polygon == null) {
            return;
        }

        DXSceneManager manager = context.mapView.getMapController();
        JSONObject properties = polygon.optJSONObject("properties");
        String label = "";
        String color = "0166cc";
        // Without a properties object the shape keeps an empty label and the default colour
        // 0166cc. COLOR is read as hex digits without '#', which is prepended below.
        if (properties != null) {
            label = properties.optString("FT_NAME_DP", "");
            color = properties.optString("COLOR", "0166cc");
        }

        JSONObject jsonGeometry = polygon.optJSONObject("geometry");
        // parsePolygon returns only the first ring, so the shape is drawn as a polyline along that
        // ring.
        PointList geometry = parsePolygon(jsonGeometry);

        PolylineScene line = context.factory.newPolylineScene(IdGenerator.generateId(), label);
        // Color.parseColor throws IllegalArgumentException for a value it cannot read, such as
        // five hex digits. That exception propagates out of loadSceneData, whose catch handles
        // JSONException only.
        line.setPath(geometry)
                .setWidth(UiUtils.dpToPx(4))
                .setZIndex(1000)
                .setColor(Color.parseColor("#" + color))
                .onAdded();

        manager.addChild(parentNode, line);
    }


    public static void addLines(LoadContext context,
                                DXSceneNode parentNode,
                                JSONArray lines) {
        if (lines == null) {
            return;
        }
        // Same per-entry handling as addPolygons, with each entry passed to addLine.
        for (int i = 0; i < lines.length(); ++i) {
            addLine(context, parentNode, lines.optJSONObject(i));
        }
    }


    public static void addLine(LoadContext context,
                               DXSceneNode parentNode,
                               JSONObject line) {
        if (line == null) {
            return;
        }

        DXSceneManager manager = context.mapView.getMapController();
        JSONObject properties = line.optJSONObject("properties");
        String lineName = "";
        String color = "0166cc";
        if (properties != null) {
            lineName = properties.optString("FT_NAME_DP", "");
            color = properties.optString("COLOR", "0166cc");
        }

        JSONObject jsonGeometry = line.optJSONObject("geometry");
        // parseLineGeometry keeps every point of a LineString and joins the parts of other
        // geometry types into one path.
        PointList geometry = parseLineGeometry(jsonGeometry);

        PolylineScene object = context.factory.newPolylineScene(IdGenerator.generateId(), lineName);
        object.setPath(geometry)
                .setWidth(UiUtils.dpToPx(4))
                .setZIndex(1000)
                .setColor(Color.parseColor("#" + color))
                .onAdded();

        manager.addChild(parentNode, object);
    }

    /**
     * A missing key gives an empty string, which splits into one element and returns (0, 0). Parts
     * after the second are ignored, and a non-numeric part throws NumberFormatException.
     */
    public static DXLatLng parseLatLng(JSONObject json, String key) {
        String val = json.optString(key);
        String[] vararray = val.split(",");
        if (vararray.length < 2) {
            return new DXLatLng(0, 0);
        }
        return new DXLatLng(Double.parseDouble(vararray[1]), Double.parseDouble(vararray[0]));
    }

    public static PointList parseLineGeometry(JSONObject geometry) {
        if (geometry == null) {
            return null;
        }

        // Without a type the coordinates are read as a LineString. Any other type is read as an
        // array of parts, all flattened into one path, so the separate lines of a MultiLineString
        // are joined end to end.
        String type = geometry.optString("type", "LineString");
        JSONArray coordinates = geometry.optJSONArray("coordinates");
        if (coordinates == null) {
            return null;
        }

        final PointList pathList = new PointList();

        if (type.equals("LineString")) {
            for (int i = 0; i < coordinates.length(); ++i) {
                // Non-array entries are skipped, so a malformed point is dropped rather than
                // raising an error.
                JSONArray jsonPt = coordinates.optJSONArray(i);
                if (jsonPt == null) {
                    continue;
                }

                GeoPoint pt = parseCoordinate(jsonPt);
                pathList.points.add(pt);
            }
        } else {
            for (int i = 0; i < coordinates.length(); ++i) {
                JSONArray jsonRing = coordinates.optJSONArray(i);
                if (jsonRing == null) {
                    continue;
                }

                for (int j = 0; j < jsonRing.length(); ++j) {
                    JSONArray jsonPt = jsonRing.optJSONArray(j);
                    if (jsonPt == null) {
                        continue;
                    }

                    GeoPoint pt = parseCoordinate(jsonPt);
                    pathList.points.add(pt);
                }
            }
        }
        return pathList;
    }


    public static PointList parsePolygon(JSONObject geometry) {
        if (geometry == null) {
            return null;
        }

        // The geometry type is not checked; coordinates are always read two levels deep, as rings
        // of points.
        JSONArray coordinates = geometry.optJSONArray("coordinates");
        if (coordinates == null) {
            return null;
        }

        final PointList pathList = new PointList();

        // Only the first non-null ring is read.
        for (int i = 0; i < coordinates.length(); ++i) {
            JSONArray jsonRing = coordinates.optJSONArray(i);
            if (jsonRing == null) {
                continue;
            }

            for (int j = 0; j < jsonRing.length(); ++j) {
                JSONArray jsonPt = jsonRing.optJSONArray(j);
                if (jsonPt == null) {
                    continue;
                }

                GeoPoint pt = parseCoordinate(jsonPt);
                pathList.points.add(pt);
            }
            // Breaking here drops every later ring. For example, a polygon with an outer boundary
            // and one hole yields only the boundary's points.
            break;
        }

        return pathList;
    }

    public static GeoPoint parseCoordinate(JSONArray json) {
        GeoPoint pt = new GeoPoint();
        // GeoJSON positions are [longitude, latitude]. A missing or non-numeric entry becomes 0,
        // and a third element such as altitude is ignored.
        pt.longitude = json.optDouble(0, 0);
        pt.latitude = json.optDouble(1, 0);
        return pt;
    }

    /**
     * Bundles the factory and the map fragment so each helper can create scene objects and reach
     * the scene manager without extra parameters.
     */
    public static class LoadContext {
        public SceneFactory factory;
        public DXMapViewFragment mapView;
    }
}
