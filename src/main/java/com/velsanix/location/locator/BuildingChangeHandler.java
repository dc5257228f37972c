/*
 * Applies a downloaded building configuration to the running localization. On
 * SystemConfig.DATA_LOAD_FROM_LOCAL it loads that building's location.json into DXLocationConfig,
 * then stops, shuts down, reconfigures and relaunches LocalizationHandler.
 * OnlineLocator3.onBuildingChanged creates one per building change and passes the map id as
 * buildingDir.
 */
package com.velsanix.location.locator;

import android.os.Handler;
import android.os.Message;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.SystemConfig;
import com.velsanix.location.api.DXLocationConfig;
import com.velsanix.location.util.Logger;
import com.velsanix.navigation.location.services.main.offline.LocalizationHandler;

class BuildingChangeHandler extends Handler {
    final OnlineLocator3 locator;
    final String buildingDir;

    BuildingChangeHandler(OnlineLocator3 locator, String buildingDir)
    {
        super();
        this.locator = locator;
        this.buildingDir = buildingDir;
    }

    @Override
    public void handleMessage(Message msg) {
        hglog.d(msg);
        if (msg.what == SystemConfig.DATA_LOAD_FROM_LOCAL) {
            // 更新最新的
            Logger.log("onBuildingChanged:" + locator.buildingId);

            String dir = locator.mapRootDir + buildingDir + "/location/" + this.locator.buildingId + "/";

            DXLocationConfig.getInstance().LoadFromFile(dir + "location.json");

            // The order is stop, shutdown, reconfigure, launch, start, so the config options are
            // rewritten only while the engine is shut down.
            LocalizationHandler.stop();
            LocalizationHandler.shutdown();

            locator.initLocalizationConfig(locator.mapRootDir + buildingDir + "/location/");

            LocalizationHandler.launch();
            LocalizationHandler.start();
        } else if (msg.what == SystemConfig.DATA_UPDATE_PROGRESS_CHANGED) {

        }
    }
}
