/*
 * Static helpers only, with no shared state. Point converters turn LatLonPoint values into AMap
 * LatLng, DXLatLng and NaviLatLng, and turn LatLngBounds into the SDK's BoundingBox. Icon loaders
 * wrap bitmaps from the BitmapLoader singleton in BitmapDescriptors; several of them are alternate
 * names for the same call. The route helpers read a RouteResult or RouteStrategy and build the
 * button label, the tip text, the summary, and the lists of chips and tags for
 * DXSubwayRouteTransitListView.
 */
package com.evvavio.utlis;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.evvavio.overlay.RouteModels;
import com.evvavio.views.component.DXSubwayRouteTransitListView;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversions between the SDK's points and the AMap types, map icons from the asset bundle, and
 * the texts and chips the route screens show for a route.
 */
public class MapUtils {

    public static LatLng toLatLng(LatLonPoint point) {
        // LatLng takes latitude first, so the point's accessors are read in that order.
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static LatLng fromDXLatLng(DXLatLng point) {
        // DXLatLng is passed where a LatLonPoint is expected, so it goes through the same
        // conversion.
        return toLatLng(point);
    }

    public static LatLng fromLatLonPoint(LatLonPoint point) {
        return toLatLng(point);
    }

    public static ArrayList<LatLng> toLatLngList(List<? extends LatLonPoint> points) {
        ArrayList<LatLng> list = new ArrayList<>();
        // A null input yields an empty list, not null; each element is still converted by
        // toLatLng.
        if (points != null) {
            for (LatLonPoint point : points) {
                list.add(toLatLng(point));
            }
        }
        return list;
    }

    public static DXLatLng toDXLatLng(LatLonPoint point) {
        return new DXLatLng(point.getLatitude(), point.getLongitude());
    }

    public static NaviLatLng toNaviLatLng(LatLonPoint point) {
        return new NaviLatLng(point.getLatitude(), point.getLongitude());
    }

    public static InOutDoorConfig.BoundingBox toBoundingBox(LatLngBounds bounds) {
        // BoundingBox is built as southwest longitude, southwest latitude, northeast longitude,
        // northeast latitude, which is the reverse of AMap's latitude-first order.
        return new InOutDoorConfig.BoundingBox(bounds.southwest.longitude, bounds.southwest.latitude,
                bounds.northeast.longitude, bounds.northeast.latitude);
    }

    /** The bundle image name scaled to width x height dp. */
    public static BitmapDescriptor getBitmapDescriptor(String name, int width, int height) {
        // The bitmap is taken at the requested size from the shared BitmapLoader before it is
        // wrapped for the map.
        return BitmapDescriptorFactory.fromBitmap(BitmapLoader.getInstance().getSizedBitmap(name, width, height));
    }

    public static BitmapDescriptor loadBitmapDescriptor(String name, int width, int height) {
        // loadBitmapDescriptor, getIcon and loadIcon all forward to getBitmapDescriptor with the
        // same arguments.
        return getBitmapDescriptor(name, width, height);
    }

    public static BitmapDescriptor getIcon(String name, int width, int height) {
        return getBitmapDescriptor(name, width, height);
    }

    public static BitmapDescriptor loadIcon(String name, int width, int height) {
        return getBitmapDescriptor(name, width, height);
    }

    /** The bundle image at its own size. */
    public static BitmapDescriptor loadAssetDescriptor(String name) {
        return BitmapDescriptorFactory.fromBitmap(BitmapLoader.getInstance().getBitmap(name));
    }

    public static BitmapDescriptor getTexture(String name) {
        return loadAssetDescriptor(name);
    }

    /** The navigation button of a transit route: the first line to take. */
    public static String getNaviButtonLabel(RouteModels.RouteResult result) {
        // The first leg with a non-empty name wins. Options are searched only when no leg has one,
        // and "Start" is the last fallback.
        for (RouteModels.RouteLeg leg : result.getLegs()) {
            if (leg.name != null && !leg.name.isEmpty()) {
                return leg.name;
            }
        }
        for (RouteModels.RouteOption option : result.getOptions()) {
            if (option.leg != null && option.leg.name != null && !option.leg.name.isEmpty()) {
                return option.leg.name;
            }
        }
        return "Start";
    }

    /** The tip of a transit route: distance and time. */
    public static String getNaviTipText(RouteModels.RouteResult result) {
        // Distance is used when it is positive, otherwise cost is formatted instead. Minutes come
        // from integer division of the duration by 60 with a floor of 1, so 45 gives 1 min and 150
        // gives 2 min.
        return UiUtils.formatDistance(result.getDistance() > 0 ? result.getDistance() : result.getCost())
                + " · " + Math.max(1, result.getDuration() / 60) + " min";
    }

    /** The route's summary line: its own summary, else the guidance of its legs. */
    public static String buildSummary(RouteModels.RouteStrategy route) {
        // A null or empty summary falls back to the description, which may itself be null.
        if (route.getSummary() != null && !route.getSummary().isEmpty()) {
            return route.getSummary();
        }
        return route.getDescription();
    }

    /**
     * The chips of a route: per leg the mode icon (kind 2) and its name (kind 1, or kind 5 in
     * the line colour for transit), with an arrow (kind 3) between legs.
     */
    public static ArrayList<DXSubwayRouteTransitListView.RouteStep> buildSteps(RouteModels.RouteStrategy route) {
        ArrayList<DXSubwayRouteTransitListView.RouteStep> steps = new ArrayList<>();
        List<RouteModels.BaseRouteNode> nodes = route.getNodes();
        int order = 0;
        // Each node adds an arrow before it (except the first), an icon chip and an optional name
        // chip, with order counting across all of them. For a walking node followed by a subway
        // node with guidance on both, the orders are walk icon 0, name 1, arrow 2, subway icon 3,
        // name 4.
        for (int i = 0; i < nodes.size(); i++) {
            RouteModels.BaseRouteNode node = nodes.get(i);
            if (i > 0) {
                steps.add(new DXSubwayRouteTransitListView.RouteStep(order++, "", 3, "trangle.png", 0));
            }
            String icon;
            boolean transit = false;
            // The mode is taken from node.startIndex: 0 is a bus, 5 is a subway, and any other
            // value is a walk.
            switch (node.startIndex) {
                case 0:
                    icon = "by_bus_2x.png";
                    transit = true;
                    break;
                case 5:
                    icon = "by_subway_2x.png";
                    transit = true;
                    break;
                default:
                    icon = "by_walk_2x.png";
                    break;
            }
            steps.add(new DXSubwayRouteTransitListView.RouteStep(order++, "", 2, icon, 0));
            // Without guidance, no name chip is added. Transit names use kind 5 with colorBlue,
            // and walking names use kind 1 with colorAzure.
            if (node.guidance != null && !node.guidance.isEmpty()) {
                steps.add(new DXSubwayRouteTransitListView.RouteStep(order++, node.guidance, transit ? 5 : 1, "",
                        transit ? UiUtils.colorBlue : UiUtils.colorAzure));
            }
        }
        return steps;
    }

    /** The route's label as its tag. */
    public static ArrayList<DXSubwayRouteTransitListView.RouteTag> buildTags(RouteModels.RouteStrategy route) {
        ArrayList<DXSubwayRouteTransitListView.RouteTag> tags = new ArrayList<>();
        // There is at most one tag, and only when the label is non-empty.
        if (route.getLabel() != null && !route.getLabel().isEmpty()) {
            tags.add(new DXSubwayRouteTransitListView.RouteTag(route.getLabel()));
        }
        return tags;
    }
}
