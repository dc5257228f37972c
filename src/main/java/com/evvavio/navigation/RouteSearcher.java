/*
 * Adapts RouteManager replies for NavigationController. The JSON of a code-0 result is parsed into
 * a RouteGroup and passed to the NavCallback listener's onResult, while non-zero codes and network
 * errors become onMessage texts. init creates the RouteSearch object and logs any failure.
 */
package com.evvavio.navigation;

import android.content.Context;

import com.amap.api.services.route.RouteSearch;
import com.dradebex.hgutils.hglog;
import com.evvavio.overlay.RouteJsonParser;
import com.evvavio.overlay.RouteModels;

import org.json.JSONObject;

public class RouteSearcher implements RouteManager.RouteCallback {
    private static RouteSearcher instance;
    public NavCallback listener;
    public RouteSearch routeSearch;
    public RouteSearcher() {
        listener = null;
        routeSearch = null;
    }
    public static RouteSearcher getInstance() {
        if (instance == null) {
            instance = new RouteSearcher();
        }
        return instance;
    }

    public void unregister() {
        RouteManager.getInstance().requestRouteFromMap(this);
    }
    public void setListener(NavCallback listenr) {
        listener = listenr;
    }

    public void init(Context context) {
        try {
            routeSearch = new RouteSearch(context);
        }catch (Throwable t) {
            hglog.d(t);
        }
    }

    @Override
    public void onRouteResult(RouteResult result) {
        // Any non-zero code gets the same no-route message, including the default 1 left by empty
        // replies.
        if (result.code != 0) {
            if (listener != null) {
                listener.onMessage("无可通行路线，请选择其他交通方式。");
            }
            return;
        }

        RouteModels.RouteGroup tgroup = RouteJsonParser.parseTransits((JSONObject) result.data);
        if (listener != null) {
            listener.onResult(tgroup);
        }
    }

    @Override
    public void onRouteError(String msg) {
        if(listener!=null) listener.onMessage("网络不畅，请稍后重试");
    }
}
