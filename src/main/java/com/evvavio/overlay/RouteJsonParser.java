/*
 * Turns route-planning JSON into RouteModels objects: parseTransits reads one or many transit
 * plans, parseTransit turns each plan's segments into typed route nodes chosen by routetype, and
 * the fill and parse helpers copy nested details, stops, colours and coordinates into those nodes.
 * Coordinates come longitude-first, as "lng,lat" text joined by semicolons, as two-element arrays,
 * or as x/y objects, and are stored latitude-first in DXLatLng. Nodes are numbered and flagged as
 * they are added, so first, last and indoor-transition markers depend on segment order.
 * toWalkSegment and toBusSegment instead wrap an already computed AMapNaviPath.
 */
package com.evvavio.overlay;

import android.graphics.Color;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.UiUtils;
import com.evvavio.maproute.path.DXIndoorWalkPath;
import com.evvavio.maproute.path.DXIndoorWalkStep;
import com.evvavio.maproute.path.DXWalkPath;
import com.evvavio.maproute.path.DXWalkStep;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All members are static and no fields are kept between calls.
 */
public class RouteJsonParser {

    /** 步骤组 */
    public static RouteModels.RouteGroup parseTransits(JSONObject body) {
        // Any Throwable below is logged and swallowed, so the caller always gets a group, holding
        // only the strategies parsed before a failure.
        AppMethodBeat.i(39383);
        RouteModels.RouteGroup group = new RouteModels.RouteGroup();
        try {
            JSONArray transits = body.optJSONArray("transits");
            // A body may carry either a "transits" array or a single "transit" object; with
            // neither, the group stays empty.
            if(transits == null) {
                JSONObject transit = body.optJSONObject("transit");
                if(transit != null) {
                    RouteModels.RouteStrategy strategy = parseTransit(transit);
                    group.strategies.add(strategy);
                }
            } else {
                for (int i = 0; i < transits.length(); i++) {
                    // A null element makes parseTransit throw, which ends this loop through the
                    // catch below while earlier strategies stay in the group.
                    JSONObject transit = transits.optJSONObject(i);
                    RouteModels.RouteStrategy strategy = parseTransit(transit);
                    group.strategies.add(strategy);
                }
            }
        } catch (Throwable e) {
            hglog.d(e);
        }
        AppMethodBeat.o(39383);
        return group;
    }

