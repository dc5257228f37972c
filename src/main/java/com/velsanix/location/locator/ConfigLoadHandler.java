/*
 * Loads a building's location configuration once local data is ready, then builds the locating
 * Configuration, stores it on the locator, starts the map download and starts the native locating
 * engine, in that order. It runs as the callback handler passed to
 * RemoteDataLoader.startConfigDownload when the locator sees a building change.
 */
package com.velsanix.location.locator;

import android.os.Handler;
import android.os.Message;

import com.velsanix.foundation.utils.SystemConfig;
import com.velsanix.location.api.DXLocationConfig;
import com.velsanix.location.constant.Configuration;
import com.velsanix.location.protocol.DownloadManager2;
import com.velsanix.location.provider.ErrorMonitor;

class ConfigLoadHandler extends Handler {

    IndoorLocator locator;
    String mapId;

    ConfigLoadHandler(IndoorLocator locator, String mapId) {
        this.locator = locator;
        this.mapId = mapId;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == SystemConfig.DATA_LOAD_FROM_LOCAL) {
            // The root directory comes from the handler's own mapId and the locator's bdid; with
            // mapId "m1" and bdid "b7" it is mapDataDir + "m1/location/b7/". The download and
            // native start below use locator.mapId instead.
            String fileRootDir = locator.mapDataDir + mapId + "/location/" + locator.bdid + "/";
            String configFile = fileRootDir + "location.json";

            DXLocationConfig.getInstance().LoadFromFile(configFile);

            String indoorLocatingFolder = fileRootDir + "IndoorLocating";

            Configuration.Builder builder = new Configuration.Builder(locator.context);
            builder.setLocatingDir(indoorLocatingFolder);
            builder.setLocateMode(Configuration.LocateMode.AUTO);
            builder.setLocateSource(Configuration.LocateSource.WIFI);
            // The config is stored on the locator before the download manager and the native start
            // read it, and IndoorLocator.onOfflineLocation later reads its reportInterval.
            locator.config = builder.build();

            DownloadManager2.getInstance().setConfiguration(locator.config);

            DownloadManager2.getInstance().startDownload(locator.mapId, 0, locator.handler);

            JNIWrapper.startJni(locator.config.nativeConfig, true);
            JNIWrapper.jniLocStart(locator.mapId, ErrorMonitor.getInstance().getStartOption(), true);
        } else if (msg.what == SystemConfig.DATA_UPDATE_PROGRESS_CHANGED) {

        }
    }
}
