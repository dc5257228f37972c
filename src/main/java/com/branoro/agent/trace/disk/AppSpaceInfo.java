/*
 * Measures how much storage the app uses and stores the results in public byte fields that are
 * filled once, when the object is constructed. getInfo combines an APK size from the platform's
 * storage statistics on API 26+ with directory sizes for the internal and external data and cache
 * paths, then relates the total to the capacity of the underlying filesystems. getJsonStringInfo
 * and toString only read the fields and never measure again.
 */
package com.branoro.agent.trace.disk;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import androidx.annotation.RequiresApi;

import com.branoro.agent.common.ApmEnv;
import com.branoro.agent.common.utils.ConvertUtils;
import com.branoro.agent.common.utils.FileUtils;
import com.branoro.agent.common.utils.PathUtils;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * App的磁盘空间详情。
 */
public class AppSpaceInfo {
    /** Apk 的字节大小.  */
    public long apkBytes;

    /** Cache 的字节大小.  */
    public long cacheBytes;

    /** Data 的字节大小.  */
    public long dataBytes;

    /** App 的总字节大小.  */
    public long totalBytes;

    /** App 占整个存储的百分比.  */
    public int totalPercent;

    /** 除缓存外的字节数.  */
    public long otherBytes;

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void getAppSizeO(Context context) {
        StorageStatsManager storageStatsManager =
                (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
        for (StorageVolume item : storageVolumes) {
            String uuidStr = item.getUuid();
            UUID uuid = uuidStr == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);
            int uid = getUid(context, context.getPackageName());
            try {
                StorageStats storageStats = storageStatsManager.queryStatsForUid(uuid, uid);
                apkBytes = storageStats.getAppBytes();
                cacheBytes = storageStats.getCacheBytes();
                dataBytes = storageStats.getDataBytes() - storageStats.getCacheBytes();
                totalBytes = storageStats.getAppBytes() + storageStats.getDataBytes();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the APK size for this app's uid on the first storage volume that StorageManager
     * lists. It returns 0 when there is no volume or the query throws, so callers cannot tell a
     * failure apart from an empty result.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private long getApkBytes(Context context) {
        StorageStatsManager storageStatsManager =
                (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
        Iterator iterator = storageVolumes.iterator();
        // 只查询第一个存储卷
        if (iterator.hasNext()) {
            StorageVolume item = (StorageVolume)iterator.next();
            String uuidStr = item.getUuid();
            // A null UUID marks the primary shared volume, which the stats service addresses as
            // StorageManager.UUID_DEFAULT.
            UUID uuid = uuidStr == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);
            int uid = this.getUid(context, context.getPackageName());

            try {
                StorageStats storageStats = storageStatsManager.queryStatsForUid(uuid, uid);
                return storageStats.getAppBytes();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0L;
    }

    public void getAppSize(Context context) {
    }

    /**
     * The flag 128 is PackageManager.GET_META_DATA. If the package cannot be found, the method
     * returns -1, which the stats query then receives as the uid.
     */
    private int getUid(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 128).uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Both the API-level check and the Throwable catch leave apkBytes at 0 rather than failing
     * construction, so dataBytes and cacheBytes are still measured on older or restricted devices.
     */
    private void getInfo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                apkBytes = getApkBytes(ApmEnv.getApplication());
            } catch (Throwable throwable) {
                apkBytes = 0;
            }
        }
        else
            apkBytes = 0;

        // The native library folder is subtracted from the internal data size. For example, with
        // 100 MB of internal data, a 10 MB lib folder and 20 MB of external data, this gives 110
        // MB before cache is removed.
        long dataBytes = getPathLengthByCheckExists(PathUtils.getInternalAppDataPath());
        long internalAppCacheBytes = getPathLengthByCheckExists(PathUtils.getInternalAppCachePath());
        long libSize = getPathLengthByCheckExists(PathUtils.getInternalAppDataPath() + "/lib");
        dataBytes = dataBytes - libSize;
        dataBytes += getPathLengthByCheckExists(PathUtils.getExternalAppDataPath());

        cacheBytes = internalAppCacheBytes + getPathLengthByCheckExists(PathUtils.getExternalAppCachePath());

        // Cache is removed from the data figure so each byte is reported in only one field. With 5
        // MB internal and 5 MB external cache, the 110 MB becomes a dataBytes value of 100 MB.
        dataBytes -= cacheBytes;
        this.dataBytes = dataBytes;

        totalBytes = this.apkBytes + dataBytes + cacheBytes;

        // 手机总大小
        long totalSpace = 0;

        // Capacity is the sum of the filesystems that hold the internal and the external files
        // directories.
        totalSpace += FileUtils.getFsTotalSize(PathUtils.getInternalAppFilesPath());
        totalSpace += FileUtils.getFsTotalSize(PathUtils.getExternalAppFilesPath());
        // Rounded up to a whole percent. For example, 150 MB of app usage against 10000 MB of
        // capacity is 1.5, which is stored as 2.
        totalPercent = (int) Math.ceil(totalBytes * 100.0d / totalSpace);

        // This equals apkBytes plus dataBytes, meaning everything except the cache.
        otherBytes = totalBytes - cacheBytes;
    }

    /**
     * A missing path, or a path that is not a directory, counts as 0 bytes instead of raising an
     * error.
     */
    private long getPathLengthByCheckExists(String path) {
        if (FileUtils.isDir(path)) {
            return FileUtils.getLength(path);
        }
        return 0;
    }

    /**
     * Values are formatted as readable size strings and the percent gets a "%" suffix, so this
     * output is meant for display, not for arithmetic.
     */
    public JsonObject getJsonStringInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("apkBytes", ConvertUtils.byte2FitMemorySize(apkBytes));
        jsonObject.addProperty("otherBytes", ConvertUtils.byte2FitMemorySize(otherBytes));
        jsonObject.addProperty("cacheBytes", ConvertUtils.byte2FitMemorySize(cacheBytes));
        jsonObject.addProperty("dataBytes", ConvertUtils.byte2FitMemorySize(dataBytes));
        jsonObject.addProperty("totalBytes", ConvertUtils.byte2FitMemorySize(totalBytes));
        jsonObject.addProperty("totalPercent", totalPercent+"%");

        return jsonObject;
    }

    @Override
    public String toString() {
        return "AppSpaceInfo{" +
                "apkBytes=" + apkBytes +
                ", cacheBytes=" + cacheBytes +
                ", dataBytes=" + dataBytes +
                ", totalBytes=" + totalBytes +
                ", totalPercent=" + totalPercent +
                 ", otherBytes=" + otherBytes +
                '}';
    }

    /**
     * All measurement happens here, on the constructing thread, and it walks directory trees whose
     * size may make construction slow.
     */
    public AppSpaceInfo() {
        getInfo();
    }
}
