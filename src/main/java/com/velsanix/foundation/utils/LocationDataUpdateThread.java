/*
 * Brings one map's location data package up to date while holding the lock on
 * RemoteDataLoader.class, so a run never overlaps MapDataUpdateThread or other code that locks
 * that class. It compares the cached info text with the server's info text. It then reports the
 * local copy, reports that no data exists, or downloads the zip, checks its MD5 against the server
 * info and passes it to saveDataFromZip. Outcomes reach the caller as message codes on the
 * handler. Early returns skip the request-count reset at the end of run, so a count raised before
 * retryConfigDownload is kept.
 */
package com.velsanix.foundation.utils;

import android.os.Handler;

import com.dradebex.hgutils.hglog;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类用于线程获取远程数据（处理定位数据包更新）
 *
 */
class LocationDataUpdateThread extends Thread {
    final String mapId;
    final String dataName;
    final Handler handler;
    LocationDataUpdateThread(String locationId, String infoZip, Handler handler) {
        this.mapId = locationId;
        this.dataName = infoZip;
        this.handler = handler;
    }

    @Override
    // 线程执行开始
    public void run(){
        synchronized (RemoteDataLoader.class) {
            try {
                // The info file sits in a dataName subfolder of this path, while the downloaded
                // zip is saved directly in it, e.g. location/<dataName>.zip.
                String path = IndoorMapConfig.getInstance().getCacheDir().toString() + SystemConfig.SEPARATOR
                        + "indoor_navi" + SystemConfig.SEPARATOR + "map_data"
                        + SystemConfig.SEPARATOR + mapId + SystemConfig.SEPARATOR
                        + "location" + SystemConfig.SEPARATOR;//indoor_navi/map_data/mapId/location/
                String infoFileName=dataName + ".zip";
                // The branches below treat an empty string as meaning there is no local copy.
                String localInfo = RemoteDataLoader.readFileAsString(path+dataName+ SystemConfig.SEPARATOR+"info");
                hglog.d("updateLocationData", localInfo,path+dataName+SystemConfig.SEPARATOR+"info");
                // Used as an out-parameter: fetchLocationData fills url[0] with the zip address
                // and returns the info text itself.
                String[] url = new String[1];//{zip的url}
                String serverInfo = RemoteDataLoader.fetchLocationData(this.handler, dataName, path+dataName+ SystemConfig.SEPARATOR, "info",url);//info infoURL
                hglog.d("updateLocationData", serverInfo, path+dataName+ SystemConfig.SEPARATOR, "info",url);
                String cachedir = IndoorMapConfig.getInstance().getCacheDir().toString()
                        + SystemConfig.SEPARATOR + "indoor_navi" + SystemConfig.SEPARATOR;
                // 支持地图资源本地存储, 不显示在相册中
                File file = new File(cachedir+".nomedia"+SystemConfig.SEPARATOR);
                if(!file.exists()){
                    file.mkdirs();
                }
                // This folder is created even when the run later ends with DATA_NOT_EXIST.
                file = new File(path+dataName+SystemConfig.SEPARATOR);
                if(!file.exists()){
                    file.mkdirs();
                }
                // Decision table: both empty gives DATA_NOT_EXIST; local empty and server set
                // means download; server empty or equal to local gives DATA_LOAD_FROM_LOCAL.
                // Equality is exact string comparison, so any textual difference starts a
                // download.
                if (localInfo.equals("")) {
                    if (serverInfo.equals("")){
                        this.handler.sendEmptyMessage(SystemConfig.DATA_NOT_EXIST);
                        return;
                    }
                } else {
                    if (serverInfo.equals("")) {
                        hglog.d("DATA_LOAD_FROM_LOCAL", localInfo,serverInfo);
                        this.handler.sendEmptyMessage(SystemConfig.DATA_LOAD_FROM_LOCAL);
                        return;
                    }
                    if (serverInfo.equals(localInfo)) {
                        hglog.d("DATA_LOAD_FROM_LOCAL", localInfo,serverInfo);
                        this.handler.sendEmptyMessage(SystemConfig.DATA_LOAD_FROM_LOCAL);
                        return;
                    }
                }
                // DATA_UPDATING is sent before the download begins; a later message reports the
                // result.
                this.handler.sendEmptyMessage(SystemConfig.DATA_UPDATING);
                String fileUrl=url[0];
                // If the download fails, an existing local copy is still offered, so the caller
                // gets DATA_LOAD_FROM_LOCAL rather than an error.
                if(!RemoteDataLoader.downloadAndSave(this.handler, fileUrl, path, infoFileName)){
                    if (!localInfo.equals("")) {
                        hglog.d("DATA_LOAD_FROM_LOCAL", localInfo,serverInfo);
                        this.handler.sendEmptyMessage(SystemConfig.DATA_LOAD_FROM_LOCAL);
                    }else{
                        this.handler.sendEmptyMessage(SystemConfig.DATA_NOT_EXIST);
                    }
                    return;
                }
                String md5 = HashUtils.getFileMd5(path+infoFileName, 16);
                // A missing "md5" field yields "", and the comparison is case-insensitive, so
                // "AB12" matches "ab12".
                String resultMd5=(new JSONObject(serverInfo)).optString("md5", "");
                // On a mismatch, the bad zip is deleted and the retry is handed off with the
                // raised count. This thread then returns without sending a message of its own.
                if (null==md5||!md5.equalsIgnoreCase(resultMd5)){
                    File f = new File(path+infoFileName);
                    if(f.exists()){
                        f.delete();
                    }
                    IndoorMapConfig.getInstance().incrementRequestCount();
                    RemoteDataLoader.retryConfigDownload(this.handler, dataName, mapId, IndoorMapConfig.getInstance().getRequestCount());
                    return;
                }
                // Reached only after the zip's hash has matched the server info.
                RemoteDataLoader.saveDataFromZip(this.handler, dataName, path, dataName+SystemConfig.SEPARATOR, mapId, serverInfo);
            } catch (IOException e) {
                // Reading or saving failed; the caller sees the same code as for absent data.
                e.printStackTrace();
                this.handler.sendEmptyMessage(SystemConfig.DATA_NOT_EXIST);
            } catch (JSONException e) {
                // Thrown when serverInfo is not valid JSON at the MD5 step, even though the
                // download already succeeded.
                e.printStackTrace();
                this.handler.sendEmptyMessage(SystemConfig.DATA_NOT_EXIST);
            }
            // 仅在保存完成或出错后重置请求次数
            IndoorMapConfig.getInstance().setRequestCount(0);
        }
    }
}
