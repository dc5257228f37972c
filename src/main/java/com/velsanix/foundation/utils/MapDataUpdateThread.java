/*
 * Brings one map data package up to date, identified by dataType and dataName, while holding the
 * same RemoteDataLoader.class lock as LocationDataUpdateThread, so the two kinds of update run one
 * at a time. It compares the stored info text with the version info from fetchConfigVersion, then
 * either reports the local copy or no data, or downloads and MD5-checks the zip. How the verified
 * zip is stored depends on the configured config source. Any Throwable ends the run with
 * DATA_NOT_EXIST. Early returns skip the request-count reset at the end of run.
 */
package com.velsanix.foundation.utils;

import android.os.Handler;

import com.dradebex.hgutils.hglog;

import java.io.File;

import org.json.JSONObject;

import com.velsanix.foundation.storage.StorageManager2;

/**
 * 该类用于线程获取远程数据（处理地图数据包更新）
 *
 */
class MapDataUpdateThread extends Thread {
    final String dataType;
    final String dataName;
    final Handler handler;

    MapDataUpdateThread(String dataType, String dataName, Handler handler) {
        this.dataType = dataType;
        this.dataName = dataName;
        this.handler = handler;
    }

    @Override
    // 线程执行开始
    public void run(){
        synchronized (RemoteDataLoader.class) {
            try {
                // Example: <cacheDir>/indoor_navi/map_data/<dataType>/; the zip goes here and the
                // info file goes in the dataName subfolder.
                String path = IndoorMapConfig.getInstance().getCacheDir().toString()+SystemConfig.SEPARATOR
                        +"indoor_navi"+SystemConfig.SEPARATOR+"map_data"+SystemConfig.SEPARATOR
                        +dataType+SystemConfig.SEPARATOR;
                String infoFileName=dataName+".zip";
                String localInfo = StorageManager2.getInstance().readContent(path+this.dataName+SystemConfig.SEPARATOR+"info");//返回""表示本地没有
                // Out-parameter: fetchConfigVersion writes the zip address into url[0] alongside
                // the info text it returns.
                String[] url = new String[1];//{zip的url}
                String serverInfo = RemoteDataLoader.fetchConfigVersion(this.handler, dataName, path + dataName + SystemConfig.SEPARATOR, "info", url);//info  zip的url   [0]
                hglog.d("local: %s, server: %s", localInfo, serverInfo);//返回""表示网络请求错误
                String cachedir = IndoorMapConfig.getInstance().getCacheDir().toString()
                        + SystemConfig.SEPARATOR + "indoor_navi" + SystemConfig.SEPARATOR;
                // 本地存储时不添加媒体文件
                File file = new File(cachedir+".nomedia"+SystemConfig.SEPARATOR);
                if(!file.exists()){
                    file.mkdirs();
                }
                // Created before the comparison, so it exists even if the run stops with
                // DATA_NOT_EXIST.
                file = new File(path+this.dataName+SystemConfig.SEPARATOR);
                if(!file.exists()){
                    file.mkdirs();
                }
                // 本地没有 返回的也是""时 提示"
                if (localInfo.equals("")) {
                    // Both sides empty: there is nothing to show and nothing to fetch.
                    if (serverInfo.equals("")){
                        handler.sendEmptyMessage(SystemConfig.DATA_NOT_EXIST);
                        return;
                    }
                } else {
                    // 本地有数据 但是服务器返回错误
                    if (serverInfo.equals("")) {
                        handler.sendEmptyMessage(SystemConfig.DATA_LOAD_FROM_LOCAL);
                        return;
                    }
                    // 本地有数据
                    if (serverInfo.equals(localInfo)) {
                        this.handler.sendEmptyMessage(SystemConfig.DATA_LOAD_FROM_LOCAL);
                        return;
                    }
                }
                // 本地数据与服务器数据不一样 开始下载
                this.handler.sendEmptyMessage(SystemConfig.DATA_UPDATING);
                // Holds whatever fetchConfigVersion wrote; if it wrote nothing, this is null and
                // the download step receives null.
                String fileUrl = url[0];
                // 服务器下载错误
                if(!RemoteDataLoader.downloadAndSave(this.handler, fileUrl, path, infoFileName)){// dir, info.zip
                    // A failed download falls back to an existing local copy; only a first-time
                    // failure reports DATA_NOT_EXIST.
                    if (!localInfo.equals("")) {
                        this.handler.sendEmptyMessage(SystemConfig.DATA_LOAD_FROM_LOCAL);
                    }else{
                        this.handler.sendEmptyMessage(SystemConfig.DATA_NOT_EXIST);
                    }
                    return;
                }
                // 校验下载的zip包
                String md5 = HashUtils.getFileMd5(path + infoFileName, 16);
                // Compared case-insensitively with the file hash below; a missing field gives "",
                // which fails against any non-empty hash.
                String resultMd5=(new JSONObject(serverInfo)).optString("md5", ""); //返回serverInfo中的md5属性值 如果没有返回“”
                // On a mismatch the zip is removed, the shared counter is raised, and
                // retryDataDownload takes over with that count; no message is sent from here.
                if (md5 == null || !md5.equalsIgnoreCase(resultMd5)){
                    // 校验失败 删除已下载的文件
                    File f = new File(path+infoFileName);//dir,infoFileName
                    if(f.exists()){
                        f.delete();
                    }
                    IndoorMapConfig.getInstance().incrementRequestCount();
                    // The raised count is not reset afterwards, because the return skips the reset
                    // at the end of run.
                    RemoteDataLoader.retryDataDownload(this.handler, this.dataName, this.dataType, IndoorMapConfig.getInstance().getRequestCount());
                    return;
                }
                // 保存下载的数据
                int el = Integer.valueOf(SystemConfig.getInstance().getConfigSource());//config的配置源

                // Sources 1, 2 and any other value except 0 all use loadDataFromLocalZip; only 0
                // uses saveDataFromZip. A non-numeric source makes Integer.valueOf throw, which
                // ends in DATA_NOT_EXIST although the zip was already verified.
                if (1 == el || 2 == el){
                    RemoteDataLoader.loadDataFromLocalZip(this.handler, this.dataType, this.dataName, path, serverInfo);
                }else if (el == 0) {
                    RemoteDataLoader.saveDataFromZip(this.handler, this.dataName, path, this.dataName+SystemConfig.SEPARATOR, dataType, serverInfo);
                }else{
                    RemoteDataLoader.loadDataFromLocalZip(this.handler, this.dataType, this.dataName, path, serverInfo);
                }

            }catch(Throwable e){
                // Catches errors as well as exceptions, such as NumberFormatException from the
                // config source or JSONException from serverInfo, and reports them all as missing
                // data.
                hglog.d(e);
                this.handler.sendEmptyMessage(SystemConfig.DATA_NOT_EXIST);
            }
            // 仅在保存完成或出错后重置请求次数
            IndoorMapConfig.getInstance().setRequestCount(0);
        }
    }

}
