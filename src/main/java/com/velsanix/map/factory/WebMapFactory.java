/*
 * Keeps one DXWebMapViewFragment per cache name in the factory's own FragmentCache rather than the
 * MapViewController cache. The command parameters are never read, so the cache name and pageUrl
 * set on the factory decide what is returned.
 */
package com.velsanix.map.factory;

import androidx.fragment.app.Fragment;

import com.velsanix.map.fragment.DXWebMapViewFragment;
import com.velsanix.map.fragment.DXWebViewController;
import com.branoro.agent.trace.core.AppMethodBeat;

public class WebMapFactory extends DXGenericWebViewFactory{
    /**
     * Must be assigned before buildFragment runs; it starts null and is used without a null check.
     */
    public FragmentCache fragmentCache = null;
    public WebMapFactory(String cacheName)
    {
        super(cacheName);
        pageUrl = "map/mapPage.html";
        keepAlive = false;
    }

    @Override
    public Fragment buildFragment() {
        AppMethodBeat.i(9583);

        // On a hit, the cached fragment's pageUrl is reset to this factory's pageUrl, and the
        // fragment must be a DXWebViewController for that cast.
        Fragment fragment = fragmentCache.get(defaultCacheName);
        if (fragment == null) {
            fragment =  new DXWebMapViewFragment(pageUrl);
            DXWebMapViewFragment wvController = (DXWebMapViewFragment)fragment;

            wvController.isLoaded = keepAlive;
            wvController.viewName = defaultCacheName;
            wvController.isPaused = hasTitleBar;
            wvController.hideStatusBar = hideStatusBar;
            wvController.isEnabled = addToBackStack;

            fragmentCache.put(defaultCacheName, fragment);

        } else {
            ((DXWebViewController)fragment).pageUrl = pageUrl;
        }

        AppMethodBeat.o(9583);
        return fragment;
    }


}
