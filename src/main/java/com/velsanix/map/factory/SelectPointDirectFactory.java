/*
 * Builds a fresh DXIndoorSelectPointDirectViewFragment on each call, configured like the generic
 * web-view factory. It records the fragment in the MapViewController cache under one fixed name.
 * No cached fragment is reused, so each build puts its new fragment under that same name.
 */
package com.velsanix.map.factory;

import androidx.fragment.app.Fragment;

import com.velsanix.map.fragment.DXIndoorSelectPointDirectViewFragment;
import com.velsanix.map.interfaces.MapViewController;
import com.branoro.agent.trace.core.AppMethodBeat;

public class SelectPointDirectFactory extends DXGenericWebViewFactory{

    /**
     * The urlString argument replaces the "map/mapPage.html" default set by the constructor.
     */
    static public ViewFactory createDirectFactory(String cacheName, String urlString){
        AppMethodBeat.i(9485);
        DXGenericWebViewFactory factory = new SelectPointDirectFactory(cacheName);
        factory.pageUrl = urlString;
        AppMethodBeat.o(9485);
        return factory;
    }

    //在定制缓存名时，keepalive设为false
    public SelectPointDirectFactory(String cacheName)
    {
        // The parent constructor sets the cache name and its own default page, which the next line
        // overrides.
        super(cacheName);
        pageUrl = "map/mapPage.html";
        keepAlive = false;
    }

    @Override
    public Fragment buildFragment() {
        AppMethodBeat.i(9486);
        if (params == null) {
            AppMethodBeat.o(9486);
            return null;
        }

        String cacheName = (String) params.getParam("cacheName");
        if(cacheName == null || cacheName.length() == 0)
            cacheName = defaultCacheName;

        String baseUrl = (String) params.getParam("baseUrl");

        if(baseUrl == null || baseUrl.length() == 0)
            baseUrl = pageUrl;

        // Here the resolved cache name only sets viewName; it does not choose the cache slot.
        DXIndoorSelectPointDirectViewFragment fragment = new DXIndoorSelectPointDirectViewFragment(baseUrl);
        fragment.isLoaded = keepAlive;
        fragment.viewName = cacheName;
        fragment.isPaused = hasTitleBar;
        fragment.hideStatusBar = hideStatusBar;
        fragment.isEnabled = addToBackStack;

        // The key is always "SelectPointDirect", whatever cacheName resolved to above.
        MapViewController.getInstance().cacheFragment("SelectPointDirect",fragment);
        AppMethodBeat.o(9486);
        return fragment;
    }
}
