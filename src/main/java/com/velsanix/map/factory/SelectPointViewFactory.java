/*
 * Builds a new DXIndoorSelectPointViewFragment on every call from the command's cacheName and
 * baseUrl, each falling back to the factory default when null or empty. Unlike the parent and the
 * direct variant, it neither reads nor writes any fragment cache. Nothing here keeps a reference
 * to the returned fragment.
 */
package com.velsanix.map.factory;

import androidx.fragment.app.Fragment;

import com.velsanix.map.fragment.DXIndoorSelectPointViewFragment;
import com.branoro.agent.trace.core.AppMethodBeat;

public class SelectPointViewFactory extends DXGenericWebViewFactory{

    /**
     * The given urlString overrides the "map/mapPage.html" default set by the constructor.
     */
    static public ViewFactory createSelectPointFactory(String cacheName, String urlString){
        AppMethodBeat.i(9504);
        DXGenericWebViewFactory factory = new SelectPointViewFactory(cacheName);
        factory.pageUrl = urlString;
        AppMethodBeat.o(9504);
        return factory;
    }

    //在定制缓存名时，keepalive设为false
    public SelectPointViewFactory(String cacheName)
    {
        super(cacheName);
        pageUrl = "map/mapPage.html";
        keepAlive = false;
    }

    @Override
    public Fragment buildFragment() {
        AppMethodBeat.i(9505);
        if (params == null) {
            AppMethodBeat.o(9505);
            return null;
        }

        // Example: params with no cacheName and baseUrl "p.html", on a factory created with cache
        // name "sp", give a fragment whose viewName is "sp" and which loads "p.html".
        String cacheName = (String) params.getParam("cacheName");
        if(cacheName == null || cacheName.length() == 0)
            cacheName = defaultCacheName;

        String baseUrl = (String) params.getParam("baseUrl");

        if(baseUrl == null || baseUrl.length() == 0)
            baseUrl = pageUrl;

        // Flags are copied as in the parent: isLoaded from keepAlive, isPaused from hasTitleBar
        // and isEnabled from addToBackStack.
        DXIndoorSelectPointViewFragment fragment = new DXIndoorSelectPointViewFragment(baseUrl);
        fragment.isLoaded = keepAlive;
        fragment.viewName = cacheName;
        fragment.isPaused = hasTitleBar;
        fragment.hideStatusBar = hideStatusBar;
        fragment.isEnabled = addToBackStack;

        AppMethodBeat.o(9505);
        return fragment;
    }
}
