/*
 * Stores IM settings as key/value/extra rows in a Setting table, in either a per-user or a common
 * database, and keeps the user's cache configuration as JSON under "key2" with an in-memory copy.
 * getCacheInfo loads that copy lazily from the user database, saveCacheInfo writes it and replaces
 * the copy, and syncCache sends a configuration to the server. diffCache compares two
 * configurations and classifies the change as a settings change, a single group or service-number
 * add or remove, or a multiple sync. Each method body is bracketed by paired AppMethodBeat i/o
 * calls with the same number, with o called before every return.
 */
package com.drarezo.im.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.manager.SettingManager;
import com.drarezo.im.api.model.CacheInfo;
import com.drarezo.im.api.model.DiffCacheInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSetting;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.database.CommonHelperProvider;
import com.drarezo.im.database.UserHelperProvider;
import com.drarezo.im.network.ImRequest;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SettingManagerImpl implements SettingManager {
    /**
     * In-memory copy of the "key2" configuration, shared by getCacheInfo, saveCacheInfo and
     * setMuteAlerts; null until the first load or save.
     */
    private CacheInfo latestCacheInfo = null;

    /**
     * The same reference, including both null, counts as equal; one null counts as different;
     * otherwise the sizes must match and old must contain every new id, so {a,b} and {b,a} match
     * while {a} and {a,b} differ on size.
     */
    private boolean isSameStickySids(Set<String> oldSet, Set<String> newSet) {
        AppMethodBeat.i(28664);
        if (oldSet == newSet) {
            AppMethodBeat.o(28664);
            return true;
        }
        boolean isSame = (oldSet == null || newSet == null || oldSet.size() != newSet.size() || !oldSet.containsAll(newSet)) ? false : true;
        AppMethodBeat.o(28664);
        return isSame;
    }

    /**
     * The flag picks the common database's DAO, otherwise the current user's; returns the first
     * row whose key column matches, or null, and leaves SQLException handling to each caller.
     */
    private IMSetting query(String key, boolean isSpecialUser) throws SQLException {
        AppMethodBeat.i(28663);
        Dao<IMSetting, Integer> dao = isSpecialUser ? CommonHelperProvider.getCommonHelper().getSettingDao() : UserHelperProvider.getUserHelper().getSettingDao();
        QueryBuilder<IMSetting, Integer> builder = dao.queryBuilder();
        builder.where().eq("key", key);
        IMSetting kv = dao.queryForFirst(builder.prepare());
        AppMethodBeat.o(28663);
        return kv;
    }

    /**
     * Writes to the user database with an empty extra.
     */
    private void save(String key, String value) {
        AppMethodBeat.i(28661);
        save(key, value, "");
        AppMethodBeat.o(28661);
    }

    /**
     * Ignores the key and only releases the user helper.
     */
    @Override
    public void decryptToPlaintextDb(String key) {
        AppMethodBeat.i(28674);
        UserHelperProvider.getUserHelper().release();
        AppMethodBeat.o(28674);
    }

    /**
     * Always returns false, whatever key is passed.
     */
    @Override
    public boolean authDbKey(String key) {
        return false;
    }

    /**
     * operatNum counts the kinds of change found; once one is counted, finding any other kind
     * returns MODE_SYNC_MULTIPLE at once, and a missing old or new cache also yields multiple
     * sync.
     */
    @Override
    public DiffCacheInfo diffCache(CacheInfo oldCache, CacheInfo newCache) {
        AppMethodBeat.i(28667);
        DiffCacheInfo diffCacheInfo = new DiffCacheInfo();
        if (oldCache == null || newCache == null) {
            //没有对比基准不需要对比
            diffCacheInfo.setMode(DiffCacheInfo.MODE_SYNC_MULTIPLE);
            AppMethodBeat.o(28667);
            return diffCacheInfo;
        }
        int operatNum = 0;
        //判断是否进行其他配置
        if (cacheKey(oldCache, newCache)) {
            operatNum++;
            diffCacheInfo.setMode(DiffCacheInfo.MODE_SYNC_SETTING);
        }
        //判断群聊映射是否有变更
        if (cacheGroupIdChange(oldCache, newCache)) {
            //表示群聊映射有key变更
            if (operatNum > 0) {
                diffCacheInfo.setMode(DiffCacheInfo.MODE_SYNC_MULTIPLE);
                AppMethodBeat.o(28667);
                return diffCacheInfo;
            }
            // Collects the keys whose value is "a", old map into groupIdAddSet and new map into
            // groupIdReduceSet, so the set names do not match their contents.
            Set<String> groupIdAddSet = new HashSet<>(oldCache.getGroup_id().size());
            Set<String> groupIdReduceSet = new HashSet<>(newCache.getGroup_id().size());
            for (Map.Entry<String, String> oldidKey : oldCache.getGroup_id().entrySet()) {
                if (ImTextUtils.equals(oldidKey.getValue(), "a")) {
                    groupIdAddSet.add(oldidKey.getKey());
                }
            }
            for (Map.Entry<String, String> newidKey : newCache.getGroup_id().entrySet()) {
                if (ImTextUtils.equals(newidKey.getValue(), "a")) {
                    groupIdReduceSet.add(newidKey.getKey());
                }
            }
            // One more "a" key in the new map means an addition: old {g1:a} and new {g1:a, g2:a}
            // leave {g2} after removeAll, giving MODE_ADD_GROUP_AID with sid g2; old {g1:a} and
            // new {g2:a, g3:a} leave two ids and fall to multiple sync.
            if (groupIdAddSet.size() + 1 == groupIdReduceSet.size()) {
                //判断新增kv键值
                groupIdReduceSet.removeAll(groupIdAddSet);
                //将减去的不同校验部分做二次判断
                if (groupIdReduceSet.size() == 1) {
                    operatNum++;
                    diffCacheInfo.setMode(DiffCacheInfo.MODE_ADD_GROUP_AID);
                    diffCacheInfo.setSid(groupIdReduceSet.iterator().next());
                } else {
                    diffCacheInfo.setMode(DiffCacheInfo.MODE_SYNC_MULTIPLE);
                    AppMethodBeat.o(28667);
                    return diffCacheInfo;
                }
            } else if (groupIdAddSet.size() - 1 == groupIdReduceSet.size() || oldCache.getGroup_id().size() - 1 == newCache.getGroup_id().size()) {
                //判断删除kv键值
                groupIdAddSet.removeAll(groupIdReduceSet);
                //将减去的不同校验部分做二次判断
                if (groupIdAddSet.size() == 1) {
                    // Reached when the old map has one more "a" key or the whole map lost one
                    // entry; old {g1:a, g2:a} and new {g1:a} leave {g2}, giving
                    // MODE_REMOVE_GROUP_AID with sid g2.
                    operatNum++;
                    diffCacheInfo.setMode(DiffCacheInfo.MODE_REMOVE_GROUP_AID);
                    diffCacheInfo.setSid(groupIdAddSet.iterator().next());
                } else {//超过一个属于计算错误
                    // Also taken when the map shrank by one entry but the "a" keys left no single
                    // difference, for example an empty set.
                    diffCacheInfo.setMode(DiffCacheInfo.MODE_SYNC_MULTIPLE);
                    AppMethodBeat.o(28667);
                    return diffCacheInfo;
                }
            } else {
                // "a" key counts differing by zero or more than one cannot be expressed as a
                // single change.
                diffCacheInfo.setMode(DiffCacheInfo.MODE_SYNC_MULTIPLE);
                AppMethodBeat.o(28667);
                return diffCacheInfo;
            }
        }
        //判断服务号映射是否有变更
        if (cacheServiceIdChange(oldCache, newCache)) {
            //表示服务号映射有key变更
            if (operatNum > 0) {
                // A service-number change after a settings or group change is reported as multiple
                // sync.
                diffCacheInfo.setMode(DiffCacheInfo.MODE_SYNC_MULTIPLE);
                AppMethodBeat.o(28667);
                return diffCacheInfo;
            }
            // Same set building as for groups, but the removal test below looks only at the "a"
            // key counts, not at the whole map size.
            Set<String> serviceIdAddSet = new HashSet<>(oldCache.getService_id().size());
            Set<String> serviceIdReduceSet = new HashSet<>(newCache.getService_id().size());
            for (Map.Entry<String, String> oldidKey : oldCache.getService_id().entrySet()) {
                if (ImTextUtils.equals(oldidKey.getValue(), "a")) {
                    serviceIdAddSet.add(oldidKey.getKey());
                }
            }
            for (Map.Entry<String, String> newidKey : newCache.getService_id().entrySet()) {
                if (ImTextUtils.equals(newidKey.getValue(), "a")) {
                    serviceIdReduceSet.add(newidKey.getKey());
                }
            }
            if (serviceIdAddSet.size() + 1 == serviceIdReduceSet.size()) {
                //判断新增kv键值
                serviceIdReduceSet.removeAll(serviceIdAddSet);
                //将减去的不同校验部分做二次判断
                if (serviceIdReduceSet.size() == 1) {
                    // Exactly one new "a" service key, for example old {s1:a} and new {s1:a, s2:a}
                    // give sid s2.
                    operatNum++;
                    diffCacheInfo.setMode(DiffCacheInfo.MODE_ADD_SN_AID);
                    diffCacheInfo.setSid(serviceIdReduceSet.iterator().next());
                } else {
                    diffCacheInfo.setMode(DiffCacheInfo.MODE_SYNC_MULTIPLE);
                    AppMethodBeat.o(28667);
                    return diffCacheInfo;
                }
            } else if (serviceIdAddSet.size() - 1 == serviceIdReduceSet.size()) {
                //判断删除kv键值
                serviceIdAddSet.removeAll(serviceIdReduceSet);
                //将减去的不同校验部分做二次判断
                if (serviceIdAddSet.size() == 1) {
                    // Exactly one vanished "a" service key, reported with that key as sid.
                    operatNum++;
                    diffCacheInfo.setMode(DiffCacheInfo.MODE_REMOVE_SN_AID);
                    diffCacheInfo.setSid(serviceIdAddSet.iterator().next());
                } else {//超过一个属于计算错误
                    diffCacheInfo.setMode(DiffCacheInfo.MODE_SYNC_MULTIPLE);
                    AppMethodBeat.o(28667);
                    return diffCacheInfo;
                }
            } else {
                diffCacheInfo.setMode(DiffCacheInfo.MODE_SYNC_MULTIPLE);
                AppMethodBeat.o(28667);
                return diffCacheInfo;
            }
        }
        //判断存在群聊KEY域不存在群聊KEY域
        if (oldCache.getGroup_id() == null ^ newCache.getGroup_id() == null) {
            // The XOR is true only when one side has a group map and the other does not, a case
            // the hash check skips because it needs both maps.
            if (operatNum > 0) {
                diffCacheInfo.setMode(DiffCacheInfo.MODE_SYNC_MULTIPLE);
                AppMethodBeat.o(28667);
                return diffCacheInfo;
            }
            // A map that appears or disappears with exactly one entry is counted as an add or
            // remove without setting a sid; any other size counts nothing and leaves the mode
            // unchanged.
            if (oldCache.getGroup_id() == null) {
                if (newCache.getGroup_id().size() == 1) {
                    operatNum++;
                    diffCacheInfo.setMode(DiffCacheInfo.MODE_ADD_GROUP_AID);
                }
            } else if (newCache.getGroup_id() == null) {
                if (oldCache.getGroup_id().size() == 1) {
                    operatNum++;
                    diffCacheInfo.setMode(DiffCacheInfo.MODE_REMOVE_GROUP_AID);
                }
            } else {
                diffCacheInfo.setMode(DiffCacheInfo.MODE_SYNC_MULTIPLE);
                AppMethodBeat.o(28667);
                return diffCacheInfo;
            }
        }
        //判断存在服务号KEY域不存在服务号KEY域且新key长度为1
        if (oldCache.getService_id() == null ^ newCache.getService_id() == null) {
            // Same one-entry appear or disappear rule for the service-number map, and again no sid
            // is set.
            if (operatNum > 0) {
                diffCacheInfo.setMode(DiffCacheInfo.MODE_SYNC_MULTIPLE);
                AppMethodBeat.o(28667);
                return diffCacheInfo;
            }
            if (oldCache.getService_id() == null) {
                if (newCache.getService_id().size() == 1) {
                    operatNum++;
                    diffCacheInfo.setMode(DiffCacheInfo.MODE_ADD_SN_AID);
                }
            } else if (newCache.getService_id() == null) {
                if (oldCache.getService_id().size() == 1) {
                    operatNum++;
                    diffCacheInfo.setMode(DiffCacheInfo.MODE_REMOVE_SN_AID);
                }
            } else {
                diffCacheInfo.setMode(DiffCacheInfo.MODE_SYNC_MULTIPLE);
                AppMethodBeat.o(28667);
                return diffCacheInfo;
            }
        }
        if (operatNum > 1) {
            diffCacheInfo.setMode(DiffCacheInfo.MODE_SYNC_MULTIPLE);
        }
        // If nothing differed, mode and sid stay as the new DiffCacheInfo was constructed.
        AppMethodBeat.o(28667);
        return diffCacheInfo;
    }

    /**
     * Three-way int comparison; callers here only test its result for 0.
     */
    private static int compare(int a, int b) {
        return a < b ? -1 : a == b ? 0 : 1;
    }

    /**
     * 这里是对比cache里的基础kv值
     * true表示不一致
     */
    private boolean cacheKey(CacheInfo oldCache, CacheInfo newCache) {
        // Any mismatch among push_plain, mute start and end, voice, shake or the sticky sids makes
        // this true, which diffCache reports as MODE_SYNC_MULTIPLE or MODE_SYNC_SETTING.
        return !((oldCache.getPush_plain() == newCache.getPush_plain()) && (compare(oldCache.getMute_start(), newCache.getMute_start()) == 0)
                && (compare(oldCache.getMute_end(), newCache.getMute_end()) == 0) && (oldCache.isPush_voice() == newCache.isPush_voice())
                && (oldCache.isPush_shake() == newCache.isPush_shake()) && isSameStickySids(oldCache.getStickySids(), newCache.getStickySids()));
    }


    /**
     * 这里是对比cache里的服务号映射
     * true表示不一致
     */
    private boolean cacheServiceIdChange(CacheInfo oldCache, CacheInfo newCache) {
        // Only map hash codes are compared, so equal hashes count as unchanged, and a map missing
        // on either side gives false here and is handled by the XOR block in diffCache.
        return oldCache.getService_id() != null && newCache.getService_id() != null && oldCache.getService_id().hashCode() != newCache.getService_id().hashCode();
    }

    /**
     * 这里是对比cache里的群号映射
     * true表示不一致
     */
    private boolean cacheGroupIdChange(CacheInfo oldCache, CacheInfo newCache) {
        // Same hash-code rule as cacheServiceIdChange, applied to the group map.
        return oldCache.getGroup_id() != null && newCache.getGroup_id() != null && oldCache.getGroup_id().hashCode() != newCache.getGroup_id().hashCode();
    }

    /**
     * Ignores the key and only releases the user helper.
     */
    @Override
    public void encryptPlaintextDb(String key) {
        AppMethodBeat.i(28673);
        UserHelperProvider.getUserHelper().release();
        AppMethodBeat.o(28673);
    }

    /**
     * Reads the database only while no copy is held; a missing row or a logged SQLException yields
     * an empty CacheInfo, and later calls return the same object until saveCacheInfo replaces it.
     */
    @NonNull
    @Override
    public CacheInfo getCacheInfo() {
        AppMethodBeat.i(28658);
        if (latestCacheInfo == null) {
            //查询数据库中保存的配置，不做网络请求
            IMSetting kv = null;
            try {
                kv = query("key2", false);
            } catch (SQLException e) {
                LogManagerAccessor.getLogManager().e(e);
            }
            if (kv != null) {
                latestCacheInfo = new Gson().fromJson(kv.getValue(), CacheInfo.class);
            } else {
                latestCacheInfo = new CacheInfo();
            }
        }
        CacheInfo cacheInfo = latestCacheInfo;
        AppMethodBeat.o(28658);
        return cacheInfo;
    }

    /**
     * Reads the database on every call; a query failure also leaves kv null and so reports a first
     * cache.
     */
    @Override
    public boolean isFirstCache() {
        AppMethodBeat.i(28657);
        IMSetting kv = null;
        try {
            kv = query("key2", false);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        boolean firstCache = kv == null;
        AppMethodBeat.o(28657);
        return firstCache;
    }


    /**
     * Muted means remind_new_online_PC equals 0, the value setMuteAlerts writes for true.
     */
    @Override
    public boolean isMuteAlerts() {
        AppMethodBeat.i(28680);
        boolean isMuteAlerts = false;
        CacheInfo info = getCacheInfo();
        if (info != null) {
            isMuteAlerts = info.getRemind_new_online_PC() == 0;
        }
        AppMethodBeat.o(28680);
        return isMuteAlerts;
    }

    /**
     * Ignores both keys and only releases the user helper.
     */
    @Override
    public void rekey(String oldKey, String newKey) {
        AppMethodBeat.i(28672);
        UserHelperProvider.getUserHelper().release();
        AppMethodBeat.o(28672);
    }

    /**
     * Serialises with IMMessage's Gson and writes under "key2"; save swallows SQL failures, so the
     * in-memory copy is replaced even if the write failed.
     */
    @Override
    public void saveCacheInfo(CacheInfo cacheInfo) {
        AppMethodBeat.i(28660);
        String kv = IMMessage.getGson().toJson(cacheInfo);
        save("key2", kv);
        latestCacheInfo = cacheInfo;
        AppMethodBeat.o(28660);
    }

    /**
     * Returns "" both when the key has no row and when the query failed.
     */
    @Override
    public String getLocal(String key) {
        AppMethodBeat.i(28670);
        IMSetting kv = getLocalSetting(key);
        String value = kv != null ? kv.getValue() : "";
        AppMethodBeat.o(28670);
        return value;
    }

    @Override
    public void saveLocal(String key, String value) {
        AppMethodBeat.i(28669);
        save(key, value);
        AppMethodBeat.o(28669);
    }

    /**
     * Writes to the common database with an empty extra.
     */
    @Override
    public void saveLocalCommon(String key, String value) {
        AppMethodBeat.i(28676);
        saveLocalCommon(key, value, "");
        AppMethodBeat.o(28676);
    }

    /**
     * Reads from the common database, returning "" when there is no row or the query failed.
     */
    @Override
    public String getLocalCommon(String key) {
        AppMethodBeat.i(28677);
        IMSetting kv = null;
        try {
            kv = query(key, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        String value = kv != null ? kv.getValue() : "";
        AppMethodBeat.o(28677);
        return value;
    }

    /**
     * Returns null when the key has no row or the query failed.
     */
    @Nullable
    @Override
    public IMSetting getLocalSetting(String key) {
        AppMethodBeat.i(28671);
        IMSetting kv = null;
        try {
            kv = query(key, false);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(28671);
        return kv;
    }

    @Override
    public void saveLocal(String key, String value, String extra) {
        AppMethodBeat.i(28668);
        save(key, value, extra);
        AppMethodBeat.o(28668);
    }


    /**
     * REPLACE INTO deletes any row that conflicts on a unique constraint before inserting, so a
     * repeated key overwrites only if the table constrains key.
     */
    @Override
    public void saveLocalCommon(String key, String value, String extra) {
        AppMethodBeat.i(28675);
        try {
            String sql = "replace into Setting (key, value, extra) values (?, ?, ?)";
            CommonHelperProvider.getCommonHelper().getSettingDao().executeRaw(sql, key, value, extra);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(28675);
    }

    /**
     * Changes the cached object from getCacheInfo in place and sends it, but does not save it
     * locally; a server error is printed and the in-memory change remains.
     */
    @Override
    public void setMuteAlerts(boolean isMuteAlerts) {
        AppMethodBeat.i(28678);
        CacheInfo kv = getCacheInfo();
        kv.setRemind_new_online_PC(isMuteAlerts ? 0 : 1);
        try {
            syncCache(kv);
        } catch (ImResponseException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(28678);
    }

    /**
     * Mutates the caller's object: sets from to "Android" and drops null keys through the
     * iterator, the only way to remove entries while iterating; the request's CacheInfo response
     * is not kept, and ImResponseException reaches the caller.
     */
    @Override
    public void syncCache(@NonNull CacheInfo cacheInfo) throws ImResponseException {
        AppMethodBeat.i(28656);
        cacheInfo.setFrom("Android");
        //移除服务号和群号缓存信息中为null的key
        if (cacheInfo.getService_id() != null) {
            Iterator<String> iterator = cacheInfo.getService_id().keySet().iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == null) {
                    iterator.remove();
                }
            }
        }
        if (cacheInfo.getGroup_id() != null) {
            Iterator<String> iterator = cacheInfo.getGroup_id().keySet().iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == null) {
                    iterator.remove();
                }
            }
        }
        ImRequest.prepareSetCacheInfo(cacheInfo).request(CacheInfo.class);
        AppMethodBeat.o(28656);
    }

    /**
     * Writes to the current user's database; SQL failures are logged and not rethrown.
     */
    private void save(String key, String value, String extra) {
        AppMethodBeat.i(28662);
        try {
            String sql = "replace into Setting (key, value, extra) values (?, ?, ?)";
            UserHelperProvider.getUserHelper().getSettingDao().executeRaw(sql, key, value, extra);
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
        }
        AppMethodBeat.o(28662);
    }
}
