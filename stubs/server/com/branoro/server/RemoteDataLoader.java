package com.branoro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the indoor navigation SDK's config server, which the SDK's
 * com.velsanix.foundation.utils.RemoteDataLoader calls: the app config package of a map token
 * (appConfig.json with the service addresses and the buildings, the station list bdlist.json,
 * ble.json), the
 * version (MD5) of a building's map or location data and the data zips themselves (io_navi.json,
 * pois.json; location/location.json), all made from the buildings in the document
 * "indoorBuildings" and the tokens in "indoorApps"; and the track login that hands a device its
 * header for the track upload (devices kept in "indoorDevices"). Requests must be signed as the
 * SDK's RequestSigner signs them. Also the building helpers the other indoor back ends share.
 */
final class RemoteDataLoader {

    /** The UDP port of the track server (ResultLogger), handed out in the app config. */
    static final int TRACK_PORT = 18095;
    private static final Pattern SIGNATURE = Pattern.compile("(provider=[^&]*&)?(version=[^&]*&)?t=(\\d+)&sign=([0-9a-f]{32})$");

    private RemoteDataLoader() {
    }

    static void register(Servers servers) {
        servers.route("GET", "/configServer/appConfig", RemoteDataLoader::appConfig);
        servers.route("GET", "/configServer/version", RemoteDataLoader::version);
        servers.route("GET", "/configServer/data", RemoteDataLoader::data);
        servers.route("GET", "/configServer/trackLogin", RemoteDataLoader::trackLogin);
    }

    /** The base address of the indoor back ends on this machine. */
    static String base() {
        return "http://localhost:" + Servers.HTTP_PORT + "/";
    }

    private static Object appConfig(Call call) throws Exception {
        if (!signed(call, "")) return unsigned();
        JsonObject app = MucRestClient.find(call.servers.store.array("indoorApps"), "token", call.param("token"));
        if (app == null) return Servers.Reply.text(404, "no app config for this token");
        String base = base();
        JsonObject config = new JsonObject();
        config.addProperty("configUrl", base + "configServer/data?");
        config.addProperty("configVerUrl", base + "configServer/version?");
        config.addProperty("detailRouteUrl", base + "RouteService/detail?");
        config.addProperty("poiDetailUrl", base + "poiDetail/");
        config.addProperty("busLineUrl", base + "poiDetail/busLine/");
        config.addProperty("sharePositionUrl", base + "sharePosition/");
        config.addProperty("trackLoginUrl", base + "configServer/trackLogin?");
        config.addProperty("trackServer", "localhost");
        config.addProperty("trackServerPort", TRACK_PORT);
        config.addProperty("routeUrl", base + "RouteService/route?");
        config.addProperty("stationQueryUrl", base + "search/poi");
        config.addProperty("provider", "dx");
        config.addProperty("version", "1");
        config.addProperty("logLevel", 10);
        config.addProperty("ttsEnable", true);
        config.addProperty("ttsServerUrl", base + "tts/synthesize?");
        config.addProperty("ttsAppId", app.get("token").getAsString());
        config.addProperty("ttsAppKey", "tts");
        config.addProperty("ttsApiSecret", "tts");
        config.addProperty("ttsVersion", "1");
        JsonArray buildings = new JsonArray();
        JsonArray bdlist = new JsonArray();
        JsonObject ble = new JsonObject();
        for (JsonElement bdid : app.getAsJsonArray("buildings")) {
            JsonObject building = building(call.servers.store, bdid.getAsString());
            JsonArray center = building.getAsJsonArray("center");
            JsonObject info = new JsonObject();
            info.addProperty("name", building.get("bdid").getAsString());
            info.addProperty("alias", building.get("name").getAsString());
            info.addProperty("region", building.get("cityName").getAsString());
            info.addProperty("key", building.get("stationCode").getAsString());
            info.addProperty("floor", building.getAsJsonArray("floors").get(0).getAsJsonObject().get("floorId").getAsString());
            info.addProperty("coordinates", center.get(0) + "," + center.get(1) + "," + building.get("radius"));
            info.addProperty("address", building.get("citycode").getAsString());
            info.addProperty("phone", building.get("phone").getAsString());
            info.addProperty("openHours", building.get("openHours").getAsString());
            info.addProperty("notes", building.get("address").getAsString());
            buildings.add(info);
            JsonObject item = new JsonObject();
            item.addProperty("bdid", building.get("bdid").getAsString());
            item.addProperty("cn_name", building.get("name").getAsString());
            item.addProperty("location", center.get(0) + "," + center.get(1));
            bdlist.add(item);
            ble.add(building.get("bdid").getAsString(), new JsonArray());
        }
        config.add("buildings", buildings);
        Map<String, String> files = new LinkedHashMap<>();
        files.put("appConfig.json", Servers.GSON.toJson(config));
        JsonObject list = new JsonObject();
        list.add("filelist", bdlist);
        files.put("bdlist.json", Servers.GSON.toJson(list));
        files.put("ble.json", Servers.GSON.toJson(ble));
        return new Servers.Reply(200, "application/zip", zip(files));
    }

