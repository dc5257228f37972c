/*
 * Handler for loads started by MapDataLoader.load that logs each state code. On a local load it
 * reads the cached navigation file, marks the page loaded, and then reports success followed by
 * the state change.
 */
package com.velsanix.map.interfaces;

import android.os.Handler;
import android.os.Message;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.SystemConfig;

class LoadStateHandler
        extends Handler
{
    LoadStateHandler(MapDataLoader loader, String pageName, MapDataLoader.DataLoadListener listener) {
        this.loader = loader;
        this.pageName = pageName;
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        int stateType = msg.what;

        hglog.d("stateType=%d", new Object[] { Integer.valueOf(stateType) });

        if (stateType == SystemConfig.DATA_LOAD_FROM_LOCAL) {
            // The cache read happens first, so success is reported only after the navigation data
            // load has been attempted.
            this.loader.loadFromCache(this.pageName);
            this.loader.loadedPages.put(this.pageName, this.pageName);
            this.listener.onDataLoadedSucceed();
            this.listener.onDataLoadStateChanged(stateType);
        }
        else if (stateType == SystemConfig.DATA_UPDATE_PROGRESS_CHANGED) {
            int progress = ((Integer)msg.obj).intValue();
            this.listener.onDataLoadedProgressUpdate(progress);
        } else if (stateType == SystemConfig.DATA_NOT_EXIST) {
            this.listener.onDataLoadedFailed();
        } else {
            // Other state codes are passed through unchanged.
            this.listener.onDataLoadStateChanged(stateType);
        }
    }

    final MapDataLoader.DataLoadListener listener;
    final MapDataLoader loader;
    final String pageName;
}
