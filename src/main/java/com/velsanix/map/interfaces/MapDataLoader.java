/*
 * Loads map data per page name and tracks which pages have been loaded before. load serves known
 * pages synchronously from the cached navigation file and sends unknown pages to RemoteDataLoader
 * with a LoadStateHandler. requestData always goes to the network with a LoadResultHandler. Both
 * handlers add the page to loadedPages when a local load state arrives, so later load calls take
 * the cache path.
 */
package com.velsanix.map.interfaces;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.RemoteDataLoader;
import com.velsanix.foundation.utils.SystemConfig;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;

public class MapDataLoader {

    public static MapDataLoader instance;
    /**
     * Used as a set, with each key mapping to itself.
     */
    protected HashMap<String, String> loadedPages;

    public MapDataLoader()
    {
        this.loadedPages = new HashMap<>();
    }

    @Override
    public void finalize() {
        this.loadedPages.clear();
    }

    public static MapDataLoader getInstance()
    {
        if (instance == null) {
            instance = new MapDataLoader();
        }
        return instance;
    }

    public void load(String pageName, DataLoadListener callback)
    {
        // Example: the first load of a page goes to the network, and once a handler has recorded
        // the page, the next load reads the cache instead.
        boolean flag = this.loadedPages.containsKey(pageName);
        if (flag) {
            boolean cacheLoaded = loadCachedNavFile(pageName);
            if (callback != null) {
                if (cacheLoaded) {
                    callback.onDataLoadedSucceed();
                    // Success is reported before the state change, matching the order
                    // LoadStateHandler uses.
                    callback.onDataLoadStateChanged(SystemConfig.DATA_LOAD_FROM_LOCAL);
                } else {
                    callback.onDataLoadedFailed();
                }
            }
        } else {
            loadFromNetwork(pageName, callback);
        }
    }

    private void loadFromNetwork(String pageName, DataLoadListener callback) {
        hglog.d("%s",pageName);
        LoadStateHandler handler = new LoadStateHandler(this, pageName, callback);
        RemoteDataLoader.startDataUpdate(handler, pageName, MapConfig.getInstance().getAccessToken());
    }

    public void requestData(String pageName, DataLoadListener callback) {
        LoadResultHandler handler = new LoadResultHandler(this, pageName, callback);
        RemoteDataLoader.startDataUpdate(handler, pageName, MapConfig.getInstance().getAccessToken());
    }

    final void loadFromCache(String name) {
        loadCachedNavFile(name);
    }

    private boolean loadCachedNavFile(String name) {
        try {
            hglog.callers(name);
            // The file is io_navi.json inside a folder named after the page, under the configured
            // data directory.
            String navFile = IndoorMapConfig.getInstance().dataDir + name + "/" + "io_navi.json";
            InOutDoorConfig.getInstance().loadFromCache(navFile);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static abstract interface DataLoadListener {
        public abstract void onDataLoadStateChanged(int stateType);
        public abstract void onDataLoadedFailed();
        public abstract void onDataLoadedProgressUpdate(int current);
        public abstract void onDataLoadedSucceed();
    }
}
