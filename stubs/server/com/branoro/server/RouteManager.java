package com.branoro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the indoor route service that the SDK's com.evvavio.navigation.RouteManager calls
 * (signed GET with startx/starty/startfloor/startid, stopx/stopy/stopfloor/stopid, buildingid):
 * the shortest way over the walkable network of the building in "indoorBuildings" (nodes, edges,
 * an elevator between floors), answered as the JSON that the SDK's RouteJsonParser reads
 * (transits, segments, rawRoute.route[].path.naviInfoList[].geometry). Also the escape route
 * (calcEscapeRoute) to the nearest exit. Each planned route is kept in "indoorRoutes", with its
 * steps; the route detail page (detail?t=) that the route view's detail panel loads shows the
 * latest of them, and its script asks the app for the route it shows (native.getRouteData).
 */
final class RouteManager {

    /** Farthest (m) a start or stop may lie from the network of its floor. */
    private static final double SNAP_METERS = 60;
    private static final double WALK_SPEED = 1.2;

    private RouteManager() {
    }

    static void register(Servers servers) {
        servers.route("GET", "/RouteService/route", RouteManager::route);
        servers.route("GET", "/RouteServiceForMetro39/calcEscapeRoute", RouteManager::escapeRoute);
        servers.route("GET", "/RouteService/detail", RouteManager::detailPage);
    }

    private static Object route(Call call) throws Exception {
        if (!RemoteDataLoader.signed(call, "")) return RemoteDataLoader.unsigned();
        JsonObject building = RemoteDataLoader.building(call.servers.store, call.param("buildingid"));
        JsonObject answer = new JsonObject();
        JsonObject start = building == null ? null : endpoint(building, call.param("startid"), call.param("startx"), call.param("starty"), call.param("startfloor"));
        JsonObject stop = building == null ? null : endpoint(building, call.param("stopid"), call.param("stopx"), call.param("stopy"), call.param("stopfloor"));
        List<JsonObject> path = start == null || stop == null ? null : shortestPath(building, start, stop);
        if (path == null) {
            answer.addProperty("code", 1);
            answer.addProperty("message", building == null ? "unknown building" : start == null ? "the start is not in the building" : "no way to the destination");
            return answer;
        }
        JsonObject raw = rawRoute(building, path, start, stop);
        double distance = raw.getAsJsonArray("route").get(0).getAsJsonObject().getAsJsonObject("path").get("distance").getAsDouble();
        JsonObject segment = new JsonObject();
        segment.addProperty("routetype", 3);
        segment.addProperty("bdid", building.get("bdid").getAsString());
        segment.addProperty("view", "indoor");
        segment.addProperty("name", building.get("name").getAsString());
        segment.addProperty("level", stop.get("floorId").getAsString());
        segment.add("startpoint", point(building, start));
        segment.add("endpoint", point(building, stop));
        JsonArray lines = new JsonArray();
        for (JsonObject node : path) {
            JsonArray pair = new JsonArray();
            pair.add(node.get("lon"));
            pair.add(node.get("lat"));
            lines.add(pair);
        }
        segment.add("lines", lines);
        JsonObject detail = new JsonObject();
        detail.addProperty("bdid", building.get("bdid").getAsString());
        detail.addProperty("level", stop.get("floorId").getAsString());
        detail.addProperty("distance", distance);
        detail.addProperty("duration", (int) (distance / WALK_SPEED));
        detail.add("rawRoute", raw);
        segment.add("detail", detail);
        JsonObject transit = new JsonObject();
        transit.addProperty("distance", distance);
        transit.addProperty("walking_distance", distance);
        transit.addProperty("duration", (int) (distance / WALK_SPEED));
        transit.addProperty("label", "indoor");
        JsonArray segments = new JsonArray();
        segments.add(segment);
        transit.add("segments", segments);
        JsonArray transits = new JsonArray();
        transits.add(transit);
        answer.addProperty("code", 0);
        answer.addProperty("message", "");
        answer.add("transits", transits);
        keep(call, building, start, stop, raw);
        return answer;
    }

    private static void keep(Call call, JsonObject building, JsonObject start, JsonObject stop, JsonObject raw) {
        JsonObject path = raw.getAsJsonArray("route").get(0).getAsJsonObject().getAsJsonObject("path");
        JsonObject kept = new JsonObject();
        kept.addProperty("bdid", building.get("bdid").getAsString());
        kept.addProperty("from", start.get("name").getAsString());
        kept.addProperty("to", stop.get("name").getAsString());
        kept.addProperty("distance", path.get("distance").getAsDouble());
        JsonArray steps = new JsonArray();
        for (JsonElement info : path.getAsJsonArray("naviInfoList")) {
            JsonObject step = new JsonObject();
            step.addProperty("floor", info.getAsJsonObject().get("floor").getAsString());
            step.addProperty("action", info.getAsJsonObject().get("action").getAsString());
            step.addProperty("distance", info.getAsJsonObject().get("segDistance").getAsDouble());
            steps.add(step);
        }
        kept.add("steps", steps);
        kept.addProperty("at", System.currentTimeMillis());
        call.servers.store.array("indoorRoutes").add(kept);
        call.servers.store.save("indoorRoutes");
    }