    /** 步骤策略 */
    public static RouteModels.RouteStrategy parseTransit(JSONObject json) {
        AppMethodBeat.i(39385);
        RouteModels.RouteStrategy strategy = new RouteModels.RouteStrategy();
        {
            // Keys do not match field names one to one: weight takes "distance", icon defaults to
            // "icon-fast", tip reads "tipMessage" and summary reads "caution".
            strategy.cost = (float) json.optDouble("cost", 0);
            strategy.weight = (float) json.optDouble("distance", 0);
            strategy.walkingDistance = (float) json.optDouble("walking_distance", 0);
            strategy.duration = json.optInt("duration", 0);
            strategy.viaNum = json.optInt("via_num", 0);
            strategy.label = json.optString("label", "");
            strategy.icon = json.optString("labelIcon", "icon-fast");
            strategy.firstStopId = json.optString("firstStopId", "");
            strategy.tip = json.optString("tipMessage", "");
            strategy.summary = json.optString("caution", "");
            // The raw plan object is kept by reference next to the parsed fields.
            strategy.json = json;
        }
        JSONArray segments = json.optJSONArray("segments");
        // Without a segments array the strategy is returned with its summary fields and no nodes.
        if (segments == null) {
            AppMethodBeat.o(39385);
            return strategy;
        }
        // prevNode is the last node actually added, not the previous raw segment, so transitions
        // are judged across skipped segments.
        RouteModels.BaseRouteNode prevNode = null;
        // resultIndex counts only kept nodes; e.g. routetypes [2, 9, 3] give the walk node 0 and
        // the indoor node 1, because type 9 matches no branch.
        int resultIndex = 0;
        for (int i = 0; i < segments.length(); i++) {
            JSONObject segmentJson = segments.optJSONObject(i);
            // This read sits outside the try below, so a null segment element throws out of
            // parseTransit instead of being skipped.
            int routeType = segmentJson.optInt("routetype", -1);
            RouteModels.BaseRouteNode step = null;
            // Only failures inside a type parser are caught here; the segment is then dropped
            // because step stays null.
            try {
                if (routeType == 0) { // 0-bus公交
                    step = parseBusSegment(segmentJson);
                } else
                if (routeType == 1) { // 1-drive汽车
                    step = parseDriveSegment(segmentJson);
                } else if (routeType == 2) { // 2-walk步行
                    step = parseWalkSegment(segmentJson);
                } else if (routeType == 3) { // 3-室内步行
                    step = parseIndoorWalkSegment(segmentJson);
                } else if (routeType == 4) { // 4-ride骑行
                    step = parseRideSegment(segmentJson);
                } else if (routeType == 5) { // 5-rail地铁
                    step = parseRailSegment(segmentJson);
                } else if (routeType == 6) { // 6-other其他
                    step = parseOtherSegment(segmentJson);
                }
            } catch (Throwable e) {
                hglog.d(e);
            }
            hglog.d("routeType=%d, json=%s", routeType, segmentJson);
            // Unknown routetypes and parsers that threw leave step null, so the segment is skipped
            // without using up a resultIndex.
            if (step == null) {
                continue;
            }
            step.endIndex = resultIndex;
            // Flags use the raw index and raw length, so if the last raw segment is skipped no
            // kept node gets the 0x2 end flag.
            step.level = computeSegmentFlags(i, segments.length());
            strategy.addNode(step);
            resultIndex++;
            hglog.d(step.label, step.code);
            // label and code were filled from startIcon and endIcon by fillSegmentBase; they are
            // logged and then blanked, so returned nodes carry empty strings there.
            step.label = "";
            step.code = "";

            // 室内步行与其他类型路段的衔接处
            if (prevNode != null) {
                if (prevNode.startIndex != step.startIndex) {
                    if (prevNode.startIndex == 3 || step.startIndex == 3) {
                        prevNode.level |= 0x4;
                        step.level |= 0x8;
                    }
                }
            }
            prevNode = step;
        }
        AppMethodBeat.o(39385);
        return strategy;
    }

    /**
     * The detail pass only checks that route.paths.steps and their polylines parse, so a malformed
     * detail throws and parseTransit drops the segment, while a missing detail leaves a node with
     * base fields only.
     */
    public static RouteModels.BaseRouteNode parseBusSegment(JSONObject json) {
        AppMethodBeat.i(39388);
        RouteModels.AmapRouteNode routeNode = new RouteModels.AmapRouteNode();
        fillSegmentBase(json, routeNode);
        fillBusDetailSteps(json.optJSONObject("detail"), routeNode);
        AppMethodBeat.o(39388);
        return routeNode;
    }

    /**
     * The node's RouteResult comes from detail, with one RouteOption per detail segment.
     */
    public static RouteModels.BaseRouteNode parseDriveSegment(JSONObject json) {
        AppMethodBeat.i(39389);
        RouteModels.ResultRouteNode routeNode = new RouteModels.ResultRouteNode();
        fillSegmentBase(json, routeNode);
        fillDriveDetail(json.optJSONObject("detail"), routeNode);
        AppMethodBeat.o(39389);
        return routeNode;
    }

    /** 步行 */
    public static RouteModels.BaseRouteNode parseWalkSegment(JSONObject json) {
        AppMethodBeat.i(39390);
        RouteModels.OutdoorRouteNode routeNode = new RouteModels.OutdoorRouteNode();
        fillSegmentBase(json, routeNode);
        fillWalkDetail(json.optJSONObject("detail"), routeNode);
        AppMethodBeat.o(39390);
        return routeNode;
    }

    /** 室内步行 */
    public static RouteModels.BaseRouteNode parseIndoorWalkSegment(JSONObject json) {
        AppMethodBeat.i(39392);
        RouteModels.IndoorRouteNode routeNode = new RouteModels.IndoorRouteNode();
        fillSegmentBase(json, routeNode);
        fillIndoorWalkDetail(json.optJSONObject("detail"), routeNode);
        hglog.d("routeStep=%s, mWalkPath=%s", routeNode, routeNode.indoorPath);
        // fillIndoorWalkDetail already set endName from the detail's "level"; the segment's own
        // "level" overrides it here. A missing detail leaves indoorPath null, which is only
        // logged, and the node is still returned.
        if (routeNode.indoorPath != null) {
            routeNode.indoorPath.setEndName(json.optString("level", ""));
        } else {
            hglog.e("routeStep.mWalkPath == null, detail=%s, json=%s", json.optJSONObject("detail"), json);
        }
        AppMethodBeat.o(39392);
        return routeNode;
    }

