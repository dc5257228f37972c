/*
 * Answers two outdoor search routes from the "outdoorAreas" and "outdoorPlaces" documents,
 * measuring every distance in haversine metres between lon,lat pairs. A point belongs to the area
 * whose circle holds it with the nearest centre. regeo returns an empty object when no area holds
 * the point; otherwise it builds formatAddress from the area's parts, leaving out the city when it
 * equals the province. place either matches one id or filters by keywords, kinds, city and radius,
 * all of them optional, and sorts by distance only when a location is given. Paging treats offset
 * as the page size, so offset 20 and page 2 give the 21st to 40th hits, while count stays the
 * total.
 */
package com.branoro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the outdoor map search that the AMap search stand-ins ask (stubs/com/amap/api/services:
 * GeocodeSearch and PoiSearch, used by the indoor SDK's com.evvavio.navigation.AddressSearcher, the
 * building check and the app's AMapPoiProvider): "regeo" gives the address of the area in
 * "outdoorAreas" around a point (with the nearest place of "outdoorPlaces" within the radius asked);
 * "place" gives the places whose name or kind holds the keywords, of the kinds and city asked, within
 * the radius of a location (nearest first), a page at a time, or the place of an id.
 */
final class AddressSearcher {

    private AddressSearcher() {
    }

    static void register(Servers servers) {
        servers.route("GET", "/amap/regeo", AddressSearcher::regeo);
        servers.route("GET", "/amap/place", AddressSearcher::place);
    }

    private static Object regeo(Call call) throws Exception {
        double[] point = point(call.param("location"));
        double radius = Double.parseDouble(call.param("radius") == null ? "1000" : call.param("radius"));
        JsonObject answer = new JsonObject();
        JsonObject area = area(call.servers.store, point);
        if (area == null) return answer;
        for (String key : new String[]{"country", "province", "city", "cityCode", "district", "adCode", "township"}) {
            answer.addProperty(key, area.has(key) ? area.get(key).getAsString() : "");
        }
        JsonObject nearest = null;
        for (JsonElement element : call.servers.store.array("outdoorPlaces")) {
            JsonObject place = element.getAsJsonObject();
            double distance = distance(point, place);
            if (distance <= radius && (nearest == null || distance < distance(point, nearest))) nearest = place;
        }
        String city = area.get("city").getAsString();
        answer.addProperty("formatAddress", area.get("province").getAsString() + (city.equals(area.get("province").getAsString()) ? "" : city)
                + area.get("district").getAsString() + area.get("township").getAsString() + (nearest == null ? "" : nearest.get("address").getAsString()));
        return answer;
    }

    private static Object place(Call call) throws Exception {
        String id = call.param("id");
        String keywords = lower(call.param("keywords"));
        String types = lower(call.param("types"));
        String city = call.param("city") == null ? "" : call.param("city");
        double[] center = call.param("location") == null ? null : point(call.param("location"));
        double radius = call.param("radius") == null ? Double.MAX_VALUE : Double.parseDouble(call.param("radius"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement element : call.servers.store.array("outdoorPlaces")) {
            JsonObject place = element.getAsJsonObject();
            String type = lower(place.get("type").getAsString());
            JsonObject area = area(call.servers.store, new double[]{place.get("lon").getAsDouble(), place.get("lat").getAsDouble()});
            boolean match = id != null ? id.equals(place.get("id").getAsString())
                    : (keywords.isEmpty() || lower(place.get("name").getAsString()).contains(keywords) || type.contains(keywords))
                    && (types.isEmpty() || kindOf(type, types))
                    && (city.isEmpty() || area != null && (city.equals(area.get("cityCode").getAsString()) || city.equals(area.get("city").getAsString())))
                    && (center == null || distance(center, place) <= radius);
            if (!match) continue;
            JsonObject poi = new JsonObject();
            poi.addProperty("id", place.get("id").getAsString());
            poi.addProperty("name", place.get("name").getAsString());
            poi.addProperty("address", place.get("address").getAsString());
            poi.addProperty("type", place.get("type").getAsString());
            poi.addProperty("lon", place.get("lon").getAsDouble());
            poi.addProperty("lat", place.get("lat").getAsDouble());
            if (center != null) poi.addProperty("distance", Math.round(distance(center, place)));
            if (area != null) {
                poi.addProperty("province", area.get("province").getAsString());
                poi.addProperty("cityName", area.get("city").getAsString());
                poi.addProperty("cityCode", area.get("cityCode").getAsString());
                poi.addProperty("adName", area.get("district").getAsString());
                poi.addProperty("adCode", area.get("adCode").getAsString());
            }
            hits.add(poi);
        }
        if (center != null) hits.sort(Comparator.comparingLong(poi -> poi.get("distance").getAsLong()));
        int size = call.param("offset") == null ? 20 : Integer.parseInt(call.param("offset"));
        int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
        JsonArray pois = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < hits.size() && i < page * size; i++) pois.add(hits.get(i));
        JsonObject answer = new JsonObject();
        answer.addProperty("count", hits.size());
        answer.add("pois", pois);
        return answer;
    }

    /** A kind "a;b" is of the kinds "x|y" when one of its parts is one of them. */
    private static boolean kindOf(String type, String types) {
        for (String kind : types.split("\\|")) {
            for (String part : type.split(";")) if (part.equals(kind.trim())) return true;
        }
        return false;
    }

    /** The area of "outdoorAreas" whose circle holds the point, the nearest centre first. */
    private static JsonObject area(Store store, double[] point) {
        JsonObject found = null;
        double best = Double.MAX_VALUE;
        for (JsonElement element : store.array("outdoorAreas")) {
            JsonObject area = element.getAsJsonObject();
            JsonArray center = area.getAsJsonArray("center");
            double distance = distance(point, new double[]{center.get(0).getAsDouble(), center.get(1).getAsDouble()});
            if (distance <= area.get("radius").getAsDouble() && distance < best) {
                found = area;
                best = distance;
            }
        }
        return found;
    }

    private static double[] point(String location) {
        String[] parts = location.split(",");
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    private static double distance(double[] point, JsonObject place) {
        return distance(point, new double[]{place.get("lon").getAsDouble(), place.get("lat").getAsDouble()});
    }

    /** Metres between two lon,lat points (haversine). */
    private static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]), dLon = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String lower(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
    }
}
