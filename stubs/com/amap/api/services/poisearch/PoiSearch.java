// Stand-in for the AMap search SDK (com.amap.api.services), a vendor cloud service: POI searches ask the
// search service (ServiceSettings.request, the stand-in servers' "place").
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** POI search by keyword, category and city, around a point when a bound is set; a POI by its id. */
public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit;
        private String latLonType = "autonavi";

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public Query(String query, String category) {
            this(query, category, "");
        }

        public String getQueryString() { return query; }
        public String getCategory() { return category; }
        public String getCity() { return city; }
        public int getPageSize() { return pageSize; }
        public void setPageSize(int size) { pageSize = size; }
        public int getPageNum() { return pageNum; }
        public void setPageNum(int num) { pageNum = num; }
        public boolean getCityLimit() { return cityLimit; }
        public void setCityLimit(boolean limit) { cityLimit = limit; }
        public String getLatLonType() { return latLonType; }
        public void setLatLonType(String type) { latLonType = type; }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radius, boolean distanceSort) {
            this.center = center;
            this.radius = radius;
            this.distanceSort = distanceSort;
        }

        public SearchBound(LatLonPoint center, int radius) {
            this(center, radius, true);
        }

        public LatLonPoint getCenter() { return center; }
        public int getRange() { return radius; }
        public boolean isDistanceSort() { return distanceSort; }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }
    public void setQuery(Query query) { this.query = query; }
    public Query getQuery() { return query; }
    public void setBound(SearchBound bound) { this.bound = bound; }
    public SearchBound getBound() { return bound; }

    public void searchPOIAsyn() {
        final Query asked = query;
        Map<String, String> params = new LinkedHashMap<>();
        params.put("keywords", asked.getQueryString());
        params.put("types", asked.getCategory());
        params.put("city", asked.getCity());
        params.put("citylimit", String.valueOf(asked.getCityLimit()));
        params.put("page", String.valueOf(asked.getPageNum()));
        params.put("offset", String.valueOf(asked.getPageSize()));
        if (bound != null) {
            params.put("location", bound.getCenter().getLongitude() + "," + bound.getCenter().getLatitude());
            params.put("radius", String.valueOf(bound.getRange()));
            params.put("sortrule", bound.isDistanceSort() ? "distance" : "weight");
        }
        new Thread(() -> {
            PoiResult result = null;
            int code;
            try {
                result = new PoiResult(asked, items(ServiceSettings.request("place", params)));
                code = AMapException.CODE_AMAP_SUCCESS;
            } catch (AMapException e) {
                code = e.getErrorCode();
            }
            final PoiResult r = result;
            final int c = code;
            handler.post(() -> {
                if (listener != null) listener.onPoiSearched(r, c);
            });
        }, "PoiSearch").start();
    }

    public void searchPOIIdAsyn(String poiId) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", poiId);
        new Thread(() -> {
            PoiItem item = null;
            int code;
            try {
                ArrayList<PoiItem> items = items(ServiceSettings.request("place", params));
                item = items.isEmpty() ? null : items.get(0);
                code = AMapException.CODE_AMAP_SUCCESS;
            } catch (AMapException e) {
                code = e.getErrorCode();
            }
            final PoiItem r = item;
            final int c = code;
            handler.post(() -> {
                if (listener != null) listener.onPoiItemSearched(r, c);
            });
        }, "PoiSearch").start();
    }

    /**
     * Only id, position, name, address, area, city, province and distance are filled; tel, type,
     * business area, email, postcode and direction stay empty strings here, whereas AMap fills
     * them when the service has them.
     */
    private static ArrayList<PoiItem> items(JSONObject answer) {
        ArrayList<PoiItem> items = new ArrayList<>();
        JSONArray pois = answer.optJSONArray("pois");
        for (int i = 0; pois != null && i < pois.length(); i++) {
            JSONObject poi = pois.optJSONObject(i);
            PoiItem item = new PoiItem(poi.optString("id"), new LatLonPoint(poi.optDouble("lat"), poi.optDouble("lon")),
                    poi.optString("name"), poi.optString("address"));
            item.setAdName(poi.optString("adName"));
            item.setAdCode(poi.optString("adCode"));
            item.setProvinceName(poi.optString("province"));
            item.setCityName(poi.optString("cityName"));
            item.setCityCode(poi.optString("cityCode"));
            item.setDistance(poi.optInt("distance", -1));
            items.add(item);
        }
        return items;
    }
}