    /** 骑行 */
    public static RouteModels.BaseRouteNode parseRideSegment(JSONObject json) {
        // Ride segments carry only the base fields; no detail is read.
        AppMethodBeat.i(39394);
        RouteModels.AmapRouteNodeExt routeNode = new RouteModels.AmapRouteNodeExt();
        fillSegmentBase(json, routeNode);
        AppMethodBeat.o(39394);
        return routeNode;
    }

    /** 地铁 */
    public static RouteModels.BaseRouteNode parseRailSegment(JSONObject json) {
        // Rail segments reuse fillBusDetail, so they get a single option with one leg built from
        // the detail object.
        AppMethodBeat.i(39395);
        RouteModels.ResultRouteNodeExt routeNode = new RouteModels.ResultRouteNodeExt();
        fillSegmentBase(json, routeNode);
        fillBusDetail(json.optJSONObject("detail"), routeNode);
        AppMethodBeat.o(39395);
        return routeNode;
    }

    /** 其他 */
    public static RouteModels.BaseRouteNode parseOtherSegment(JSONObject json) {
        // Only the base fields are read, so any geometry comes from "lines".
        AppMethodBeat.i(39396);
        RouteModels.TextRouteNode routeNode = new RouteModels.TextRouteNode();
        fillSegmentBase(json, routeNode);
        AppMethodBeat.o(39396);
        return routeNode;
    }

    /**
     * Expects a non-null object; fillSegmentBase passes startpoint and endpoint straight in, so a
     * segment without them throws. Latitude and longitude default to 0, level defaults to 3 when
     * "idtype" is absent, and bdid comes from "targetId".
     */
    public static RouteModels.RouteEndpoint parsePoint(JSONObject json) {
        AppMethodBeat.i(39397);
        RouteModels.RouteEndpoint endpoint = new RouteModels.RouteEndpoint();
        double lng = json.optDouble("lon", 0);
        double lat = json.optDouble("lat", 0);
        endpoint.location = new DXLatLng(lat, lng);
        endpoint.floorId = json.optString("floorId", "");
        endpoint.bdid = json.optString("targetId", "");
        endpoint.level = json.optInt("idtype", 3);
        endpoint.name = json.optString("name", "");
        AppMethodBeat.o(39397);
        return endpoint;
    }

    /**
     * floorId is read from "id" and location from a "lng,lat" string; e.g. "116.4,39.9" becomes
     * latitude 39.9, longitude 116.4.
     */
    public static RouteModels.IndoorPoint parseStop(JSONObject json) {
        AppMethodBeat.i(39419);
        RouteModels.IndoorPoint stop = new RouteModels.IndoorPoint();
        stop.name = json.optString("name", "");
        stop.floorId = json.optString("id", "");
        stop.location = parseLatLngField(json, "location");
        AppMethodBeat.o(39419);
        return stop;
    }

    public static int parseLineColor(JSONObject json) {
        AppMethodBeat.i(39428);
        // Falls back to UiUtils.THEME_COLOR_HEX when line_color is absent; Color.parseColor throws
        // IllegalArgumentException for text it cannot read.
        int color = Color.parseColor(json.optString("line_color", UiUtils.THEME_COLOR_HEX));
        AppMethodBeat.o(39428);
        return color;
    }

