/*
 * Background thread that downloads a named app configuration as a zip into the indoor map cache
 * and then loads it through RemoteDataLoader, reporting failures to the Handler as message codes.
 * The whole job runs while holding the RemoteDataLoader.class monitor, so it does not overlap
 * other work that locks the same object. The target directory is cacheDir, indoor_navi, map_data
 * and configName joined by SystemConfig.SEPARATOR, with the zip saved there as appConfig.zip.
 */
package com.velsanix.foundation.utils;

import android.os.Handler;

import com.dradebex.hgutils.hglog;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

class AppConfigLoader extends Thread {
	final String configName;
	final Handler handler;

    AppConfigLoader(String configName, Handler handler) {
        this.configName = configName;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        AppMethodBeat.i(7682);
        hglog.d();
		synchronized (RemoteDataLoader.class) {
			try {
				String cache_dir = IndoorMapConfig.getInstance().getCacheDir().toString();
				String map_dir = cache_dir + SystemConfig.SEPARATOR + "indoor_navi" + SystemConfig.SEPARATOR + "map_data"
						+ SystemConfig.SEPARATOR + configName + SystemConfig.SEPARATOR;
				hglog.d(map_dir);
				String save_base_dir = "appConfig" + SystemConfig.SEPARATOR;
				String save_name = "appConfig" + ".zip";
				String save_file = map_dir + save_base_dir;
				String save_path = map_dir;
				String save_zip = save_path + save_name;
				String extract_dir = map_dir + "appConfig_temp" + SystemConfig.SEPARATOR;
				String app_url = SystemConfig.getInstance().getAppConfig() + configName;
				RemoteDataLoader.readFileAsString(save_file + "info");
				File save_app_file = new File(save_path);
				if (!save_app_file.exists()) {
					save_app_file.mkdirs();
				}
				// A failed download posts APP_CONFIG_UPDATE_ERROR and returns without loading;
				// only a saved zip goes on to loadAppConfigFromZip with the per-config directory.
				if (!RemoteDataLoader.downloadAndSave(handler, app_url, save_path, save_name)) {
					String err = "APP_CONFIG_UPDATE_ERROR";
					hglog.callers(err);
                    handler.sendEmptyMessage(SystemConfig.APP_CONFIG_UPDATE_ERROR);
                    AppMethodBeat.o(7682);
                    return;
				} else {
					hglog.d();
					RemoteDataLoader.loadAppConfigFromZip(handler, configName, map_dir);
					hglog.d();
				}
			} catch (ZipException e) {
				hglog.d(e);
				String err = "APP_CONFIG_NOT_EXIST";
				hglog.callers(err);
                handler.sendEmptyMessage(SystemConfig.APP_CONFIG_NOT_EXIST);
            } catch (IOException e) {
				hglog.d(e);
				String err = "APP_CONFIG_NOT_EXIST";
				hglog.callers(err);
                handler.sendEmptyMessage(SystemConfig.APP_CONFIG_NOT_EXIST);
            } catch (Exception e) {
				hglog.d(e);
				String err = "DATA_NOT_EXIST";
				hglog.callers(err);
				handler.sendEmptyMessage(SystemConfig.DATA_NOT_EXIST);
			}
			hglog.d();
		}
		hglog.d();
        AppMethodBeat.o(7682);
    }
}