    /** The way from the position (startx, starty, startfloor) to the nearest exit of the building. */
    private static Object escapeRoute(Call call) throws Exception {
        JsonObject building = RemoteDataLoader.building(call.servers.store, call.param("buildingid"));
        JsonObject answer = new JsonObject();
        JsonArray route = new JsonArray();
        answer.add("route", route);
        if (building == null) return answer;
        JsonObject start = endpoint(building, "", call.param("startx"), call.param("starty"), call.param("startfloor"));
        List<JsonObject> best = null;
        JsonObject exit = null;
        for (JsonElement poi : building.getAsJsonArray("pois")) {
            if (!"exit".equals(poi.getAsJsonObject().get("type").getAsString()) || start == null) continue;
            JsonObject stop = endpoint(building, poi.getAsJsonObject().get("poiId").getAsString(), null, null, null);
            List<JsonObject> path = shortestPath(building, start, stop);
            if (path != null && (best == null || length(path) < length(best))) {
                best = path;
                exit = stop;
            }
        }
        if (best == null) {
            JsonObject item = new JsonObject();
            item.addProperty("buildingId", building.get("bdid").getAsString());
            JsonObject path = new JsonObject();
            path.addProperty("errMsg", start == null ? "the position is not in the building" : "no way to an exit");
            item.add("path", path);
            route.add(item);
            return answer;
        }
        JsonObject raw = rawRoute(building, best, start, exit);
        keep(call, building, start, exit, raw);
        return raw;
    }

