/*
 * Declares the user's settings: the server-side setCache (read, diff, save, sync), mute alerts,
 * key/value pairs in a per-user local store and in a common local store, and the key operations of
 * the encrypted database.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;
import androidx.annotation.NonNull;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.model.CacheInfo;
import com.drarezo.im.api.model.DiffCacheInfo;
import com.drarezo.im.api.model.IMSetting;

/**
 * The user's IM settings (the server's setCache and local settings).
 */
public interface SettingManager {

    void decryptToPlaintextDb(String key);

    boolean authDbKey(String key);

    DiffCacheInfo diffCache(CacheInfo oldCache, CacheInfo newCache);

    void encryptPlaintextDb(String key);

    CacheInfo getCacheInfo();

    boolean isFirstCache();

    boolean isMuteAlerts();

    /**
     * All database-key methods take the key as a String, and rekey needs both the current key and
     * the new one.
     */
    void rekey(String oldKey, String newKey);

    void saveCacheInfo(CacheInfo cacheInfo);

    String getLocal(String key);

    void saveLocal(String key, String value);

    void saveLocalCommon(String key, String value);

    String getLocalCommon(String key);

    IMSetting getLocalSetting(String key);

    void saveLocal(String key, String value, String extra);

    void saveLocalCommon(String key, String value, String extra);

    void setMuteAlerts(boolean isMuteAlerts);

    /**
     * Requires a non-null CacheInfo and reports a server refusal as ImResponseException.
     */
    void syncCache(@NonNull CacheInfo cacheInfo) throws ImResponseException;

    /**
     * Looks the SettingManager up in MIMClient on each call.
     */
    static SettingManager get() {
        return MIMClient.getManager(SettingManager.class);
    }
}
