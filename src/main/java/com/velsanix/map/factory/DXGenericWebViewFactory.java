/*
 * Builds web-view fragments and reuses them across calls through the MapViewController fragment
 * cache. Each build reads a cache name and a base URL from the command parameters, falling back to
 * the factory's own defaults. It then either creates and caches a new DXWebViewController or
 * points the cached one at the new URL.
 */
package com.velsanix.map.factory;

import androidx.fragment.app.Fragment;

import com.dradebex.hgutils.hglog;
import com.velsanix.map.fragment.DXWebViewController;
import com.velsanix.map.interfaces.MapViewController;
import com.branoro.agent.trace.core.AppMethodBeat;

public class DXGenericWebViewFactory extends ViewFactory {

    /**
     * Copied into each new controller's isLoaded; both constructors set it false.
     */
    public boolean keepAlive = false;
    /**
     * Copied into each new controller's isEnabled.
     */
    public boolean addToBackStack =  true;
    public String pageUrl = "map/init.html";

    /**
     * The factory comes from the no-argument constructor, so its cache name is "defaultWebView".
     */
    public static ViewFactory createWithUrl(String urlString)
    {
        AppMethodBeat.i(9440);
        DXGenericWebViewFactory factory = new DXGenericWebViewFactory();
        factory.pageUrl = urlString;
        AppMethodBeat.o(9440);
        return factory;
    }


    /**
     * Like createWithUrl, but the cache name is chosen by the caller.
     */
    static public ViewFactory createWithCache(String cacheName, String urlString){
        AppMethodBeat.i(9441);
        DXGenericWebViewFactory factory = new DXGenericWebViewFactory(cacheName);
        factory.pageUrl = urlString;
        AppMethodBeat.o(9441);
        return factory;
    }

    //在定制缓存名时，keepalive设为false
    public DXGenericWebViewFactory(String cacheName)
    {
        super(cacheName);
        pageUrl = "map/init.html";
        keepAlive = false;

    }

    public DXGenericWebViewFactory()
    {
        defaultCacheName = "defaultWebView";
        keepAlive = false;
        pageUrl = "map/init.html";

    }


    @Override
    public Fragment buildFragment()
    {
        AppMethodBeat.i(9444);
        if (params == null) {
            AppMethodBeat.o(9444);
            return null;
        }


        // Example: for a factory made by createWithUrl("a.html"), with params whose cacheName is
        // "" and baseUrl is null, the fragment is looked up under "defaultWebView" and loads
        // "a.html".
        String cacheName = (String) params.getParam("cacheName");
        if(cacheName == null || cacheName.length() == 0)
            cacheName = defaultCacheName;

        // On a hit, the cached entry must be a DXWebViewController, since the else branch casts
        // it.
        Fragment fragment = MapViewController.getInstance().getCachedFragment(cacheName);

        String baseUrl = (String) params.getParam("baseUrl");

        if(baseUrl == null || baseUrl.length() == 0)
            baseUrl = pageUrl;

        hglog.d("%s, %s", cacheName, baseUrl);

        // The flags are set only when a controller is created; a cached controller keeps the
        // values it was built with and only gets the new pageUrl.
        if (fragment == null) {

            DXWebViewController wvController =  new DXWebViewController(baseUrl);
            fragment = wvController;

            // The controller's isLoaded, isPaused and isEnabled take keepAlive, hasTitleBar and
            // addToBackStack respectively.
            wvController.isLoaded = keepAlive;
            wvController.viewName = cacheName;
            wvController.isPaused = hasTitleBar;
            wvController.hideStatusBar = hideStatusBar;
            wvController.isEnabled = addToBackStack;

            MapViewController.getInstance().cacheFragment(cacheName, fragment);

        } else {
            ((DXWebViewController)fragment).pageUrl = baseUrl;
        }

        AppMethodBeat.o(9444);
        return fragment;
    }

}