    /**
     * The route detail page: the latest route kept (from, to, distance, walking time, its steps a
     * floor each), or that none was planned yet. Its script (a real web view runs it) asks the app
     * for the route the view shows and lists that one's steps; a step calls onRouteStepClick.
     */
    private static Object detailPage(Call call) {
        JsonArray routes = call.servers.store.array("indoorRoutes");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>路线详情</title><script>")
                .append("window.onload=function(){if(!window.native)return;native.onWebViewInited();native.getRouteData(function(data){")
                .append("var json=JSON.parse(data).routeJson;if(!json)return;var route=JSON.parse(json),list=document.getElementById('steps');list.innerHTML='';")
                .append("(route.segments||[]).forEach(function(segment,i){segment.detail.rawRoute.route[0].path.naviInfoList.forEach(function(step){")
                .append("var item=document.createElement('li');item.textContent=step.floor+': '+step.action+' ('+step.segDistance.toFixed(1)+' m)';")
                .append("item.onclick=function(){native.onRouteStepClick(i);};list.appendChild(item);});});});};</script></head><body>");
        if (routes.size() == 0) {
            html.append("<p>还没有规划路线</p>");
        } else {
            JsonObject route = routes.get(routes.size() - 1).getAsJsonObject();
            String from = route.get("from").getAsString();
            double distance = route.get("distance").getAsDouble();
            html.append("<h3>").append(from.isEmpty() ? "我的位置" : from).append(" → ").append(route.get("to").getAsString()).append("</h3>")
                    .append(String.format("<p>%.1f 米，步行约 %d 分钟</p><ol id=\"steps\">", distance, Math.max(1, Math.round(distance / WALK_SPEED / 60))));
            for (JsonElement element : route.getAsJsonArray("steps")) {
                JsonObject step = element.getAsJsonObject();
                html.append(String.format("<li>%s: %s (%.1f m)</li>", step.get("floor").getAsString(), step.get("action").getAsString(), step.get("distance").getAsDouble()));
            }
            html.append("</ol>");
        }
        return new Servers.Reply(200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * The start or stop as a network position: the node of the POI id, else the node nearest to
     * (x, y) on the floor (named after its POI); null when neither is known or the point is far
     * from the network.
     */
    private static JsonObject endpoint(JsonObject building, String poiId, String x, String y, String floorId) {
        if (poiId != null && !poiId.isEmpty()) {
            JsonObject poi = MucRestClient.find(building.getAsJsonArray("pois"), "poiId", poiId);
            if (poi != null) {
                JsonObject node = RemoteDataLoader.node(building, poi.get("node").getAsString());
                JsonObject at = node.deepCopy();
                at.addProperty("node", node.get("id").getAsString());
                at.addProperty("name", poi.get("name").getAsString());
                return at;
            }
        }
        if (x == null || y == null) return null;
        double lon = Double.parseDouble(x), lat = Double.parseDouble(y);
        JsonObject nearest = null;
        double best = SNAP_METERS;
        for (JsonElement element : building.getAsJsonArray("nodes")) {
            JsonObject node = element.getAsJsonObject();
            double d = meters(lon, lat, node.get("lon").getAsDouble(), node.get("lat").getAsDouble());
            if ((floorId == null || floorId.isEmpty() || floorId.equals(node.get("floorId").getAsString())) && d < best) {
                best = d;
                nearest = node;
            }
        }
        if (nearest == null) return null;
        JsonObject at = new JsonObject();
        at.addProperty("lon", lon);
        at.addProperty("lat", lat);
        at.addProperty("floorId", nearest.get("floorId").getAsString());
        at.addProperty("node", nearest.get("id").getAsString());
        JsonObject poi = MucRestClient.find(building.getAsJsonArray("pois"), "node", nearest.get("id").getAsString());
        at.addProperty("name", poi == null ? "" : poi.get("name").getAsString());
        return at;
    }

    /** Dijkstra over the edges; the nodes from the start's to the stop's, or null. */
    private static List<JsonObject> shortestPath(JsonObject building, JsonObject start, JsonObject stop) {
        Map<String, Double> cost = new HashMap<>();
        Map<String, String> previous = new HashMap<>();
        List<String> open = new ArrayList<>();
        cost.put(start.get("node").getAsString(), 0.0);
        open.add(start.get("node").getAsString());
        while (!open.isEmpty()) {
            String current = open.get(0);
            for (String id : open) if (cost.get(id) < cost.get(current)) current = id;
            open.remove(current);
            if (current.equals(stop.get("node").getAsString())) break;
            for (JsonElement element : building.getAsJsonArray("edges")) {
                JsonArray edge = element.getAsJsonArray();
                String a = edge.get(0).getAsString(), b = edge.get(1).getAsString();
                String next = a.equals(current) ? b : b.equals(current) ? a : null;
                if (next == null) continue;
                double d = cost.get(current) + Math.max(meters(RemoteDataLoader.node(building, a), RemoteDataLoader.node(building, b)), edge.size() > 2 ? 10 : 0);
                if (!cost.containsKey(next) || d < cost.get(next)) {
                    if (!cost.containsKey(next)) open.add(next);
                    cost.put(next, d);
                    previous.put(next, current);
                }
            }
        }
        String id = stop.get("node").getAsString();
        if (!cost.containsKey(id)) return null;
        List<JsonObject> path = new ArrayList<>();
        for (; id != null; id = previous.get(id)) path.add(RemoteDataLoader.node(building, id));
        Collections.reverse(path);
        return path;
    }

    /** {route: [{buildingId, path: {start, end, distance, naviInfoList: one entry a floor}}]}. */
    private static JsonObject rawRoute(JsonObject building, List<JsonObject> path, JsonObject start, JsonObject stop) {
        JsonArray naviInfoList = new JsonArray();
        JsonObject info = null;
        double total = 0;
        JsonObject previous = null;
        for (JsonObject node : path) {
            String floorId = node.get("floorId").getAsString();
            if (info == null || !floorId.equals(info.get("floor").getAsString())) {
                if (info != null) {
                    info.addProperty("action", "Take the elevator to " + floorId);
                }
                info = new JsonObject();
                info.addProperty("floor", floorId);
                info.addProperty("segDistance", 0.0);
                info.addProperty("action", "Arrive at " + stop.get("name").getAsString());
                info.add("geometry", new JsonArray());
                naviInfoList.add(info);
            } else if (previous != null) {
                double d = meters(previous, node);
                total += d;
                info.addProperty("segDistance", info.get("segDistance").getAsDouble() + d);
            }
            JsonObject xy = new JsonObject();
            xy.addProperty("x", node.get("lon").getAsDouble());
            xy.addProperty("y", node.get("lat").getAsDouble());
            info.getAsJsonArray("geometry").add(xy);
            previous = node;
        }
        JsonObject route = new JsonObject();
        route.add("start", point(building, start));
        route.add("end", point(building, stop));
        route.addProperty("distance", total);
        route.add("naviInfoList", naviInfoList);
        JsonObject item = new JsonObject();
        item.addProperty("buildingId", building.get("bdid").getAsString());
        item.add("path", route);
        JsonArray routes = new JsonArray();
        routes.add(item);
        JsonObject raw = new JsonObject();
        raw.add("route", routes);
        return raw;
    }

    private static JsonObject point(JsonObject building, JsonObject at) {
        JsonObject point = new JsonObject();
        point.addProperty("lon", at.get("lon").getAsDouble());
        point.addProperty("lat", at.get("lat").getAsDouble());
        point.addProperty("x", at.get("lon").getAsDouble());
        point.addProperty("y", at.get("lat").getAsDouble());
        point.addProperty("floorId", at.get("floorId").getAsString());
        point.addProperty("targetId", building.get("bdid").getAsString());
        point.addProperty("idtype", 3);
        point.addProperty("name", at.get("name").getAsString());
        return point;
    }

    private static double length(List<JsonObject> path) {
        double total = 0;
        for (int i = 1; i < path.size(); i++) total += meters(path.get(i - 1), path.get(i));
        return total;
    }

    private static double meters(JsonObject a, JsonObject b) {
        return meters(a.get("lon").getAsDouble(), a.get("lat").getAsDouble(), b.get("lon").getAsDouble(), b.get("lat").getAsDouble());
    }

    /** Distance on the sphere (m), as the SDK's GeoUtils measures it. */
    static double meters(double lon1, double lat1, double lon2, double lat2) {
        double r = 6378137;
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }
}
