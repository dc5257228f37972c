/*
 * Background thread that downloads a named app configuration zip into map_data/configName under
 * the indoor map cache and then loads it with loadAppConfigFromLocalZip. Unlike AppConfigLoader it
 * takes no lock on RemoteDataLoader.class. It passes the shared map_data directory, not the
 * per-config one, to the loader.
 */
package com.velsanix.foundation.utils;

import android.os.Handler;

import com.dradebex.hgutils.hglog;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;

class AppConfigUpdater extends Thread {
	final String configName;
	final Handler handler;

    AppConfigUpdater(String configName, Handler handler) {
        this.configName = configName;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        AppMethodBeat.i(7656);
        try {
			String cache_dir = IndoorMapConfig.getInstance().getCacheDir().toString();
			String map_dir = cache_dir + SystemConfig.SEPARATOR + "indoor_navi" + SystemConfig.SEPARATOR + "map_data"
					+ SystemConfig.SEPARATOR;
			String app_url = SystemConfig.getInstance().getAppConfig() + configName;
			String save_path = map_dir + configName + SystemConfig.SEPARATOR;
			String save_name = "appConfig.zip";
			File f_dir = new File(save_path);
			if (!f_dir.exists()) {
				f_dir.mkdirs();
			}
			// A false download result posts APP_CONFIG_UPDATE_ERROR; any exception from paths,
			// download or loading posts DATA_NOT_EXIST.
			if (!RemoteDataLoader.downloadAndSave(handler, app_url, save_path, save_name)) {
				String err = "APP_CONFIG_UPDATE_ERROR";
				hglog.e(err);
				hglog.callers(err);
                handler.sendEmptyMessage(SystemConfig.APP_CONFIG_UPDATE_ERROR);
			} else {
				RemoteDataLoader.loadAppConfigFromLocalZip(handler, configName, map_dir);
			}
		} catch (Exception e) {
			hglog.d(e);
            handler.sendEmptyMessage(SystemConfig.DATA_NOT_EXIST);
        }
        AppMethodBeat.o(7656);
    }
}