    /**
     * Copies the fields every segment type shares, several into fields with unrelated names:
     * startIndex takes routetype, type takes bdid, tag takes view (default "outdoor"), label and
     * code take the icon names and guidance takes name. transit is true when auto is 1 or absent.
     */
    public static void fillSegmentBase(JSONObject json, RouteModels.BaseRouteNode routeNode) {
        AppMethodBeat.i(39398);
        hglog.d("%s", json);
        routeNode.startIndex = json.optInt("routetype", -1);
        routeNode.transit = json.optInt("auto", 1) == 1;
        routeNode.type = json.optString("bdid", "");
        routeNode.tag = json.optString("view", "outdoor");
        routeNode.hint = json.optString("buttonText");
        routeNode.startPoint = parsePoint(json.optJSONObject("startpoint"));
        routeNode.endPoint = parsePoint(json.optJSONObject("endpoint"));
        // lines is an array of [lng, lat] pairs; a missing array leaves points null, not empty.
        routeNode.points = parseLatLngList(json.optJSONArray("lines"));
        routeNode.label = json.optString("startIcon", "");
        routeNode.code = json.optString("endIcon", "");
        routeNode.guidance = json.optString("name", "");
        AppMethodBeat.o(39398);
    }

    /** 汽车驾车 */
    public static boolean fillDriveDetail(JSONObject json, RouteModels.ResultRouteNode routeNode) {
        AppMethodBeat.i(39399);
        // Without detail the node keeps a null result and false is returned, which
        // parseDriveSegment does not check.
        if (json == null) {
            AppMethodBeat.o(39399);
            return false;
        }
        RouteModels.RouteResult result = new RouteModels.RouteResult();
        routeNode.result = result;
        JSONArray segments;
        segments = json.optJSONArray("segments");
        // Keys shift against field names: weight takes "cost", cost takes "distance" and distance
        // takes "walking_distance".
        result.weight = (float) json.optDouble("cost", 0);
        result.cost = (float) json.optDouble("distance", 0);
        result.distance = (float) json.optDouble("walking_distance", 0);
        result.duration = json.optInt("duration", 0);

        fillBusSegments(segments, result);
        AppMethodBeat.o(39399);
        return true;
    }

    /** 步行详情 */
    public static boolean fillWalkDetail(JSONObject json, RouteModels.OutdoorRouteNode outdoorNode) {
        AppMethodBeat.i(39401);
        if (json == null) {
            AppMethodBeat.o(39401);
            return false;
        }
        DXWalkPath path = new DXWalkPath();
        outdoorNode.walkPath = path;
        JSONArray steps = json.optJSONArray("steps");
        // Steps may sit at the top level or at route.paths[0].steps; in the nested case json is
        // rebound to that first path, so distance and duration below come from it, and any further
        // paths are ignored.
        if (steps == null) {
            JSONObject route = json.optJSONObject("route");
            JSONArray paths = route.optJSONArray("paths");
            JSONObject path1 = paths.optJSONObject(0);
            json = path1;
            steps = path1.optJSONArray("steps");
        }
        path.setWeight((float) json.optDouble("distance", 0));
        path.setTimestamp(json.optInt("duration", 0));
        fillWalkPathSteps(steps, path);
        AppMethodBeat.o(39401);
        return true;
    }

    public static boolean fillBusDetail(JSONObject json, RouteModels.ResultRouteNode routeNode) {
        AppMethodBeat.i(39409);
        if (json == null) {
            AppMethodBeat.o(39409);
            return false;
        }
        RouteModels.RouteResult result = new RouteModels.RouteResult();
        routeNode.result = result;
        // Same shifted keys as the drive detail: weight from "cost", cost from "distance".
        result.weight = (float) json.optDouble("cost", 0);
        result.cost = (float) json.optDouble("distance", 0);
        result.duration = json.optInt("duration", 0);

        // Builds exactly one option holding one leg, and option.leg points at that same leg.
        RouteModels.RouteOption option = new RouteModels.RouteOption();
        result.getOptions().add(option);
        RouteModels.RouteLeg leg = new RouteModels.RouteLeg();
        leg.name = json.optString("name", "");
        leg.id = json.optString("id", "");
        leg.type = json.optString("type", "");
        leg.duration = json.optInt("duration", 0);
        leg.distance = (float) json.optDouble("distance", 0);
        leg.startPoint = parseStop(json.optJSONObject("departure_stop"));
        leg.endPoint = parseStop(json.optJSONObject("arrival_stop"));
        // startFloor and endFloor hold colours here: the hex text gets a "#" prefix, e.g. "3366ff"
        // becomes "#3366ff", and both default to "ff00cc".
        leg.startFloor = Color.parseColor("#" + json.optString("lineColor", "ff00cc"));
        leg.endFloor = Color.parseColor("#" + json.optString("outlineColor", "ff00cc"));
        leg.points = parsePolyline(json, "polyline");
        // Must run after startPoint and endPoint are set, since the waypoint list begins and ends
        // with them.
        fillViaStops(json.optJSONArray("via_stops"), leg);
        option.legs.add(leg);
        option.leg = leg;
        AppMethodBeat.o(39409);
        return true;
    }

