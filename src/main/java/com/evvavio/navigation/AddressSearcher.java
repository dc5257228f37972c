/*
 * Turns a coordinate into a list of nearby places. reverseGeocode starts an asynchronous
 * reverse-geocode query. onRegeocodeSearched stores the formatted address as a "[位置]" entry in
 * currentLocation and calls searchPoi, and onPoiSearched returns that entry followed by the places
 * found within 1000 metres through the SearchCallback. init must run first, because reverseGeocode
 * returns without searching while geocodeSearch is null, and searchPoi uses the stored context.
 * location is shared state: reverseGeocode sets it and both later steps read it.
 */
package com.evvavio.navigation;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.InOutDoorConfig;

import java.util.ArrayList;
import java.util.List;

public class AddressSearcher implements GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    /**
     * Receives the search outcome: results arrive as one list, and failures arrive as a code
     * (always 0 here) and a display message.
     */
    public interface SearchCallback {
        void onResults(List<PoiSearcher.SearchResult> results);
        void onError(int code, String message);
    }
    private Context context;
    private GeocodeSearch geocodeSearch;
    private static AddressSearcher instance;
    private LatLonPoint location;
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    private PoiSearcher.SearchResult currentLocation;
    /**
     * Package-visible and may stay null, so each call through it is guarded.
     */
    SearchCallback listener;
    public AddressSearcher() {
        context = null;
        geocodeSearch = null;
        listener = null;
        keyword = "";
        poiType = "生活服务";
    }

    public void setListener(SearchCallback listener) {
        this.listener = listener;
    }

    /**
     * Builds a fresh query from keyword and poiType, limited to the city and to 20 items per page.
     * The query is kept in poiQuery so that onPoiSearched can drop replies to older queries.
     * Without a stored location nothing is searched and the listener is not told.
     */
    public void searchPoi() {
        poiQuery = new PoiSearch.Query(keyword, poiType, "");
        poiQuery.setCityLimit(true);
        poiQuery.setPageSize(20);
        if(location != null) {
            try {
                poiSearch = new PoiSearch(context, poiQuery);
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.setBound(new PoiSearch.SearchBound(location, 1000, true));
                // 设置搜索区域为以location点为圆心，其周围1000米范围
                poiSearch.searchPOIAsyn();// 异步搜索
            }catch (Throwable t) {
                hglog.d(t);
                if(listener != null)listener.onError(0, "搜索失败");
            }
        }
    }
    private String keyword;
    private String poiType;
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Only result code 1000 is handled; any other code returns without notifying the listener.
        if (i == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // Replies for a query other than the latest poiQuery are ignored without telling
                // the listener.
                if (poiResult.getQuery().equals(poiQuery)) {// 是否是同一条

                    List<PoiItem> poiItems = poiResult.getPois();// 取得poiitem数据
                    if (poiItems != null && poiItems.size() > 0) {
                        ArrayList<PoiSearcher.SearchResult> builds = new ArrayList<>();

                        // The reverse-geocoded position always leads the list, so with 3 places
                        // found the listener receives 4 entries.
                        builds.add(currentLocation);
                        for(int j=0; j<poiItems.size(); j++) {
                            PoiItem pi = poiItems.get(j);
                            // The description joins the area name and the snippet with no
                            // separator.
                            String snipet = pi.getAdName() + pi.getSnippet();
                            PoiSearcher.SearchResult bi = new PoiSearcher.SearchResult(pi.getTitle(),new InOutDoorConfig.GeoPoint(pi.getLatLonPoint().getLongitude(), pi.getLatLonPoint().getLatitude()),snipet);
                            builds.add(bi);
                        }
                        if(listener!=null) listener.onResults(builds);
                    }else{
                        if(listener != null)listener.onError(0, "无搜索结果");
                    }
                }
            }else{
                if(listener != null)listener.onError(0, "无搜索结果");
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Code 1000 continues into the place search, while 1804 and every other code end the chain
        // with an error message to the listener.
        if (i == 1000) {
            if (regeocodeResult != null) {
                RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
                if (address != null && address.getFormatAddress() != null) {
                    String addressStr = address.getFormatAddress(); // get address
                    String addressInfo = addressStr;
                    // Uses the stored query point, not a point from the geocoder, for the entry's
                    // coordinates; GeoPoint takes longitude first.
                    currentLocation = new PoiSearcher.SearchResult("[位置]",new InOutDoorConfig.GeoPoint(location.getLongitude(), location.getLatitude()),addressInfo);
                    searchPoi();
                }
            }
        }else if (i == 1804) {
            if (listener != null) {
                listener.onError(0, "请检查网络连接是否畅通");
            }
        } else {
            if (listener != null) {
                listener.onError(0, "获取地址失败");
            }
        }
    }

    /**
     * Created lazily with no locking around the null check.
     */
    public static AddressSearcher getInstance() {
        if (instance == null) {
            instance = new AddressSearcher();
        }
        return instance;
    }
    /**
     * A construction failure is only logged and leaves geocodeSearch null, which makes later
     * reverseGeocode calls return early.
     */
    public void init(Context pcontext) {
        context = pcontext;
        try {
            geocodeSearch = new GeocodeSearch(pcontext);
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (Throwable t) {
            hglog.d(t);
        }
    }

    public void reverseGeocode(DXLatLng lp) {
        if(geocodeSearch == null) {
            hglog.d(geocodeSearch,lp);
            return;
        }
        // LatLonPoint takes latitude first; the 200 passed to the query is the search radius
        // around this point.
        location = new LatLonPoint(lp.getLatitude(),lp.getLongitude());
        RegeocodeQuery query = new RegeocodeQuery(location, 200,
                GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

}
