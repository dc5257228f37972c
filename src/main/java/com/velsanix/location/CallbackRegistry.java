package com.velsanix.location;

import com.dradebex.hgutils.hgconfig;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.location.entity.LocationResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared state of the location side: the session's token and buildings, the geofence test of a
 * position against the building config, and named callbacks (callbacks.get(name).handle(value))
 * that building changes are announced to ("buildingChanged", "buildingSelected").
 */
public class CallbackRegistry {

    public enum GeofenceState {
        /** The building has no geofence. */
        NoGeofence,
        /** Inside the building's geofence. */
        InGeofence,
        /** Inside the geofence of the result's own floor. */
        InIndoorGeofence,
        /** Outside the geofence. */
        OutOfGeofence
    }

    public interface Callback {
        void handle(String value);
    }

    public static final Map<String, Callback> callbacks = new ConcurrentHashMap<>();

    static String token = "";
    static String buildingId = "";
    static String currentBuildingId = "";
    static String activeBuildingId = "";

    public static void setToken(String value) {
        token = value == null ? "" : value;
    }

    public static void setBuildingId(String value) {
        buildingId = value == null ? "" : value;
    }

    public static void setCurrentBuildingId(String value) {
        currentBuildingId = value == null ? "" : value;
    }

    /** The building whose location data is loaded. */
    public static void setActiveBuilding(String value) {
        activeBuildingId = value == null ? "" : value;
    }

    public static void notifyBuildingChanged(String bdid) {
        fire("buildingChanged", bdid);
    }

    public static void notifyBuildingSelected(String bdid) {
        fire("buildingSelected", bdid);
    }

    /** Remembered as "LastBuildingId" in the settings. */
    public static void saveLastBuilding(String bdid) {
        hgconfig.getDefaultConfig().setConfig("LastBuildingId", bdid);
    }

    private static void fire(String name, String value) {
        Callback callback = callbacks.get(name);
        if (callback == null) {
            return;
        }
        try {
            callback.handle(value);
        } catch (Throwable t) {
            hglog.d(t);
        }
    }

    /** Whether (lon, lat) is inside a floor polygon of the building config (any floor). */
    public static GeofenceState checkGeofence(double lon, double lat, String bdid) {
        InOutDoorConfig config = InOutDoorConfig.getInstance();
        if (config.floorsByName == null) {
            return GeofenceState.NoGeofence;
        }
        boolean hasPolygon = false;
        InOutDoorConfig.GeoPoint point = new InOutDoorConfig.GeoPoint(lon, lat);
        for (InOutDoorConfig.Floor floor : config.floorsByName.values()) {
            if (floor.polygons.isEmpty()) {
                continue;
            }
            hasPolygon = true;
            if (floor.containsPoint(point)) {
                return GeofenceState.InGeofence;
            }
        }
        return hasPolygon ? GeofenceState.OutOfGeofence : GeofenceState.NoGeofence;
    }

    /** The geofence state of a fused result: its own floor first, then the whole building. */
    public static GeofenceState resolveGeofence(LocationResult result) {
        InOutDoorConfig config = InOutDoorConfig.getInstance();
        if (result.floorId != null && config.floorsByName != null) {
            InOutDoorConfig.Floor floor = config.floorsByName.get(result.floorId);
            if (floor != null && floor.containsPoint(new InOutDoorConfig.GeoPoint(result.xCoordinate, result.yCoordinate))) {
                return GeofenceState.InIndoorGeofence;
            }
        }
        return checkGeofence(result.xCoordinate, result.yCoordinate, result.buildingId);
    }
}