    /**
     * Walks route.paths.steps, reading paths as an object rather than an array; a missing route,
     * paths or steps throws, which parseTransit catches by dropping the segment.
     */
    static boolean fillBusDetailSteps(JSONObject json, RouteModels.AmapRouteNode amapNode) {
        AppMethodBeat.i(39406);
        if (json == null) {
            AppMethodBeat.o(39406);
            return false;
        }
        JSONObject route = json.optJSONObject("route");
        JSONArray paths = route.optJSONObject("paths").optJSONArray("steps");
        for (int i = 0; i < paths.length(); i++) {
            JSONObject pathObj = paths.optJSONObject(i);
            // 折线解析结果未被使用
            parsePolyline(pathObj, "polyline");
        }
        AppMethodBeat.o(39406);
        return true;
    }

    /** 室内步行详情 */
    public static boolean fillIndoorWalkDetail(JSONObject json, RouteModels.IndoorRouteNode indoorNode) {
        AppMethodBeat.i(39404);
        if (json == null) {
            AppMethodBeat.o(39404);
            return false;
        }
        DXIndoorWalkPath path = new DXIndoorWalkPath();
        indoorNode.indoorPath = path;
        // This start name is replaced by fillIndoorPathGeometry with the first step's floor when
        // naviInfoList holds any step.
        path.setStartName(json.optString("bdid", ""));
        path.setEndName(json.optString("level", ""));
        path.setWeight((float) json.optDouble("distance", 0));
        path.setTimestamp(json.optInt("duration", 0));
        // path.json keeps the rawRoute object and json is then rebound to it; only
        // route[0].path.naviInfoList supplies geometry, and a missing rawRoute or route entry
        // throws.
        path.json = json.optJSONObject("rawRoute");
        json = json.optJSONObject("rawRoute");
        JSONArray routeList = json.optJSONArray("route");
        JSONArray paths = routeList.optJSONObject(0).optJSONObject("path").optJSONArray("naviInfoList");
        fillIndoorPathGeometry(path, paths);
        AppMethodBeat.o(39404);
        return true;
    }

    /**
     * Builds the leg's ordered waypoint list: start stop, each via stop, end stop; e.g. two via
     * stops give four waypoints. With no via_stops array nothing is added and the end stop is not
     * flagged.
     */
    public static boolean fillViaStops(JSONArray viaStops, RouteModels.RouteLeg option) {
        AppMethodBeat.i(39411);
        if (viaStops == null) {
            AppMethodBeat.o(39411);
            return false;
        }
        option.waypoints.add(option.startPoint);
        for (int i = 0; i < viaStops.length(); i++) {
            JSONObject stopJson = viaStops.optJSONObject(i);
            RouteModels.RouteOption busInfo = new RouteModels.RouteOption();

            RouteModels.IndoorPoint via = parseStop(stopJson);
            option.waypoints.add(via);
        }
        option.waypoints.add(option.endPoint);
        option.endPoint.flagged = true;
        AppMethodBeat.o(39411);
        return true;
    }