    /** {bdid, dataType, md5, size}: the MD5 (hex) of the zip that data answers for the same bdid. */
    private static Object version(Call call) throws Exception {
        if (!signed(call, "")) return unsigned();
        JsonObject building = building(call.servers.store, call.param("bdid"));
        if (building == null) return Servers.Reply.text(404, "no building " + call.param("bdid"));
        byte[] zip = dataZip(building, call.param("dataType"));
        JsonObject version = new JsonObject();
        version.addProperty("bdid", building.get("bdid").getAsString());
        version.addProperty("dataType", call.param("dataType") == null ? "map" : call.param("dataType"));
        version.addProperty("md5", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(zip))));
        version.addProperty("size", zip.length);
        return version;
    }

    private static Object data(Call call) throws Exception {
        if (!signed(call, "")) return unsigned();
        JsonObject building = building(call.servers.store, call.param("bdid"));
        if (building == null) return Servers.Reply.text(404, "no building " + call.param("bdid"));
        return new Servers.Reply(200, "application/zip", dataZip(building, call.param("dataType")));
    }

    /**
     * The device report of the location upload (os, serial "hash|user", device, bdid): the device
     * is kept and its header for the track upload ("device id") is answered as text.
     */
    private static Object trackLogin(Call call) throws Exception {
        String serial = call.param("serial");
        if (serial == null || serial.isEmpty()) return Servers.Reply.text(400, "no serial");
        JsonObject devices = call.servers.store.object("indoorDevices");
        JsonObject device = devices.getAsJsonObject(serial);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("header", "D" + (devices.size() + 1));
            devices.add(serial, device);
        }
        device.addProperty("os", call.param("os"));
        device.addProperty("device", call.param("device"));
        device.addProperty("bdid", call.param("bdid"));
        device.addProperty("reportedAt", System.currentTimeMillis());
        call.servers.store.save("indoorDevices");
        return Servers.Reply.text(200, device.get("header").getAsString());
    }

    /** The map data (io_navi.json, pois.json) or, for dataType location, location/location.json. */
    private static byte[] dataZip(JsonObject building, String dataType) throws IOException {
        Map<String, String> files = new LinkedHashMap<>();
        JsonObject locatingMap = new JsonObject();
        JsonObject geofence = new JsonObject();
        JsonArray ring = new JsonArray();
        for (JsonElement point : building.getAsJsonArray("outline")) ring.add(point);
        ring.add(building.getAsJsonArray("outline").get(0));
        for (JsonElement floor : building.getAsJsonArray("floors")) {
            String floorId = floor.getAsJsonObject().get("floorId").getAsString();
            locatingMap.addProperty(floor.getAsJsonObject().get("index").getAsString(), floorId);
            JsonObject geometry = new JsonObject();
            JsonArray rings = new JsonArray();
            rings.add(ring);
            geometry.add("coordinates", rings);
            JsonObject feature = new JsonObject();
            feature.addProperty("name", building.get("name").getAsString());
            feature.add("geometry", geometry);
            JsonArray features = new JsonArray();
            features.add(feature);
            geofence.add(floorId, features);
        }
        JsonObject navi = new JsonObject();
        navi.addProperty("name", building.get("name").getAsString());
        navi.addProperty("bdid", building.get("bdid").getAsString());
        navi.addProperty("cityName", building.get("cityName").getAsString());
        navi.addProperty("citycode", building.get("citycode").getAsString());
        navi.add("center", building.get("center"));
        navi.add("startPosition", building.get("center"));
        navi.addProperty("startFloor", building.getAsJsonArray("floors").get(0).getAsJsonObject().get("floorId").getAsString());
        navi.addProperty("outdoorEnable", "1");
        navi.addProperty("hasIndoorMap", "1");
        navi.addProperty("provider", "dx");
        navi.addProperty("version", "1");
        // A building names its locator only when its seed does; else the host's DefaultLocationType (or ble_fp) holds.
        if (building.has("locationAlgo")) navi.addProperty("LocationAlgo", building.get("locationAlgo").getAsString());
        navi.addProperty("routeService", base() + "RouteService/route?");
        navi.addProperty("searchUrl", base() + "search/poi");
        navi.addProperty("transferSearchUrl", base() + "loctrack/device/queryPoiIds?");
        navi.add("locatingMap", locatingMap);
        navi.add("geofence", geofence);
        if ("location".equals(dataType)) {
            navi.add("Geofence", geofence);
            files.put("location.json", Servers.GSON.toJson(navi));
        } else {
            files.put("io_navi.json", Servers.GSON.toJson(navi));
            JsonArray pois = new JsonArray();
            for (JsonElement poi : building.getAsJsonArray("pois")) pois.add(poiJson(building, poi.getAsJsonObject()));
            files.put("pois.json", Servers.GSON.toJson(pois));
        }
        return zip(files);
    }

    /**
     * A POI as the SDK's parsers read it: {poiId, text, address, label, lon, lat, bdid, floorId,
     * detailed (its detail page)}.
     */
    static JsonObject poiJson(JsonObject building, JsonObject poi) {
        JsonObject node = node(building, poi.get("node").getAsString());
        JsonObject json = new JsonObject();
        json.addProperty("poiId", poi.get("poiId").getAsString());
        json.addProperty("text", poi.get("name").getAsString());
        json.addProperty("address", building.get("name").getAsString() + " " + node.get("floorId").getAsString());
        json.addProperty("label", poi.get("type").getAsString());
        json.addProperty("lon", node.get("lon").getAsDouble());
        json.addProperty("lat", node.get("lat").getAsDouble());
        json.addProperty("bdid", building.get("bdid").getAsString());
        json.addProperty("floorId", node.get("floorId").getAsString());
        json.addProperty("detailed", base() + "poiDetail/poi?bdid=" + building.get("bdid").getAsString() + "&poiId=" + poi.get("poiId").getAsString());
        return json;
    }

    static JsonObject building(Store store, String bdid) {
        return MucRestClient.find(store.array("indoorBuildings"), "bdid", bdid);
    }

    static JsonObject node(JsonObject building, String id) {
        return MucRestClient.find(building.getAsJsonArray("nodes"), "id", id);
    }

    /**
     * Whether the request carries the signature of the SDK's RequestSigner: after the query it was
     * made for come provider, version, t and sign = MD5("METHOD\nquery+body\nt").
     */
    static boolean signed(Call call, String body) {
        String query = call.exchange.getRequestURI().getRawQuery();
        Matcher matcher = query == null ? null : SIGNATURE.matcher(query);
        if (matcher == null || !matcher.find()) return false;
        String before = query.substring(0, matcher.start());
        String method = call.method().toUpperCase() + "\n";
        String time = "\n" + matcher.group(3);
        // The signer adds "&" unless the URL already ended with "?" or "&".
        return md5(method + before + body + time).equals(matcher.group(4)) || (before.endsWith("&")
                && md5(method + before.substring(0, before.length() - 1) + body + time).equals(matcher.group(4)));
    }

    static Servers.Reply unsigned() {
        return Servers.Reply.text(403, "the request is not signed");
    }

    static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A zip of the files, the same bytes for the same files (so its MD5 is stable). */
    static byte[] zip(Map<String, String> files) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, String> file : files.entrySet()) {
                ZipEntry entry = new ZipEntry(file.getKey());
                entry.setTime(315532800000L);
                zip.putNextEntry(entry);
                zip.write(file.getValue().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }
}
