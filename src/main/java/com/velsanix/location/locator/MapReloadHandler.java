/*
 * Reacts to a local data load for one map by reloading that map's location config for the current
 * building and restarting the native localization with options pointing at the new data.
 * OnlineLocator2.onMapDataChanged creates it and hands it to the config download, and it reads
 * that locator's mapRootDir and bdid when the message arrives.
 */
package com.velsanix.location.locator;

import android.os.Handler;
import android.os.Message;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.SystemConfig;
import com.velsanix.location.api.DXLocationConfig;
import com.velsanix.navigation.location.services.main.offline.LocalizationHandler;

class MapReloadHandler extends Handler {
    final OnlineLocator2 owner;
    final String mapName;

    MapReloadHandler(OnlineLocator2 owner, String mapName) {
        this.owner = owner;
        this.mapName = mapName;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == SystemConfig.DATA_LOAD_FROM_LOCAL) {
            hglog.callers();
            // With mapRootDir "R/", mapName "m" and bdid "b", the config file is
            // "R/m/location/b/location.json", while configureLocalization receives
            // "R/m/location/", one level above the building folder.
            String configPath = owner.mapRootDir + mapName + "/location/" + owner.bdid + "/";
            String configFile = configPath + "location.json";
            DXLocationConfig.getInstance().LoadFromFile(configFile);
            // Localization is stopped and shut down before its options are rewritten, then
            // launched and started again in that order.
            LocalizationHandler.stop();
            LocalizationHandler.shutdown();
            owner.configureLocalization(owner.mapRootDir + mapName + "/location/");
            LocalizationHandler.launch();
            LocalizationHandler.start();
        } else if (msg.what == SystemConfig.DATA_UPDATE_PROGRESS_CHANGED) {
        }
    }
}