    /**
     * Each item is a two-element array read as text, [lng, lat]; e.g. ["116.4","39.9"] becomes
     * latitude 39.9, longitude 116.4. Non-numeric text throws NumberFormatException, and a null
     * list returns null.
     */
    public static List<DXLatLng> parseLatLngList(JSONArray list) {
        AppMethodBeat.i(39436);
        if (list == null) {
            AppMethodBeat.o(39436);
            return null;
        }
        List<DXLatLng> points = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONArray item = list.optJSONArray(i);
            points.add(new DXLatLng(Double.parseDouble(item.optString(1)), Double.parseDouble(item.optString(0))));
        }
        AppMethodBeat.o(39436);
        return points;
    }

    /**
     * Reads a "lng,lat" string, defaulting to "0,0"; fewer than two comma parts yield (0,0) and
     * extra parts are ignored.
     */
    public static DXLatLng parseLatLngField(JSONObject json, String field) {
        AppMethodBeat.i(39439);
        String sequence = json.optString(field, "0,0");
        String[] params = sequence.split(",");
        DXLatLng location;
        if (params.length < 2) {
            location = new DXLatLng(0, 0);
            AppMethodBeat.o(39439);
            return location;
        }
        location = new DXLatLng(Double.parseDouble(params[1]), Double.parseDouble(params[0]));
        AppMethodBeat.o(39439);
        return location;
    }

    /**
     * One RouteOption is appended per segment, even for a null or bus-less one, so the option
     * count equals the segment count.
     */
    public static boolean fillBusSegments(JSONArray segments, RouteModels.RouteResult result) {
        AppMethodBeat.i(39413);
        if (segments == null) {
            AppMethodBeat.o(39413);
            return false;
        }
        for (int i = 0; i < segments.length(); i++) {
            JSONObject segment = segments.optJSONObject(i);
            RouteModels.RouteOption busInfo = new RouteModels.RouteOption();
            fillBusStepLines(segment, busInfo);
            result.options.add(busInfo);
        }
        AppMethodBeat.o(39413);
        return true;
    }

    /** 转步行 */
    public static RouteModels.OutdoorRouteNode toWalkSegment(AMapNaviPath path) {
        // Wraps an already computed navigation path without reading JSON; only naviPath2 is set,
        // and a null path gives null.
        AppMethodBeat.i(39441);
        RouteModels.OutdoorRouteNode step = null;
        if (path != null) {
            step = new RouteModels.OutdoorRouteNode();
            step.naviPath2 = path;
        }
        AppMethodBeat.o(39441);
        return step;
    }

    /**
     * Reads segment.bus.buslines; a segment without bus still returns true and leaves busInfo
     * without legs.
     */
    public static boolean fillBusStepLines(JSONObject json, RouteModels.RouteOption busInfo) {
        AppMethodBeat.i(39414);
        if (json == null) {
            AppMethodBeat.o(39414);
            return false;
        }
        JSONObject busObj = json.optJSONObject("bus");
        if (busObj != null) {
            JSONArray lines = busObj.optJSONArray("buslines");
            fillBusLines(lines, busInfo);
        }
        AppMethodBeat.o(39414);
        return true;
    }

    /**
     * origin and destination are "lng,lat" strings; steps become PathSegment entries appended to
     * leg.segments.
     */
    public static boolean fillRouteDetail(JSONObject json, RouteModels.RouteSection leg) {
        AppMethodBeat.i(39416);
        if (json == null) {
            AppMethodBeat.o(39416);
            return false;
        }
        leg.start = parseLatLngField(json, "origin");
        leg.end = parseLatLngField(json, "destination");
        leg.duration = json.optInt("duration", 0);
        leg.distance = (float) json.optDouble("distance", 0);
        JSONArray instructions = json.optJSONArray("steps");
        fillRouteInstructions(instructions, leg);
        AppMethodBeat.o(39416);
        return true;
    }

    /**
     * Appends one PathSegment per instruction to the section's existing list; assistant_action is
     * stored as tip and polyline text becomes points.
     */
    public static boolean fillRouteInstructions(JSONArray instructions, RouteModels.RouteSection leg) {
        AppMethodBeat.i(39417);
        new ArrayList<>();
        if (instructions == null) {
            AppMethodBeat.o(39417);
            return false;
        }
        for (int i = 0; i < instructions.length(); i++) {
            JSONObject instructionJson = instructions.optJSONObject(i);
            RouteModels.PathSegment step = new RouteModels.PathSegment();
            step.direction = instructionJson.optString("instruction", "");
            step.roadName = instructionJson.optString("road", "");
            step.duration = instructionJson.optInt("duration", 0);
            step.distance = (float) instructionJson.optDouble("distance", 0);
            step.action = instructionJson.optString("action", "");
            step.tip = instructionJson.optString("assistant_action", "");
            step.points = parsePolyline(instructionJson, "polyline");
            leg.segments.add(step);
        }
        AppMethodBeat.o(39417);
        return true;
    }

    /**
     * Each line becomes a RouteLeg in legs and leg is overwritten each time, so it ends as the
     * last line. The line colour goes into startFloor; endFloor is not set here.
     */
    public static boolean fillBusLines(JSONArray lines, RouteModels.RouteOption busInfo) {
        AppMethodBeat.i(39418);
        if (lines == null) {
            AppMethodBeat.o(39418);
            return false;
        }
        for (int i = 0; i < lines.length(); i++) {
            JSONObject lineJson = lines.optJSONObject(i);
            RouteModels.RouteLeg busLine = new RouteModels.RouteLeg();
            busLine.name = lineJson.optString("name", "");
            busLine.id = lineJson.optString("id", "");
            busLine.type = lineJson.optString("type", "");
            busLine.duration = lineJson.optInt("duration", 0);
            busLine.distance = (float) lineJson.optDouble("distance", 0);
            busLine.startPoint = parseStop(lineJson.optJSONObject("departure_stop"));
            busLine.endPoint = parseStop(lineJson.optJSONObject("arrival_stop"));
            busLine.startFloor = parseLineColor(lineJson);
            busLine.points = parsePolyline(lineJson, "polyline");
            busInfo.legs.add(busLine);
            busInfo.leg = busLine;
        }
        AppMethodBeat.o(39418);
        return true;
    }

    /**
     * Appends to the path's existing step list rather than replacing it; assistant_action is
     * stored as the landmark.
     */
    public static boolean fillWalkPathSteps(JSONArray steps, DXWalkPath lastPath) {
        AppMethodBeat.i(39420);
        if (steps == null) {
            AppMethodBeat.o(39420);
            return false;
        }
        hglog.d("%s", steps);
        for (int i = 0; i < steps.length(); i++) {
            JSONObject json = steps.optJSONObject(i);
            DXWalkStep pathStep = new DXWalkStep();
            pathStep.setInstruction(json.optString("instruction", ""));
            pathStep.setRoadName(json.optString("road", ""));
            pathStep.setDuration(json.optInt("duration", 0));
            pathStep.setDistance((float) json.optDouble("distance", 0));
            pathStep.setAction(json.optString("action", ""));
            pathStep.setLandmark(json.optString("assistant_action", ""));
            pathStep.setPoints(parsePolyline(json, "polyline"));
            lastPath.getSteps().add(pathStep);
        }
        AppMethodBeat.o(39420);
        return true;
    }

    /**
     * Indoor steps are keyed by floorId, and the first step's floor becomes the path's start name.
     */
    public static boolean fillIndoorPathSteps(JSONArray steps, DXIndoorWalkPath lastPath) {
        AppMethodBeat.i(39422);
        if (steps == null) {
            AppMethodBeat.o(39422);
            return false;
        }
        hglog.d("%s", steps);
        for (int i = 0; i < steps.length(); i++) {
            JSONObject json = steps.optJSONObject(i);
            DXIndoorWalkStep pathStep = new DXIndoorWalkStep();
            pathStep.setFloorName(json.optString("floorId", ""));
            pathStep.setDuration(json.optInt("duration", 0));
            pathStep.setDistance((float) json.optDouble("distance", 0));
            pathStep.setPoints(parsePolyline(json, "polyline"));
            if (i == 0) {
                lastPath.setStartName(pathStep.getFloorName());
            }
            lastPath.getSteps().add(pathStep);
        }
        AppMethodBeat.o(39422);
        return true;
    }

    /**
     * Reads naviInfoList entries for floor, segDistance, action and x/y geometry. The first step's
     * floor replaces the start name, and each point is logged with the path's end name, which
     * fillIndoorWalkDetail sets from the detail's level before calling this.
     */
    static boolean fillIndoorPathGeometry(DXIndoorWalkPath path, JSONArray steps) {
        AppMethodBeat.i(39425);
        if (steps == null) {
            AppMethodBeat.o(39425);
            return false;
        }
        hglog.d("%s", steps);
        for (int i = 0; i < steps.length(); i++) {
            JSONObject json = steps.optJSONObject(i);
            DXIndoorWalkStep pathStep = new DXIndoorWalkStep();
            pathStep.setFloorName(json.optString("floor", ""));
            pathStep.setDistance((float) json.optDouble("segDistance", 0));
            pathStep.setAction(json.optString("action", ""));
            pathStep.setPoints(parseLatLngArray(json.optJSONArray("geometry")));
            if (i == 0) {
                path.setStartName(pathStep.getFloorName());
            }
            path.getSteps().add(pathStep);
            for (int j = 0; j < pathStep.getPoints().size(); j++) {
                DXLatLng point = pathStep.getPoints().get(j);
                hglog.d("%d: %d/%d: route(%f,%f,%s,%s)", i, j, pathStep.getPoints().size(), point.getLatitude(), point.getLongitude(), path.getEndName(), pathStep.getFloorName());
            }
        }
        AppMethodBeat.o(39425);
        return true;
    }

    /**
     * Items are objects with x as longitude and y as latitude; a missing x or y becomes NaN
     * through optDouble, and a null list returns null.
     */
    public static List<DXLatLng> parseLatLngArray(JSONArray list) {
        AppMethodBeat.i(39427);
        if (list == null) {
            AppMethodBeat.o(39427);
            return null;
        }
        List<DXLatLng> points = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            points.add(new DXLatLng(item.optDouble("y"), item.optDouble("x")));
        }
        AppMethodBeat.o(39427);
        return points;
    }

    /**
     * Converts a navigation coordinate to a LatLonPoint, keeping latitude first and longitude
     * second.
     */
    private static LatLonPoint toLatLonPoint(NaviLatLng latitude) {
        AppMethodBeat.i(39430);
        LatLonPoint top = new LatLonPoint(latitude.getLatitude(), latitude.getLongitude());
        AppMethodBeat.o(39430);
        return top;
    }

    private static List<LatLonPoint> toLatLonPoints(List<NaviLatLng> polyline) {
        AppMethodBeat.i(39432);
        List<LatLonPoint> points = new ArrayList<>();
        for (int i = 0; i < polyline.size(); i++) {
            NaviLatLng location = polyline.get(i);
            points.add(toLatLonPoint(location));
        }
        AppMethodBeat.o(39432);
        return points;
    }

    /**
     * Splits "lng,lat;lng,lat" text into points; e.g. "116.4,39.9;116.5,39.8" gives two points. A
     * missing field reads as "", which splits into one empty part and so yields a single (0,0)
     * point instead of an empty list.
     */
    public static List<DXLatLng> parsePolyline(JSONObject json, String field) {
        AppMethodBeat.i(39434);
        List<DXLatLng> points = new ArrayList<>();
        String sequence = json.optString(field);
        String[] params = sequence.split(";");
        if (params.length > 0) {
            for (int i = 0; i < params.length; i++) {
                points.add(parseLatLng(params[i]));
            }
        }
        AppMethodBeat.o(39434);
        return points;
    }

    /**
     * Longitude comes first in the text; fewer than two comma parts give (0,0), and non-numeric
     * parts throw NumberFormatException.
     */
    public static DXLatLng parseLatLng(String sequence) {
        AppMethodBeat.i(39438);
        String[] params = sequence.split(",");
        DXLatLng point;
        if (params.length < 2) {
            point = new DXLatLng(0, 0);
            AppMethodBeat.o(39438);
            return point;
        }
        point = new DXLatLng(Double.parseDouble(params[1]), Double.parseDouble(params[0]));
        AppMethodBeat.o(39438);
        return point;
    }

    /**
     * 转公交
     */
    public static RouteModels.AmapRouteNode toBusSegment(AMapNaviPath path) {
        // Like toWalkSegment but sets naviPath on an AmapRouteNode; a null path gives null.
        AppMethodBeat.i(39440);
        RouteModels.AmapRouteNode step = null;
        if (path != null) {
            step = new RouteModels.AmapRouteNode();
            step.naviPath = path;
        }
        AppMethodBeat.o(39440);
        return step;
    }

    /**
     * 0x1-首段，0x2-末段。
     */
    private static int computeSegmentFlags(int index, int length) {
        // Raw index 0 gets 0x1 and index length-1 gets 0x2; a lone segment (index 0, length 1)
        // gets 0x3, and a middle one gets 0.
        int flags = 0x000;
        if (index == 0) {
            flags |= 0x1;
        }
        if (index == length - 1) {
            flags |= 0x2;
        }
        return flags;
    }
}
