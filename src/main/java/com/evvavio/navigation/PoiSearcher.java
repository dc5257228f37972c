/*
 * Sends a text search for places to a remote service and turns the JSON reply into SearchResult
 * items for a listener. search stamps the request with the current time, builds a JSON body from
 * configuration and the caller's arguments, signs the URL and starts a retrying download that
 * reports to a SearchHandler. That handler drops replies whose stamp no longer matches requestTime
 * and passes good data through parseResults. The listener and requestTime are shared with the
 * handler, and each search call replaces both.
 */
package com.evvavio.navigation;

import android.os.Handler;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.GeoUtils;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.RemoteDataLoader;
import com.velsanix.foundation.utils.RequestSigner;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PoiSearcher {
    /**
     * Receives either the parsed results or a user-facing error message for the latest search.
     */
    public static interface  SearchListener {
         void onResults(List<PoiSearcher.SearchResult> list);

         void onError(String str);
    }

    private static PoiSearcher instance;
    Handler handler;
    /**
     * Time stamp of the latest search; SearchHandler compares each reply's "time" value against it
     * to discard stale replies.
     */
    long requestTime = 0;
    public PoiSearcher.SearchListener listener = null;
    /**
     * One search hit. Indoor hits carry floor, building and POI ids, while outdoor hits leave them
     * empty. String fields default to empty strings and the location defaults to a zero point.
     */
    public static class SearchResult {

        public String type = "";

        public String floorId = "";

        public String buildingId = "";

        public String poiId = "";

        public String getDistanceText() {
            return this.distanceText;
        }

        public String getName() {
            return this.name;
        }

        public String getAddress() {
            return this.address;
        }

        public InOutDoorConfig.GeoPoint location = new InOutDoorConfig.GeoPoint(0.0, 0.0);
        public String name = "";

        public String address = "";

        public double distance = 0.0;

        public String distanceText = "";

        public String source = "";

        public String extraInfo = "";

        public String label = "";

        public Object tag = null;

        public String detail = "";

        public SearchResult() {
            AppMethodBeat.i(41661);
            AppMethodBeat.o(41661);
        }

        /**
         * Also formats distanceText. Distances of 1000 or more are shown in kilometres with two
         * decimals and a kilometre suffix, and smaller ones in metres: 1234.5 gives "1.23公里" and
         * 850 gives "850.00米".
         */
        public SearchResult(String name, InOutDoorConfig.GeoPoint location, String address, double distance) {
            AppMethodBeat.i(41662);
            this.name = name;
            this.location = location;
            this.address = address;
            this.distance = distance;
            if (distance >= 1000.0d) {
                this.distanceText = String.format("%.2f", new Object[]{Double.valueOf(distance / 1000.0d)}) + "公里";
            } else {
                this.distanceText = String.format("%.2f", new Object[]{Double.valueOf(distance)}) + "米";
            }
            AppMethodBeat.o(41662);
        }

        /**
         * Leaves distance at 0 and distanceText empty.
         */
        public SearchResult(String name, InOutDoorConfig.GeoPoint location, String address) {
            AppMethodBeat.i(41665);
            this.name = name;
            this.location = location;
            this.address = address;
            this.distance = 0.0d;
            AppMethodBeat.o(41665);
        }
    }

    public PoiSearcher() {
        AppMethodBeat.i(41868);
        // The no-argument Handler constructor binds to the creating thread's looper, so the first
        // instance must be created on a thread that has one.
        this.handler = new SearchHandler(this);
        AppMethodBeat.o(41868);
    }

    public static PoiSearcher getInstance() {
        AppMethodBeat.i(41870);
        if (instance == null) {
            instance = new PoiSearcher();
        }
        PoiSearcher poiSearcher = instance;
        AppMethodBeat.o(41870);
        return poiSearcher;
    }

    public void setListener(PoiSearcher.SearchListener listener) {
        this.listener = listener;
    }

    /**
     * dataType must be a decimal integer, because it is parsed below and a non-number throws
     * NumberFormatException.
     */
    public void search(InOutDoorConfig.GeoPoint localpt, String flid, String text, String dataType, PoiSearcher.SearchListener listener, String ids) {
        AppMethodBeat.i(41871);
        this.listener = listener;
        String urlpath = InOutDoorConfig.getInstance().searchUrl;
        String city = InOutDoorConfig.getInstance().cityCode;
        String bdid = InOutDoorConfig.getInstance().buildingId;
        double x = localpt.longitude;
        double y = localpt.latitude;
        String propid = "";
        // Turns the comma-separated ids into a JSON string array followed by a comma: "a,b" gives
        // "ids":["a","b"], while an empty ids string adds nothing.
        String[] ids2 = ids.split(",");
        if (ids.length() > 0) {
            propid = propid + "\"ids\":[";
            for (int i = 0; i < ids2.length; i++) {
                String n = "\"" + ids2[i] + "\"";
                if (i < ids2.length - 1) {
                    n = n + ",";
                }
                propid = propid + n;
            }
            propid = propid + "],";
        }
        // escape the search text so quotes or backslashes in it keep the request valid JSON
        String quotedText = JSONObject.quote(text);
        String escapedText = quotedText.substring(1, quotedText.length() - 1);
        String param = "";
        // Data types below 10 add "type":"1" to the body. All other fields are the same in both
        // branches, including a fixed 50000 radius and the configured page count.
        if (Integer.parseInt(dataType) < 10) {
            param = "{\"token\":\"" + IndoorMapConfig.getInstance().getMapId() + "\",\"city\":\"" + city + "\",\"bdid\":\"" + bdid + "\",\"flid\":\"" + flid + "\",\"location\":\"" + x + "," + y + "\",\"radius\":\"50000\",\"text\":\"" + escapedText + "\",\"ct\":\"" + InOutDoorConfig.getInstance().searchPageCount + "\"," + propid + "\"dataType\":\"" + dataType + "\",\"type\":\"1\"}";
        } else {
            param = "{\"token\":\"" + IndoorMapConfig.getInstance().getMapId() + "\",\"city\":\"" + city + "\",\"bdid\":\"" + bdid + "\",\"flid\":\"" + flid + "\",\"location\":\"" + x + "," + y + "\",\"radius\":\"50000\",\"text\":\"" + escapedText + "\",\"ct\":\"" + InOutDoorConfig.getInstance().searchPageCount + "\"," + propid + "\"dataType\":\"" + dataType + "\"}";
        }
        // The stamp is stored before the request starts and is passed along with it, so the
        // handler can match the reply to this call.
        this.requestTime = System.currentTimeMillis();
        String url = RequestSigner.signUrlNow(urlpath, "post", param);
        RemoteDataLoader.startRetryTask(this.handler, url, param, "UTF-8", this.requestTime);
        AppMethodBeat.o(41871);
    }

    /**
     * Reads a JSON array of hits and computes each hit's distance from the current integrated
     * location. The first hit gets a default label, which a label sent by the server overrides.
     * Hits without floorId are outdoor; hits with one are indoor and also take bdid and poiId.
     */
    public static List<PoiSearcher.SearchResult> parseResults(String jsondata) {
        AppMethodBeat.i(41872);
        hglog.d(jsondata);
        double mylon = DXIntegratedLocationManager.getInstance().mLocationResult.longitude;
        double mylat = DXIntegratedLocationManager.getInstance().mLocationResult.latitude;
        List<PoiSearcher.SearchResult> search_list = new ArrayList<>();
        try {
            // lon, lat and text are required. A missing one, or malformed JSON, throws and is
            // caught below, so the returned list holds only the items parsed before the failure.
            JSONArray result_array = new JSONArray(jsondata);
            for (int i = 0; i < result_array.length(); i++) {
                JSONObject json_item = (JSONObject) result_array.get(i);
                double lon = json_item.getDouble("lon");
                double lat = json_item.getDouble("lat");
                String text = json_item.getString("text");
                String address = json_item.optString("address", "");
                String label = json_item.optString("label", "");
                String detail = json_item.optString("detailed", "");
                double distance = GeoUtils.distanceMeters(mylon, mylat, lon, lat);
                PoiSearcher.SearchResult item = new PoiSearcher.SearchResult(text, new InOutDoorConfig.GeoPoint(lon, lat), address, distance);
                String bdId = json_item.optString("bdid", "");
                String floor_id = json_item.optString("floorId", "");
                if (floor_id.length() == 0) {
                    item.type = "outdoor";
                } else {
                    item.type = "indoor";
                    item.floorId = floor_id;
                    item.buildingId = bdId;
                    item.poiId = json_item.optString("poiId", "");
                }
                if (i == 0) {
                    item.label = "推荐";
                }
                if (label.length() > 0) {
                    item.label = label;
                }
                if (detail.length() > 0) {
                    item.detail = detail;
                }
                search_list.add(item);
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(41872);
        return search_list;
    }
}
