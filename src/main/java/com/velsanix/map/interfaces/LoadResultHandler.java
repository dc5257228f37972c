/*
 * Handler for requestData results that maps each SystemConfig state code in msg.what to a
 * DataLoadListener call, and marks the page loaded when the state is a local load.
 */
package com.velsanix.map.interfaces;

import android.os.Handler;
import android.os.Message;

import com.velsanix.foundation.utils.SystemConfig;

class LoadResultHandler
        extends Handler
{
    LoadResultHandler(MapDataLoader loader, String pageName, MapDataLoader.DataLoadListener listener) {
        this.loader = loader;
        this.pageName = pageName;
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        int stateType = msg.what;

        if (stateType == SystemConfig.DATA_LOAD_FROM_LOCAL) {
            // Marks the page loaded without reading its cached file, so a later load call takes
            // the cache path instead of the network.
            this.loader.loadedPages.put(this.pageName, this.pageName);
            this.listener.onDataLoadedSucceed();
        }
        else if (stateType == SystemConfig.DATA_UPDATE_PROGRESS_CHANGED) {
            // Progress messages must carry an Integer in obj.
            int progress = ((Integer)msg.obj).intValue();
            this.listener.onDataLoadedProgressUpdate(progress);
        } else if (stateType == SystemConfig.DATA_NOT_EXIST) {
            this.listener.onDataLoadedFailed();
        } else {
            this.listener.onDataLoadStateChanged(stateType);
        }
    }

    final MapDataLoader.DataLoadListener listener;
    final MapDataLoader loader;
    final String pageName;
}
